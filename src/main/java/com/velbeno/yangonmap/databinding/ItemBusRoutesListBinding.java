/*
 * binds the bus route list item's views to public fields with no data. The static table assigns 13
 * view ids to slots, mapBindings fills a 14-slot array from the inflated tree, and the constructor
 * casts each slot into its field. The bind overloads check the root's layout tag before
 * constructing. Only mDirtyFlags changes afterwards: invalidateAll sets it, executeBindings clears
 * it and hasPendingBindings reads it.
 */
package com.velbeno.yangonmap.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.velbeno.yangonmap.R;

public class ItemBusRoutesListBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * slots 1 to 13 for the ids below; 0 is the root, so mapBindings needs 14 slots
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.bus_number, 1);
        sViewsWithIds.put(R.id.circle_container, 2);
        sViewsWithIds.put(R.id.head_view, 3);
        sViewsWithIds.put(R.id.circle_image, 4);
        sViewsWithIds.put(R.id.content, 5);
        sViewsWithIds.put(R.id.background, 6);
        sViewsWithIds.put(R.id.end_view, 7);
        sViewsWithIds.put(R.id.end_image, 8);
        sViewsWithIds.put(R.id.image_view, 9);
        sViewsWithIds.put(R.id.text, 10);
        sViewsWithIds.put(R.id.bottom_arrive_view, 11);
        sViewsWithIds.put(R.id.arrive_image, 12);
        sViewsWithIds.put(R.id.arrive_text, 13);
    }
    // views
    public final android.widget.ImageView arriveImage;
    public final android.widget.TextView arriveText;
    public final android.widget.LinearLayout background;
    public final android.widget.LinearLayout bottomArriveView;
    public final android.widget.TextView busNumber;
    public final android.widget.LinearLayout circleContainer;
    public final android.widget.ImageView circleImage;
    public final android.widget.LinearLayout content;
    public final android.widget.ImageView endImage;
    public final android.widget.FrameLayout endView;
    public final android.widget.FrameLayout headView;
    public final android.widget.ImageView imageView;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView text;

    public ItemBusRoutesListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 0 observed local fields, in line with onFieldChange returning false
        super(bindingComponent, root, 0
            );
        // each cast below must match the type of the view with that id or construction throws
        // ClassCastException; e.g. bus_number sits in slot 1 and becomes busNumber as a TextView
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.arriveImage = (android.widget.ImageView) bindings[12];
        this.arriveText = (android.widget.TextView) bindings[13];
        this.background = (android.widget.LinearLayout) bindings[6];
        this.bottomArriveView = (android.widget.LinearLayout) bindings[11];
        this.busNumber = (android.widget.TextView) bindings[1];
        this.circleContainer = (android.widget.LinearLayout) bindings[2];
        this.circleImage = (android.widget.ImageView) bindings[4];
        this.content = (android.widget.LinearLayout) bindings[5];
        this.endImage = (android.widget.ImageView) bindings[8];
        this.endView = (android.widget.FrameLayout) bindings[7];
        this.headView = (android.widget.FrameLayout) bindings[3];
        this.imageView = (android.widget.ImageView) bindings[9];
        // slot 0 is the root and has no id entry
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // clears the layout tag so setRootTag can store this binding on the root
        this.mboundView0.setTag(null);
        this.text = (android.widget.TextView) bindings[10];
        setRootTag(root);
        // replaces the all-ones initial flags with 0x1 and schedules the first pass
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // a single bit suffices with no variables
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // true from construction until executeBindings has run once
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no variables exist, so every id is refused
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // nothing observed, nothing to rebind on
        return false;
    }

    @Override
    protected void executeBindings() {
        // no variables are bound, so clearing the flags is all there is to do
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

public static ItemBusRoutesListBinding bind(View view) {
        // falls back to DataBindingUtil's default component
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

public static ItemBusRoutesListBinding bind(View view, android.databinding.DataBindingComponent bindable) {
        // rejects views not inflated from this layout; a missing tag fails the check too and shows
        // as null in the message
        if (!"layout/item_bus_routes_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemBusRoutesListBinding(bindable, view);
    }
}

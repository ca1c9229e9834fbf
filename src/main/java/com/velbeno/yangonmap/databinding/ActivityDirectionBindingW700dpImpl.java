/*
 * Builds the view binding for a direction screen from an inflated tree, using the same sixteen-id
 * slot table and the same positional wiring into ActivityDirectionBinding as
 * ActivityDirectionBindingLargeImpl. mapBindings fills the slot array, the private constructor
 * casts and forwards each view, and the constructor ends by requesting a first rebind. Because no
 * variables exist, binding only sets and clears one flag.
 */
package com.velbeno.yangonmap.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.velbeno.yangonmap.R;

public class ActivityDirectionBindingW700dpImpl extends ActivityDirectionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 1 to 16, and slot 0 holds the root, which is why mapBindings gets a count
     * of 17.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.back_arrow, 2);
        sViewsWithIds.put(R.id.from_view, 3);
        sViewsWithIds.put(R.id.exchange, 4);
        sViewsWithIds.put(R.id.to_view, 5);
        sViewsWithIds.put(R.id.button_bar, 6);
        sViewsWithIds.put(R.id.car_background, 7);
        sViewsWithIds.put(R.id.car, 8);
        sViewsWithIds.put(R.id.bus_background, 9);
        sViewsWithIds.put(R.id.bus, 10);
        sViewsWithIds.put(R.id.walk_background, 11);
        sViewsWithIds.put(R.id.walk, 12);
        sViewsWithIds.put(R.id.content, 13);
        sViewsWithIds.put(R.id.content_progress, 14);
        sViewsWithIds.put(R.id.content_no_data_text, 15);
        sViewsWithIds.put(R.id.recycler_view, 16);
    }

    public ActivityDirectionBindingW700dpImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityDirectionBindingW700dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives views by position: for example, slot 4 (R.id.exchange) is the
        // twelfth argument and slot 3 (R.id.from_view) the thirteenth. The casts check only the
        // type, so the index order is what decides which view each field gets.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.support.design.widget.AppBarLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ProgressBar) bindings[14]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.support.v7.widget.RecyclerView) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            );
        this.activityDirection.setTag(null);
        setRootTag(root);
        // mDirtyFlags already holds all ones from its initializer at this point; this call
        // replaces that value with 1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 1 is ever set, because setVariable accepts no variables that could give
                // other bits meaning.
                mDirtyFlags = 0x1L;
        }
        // The flag is set before the rebind is scheduled, so the pass that runs finds work
        // pending.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected, so nothing is stored and the caller gets false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

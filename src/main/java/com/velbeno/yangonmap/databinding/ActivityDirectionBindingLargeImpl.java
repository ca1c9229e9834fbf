/*
 * Builds the view binding for a direction screen by gathering views from an already inflated tree
 * and passing them to the ActivityDirectionBinding constructor. The public constructor has
 * mapBindings fill a 17-slot array using the id-to-slot table, and the private constructor casts
 * each slot and hands it on by position. No variables or observables are bound, so mDirtyFlags
 * only records that a rebind was asked for, and executeBindings just clears it.
 */
package com.velbeno.yangonmap.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.velbeno.yangonmap.R;

public class ActivityDirectionBindingLargeImpl extends ActivityDirectionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so sixteen
     * ids plus the root give the length of 17 passed to mapBindings.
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

    public ActivityDirectionBindingLargeImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityDirectionBindingLargeImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order: R.id.bus
        // sits in slot 10 but goes fourth. Several arguments are ImageViews, so swapping two
        // indices still compiles and passes the casts but wires the wrong views.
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
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The read and reset share the lock with invalidateAll, so a request made after the reset
        // leaves the flag at 1 for the next pass; after this, hasPendingBindings returns false.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts at all ones (-1) and is set right after the superclass constructor returns, even
     * though it is declared last; invalidateAll at the end of the constructor then replaces it
     * with 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

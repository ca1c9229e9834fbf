/*
 * Binds the direction layout's views to the fields of ActivityDirectionBinding, in the same way as
 * ActivityDirectionBindingImpl but with its own slot numbers. mapBindings walks the view tree
 * once, and the found views go to the base constructor in field order. With no layout variables,
 * the dirty-flag methods only record whether a rebind is pending.
 */
package com.velbeno.yangonmap.databinding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velbeno.yangonmap.R;

public class ActivityDirectionBindingLandImpl extends ActivityDirectionBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root. Here exchange is slot 4 and to_view slot 5, swapped relative to
     * ActivityDirectionBindingImpl, while every other id keeps the same number.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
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

    public ActivityDirectionBindingLandImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 17 slots: the root plus the 16 ids. The array is computed first so the private
        // constructor can hand its views to super.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ActivityDirectionBindingLandImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base's alphabetical field order, so exchange is read from slot 4
        // and toView from slot 5.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[0]
                , (AppBarLayout) bindings[1]
                , (ImageView) bindings[2]
                , (ImageView) bindings[10]
                , (ImageView) bindings[9]
                , (LinearLayout) bindings[6]
                , (ImageView) bindings[8]
                , (ImageView) bindings[7]
                , (FrameLayout) bindings[13]
                , (TextView) bindings[15]
                , (ProgressBar) bindings[14]
                , (ImageView) bindings[4]
                , (TextView) bindings[3]
                , (RecyclerView) bindings[16]
                , (TextView) bindings[5]
                , (ImageView) bindings[12]
                , (ImageView) bindings[11]
        );
        // Clears the root's layout tag after the views are found; setRootTag then records this
        // binding on the root.
        this.activityDirection.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * -1 marks every bit dirty until invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending from construction until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist in this layout, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and zeroes the flags under the lock; no view needs updating.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}

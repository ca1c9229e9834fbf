/*
 * Binds the bottom sheet layout by pulling four views and the root out of an inflated tree. The
 * constructor fills a five-slot array with mapBindings and casts each slot into a field. The bind
 * overloads check the root's tag before building an instance. Binding does no work beyond setting
 * and clearing one dirty flag.
 */
package com.velbeno.yangonmap.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.velbeno.yangonmap.R;

public class BottomSheetFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Four ids take slots 1 to 4 and the root takes slot 0, matching the array length of 5.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.time, 2);
        sViewsWithIds.put(R.id.textView, 3);
        sViewsWithIds.put(R.id.small_text, 4);
    }
    public final android.widget.ImageView image;
    /**
     * Keeps the root privately; the shown code uses it only to clear its tag.
     */
    private final android.widget.RelativeLayout mboundView0;
    public final android.widget.TextView smallText;
    public final android.widget.TextView textView;
    public final android.widget.TextView time;

    public BottomSheetFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.image = (android.widget.ImageView) bindings[1];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.smallText = (android.widget.TextView) bindings[4];
        this.textView = (android.widget.TextView) bindings[3];
        this.time = (android.widget.TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit marks pending work, as no variables are bound.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    public static BottomSheetFragmentBinding bind(android.view.View view) {
        // Uses DataBindingUtil's default component, which stays null unless the app has set one.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static BottomSheetFragmentBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A missing tag fails this check too, because equals is called on the literal; the view
        // then gets a RuntimeException instead of a binding.
        if (!"layout/bottom_sheet_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BottomSheetFragmentBinding(bindingComponent, view);
    }
}

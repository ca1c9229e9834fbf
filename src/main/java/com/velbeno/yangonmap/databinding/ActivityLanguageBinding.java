package com.velbeno.yangonmap.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.velbeno.yangonmap.R;

/**
 * Binding for activity_language: the three language choices, no variables.
 */
public class ActivityLanguageBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot per view id; slot 0 is the root, found by its layout tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.my, 1);
        sViewsWithIds.put(R.id.my_uni, 2);
        sViewsWithIds.put(R.id.eng, 3);
    }
    // views
    public final android.widget.TextView eng;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView my;
    public final android.widget.TextView myUni;

    public ActivityLanguageBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 4 = the root plus the 3 ids above. A view of another type in the layout
        // throws ClassCastException here.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.eng = (android.widget.TextView) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        this.my = (android.widget.TextView) bindings[1];
        this.myUni = (android.widget.TextView) bindings[2];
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
        // the layout declares no variables
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // nothing is observed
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

    public static ActivityLanguageBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws unless the view carries this layout's tag; a null tag also fails.
        if (!"layout/activity_language_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLanguageBinding(bindingComponent, view);
    }
}

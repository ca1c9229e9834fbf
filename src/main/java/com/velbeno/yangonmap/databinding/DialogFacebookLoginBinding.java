package com.velbeno.yangonmap.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.velbeno.yangonmap.R;

/**
 * Binding for dialog_facebook_login: the login button and the progress shown while the user's
 * name is fetched, no variables.
 */
public class DialogFacebookLoginBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot per view id; slot 0 is the root, found by its layout tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.faceboon_login_btn, 1);
        sViewsWithIds.put(R.id.progress, 2);
    }
    // views
    public final com.facebook.login.widget.LoginButton faceboonLoginBtn;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.ProgressBar progress;

    public DialogFacebookLoginBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 3 = the root plus the 2 ids above. A view of another type in the layout
        // throws ClassCastException here.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.faceboonLoginBtn = (com.facebook.login.widget.LoginButton) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        this.progress = (android.widget.ProgressBar) bindings[2];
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

    public static DialogFacebookLoginBinding bind(View view) {
        // Uses the default DataBindingComponent, so callers need not pass one.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static DialogFacebookLoginBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws unless the view carries this layout's tag; a null tag also fails.
        if (!"layout/dialog_facebook_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogFacebookLoginBinding(bindingComponent, view);
    }
}

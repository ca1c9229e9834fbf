/*
 * Binds the settings layout by pulling fifteen views out of an inflated tree into public final
 * fields. The constructor calls mapBindings with the id-to-slot table, then casts each slot into
 * its field. bind is the way in from an existing view and accepts only a view whose tag names this
 * layout. No variables or observables are bound, so invalidateAll, hasPendingBindings and
 * executeBindings only set, test and clear a single flag.
 */
package com.velbeno.yangonmap.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.velbeno.yangonmap.R;

public class ActivitySettingsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids fill slots 1 to 14 and slot 0 holds the root, so mapBindings is given a length of 15.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.data_txt, 1);
        sViewsWithIds.put(R.id.download_maps, 2);
        sViewsWithIds.put(R.id.update_maps_txt, 3);
        sViewsWithIds.put(R.id.download_search, 4);
        sViewsWithIds.put(R.id.download_search_txt, 5);
        sViewsWithIds.put(R.id.download_routes, 6);
        sViewsWithIds.put(R.id.download_routes_txt, 7);
        sViewsWithIds.put(R.id.preferences_txt, 8);
        sViewsWithIds.put(R.id.preferences, 9);
        sViewsWithIds.put(R.id.languges_txt, 10);
        sViewsWithIds.put(R.id.language, 11);
        sViewsWithIds.put(R.id.account_txt, 12);
        sViewsWithIds.put(R.id.facebook_login, 13);
        sViewsWithIds.put(R.id.login_text, 14);
    }
    public final android.widget.TextView accountTxt;
    public final android.widget.LinearLayout activitySettings;
    public final android.widget.TextView dataTxt;
    public final android.widget.LinearLayout downloadMaps;
    public final android.widget.LinearLayout downloadRoutes;
    public final android.widget.TextView downloadRoutesTxt;
    public final android.widget.LinearLayout downloadSearch;
    public final android.widget.TextView downloadSearchTxt;
    public final android.widget.LinearLayout facebookLogin;
    public final android.widget.TextView language;
    public final android.widget.TextView langugesTxt;
    public final android.widget.TextView loginText;
    public final android.widget.LinearLayout preferences;
    public final android.widget.TextView preferencesTxt;
    public final android.widget.TextView updateMapsTxt;

    public ActivitySettingsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Runs after the superclass constructor and the field initializers, so mDirtyFlags already
        // holds all ones here; invalidateAll below replaces it with 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.accountTxt = (android.widget.TextView) bindings[12];
        this.activitySettings = (android.widget.LinearLayout) bindings[0];
        // Slot 0 is the root whose tag bind checked; clearing it means a later bind call on the
        // same view finds a null tag and throws.
        this.activitySettings.setTag(null);
        this.dataTxt = (android.widget.TextView) bindings[1];
        this.downloadMaps = (android.widget.LinearLayout) bindings[2];
        this.downloadRoutes = (android.widget.LinearLayout) bindings[6];
        this.downloadRoutesTxt = (android.widget.TextView) bindings[7];
        this.downloadSearch = (android.widget.LinearLayout) bindings[4];
        this.downloadSearchTxt = (android.widget.TextView) bindings[5];
        this.facebookLogin = (android.widget.LinearLayout) bindings[13];
        this.language = (android.widget.TextView) bindings[11];
        this.langugesTxt = (android.widget.TextView) bindings[10];
        this.loginText = (android.widget.TextView) bindings[14];
        this.preferences = (android.widget.LinearLayout) bindings[9];
        this.preferencesTxt = (android.widget.TextView) bindings[8];
        this.updateMapsTxt = (android.widget.TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the only flag used, since no variables or observed fields exist.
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
        // No variable id is accepted, so every call returns false.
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
            // Taking and clearing the flags under the lock pairs with invalidateAll, so
            // hasPendingBindings returns false until the next request.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    public static ActivitySettingsBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Calling equals on the literal makes a null tag fail the check rather than throw
        // NullPointerException; the exception message then reads null.
        if (!"layout/activity_settings_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySettingsBinding(bindingComponent, view);
    }
}

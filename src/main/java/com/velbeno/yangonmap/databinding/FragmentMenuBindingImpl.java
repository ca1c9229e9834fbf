/*
 * binds the menu layout's views to fields without any data: the static table gives each view id a
 * slot, mapBindings fills a 32-slot array from the inflated tree, and the private constructor
 * casts those slots into the parent's fields. No variables or observables are bound, so the only
 * state is mDirtyFlags. invalidateAll sets it and asks for a rebind, executeBindings clears it,
 * and hasPendingBindings reports whether it is non-zero. The public constructor routes through the
 * private one so the mapped array exists before super() receives the views.
 */
package com.velbeno.yangonmap.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import com.velbeno.yangonmap.R;

public class FragmentMenuBindingImpl extends FragmentMenuBinding {

    /**
     * no included layouts are mapped, so mapBindings gets null here
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the 31
     * ids fill slots 1 to 31
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.traffic, 2);
        sViewsWithIds.put(R.id.traffic_low, 3);
        sViewsWithIds.put(R.id.traffic_low_fab, 4);
        sViewsWithIds.put(R.id.traffic_low_text, 5);
        sViewsWithIds.put(R.id.traffic_medium, 6);
        sViewsWithIds.put(R.id.traffic_medium_fab, 7);
        sViewsWithIds.put(R.id.traffic_med_text, 8);
        sViewsWithIds.put(R.id.traffic_alot, 9);
        sViewsWithIds.put(R.id.traffic_alot_fab, 10);
        sViewsWithIds.put(R.id.traffic_high_text, 11);
        sViewsWithIds.put(R.id.flood_text, 12);
        sViewsWithIds.put(R.id.flood_low, 13);
        sViewsWithIds.put(R.id.flood_low_fab, 14);
        sViewsWithIds.put(R.id.flood_low_text, 15);
        sViewsWithIds.put(R.id.flood_medium, 16);
        sViewsWithIds.put(R.id.flood_medium_fab, 17);
        sViewsWithIds.put(R.id.flood_med_text, 18);
        sViewsWithIds.put(R.id.flood_alot, 19);
        sViewsWithIds.put(R.id.flood_alot_fab, 20);
        sViewsWithIds.put(R.id.flood_alot_text, 21);
        sViewsWithIds.put(R.id.other, 22);
        sViewsWithIds.put(R.id.map_error, 23);
        sViewsWithIds.put(R.id.map_error_fab, 24);
        sViewsWithIds.put(R.id.map_error_text, 25);
        sViewsWithIds.put(R.id.police, 26);
        sViewsWithIds.put(R.id.police_fab, 27);
        sViewsWithIds.put(R.id.police_text, 28);
        sViewsWithIds.put(R.id.accident, 29);
        sViewsWithIds.put(R.id.accident_fab, 30);
        sViewsWithIds.put(R.id.accident_text, 31);
    }
    // views
    private final ScrollView mboundView0;

    public FragmentMenuBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 32 slots means the root at 0 plus the 31 ids above; mapping inside this(...) is what
        // lets the array be built before super() runs
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private FragmentMenuBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 is the number of observed local fields, which is why onFieldChange can always return
        // false. Views go up in a different order from their slots (the first three are slots 29,
        // 30 and 31, and content from slot 1 comes fourth), so each cast must stay paired with its
        // argument position. A view of the wrong type fails here with ClassCastException
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[29]
            , (android.support.design.widget.FloatingActionButton) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[19]
            , (android.support.design.widget.FloatingActionButton) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.LinearLayout) bindings[13]
            , (android.support.design.widget.FloatingActionButton) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[16]
            , (android.support.design.widget.FloatingActionButton) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[23]
            , (android.support.design.widget.FloatingActionButton) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[22]
            , (android.widget.LinearLayout) bindings[26]
            , (android.support.design.widget.FloatingActionButton) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (android.support.design.widget.FloatingActionButton) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[3]
            , (android.support.design.widget.FloatingActionButton) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.support.design.widget.FloatingActionButton) bindings[7]
            );
        // slot 0 is the layout root, which must be a ScrollView
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // clears the root's layout tag before setRootTag stores this binding on the root view
        this.mboundView0.setTag(null);
        setRootTag(root);
        // field initialisers have already set mDirtyFlags to all ones by now; this narrows it to
        // the single bit and schedules the first pass
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // one bit is enough because there are no variables to track one by one
                mDirtyFlags = 0x1L;
        }
        // schedules executeBindings rather than running it inline
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // any set bit, including the all-ones start value, counts as pending
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no variable id is handled, so every call is refused and returns false
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // nothing is observed, so no field change ever triggers a rebind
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
}

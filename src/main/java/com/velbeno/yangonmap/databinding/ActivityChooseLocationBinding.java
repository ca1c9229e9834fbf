/*
 * Ties the views of the activity_choose_location layout to typed fields: a search box, a card,
 * location and pin controls, and three nearby rows, each with a name and a miles text. The
 * constructor finds the views once through mapBindings. Because the layout declares no variables,
 * the dirty-flag methods only track whether a rebind is pending, and executeBindings applies
 * nothing.
 */
package com.velbeno.yangonmap.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.velbeno.yangonmap.R;

public class ActivityChooseLocationBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is left for the root layout, so
     * the ids run from 1 to 14.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.search_view, 1);
        sViewsWithIds.put(R.id.card, 2);
        sViewsWithIds.put(R.id.my_location, 3);
        sViewsWithIds.put(R.id.pin, 4);
        sViewsWithIds.put(R.id.nearby_container, 5);
        sViewsWithIds.put(R.id.nearby_one_container, 6);
        sViewsWithIds.put(R.id.nearby_one, 7);
        sViewsWithIds.put(R.id.nearby_one_miles, 8);
        sViewsWithIds.put(R.id.nearby_two_container, 9);
        sViewsWithIds.put(R.id.nearby_two, 10);
        sViewsWithIds.put(R.id.nearby_two_miles, 11);
        sViewsWithIds.put(R.id.nearby_three_container, 12);
        sViewsWithIds.put(R.id.nearby_three, 13);
        sViewsWithIds.put(R.id.nearby_three_miles, 14);
    }

    public final RelativeLayout activityChooseLocation;
    public final CardView card;
    public final LinearLayout myLocation;
    public final CardView nearbyContainer;
    public final TextView nearbyOne;
    public final LinearLayout nearbyOneContainer;
    public final TextView nearbyOneMiles;
    public final TextView nearbyThree;
    public final LinearLayout nearbyThreeContainer;
    public final TextView nearbyThreeMiles;
    public final TextView nearbyTwo;
    public final LinearLayout nearbyTwoContainer;
    public final TextView nearbyTwoMiles;
    public final LinearLayout pin;
    public final FloatingSearchView searchView;

    public ActivityChooseLocationBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 15 slots: the root plus the 14 ids above. Each field below is cast from the slot its id
        // was given.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.activityChooseLocation = (RelativeLayout) bindings[0];
        // Clears the root's plain tag, the layout marker that bind checks, once the views are
        // found; setRootTag then records this binding on the root.
        this.activityChooseLocation.setTag(null);
        this.card = (CardView) bindings[2];
        this.myLocation = (LinearLayout) bindings[3];
        this.nearbyContainer = (CardView) bindings[5];
        this.nearbyOne = (TextView) bindings[7];
        this.nearbyOneContainer = (LinearLayout) bindings[6];
        this.nearbyOneMiles = (TextView) bindings[8];
        this.nearbyThree = (TextView) bindings[13];
        this.nearbyThreeContainer = (LinearLayout) bindings[12];
        this.nearbyThreeMiles = (TextView) bindings[14];
        this.nearbyTwo = (TextView) bindings[10];
        this.nearbyTwoContainer = (LinearLayout) bindings[9];
        this.nearbyTwoMiles = (TextView) bindings[11];
        this.pin = (LinearLayout) bindings[4];
        this.searchView = (FloatingSearchView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Starts at -1 so every bit counts as dirty, until the constructor's invalidateAll narrows it
     * to 1.
     */
    private long mDirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Sets the flag under the lock, then asks the framework to schedule executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings has run and zeroed the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is declared, so every id is refused.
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
            // Reads and zeroes the flags under the same lock as invalidateAll; there is nothing to
            // apply.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityChooseLocationBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view inflated from this layout carries this tag. Any other view, or one with no
        // tag, makes bind throw.
        if (!"layout/activity_choose_location_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityChooseLocationBinding(bindingComponent, view);
    }
}

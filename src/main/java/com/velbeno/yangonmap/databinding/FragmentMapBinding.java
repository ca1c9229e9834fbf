/*
 * Binds the map fragment's layout by pulling 23 views out of an inflated tree, including the root
 * coordinator, the map view and a ViewStub for the direction panel. The constructor fills the slot
 * array with mapBindings, casts each slot into a public field and wraps the stub in a
 * ViewStubProxy linked back to this binding. The inflate overloads create the binding from the
 * layout resource, and bind builds it from a view whose tag names the layout. executeBindings
 * clears the single dirty flag and then passes the work on to the stub's binding once the stub has
 * been inflated.
 */
package com.velbeno.yangonmap.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.velbeno.yangonmap.R;

public class FragmentMapBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Twenty-two ids fill slots 1 to 22 and the root fills slot 0, giving the length of 23.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frame, 1);
        sViewsWithIds.put(R.id.progress, 2);
        sViewsWithIds.put(R.id.mapView, 3);
        sViewsWithIds.put(R.id.direction_container, 4);
        sViewsWithIds.put(R.id.walk_miles_card, 5);
        sViewsWithIds.put(R.id.walk_miles_text, 6);
        sViewsWithIds.put(R.id.walk_time_text, 7);
        sViewsWithIds.put(R.id.floating_search_view, 8);
        sViewsWithIds.put(R.id.arrow, 9);
        sViewsWithIds.put(R.id.fab, 10);
        sViewsWithIds.put(R.id.warning, 11);
        sViewsWithIds.put(R.id.drive, 12);
        sViewsWithIds.put(R.id.util, 13);
        sViewsWithIds.put(R.id.route, 14);
        sViewsWithIds.put(R.id.clear, 15);
        sViewsWithIds.put(R.id.mile_fab, 16);
        sViewsWithIds.put(R.id.mile, 17);
        sViewsWithIds.put(R.id.direction, 18);
        sViewsWithIds.put(R.id.bottom_sheet, 19);
        sViewsWithIds.put(R.id.view2_card, 20);
        sViewsWithIds.put(R.id.recycler_view2, 21);
        sViewsWithIds.put(R.id.recycler_view, 22);
    }
    public final android.support.design.widget.FloatingActionButton arrow;
    public final android.widget.RelativeLayout bottomSheet;
    public final android.widget.ImageView clear;
    public final android.support.design.widget.CoordinatorLayout coordinator;
    public final android.support.design.widget.FloatingActionButton direction;
    /**
     * Held as a proxy because the stub is swapped out for its layout when it inflates; the proxy
     * reaches both the stub and any binding for the inflated layout.
     */
    public final android.databinding.ViewStubProxy directionContainer;
    public final android.support.design.widget.FloatingActionButton drive;
    public final android.support.design.widget.FloatingActionButton fab;
    public final com.arlib.floatingsearchview.FloatingSearchView floatingSearchView;
    public final android.widget.FrameLayout frame;
    public final org.oscim.android.MapView mapView;
    public final android.widget.TextView mile;
    public final android.support.design.widget.FloatingActionButton mileFab;
    public final android.widget.ProgressBar progress;
    public final android.support.v7.widget.RecyclerView recyclerView;
    public final android.widget.LinearLayout recyclerView2;
    public final android.widget.ImageView route;
    public final android.widget.LinearLayout util;
    public final android.support.v7.widget.CardView view2Card;
    public final android.support.v7.widget.CardView walkMilesCard;
    public final android.widget.TextView walkMilesText;
    public final android.widget.TextView walkTimeText;
    public final android.support.design.widget.FloatingActionButton warning;

    public FragmentMapBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Runs after the field initializers, so mDirtyFlags is all ones until invalidateAll sets
        // it to 1 at the end.
        final Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        this.arrow = (android.support.design.widget.FloatingActionButton) bindings[9];
        this.bottomSheet = (android.widget.RelativeLayout) bindings[19];
        this.clear = (android.widget.ImageView) bindings[15];
        this.coordinator = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Clears the root's string tag, which bind checks, once its view has been picked up.
        this.coordinator.setTag(null);
        this.direction = (android.support.design.widget.FloatingActionButton) bindings[18];
        // Slot 4 is cast to ViewStub, not to the inflated view type, because the stub is what sits
        // in the tree until it is inflated.
        this.directionContainer = new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[4]);
        // Gives the proxy this binding as its owner, so the binding made when the stub inflates is
        // tied back to this one.
        this.directionContainer.setContainingBinding(this);
        this.drive = (android.support.design.widget.FloatingActionButton) bindings[12];
        this.fab = (android.support.design.widget.FloatingActionButton) bindings[10];
        this.floatingSearchView = (com.arlib.floatingsearchview.FloatingSearchView) bindings[8];
        this.frame = (android.widget.FrameLayout) bindings[1];
        this.mapView = (org.oscim.android.MapView) bindings[3];
        this.mile = (android.widget.TextView) bindings[17];
        this.mileFab = (android.support.design.widget.FloatingActionButton) bindings[16];
        this.progress = (android.widget.ProgressBar) bindings[2];
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[22];
        this.recyclerView2 = (android.widget.LinearLayout) bindings[21];
        this.route = (android.widget.ImageView) bindings[14];
        this.util = (android.widget.LinearLayout) bindings[13];
        this.view2Card = (android.support.v7.widget.CardView) bindings[20];
        this.walkMilesCard = (android.support.v7.widget.CardView) bindings[5];
        this.walkMilesText = (android.widget.TextView) bindings[6];
        this.walkTimeText = (android.widget.TextView) bindings[7];
        this.warning = (android.support.design.widget.FloatingActionButton) bindings[11];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the only flag; it says nothing about the stub's own binding.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks only this binding's flag, so any nonzero value, including the starting all
            // ones, counts as pending.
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
        // No observable fields are registered, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and resetting under the lock pairs with invalidateAll, so a request made
            // after the reset stays pending.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // the stub's layout is bound only once it has been inflated
        if (directionContainer.getBinding() != null) {
            // Runs the inflated layout's pending bindings as part of this pass.
            executeBindingsOn(directionContainer.getBinding());
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    public static FragmentMapBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil, which is null unless the app sets one.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMapBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates R.layout.fragment_map through DataBindingUtil, which returns the binding for
        // the inflated root; root and attachToRoot carry the usual LayoutInflater meaning.
        return android.databinding.DataBindingUtil.<FragmentMapBinding>inflate(inflater, com.velbeno.yangonmap.R.layout.fragment_map, root, attachToRoot, bindingComponent);
    }
    public static FragmentMapBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A null tag fails here as well because equals is called on the literal, so the caller
        // gets a RuntimeException naming the tag found.
        if (!"layout/fragment_map_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMapBinding(bindingComponent, view);
    }
}

/*
 * Declares typed fields for every view of the direction screen. These are the app bar with its
 * back arrow, from and to texts and exchange icon; the car, bus and walk buttons with their
 * backgrounds; and a content area with a progress bar, an empty text and a list. Subclasses find
 * the views for their layout and hand them to the protected constructor.
 */
package com.velbeno.yangonmap.databinding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Abstract, so a binding comes from one of the subclasses, which differ only in the slot each view
 * id is given.
 */
public abstract class ActivityDirectionBinding extends ViewDataBinding {
    // views
    public final RelativeLayout activityDirection;
    public final AppBarLayout appbar;
    public final ImageView backArrow;
    public final ImageView bus;
    public final ImageView busBackground;
    public final LinearLayout buttonBar;
    public final ImageView car;
    public final ImageView carBackground;
    public final FrameLayout content;
    public final TextView contentNoDataText;
    public final ProgressBar contentProgress;
    public final ImageView exchange;
    public final TextView fromView;
    public final RecyclerView recyclerView;
    public final TextView toView;
    public final ImageView walk;
    public final ImageView walkBackground;

    /**
     * Parameters follow the fields' alphabetical order, not layout order, and each is stored as
     * given. The caller decides which found view fills each one.
     */
    protected ActivityDirectionBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , RelativeLayout activityDirection
            , AppBarLayout appbar
            , ImageView backArrow
            , ImageView bus
            , ImageView busBackground
            , LinearLayout buttonBar
            , ImageView car
            , ImageView carBackground
            , FrameLayout content
            , TextView contentNoDataText
            , ProgressBar contentProgress
            , ImageView exchange
            , TextView fromView
            , RecyclerView recyclerView
            , TextView toView
            , ImageView walk
            , ImageView walkBackground
    ) {
        super(bindingComponent, root, localFieldCount);
        this.activityDirection = activityDirection;
        this.appbar = appbar;
        this.backArrow = backArrow;
        this.bus = bus;
        this.busBackground = busBackground;
        this.buttonBar = buttonBar;
        this.car = car;
        this.carBackground = carBackground;
        this.content = content;
        this.contentNoDataText = contentNoDataText;
        this.contentProgress = contentProgress;
        this.exchange = exchange;
        this.fromView = fromView;
        this.recyclerView = recyclerView;
        this.toView = toView;
        this.walk = walk;
        this.walkBackground = walkBackground;
    }
}

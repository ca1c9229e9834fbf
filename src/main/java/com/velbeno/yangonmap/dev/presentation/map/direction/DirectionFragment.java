/*
 * An abstract map screen that lays a route-planning panel over the map, holding a start and a
 * destination in the inherited from and to fields. The panel is inflated once into binding.frame
 * and added back whenever it is needed. Ends are picked in a location picker opened with request
 * code 111. The picker either returns a place, or switches on pin mode, in which the next map tap
 * or long press becomes that end. doRoutes draws a route once both ends are set, and the car, walk
 * and bus buttons switch the mode. Tapping a bus option opens a bottom sheet with its legs. Back
 * arrives as a BackEvent over RxBus, subscribed in onResume and unsubscribed in onPause, and
 * unwinds these states in order before leaving the app.
 */
package com.velbeno.yangonmap.dev.presentation.map.direction;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velbeno.yangonmap.Data.RxBus;
import com.velbeno.yangonmap.R;
import com.velbeno.yangonmap.database.SearchResult;
import com.velbeno.yangonmap.databinding.ItemBusBinding;
import com.velbeno.yangonmap.dev.App;
import com.velbeno.yangonmap.dev.data.model.BusInfo;
import com.velbeno.yangonmap.dev.data.model.BusItem;
import com.velbeno.yangonmap.dev.data.model.PublicTransitModel;
import com.velbeno.yangonmap.dev.event.BackEvent;
import com.velbeno.yangonmap.dev.event.Click;
import com.velbeno.yangonmap.dev.event.LeaveAppEvent;
import com.velbeno.yangonmap.dev.presentation.PresentationUtils;
import com.velbeno.yangonmap.dev.presentation.base.BaseUtils;
import com.velbeno.yangonmap.dev.presentation.map.MapFragment;
import com.velbeno.yangonmap.dev.presentation.map.direction.adapter.BusRoutesAdapter;
import com.velbeno.yangonmap.dev.presentation.map.direction.adapter.BusStopsAdapter;
import com.velbeno.yangonmap.dev.presentation.map.direction.adapter.BusStopsDetailAdapter;
import com.velbeno.yangonmap.dev.presentation.map.direction.view.DirectionView;
import com.velbeno.yangonmap.dev.presentation.map.instructions.InstructionsFragment;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import org.oscim.core.GeoPoint;
import org.oscim.core.MapPosition;
import org.oscim.layers.marker.MarkerItem;

import rx.Subscription;
import rx.functions.Action1;

public abstract class DirectionFragment extends MapFragment implements Click, DirectionView {

    private static InstructionsFragment directionFragment; // shared instance, created on first use
    public static int DIRECTION_FRAGMENT_REQUEST_CODE = 12;
    @Inject
    BusRoutesAdapter bus_route_adapter;
    /**
     * Stays null until inflateViewStub first runs, and is set back to null in onDestroy. Every
     * getter below calls findViewById on it, so they may only be used after inflateViewStub.
     */
    private View directionView = null;
    /**
     * Holds the transit options returned for the current ends. It is created together with
     * directionView and emptied on every inflateViewStub.
     */
    private BusStopsAdapter adapter;
    private Subscription subscription;
    /**
     * Stays null until showBusInfoSheet runs. A null value is read as "no bus sheet" by
     * isBusInfoSheetExists and by the Back handler.
     */
    BottomSheetBehavior mBottomSheetBehavior;
    /**
     * Set when a map tap arrives while the panel's app bar is showing. The next tap or Back
     * re-adds the panel in its button-bar state and clears the flag.
     */
    private boolean inFous = false;
    /**
     * Set when the picker returns result code 9999. The next tap or long press on the map becomes
     * the end named by type, and the flag is cleared.
     */
    private boolean pin = false;
    /**
     * Holds "TO" or "FROM" from the picker's TYPE extra. Any other value leaves both ends
     * unchanged, but the rest of the pin handling still runs.
     */
    private String type = "";

    public DirectionFragment() {
    }

    /**
     * Creates the InstructionsFragment lazily on the first call and returns that same static
     * object afterwards, so every instance of this class shares it.
     */
    public static InstructionsFragment getInstance() {
        if (directionFragment == null) {
            directionFragment = new InstructionsFragment();
        }
        return directionFragment;
    }

    @Override
    public void showRoute() {
        binding.route.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideRoute() {
        binding.route.setVisibility(View.GONE);
    }

    @Override
    public void fillDatas() {
        // Does nothing until the panel exists. A null end leaves its label as it is, and the
        // drive-mode control is re-evaluated after the labels are written.
        if (directionView != null) {
            if (from != null)
                getFromTextView().setText(from.getName());
            if (to != null)
                getToTextView().setText(to.getName());
            processDriveMode();
        }
    }

    @Override
    public void onTap(GeoPoint geoPoint) {
        // The checks must stay in this order. A tap while the panel is up hides it, and hideAppBar
        // also takes directionView out of the frame once its animation ends. On the next tap
        // isDirectionOn is false, so the inFous branch re-adds the panel.
        if (isDirectionOn()) {
            hideAppBar();
            hideSearch();
            hideFab();
            hideWarningView();
            inFous = true;
            return;
        }

        if (inFous) {
            showFab();
            showWarningView();
            inFous = false;
            inflateViewStub();
            showBtnBar();
            hideContentView();
            showAppBar();
            return;
        }

        // Outside pin mode, the tap reaches MapFragment only when the panel exists but its app bar
        // is hidden. If the panel was never inflated, the tap is only logged.
        if (!pin) {
            if (directionView != null && directionView.findViewById(R.id.appbar).getVisibility() != View.VISIBLE) {
                Log.d("DATA", "" + isDirectionOn());
                super.onTap(geoPoint);
            } else {
                Log.d("NO", "" + isDirectionOn());
            }
        } else {
            if (type.equals("TO")) {
                // The first argument is the latitude and longitude joined by a comma, so a tap at
                // 16.8, 96.15 gives "16.8,96.15".
                to = new SearchResult(geoPoint.getLatitude() + "," + geoPoint.getLongitude(), geoPoint.getLongitude(), getCurrentLocation(),
                        geoPoint.getLatitude(), "Pin Marker");
            } else if (type.equals("FROM")) {
                from = new SearchResult(geoPoint.getLatitude() + "," + geoPoint.getLongitude(), geoPoint.getLongitude(), getCurrentLocation(),
                        geoPoint.getLatitude(), "Pin Marker");
            }
            // The labels are written before the panel is re-added and routed. doRoutes then draws
            // only if both ends and both labels are set.
            fillDatas();
            inflateViewStub();
            hideBtnBar();
            doRoutes();
            showContentView();
            showAppBar();
            pin = false;
        }
    }

    @Override
    public void onClick(View v, int position) {
        // Called when an item in the transit-option list is tapped. It clears the endpoint
        // markers, the drawn path and the panel, opens the bus sheet, then fills the sheet from
        // the tapped PublicTransitModel.
        hideAppBar();
        removeTwoMarkers();
        mapPresenter.removePathLayer();
        hideSearch();
        hideDirection();
        showBusInfoSheet();
        hideDriveMode();
        final PublicTransitModel ptm = adapter.getItemAtPosition(position);
        BusStopsDetailAdapter detailAdapter = new BusStopsDetailAdapter();
        // binding.recyclerView2 is filled by hand with addView rather than through an adapter, so
        // the old rows must be removed first or they would pile up on each tap.
        binding.recyclerView2.removeAllViews();
        List<BusItem> list = BaseUtils.changeWalkUis(BaseUtils.process(ptm));
        for (int j = 0; j < list.size(); j++) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_bus, binding.recyclerView2, false);
            ItemBusBinding subBinding = ItemBusBinding.bind(view);
            BusItem busItem = list.get(j);
            // Bus legs show the bus icon together with a label that carries the service's color
            // and bus_id. Every other leg type shows the walking icon and hides the label.
            if (busItem.getConstants() == BusItem.Constants.BUS) {
                subBinding.image.setImageResource(R.mipmap.ic_bus);
                subBinding.image.setColorFilter(Color.parseColor("#787878"));
                // Color.parseColor throws IllegalArgumentException when the service color string
                // cannot be parsed.
                subBinding.bus.setBackgroundColor(Color.parseColor(busItem.getService().getColor()));
                subBinding.bus.setVisibility(View.VISIBLE);
                subBinding.bus.setText(busItem.getService().bus_id);
            } else {
                subBinding.image.setImageResource(R.drawable.ic_walking);
                subBinding.bus.setVisibility(View.GONE);
            }
            // The separator is hidden only under the last row. For three legs, separators show
            // under rows 0 and 1.
            if (j == list.size() - 1) {
                subBinding.seperator.setVisibility(View.GONE);
            } else {
                subBinding.seperator.setVisibility(View.VISIBLE);
            }
            binding.recyclerView2.addView(view);
        }

        detailAdapter.replace(BaseUtils.changeWalkUis(BaseUtils.process(ptm)));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(App.context));
        binding.recyclerView.setAdapter(bus_route_adapter);
        // The route adapter receives the same option and the current ends. The presenter then
        // draws that option's transit path on the map.
        bus_route_adapter.setPublicTransitModel(adapter.getItemAtPosition(position), from, to);
        mapPresenter.routeBusTransits(adapter.getItemAtPosition(position));
    }

    @Override
    public void onResume() {
        // Subscribes anew on each resume. onPause unsubscribes, so only one live subscription
        // handles each event.
        super.onResume();
        //Back button actions
        subscription = RxBus.getInstance()
                .toObserverable()
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        // Runs for every event on the bus, not only BackEvent, so any event clears
                        // the search query.
                        binding.floatingSearchView.clearQuery();
                        if (event instanceof BackEvent) {
                            // Back leaves drive mode first: map normal mode, no road updates, the
                            // panel re-added and refilled, the drive button restored, and the
                            // instruction view hidden if it was inflated.
                            if (isDriveOn()) {
                                setDriveOn(false);
                                mapPresenter.setNormalMode();
                                mapPresenter.disposeRoadObserver();
                                inflateViewStub();
                                fillDatas();
                                changeToDriveBtn();
                                getDirectionView().showAppBar();
                                showFab();
                                showWarningView();
                                if (getInstructionView().isInflate())
                                    getInstructionView().hideView();
                            } else {
                                // Next, Back undoes the focus state left by a map tap, re-adding
                                // the panel with its button bar instead of its content.
                                if (inFous) {
                                    inflateViewStub();
                                    showBtnBar();
                                    hideContentView();
                                    showAppBar();
                                    inFous = false;
                                } else if (pin) {
                                    if (directionView != null) {
                                        pin = false;
                                        // pin mode took the view out of the frame
                                        inflateViewStub();
                                        doRoutes();
                                        showContentView();
                                        showAppBar();
                                    } else {
                                        RxBus.getInstance().send(new LeaveAppEvent());
                                    }
                                } else {
                                    if (directionView != null) {
                                        // With the panel showing, Back resets it to the search
                                        // state: path, markers and labels are cleared and from and
                                        // to become null. The same reset is done by the back arrow
                                        // in inflateViewStub.
                                        if (directionView.findViewById(R.id.appbar).getVisibility() == View.VISIBLE) {
                                            hideAppBar();
                                            hideContentView();
                                            mapPresenter.removePathLayer();
                                            showSearch();
                                            showFab();
                                            showDirection();
                                            removeTwoMarkers();
                                            hideDriveMode();
                                            hideNoDataText();
                                            from = null;
                                            getFromTextView().setText(getString(R.string.choose_starting_point));
                                            getToTextView().setText(getString(R.string.choose_destination_point));
                                            to = null;
                                            hideWalkView();
                                            showWarningView();
                                        } else {
                                            // With the panel hidden, Back first closes an open bus
                                            // sheet. The sheet's callback then restores the panel,
                                            // and only a later Back sends LeaveAppEvent.
                                            if (mBottomSheetBehavior != null) {
                                                if (mBottomSheetBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
                                                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                                                } else {
                                                    RxBus.getInstance().send(new LeaveAppEvent());
                                                }
                                            } else {
                                                RxBus.getInstance().send(new LeaveAppEvent());

                                            }
                                        }
                                    } else {
                                        RxBus.getInstance().send(new LeaveAppEvent());
                                    }
                                }
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    // Under RxJava 1 an error ends this subscription, and nothing further is done
                    // with it.
                    @Override
                    public void call(Throwable throwable) {

                    }
                });

        // The direction button opens an empty panel: search and markers are hidden and the button
        // bar is hidden, because no ends are set yet. This listener is removed again in onStop.
        binding.direction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSearch();
                mapPresenter.removePathLayer();
                inflateViewStub();
                hideBtnBar();
                clearMarkers();
                hideDirection();
                showContentView();
            }
        });
    }

    @Override
    public void onPause() {
        // onResume subscribes again, so one Back is handled once however often the screen resumed.
        subscription.unsubscribe();
        super.onPause();
    }

    @Override
    public void onLongPress(GeoPoint geoPoint) {
        // Works like the pin branch of onTap, except the button bar is left as it is. Outside pin
        // mode the long press goes to MapFragment.
        if (!pin)
            super.onLongPress(geoPoint);
        else {
            if (type.equals("TO")) {
                to = new SearchResult(geoPoint.getLatitude() + "," + geoPoint.getLongitude(), geoPoint.getLongitude(), getCurrentLocation(),
                        geoPoint.getLatitude(), "Pin Marker");
            } else if (type.equals("FROM")) {
                from = new SearchResult(geoPoint.getLatitude() + "," + geoPoint.getLongitude(), geoPoint.getLongitude(), getCurrentLocation(),
                        geoPoint.getLatitude(), "Pin Marker");
            }
            fillDatas();
            inflateViewStub();
            pin = false;
            doRoutes();
            showContentView();
            showAppBar();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from the request-code-12 screen shows the search bar again.
        if (requestCode == DIRECTION_FRAGMENT_REQUEST_CODE) {
            showSearch();
        }
        // Request code 111 is the location picker opened from the From and To labels. Result 99213
        // carries a chosen place, and result 9999 asks for pin mode.
        if (requestCode == 111) {
            if (resultCode == 99213) {
                if (data.getParcelableExtra("DATA") != null) {
                    SearchResult searchResult = data.getParcelableExtra("DATA");
                    // The old option list is cleared before an end changes, so options for the
                    // previous pair are not left showing.
                    clearAdapter();
                    // The place is applied only while the panel's app bar is visible; otherwise
                    // the result is dropped.
                    if (directionView.findViewById(R.id.appbar).getVisibility() == View.VISIBLE) {
                        switch (data.getStringExtra("TYPE")) {
                            case "TO":
                                to = searchResult;
                                fillDatas();
                                break;
                            case "FROM":
                                from = searchResult;
                                fillDatas();
                                break;
                        }
                    }
                }
            } else if (resultCode == 9999) {
                // Pin mode clears the panel, search, utilities and direction button off the map so
                // the user can tap a point. onTap or onLongPress finishes it.
                hideAppBar();
                hideDriveMode();
                pin = true;
                type = data.getStringExtra("TYPE");
                hideContentView();
                hideSearch();
                hideUtil();
                hideDirection();
            }
        }
        // Runs for every request code, but draws only when isDataReady holds.
        doRoutes();
    }

    @Override
    public void reRoute() {
        // Does nothing until both ends are set. Otherwise it clears the old path before the
        // presenter redraws it.
        if (from != null && to != null) {
            mapPresenter.removePathLayer();
            mapPresenter.reDrawRoutesBetween2Locations(from, to);
        }
    }

    @Override
    public void doRoutes() {
        // After drawing, the mode buttons reset to car: the walk and bus highlights are hidden,
        // the bus icon turns white, and the car is highlighted unless it already is.
        if (isDataReady()) {
            processDriveMode();
            mapPresenter.removePathLayer();
            mapPresenter.drawRoutesBetween2Locations(from, to);
            hideContentView();
            showBtnBar();
            hideWalkBackground();
            hideBusBackground();
            setBusColorWhite();
            if (!isCarVisible()) {
                showCarBackground();
                setCarColorBlue();
            }
        }
    }

    @Override
    public boolean isDirectionOn() {
        // Only true while the panel is inflated and its app bar is VISIBLE. Once hideAppBar's
        // animation ends, this is false even though directionView is kept.
        return directionView != null && directionView.findViewById(R.id.appbar).getVisibility() == View.VISIBLE;
    }

    @Override
    public DirectionView getDirectionView() {
        return this;
    }

    public boolean isDataReady() {
        // Requires both labels off their placeholder text and both ends non-null. After the
        // back-arrow reset the labels read the placeholders, so this is false.
        return (getToTextView() != null && !getToTextView().getText().toString().equals(getString(R.string.choose_destination_point)))
                && (!getFromTextView().getText().toString().equals(getString(R.string.choose_starting_point)))
                && from != null
                && to != null;
    }

    public TextView getFromTextView() {
        return (TextView) directionView.findViewById(R.id.from_view);
    }

    public TextView getToTextView() {
        return (TextView) directionView.findViewById(R.id.to_view);
    }

    public void onStop() {
        // Pairs with onResume, which installs the direction-button listener.
        super.onStop();
        binding.direction.setOnClickListener(null);
    }

    @Override
    public void hideDirection() {
        // The view is set to GONE only after the 160 ms shrink ends, so the animation stays
        // visible.
        ViewAnimator.animate(binding.direction)
                .scale(0f)
                .duration(160)
                .onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        binding.direction.setVisibility(View.GONE);
                    }
                })
                .start();
    }

    @Override
    public void showDirection() {
        // The view becomes VISIBLE when the grow starts, so the scale-up can be seen.
        ViewAnimator.animate(binding.direction)
                .scale(1f)
                .duration(160)
                .onStart(new AnimationListener.Start() {
                    @Override
                    public void onStart() {
                        binding.direction.setVisibility(View.VISIBLE);
                    }
                })
                .start();
    }

    public void onStart() {
        super.onStart();
        // The bus sheet starts hidden on every start, before any showBusInfoSheet.
        BottomSheetBehavior.from(binding.bottomSheet).setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    @Override
    public void hideAppBar() {
        // Slides the app bar 200 px up, then hides it and takes the whole panel out of
        // binding.frame. Callers that bring the panel back must call inflateViewStub before
        // showAppBar.
        ViewAnimator.animate(directionView.findViewById(R.id.appbar))
                .translationY(-200)
                .duration(160)
                .onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        directionView.findViewById(R.id.appbar).setVisibility(View.GONE);
                        binding.frame.removeView(directionView);
                    }
                })
                .start();
    }

    @Override
    public void showAppBar() {
        // Slides the app bar back to its resting position over 200 ms and makes it visible at the
        // start.
        ViewAnimator.animate(directionView.findViewById(R.id.appbar))
                .translationY(0)
                .duration(200)
                .onStart(new AnimationListener.Start() {
                    @Override
                    public void onStart() {
                        directionView.findViewById(R.id.appbar).setVisibility(View.VISIBLE);
                    }
                })
                .start();
    }

    @Override
    public void inflateViewStub() {
        // The first call inflates the panel and wires all its listeners; later calls reuse it.
        // Every call clears the option list, re-adds the panel to the frame if it was removed, and
        // replays the app-bar slide-in.
        if (directionView == null) {
            // attachToRoot is false here because the panel is added further down, only when the
            // frame does not already hold it.
            directionView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_direction, binding.frame,false);
            // create and setup adapter
            adapter = new BusStopsAdapter();
            // create and set the layout manager
            getRecyclerView().setLayoutManager(new LinearLayoutManager(App.context));
            getRecyclerView().setHasFixedSize(true);
            // connect the adapter to the recyclerview
            getRecyclerView().setAdapter(adapter);
            // set item click listeners
            adapter.setClick(this);
            Typeface typeface = PresentationUtils.getTypeFace();
            getToTextView().setTypeface(typeface);
            getFromTextView().setTypeface(typeface);
            View view = directionView.findViewById(R.id.back_arrow);
            getToTextView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideWalkView();
                    // The picker is opened for "TO". Its third argument is false only when the
                    // From label reads my_location.
                    if (getFromTextView().getText().equals(getString(R.string.my_location))) {
                        startActivityForResult(router.routeToChooseLocation(getContext(), "TO", false), 111);
                    } else {
                        startActivityForResult(router.routeToChooseLocation(getContext(), "TO", true), 111);
                    }
                }
            });

            View exchange = directionView.findViewById(R.id.exchange);
            exchange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The ends swap with their labels. With both labels on placeholders nothing
                    // happens, and with one label set, its text moves to the other side and the
                    // emptied side gets its placeholder.
                    SearchResult swap = from;
                    from = to;
                    to = swap;
                    if (getFromTextView().getText().equals(getString(R.string.choose_starting_point)) &&
                            getToTextView().getText().equals(getString(R.string.choose_destination_point))) {

                    } else {
                        if (!getFromTextView().getText().equals(getString(R.string.choose_starting_point)) &&
                                !getToTextView().getText().equals(getString(R.string.choose_destination_point))) {
                            // These locals are the label strings and shadow the from and to
                            // fields, which were already swapped above.
                            String from = getFromTextView().getText().toString();
                            String to = getToTextView().getText().toString();
                            getFromTextView().setText(to);
                            getToTextView().setText(from);
                        } else if (!getFromTextView().getText().equals(getString(R.string.choose_starting_point))) {
                            getToTextView().setText(getFromTextView().getText());
                            getFromTextView().setText(getString(R.string.choose_starting_point));
                        } else if (!getToTextView().getText().equals(getString(R.string.choose_destination_point))) {
                            getFromTextView().setText(getToTextView().getText());
                            getToTextView().setText(getString(R.string.choose_destination_point));
                        }
                    }
                    // Redraws for the swapped pair. This does nothing unless both ends are set.
                    doRoutes();
                }
            });
            getFromTextView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideWalkView();
                    // Mirrors the To label's handler: the picker is opened for "FROM", with false
                    // only when the To label reads my_location.
                    if (getToTextView().getText().equals(getString(R.string.my_location))) {
                        startActivityForResult(router.routeToChooseLocation(getContext(), "FROM", false), 111);
                    } else {
                        startActivityForResult(router.routeToChooseLocation(getContext(), "FROM", true), 111);
                    }
                }
            });
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back-arrow reset: the labels go back to their placeholders, ends, markers
                    // and path are cleared, and the search and direction button return.
                    hideAppBar();
                    getFromTextView().setText(getString(R.string.choose_starting_point));
                    getToTextView().setText(getString(R.string.choose_destination_point));
                    hideContentView();
                    hideWalkView();
                    removeTwoMarkers();
                    hideDriveMode();
                    hideNoDataText();
                    showSearch();
                    from = null;
                    to = null;
                    mapPresenter.removePathLayer();
                    showSearch();
                    showFab();
                    showDirection();
                    showWarningView();
                }
            });
            // The mode buttons are wired once here, together with the rest of the panel.
            setUpAppBarOnClicks();
        }

        clearAdapter();
        // indexOfChild returns -1 when the panel is not in the frame, for example after hideAppBar
        // removed it, so the panel is added at most once.
        if (binding.frame.indexOfChild(directionView) < 0) {
            binding.frame.addView(directionView);
        }
        initAppBar();
    }

    public void hideContentView() {
        // Fades the options area out over 160 ms and sets it GONE at the end.
        ViewAnimator.animate(directionView.findViewById(R.id.content))
                .duration(160)
                .fadeOut()
                .onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        directionView.findViewById(R.id.content).setVisibility(View.GONE);
                    }
                })
                .start();
    }

    public void showContentView() {
        // Fades the options area in over 160 ms, making it VISIBLE at the start.
        ViewAnimator.animate(directionView.findViewById(R.id.content))
                .duration(160)
                .fadeIn()
                .onStart(new AnimationListener.Start() {
                    @Override
                    public void onStart() {
                        directionView.findViewById(R.id.content).setVisibility(View.VISIBLE);
                    }
                })
                .start();
    }

    public void initAppBar() {
        // A zero-length move to -200 px puts the app bar at its hidden offset first, so showAppBar
        // always slides it in from above.
        ViewAnimator.animate(directionView.findViewById(R.id.appbar))
                .duration(0)
                .translationY(-200)
                .onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        showAppBar();
                    }
                })
                .start();
    }

    @Override
    public void setFrom(SearchResult from) {
        // Only stores the end. The label is updated by fillDatas.
        this.from = from;
    }

    @Override
    public void setTo(SearchResult to) {
        this.to = to;
    }

    @Override
    public void readdTwoMarkers(SearchResult from, SearchResult to) {
        // Rebuilds toLayer and puts only the destination marker into it.
        removeTwoMarkers();
        addToLayer();
        MarkerItem fromMarker = new MarkerItem(from.name, from.name,
                new GeoPoint(from.lat, from.lon, "location", Calendar.getInstance().getTime()));

        MarkerItem toMarker = new MarkerItem(to.name, to.name,
                new GeoPoint(to.lat, to.lon, "location", Calendar.getInstance().getTime()));
        List<MarkerItem> markers = new ArrayList<MarkerItem>();
        markers.add(toMarker);
        addPoints(markers, toLayer);
    }

    @Override
    public void addTwoMarkers(SearchResult from, SearchResult to) {
        // Replaces toLayer with markers for both ends, stops following the user, and centers on
        // the start. Math.pow(2, 12) sets the map scale to 4096.
        removeTwoMarkers();
        addToLayer();
        MarkerItem fromMarker = new MarkerItem(from.name, from.name,
                new GeoPoint(from.lat, from.lon, "location", Calendar.getInstance().getTime()));
        follow = false;
        fabUnFollowed();
        MarkerItem toMarker = new MarkerItem(to.name, to.name,
                new GeoPoint(to.lat, to.lon, "location", Calendar.getInstance().getTime()));
        List<MarkerItem> markers = new ArrayList<MarkerItem>();
        markers.add(fromMarker);
        markers.add(toMarker);
        addPoints(markers, toLayer);
        MapPosition mapposition = map.getMapPosition();
        mapposition.setPosition(fromMarker.geoPoint.getLatitude(),fromMarker.geoPoint.getLongitude());
        map.animator().animateTo(100, mapposition);
        map.setMapPosition(map.getMapPosition().getLatitude(), map.getMapPosition().getLongitude(),
                Math.pow(2, 12));
    }

    @Override
    public boolean isBusInfoSheetExists() {
        // True only when the sheet has been created and is not STATE_HIDDEN.
        if (mBottomSheetBehavior != null) {
            Log.d("DATA", "" + mBottomSheetBehavior.getState());
            if (mBottomSheetBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public void addBusStops(PublicTransitModel ptm) {
        // Adds the stops of every vtx entry, then the option's own from and to stops.
        for (BusInfo bif : ptm.vtx) {
            addBusStops(bif);
        }
        addBusStops(ptm.from);
        addBusStops(ptm.to);
    }

    public void showBusInfoSheet() {
        // The sheet peeks 200 px. When it reaches STATE_HIDDEN, the callback clears the bus stops
        // and restores the panel with the driving route between the current ends.
        mBottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet);
        mBottomSheetBehavior.setPeekHeight(200);
        mBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    mapPresenter.removePathLayer();
                    clearBusStops();
                    fillDatas();
                    hideSearch();
                    clearMarkers();
                    processDriveMode();
                    hideDirection();
                    inflateViewStub();
                    hideBtnBar();
                    showContentView();
                    doRoutes();
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }
        });
        // Collapsing the sheet shows it at its peek height.
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    public void removeTwoMarkers() {
        // Does nothing before a marker layer has been created.
        if (toLayer != null)
            map.layers().remove(toLayer);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection runs before super.onCreateView, so bus_route_adapter is set before the view
        // and any listeners exist.
        getBaseActivity().getItemComponent().inject(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public LinearLayout getBtnBar() {
        return (LinearLayout) directionView.findViewById(R.id.button_bar);
    }

    public ImageView getCarBackground() {
        return (ImageView) directionView.findViewById(R.id.car_background);
    }

    public ImageView getCar() {
        return (ImageView) directionView.findViewById(R.id.car);
    }

    public ImageView getBusBackground() {
        return (ImageView) directionView.findViewById(R.id.bus_background);
    }

    public ImageView getWalkBackground() {
        return (ImageView) directionView.findViewById(R.id.walk_background);
    }

    public ImageView getWalk() {
        return (ImageView) directionView.findViewById(R.id.walk);
    }

    public ImageView getBus() {
        return (ImageView) directionView.findViewById(R.id.bus);
    }

    public void hideCarBackground() {
        getCarBackground().setVisibility(View.INVISIBLE);
    }

    public void hideBusBackground() {
        getBusBackground().setVisibility(View.INVISIBLE);
    }

    public void showCarBackground() {
        getCarBackground().setVisibility(View.VISIBLE);
    }

    public void showBusBackground() {
        getBusBackground().setVisibility(View.VISIBLE);
    }

    public void hideWalkBackground() {
        getWalkBackground().setVisibility(View.INVISIBLE);
    }

    public void showWalkBackground() {
        getWalkBackground().setVisibility(View.VISIBLE);
    }

    public void setWalkColorWhite() {
        getWalk().setColorFilter(ContextCompat.getColor(getContext(), R.color.white));
    }

    public void setWalkColorBlue() {
        getWalk().setColorFilter(ContextCompat.getColor(getContext(), R.color.fab_click));
    }

    public boolean isWalkVisible() {
        return getWalkBackground().getVisibility() == View.VISIBLE;
    }

    public void setCarColorWhite() {
        getCar().setColorFilter(ContextCompat.getColor(getContext(), R.color.white));
    }

    public void processDriveMode() {
        // The drive-mode control is shown only when at least one end is the user's location. For
        // example, from = my_location and to = a market shows it, while two named places hide it.
        // With either end null, nothing changes.
        if (from != null && to != null) {
            if (!from.getName().equals(getString(R.string.my_location))
                    && !to.getName().equals(getString(R.string.my_location))) {
                hideDriveMode();
            } else {
                showDriveMode();
            }
        }
    }

    public void setCarColorBlue() {
        getCar().setColorFilter(ContextCompat.getColor(getContext(), R.color.fab_click));
    }

    public void setBusColorWhite() {
        getBus().setColorFilter(ContextCompat.getColor(getContext(), R.color.white));
    }

    public void setBusColorBlue() {
        getBus().setColorFilter(ContextCompat.getColor(getContext(), R.color.fab_click));
    }

    public void onDestroy() {
        // Listeners are dropped and the panel is detached before its reference is cleared.
        if (directionView != null) {
            removeAppBarOnClicks();
            binding.frame.removeView(directionView);
        }
        directionView = null;
        // subscription is assigned in onResume; it is null when the fragment never resumed.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    public void removeAppBarOnClicks() {
        // Clears the listeners on the bus and car background views.
        getBusBackground().setOnClickListener(null);
        getCarBackground().setOnClickListener(null);
    }

    public boolean isBusVisible() {
        return getBusBackground().getVisibility() == View.VISIBLE;
    }

    public boolean isCarVisible() {
        return getCarBackground().getVisibility() == View.VISIBLE;
    }

    public ProgressBar getContentProgress() {
        return (ProgressBar) directionView.findViewById(R.id.content_progress);
    }

    public void showContentProgress() {
        getContentProgress().setVisibility(View.VISIBLE);
    }

    public void hideContentProgress() {
        getContentProgress().setVisibility(View.GONE);
    }

    public void setUpAppBarOnClicks() {
        // A bus search starts only when bus was not already selected, so tapping bus again does
        // not fetch again, and takes down the progress bar that every tap shows.
        getBus().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideWalkView();
                showContentView();
                hideCarBackground();
                hideWalkBackground();
                setCarColorWhite();
                showContentProgress();
                hideNoDataText();
                setWalkColorWhite();
                if (!isBusVisible()) {
                    showBusBackground();
                    setBusColorBlue();
                    if (isDataReady()) {
                        mapPresenter.getBusStops(from, to);
                    }
                } else {
                    hideContentProgress();
                }
            }
        });
        // Walk mode closes the options area, highlights walk, and asks the presenter for a walking
        // route once both ends are set.
        getWalk().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideContentView();
                hideBusBackground();
                hideCarBackground();
                setCarColorWhite();
                hideDriveMode();
                setBusColorWhite();
                hideNoDataText();
                if (!isWalkVisible()) {
                    showWalkBackground();
                    setWalkColorBlue();
                }
                if (isDataReady()) {
                    mapPresenter.removePathLayer();
                    mapPresenter.walk(from, to);
                }
            }
        });
        // Car mode highlights car and, once both ends are set, requests the options list and
        // redraws the driving route.
        getCar().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideContentView();
                hideBusBackground();
                hideWalkBackground();
                setBusColorWhite();
                processDriveMode();
                setWalkColorWhite();
                hideWalkView();
                hideNoDataText();
                mapPresenter.removePathLayer();
                if (isDataReady()) {
                    mapPresenter.getBusStops(from, to);
                }
                if (!isCarVisible()) {
                    showCarBackground();
                    setCarColorBlue();
                }
                if (isDataReady()) {
                    mapPresenter.removePathLayer();
                    mapPresenter.drawRoutesBetween2Locations(from, to);
                }

            }
        });
    }

    public void clearAdapter() {
        // Requires the panel to have been inflated, since adapter is created there.
        adapter.clear();
    }

    public RecyclerView getRecyclerView() {
        return (RecyclerView) directionView.findViewById(R.id.recycler_view);
    }

    @Override
    public void showDatas(List<PublicTransitModel> list) {
        // Results that arrive after the panel was closed are dropped.
        if (isDirectionOn())
            adapter.replaceList(list);
    }

    public TextView getNoDataText() {
        return (TextView) directionView.findViewById(R.id.content_no_data_text);
    }

    @Override
    public void showNoDataText() {
        getNoDataText().setVisibility(View.VISIBLE);
    }

    public void hideNoDataText() {
        getNoDataText().setVisibility(View.GONE);
    }

    @Override
    public void showWalkView(String distance) {
        // The walk distance and time views belong to the fragment's own layout, so they work
        // without the panel being inflated.
        binding.walkMilesCard.setVisibility(View.VISIBLE);
        binding.walkMilesText.setText(distance);
    }

    @Override
    public void showTimeView(String time) {
        binding.walkTimeText.setVisibility(View.VISIBLE);
        binding.walkTimeText.setText(time);
    }

    @Override
    public void showWalkView() {
        binding.walkMilesCard.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideTimeView() {
        binding.walkTimeText.setVisibility(View.GONE);
    }

    @Override
    public void hideWalkView() {
        binding.walkMilesCard.setVisibility(View.GONE);
    }

    public void hideBtnBar() {
        // Hides the car, walk and bus button row inside the panel.
        getBtnBar().setVisibility(View.GONE);
    }

    public void showBtnBar() {
        getBtnBar().setVisibility(View.VISIBLE);
    }

}

/*
 * Lets the user pick a place and hands it back to the calling activity as a result, then finishes.
 * The caller passes a TYPE string and a CURRENT flag, and every exit that sets a result echoes
 * TYPE back. Chosen places travel as a SearchResult under DATA with result code 99213, while the
 * pin button returns code 9999. Typing in the floating search view asks the presenter for local
 * and Facebook matches, which return through showSearchResults and showSuggestion. When a device
 * location is known and TYPE is not "TO", nearby stops arrive in showItems and fill up to three
 * tappable rows.
 */
package com.velbeno.yangonmap.dev.presentation.chooselocation;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.arlib.floatingsearchview.suggestions.FacebookSuggestionsAdapter;
import com.arlib.floatingsearchview.suggestions.model.FacebookSuggestion;
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;
import com.velbeno.yangonmap.R;
import com.velbeno.yangonmap.database.SearchResult;
import com.velbeno.yangonmap.databinding.ActivityChooseLocationBinding;
import com.velbeno.yangonmap.dev.App;
import com.velbeno.yangonmap.dev.data.model.BusInfo;
import com.velbeno.yangonmap.dev.data.model.Datum;
import com.velbeno.yangonmap.dev.domain.di.component.ChooseLocationComponent;
import com.velbeno.yangonmap.dev.domain.di.component.HasActivitySubcomponentBuilders;
import com.velbeno.yangonmap.dev.domain.di.component.ItemComponent;
import com.velbeno.yangonmap.dev.domain.di.modules.ItemModule;
import com.velbeno.yangonmap.dev.presentation.PresentationUtils;
import com.velbeno.yangonmap.dev.presentation.base.BaseUtils;
import com.velbeno.yangonmap.dev.presentation.chooselocation.base.BaseChooseLocationActivity;
import com.velbeno.yangonmap.dev.presentation.chooselocation.presenter.ChooseLocationPresenter;
import com.velbeno.yangonmap.dev.presentation.chooselocation.view.ChooseLocationView;
import com.velbeno.zgunichooser.LocalStorage;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ChooseLocationActivity extends BaseChooseLocationActivity implements ChooseLocationView {
    @Inject
    ChooseLocationPresenter presenter;
    /**
     * Built in injectMembers; itemComponent is derived from it and used later in onCreate.
     */
    protected ChooseLocationComponent component;
    private ItemComponent itemComponent;
    ActivityChooseLocationBinding binding;
    /**
     * Copied from the CURRENT extra in onCreate; decides whether the current-location card may
     * come back when search focus clears.
     */
    private boolean showCurrentLocation = true;

    /**
     * Builds the launch intent. type is echoed back in every result, and showCurrentLocation is
     * read back in onCreate with a default of true.
     */
    public static Intent getIntent(Context context, String type, boolean showCurrentLocation) {

        Intent intent = new Intent(context, ChooseLocationActivity.class);

        intent.putExtra("TYPE", type);
        intent.putExtra("CURRENT", showCurrentLocation);


        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        binding = DataBindingUtil.setContentView(this, R.layout.activity_choose_location);


        // A missing CURRENT extra counts as true, so the card shows unless the caller opts out.
        showCurrentLocation = getIntent().getBooleanExtra("CURRENT", true);
        // The card is hidden when the caller opted out or when the App has no location yet, since
        // tapping it reads coordinates from that location.
        if (!showCurrentLocation) {
            binding.card.setVisibility(View.GONE);

        } else if (!isLocationNotNull()) {

            binding.card.setVisibility(View.GONE);
        }

        binding.pin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Result code 9999 carries no DATA, only TYPE, and is distinct from the 99213 code
                // used for every chosen place.
                setResult(9999, intent);
                intent.putExtra("TYPE", getIntent().getStringExtra("TYPE"));
                finish();
            }
        });


        binding.myLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.card.setVisibility(View.GONE);

                Intent intent = new Intent();
                // The label is the fixed text "Current Location". The constructor takes longitude
                // before latitude, and its last field is "lat,lon": latitude 16.8 and longitude
                // 96.15 give "16.8,96.15".
                intent.putExtra("DATA", new SearchResult("Current Location", getLocation().getLongitude(), getLocation(), getLocation().getLatitude(), "" + getLocation().getLatitude() + "," + getLocation().getLongitude()));

                intent.putExtra("TYPE", getIntent().getStringExtra("TYPE"));
                setResult(99213, intent);
                finish();
            }
        });

        // While the search field has focus, the card, the nearby list and the pin are all hidden;
        // onFocusCleared brings them back under its own conditions.
        binding.searchView.setOnFocusChangeListener(new FloatingSearchView.OnFocusChangeListener() {
            @Override
            public void onFocus() {
                hideCard();
                binding.nearbyContainer.setVisibility(View.GONE);
                hidePin();

            }

            @Override
            public void onFocusCleared() {
                showPin();

                // The pin always comes back, but the card and nearby list return only when a
                // location exists, the card only if the caller allowed it and the nearby list
                // only where it was loaded (not for "TO").
                if (isLocationNotNull()) {
                    // TYPE is dereferenced here, so callers are expected to supply it. "TO" never
                    // shows the nearby list, which matches onCreate never loading it for that
                    // type.
                    if (!getIntent().getStringExtra("TYPE").equals("TO")) {
                        binding.nearbyContainer.setVisibility(View.VISIBLE);
                    }

                    if (showCurrentLocation) {
                        showCard();
                    }
                } else {

                    hideCard();
                }
            }
        });

        binding.searchView.FBSuggestsetClickListener(new FacebookSuggestionsAdapter.Listener() {
            @Override
            public void onItemClicked(int adapterPosition) {
                // The suggestion is read back from the search view's Facebook adapter by position.
                // Its title fills both the name and the last SearchResult field, and its own
                // Location is passed alongside its coordinates.
                FacebookSuggestion facebookSuggestion = binding.searchView.getmFacebookAdapter().getItemAtPosition(adapterPosition);
                SearchResult data = new SearchResult(facebookSuggestion.getTitle(), facebookSuggestion.location.getLongitude(), facebookSuggestion.location, facebookSuggestion.location.getLatitude(), facebookSuggestion.title);
                // doSearchWorks is handed the chosen suggestion before the result is set and the
                // activity finishes.
                binding.searchView.doSearchWorks(facebookSuggestion);
                Intent intent = new Intent();

                intent.putExtra("DATA", data);
                intent.putExtra("TYPE", getIntent().getStringExtra("TYPE"));

                setResult(99213, intent);
                finish();
            }
        });
        binding.searchView.setOnSearchListener(new FloatingSearchView.OnSearchListener() {
            @Override
            public void onSuggestionClicked(SearchSuggestion searchSuggestion) {
                Intent intent = new Intent();

                // The cast relies on the shown suggestions coming from showSearchResults, which
                // swaps in SearchResult items.
                intent.putExtra("DATA", (SearchResult) searchSuggestion);
                intent.putExtra("TYPE", getIntent().getStringExtra("TYPE"));

                setResult(99213, intent);
                finish();
            }

            // Submitting the query does nothing; a result comes only from picking a suggestion.
            @Override
            public void onSearchAction(String currentQuery) {

            }
        });
        binding.searchView.setResult_typeFace(PresentationUtils.getTypeFace());
        binding.searchView.setOnQueryChangeListener(new FloatingSearchView.OnQueryChangeListener() {
            @Override
            public void onSearchTextChanged(String oldQuery, String newQuery) {


                // Clearing the text sends no request. Each non-empty change queries both the local
                // search and Facebook, and the answers come back through showSearchResults and
                // showSuggestion.
                if (newQuery.length() > 0) {
                    presenter.search(newQuery);
                    presenter.searchInFacebook(newQuery);
                }


            }
        });
        binding.searchView.setOnHomeActionClickListener(new FloatingSearchView.OnHomeActionClickListener() {
            @Override
            public void onHomeClicked() {

                // Finishes without calling setResult, so the caller receives no DATA or TYPE.
                finish();
            }
        });

        binding.searchView.setTypeFace(PresentationUtils.getTypeFace());


        // Relies on injectMembers having already built itemComponent. The presenter gets this view
        // before getNearByStops below, whose answer comes back through showItems.
        itemComponent.inject(this);
        presenter.setBaseView(this);


        if (isLocationNotNull()) {

            // Nearby stops are requested only when a location exists and TYPE is not "TO"; for
            // "TO" the list stays hidden.
            if (getIntent().getStringExtra("TYPE").equals("TO")) {
                binding.nearbyContainer.setVisibility(View.GONE);
            } else {
                presenter.getNearByStops(getLocation());
                binding.nearbyContainer.setVisibility(View.VISIBLE);
            }


        }


    }

    public void hidePin() {
        binding.pin.setVisibility(View.GONE);
    }

    public void showPin() {
        binding.pin.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSearchResults(List<SearchResult> results) {
        // The local matches are swapped in together with the App's best location.
        binding.searchView.swapSuggestions(results, ((App) getApplication()).getBestLocation());

    }

    public void hideCard() {
        binding.card.setVisibility(View.GONE);
    }


    public Location getLocation() {
        // The location held by the App may be null; isLocationNotNull wraps that check.
        return ((App) getApplication()).getLocation();
    }

    public void showCard() {
        binding.card.setVisibility(View.VISIBLE);
    }

    public boolean isLocationNotNull() {
        return getLocation() != null;
    }


    @Override
    public void showItems(final List<BusInfo> busInfos) {
        Typeface typeface = PresentationUtils.getTypeFace();
        binding.nearbyOne.setTypeface(typeface);
        binding.nearbyTwo.setTypeface(typeface);
        binding.nearbyThree.setTypeface(typeface);


        // An empty list hides the whole section. Otherwise row one is always filled, rows two and
        // three are filled for three or more entries, only row two for exactly two, and entries
        // past the third are ignored. Rows two and three are only made visible here, never hidden,
        // so with fewer entries they keep their earlier visibility.
        if (busInfos.size() == 0) {
            binding.nearbyContainer.setVisibility(View.GONE);
        } else {
            binding.nearbyContainer.setVisibility(View.VISIBLE);
            // Myanmar language uses getBusName through setMMText, otherwise the English name is
            // set directly; each click handler checks the language again at tap time.
            if (presenter.isMyanmarLanguage()) {
                PresentationUtils.setMMText(binding.nearbyOne, busInfos.get(0).getBusName());
            } else {
                binding.nearbyOne.setText(busInfos.get(0).getBusName_eng());
            }
            binding.nearbyOneContainer.setVisibility(View.VISIBLE);


            // busInfos is final, so every handler reads the same list when tapped later.
            binding.nearbyOneContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    if (presenter.isMyanmarLanguage()) {
                        // The Location passed has no coordinates set. The stop's coordinates
                        // travel in the separate lon and lat arguments, and its name fills both
                        // the name and the last field.
                        intent.putExtra("DATA", new SearchResult(busInfos.get(0).getBusName(), busInfos.get(0).getLon(), new Location(""), busInfos.get(0).getLat(), busInfos.get(0).getBusName()));
                    } else {
                        intent.putExtra("DATA", new SearchResult(busInfos.get(0).getBusName_eng(), busInfos.get(0).getLon(), new Location(""), busInfos.get(0).getLat(), busInfos.get(0).getBusName_eng()));
                    }

                    intent.putExtra("TYPE", getIntent().getStringExtra("TYPE"));
                    setResult(99213, intent);
                    finish();

                }
            });
            // Distance from the current location to the stop, turned into readable text by
            // humanizeMeters. onCreate requests nearby stops only when a location exists, so
            // getLocation() is expected to be non-null here.
            binding.nearbyOneMiles.setText(BaseUtils.humanizeMeters(BaseUtils.getLocationBetween(getLocation(), busInfos.get(0).getLat(), busInfos.get(0).getLon())));
            // Three or more entries fill rows two and three from indexes 1 and 2.
            if (busInfos.size() > 2) {


                if (presenter.isMyanmarLanguage()) {
                    PresentationUtils.setMMText(binding.nearbyTwo, busInfos.get(1).getBusName());
                    PresentationUtils.setMMText(binding.nearbyThree, busInfos.get(2).getBusName());
                } else {

                    binding.nearbyTwo.setText(busInfos.get(1).getBusName_eng());
                    binding.nearbyThree.setText(busInfos.get(2).getBusName_eng());
                }


                binding.nearbyThreeContainer.setVisibility(View.VISIBLE);

                binding.nearbyTwoContainer.setVisibility(View.VISIBLE);

                binding.nearbyTwoContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent();
                        if (presenter.isMyanmarLanguage()) {
                            intent.putExtra("DATA", new SearchResult(busInfos.get(1).getBusName(), busInfos.get(1).getLon(), new Location(""), busInfos.get(1).getLat(), busInfos.get(1).getBusName()));
                        } else {
                            intent.putExtra("DATA", new SearchResult(busInfos.get(1).getBusName_eng(), busInfos.get(1).getLon(), new Location(""), busInfos.get(1).getLat(), busInfos.get(1).getBusName_eng()));
                        }
                        intent.putExtra("TYPE", getIntent().getStringExtra("TYPE"));
                        setResult(99213, intent);
                        finish();

                    }
                });
                binding.nearbyThreeContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent();
                        if (presenter.isMyanmarLanguage()) {
                            intent.putExtra("DATA", new SearchResult(busInfos.get(2).getBusName(), busInfos.get(2).getLon(), new Location(""), busInfos.get(2).getLat(), busInfos.get(2).getBusName()));
                        } else {
                            intent.putExtra("DATA", new SearchResult(busInfos.get(2).getBusName_eng(), busInfos.get(2).getLon(), new Location(""), busInfos.get(2).getLat(), busInfos.get(2).getBusName_eng()));
                        }
                        intent.putExtra("TYPE", getIntent().getStringExtra("TYPE"));
                        setResult(99213, intent);
                        finish();

                    }
                });


                binding.nearbyTwoMiles.setText(BaseUtils.humanizeMeters(BaseUtils.getLocationBetween(getLocation(), busInfos.get(1).getLat(), busInfos.get(1).getLon())));
                binding.nearbyThreeMiles.setText(BaseUtils.humanizeMeters(BaseUtils.getLocationBetween(getLocation(), busInfos.get(2).getLat(), busInfos.get(2).getLon())));
            } else if (busInfos.size() > 1) {
                binding.nearbyTwoContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent();

                        if (presenter.isMyanmarLanguage()) {
                            intent.putExtra("DATA", new SearchResult(busInfos.get(1).getBusName(), busInfos.get(1).getLon(), new Location(""), busInfos.get(1).getLat(), busInfos.get(1).getBusName()));
                        } else {
                            intent.putExtra("DATA", new SearchResult(busInfos.get(1).getBusName_eng(), busInfos.get(1).getLon(), new Location(""), busInfos.get(1).getLat(), busInfos.get(1).getBusName_eng()));
                        }
                        intent.putExtra("TYPE", getIntent().getStringExtra("TYPE"));
                        setResult(99213, intent);
                        finish();

                    }
                });


                if (presenter.isMyanmarLanguage()) {
                    PresentationUtils.setMMText(binding.nearbyTwo, busInfos.get(1).getBusName());
                } else {

                    binding.nearbyTwo.setText(busInfos.get(1).getBusName_eng());
                }
                binding.nearbyTwoMiles.setText(BaseUtils.humanizeMeters(BaseUtils.getLocationBetween(getLocation(), busInfos.get(1).getLat(), busInfos.get(1).getLon())));
                binding.nearbyTwoContainer.setVisibility(View.VISIBLE);
            }


        }

    }

    @Override
    public void showSuggestion(List<Datum> data) {
        // Both branches build the same suggestion list and differ only in the flag passed to
        // setZg, which comes from LocalStorage.isZg(). Each Datum becomes a FacebookSuggestion
        // holding its name, its picture URL and a new Location that copies its latitude and
        // longitude.
        if (LocalStorage.isZg()) {
            binding.searchView.setZg(true);
            binding.searchView.setResult_typeFace(PresentationUtils.getTypeFace());
            List<FacebookSuggestion> list = new ArrayList<>();
            for (Datum d : data) {
                Location location = new Location("");
                location.setLatitude(d.getLocation().getLatitude());
                location.setLongitude(d.getLocation().getLongitude());

                list.add(new FacebookSuggestion(d.getName(), d.getPicture().getData().getUrl(), location));

            }
            // The list is swapped in together with the current location, which may be null.
            binding.searchView.swapFbResult(list, getLocation());


        } else {
            binding.searchView.setZg(false);
            binding.searchView.setResult_typeFace(PresentationUtils.getTypeFace());
            List<FacebookSuggestion> list = new ArrayList<>();

            for (Datum d : data) {
                Location location = new Location("");
                location.setLatitude(d.getLocation().getLatitude());
                location.setLongitude(d.getLocation().getLongitude());

                list.add(new FacebookSuggestion(d.getName(), d.getPicture().getData().getUrl(), location));

            }

            binding.searchView.swapFbResult(list, getLocation());

        }

    }

    @Override
    protected void onDestroy() {
        // presenter.onStop runs before super.onDestroy, while the activity is still intact.
        presenter.onStop();
        super.onDestroy();
    }

    @Override
    protected void injectMembers(HasActivitySubcomponentBuilders hasActivitySubcomponentBuilders) {
        // The builder is looked up by this activity's class and cast to
        // ChooseLocationComponent.Builder, and its module receives this activity.
        component = ((ChooseLocationComponent.Builder) hasActivitySubcomponentBuilders.getActivityComponentBuilder(ChooseLocationActivity.class))
                .activityModule(new ChooseLocationComponent.ChooseLocationModule(this)).build();

        // Fills the @Inject presenter field.
        component.injectMembers(this);

        // itemComponent is a subcomponent of component with a new ItemModule; onCreate uses it to
        // inject this activity a second time.
        itemComponent = component.itemComponent()
                .requestModule(new ItemModule()).build();
    }
}

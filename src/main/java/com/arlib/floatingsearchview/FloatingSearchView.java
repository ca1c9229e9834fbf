/*
 * Builds a search bar in code. The top row holds a home button, a single-line text field and, when
 * a menu resource is given, a menu button. Below it is a scrolling column with two result lists.
 * Text edits, focus changes, editor actions and row clicks become calls on the optional listeners,
 * each of which may be null. Focus on the field decides whether the lists are shown, and an
 * emptied field clears both lists. Callers fill the lists through swapSuggestions and
 * swapFbResult, while setSearchText and row clicks write text without reporting it as a typed
 * query.
 */
package com.arlib.floatingsearchview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.location.Location;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.arlib.floatingsearchview.suggestions.FacebookSuggestionsAdapter;
import com.arlib.floatingsearchview.suggestions.model.FacebookSuggestion;
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;
import com.arlib.floatingsearchview.util.RabbitDetector;
import com.velbeno.yangonmap.database.SearchResult;
import com.velbeno.yangonmap.utils.Rabbit;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The search bar: a home button, a text field and a menu button, with the local results and the
 * Facebook places listed below it while it has focus.
 */
public class FloatingSearchView extends LinearLayout {

    public interface OnQueryChangeListener {
        void onSearchTextChanged(String oldQuery, String newQuery);
    }

    public interface OnSearchListener {
        void onSuggestionClicked(SearchSuggestion searchSuggestion);

        void onSearchAction(String currentQuery);
    }

    public interface OnFocusChangeListener {
        void onFocus();

        void onFocusCleared();
    }

    public interface OnMenuItemClickListener {
        void onActionMenuItemSelected(MenuItem item);
    }

    public interface OnHomeActionClickListener {
        void onHomeClicked();
    }

    /**
     * The single text field; its watcher, focus listener and editor action listener drive the rest
     * of the view.
     */
    private final EditText query;
    private final RecyclerView suggestionList;
    private final RecyclerView facebookList;
    private final SuggestionsAdapter suggestionsAdapter = new SuggestionsAdapter();
    private final FacebookSuggestionsAdapter mFacebookAdapter = new FacebookSuggestionsAdapter();
    private OnQueryChangeListener queryChangeListener;
    private OnSearchListener searchListener;
    private OnFocusChangeListener focusChangeListener;
    private OnMenuItemClickListener menuItemClickListener;
    private OnHomeActionClickListener homeActionClickListener;
    /**
     * Last text seen by the watcher, passed as oldQuery on the next change. It is updated even
     * when reporting is skipped, so the next typed change is compared against the text actually
     * shown.
     */
    private String oldQuery = "";
    /**
     * True only inside setSearchText, so the watcher's call made during that setText skips the
     * query listener.
     */
    private boolean skipQueryChange;

    /**
     * The menu attribute is read once; 0 means it was not set, and then no menu button is added.
     */
    public FloatingSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FloatingSearchView);
        final int menu = a.getResourceId(R.styleable.FloatingSearchView_floatingSearch_menu, 0);
        a.recycle();

        LinearLayout bar = new LinearLayout(context);
        Button home = new Button(context);
        home.setText(R.string.search_home);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A home listener replaces the default action; without one the button only clears
                // focus, which hides the lists.
                if (homeActionClickListener != null) {
                    homeActionClickListener.onHomeClicked();
                } else {
                    clearSearchFocus();
                }
            }
        });
        bar.addView(home);

        query = new EditText(context);
        query.setSingleLine(true);
        query.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Width 0 with weight 1 lets the field take whatever width the buttons leave.
        bar.addView(query, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        if (menu != 0) {
            final Button menuButton = new Button(context);
            menuButton.setText(R.string.search_menu);
            menuButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A fresh popup is built and inflated from the menu resource on every click,
                    // so nothing carries over between openings.
                    PopupMenu popup = new PopupMenu(getContext(), menuButton);
                    popup.inflate(menu);
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            if (menuItemClickListener != null) {
                                menuItemClickListener.onActionMenuItemSelected(item);
                            }
                            // Returning true marks the click as handled even when no listener is
                            // set.
                            return true;
                        }
                    });
                    popup.show();
                }
            });
            bar.addView(menuButton);
        }
        addView(bar);

        // both lists scroll together in the room below the bar, every row laid out
        NestedScrollView scroll = new NestedScrollView(context);
        LinearLayout lists = new LinearLayout(context);
        lists.setOrientation(VERTICAL);
        scroll.addView(lists);
        addView(scroll);
        suggestionList = new RecyclerView(context);
        suggestionList.setLayoutManager(new LinearLayoutManager(context));
        suggestionList.setAdapter(suggestionsAdapter);
        lists.addView(suggestionList);
        facebookList = new RecyclerView(context);
        facebookList.setLayoutManager(new LinearLayoutManager(context));
        facebookList.setAdapter(mFacebookAdapter);
        lists.addView(facebookList);
        // The lists start hidden and appear only once the field gains focus.
        showLists(false);

        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String newQuery = s.toString();
                // An emptied field drops both lists' contents, whether the user deleted the text
                // or clearQuery or setSearchText set it.
                if (newQuery.isEmpty()) {
                    swapLists();
                }
                // Text set through setSearchText is not reported; typing and clearQuery are.
                if (!skipQueryChange && queryChangeListener != null) {
                    queryChangeListener.onSearchTextChanged(oldQuery, newQuery);
                }
                oldQuery = newQuery;
            }
        });
        query.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Visibility follows focus before the listener runs, so the listener sees the
                // lists already shown or hidden.
                showLists(hasFocus);
                if (focusChangeListener != null) {
                    if (hasFocus) {
                        focusChangeListener.onFocus();
                    } else {
                        focusChangeListener.onFocusCleared();
                    }
                }
            }
        });
        query.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Runs for any editor action id, not only the search action, and reports the text
                // before focus is cleared.
                if (searchListener != null) {
                    searchListener.onSearchAction(getQuery());
                }
                clearSearchFocus();
                return true;
            }
        });
    }

    private void showLists(boolean show) {
        suggestionList.setVisibility(show ? VISIBLE : GONE);
        facebookList.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Hides the soft keyboard for the field's window, then drops focus, which through the focus
     * listener hides both lists.
     */
    private void clearSearchFocus() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(query.getWindowToken(), 0);
        query.clearFocus();
    }

    public void setOnQueryChangeListener(OnQueryChangeListener listener) {
        this.queryChangeListener = listener;
    }

    public void setOnSearchListener(OnSearchListener listener) {
        this.searchListener = listener;
    }

    public void setOnFocusChangeListener(OnFocusChangeListener listener) {
        this.focusChangeListener = listener;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    public void setOnHomeActionClickListener(OnHomeActionClickListener listener) {
        this.homeActionClickListener = listener;
    }

    /**
     * Empties the field, which reports the empty query; an empty field lists nothing.
     */
    public void clearQuery() {
        query.setText("");
    }

    /**
     * Empties both lists; the local list also forgets its location.
     */
    private void swapLists() {
        suggestionsAdapter.swap(new ArrayList<SearchResult>(), null);
        mFacebookAdapter.swapData(new ArrayList<FacebookSuggestion>());
    }

    public String getQuery() {
        return query.getText().toString();
    }

    /**
     * Shows the text without reporting it as a new query.
     */
    public void setSearchText(CharSequence text) {
        // The flag is set and reset around setText because the text watcher runs inside that call.
        skipQueryChange = true;
        query.setText(text);
        skipQueryChange = false;
    }

    /**
     * Lists the local results with their distances from location, when it is known.
     */
    public void swapSuggestions(List<SearchResult> results, Location location) {
        suggestionsAdapter.swap(results, location);
    }

    public void swapFbResult(List<FacebookSuggestion> results, Location location) {
        mFacebookAdapter.swapData(results, location);
    }

    public FacebookSuggestionsAdapter getmFacebookAdapter() {
        return mFacebookAdapter;
    }

    public void FBSuggestsetClickListener(FacebookSuggestionsAdapter.Listener listener) {
        mFacebookAdapter.setListener(listener);
    }

    /**
     * A Facebook place was chosen: its name goes into the field and the lists close.
     */
    public void doSearchWorks(FacebookSuggestion suggestion) {
        // Goes through setSearchText so choosing a place is not reported as a typed query.
        setSearchText(suggestion.getTitle());
        clearSearchFocus();
    }

    public void setZg(boolean zg) {
        // For the local list the flag is read only at bind time, so rows already shown keep their
        // text until they are rebound.
        suggestionsAdapter.zawgyi = zg;
        mFacebookAdapter.setZawgyi(zg);
    }

    public void setTypeFace(Typeface typeface) {
        query.setTypeface(typeface);
    }

    public void setResult_typeFace(Typeface typeface) {
        // As with the zawgyi flag, the local list applies the typeface only when rows are bound.
        suggestionsAdapter.typeface = typeface;
        mFacebookAdapter.setTypeface(typeface);
    }

    private class SuggestionsAdapter extends RecyclerView.Adapter<SuggestionsAdapter.ViewHolder> {

        /**
         * Owned by the adapter: swap copies the given results in, so later changes to the caller's
         * list do not show until the next swap.
         */
        private final List<SearchResult> list = new ArrayList<>();
        /**
         * Point distances are measured from; null leaves the distance text blank.
         */
        private Location location;
        Typeface typeface;
        boolean zawgyi;

        void swap(List<SearchResult> results, Location location) {
            list.clear();
            list.addAll(results);
            this.location = location;
            notifyDataSetChanged();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final TextView text;
            final TextView miles;

            ViewHolder(View itemView) {
                super(itemView);
                // The shared row layout's image is hidden for local results.
                itemView.findViewById(R.id.result_img).setVisibility(GONE);
                text = itemView.findViewById(R.id.result_txt);
                miles = itemView.findViewById(R.id.miles_txt);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The text is set before focus is cleared, and the listener runs last,
                        // with the lists already hidden.
                        SearchResult result = list.get(getAdapterPosition());
                        setSearchText(result.getBody());
                        clearSearchFocus();
                        if (searchListener != null) {
                            searchListener.onSuggestionClicked(result);
                        }
                    }
                });
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Reuses the Facebook row layout, which holds result_img, result_txt and miles_txt.
            return new ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.facebook_suggestion_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            SearchResult result = list.get(position);
            // The typeface is applied only when one is set; otherwise a recycled row keeps
            // whatever it had.
            if (typeface != null) {
                holder.text.setTypeface(typeface);
            }
            String body = result.getBody();
            // When zawgyi is set and the detector reports Myanmar Unicode, the body is converted
            // with Rabbit.uni2zg for display; other text is shown as is.
            if (zawgyi && new RabbitDetector().isMyanmarUnicode(body)) {
                body = Rabbit.uni2zg(body);
            }
            holder.text.setText(body);
            if (location != null) {
                // A bare Location carries the result's coordinates. distanceTo gives metres, which
                // are divided by 1000 and formatted to at most two decimals: 1234.5 m gives 1.2345
                // and shows as 1.23km, and 500 m shows as 0.5km.
                Location place = new Location("");
                place.setLatitude(result.getLat());
                place.setLongitude(result.getLon());
                holder.miles.setText(new DecimalFormat("#.##").format(location.distanceTo(place) / 1000) + "km");
            } else {
                // Cleared so a recycled row does not keep an old distance.
                holder.miles.setText("");
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }
}

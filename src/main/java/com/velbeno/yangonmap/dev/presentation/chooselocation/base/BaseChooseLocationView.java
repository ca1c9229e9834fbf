/*
 * Declares the view callbacks for choose-location results: showSuggestion receives the Datum list
 * from a Facebook search, and showSearchResults receives database SearchResult rows.
 */
package com.velbeno.yangonmap.dev.presentation.chooselocation.base;

import com.velbeno.yangonmap.database.SearchResult;
import com.velbeno.yangonmap.dev.data.model.Datum;
import com.velbeno.yangonmap.dev.presentation.base.view.BaseView;

import java.util.List;

/**
 * Base Interface for Communication for View and Controller
 */

public interface BaseChooseLocationView extends BaseView {

    void showSuggestion(List<Datum> list);
    void showSearchResults(List<SearchResult> searchResults);
}

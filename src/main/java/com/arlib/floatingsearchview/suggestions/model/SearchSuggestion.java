package com.arlib.floatingsearchview.suggestions.model;

/**
 * An entry the search bar can list; getBody() is the text shown for it.
 */
public interface SearchSuggestion {

    String getBody();
}

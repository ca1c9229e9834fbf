/*
 * Declares what a direction screen must answer beyond BaseView: setting route endpoints, routing
 * again, and toggling the walk view and app bar.
 */
package com.velbeno.yangonmap.dev.presentation.map.direction.view;

import com.velbeno.yangonmap.database.SearchResult;
import com.velbeno.yangonmap.dev.presentation.base.view.BaseView;

public interface DirectionView extends BaseView {

    void doRoutes();

    void setFrom(SearchResult from);

    void setTo(SearchResult to);

    void showWalkView();

    void hideWalkView();

    void showAppBar();

    void reRoute();
}

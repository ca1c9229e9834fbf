/*
 * View contract that lets a splash presenter send the user on to maps or to navigation.
 */
package com.velbeno.yangonmap.dev.presentation.splashScreen.view;

import com.velbeno.yangonmap.dev.presentation.base.view.BaseView;

public interface SplashView extends BaseView {
    void navigateToMaps();
    void routeToNavigationActivity();
}

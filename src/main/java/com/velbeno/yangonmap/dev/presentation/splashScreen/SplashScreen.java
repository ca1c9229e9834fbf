/*
 * Startup activity that gates entry to the map. On each start it may first show a font chooser,
 * then checks runtime permissions and connectivity before handing off to its presenter. When
 * online, the presenter syncs and then calls navigateToMaps; when offline, navigateToMaps is
 * called directly. In both cases loadFiles runs, and its result triggers
 * routeToNavigationActivity, which starts the navigation screen and finishes this one.
 * Dependencies come from injectMembers, which builds a SplashScreenComponent whose module holds
 * this activity, and the injected fields are used from onCreate on.
 */
package com.velbeno.yangonmap.dev.presentation.splashScreen;

import android.content.Intent;
import android.os.Bundle;

import com.velbeno.yangonmap.R;
import com.velbeno.yangonmap.dev.Router;
import com.velbeno.yangonmap.dev.domain.di.component.HasActivitySubcomponentBuilders;
import com.velbeno.yangonmap.dev.domain.di.component.SplashScreenComponent;
import com.velbeno.yangonmap.dev.domain.di.permission.Permissions;
import com.velbeno.yangonmap.dev.presentation.base.activity.BaseActivity;
import com.velbeno.yangonmap.dev.presentation.splashScreen.presenter.SplashScreenPresenter;
import com.velbeno.yangonmap.dev.presentation.splashScreen.view.SplashView;
import com.velbeno.yangonmap.utils.CheckNetworkState;
import com.velbeno.zgunichooser.LocalStorage;
import com.velbeno.zgunichooser.ZgUniChooser;

import javax.inject.Inject;

public class SplashScreen extends BaseActivity implements SplashView {

    public static String DB_DELETED = "DD";
    @Inject
    public Permissions permissionsModule;
    @Inject
    public Router router;
    /**
     * Checked and set around the route in routeToNavigationActivity; while it is true, a call
     * there does nothing.
     */
    public boolean gone = false;
    @Inject
    SplashScreenPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        // Registers this activity as the presenter's view so that its callbacks, navigateToMaps
        // and routeToNavigationActivity, reach it; sync and loadFiles call getBaseView and depend
        // on this step.
        presenter.setBaseView(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void navigateToMaps() {
        presenter.loadFiles();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // When LocalStorage.currentFont() returns 0, the chooser dialog is shown first and the
        // permission and network checks run only after it is dismissed; otherwise the same checks
        // run at once.
        if (LocalStorage.currentFont() == 0){
            ZgUniChooser.showDialog(getSupportFragmentManager(), new ZgUniChooser.CallBack() {
                @Override
                public void onDialogDissmiss() {
                    if (!permissionsModule.hasPermissions()) {
                        // Requesting permissions ends this pass, and the flow resumes in
                        // onRequestPermissionsResult.
                        permissionsModule.requestPermissions();
                    } else {
                        if (CheckNetworkState.isOnline(SplashScreen.this)){
                            presenter.sync();
                        } else {
                            navigateToMaps();
                        }
                    }
                }
            });
        } else {
            if (!permissionsModule.hasPermissions()) {
                permissionsModule.requestPermissions();
            } else {
                if (CheckNetworkState.isOnline(SplashScreen.this)){
                    presenter.sync();
                } else {
                    navigateToMaps();
                }
            }
        }
            }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only answers to the request made with Permissions.REQUEST_CODE are handled. A refusal
        // finishes the activity instead of going on to sync or load.
        if (requestCode == Permissions.REQUEST_CODE) {
            if (permissionsModule.hasPermissions()) {
                if (CheckNetworkState.isOnline(SplashScreen.this)){
                    presenter.sync();
                } else {
                    navigateToMaps();
                }
            } else {
                finish();
            }
        }
    }


    @Override
    public void routeToNavigationActivity() {
        if (!gone) {
            gone = true;
            // Starts the intent built by the router, then finishes this activity so that Back does
            // not return to the splash screen.
            startActivity(router.routeToNavigation(this));
            gone = false;
            finish();
        }
    }


    @Override
    protected void injectMembers(HasActivitySubcomponentBuilders hasActivitySubcomponentBuilders) {
        // Looks up the subcomponent builder registered for this class and casts it; the cast
        // throws if a builder of another type is registered for SplashScreen.
        SplashScreenComponent.Builder builder = (SplashScreenComponent.Builder) hasActivitySubcomponentBuilders
                .getActivityComponentBuilder(SplashScreen.class);
        SplashScreenComponent.SplashScreenModule module = new SplashScreenComponent.SplashScreenModule(this);
        SplashScreenComponent splashScreenComponent =
                builder.activityModule(module).build();
        // Fills the injected fields permissionsModule, router and presenter.
        splashScreenComponent.injectMembers(this);
    }



}

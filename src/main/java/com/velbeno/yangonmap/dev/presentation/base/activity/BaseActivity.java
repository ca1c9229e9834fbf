/*
 * Base activity that, inside onCreate, first has its subclass inject dependencies from the
 * application's subcomponent builders, then initializes the Facebook SDK and creates a
 * CallbackManager. Activity results are forwarded to that manager, so getCallbackManager returns
 * null before onCreate has run.
 */
package com.velbeno.yangonmap.dev.presentation.base.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.velbeno.yangonmap.dev.App;
import com.velbeno.yangonmap.dev.domain.di.component.HasActivitySubcomponentBuilders;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;

/**
 * BaseActivity
 */

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * This activity as a Context, passed to App.get when injecting.
     */
    private Context context = this;
    CallbackManager callbackManager;

    protected void setupActivityComponent() {
        injectMembers(App.get(context));
    }

    protected abstract void injectMembers(HasActivitySubcomponentBuilders hasActivitySubcomponentBuilders);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActivityComponent();
        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
    }


    public CallbackManager getCallbackManager() {
        return callbackManager;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result reaches the Facebook callback manager after the default handling.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public Context context() {
        return context;
    }
}

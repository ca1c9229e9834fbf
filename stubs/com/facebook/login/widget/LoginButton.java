// Stand-in for the Facebook SDK's com.facebook.login.widget.LoginButton: a plain Button that
// signs the stand-in user in when clicked while signed out (sets the current AccessToken and
// calls the registered callback's onSuccess), and signs out when clicked while signed in.
//
// Settings (Java system properties):
//   facebook.user.id  the signed-in user's id (default "1000001")
// The user's name, answered by GraphRequest, is facebook.user.name (default "Test User").
package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

public class LoginButton extends Button {

    public static final String USER_ID_PROPERTY = "facebook.user.id";

    private FacebookCallback<LoginResult> callback;

    public LoginButton(Context context) {
        this(context, null);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        showState();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AccessToken.getCurrentAccessToken() != null) {
                    LoginManager.getInstance().logOut();
                    showState();
                } else {
                    logIn();
                }
            }
        });
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    private void logIn() {
        AccessToken.setCurrentAccessToken(new AccessToken(System.getProperty(USER_ID_PROPERTY, "1000001")));
        showState();
        if (callback != null) {
            callback.onSuccess(new LoginResult());
        }
    }

    private void showState() {
        setText(AccessToken.getCurrentAccessToken() == null ? "Log in with Facebook" : "Log out");
    }
}

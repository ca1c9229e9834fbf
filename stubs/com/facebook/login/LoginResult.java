// Stand-in for the Facebook SDK's com.facebook.login.LoginResult: what a successful login hands to
// its callback; the app reads the login from AccessToken.getCurrentAccessToken().
package com.facebook.login;

public class LoginResult {

    public LoginResult() {
    }
}

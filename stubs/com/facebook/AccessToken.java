// Stand-in for the Facebook SDK's com.facebook.AccessToken: the signed-in user's token, held for
// the process. There is none until the stand-in LoginButton signs in.
package com.facebook;

public final class AccessToken {

    private static volatile AccessToken current;

    private final String userId;

    public AccessToken(String userId) {
        this.userId = userId;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    /**
     * Sets the token of the signed-in user, or null when signed out.
     */
    public static void setCurrentAccessToken(AccessToken token) {
        current = token;
    }

    public String getUserId() {
        return userId;
    }
}

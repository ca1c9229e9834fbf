// Stand-in for Realm's io.realm.SyncUser. No server is contacted: login accepts any non-empty
// user name and password and makes that user the current one.
package io.realm;

public class SyncUser {

    private static volatile SyncUser current;

    private volatile boolean loggedIn = true;

    private SyncUser() {
    }

    public static SyncUser currentUser() {
        return current;
    }

    /**
     * Logs in at once (the caller runs it off the main thread, as it would a network call).
     *
     * @throws IllegalArgumentException when the user name or password is empty
     */
    public static SyncUser login(SyncCredentials credentials, String authenticationUrl) {
        if (credentials == null || isEmpty(credentials.username) || isEmpty(credentials.password)) {
            throw new IllegalArgumentException("Invalid credentials");
        }
        if (isEmpty(authenticationUrl)) {
            throw new IllegalArgumentException("An authentication URL is required");
        }
        SyncUser user = new SyncUser();
        current = user;
        return user;
    }

    public void logout() {
        loggedIn = false;
        if (current == this) {
            current = null;
        }
    }

    public boolean isValid() {
        return loggedIn;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}

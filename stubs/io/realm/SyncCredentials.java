// Stand-in for Realm's io.realm.SyncCredentials (user name and password for the event server).
package io.realm;

public class SyncCredentials {

    final String username;
    final String password;

    private SyncCredentials(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public static SyncCredentials usernamePassword(String username, String password) {
        return new SyncCredentials(username, password);
    }
}

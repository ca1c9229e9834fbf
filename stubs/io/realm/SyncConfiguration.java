// Stand-in for Realm's io.realm.SyncConfiguration. A synced realm is an in-process store shared by
// every SyncConfiguration with the same realm URL; it stands in for the event server, which is
// never contacted.
package io.realm;

public class SyncConfiguration extends RealmConfiguration {

    private SyncConfiguration(String url) {
        super("sync:" + url);
    }

    public static class Builder {

        private final String url;

        /**
         * @throws IllegalArgumentException when the user is missing or logged out, or the URL is
         *                                  missing
         */
        public Builder(SyncUser user, String url) {
            if (user == null || !user.isValid()) {
                throw new IllegalArgumentException("The user must be logged in");
            }
            if (url == null || url.isEmpty()) {
                throw new IllegalArgumentException("A realm URL is required");
            }
            this.url = url;
        }

        public SyncConfiguration build() {
            return new SyncConfiguration(url);
        }
    }
}

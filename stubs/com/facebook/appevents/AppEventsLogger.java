// Stand-in for the Facebook SDK's com.facebook.appevents.AppEventsLogger. App events go nowhere:
// activating the app only checks that the SDK was initialized.
package com.facebook.appevents;

import android.app.Application;

import com.facebook.FacebookSdk;

public class AppEventsLogger {

    private AppEventsLogger() {
    }

    /**
     * @throws IllegalStateException when FacebookSdk.sdkInitialize has not run
     */
    public static void activateApp(Application application) {
        if (!FacebookSdk.isInitialized()) {
            throw new IllegalStateException("The SDK has not been initialized, call FacebookSdk.sdkInitialize first");
        }
    }
}

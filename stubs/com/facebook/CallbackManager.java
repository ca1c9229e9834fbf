// Stand-in for the Facebook SDK's com.facebook.CallbackManager. The stand-in LoginButton signs in
// in place and calls its callback directly, so no activity result is ever a login result.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    /**
     * @return whether the result was a login result this manager handled (never, here)
     */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {

        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    return false;
                }
            };
        }
    }
}

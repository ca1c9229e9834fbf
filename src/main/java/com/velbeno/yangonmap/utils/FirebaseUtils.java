/*
 * Packs a search term into a new Bundle under the item_name key.
 */
package com.velbeno.yangonmap.utils;

import android.os.Bundle;

public class FirebaseUtils {
    public static Bundle getSearch(String name) {
        Bundle bundle = new Bundle();
        bundle.putString("item_name", name);
        return bundle;
    }
}

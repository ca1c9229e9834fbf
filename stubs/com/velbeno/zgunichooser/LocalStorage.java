// Stand-in for the font chooser library's com.velbeno.zgunichooser.LocalStorage: the chosen
// Myanmar font, kept in the SharedPreferences "zgunichooser" (key "font") of the context given to
// ZgUniChooser.init.
package com.velbeno.zgunichooser;

import android.content.Context;
import android.content.SharedPreferences;

public final class LocalStorage {

    private static final int NONE = 0;
    private static final int UNICODE = 1;
    private static final int ZAWGYI = 2;

    private static final String KEY_FONT = "font";

    private static volatile SharedPreferences preferences;

    private LocalStorage() {
    }

    static void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("zgunichooser", Context.MODE_PRIVATE);
    }

    /**
     * 0 before any choice, 1 Unicode, 2 Zawgyi.
     */
    public static int currentFont() {
        return preferences().getInt(KEY_FONT, NONE);
    }

    public static boolean isZg() {
        return currentFont() == ZAWGYI;
    }

    /**
     * Saves Zawgyi (true) or Unicode (false) as the chosen font.
     */
    public static void save(boolean zawgyi) {
        preferences().edit().putInt(KEY_FONT, zawgyi ? ZAWGYI : UNICODE).apply();
    }

    private static SharedPreferences preferences() {
        SharedPreferences p = preferences;
        if (p == null) {
            throw new IllegalStateException("Call ZgUniChooser.init(Context) first");
        }
        return p;
    }
}

/*
 * Static helpers for loading vector drawables and for choosing a typeface and text encoding from
 * the stored font setting. The value of LocalStorage.currentFont() is read again on every call.
 * When it is 2, the Zawgyi asset font is used and text goes through Rabbit.uni2zg; otherwise the
 * Pyidaungsu font and the unchanged text are used.
 */
package com.velbeno.yangonmap.dev.presentation;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.AppCompatDrawableManager;
import android.widget.TextView;

import com.velbeno.yangonmap.dev.App;
import com.velbeno.yangonmap.utils.Rabbit;
import com.velbeno.zgunichooser.LocalStorage;

public class PresentationUtils {

    public static Drawable getDrawableFromSVG(Context context, int drawable) {
        Drawable drawableOne = AppCompatDrawableManager.get().getDrawable(context, drawable);
        // Below API 21 the drawable is wrapped, and mutate() gives this instance its own state so
        // later changes do not spread to other drawables from the same resource.
        if (Build.VERSION.SDK_INT < 21) {
            drawableOne = DrawableCompat.wrap(drawableOne).mutate();
        }
        return drawableOne;
    }

    public static Typeface getTypeFace() {
        Typeface typeface;
        if (LocalStorage.currentFont() == 2) {
            // A new Typeface is created from assets on each call and never cached; App.context
            // must already be set.
            typeface = Typeface.createFromAsset(App.context.getAssets(), "fonts/zawgyi.ttf");
        } else {

            typeface = Typeface.createFromAsset(App.context.getAssets(), "fonts/pyidaungsu.ttf");
        }

        return typeface;
    }

    /**
     * Reads the view's current text, converts it when the font setting is 2, then writes it back.
     */
    public static void setMMText(TextView textView) {
        String name = textView.getText().toString();
        if (LocalStorage.currentFont() == 2) {
            String zawgyi = Rabbit.uni2zg(name);
            name = zawgyi;
        }
        textView.setText(name);
    }

    public static void setMMText(TextView textView, String name) {
        if (LocalStorage.currentFont() == 2) {
            String zawgyi = Rabbit.uni2zg(name);
            name = zawgyi;
        }
        textView.setText(name);
    }
}

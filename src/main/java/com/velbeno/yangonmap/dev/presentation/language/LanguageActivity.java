/*
 * Lets the user pick the map language from three buttons. Each click stores a code in the private
 * "SHARED" preferences under SETTINGS_LANGUAGE, posts a sticky MapLanguageChangedEvent through the
 * default EventBus and closes the screen, so any subscriber learns of the change. The Up arrow
 * returns to the parent screen without storing anything.
 */
package com.velbeno.yangonmap.dev.presentation.language;

import android.content.Context;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;

import com.velbeno.yangonmap.R;
import com.velbeno.yangonmap.databinding.ActivityLanguageBinding;
import com.velbeno.yangonmap.utils.MapLanguageChangedEvent;
import com.velbeno.zgunichooser.LocalStorage;

import org.greenrobot.eventbus.EventBus;

public class LanguageActivity extends AppCompatActivity {

    ActivityLanguageBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The action bar is used before setContentView; getSupportActionBar returns null, and this
        // line throws, if the theme supplies no action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Languages");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_language);
        final SharedPreferences mSharedPreferences = getApplicationContext().getSharedPreferences("SHARED", Context.MODE_PRIVATE);
        // All three listeners share this one editor; apply() updates the in-memory values at once
        // and writes to disk in the background.
        final SharedPreferences.Editor editor = mSharedPreferences.edit();
        binding.my.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "my" choice saves true to LocalStorage and "my_uni" saves false; the English
                // choice leaves that value as it is.
                LocalStorage.save(true);
                editor.putString("SETTINGS_LANGUAGE", "my");
                editor.apply();
                // Sticky, so a subscriber that registers after this activity has finished still
                // receives the latest event.
                EventBus.getDefault().postSticky(new MapLanguageChangedEvent());
                finish();
            }
        });

        binding.myUni.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalStorage.save(false);
                editor.putString("SETTINGS_LANGUAGE", "my_uni");
                editor.apply();
                EventBus.getDefault().postSticky(new MapLanguageChangedEvent());
                finish();
            }
        });
        binding.eng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putString("SETTINGS_LANGUAGE", "en");
                editor.apply();
                EventBus.getDefault().postSticky(new MapLanguageChangedEvent());
                finish();
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Goes to the parent activity declared for this one and consumes the click; other
                // items fall through to the superclass.
                NavUtils.navigateUpFromSameTask(this);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}

/*
 * Exercises event reporting, settings downloads, version-check failures, language switching and
 * the direction app bar under Robolectric, mostly by clicking views. Dialogs are found by fragment
 * tag through dialog and openDialog. Files sit under the ygnmap folder of external storage,
 * reached through storage, and stored values are read from the SHARED preferences through prefs.
 * Reported events are read back from the default Realm, and their map markers are counted by
 * description. reportEvents switches the JVM's default time zone to Asia/Yangon for one test and
 * restores it in finally, so later tests keep their zone.
 */
package com.velbeno.yangonmap;

import static com.velbeno.yangonmap.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.velbeno.yangonmap.dev.App;
import com.velbeno.yangonmap.dev.data.model.Event;
import com.velbeno.yangonmap.dev.presentation.choose_direction.DirectionActivity;
import com.velbeno.yangonmap.dev.presentation.language.LanguageActivity;
import com.velbeno.yangonmap.dev.presentation.navigation.NavigationActivity;
import com.velbeno.yangonmap.dev.presentation.settings.SettingsActivity;
import com.velbeno.zgunichooser.LocalStorage;

import io.realm.Realm;
import io.realm.SyncUser;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.oscim.layers.Layer;
import org.oscim.layers.marker.MarkerItem;
import org.oscim.layers.tile.vector.VectorTileLayer;
import org.oscim.tiling.source.mapfile.MapFileTileSource;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EventSettingsJobsTest {

    /**
     * An empty name gives the ygnmap folder itself, which versionCheckErrors uses to create it.
     */
    private static File storage(String name) {
        return new File(new File(Environment.getExternalStorageDirectory(), "ygnmap"), name);
    }

    /** The view of the dialog shown under the tag, once it is on screen. */
    private static View dialog(FragmentActivity activity, String tag) {
        // A fragment being removed counts as gone, so a dismissed dialog reads as null before its
        // transaction ends. getView is also null until the dialog's view exists, so callers wait
        // for non-null.
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
        return f == null || f.isRemoving() ? null : f.getView();
    }

    /**
     * Clicks the button, waits until the tagged dialog has a view and returns that view.
     */
    private static View openDialog(FragmentActivity activity, int button, String tag) {
        activity.findViewById(button).performClick();
        waitFor(() -> dialog(activity, tag) != null);
        return dialog(activity, tag);
    }

    /** The events of the synced event realm (the default one once logged in) since the given time. */
    private static List<Event> events(Date since) {
        // Only events dated after since are kept. They are copied into an ArrayList in findAll's
        // order, and then the instance is closed.
        Realm realm = Realm.getDefaultInstance();
        List<Event> events = new ArrayList<>(realm.where(Event.class).greaterThan("date", since).findAll());
        realm.close();
        return events;
    }

    private static long markers(NavigationActivity activity, String type) {
        // Counts marker items over all itemized layers whose description equals the type. Every
        // item is cast to MarkerItem.
        return MapJobsTest.itemized(activity).stream().flatMap(layer -> layer.getItemList().stream())
                .filter(item -> type.equals(((MarkerItem) item).description)).count();
    }

    private static SharedPreferences prefs() {
        // The app's SHARED preferences, where the tests read FB_NAME, DATE, the download version
        // keys and SETTINGS_LANGUAGE.
        return RuntimeEnvironment.getApplication().getSharedPreferences("SHARED", Context.MODE_PRIVATE);
    }

    /** On a device in Yangon, where a date's text does not parse back. */
    @Test
    public void reportEvents() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // TimeZone.setDefault is JVM-wide, so the old zone is restored in finally even when the
        // body fails.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Yangon"));
        try {
            reportEventsInYangon();
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    private void reportEventsInYangon() throws Exception {
        // Logs out so the first warning tap shows the login dialog.
        LoginManager.getInstance().logOut();
        NavigationActivity activity = AppDriver.start();
        // One second back, so every event stored during the test is dated after start.
        Date start = new Date(System.currentTimeMillis() - 1000);
        // the login dialog is closed before the profile arrives: nothing else opens
        openDialog(activity, R.id.warning, "FB").findViewById(R.id.faceboon_login_btn).performClick();
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("FB")).dismiss();
        // Runs the dismiss at once; the EVENT dialog must then be absent.
        activity.getSupportFragmentManager().executePendingTransactions();
        waitFor(() -> true);
        assertNull(dialog(activity, "EVENT"));
        LoginManager.getInstance().logOut();
        // not logged in: the login dialog, then the event dialog
        openDialog(activity, R.id.warning, "FB").findViewById(R.id.faceboon_login_btn).performClick();
        waitFor(() -> dialog(activity, "EVENT") != null);
        // The login stored the profile name under FB_NAME.
        assertEquals("Test User", prefs().getString("FB_NAME", null));
        // Parallel arrays: button i must submit event type i.
        int[] buttons = {R.id.traffic_low_fab, R.id.traffic_medium_fab, R.id.traffic_alot_fab, R.id.flood_low_fab,
                R.id.flood_medium_fab, R.id.flood_alot_fab, R.id.police_fab, R.id.accident_fab, R.id.map_error_fab};
        String[] types = {"traffic_low", "traffic_med", "traffic_high", "flood_low", "flood_med", "flood_high",
                "police", "accident", "map_error"};
        for (int i = 0; i < types.length; i++) {
            if (i > 0) {
                // the last report was six minutes ago
                prefs().edit().putString("DATE", String.valueOf(System.currentTimeMillis() - 360000)).commit();
                // From the second report on, the dialog is reopened, because each submission
                // closes it, as the loop's last wait checks.
                openDialog(activity, R.id.warning, "EVENT");
            }
            if (i == types.length - 1) {
                // the event-server login has lapsed: the dialog logs in again first
                SyncUser.currentUser().logout();
            }
            // Reset so the wait matches this submission's toast, not the previous one.
            ShadowToast.reset();
            dialog(activity, "EVENT").findViewById(buttons[i]).performClick();
            waitFor(() -> "Yahoo! Event was submitted".equals(ShadowToast.getTextOfLatestToast()));
            // Taking element i assumes events come back in the order they were submitted.
            Event event = events(start).get(i);
            assertEquals(types[i], event.realmGet$type());
            // Each event is placed at the device position AppDriver sets, Sule.
            assertEquals(AppDriver.SULE_LAT, event.realmGet$lat(), 1e-9);
            assertEquals(AppDriver.SULE_LON, event.realmGet$lon(), 1e-9);
            assertEquals("Test User", event.realmGet$name());
            assertEquals("1000001", event.realmGet$facebook_id());
            // Copied to an effectively final local because the lambda cannot capture the changing
            // i.
            String type = types[i];
            waitFor(() -> markers(activity, type) > 0 && dialog(activity, "EVENT") == null);
        }
        // a second report within five minutes is refused
        openDialog(activity, R.id.warning, "EVENT").findViewById(R.id.police_fab).performClick();
        // Refused at once with a toast, and no event is stored, so the count stays at the number
        // of types.
        assertEquals("Sorry Your Events are too frequent", ShadowToast.getTextOfLatestToast());
        assertEquals(types.length, events(start).size());
        // no known location
        LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // Clears both the shadow's last GPS fix and the App's cached location.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        ((App) activity.getApplication()).setLocation(null);
        activity.findViewById(R.id.warning).performClick();
        // With no position, the warning button shows the short location message and opens no
        // dialog.
        assertEquals("Sorry we can't detect your location.", ShadowToast.getTextOfLatestToast());
        // nor after a login
        LoginManager.getInstance().logOut();
        openDialog(activity, R.id.warning, "FB").findViewById(R.id.faceboon_login_btn).performClick();
        // After a login with no position, no event dialog follows and the toast adds a request to
        // open GPS.
        waitFor(() -> dialog(activity, "FB") == null);
        assertNull(dialog(activity, "EVENT"));
        assertEquals("Sorry we can't detect your location.Can you open GPS?", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settings() throws Exception {
        LoginManager.getInstance().logOut();
        NavigationActivity activity = AppDriver.start();
        // Kept so the test can later see that the map fragment was replaced.
        Fragment mapScreen = activity.getSupportFragmentManager().findFragmentById(R.id.content);
        ArrayList<View> menu = new ArrayList<>();
        // The menu button inside the search view is found by its text, Menu.
        activity.findViewById(R.id.floating_search_view).findViewsWithText(menu, "Menu", View.FIND_VIEWS_WITH_TEXT);
        menu.get(0).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's listener directly with the settings item, as a tap on that item would.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.action_settings));
        // The intent waitForStarted returns is used to build the settings screen.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, AppDriver.waitForStarted(activity)).setup().get();

        // Sets the mapservice.version property to 1; each download must then store 1 under its
        // key.
        System.setProperty("mapservice.version", "1");
        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Parallel arrays: row i must write files[i], store the version under keys[i] and post a
        // notification titled titles[i].
        int[] rows = {R.id.download_maps, R.id.download_search, R.id.download_routes};
        String[] keys = {"VERSION_CODES", "DB_CODES", "ROUTE_CODES"};
        String[] files = {"yangon.map", "yangon_townships.db", "yangon-gh/nodes"};
        String[] titles = {"Offline Maps", "Search Database", "Routing Database"};
        // Removes any earlier map file, so the first download has to write it again.
        storage("yangon.map").delete();
        for (int i = 0; i < rows.length; i++) {
            settings.findViewById(rows[i]).performClick();
            File file = storage(files[i]);
            String key = keys[i];
            waitFor(() -> "1".equals(prefs().getString(key, null)) && file.isFile());
            // All three downloads are read from notification id 10, so its title must match the
            // download just finished.
            Notification n = shadowOf(nm).getNotification(10);
            assertEquals(titles[i], n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        }
        // the new map is loaded: the map screen is redrawn
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.content) != mapScreen);

        // A second map download with version 1 already stored is refused as up to date.
        settings.findViewById(R.id.download_maps).performClick();
        waitFor(() -> ShadowToast.showedToast("Your Map is already up to date"));

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saves the active network, removes it to get the no-internet toast, then puts it back for
        // the login steps.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        settings.findViewById(R.id.download_routes).performClick();
        assertEquals("Sorry,No internet Connection", ShadowToast.getTextOfLatestToast());
        shadowOf(cm).setActiveNetworkInfo(online);

        TextView login = settings.findViewById(R.id.login_text);
        settings.findViewById(R.id.facebook_login).performClick();
        waitFor(() -> dialog(settings, "FB") != null);
        dialog(settings, "FB").findViewById(R.id.faceboon_login_btn).performClick();
        // Login changes the row text to the log_out string. A second tap logs out at once, setting
        // the text back to Log in and clearing the access token.
        waitFor(() -> login.getText().toString().equals(settings.getString(R.string.log_out)));
        settings.findViewById(R.id.facebook_login).performClick();
        assertEquals("Log in", login.getText().toString());
        assertNull(AccessToken.getCurrentAccessToken());
    }

    /** A version that is not a number, then a download that fails: each is told and a retry runs. */
    @Test
    public void versionCheckErrors() throws Exception {
        // Calls AppDriver.servers and device and builds the settings screen directly, without
        // starting the map screen.
        AppDriver.servers();
        AppDriver.device();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // A version that is not a number ends in the Error Occured toast.
        System.setProperty("mapservice.version", "x");
        settings.findViewById(R.id.download_maps).performClick();
        waitFor(() -> ShadowToast.showedToast("Error Occured"));

        System.setProperty("mapservice.version", "1");
        // Creates the storage folder and a ygnmap_tmp file in it before the search download.
        storage("").mkdirs();
        storage("ygnmap_tmp").createNewFile();
        ShadowToast.reset();
        settings.findViewById(R.id.download_search).performClick();
        waitFor(() -> ShadowToast.showedToast("Error Occured"));
        // The failed download also shows Download Error, never Already in progress, and stores no
        // DB_CODES value.
        assertTrue(ShadowToast.showedToast("Download Error"));
        assertFalse(ShadowToast.showedToast("Already in progress"));
        assertNull(prefs().getString("DB_CODES", null));
    }

    @Test
    public void language() throws Exception {
        NavigationActivity activity = AppDriver.start();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        String[] codes = {"my", "my_uni", "en"};
        int[] choices = {R.id.my, R.id.my_uni, R.id.eng};
        // Reads MapFileTileSource's private mPreferredLanguage by reflection to see which language
        // each tile source was given.
        Field language = MapFileTileSource.class.getDeclaredField("mPreferredLanguage");
        language.setAccessible(true);
        for (int i = 0; i < codes.length; i++) {
            // Captured each round so the wait can tell that the map fragment was replaced.
            Fragment before = activity.getSupportFragmentManager().findFragmentById(R.id.content);
            settings.findViewById(R.id.preferences).performClick();
            Activity chooser = Robolectric.buildActivity(LanguageActivity.class, AppDriver.waitForStarted(settings)).setup().get();
            // Picking a choice finishes the chooser and stores its code under SETTINGS_LANGUAGE.
            chooser.findViewById(choices[i]).performClick();
            assertTrue(chooser.isFinishing());
            assertEquals(codes[i], prefs().getString("SETTINGS_LANGUAGE", null));
            // Waits for a new map fragment whose map has more than ten layers before inspecting
            // them.
            waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.content) != before
                    && AppDriver.map(activity).layers().size() > 10);
            // Zawgyi: the Zawgyi map file is the one opened
            assertEquals(i == 0, LocalStorage.isZg());
            // Only the first choice, my, needs the yangon_zg.map file to exist.
            assertTrue(i > 0 || storage("yangon_zg.map").isFile());
            // Every vector tile layer's source must carry the code just chosen.
            for (Layer layer : AppDriver.map(activity).layers()) {
                if (layer instanceof VectorTileLayer) {
                    assertEquals(codes[i], language.get(((VectorTileLayer) layer).getTileSource()));
                }
            }
        }
        // Up: the language screen goes back to the settings, the settings to the map screen
        settings.findViewById(R.id.preferences).performClick();
        Activity chooser = Robolectric.buildActivity(LanguageActivity.class, AppDriver.waitForStarted(settings)).setup().get();
        // Up is handled on both screens, and their declared parents are the settings screen and
        // the navigation screen.
        assertTrue(shadowOf(chooser).clickMenuItem(android.R.id.home));
        assertEquals(SettingsActivity.class.getName(), NavUtils.getParentActivityName(chooser));
        assertTrue(shadowOf(settings).clickMenuItem(android.R.id.home));
        assertEquals(NavigationActivity.class.getName(), NavUtils.getParentActivityName(settings));
    }

    @Test
    public void directionAppBarSlidesIn() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Throws NameNotFoundException if DirectionActivity is not declared, which fails the test
        // before any layout runs.
        app.getPackageManager().getActivityInfo(new ComponentName(app, DirectionActivity.class), 0);
        // The empty string keeps the default configuration; each other entry is set as qualifiers
        // before the next activity is built.
        for (String qualifiers : new String[]{"", "land", "large", "w720dp"}) {
            if (!qualifiers.isEmpty()) {
                RuntimeEnvironment.setQualifiers(qualifiers);
            }
            ActivityController<DirectionActivity> controller = Robolectric.buildActivity(DirectionActivity.class).create();
            View bar = controller.get().findViewById(R.id.appbar);
            // After create alone the bar sits at translationY -200.
            assertEquals(-200f, bar.getTranslationY(), 0);
            controller.start().resume().visible();
            // Once the activity is resumed and visible, the bar slides to 0 and stays visible.
            waitFor(() -> bar.getTranslationY() == 0f);
            assertEquals(View.VISIBLE, bar.getVisibility());
        }
    }
}

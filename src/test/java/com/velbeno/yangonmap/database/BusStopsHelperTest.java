package com.velbeno.yangonmap.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;


import com.velbeno.yangonmap.dev.data.model.BusStop;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BusStopsHelperTest {

    @Test
    public void nearestStopsLieInTheBoxNearestFirst() {
        Application app = RuntimeEnvironment.getApplication();
        File file = app.getDatabasePath(BusStopContract.DATABASE_NAME);
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        db.execSQL("CREATE TABLE stop_list (stop_id TEXT, lat REAL, lng REAL)");
        db.execSQL("INSERT INTO stop_list VALUES ('far', 16.7900, 96.1600)");   // ~2 km away
        db.execSQL("INSERT INTO stop_list VALUES ('near', 16.7801, 96.1601)");  // ~15 m
        db.execSQL("INSERT INTO stop_list VALUES ('mid', 16.7830, 96.1600)");   // ~330 m
        db.setVersion(BusStopContract.DATABASE_VERSION);
        db.close();

        List<BusStop> stops = new BusStopsHelper(app).getNearestStops(16.78f, 96.16f);

        assertEquals(2, stops.size());
        assertEquals("near", stops.get(0).getBus_id());
        assertEquals("mid", stops.get(1).getBus_id());
        assertTrue(stops.get(0).distance < stops.get(1).distance);
    }
}

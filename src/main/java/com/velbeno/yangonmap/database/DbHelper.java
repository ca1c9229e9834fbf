/*
 * Searches a read-only map database for named ways and nodes whose name contains a key. search
 * opens the file that MapFile points to and runs the way query and then the node query through
 * queryTheData. That method appends rows into the shared results list via getDataFromCursor, and
 * the database is closed before returning. Each query keeps at most 12 rows, so a search yields up
 * to 24, ways first.
 */
package com.velbeno.yangonmap.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velbeno.yangonmap.Data.MapFile;

import java.util.ArrayList;
import java.util.List;

//database helper

public class DbHelper extends SQLiteOpenHelper {

    private MapFile mapFile;
    private Cursor cursor;
    private SQLiteDatabase myDataBase;

    /**
     * Created on the first search and cleared on each later one. Every call returns this same list
     * object, so an earlier result changes when search runs again.
     */
    private List<SearchResult> results = null;

    private final Context myContext;

    public DbHelper(Context context) {
        super(context, MapFile.DBFILE, null, 1);
        mapFile = new MapFile(context);
        this.myContext = context;
    }


    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }


    public void openDataBase() throws SQLException {
        //Open the database
        String myPath = mapFile.getMapDBFile();
        // Opens the file directly at the path MapFile gives, read-only, rather than through the
        // helper's own getReadableDatabase.
        myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);

    }

    //main search
    public List<SearchResult> search(String key) {
        // queryTheData reads myDataBase, so the database must be opened first.
        openDataBase();
        String way_query = "SELECT way_tags.value,lat,lon,township FROM way_tags\n" +
                "INNER JOIN way_nodes\n" +
                "ON way_tags.way_id = way_nodes.way_id\n" +
                "INNER JOIN nodes\n" +
                "ON nodes.id = way_nodes.node_id\n" +
                "WHERE (key = 'name' OR key = 'name:my' OR key = 'name:en') AND value like ?\n" +
                "GROUP BY township,value\n" +
                "ORDER BY value ASC\n" +
                "LIMIT 12";


        String node_query = "SELECT node_tags.value,lat,lon,township FROM node_tags\n" +
                "INNER JOIN nodes\n" +
                "ON nodes.id = node_tags.node_id\n" +
                "WHERE (key = 'name' OR key = 'name:my' OR key = 'name:en') AND value like ?\n" +
                "GROUP BY township,value\n" +
                "ORDER BY value ASC\n" +
                "LIMIT 12";


        if (results == null) {
            results = new ArrayList<>();
        } else {
            results.clear();
        }
        // Both queries share this one bound argument. The % wildcards make it a substring match,
        // so "park" also matches "Park Road".
        String args[] = {"%" + key + "%"};

        queryTheData(way_query, args, SearchResult.TABLE.way);   //query for way table
        queryTheData(node_query, args, SearchResult.TABLE.node); //query for node table
        myDataBase.close();
        close();
        return results;
    }

    //raw query (none of sql injection)
    private void queryTheData(String q, String arg[], SearchResult.TABLE tbType) {
        cursor = myDataBase.rawQuery(q, arg);
        if (cursor.moveToFirst()) {
            do {
                results.add(getDataFromCursor(cursor, tbType));
            } while (cursor.moveToNext());
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }


    }

    private SearchResult getDataFromCursor(Cursor cursor, SearchResult.TABLE tbType) {
        SearchResult res = new SearchResult();
        // Positions 0 to 3 follow the SELECT order value, lat, lon, township, which both queries
        // share.
        res.name = cursor.getString(0);
        res.lat = cursor.getDouble(1);
        res.lon = cursor.getDouble(2);
        res.type = tbType;
        res.township = cursor.getString(3);
        return res;
    }


}

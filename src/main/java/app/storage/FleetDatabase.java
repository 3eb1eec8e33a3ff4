/*
 * SQLite helper holding the fleet cache tables (messages, calls and unsent data), which all share
 * one writable connection. Opening the database in the constructor first runs onCreate or
 * onUpgrade, which create the tables and migrate the calls table between schema versions.
 */
package app.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Pair;

import com.pelrilio.torreren.model.entities.incidents.Call;
import com.pelrilio.torreren.model.entities.incidents.Incident;

import app.cache.tables.CacheTable;
import app.cache.tables.CallCache;
import app.cache.tables.MessageCache;
import app.cache.tables.OdometerListToken;
import app.cache.tables.TimestampListToken;
import app.cache.tables.UnsentDataCache;

import java.util.LinkedList;

public class FleetDatabase extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "fleet.storage.db";
    private static final int DATABASE_VERSION = 5;

    public SQLiteDatabase database;
    public MessageCache messageCache = new MessageCache();
    public CallCache callCache = new CallCache();
    public UnsentDataCache pendingTable = new UnsentDataCache();

    public FleetDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

        // This call may run onCreate or onUpgrade before the cache tables get their db field
        // below, which is why onUpgrade assigns it itself.
        database = getWritableDatabase();
        messageCache.db = database;
        callCache.db = database;
        pendingTable.db = database;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        messageCache.createTable(db);
        callCache.createTable(db);
        pendingTable.createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        messageCache.db = db;
        callCache.db = db;
        pendingTable.db = db;

        // Version 1 gets a fresh calls table with no migration, versions 2 and 3 have their calls
        // rewritten, and version 4 skips both. For example, upgrading from 3 migrates the calls
        // and then, through the separate check below, adds the unsent table.
        if (oldVersion < 2) {
            callCache.createTable(db);
        }
        else if (oldVersion < 4) {
            LinkedList<Pair<String, Call>> calls;

            synchronized (callCache) {
                calls = new LinkedList<>();
                Cursor cursor = callCache.db.query("calls", null, null, null, null, null, null);
                // Rows are read fully into memory before the table is dropped. An empty table
                // leaves the cursor after the last row, so the loop does nothing. Columns 0, 1, 2
                // and 5 hold the user name and the JSON for incident, timestamps and mileages.
                cursor.moveToFirst();

                while (!cursor.isAfterLast()) {
                    String incidentStr = cursor.getString(1);
                    String timestampsStr = cursor.getString(2);
                    String mileagesStr = cursor.getString(5);
                    LinkedList timestamps;
                    LinkedList mileages;
                    String userName = cursor.getString(0);
                    Call call = new Call();

                    Incident incident = CacheTable.gson.fromJson(incidentStr, Incident.class);
                    call.setIncident(incident);

                    timestamps = (LinkedList) CacheTable.gson.fromJson(timestampsStr, new TimestampListToken(callCache).getType());
                    call.addTimestamps(timestamps);

                    mileages = (LinkedList) CacheTable.gson.fromJson(mileagesStr, new OdometerListToken(callCache).getType());
                    call.addMileages(mileages);

                    calls.add(new Pair(userName, call));
                    cursor.moveToNext();
                }

                cursor.close();
            }

            // Dropping and recreating the table gives the current schema, and each saved call is
            // then written back through saveCall.
            db.execSQL("DROP TABLE calls");
            callCache.createTable(db);
            for (Pair<String, Call> entry : calls) {
                callCache.saveCall(entry.second, entry.first, null);
            }
        }

        // Any version below 5 lacks the unsent table.
        if (oldVersion < 5) {
            pendingTable.createTable(db);
        }
    }
}

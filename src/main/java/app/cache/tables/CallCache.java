/*
 * Stores one dispatched call per row in an fts3 table, keeping the incident, its timestamps and
 * its odometer entries as Gson JSON text alongside the incident id. saveCall serializes a Call and
 * updates or inserts by incident id, findCall reads a row back for a user key and rebuilds the
 * Call, and deleteExpired drops rows not saved within the last day of server time. All public
 * methods synchronize on the instance and use the inherited db field, which ensureOpen can
 * replace.
 */
package app.cache.tables;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrilio.torreren.model.entities.incidents.Call;
import com.pelrilio.torreren.model.entities.incidents.Incident;
import com.pelrilio.torreren.model.entities.misc.OdometerEntry;
import com.pelrilio.torreren.model.entities.misc.Timestamp;

import java.util.LinkedList;

import app.util2.ServerClock;

public class CallCache extends CacheTable {

    /**
     * This order fixes the cursor indices read in findCall: incident 1, timestamps 2, mileages 5.
     */
    public String[][] columns = new String[][]{  {"username"}, {"incident"}, {"timestamps"},  {"dispatched_timestamp"}, {"incident_id"}, {"mileages"}, {"updated_db_timestamp"}  };

    @Override
    public String[][] getColumns() {
        return columns;
    }

    @Override
    public boolean isVirtualTable() {
        return true;
    }

    @Override
    public String getTableName() {
        return "calls";
    }

    public synchronized void deleteExpired() {
        long now = ServerClock.instance.now();
        // 86,400,000 ms, which still fits in an int before it is widened for the subtraction.
        long yesterday = now - 1000*60*60*24; //24 hours
        // Measures age from the save time that saveCall writes, not from the dispatch time.
        String whereClause = "updated_db_timestamp < " + yesterday;
        db.delete("calls",whereClause,null);
    }

    /**
     * Reopens the database at the same path when it has been closed, so the next query can run.
     */
    public synchronized void ensureOpen() {
        if (!db.isOpen()) {
            db = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        }
    }

    public synchronized Call findCall(String userName, String companyName, int incidentId) {
        String whereClause = "username = ? AND incident_id = " + incidentId;
        // The user key is bound as an argument, while the incident id is concatenated in as a
        // number.
        Cursor cursor = db.query(getTableName(), null, whereClause, new String[]{userKey(userName,companyName)}, null, null, null);

        cursor.moveToFirst();
        while ( !cursor.isAfterLast() ) {
            String incidentJson = cursor.getString(1);
            Call call = new Call();
            Incident incident = gson.fromJson(incidentJson, Incident.class);
            call.setIncident(incident);
            // Rechecks the id parsed from the stored JSON and skips rows whose incident is missing
            // or carries another id.
            if (call.getIncident() != null && call.getIncident().getId() == incidentId) {
                String timestampsJson = cursor.getString(2);
                LinkedList<Timestamp> timestamps = gson.fromJson(timestampsJson, new TypeToken<LinkedList<Timestamp>>() { }.getType());
                call.addTimestamps(timestamps);

                String mileagesJson = cursor.getString(5);
                LinkedList<OdometerEntry> mielages = gson.fromJson(mileagesJson, new TypeToken<LinkedList<OdometerEntry>>() {
                }.getType());
                call.addMileages(mielages);

                // The cursor is closed on both the match path and the fall-through path; null
                // means no row matched.
                cursor.close();
                return call;
            }
            cursor.moveToNext();
        }
        cursor.close();

        return null;
    }

    public synchronized void saveCall(Call call, String userName, String companyName) {
        Gson gson = new Gson();
        ContentValues initialValues = new ContentValues();

        String incidentJson = gson.toJson(call.getIncident());
        String timestampsJson = gson.toJson(call.getTimestamps(), new TypeToken<LinkedList<Timestamp>>() {
        }.getType());
        String mileagesJson = gson.toJson(call.getOdometerEntries(), new TypeToken<LinkedList<OdometerEntry>>() {
        }.getType());
        // Uses the first timestamp with a positive time; if none is positive it ends holding the
        // last time seen, and stays 0 for an empty list, e.g. times 0, 0, 1500, 2000 give 1500.
        long dispatchedTimestamp = 0;
        if (call.getTimestamps().size() > 0) {
            for (Timestamp temp : call.getTimestamps()) {
                long tempTimestamp = temp.getTime();
                dispatchedTimestamp = tempTimestamp;
                if (tempTimestamp > 0) {
                    break;
                }
            }
        }

        // With a null companyName the bare user name is stored rather than the userKey form.
        if (companyName == null) initialValues.put("username", userName);
        else initialValues.put("username", userKey(userName, companyName));

        initialValues.put("incident", incidentJson);
        initialValues.put("timestamps", timestampsJson);
        initialValues.put("dispatched_timestamp", dispatchedTimestamp);
        initialValues.put("incident_id", call.getIncident().getId());
        initialValues.put("mileages", mileagesJson);
        // Every save refreshes the row's age, so deleteExpired measures from the latest save.
        initialValues.put("updated_db_timestamp", ServerClock.instance.now());

        // update returns the count of rows it changed, matched on incident id alone; a new row is
        // inserted only when none matched, so repeated saves of one incident rewrite its row
        // instead of adding another.
        long rowId = db.update(getTableName(), initialValues, "incident_id = " + call.getIncident().getId(),null);
        if (rowId < 1) {
            db.insert(getTableName(), null, initialValues);
        }
    }

}

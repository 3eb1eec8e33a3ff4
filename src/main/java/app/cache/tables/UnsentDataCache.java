/*
 * Keeps outgoing payloads in a regular table with an autoincrement _id, a url and a JSON body.
 * findUnsent reads them back in batches of at most ten, skipping rows the caller lists as already
 * sent, and wraps each one as an UnsentRow.
 */
package app.cache.tables;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import app.util.TextBuilder;

public class UnsentDataCache extends CacheTable {


    /**
     * Each row gives a name and a type, which createTable requires for regular tables.
     */
    public String[][] columns = new String[][]{  {"url", "STRING"}, {"dataJson", "STRING"} };

    @Override
    public String[][] getColumns() {
        return columns;
    }

    @Override
    public boolean isVirtualTable() {
        return false;
    }

    @Override
    public String getTableName() {
        return "unsentData";
    }

    public static class UnsentRow {
        public long rowId;
        public String url;
        public String dataJson;

        public UnsentRow(long rowId, String url, String dataJson) {
            this.rowId = rowId;
            this.url = url;
            this.dataJson = dataJson;
        }

        /**
         * Equality compares rowId only, so list lookups match rows by id whatever their url or
         * payload.
         */
        @Override
        public boolean equals(Object o) {
            if (o instanceof UnsentRow) {
                return this.rowId == ((UnsentRow)o).rowId;
            } else {
                return false;
            }
        }
    }

    public List<UnsentRow> findUnsent(List<UnsentRow> sentDatas) {
        ArrayList<UnsentRow> list = new ArrayList<UnsentRow>();
        String query;
        // A null or empty list selects from all rows.
        if (sentDatas == null || sentDatas.isEmpty()) {
            query = "SELECT * FROM unsentData";
        } else {
            boolean found = false;
            query = "SELECT * FROM unsentData WHERE ";
            for (UnsentRow unsentRow : sentDatas) {
                if (found) query = TextBuilder.concat(query, " AND ");
                else found = true;
                // Each listed row adds one exclusion, e.g. ids 3 and 7 give SELECT * FROM
                // unsentData WHERE _id != 3 AND _id != 7 LIMIT 10.
                query = TextBuilder.builderWith(query, "_id != ").append(unsentRow.rowId).toString();
            }
        }
        query = TextBuilder.concat(query, " LIMIT 10");

        Cursor cursor = db.rawQuery(query, null);

        // moveToFirst returns false on an empty result, leaving the list empty.
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                list.add(new UnsentRow(cursor.getLong(cursor.getColumnIndex("_id")),cursor.getString(cursor.getColumnIndex("url")),cursor.getString(cursor.getColumnIndex("dataJson"))) );
                cursor.moveToNext();
            }
        }
        cursor.close();

        return list;
    }

}

/*
 * Base for the cache's SQLite tables. Each subclass supplies a table name, its column rows and
 * whether the table is an fts3 virtual table, and createTable turns these into one CREATE
 * statement. Subclasses run their queries through the shared db field and share one Gson instance
 * for their JSON columns.
 */
package app.cache.tables;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.google.gson.Gson;

import app.util.TextBuilder;

public abstract class CacheTable {

    abstract public boolean isVirtualTable();
    abstract public String getTableName();
    /**
     * Each row holds a column name at index 0; only regular tables read a type at index 1.
     */
    abstract public String[][] getColumns();

    /**
     * Subclass queries use this field; createTable runs on its parameter instead.
     */
    public SQLiteDatabase db;
    static public Gson gson = new Gson();

    public void createTable(SQLiteDatabase db) {
        String sql = "";
        if (isVirtualTable()) {
            String tableName = getTableName();
            String[][] columns = getColumns();
            // With a null name or no columns the statement is never built.
            if (tableName != null && columns != null && columns.length >= 1) {
                // Virtual tables list only the name at index 0 of each row, e.g. calls gives
                // CREATE VIRTUAL TABLE calls USING fts3(username, incident, timestamps, ...).
                sql = TextBuilder.concat("CREATE VIRTUAL TABLE ", tableName, " USING fts3(");
                for (int i=0; i<columns.length; i++) {
                    if (i != 0) sql = TextBuilder.concat(sql,", ");
                    sql = TextBuilder.builder(sql).append(columns[i][0]).toString();
                }
                sql = TextBuilder.concat(sql,")");
            }
        } else {
            String tableName = getTableName();
            String[][] columns = getColumns();
            if (tableName != null) {
                // Regular tables always start with an autoincrement _id key ahead of the declared
                // columns.
                sql = TextBuilder.builder("create table ").append(getTableName()).append("(").append(BaseColumns._ID).append(" integer primary key autoincrement").toString();
                if (columns == null || columns.length < 1) {
                    sql = TextBuilder.concat(sql, ");");
                } else {
                    for (int i=0; i<columns.length; i++) {
                        // Rows that don't hold exactly a name and a type are skipped; unsentData
                        // yields create table unsentData(_id integer primary key autoincrement,
                        // url STRING, dataJson STRING);.
                        if (columns[i].length == 2) {
                            sql = TextBuilder.builderWith(sql, ", ").append(columns[i][0]).append(" ").append(columns[i][1]).toString();
                        }
                    }
                    sql = TextBuilder.concat(sql, ");");
                }
            }
        }
        db.execSQL(sql);
    }

    /**
     * Takes index 0 of each column row in declared order; MessageCache passes this list to its
     * query, so cursor positions follow the column array.
     */
    public String[] getColumnNames() {
        String[] names = new String[getColumns().length];
        for (int i=0; i<getColumns().length; i++) {
            names[i] = getColumns()[i][0];
        }
        return names;
    }

    /**
     * Builds the value stored in the username column, e.g. company C and user U give comp:
     * C.user:U.
     */
    public String userKey(String userName, String companyName) {
        return "comp: " + companyName + ".user:" + userName;
    }

}

package sqlite;

import android.database.sqlite.SQLiteOpenHelper;

/**
 * Stand-in for androidx sqlite's open helper as Room uses it: getWritableDatabase() opens (once)
 * the writable database of the platform helper it wraps.
 */
public final class OpenHelper {
    public final SQLiteOpenHelper helper;
    public FrameworkSQLiteDatabase database;

    public OpenHelper(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    public synchronized FrameworkSQLiteDatabase getWritableDatabase() {
        // Wraps once, so a closed and reopened platform database is never picked up.
        if (database == null) {
            database = new FrameworkSQLiteDatabase(helper.getWritableDatabase());
        }
        return database;
    }
}

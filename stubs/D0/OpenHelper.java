package D0;

import android.database.sqlite.SQLiteOpenHelper;

/**
 * Stand-in for androidx sqlite's open helper as Room uses it: g() opens (once) the writable
 * database of the platform helper it wraps.
 */
public final class OpenHelper {
    public final SQLiteOpenHelper helper;
    public b_2 database;

    public OpenHelper(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    public synchronized b_2 g() {
        if (database == null) {
            database = new b_2(helper.getWritableDatabase());
        }
        return database;
    }
}

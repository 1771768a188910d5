package x0;

import android.database.sqlite.SQLiteDatabase;

import androidx.arch.core.internal.SafeIterableMap;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for Room's invalidation tracker (InvalidationTracker): its database (c), the
 * pending-refresh flag (d), the statement that clears the handled rows of the modification log (f,
 * made on first use) and its observers (h, in arch-core's SafeIterableMap, as Room keeps them).
 */
public class c_2 {
    public final f_2 c;
    public final AtomicBoolean d = new AtomicBoolean(false);
    public D0.Statement f;
    public final SafeIterableMap h = new SafeIterableMap();

    public c_2(f_2 database) {
        this.c = database;
    }

    /** False while the database is closed; otherwise makes sure the modification log exists. */
    public boolean a() {
        SQLiteDatabase database = (SQLiteDatabase) c.c.g().k;
        if (!database.isOpen()) {
            return false;
        }
        if (f == null) {
            database.execSQL("CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)");
            f = new D0.Statement(database.compileStatement("UPDATE room_table_modification_log SET invalidated = 0 WHERE invalidated = 1"));
        }
        return true;
    }
}

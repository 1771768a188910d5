package room;

import android.database.sqlite.SQLiteDatabase;

import androidx.arch.core.internal.SafeIterableMap;

import java.util.concurrent.atomic.AtomicBoolean;

import sqlite.Statement;

/**
 * Stand-in for Room's invalidation tracker (InvalidationTracker): its database, the
 * pending-refresh flag, the statement that clears the handled rows of the modification log (made
 * on first use) and its observers (in arch-core's SafeIterableMap, as Room keeps them).
 */
public class InvalidationTracker {
    public final RoomDatabase database;
    public final AtomicBoolean pendingRefresh = new AtomicBoolean(false);
    public Statement cleanupStatement;
    public final SafeIterableMap observerMap = new SafeIterableMap();

    public InvalidationTracker(RoomDatabase database) {
        this.database = database;
    }

    /** False while the database is closed; otherwise makes sure the modification log exists. */
    public boolean ensureInitialization() {
        SQLiteDatabase database = (SQLiteDatabase) this.database.openHelper.getWritableDatabase().database;
        if (!database.isOpen()) {
            return false;
        }
        if (cleanupStatement == null) {
            database.execSQL("CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)");
            cleanupStatement = new Statement(database.compileStatement("UPDATE room_table_modification_log SET invalidated = 0 WHERE invalidated = 1"));
        }
        return true;
    }
}

package room;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.locks.ReentrantReadWriteLock;

import sqlite.OpenHelper;
import sqlite.SimpleSQLiteQuery;

/**
 * Stand-in for Room's database (RoomDatabase): its close lock, its open helper, whether
 * write-ahead logging is on, and query(query), which runs a query.
 */
public class RoomDatabase {
    public final ReentrantReadWriteLock closeLock = new ReentrantReadWriteLock();
    public final OpenHelper openHelper;
    public boolean writeAheadLogging;

    public RoomDatabase(OpenHelper openHelper) {
        this.openHelper = openHelper;
    }

    /**
     * Runs on any thread; Room's query refuses the main thread unless allowed.
     */
    public Cursor query(SimpleSQLiteQuery query) {
        return ((SQLiteDatabase) openHelper.getWritableDatabase().database).rawQuery(query.sql, null);
    }
}

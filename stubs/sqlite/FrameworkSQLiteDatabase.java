package sqlite;

import android.database.sqlite.SQLiteDatabase;

/**
 * Stand-in for androidx sqlite's framework database wrapper (FrameworkSQLiteDatabase): database is
 * the platform database; beginTransaction(), setTransactionSuccessful() and endTransaction() act on
 * it.
 */
public final class FrameworkSQLiteDatabase {
    public final Object database;

    public FrameworkSQLiteDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    public void beginTransaction() {
        ((SQLiteDatabase) database).beginTransaction();
    }

    public void setTransactionSuccessful() {
        ((SQLiteDatabase) database).setTransactionSuccessful();
    }

    public void endTransaction() {
        ((SQLiteDatabase) database).endTransaction();
    }
}

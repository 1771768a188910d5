package D0;

import android.database.sqlite.SQLiteDatabase;

/**
 * Stand-in for androidx sqlite's framework database wrapper (FrameworkSQLiteDatabase): k is the
 * platform database; a(), k() and f() begin, mark successful and end a transaction on it.
 */
public final class b_2 {
    public final Object k;

    public b_2(SQLiteDatabase database) {
        this.k = database;
    }

    public void a() {
        ((SQLiteDatabase) k).beginTransaction();
    }

    public void k() {
        ((SQLiteDatabase) k).setTransactionSuccessful();
    }

    public void f() {
        ((SQLiteDatabase) k).endTransaction();
    }
}

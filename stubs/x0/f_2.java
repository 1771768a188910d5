package x0;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Stand-in for Room's database (RoomDatabase): its close lock (h), its open helper (c), whether
 * write-ahead logging is on (f), and g(query), which runs a query.
 */
public class f_2 {
    public final ReentrantReadWriteLock h = new ReentrantReadWriteLock();
    public final D0.OpenHelper c;
    public boolean f;

    public f_2(D0.OpenHelper openHelper) {
        this.c = openHelper;
    }

    public Cursor g(C0.a_2 query) {
        return ((SQLiteDatabase) c.g().k).rawQuery(query.a, null);
    }
}

package sqlite;

import android.database.sqlite.SQLiteStatement;

/**
 * Stand-in for androidx sqlite's compiled statement: executeUpdateDelete() runs it as an update or
 * delete and gives the number of rows it changed.
 */
public final class Statement {
    public final SQLiteStatement statement;

    public Statement(SQLiteStatement statement) {
        this.statement = statement;
    }

    public int executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }
}

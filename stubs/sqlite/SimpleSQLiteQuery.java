package sqlite;

/**
 * Stand-in for androidx sqlite's simple query (SimpleSQLiteQuery): sql is its SQL.
 */
public final class SimpleSQLiteQuery {
    public final String sql;

    public SimpleSQLiteQuery(String sql) {
        this.sql = sql;
    }
}

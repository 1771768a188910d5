package C0;

/**
 * Stand-in for androidx sqlite's simple query (SimpleSQLiteQuery): a is its SQL.
 */
public final class a_2 {
    public final String a;

    public a_2(String sql) {
        this.a = sql;
    }
}

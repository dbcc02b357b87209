// Stand-in for Room's RoomSQLiteQuery: a query with numbered string arguments (1-based).
package room;

public final class SqlQuery extends app.support.SqlQuery {
    public SqlQuery(String sql, int argCount) {
        super(sql);
        args = new String[argCount];
    }

    /**
     * Always a new query, unlike Room, which reuses pooled ones.
     */
    public static SqlQuery acquire(String sql, int argCount) {
        return new SqlQuery(sql, argCount);
    }

    public void bindString(String value, int index) {
        args[index - 1] = value;
    }

    public void release() {
        java.util.Arrays.fill(args, null);
    }
}

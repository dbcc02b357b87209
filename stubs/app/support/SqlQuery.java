// Stand-in for androidx.sqlite's SimpleSQLiteQuery: SQL text and its bound arguments.
package app.support;

public class SqlQuery {
    public final String sql;
    public String[] args;

    public SqlQuery(String sql) {
        this.sql = sql;
    }
}

// Stand-in for androidx.sqlite's SupportSQLiteOpenHelper: hands out its one database.
package app.sqlite;

public final class OpenHelper {
    public final SqlDatabase database;

    public OpenHelper(SqlDatabase database) {
        this.database = database;
    }

    public SqlDatabase getWritableDatabase() {
        return database;
    }
}

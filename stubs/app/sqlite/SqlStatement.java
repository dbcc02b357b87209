// Stand-in for androidx.sqlite's SupportSQLiteStatement over a platform SQLiteStatement.
package app.sqlite;

import android.database.sqlite.SQLiteStatement;

public final class SqlStatement {
    public final SQLiteStatement statement;

    public SqlStatement(SQLiteStatement statement) {
        this.statement = statement;
    }

    public int executeUpdate() {
        return statement.executeUpdateDelete();
    }
}

// Stand-in for androidx.sqlite's SupportSQLiteDatabase over a platform SQLiteDatabase.
package app.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.support.SqlQuery;

public final class SqlDatabase {
    public final SQLiteDatabase db;

    public SqlDatabase(SQLiteDatabase db) {
        this.db = db;
    }

    public Cursor query(SqlQuery query) {
        return db.rawQuery(query.sql, query.args);
    }

    public boolean inTransaction() {
        return db.inTransaction();
    }

    public void beginTransaction() {
        db.beginTransaction();
    }

    public void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    public void endTransaction() {
        db.endTransaction();
    }
}

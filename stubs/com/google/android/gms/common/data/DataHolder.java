// Stand-in for GMS's DataHolder: rows of long columns in one CursorWindow. `l` maps column names to indexes,
// `m` holds the windows, `q` counts the rows; d0 gives a row's window and e0 checks a column and row.
package com.google.android.gms.common.data;

import android.database.CursorIndexOutOfBoundsException;
import android.database.CursorWindow;
import android.os.Bundle;

public final class DataHolder {
    public final Bundle l = new Bundle();
    public final CursorWindow[] m;
    public final int q;

    public DataHolder(String[] columns, long[][] rows) {
        CursorWindow window = new CursorWindow("DataHolder");
        window.setNumColumns(columns.length);
        for (int c = 0; c < columns.length; c++) l.putInt(columns[c], c);
        for (int r = 0; r < rows.length; r++) {
            window.allocRow();
            for (int c = 0; c < columns.length; c++) window.putLong(rows[r][c], r, c);
        }
        m = new CursorWindow[] {window};
        q = rows.length;
    }

    public int d0(int row) {
        if (row < 0 || row >= q) throw new CursorIndexOutOfBoundsException(row, q);
        return 0;
    }

    public void e0(String column, int row) {
        if (!l.containsKey(column)) throw new IllegalArgumentException("No such column: " + column);
        d0(row);
    }
}

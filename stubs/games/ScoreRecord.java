// Stand-in for Play Games' LeaderboardScoreRef: one row of a score buffer.
package games;

import com.google.android.gms.common.data.DataHolder;

public final class ScoreRecord {
    public final DataHolder holder;
    public final int row;

    public ScoreRecord(DataHolder holder, int row) {
        this.holder = holder;
        this.row = row;
    }
}

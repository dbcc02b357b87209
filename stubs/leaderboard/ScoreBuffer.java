// Stand-in for Play Games' LeaderboardScoreBuffer: the rows of a DataHolder.
package leaderboard;

import com.google.android.gms.common.data.DataHolder;

public final class ScoreBuffer {
    public final DataHolder holder;

    public ScoreBuffer(DataHolder holder) {
        this.holder = holder;
    }

    public int count() {
        return holder.q;
    }
}

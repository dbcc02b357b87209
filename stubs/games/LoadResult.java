// Stand-in for Play Games' AnnotatedData: the loaded leaderboard scores.
package games;

import leaderboard.LeaderboardScores;

public final class LoadResult {
    public final LeaderboardScores result;

    public LoadResult(LeaderboardScores result) {
        this.result = result;
    }
}

// Stand-in for Play Games' score submission request: a leaderboard id and a score.
package games;

public final class ScoreEntry {
    public final String leaderboardId;
    public final long score;

    public ScoreEntry(String leaderboardId, long score) {
        this.leaderboardId = leaderboardId;
        this.score = score;
    }
}

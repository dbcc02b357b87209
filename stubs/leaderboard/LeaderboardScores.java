// Stand-in for Play Games' LeaderboardScores: holds the score buffer.
package leaderboard;

public final class LeaderboardScores {
    public final ScoreBuffer buffer;

    public LeaderboardScores(ScoreBuffer buffer) {
        this.buffer = buffer;
    }
}

// Stand-in for Play Billing's shared result constants used by TaskRunnable case 5.
package app.billing;

public final class ResultCodes {
    public static final ResultInfo ERROR_RESULT = new ResultInfo(6, "An internal error occurred.");
}

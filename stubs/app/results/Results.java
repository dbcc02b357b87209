// Stand-in for GMS Tasks.forResult.
package app.results;

import app.async.PendingResult;

public final class Results {
    public static PendingResult completed(Object value) {
        PendingResult result = new PendingResult();
        result.result = value;
        return result;
    }
}

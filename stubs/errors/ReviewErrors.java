// Stand-in for Play Core's review error tables: message and ReviewErrorCode anchor per error code.
package errors;

import java.util.HashMap;

public final class ReviewErrors {
    public static final HashMap<Integer, String> MESSAGES = new HashMap<>();
    public static final HashMap<Integer, String> ANCHORS = new HashMap<>();

    static {
        // Only code -1 is listed; Play Core has entries for more error codes.
        MESSAGES.put(-1, "The Play Store app is not installed or is not the official version.");
        ANCHORS.put(-1, "PLAY_STORE_NOT_FOUND");
    }
}

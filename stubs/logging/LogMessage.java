// Stand-in for Play Core's logger, merged (R8) with a score request of the same shape (String, int). As a logger, `tag`
// names the service; as the request for ApiClient.loadScore, `tag` is the leaderboard id and `kind` the time span.
package logging;

import android.util.Log;

import java.util.Locale;

public final class LogMessage {
    public final String tag;
    public final int kind;

    public LogMessage(String tag, int kind) {
        this.tag = tag;
        this.kind = kind;
    }

    public void log(String fmt, Object[] args) {
        if (Log.isLoggable("PlayCore", Log.INFO)) Log.i("PlayCore", format(tag, fmt, args));
    }

    public static String format(String tag, String fmt, Object[] args) {
        return tag + " : " + String.format(Locale.US, fmt, args);
    }
}

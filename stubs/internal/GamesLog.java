// Stand-in for Play Games' logger: logs under "Games" when that tag is loggable.
package internal;

import android.util.Log;

public final class GamesLog {
    public static final GamesLog logger = new GamesLog("Games");
    public final String tag;

    public GamesLog(String tag) {
        this.tag = tag;
    }

    public static String formatTag(String tag) {
        return logger.tag + ":" + tag;
    }

    public static void warn(String tag, String message) {
        if (Log.isLoggable(logger.tag, Log.WARN)) Log.w(formatTag(tag), message);
    }

    public static void error(String tag, String message, Throwable e) {
        if (Log.isLoggable(logger.tag, Log.ERROR)) Log.e(formatTag(tag), message, e);
    }
}

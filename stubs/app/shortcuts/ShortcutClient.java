// Stand-in for the Play Games app-shortcuts API client. No Play Games service is bound, so a call fails.
package app.shortcuts;

import android.app.Activity;
import android.content.Context;

import app.api.ClientOptions;
import app.api.ClientSettings;
import app.async.PendingResult;
import app.tasks.CallBuilder;
import app.work.DataAccessHelper;

public final class ShortcutClient {
    public static final DataAccessHelper API = new DataAccessHelper("AppShortcuts.API", null, null);
    public final Context context;

    public ShortcutClient(Context context, Activity activity, DataAccessHelper api, ClientOptions options, ClientSettings settings) {
        this.context = context;
    }

    public PendingResult doCall(int kind, CallBuilder call) {
        PendingResult result = new PendingResult();
        result.error = new IllegalStateException("Play Games service not available");
        return result;
    }
}

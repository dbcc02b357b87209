// Stand-in for a merged SDK class: an app-shortcuts remote call body, and the app-set-id store whose subject is
// the context (TaskRunnable 6).
package app.appset;

import android.content.Context;
import android.content.SharedPreferences;

public final class AppSetTask {
    public final Object subject;

    public AppSetTask(Object subject, Object account, Object dynamicIds, Object pinnedIds) {
        this.subject = subject;
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("app_set_id_storage", 0);
    }
}

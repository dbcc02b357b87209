// Stand-in for androidx.activity's ComponentActivity back-press runnable (TaskRunnable 10): runs onBackPressed.
package androidx.activity;

import android.app.Activity;

public class d extends Activity {
    public static void d(d activity) {
        activity.onBackPressed();
    }
}

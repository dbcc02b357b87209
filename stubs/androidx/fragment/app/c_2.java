// Stand-in for androidx.fragment's DialogFragment (TaskRunnable 11): its dismiss listener.
package androidx.fragment.app;

import android.content.DialogInterface;

public class c_2 {
    public DialogInterface.OnDismissListener n;
}

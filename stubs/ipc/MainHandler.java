// Stand-in for GMS's Handler on a given Looper.
package ipc;

import android.os.Handler;
import android.os.Looper;

public final class MainHandler extends Handler {
    public final int kind;

    public MainHandler(Looper looper, int kind) {
        super(looper);
        this.kind = kind;
    }
}

// Stand-in for Play Billing's log sink: writes records to the Android log unless disabled.
package billinglog;

import android.util.Log;

import com.google.android.gms.internal.play_billing.e2;

public class LogSink {
    public final int kind;
    public Object transport;
    public boolean disabled;

    public LogSink(int kind) {
        this.kind = kind;
    }

    public void log(e2 record) {
        if (!disabled) {
            Log.d("BillingLogger", String.valueOf(record));
        }
    }
}

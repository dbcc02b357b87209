// Stand-in for Play Billing's log record builder: builds the record k in place.
package com.google.android.gms.internal.play_billing;

public class d2 {
    public final e2 k = new e2();

    public void e(X1 header) {
        k.header = header;
    }

    public void d() {
    }

    public e2 b() {
        return k;
    }
}

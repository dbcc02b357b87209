// Stand-in for Play Billing's log record proto: a header and one event.
package com.google.android.gms.internal.play_billing;

public class e2 {
    public X1 header;
    public Object event;

    public static d2 t() {
        return new d2();
    }

    public static void s(e2 r, i2 event) {
        r.event = event;
    }

    public static void n(e2 r, N1_2 event) {
        r.event = event;
    }

    public static void o(e2 r, P1_2 event) {
        r.event = event;
    }

    public static void p(e2 r, T1_2 event) {
        r.event = event;
    }

    public static void r(e2 r, h2 event) {
        r.event = event;
    }

    @Override
    public String toString() {
        return "e2{" + header + ", " + event + "}";
    }
}

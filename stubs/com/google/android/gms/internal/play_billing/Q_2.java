// Stand-in for Play Billing's shaded regular immutable list: n is the empty list.
package com.google.android.gms.internal.play_billing;

public class Q_2 extends B_2 {
    public static final Q_2 n = new Q_2();
}

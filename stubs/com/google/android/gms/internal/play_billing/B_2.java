// Stand-in for Play Billing's shaded immutable list: n copies a list, k is the empty list.
package com.google.android.gms.internal.play_billing;

import java.util.Collection;

public class B_2 extends y_2 {
    public static final B_2 k = new B_2();

    public static B_2 n(Collection c) {
        B_2 list = new B_2();
        list.addAll(c);
        return list;
    }
}

// Stand-in for Play Billing's shaded immutable collection: a plain list.
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;

public class y_2 extends ArrayList {
}

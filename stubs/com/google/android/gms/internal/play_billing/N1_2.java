// Stand-in for Play Billing's logging proto message (purchase history event).
package com.google.android.gms.internal.play_billing;

public class N1_2 {
}

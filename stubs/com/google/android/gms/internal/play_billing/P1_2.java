// Stand-in for Play Billing's logging proto message (purchase event).
package com.google.android.gms.internal.play_billing;

public class P1_2 {
}

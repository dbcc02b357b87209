// Stand-in for Play Billing's logging proto message (billing event).
package com.google.android.gms.internal.play_billing;

public class T1_2 {
}

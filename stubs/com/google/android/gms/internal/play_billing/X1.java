// Stand-in for Play Billing's logging proto message (log header).
package com.google.android.gms.internal.play_billing;

public class X1 {
}

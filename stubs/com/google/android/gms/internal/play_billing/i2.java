// Stand-in for Play Billing's logging proto message (setup event).
package com.google.android.gms.internal.play_billing;

public class i2 {
}

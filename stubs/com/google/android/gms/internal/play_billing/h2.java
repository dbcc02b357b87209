// Stand-in for Play Billing's logging proto message (settings event).
package com.google.android.gms.internal.play_billing;

public class h2 {
}

// Stand-in for an obfuscated Google Mobile Ads internal class (media analytics: i() records the last event): called members only.
package com.google.android.gms.internal.ads;

import android.os.SystemClock;

public final class NH {
    public long lastTime;
    public int lastEventId;
    public VG lastEvent;

    public long l() {
        return SystemClock.elapsedRealtime();
    }

    public void i(long time, int eventId, VG event) {
        lastTime = time;
        lastEventId = eventId;
        lastEvent = event;
    }
}

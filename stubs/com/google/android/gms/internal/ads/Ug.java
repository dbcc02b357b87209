// Stand-in for an obfuscated Google Mobile Ads internal class (audio focus holder, ArgTaskRunnable case 5): called members only.
package com.google.android.gms.internal.ads;

import android.media.AudioManager;

public final class Ug {
    public AudioManager.OnAudioFocusChangeListener b;
}

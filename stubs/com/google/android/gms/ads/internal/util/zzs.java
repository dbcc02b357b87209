// Stand-in for an obfuscated Google Mobile Ads util class: zzV opens a link in a viewer.
package com.google.android.gms.ads.internal.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class zzs {
    public static void zzV(Context context, Uri uri) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}

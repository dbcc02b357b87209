// Stand-in for an obfuscated Google Mobile Ads internal class (ad id fetcher, ArgTaskRunnable case 1): called members only.
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public final class H5 {
    public Context a;
    public ExecutorService b;
    public R4 h;
    public Future i;
    public boolean l;
}

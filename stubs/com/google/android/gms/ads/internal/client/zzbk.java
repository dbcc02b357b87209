// Stand-in for Google Mobile Ads' obfuscated ad listener binder (TaskRunnable cases 16, 17).
package com.google.android.gms.ads.internal.client;

import android.os.RemoteException;

public interface zzbk {
    void zze(int errorCode) throws RemoteException;
}

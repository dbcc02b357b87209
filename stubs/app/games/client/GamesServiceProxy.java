// Stand-in for Play Games' IGamesService proxy (an SDK fragment's missing class).
package app.games.client;

import android.os.IBinder;

public final class GamesServiceProxy extends ipc.ServiceProxy {
    public GamesServiceProxy(IBinder remote) {
        super(remote, "com.google.android.gms.games.internal.IGamesService");
    }
}

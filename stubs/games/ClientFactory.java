// Stand-in for Play Games' PlayGames client factory: one connection holder per call.
package games;

import android.app.Application;

public final class ClientFactory {
    public static ConnectionHolder create(Application application) {
        return new ConnectionHolder(application);
    }
}

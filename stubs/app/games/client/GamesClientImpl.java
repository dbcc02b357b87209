// Stand-in for Play Games' GMS client (an SDK fragment's missing class): see common.GamesClient.
package app.games.client;

import android.content.Context;

public final class GamesClientImpl extends common.GamesClient {
    public GamesClientImpl(Context context) {
        super(context);
    }
}

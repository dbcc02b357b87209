// Stand-in for Play Games' client getter: a Play Games client wrapped as the game's CallbackWrapper (its `target`).
package provider;

import games.ApiClient;
import games.ClientFactory;
import games.PlayInitializer;
import util.CallbackWrapper;

public final class FirebaseProvider {
    public static CallbackWrapper getClient() {
        PlayInitializer.ensureInitialized();
        return new CallbackWrapper(0, new ApiClient(ClientFactory.create(PlayInitializer.getApplication())));
    }
}

package app.games.client;

/**
 * Contains global client state.
 */
public final class Defaults
{
    public static final Defaults INSTANCE = new Defaults();

    /**
     * Volatile so a write on one thread is seen by readers on others without locking.
     */
    public volatile boolean enabled = false;
}

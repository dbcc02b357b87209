// Stand-in for the transport runtime's TransportRuntime: initialized once, then hands out factories per destination.
package transport;

import android.content.Context;

import delivery.Pipe;

public final class TransportHub {
    public static TransportHub instance;
    public final Context context;

    public TransportHub(Context context) {
        this.context = context;
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new TransportHub(context.getApplicationContext());
        }
    }

    public static synchronized TransportHub get() {
        if (instance == null) {
            throw new IllegalStateException("Not initialized!");
        }
        return instance;
    }

    public Pipe newFactory(Destination destination) {
        return new Pipe(destination.encodings, destination, this);
    }
}

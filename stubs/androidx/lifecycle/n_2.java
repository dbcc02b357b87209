// Stand-in for androidx.lifecycle's LiveData observer wrapper: the observer and the last version it saw.
package androidx.lifecycle;

import java.util.function.Consumer;

public class n_2 {
    public final Consumer<Object> observer;
    public int lastVersion = -1;

    public n_2(Consumer<Object> observer) {
        this.observer = observer;
    }
}

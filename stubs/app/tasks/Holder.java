// Stand-in for an SDK provider holder (a delegate filled in after the graph is built): get() asks the provider it holds.
package app.tasks;

import java.util.function.Supplier;

public final class Holder {
    public Object value;

    public Object get() {
        return ((Supplier<?>) value).get();
    }
}

// Stand-in for the UMP SDK's generated factories (TaskRunnable case 9): they build the form loader; the stand-in form
// has no web view, so the parts handed in (and the kind-2 factory that would build the web-view client) go unused.
package app.inject;

import app.consent.FormLoader;

import java.util.function.Supplier;

public final class CompositeProvider implements Supplier<Object> {
    public final Object[] parts;
    public final int kind;

    public CompositeProvider(Object a, Object b, Object c, Object d, Object e, Object f, int kind) {
        parts = new Object[] {a, b, c, d, e, f};
        this.kind = kind;
    }

    @Override
    public Object get() {
        return new FormLoader();
    }
}

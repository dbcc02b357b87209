// Stand-in for a UMP provider adapter: passes its source's value on.
package app.consent;

import java.util.function.Supplier;

public final class ProviderAdapter implements Supplier<Object> {
    public final Supplier<?> source;
    public final int kind;

    public ProviderAdapter(Supplier<?> source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return source.get();
    }
}

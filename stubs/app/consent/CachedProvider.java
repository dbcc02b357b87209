// Stand-in for UMP's caching provider: asks its source once and keeps the value.
package app.consent;

import java.util.function.Supplier;

public final class CachedProvider implements Supplier<Object>, consent.ConsentProvider {
    public final Supplier<?> source;
    public Object value;

    public CachedProvider(Supplier<?> source) {
        this.source = source;
    }

    public static CachedProvider of(Supplier<?> source) {
        return new CachedProvider(source);
    }

    @Override
    public synchronized Object get() {
        if (value == null) value = source.get();
        return value;
    }
}

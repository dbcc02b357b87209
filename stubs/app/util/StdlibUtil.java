// Stand-in for Kotlin stdlib helpers: closeFinally (use{}) and SetBuilder.build.
package app.util;

import app.sets.BuildableSet;

import java.io.Closeable;
import java.util.Collections;
import java.util.Set;

public final class StdlibUtil {
    public static void closeFinally(Closeable closeable, Throwable cause) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Throwable t) {
            if (cause == null) {
                throw new RuntimeException(t);
            }
            cause.addSuppressed(t);
        }
    }

    public static Set finishSet(BuildableSet set) {
        return Collections.unmodifiableSet(set.backing);
    }
}

// Stand-in for UMP's component graph, one per application (MainActivity's name; TaskRunnable reaches the same object
// as app.consent.ConsentComponent): the consent status, the form source and the serial executor the update runs on.
package consent;

import android.content.Context;

import app.consent.CachedProvider;
import app.consent.ConsentComponent;
import app.consent.FormSource;
import app.consent.InstanceProvider;

public final class ConsentComponents extends ConsentComponent {
    public static ConsentComponents instance;

    public final Context app;
    public final CachedProvider provider;
    public final SerialExecutor executor = new SerialExecutor();

    public ConsentComponents(Context app) {
        this.app = app;
        provider = CachedProvider.of(new InstanceProvider(new ConsentStatus(this)));
        statusProvider = provider;
        loaderProvider = CachedProvider.of(new InstanceProvider(new FormSource(this)));
        appProvider = new InstanceProvider(app);
    }

    public static synchronized ConsentComponents from(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.app != app) instance = new ConsentComponents(app);
        return instance;
    }
}

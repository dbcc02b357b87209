// Stand-in for an SDK object built from the application and its config.
package app.work;

import android.app.Application;

import inject.Config;

public final class AppBinding {
    public final Application application;
    public final Config config;

    public AppBinding(Application application, Config config) {
        this.application = application;
        this.config = config;
    }
}

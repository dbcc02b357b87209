// Stand-in for UMP's form source: the form the last update asked for and the factory that builds its loader.
package app.consent;

import java.util.concurrent.atomic.AtomicReference;

public final class FormSource {
    public final AtomicReference<FormConfig> currentForm = new AtomicReference<>(new FormConfig());
    public final InstanceProvider factoryProvider;

    public FormSource(ConsentComponent component) {
        factoryProvider = new InstanceProvider(new FormFactory(component));
    }
}

// Stand-in for an SDK component bound to a handler.
package inject;

import android.os.Handler;

public final class HandlerComponent {
    public final Component component;
    public final Handler handler;
    public final Dependency dependency;

    public HandlerComponent(Component component, Handler handler, Dependency dependency) {
        this.component = component;
        this.handler = handler;
        this.dependency = dependency;
    }
}

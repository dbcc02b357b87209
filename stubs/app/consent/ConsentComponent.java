// Stand-in for UMP's component graph under the name TaskRunnable uses (the object is a consent.ConsentComponents).
// Providers the graph has no stand-in for stay null.
package app.consent;

import android.content.Context;

public class ConsentComponent {
    public Object statusProvider;
    public Object loaderProvider;
    public Object appProvider;
    public Object infoProvider;
    public Object appSet;
    public Object mainProvider;
    public Object backgroundProvider;

    public static ConsentComponent get(Context context) {
        return consent.ConsentComponents.from(context);
    }
}

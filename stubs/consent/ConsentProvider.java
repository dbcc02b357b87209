// Stand-in for UMP's consent-information provider (MainActivity's name; the object is an app.consent.CachedProvider).
package consent;

public interface ConsentProvider {
    Object get();
}

// Stand-in for UMP's consent information under the name TaskRunnable uses (the object is a consent.ConsentStatus).
package app.consent;

public interface ConsentStatus {
    boolean isComplete();
}

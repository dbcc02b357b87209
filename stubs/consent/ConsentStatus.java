// Stand-in for UMP's ConsentInformation: complete once the update task has run; ads may be requested from then on.
// TaskRunnable reads the same object as app.consent.ConsentStatus.
package consent;

public final class ConsentStatus implements app.consent.ConsentStatus {
    public final Object lock = new Object();
    public boolean requestStarted;
    public boolean complete;
    public final ConsentComponents components;

    public ConsentStatus(ConsentComponents components) {
        this.components = components;
    }

    @Override
    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    /**
     * Any completed update allows ads here; UMP also looks at the consent status it got.
     */
    public boolean canRequestAds() {
        return isComplete();
    }
}

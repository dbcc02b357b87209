// Stand-in for Play Billing's client state as TaskRunnable case 5 (service-connection timeout) uses it.
package app.billing;

import android.util.Log;

public class ClientCore {
    public int state;

    public void setState(int state) {
        this.state = state;
    }

    public void logResult(int reason, int type, ResultInfo result) {
        Log.w("BillingClient", "call " + type + " failed (" + reason + "): " + result.responseCode + " " + result.debugMessage);
    }
}

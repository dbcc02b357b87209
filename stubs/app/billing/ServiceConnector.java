// Stand-in for Play Billing's service connection: hands a connection result to the connection listener.
package app.billing;

import billing.StoreConnectionListener;

public class ServiceConnector {
    public ClientCore client;
    public StoreConnectionListener listener;

    public void deliverResult(ResultInfo result) {
        listener.onSetupFinished(result);
    }
}

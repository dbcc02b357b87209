// Stand-in for Play Billing's result type as the service-connection timeout (TaskRunnable case 5) sees it.
package app.billing;

import billing.BillingResponse;

public class ResultInfo extends BillingResponse {
    public ResultInfo(int responseCode, String debugMessage) {
        super(responseCode, debugMessage);
    }
}

// Stand-in for Google Play Billing's BillingFlowParams.
package billing;

import com.google.android.gms.internal.play_billing.B_2;

import config.Config;

import java.util.ArrayList;

public class FlowParams {
    public boolean hasOwnerPackage;
    public Config updateParams;
    public ArrayList extraParams;
    public B_2 productParams;
}

// Stand-in for Google Play Billing's per-product step over BillingFlowParams; the stand-in store needs nothing from it.
package billing;

import java.util.function.Consumer;

public class ParamsCheck implements Consumer {
    @Override
    public void accept(Object o) {
    }
}

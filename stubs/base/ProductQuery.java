// Stand-in for Google Play Billing's QueryProductDetailsParams: the list of ProductEntry.
package base;

import com.google.android.gms.internal.play_billing.B_2;

public class ProductQuery {
    public B_2 products;
}

// Stand-in for Google Play Billing's BillingClient (not served on Maven Central): connects, answers unpaid.
// There is no store: products get the stand-in catalogue price, the purchase flow ends canceled, and only
// purchases a test adds with addOwnedPurchase are owned. Results reach the listeners on the main thread.
package billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import base.ProductQuery;

import com.android.billingclient.api.Purchase;

import config.Config;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RejectedExecutionException;

public class StoreClient {
    public static final ArrayList<Purchase> OWNED = new ArrayList<>();
    public static long priceMicros = 1990000L;

    public final Config config;
    public final Context context;
    public final PurchasesUpdatedListener listener;
    public final Handler ui = new Handler(Looper.getMainLooper());
    /**
     * Runs each task on the calling thread, where Play Billing uses a background pool, so a
     * Callable passed to submit with this executor finishes before its timeout is posted, and the
     * timeout never fires.
     */
    public final Executor worker = Runnable::run;
    public boolean connected;

    public StoreClient(Config config, Context context, PurchasesUpdatedListener listener) {
        this.config = config;
        this.context = context;
        this.listener = listener;
    }

    public StoreClient(Config config, Context context) {
        this(config, context, null);
    }

    public static void addOwnedPurchase(Purchase purchase) {
        OWNED.add(purchase);
    }

    public static Future submit(Callable call, long timeout, Runnable onTimeout, Handler handler, Executor executor) {
        FutureTask task = new FutureTask(call);
        try {
            executor.execute(task);
        } catch (RejectedExecutionException e) {
            return null;
        }
        handler.postDelayed(() -> {
            if (!task.isDone()) {
                task.cancel(true);
                onTimeout.run();
            }
        }, timeout);
        return task;
    }

    public void connect(StoreConnectionListener connectionListener) {
        connected = true;
        ui.post(() -> connectionListener.onSetupFinished(StoreResults.OK));
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isReady() {
        return connected;
    }

    public BillingResponse getConnectionResult() {
        return connected ? StoreResults.OK : StoreResults.SERVICE_DISCONNECTED;
    }

    public Handler getTimeoutHandler() {
        return ui;
    }

    public Executor getWorkerExecutor() {
        return worker;
    }

    public void logFailure(int reason, int type, BillingResponse result) {
        Log.w("BillingClient", "call " + type + " failed (" + reason + "): " + result.responseCode + " " + result.debugMessage);
    }

    public void queryProducts(ProductQuery query, ResultListener resultListener) {
        // Gives every product the same price: 1990000 micros becomes 1.99 in the default locale's
        // currency, where Play Billing returns each product's own price.
        String price = NumberFormat.getCurrencyInstance().format(priceMicros / 1000000.0);
        ArrayList list = new ArrayList<>();
        for (Object o : query.products) {
            String id = ((ProductEntry) o).productId;
            list.add(new ProductInfo(id, context.getPackageName(), new OneTimeOffer(price, "offer:" + id)));
        }
        ui.post(() -> resultListener.onProductDetailsResult(StoreResults.OK, list));
    }

    public void queryPurchases(ResultListener resultListener) {
        ArrayList list = new ArrayList<>(OWNED);
        ui.post(() -> resultListener.onPurchasesResult(StoreResults.OK, list));
    }

    public BillingResponse launchFlow(Activity activity, FlowParams params) {
        ui.post(() -> listener.onPurchasesUpdated(StoreResults.USER_CANCELED, null));
        return StoreResults.OK;
    }

    public void acknowledge(TokenParams params, ResultListener resultListener) {
        for (Purchase p : OWNED) {
            if (params.token.equals(p.getPurchaseToken())) {
                p.setAcknowledged();
            }
        }
        ui.post(() -> resultListener.onAcknowledgeResult(StoreResults.OK));
    }
}

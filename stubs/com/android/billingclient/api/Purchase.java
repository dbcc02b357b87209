// Stand-in for Google Play Billing's Purchase: reads its JSON (productIds, purchaseState 1 purchased / 2 pending,
// purchaseToken, acknowledged). Only tests create one, for StoreClient.addOwnedPurchase.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Purchase {
    public final JSONObject c;

    public Purchase(String json) throws JSONException {
        c = new JSONObject(json);
    }

    /**
     * Reads only the productIds array. Play Billing also falls back to a single productId field,
     * which gives an empty list here.
     */
    public List<String> getProducts() {
        ArrayList<String> list = new ArrayList<>();
        JSONArray ids = c.optJSONArray("productIds");
        for (int i = 0; ids != null && i < ids.length(); i++) {
            list.add(ids.optString(i));
        }
        return list;
    }

    public int getPurchaseState() {
        return c.optInt("purchaseState");
    }

    public String getPurchaseToken() {
        return c.optString("token", c.optString("purchaseToken"));
    }

    public void setAcknowledged() {
        try {
            c.put("acknowledged", true);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}

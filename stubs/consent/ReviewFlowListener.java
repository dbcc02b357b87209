// Stand-in for Play Core's review-flow success listener (R8 put it in the consent package): on a review info it records
// the request in the IARR_* preferences.
package consent;

import android.content.SharedPreferences;

import support.FieldPair;
import support.ReviewHolder;
import tasks.SuccessListener;

public final class ReviewFlowListener implements SuccessListener {
    public final int kind;
    public FieldPair helper;
    public ReviewHolder review;
    public int openDays;
    public int requestCount;

    public ReviewFlowListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object reviewInfo) {
        ((SharedPreferences) helper.second).edit().putInt("IARR_NUM_REQUESTS", requestCount + 1)
                .putInt("IARR_LAST_REQUESTED_AT_COUNT", openDays).commit();
    }
}

/*
 * Runs one of three dialog-button actions chosen by the action code: 0 closes the
 * InstantRunnable's activity and ends the process, 1 hides that activity's status icon and resets
 * its game timer, and any other code calls zzv.zzr() and then zzs.zzV with the target as a Context
 * and a fixed help URI.
 */
package app.dorbeno.callbacks;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;

import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zzv;
import com.meldatia.game.dorbeno.InstantActivity;

public final class ActionDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    /**
     * Must be an InstantRunnable for codes 0 and 1 and a Context for any other code; a mismatch
     * throws ClassCastException at the cast.
     */
    public final Object target;

    public ActionDialogListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                ((InstantRunnable) target).activity.finish();
                System.exit(0);
                break;
            case 1:
                InstantActivity activity = ((InstantRunnable) target).activity;
                InstantActivity.hideViews(activity, new View[]{activity.statusIcon});
                InstantActivity.resetTimer(((InstantRunnable) target).activity);
                break;
            default:
                zzv.zzr();
                zzs.zzV((Context) target, Uri.parse("https://support.google.com/dfp_premium/answer/7160685#push"));
                break;
        }
    }
}

/*
 * Runs the InstantActivity dialog button chosen by the action code: restarting MainActivity in a
 * fresh task, leaving the app, clearing the game-over flag, reopening the dialog, or marking a win
 * and resetting the game. Every branch reads and changes the activity passed to the constructor.
 */
package app.dorbeno.callbacks;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import app.tasks.TaskRunnable;

import com.meldatia.game.dorbeno.InstantActivity;
import com.meldatia.game.dorbeno.MainActivity;
import com.meldatia.game.dorbeno.R;

import navigation.Launcher;

public final class InstantDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final InstantActivity activity;

    public InstantDialogListener(InstantActivity a, int b) {
        action = b;
        activity = a;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        InstantActivity activity = this.activity;

        switch (action) {
            case 0:
                Intent parentIntent = new Intent(this.activity.self, MainActivity.class);
                // NEW_TASK with CLEAR_TASK removes the current task's activities, so MainActivity
                // starts as the only one.
                parentIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                Launcher.tryStart(activity, parentIntent, activity.getString(R.string.app_name));

                break;
            case 1:
                this.activity.finish();
                System.exit(0);

                break;
            case 2:
                Intent parentIntent_ = new Intent(this.activity.self, MainActivity.class);
                parentIntent_.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                // Only when Launcher.tryStart returns false does it open this package's store
                // listing, limited to the store app's package; any failure to open it is ignored,
                // and the app exits either way.
                if (!Launcher.tryStart(activity, parentIntent_, activity.getString(R.string.text122))) {
                    String url = "https://play.google.com/store/apps/details?id=" + this.activity.getPackageName();

                    try {
                        Intent likeIng = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        likeIng.setPackage("com.android.vending");
                        this.activity.self.startActivity(likeIng);

                    } catch (Exception e) {

                    }

                    this.activity.finish();
                    System.exit(0);
                }

                break;
            case 3:
                this.activity.gameOver = false;

                break;
            case 4:
                // Codes 4 and 5 behave the same.
                this.activity.showDialog(true);

                break;
            case 5:
                this.activity.showDialog(true);

                break;
            case 6:
                this.activity.hasWon = true;
                this.activity.resetGame();

                // TaskRunnable 21 runs 1000 ms later on the looper of the thread handling the
                // click.
                new Handler().postDelayed(new TaskRunnable(21, this), 1000);

                break;
            default:
                // Code 1 and every code not listed above both finish the activity and end the
                // process.
                this.activity.finish();
                System.exit(0);

                break;
        }
    }
}

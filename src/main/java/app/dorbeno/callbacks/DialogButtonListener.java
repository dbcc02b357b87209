package app.dorbeno.callbacks;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.meldatia.game.dorbeno.MainActivity;
import com.meldatia.game.dorbeno.R;

import java.util.Map;

/*
    Helper callback for AlertDialog buttons.
    It is used for performing operations
    on specific dialog buttons.
*/
public final class DialogButtonListener implements DialogInterface.OnClickListener {

    public final MainActivity a;
    public final int action;

    public DialogButtonListener(MainActivity activity, int action) {
        this.action = action;
        a = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MainActivity a2 = a;
        // 0 rates, 1 resets consent, 2 quits, 3 buys premium, 4 goes to the previous puzzle, and
        // any other value goes to the next one.
        switch (action) {

            case 0:
                //Open the app's page in Google Play.
                Context context = a2;
                try {
                    String rate_uri = context.getString(R.string.play_store_url);
                    //This depends on having Google Play installed. So try/catch block.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(rate_uri));
                    // Limits the intent to the Play Store app; if that app is missing, the start
                    // throws and is ignored.
                    intent.setPackage("com.android.vending");
                    context.startActivity(intent);
                } catch (Exception e) { /* Do Nothing! */ }
                return;

            case 1:
                /*
                    Remove all the IABTCF values from the default shared preferences
                    and recreate the activity.
                */
                MainActivity a3 = a2;
                //Get the existing shared preferences.
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(a3.self);
                //Get all the entries from the shared preferences.
                Map<String, ?> allEntries = prefs.getAll();
                //Get the shared preference editor.
                SharedPreferences.Editor editor = prefs.edit();
                //Iterate over all the entries
                for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
                    //Check the key to see if it starts with "IABTCF_" and if so, remove it.
                    String key = entry.getKey();
                    // Only the consent keys are removed, so other default preferences survive the
                    // reset.
                    if (key.startsWith("IABTCF_")) {
                        editor.remove(key);
                    }
                }
                //Commit synchronously to ensure it's done before recreate().
                editor.commit();

                //Reload (refresh) our app to the beginning.
                a3.recreate();
                return;

            case 2:
                /*
                    Exit the application.
                */
                a2.finish();
                // Ends the whole process, not just this activity.
                System.exit(0);
                return;

            case 3:
                /*
                    Launch the premium purchase flow.
                */
                a2.pendingRecreate = true;
                try {
                    a2.launchPurchaseFlow();
                } catch (Exception e) {
                    //If try fails.
                    a2.finish();
                }
                return;

            case 4:
                //Go to the previous puzzle.
                a2.unsavedProgress = false;
                // Game type 2 never goes back; at index 0 nothing changes except the popup flag.
                if (a2.gameType != 2) {
                    int index = a2.puzzleIndex;
                    if (index > 0) {
                        index--;
                        a2.puzzleIndex = index;
                        a2.savePuzzleVars(a2.skillLevel, a2.puzzleSetIndex, index);
                        a2.loadPuzzle(false);
                    }
                }
                return;

            default:
                //Go to the next puzzle.
                a2.unsavedProgress = false;
                a2.nextPuzzle();
        }
    }
}

/*
 * Routes taps on menu list items to MainActivity, and every path first plays sound 0. Mode 0
 * treats the position as a puzzle index within the current skill level and set: it saves that
 * index, loads the puzzle and shows screen 5. Any other mode branches on screenMode. Screen 1
 * loads a puzzle, picks a game type or opens achievements. Screen 2 sets the skill level and moves
 * to screen 3. Screen 3 sets the puzzle set and moves to screen 5 or 4, depending on gameType.
 */
package app.dorbeno.callbacks;

import android.app.Application;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.meldatia.game.dorbeno.MainActivity;

import apicalls.GamesApiCall;
import base.MainThreadExecutor;
import games.ApiClient;
import games.ClientFactory;
import games.PlayInitializer;
import manager.AdManager;
import tasks.AsyncResult;
import tasks.MainThread;

/*
    Helper callback for processing user choice on menu item.
*/
public final class MenuItemClickListener implements AdapterView.OnItemClickListener {

    public final MainActivity a;
    public final int mode;

    public MenuItemClickListener(MainActivity activity, int mode) {
        this.mode = mode;
        a = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        MainActivity a2 = a;

        // Mode 0 picks a puzzle within the current set. Other modes handle the menu level that
        // screenMode gives.
        switch (mode) {

            case 0:
                SharedPreferences unused = MainActivity.sharedPreferences;
                a2.playSound(0);
                int currentSet = a2.puzzleSetIndex;
                int currentSkill = a2.skillLevel;
                a2.savePuzzleVars(currentSkill, currentSet, position);
                a2.loadPuzzle(false);
                a2.switchScreen(5);
                break;

            default:
                unused = MainActivity.sharedPreferences;
                a2.playSound(0);
                // Positions other than 0 to 3 on screen 1, and screen modes other than 1 to 3, do
                // nothing beyond the sound.
                if (a2.screenMode == 1) {
                    if (position == 0) {
                        a2.loadPuzzle(true);
                        a2.switchScreen(5);

                    } else if (position == 1) {
                        a2.gameType = 1;
                        a2.switchScreen(2);

                    } else if (position == 2) {
                        a2.gameType = 2;
                        a2.switchScreen(2);

                    } else if (position == 3) {
                        // When isTestLab is set, this item returns without any sign-in or request.
                        if (a2.isTestLab) break;

                        // When not signed in, the ad manager sign-in runs instead and no
                        // achievements are requested.
                        if (!a2.isSignedIn()) {
                            AdManager manager = a2.adManager;
                            if (manager != null) {
                                manager.signIn();
                            }
                            return;
                        }

                        // Request the intent and open it on success.
                        PlayInitializer.ensureInitialized();
                        Application application = PlayInitializer.getApplication();
                        ApiClient client = new ApiClient(ClientFactory.create(application));
                        // The mode-9 callback starts a successful result as an Intent with request
                        // code 9003; the mode-10 callback logs a failure under the achievements
                        // message.
                        AsyncResult task = client.sendRequest(new GamesApiCall(25));

                        GameServicesCallback callback2 = new GameServicesCallback(a2, 9);
                        MainThreadExecutor executor = MainThread.EXECUTOR;
                        task.addSuccessListener(executor, callback2);

                        GameServicesCallback callback3 = new GameServicesCallback(a2, 10);
                        task.addFailureListener(executor, callback3);

                    }
                } else if (a2.screenMode == 2) {
                    // Compared before savePuzzleVars runs, so it reflects the skill level in force
                    // at the tap.
                    boolean bl = false;
                    if (position != a2.skillLevel) {
                        bl = true;
                    }
                    // set new difficulty
                    a2.savePuzzleVars(position, 0, 0);
                    // Choosing a level saves set 0 and puzzle 0 (for example, position 2 saves 2,
                    // 0, 0); puzzle sets are reloaded only when the level actually changed.
                    if (bl) {
                        a2.loadPuzzleSets(a2.skillLevel);
                    }
                    a2.switchScreen(3);

                } else if (a2.screenMode == 3) {
                    // The tapped position becomes the set index, and the puzzle index restarts at
                    // 0.
                    a2.savePuzzleVars(a2.skillLevel, position, 0);

                    // gameType 2 goes straight to screen 5, and other game types go to screen 4.
                    if (a2.gameType == 2) {
                        a2.switchScreen(5);
                    } else {
                        a2.switchScreen(4);
                    }
                }
        }
    }
}

// Stand-in for Play Games' app-shortcuts trampoline activity: `j` is the intent it starts.
package com.google.android.gms.games.internal.v2.appshortcuts;

import android.app.Activity;
import android.content.Intent;

public final class PlayGamesAppShortcutsActivity extends Activity {
    public Intent j;
}

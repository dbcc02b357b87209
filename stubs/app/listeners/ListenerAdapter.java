// Stand-in for a merged SDK listener adapter; kind picks what target is. Kind 5 (TaskRunnable case 9): target is the
// game's ConsentChecker, which gets the consent-form failure. Kind 2 (TaskRunnable case 4): target is the
// ShortcutManager, which gets the shortcut diff applied.
package app.listeners;

import android.content.pm.ShortcutManager;

import app.async.PendingResult;
import app.consent.FailureCallback;
import app.shortcuts.ShortcutDiff;
import app.dorbeno.callbacks.ConsentChecker;
import consent.ConsentFormError;

import java.util.ArrayList;

public final class ListenerAdapter implements FailureCallback, PendingResult.Listener {
    public final int kind;
    public final Object target;

    public ListenerAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onFailure(ConsentFormError error) {
        ((ConsentChecker) target).checkConsent(error);
    }

    @Override
    public void onComplete(PendingResult result) {
        if (result.error == null) {
            ShortcutManager manager = (ShortcutManager) target;
            ShortcutDiff diff = (ShortcutDiff) result.result;
            manager.removeDynamicShortcuts(new ArrayList<>(diff.dynamicRemoved.ids));
            manager.disableShortcuts(new ArrayList<>(diff.pinnedDisabled.ids));
            manager.enableShortcuts(new ArrayList<>(diff.pinnedEnabled.ids));
        }
    }
}

// Stand-in for the Play Games app-shortcut sync: collects shortcut ids and keeps the ones under its own prefix.
package app.shortcuts;

import android.content.Context;
import android.content.pm.ShortcutInfo;

import app.base.IdSet;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ShortcutSync {
    public static final String PREFIX = "play_games_";
    public final Context context;

    public ShortcutSync(Context context) {
        this.context = context;
    }

    public static IdSet collectIds(List<ShortcutInfo> shortcuts) {
        Set<String> ids = new HashSet<>();
        for (ShortcutInfo shortcut : shortcuts) {
            ids.add(shortcut.getId());
        }
        return new IdSet(ids);
    }

    public static IdSet filterIds(IdSet all) {
        Set<String> ids = new HashSet<>();
        for (String id : all.ids) {
            if (id.startsWith(PREFIX)) {
                ids.add(id);
            }
        }
        return new IdSet(ids);
    }
}

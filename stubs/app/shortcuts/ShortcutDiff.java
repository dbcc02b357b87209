// Stand-in for the Play Games app-shortcut change set: dynamic ids to remove, dynamic ids to add, pinned ids to
// disable, pinned ids to enable.
package app.shortcuts;

import app.base.IdSet;

public final class ShortcutDiff {
    public final IdSet dynamicRemoved;
    public final IdSet dynamicAdded;
    public final IdSet pinnedDisabled;
    public final IdSet pinnedEnabled;

    public ShortcutDiff(IdSet dynamicRemoved, IdSet dynamicAdded, IdSet pinnedDisabled, IdSet pinnedEnabled) {
        this.dynamicRemoved = dynamicRemoved;
        this.dynamicAdded = dynamicAdded;
        this.pinnedDisabled = pinnedDisabled;
        this.pinnedEnabled = pinnedEnabled;
    }
}

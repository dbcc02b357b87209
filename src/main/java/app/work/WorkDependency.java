/*
 * Pair of work IDs, a work spec and its prerequisite, matching the two columns of the dependency
 * table read by DataAccessHelper.
 */
package app.work;

import kotlin.jvm.internal.Intrinsics;

public final class WorkDependency {
    public final String prerequisiteId;
    public final String workSpecId;

    /**
     * Arguments come as workSpecId then prerequisiteId, the reverse of field order; only
     * prerequisiteId is null-checked and throws on null.
     */
    public WorkDependency(String workSpecId, String prerequisiteId) {
        Intrinsics.checkNotNullParameter(prerequisiteId, "prerequisiteId");
        this.workSpecId = workSpecId;
        this.prerequisiteId = prerequisiteId;
    }
}

/*
 * Immutable pair of a key and an optional Long value with value-based equality. equals compares
 * both fields null-safely through Intrinsics.areEqual, and hashCode combines the same two fields
 * so equal objects hash alike.
 */
package app.work;

import kotlin.jvm.internal.Intrinsics;

public final class Preference {
    public final String key;
    public final Long value;

    public Preference(String key, Long value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Preference)) {
            return false;
        }
        Preference preference = (Preference) obj;
        if (!Intrinsics.areEqual(this.key, preference.key) || !Intrinsics.areEqual(this.value, preference.value)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: key "a" (hash 97) with a null value gives 97 * 31 + 0 = 3007; with value 5L it
        // gives 3007 + 5 = 3012.
        int hashCode = this.key.hashCode() * 31;
        Long l = this.value;
        return hashCode + (l == null ? 0 : l.hashCode());
    }

    @Override
    public final String toString() {
        // Example output: Preference(key=a, value=null) when the value is absent.
        return "Preference(key=" + this.key + ", value=" + this.value + ")";
    }
}

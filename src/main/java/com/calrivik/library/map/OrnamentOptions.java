/*
 * Holds one flag, whether attribution is enabled, and compares by it; AllDisabled is a shared
 * instance with the flag off.
 */
package com.calrivik.library.map;

public final class OrnamentOptions {
    /**
     * equals compares only the flag, so any new OrnamentOptions(false) equals this instance, even
     * though it is a different object.
     */
    public static final OrnamentOptions AllDisabled = new OrnamentOptions(false);

    public final boolean isAttributionEnabled;

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OrnamentOptions)) {
            return false;
        }
        return this.isAttributionEnabled == ((OrnamentOptions) other).isAttributionEnabled;
    }

    public int hashCode() {
        // Hashing the single flag keeps hashCode consistent with equals: equal options give equal
        // hashes.
        return Boolean.hashCode(this.isAttributionEnabled);
    }

    public String toString() {
        return "OrnamentOptions(isAttributionEnabled=" + this.isAttributionEnabled + ")";
    }

    public OrnamentOptions(boolean isAttributionEnabled) {
        this.isAttributionEnabled = isAttributionEnabled;
    }
}

/*
 * Value holder for the network type, device model and app version, compared and hashed on all
 * three fields.
 */
package app.call2;

import kotlin.jvm.internal.Intrinsics;
import hashing.HashUtils;

public final class NetworkSnapshot {
    public final String appVersion;
    public final String deviceModel;
    public final String networkType;

    public NetworkSnapshot(String networkType, String deviceModel, String appVersion) {
        this.networkType = networkType;
        this.deviceModel = deviceModel;
        this.appVersion = appVersion;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NetworkSnapshot)) {
            return false;
        }
        NetworkSnapshot networkSnapshot = (NetworkSnapshot) obj;
        // Intrinsics.areEqual accepts nulls, so two snapshots with the same null fields are equal.
        return Intrinsics.areEqual(this.networkType, networkSnapshot.networkType) && Intrinsics.areEqual(this.deviceModel, networkSnapshot.deviceModel) && Intrinsics.areEqual(this.appVersion, networkSnapshot.appVersion);
    }

    public int hashCode() {
        // networkType and appVersion are dereferenced directly, so both must be non-null before a
        // snapshot is hashed or stored in a hash-based collection.
        return this.appVersion.hashCode() + HashUtils.combine(this.deviceModel, this.networkType.hashCode() * 31, 31);
    }

    public String toString() {
        return "Snapshot(networkType=" + this.networkType + ", deviceModel=" + this.deviceModel + ", appVersion=" + this.appVersion + ")";
    }
}

/*
 * Image source named by a remote reference string and compared by value: two instances are equal
 * exactly when their strings are equal, with hashCode taken from the string, so it can serve as a
 * map key. A null ref is rejected.
 */
package media.thumb;

import kotlin.jvm.internal.Intrinsics;
public final class RemoteRef extends ImageSource {
    public final String ref;

    public RemoteRef(String str) {
        super();
        Intrinsics.checkNotNullParameter(str, "ref");
        this.ref = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RemoteRef)) {
            return false;
        }
        RemoteRef remoteRef = (RemoteRef) obj;
        return Intrinsics.areEqual(this.ref, remoteRef.ref);
    }

    public final int hashCode() {
        return this.ref.hashCode();
    }

    public final String toString() {
        return "RemoteRef(ref=" + this.ref + ")";
    }
}

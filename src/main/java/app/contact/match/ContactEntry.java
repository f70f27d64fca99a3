/*
 * Immutable value pairing a contact name with a canonical phone string. Equality, hashing and the
 * text form all use exactly these two fields, so entries with the same name and phone are
 * interchangeable as set members or map keys.
 */
package app.contact.match;

import kotlin.jvm.internal.Intrinsics;
import hashing.HashUtils;

/**
 * 已规范化的通讯录条目。
 */
public final class ContactEntry {
    public final String canonicalPhone;
    public final String name;

    public ContactEntry(String name, String canonicalPhone) {
        super();
        this.name = name;
        this.canonicalPhone = canonicalPhone;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ContactEntry)) return false;
        String obj = (((ContactEntry) other).name);
        boolean eq = Intrinsics.areEqual(this.name, obj);
        if (!eq) {
            return false;
        }
        return Intrinsics.areEqual(canonicalPhone, ((ContactEntry) other).canonicalPhone);
    }

    @Override
    public final int hashCode() {
        String str = name;
        int result = str.hashCode();
        // Uses the usual 31 multiplier and stays consistent with equals. For example, a name hash
        // of 5 and a phone hash of 7 give 5*31+7 = 162.
        return result * 31 + canonicalPhone.hashCode();
    }

    @Override
    public final String toString() {
        return HashUtils.appendWithSuffix(new StringBuilder().append("Entry(name=").append(name).append(", canonicalPhone="), canonicalPhone, ")");
    }
}

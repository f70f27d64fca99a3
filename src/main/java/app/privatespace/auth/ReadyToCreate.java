/*
 * PasswordValidation result carrying the password and its confirmation, equal when both strings
 * match.
 */
package app.privatespace.auth;

import hashing.HashUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ReadyToCreate extends PasswordValidation {
    public final String password;
    public final String confirmPassword;

    public ReadyToCreate(String password, String confirmPassword) {
        this.password = password;
        this.confirmPassword = confirmPassword;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ReadyToCreate)) {
            return false;
        }

        ReadyToCreate other2 = (ReadyToCreate) other;
        // Intrinsics.areEqual allows null on either side, so equals itself does not need non-null
        // fields.
        return Intrinsics.areEqual(this.password, other2.password) && Intrinsics.areEqual(this.confirmPassword, other2.confirmPassword);
    }

    public final int hashCode() {
        // Both strings must be non-null; the hash is 31 times the password's hash plus the
        // confirmation's, so swapping the two usually changes it.
        return confirmPassword.hashCode() + (password.hashCode() * 31);
    }

    public final String toString() {
        return HashUtils.appendWithSuffix(new StringBuilder("ReadyToCreate(password=").append(password).append(", confirmPassword="), confirmPassword, ")");
    }
}

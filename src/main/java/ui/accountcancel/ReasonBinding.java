/*
 * Pairs a reason row's view binding with the AccountCancelReason it shows, and uses both parts for
 * equality, hashing and text.
 */
package ui.accountcancel;

import app.settings.ui.AccountCancelReason;

import app.ui.binding.ReasonRowViewBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ReasonBinding {
    public final ReasonRowViewBinding binding;
    public final AccountCancelReason reason;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReasonBinding)) {
            return false;
        }
        ReasonBinding reasonBinding = (ReasonBinding) other;
        // binding is compared with areEqual but reason with ==, so two holders whose reasons are
        // equal but distinct objects are not equal.
        return Intrinsics.areEqual(this.binding, reasonBinding.binding) && this.reason == reasonBinding.reason;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 * hash(binding) + hash(reason); the constructor does not check its
        // arguments, so a null part makes this throw NullPointerException.
        int iHashCode = this.binding.hashCode() * 31;
        return this.reason.hashCode() + iHashCode;
    }

    @Override
    public final String toString() {
        return "ReasonBinding(binding=" + this.binding + ", reason=" + this.reason + ")";
    }

    public ReasonBinding(ReasonRowViewBinding binding, AccountCancelReason accountCancelReason) {
        this.binding = binding;
        this.reason = accountCancelReason;
    }
}

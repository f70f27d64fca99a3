/*
 * Pairs a list of servers with an expiry time in milliseconds, and compares by value: equals,
 * hashCode and toString all use both fields.
 */
package app.call2;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FetchResult {
    public final long expiresAtMs;
    public final List servers;

    public FetchResult(long expiresAtMs, ArrayList servers) {
        this.servers = servers;
        this.expiresAtMs = expiresAtMs;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FetchResult)) {
            return false;
        }
        FetchResult fetchResult = (FetchResult) other;
        return Intrinsics.areEqual(this.servers, fetchResult.servers) && this.expiresAtMs == fetchResult.expiresAtMs;
    }

    public int hashCode() {
        // Computes servers.hashCode() * 31 + Long.hashCode(expiresAtMs), so states equal under
        // equals hash alike.
        return Long.hashCode(this.expiresAtMs) + (this.servers.hashCode() * 31);
    }

    public String toString() {
        return "FetchResult(servers=" + this.servers + ", expiresAtMs=" + this.expiresAtMs + ")";
    }
}

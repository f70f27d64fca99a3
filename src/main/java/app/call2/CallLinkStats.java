/*
 * Snapshot of call link quality: an optional round-trip time, optional packet-loss fractions in
 * each direction, and whether audio and video are arriving. A null Double means the figure is
 * absent. CallStateReporter.reportTierSwitch reads rttMs and the loss fractions when it reports a
 * tier change.
 */
package app.call2;

import kotlin.jvm.internal.Intrinsics;
import hashing.HashUtils;
import com.ixrivel.service.im.data.dao.DaoUtils;

public final class CallLinkStats {
    /**
     * Null when unknown; reportTierSwitch falls back to this value only when outboundFractionLost
     * is null.
     */
    public final Double inboundFractionLost;
    public final boolean hasAudioInbound;
    public final boolean hasVideoInbound;
    public final Double outboundFractionLost;
    public final Double rttMs;

    /**
     * Empty stats: all three measurements are null and both inbound flags are false.
     */
    public CallLinkStats() {
        this(null, null, null, false, false);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CallLinkStats)) {
            return false;
        }
        CallLinkStats callLinkStats = (CallLinkStats) obj;
        return Intrinsics.areEqual(this.rttMs, callLinkStats.rttMs) && Intrinsics.areEqual(this.inboundFractionLost, callLinkStats.inboundFractionLost) && Intrinsics.areEqual(this.outboundFractionLost, callLinkStats.outboundFractionLost) && this.hasVideoInbound == callLinkStats.hasVideoInbound && this.hasAudioInbound == callLinkStats.hasAudioInbound;
    }

    public int hashCode() {
        Double rttMs = this.rttMs;
        // A null measurement contributes 0, so stats with every Double missing still hash without
        // error; each partial sum is multiplied by 31 before the next field is added.
        int hashCode = (rttMs == null ? 0 : rttMs.hashCode()) * 31;
        Double inboundFractionLost = this.inboundFractionLost;
        hashCode = (hashCode + (inboundFractionLost == null ? 0 : inboundFractionLost.hashCode())) * 31;
        Double outboundFractionLost = this.outboundFractionLost;
        hashCode = (hashCode + (outboundFractionLost != null ? outboundFractionLost.hashCode() : 0)) * 31;
        // The two flags finish the chain: hasVideoInbound goes through HashUtils.combineBoolean
        // and hasAudioInbound is added last, covering the same five fields that equals compares.
        return Boolean.hashCode(this.hasAudioInbound) + HashUtils.combineBoolean(this.hasVideoInbound, hashCode, 31);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("ImCallLinkStats(rttMs=");
        sb.append(this.rttMs);
        sb.append(", inboundFractionLost=");
        sb.append(this.inboundFractionLost);
        sb.append(", outboundFractionLost=");
        sb.append(this.outboundFractionLost);
        sb.append(", hasVideoInbound=");
        sb.append(this.hasVideoInbound);
        sb.append(", hasAudioInbound=");
        return DaoUtils.appendBoolAndBuild(sb, this.hasAudioInbound, ")");
    }

    public CallLinkStats(Double rttMs, Double inboundFractionLost, Double outboundFractionLost, boolean hasVideoInbound, boolean hasAudioInbound) {
        this.rttMs = rttMs;
        this.inboundFractionLost = inboundFractionLost;
        this.outboundFractionLost = outboundFractionLost;
        this.hasVideoInbound = hasVideoInbound;
        this.hasAudioInbound = hasAudioInbound;
    }
}

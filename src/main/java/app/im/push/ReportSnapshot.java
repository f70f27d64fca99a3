/*
 * Value describing one presence report: the user, the presence status and whether notifications
 * are enabled. Two snapshots are equal only when all three fields match, and hashCode mixes the
 * same three fields.
 */
package app.im.push;

import com.ixrivel.service.im.data.dao.DaoUtils;

public final class ReportSnapshot {
    public final long userId;
    public final PresenceStatus appState;
    public final boolean notificationEnabled;

    public ReportSnapshot(long userId, PresenceStatus appState, boolean notificationEnabled) {
        this.userId = userId;
        this.appState = appState;
        this.notificationEnabled = notificationEnabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReportSnapshot)) {
            return false;
        }
        ReportSnapshot reportSnapshot = (ReportSnapshot) obj;
        if (this.userId != reportSnapshot.userId || this.appState != reportSnapshot.appState || this.notificationEnabled != reportSnapshot.notificationEnabled) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computed as (hash(userId) * 31 + hash(appState)) * 31 + hash(notificationEnabled); for
        // one userId and appState, the true and false snapshots differ by the Boolean hashes 1231
        // and 1237.
        return Boolean.hashCode(this.notificationEnabled) + ((this.appState.hashCode() + (Long.hashCode(this.userId) * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ReportSnapshot(userId=");
        sb.append(this.userId);
        sb.append(", appState=");
        sb.append(this.appState);
        sb.append(", notificationEnabled=");
        return DaoUtils.appendBoolAndBuild(sb, this.notificationEnabled, ")");
    }
}

/*
 * Immutable value type for one system notification row, with structural equality, hashing and a
 * debug string over all ten fields.
 */
package app.systemnotify;

import app.util3.CommonHelpers;

import hashing.HashUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class SystemNotifyItem {
    public final int actionType;
    public final String actionUrl;
    public final String content;
    public final String displayTime;
    public final long eventTimeMillis;
    public final long id;
    public final boolean isRead;
    public final Map linkParams;
    public final String templateCode;
    public final String title;

    /**
     * Parameter order is id, title, content, displayTime, eventTimeMillis, isRead, templateCode,
     * actionType, actionUrl, linkParams; none of them is checked for null.
     */
    public SystemNotifyItem(long j, String str, String str2, String str3, long j2, boolean z, String str4, int i, String str5, Map map) {
        this.id = j;
        this.title = str;
        this.content = str2;
        this.displayTime = str3;
        this.eventTimeMillis = j2;
        this.isRead = z;
        this.templateCode = str4;
        this.actionType = i;
        this.actionUrl = str5;
        this.linkParams = map;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SystemNotifyItem)) {
            return false;
        }
        SystemNotifyItem systemNotifyItem = (SystemNotifyItem) obj;
        // The comparison is short-circuited in constructor order, so the cheap id check rejects
        // most unequal items first. Nullable fields are compared with areEqual, so two null values
        // count as equal.
        if (this.id != systemNotifyItem.id || !Intrinsics.areEqual(this.title, systemNotifyItem.title) || !Intrinsics.areEqual(this.content, systemNotifyItem.content) || !Intrinsics.areEqual(this.displayTime, systemNotifyItem.displayTime) || this.eventTimeMillis != systemNotifyItem.eventTimeMillis || this.isRead != systemNotifyItem.isRead || !Intrinsics.areEqual(this.templateCode, systemNotifyItem.templateCode) || this.actionType != systemNotifyItem.actionType || !Intrinsics.areEqual(this.actionUrl, systemNotifyItem.actionUrl) || !Intrinsics.areEqual(this.linkParams, systemNotifyItem.linkParams)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The fields are folded into the hash from the inside out, starting from id times 31 and
        // ending with linkParams' own hash added outermost. It covers the same ten fields as
        // equals, so equal items hash equally.
        return this.linkParams.hashCode() + HashUtils.combineObject(this.actionUrl, HashUtils.combineInt(this.actionType, HashUtils.combineObject(this.templateCode, HashUtils.combineBoolean(this.isRead, CommonHelpers.combineHash(this.eventTimeMillis, HashUtils.combineObject(this.displayTime, HashUtils.combineObject(this.content, HashUtils.combineObject(this.title, Long.hashCode(this.id) * 31, 31), 31), 31), 31), 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        return "SystemNotifyItem(id=" + this.id + ", title=" + this.title + ", content=" + this.content + ", displayTime=" + this.displayTime
                + ", eventTimeMillis=" + this.eventTimeMillis + ", isRead=" + this.isRead + ", templateCode=" + this.templateCode + ", actionType=" + this.actionType
                + ", actionUrl=" + this.actionUrl + ", linkParams=" + this.linkParams + ")";
    }
}

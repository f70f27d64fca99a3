/*
 * Immutable set of eight push-service settings: the JPush app key and channel, the Xiaomi app id
 * and key, the Huawei app id, and the OPPO app key, id and secret. The constructor rejects any
 * null value, so every field is non-null afterwards. That lets hashCode call hashCode on each
 * field without null checks. equals, hashCode and toString all walk the fields in declaration
 * order.
 */
package app.payment;

import hashing.HashUtils;

import app.text.StringBuilders;

import kotlin.jvm.internal.Intrinsics;

public final class PushManifestMeta {

    public final String jpushAppKey;

    public final String jpushChannel;

    public final String xiaomiAppId;

    public final String xiaomiAppKey;

    public final String huaweiAppId;

    public final String oppoAppKey;

    public final String oppoAppId;

    public final String oppoAppSecret;

    public PushManifestMeta(String jpushAppKey, String jpushChannel, String xiaomiAppId, String xiaomiAppKey, String huaweiAppId, String oppoAppKey, String oppoAppId, String oppoAppSecret) {
        // Each check throws on a null argument before any field is assigned, so no instance is
        // ever created with a missing value.
        Intrinsics.checkNotNullParameter(jpushAppKey, "jpushAppKey");
        Intrinsics.checkNotNullParameter(jpushChannel, "jpushChannel");
        Intrinsics.checkNotNullParameter(xiaomiAppId, "xiaomiAppId");
        Intrinsics.checkNotNullParameter(xiaomiAppKey, "xiaomiAppKey");
        Intrinsics.checkNotNullParameter(huaweiAppId, "huaweiAppId");
        Intrinsics.checkNotNullParameter(oppoAppKey, "oppoAppKey");
        Intrinsics.checkNotNullParameter(oppoAppId, "oppoAppId");
        Intrinsics.checkNotNullParameter(oppoAppSecret, "oppoAppSecret");
        this.jpushAppKey = jpushAppKey;
        this.jpushChannel = jpushChannel;
        this.xiaomiAppId = xiaomiAppId;
        this.xiaomiAppKey = xiaomiAppKey;
        this.huaweiAppId = huaweiAppId;
        this.oppoAppKey = oppoAppKey;
        this.oppoAppId = oppoAppId;
        this.oppoAppSecret = oppoAppSecret;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PushManifestMeta)) {
            return false;
        }
        PushManifestMeta pushManifestMeta = (PushManifestMeta) other;
        // Fields are compared one by one with null-safe equality, and the first mismatch returns
        // false; since every field is non-null, this amounts to plain string equality.
        if (!Intrinsics.areEqual(this.jpushAppKey, pushManifestMeta.jpushAppKey)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.jpushChannel, pushManifestMeta.jpushChannel)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.xiaomiAppId, pushManifestMeta.xiaomiAppId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.xiaomiAppKey, pushManifestMeta.xiaomiAppKey)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.huaweiAppId, pushManifestMeta.huaweiAppId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.oppoAppKey, pushManifestMeta.oppoAppKey)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.oppoAppId, pushManifestMeta.oppoAppId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.oppoAppSecret, pushManifestMeta.oppoAppSecret)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Nested HashUtils.hashString calls fold in jpushChannel through oppoAppId, starting from
        // jpushAppKey.hashCode() * 31 with 31 as the step factor; the hash of oppoAppSecret is
        // added to the chained value last.
        return this.oppoAppSecret.hashCode() + HashUtils.hashString(this.oppoAppId, HashUtils.hashString(this.oppoAppKey, HashUtils.hashString(this.huaweiAppId, HashUtils.hashString(this.xiaomiAppKey, HashUtils.hashString(this.xiaomiAppId, HashUtils.hashString(this.jpushChannel, this.jpushAppKey.hashCode() * 31, 31), 31), 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        // Produces PushManifestMeta(jpushAppKey=..., jpushChannel=..., ..., oppoAppSecret=...)
        // with all eight values in declaration order.
        StringBuilder builder = new StringBuilder("PushManifestMeta(jpushAppKey=");
        builder.append(this.jpushAppKey);
        builder.append(", jpushChannel=");
        builder.append(this.jpushChannel);
        builder.append(", xiaomiAppId=");
        builder.append(this.xiaomiAppId);
        builder.append(", xiaomiAppKey=");
        builder.append(this.xiaomiAppKey);
        builder.append(", huaweiAppId=");
        builder.append(this.huaweiAppId);
        builder.append(", oppoAppKey=");
        builder.append(this.oppoAppKey);
        builder.append(", oppoAppId=");
        builder.append(this.oppoAppId);
        builder.append(", oppoAppSecret=");
        return StringBuilders.appendAndBuild(builder, this.oppoAppSecret, ")");
    }
}

/*
 * Immutable value for the QR code page holding nickname, memberId, avatarUrl and qrPayload, all
 * non-null strings. Equality and hashing use all four fields, copy$default builds a changed copy,
 * and toString labels the value PageState.
 */
package addfriend.ui;

import kotlin.jvm.internal.Intrinsics;
import hashing.HashUtils;
import strings.StringBuilderUtils;

public final class QrCodePageState {
    public final String avatarUrl;
    public final String nickname;
    public final String qrPayload;
    public final String memberId;

    /**
     * Parameters arrive as nickname, memberId, avatarUrl, qrPayload, which differs from the field
     * declaration order; each is rejected if null.
     */
    public QrCodePageState(String str, String str2, String str3, String str4) {
        Intrinsics.checkNotNullParameter(str, "nickname");
        Intrinsics.checkNotNullParameter(str2, "memberId");
        Intrinsics.checkNotNullParameter(str3, "avatarUrl");
        Intrinsics.checkNotNullParameter(str4, "qrPayload");
        this.nickname = str;
        this.memberId = str2;
        this.avatarUrl = str3;
        this.qrPayload = str4;
    }

    /**
     * Each set bit in the mask keeps the current field instead of the passed value: bit 1
     * nickname, 2 memberId, 4 avatarUrl, 8 qrPayload. Example: mask 11 (1+2+8) keeps three fields
     * and takes only the new avatarUrl.
     */
    public static QrCodePageState copy$default(QrCodePageState qrCodePageState, String str, String str2, String str3, String str4, int i) {
        if ((i & 1) != 0) {
            str = qrCodePageState.nickname;
        }
        if ((i & 2) != 0) {
            str2 = qrCodePageState.memberId;
        }
        if ((i & 4) != 0) {
            str3 = qrCodePageState.avatarUrl;
        }
        if ((i & 8) != 0) {
            str4 = qrCodePageState.qrPayload;
        }
        qrCodePageState.getClass();
        // A null left in any slot after masking is rejected here, so a copy never holds a null
        // field.
        Intrinsics.checkNotNullParameter(str, "nickname");
        Intrinsics.checkNotNullParameter(str2, "memberId");
        Intrinsics.checkNotNullParameter(str3, "avatarUrl");
        Intrinsics.checkNotNullParameter(str4, "qrPayload");
        return new QrCodePageState(str, str2, str3, str4);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof QrCodePageState)) {
            return false;
        }
        QrCodePageState qrCodePageState = (QrCodePageState) other;
        String other2 = qrCodePageState.nickname;
        if (!Intrinsics.areEqual(this.nickname, other2)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.memberId, qrCodePageState.memberId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.avatarUrl, qrCodePageState.avatarUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.qrPayload, qrCodePageState.qrPayload)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i = this.nickname.hashCode();
        // Fields are folded in the order nickname, memberId, avatarUrl, qrPayload with multiplier
        // 31 through HashUtils, and the same four fields decide equals, so equal states hash
        // equally.
        return this.qrPayload.hashCode() + HashUtils.combineStringHash(this.avatarUrl, HashUtils.combineStringHash(this.memberId, i * 31, 31), 31);
    }

    @Override
    public final String toString() {
        // The label reads PageState rather than the class name.
        StringBuilder sb = new StringBuilder("PageState(nickname=");
        sb.append(this.nickname);
        sb.append(", memberId=");
        sb.append(this.memberId);
        sb.append(", avatarUrl=");
        sb.append(this.avatarUrl);
        sb.append(", qrPayload=");
        return StringBuilderUtils.appendLast(sb, this.qrPayload, ")");
    }
}

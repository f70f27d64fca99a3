/*
 * Immutable row model for one entry in the spirit list: a user id, display texts, image URLs, an
 * online flag, a tag list and a hot text. SpiritListAdapter reads it when binding a row and passes
 * it back through its item click callback. equals, hashCode and toString cover all ten fields, so
 * a new field has to be added to each of them.
 */
package feed.discover.spirit;

import kotlin.jvm.internal.Intrinsics;

import hashing.HashUtils;


import java.util.List;

import com.ixrivel.service.im.data.dao.DaoUtils;

import strings.StringBuilderUtils;

/**
 * 精灵列表单个 UI 数据实体。
 */
public final class FeedDiscoverSpiritItemUi {
    public final long userId;
    public final String name;
    public final String coverUrl;
    public final String avatarUrl;
    public final boolean online;
    public final String city;
    public final String distance;
    public final String profession;
    /**
     * Raw List of tags; the adapter passes it to ChipRow.bindChips, and hashCode folds it in
     * through DaoUtils.hashCombine.
     */
    public final List tags;
    /**
     * Must be non-null, because hashCode calls hot.hashCode() directly; the adapter hides the hot
     * label when this text is blank.
     */
    public final String hot;

    /**
     * @param userId 用户 ID
     * @param name 昵称
     * @param coverUrl 头图地址
     * @param avatarUrl 头像地址
     * @param online 是否在线
     * @param city 城市
     * @param distance 距离文案
     * @param profession 职业文案
     * @param tags 标签列表
     * @param hot 人气值
     */
    public FeedDiscoverSpiritItemUi(long userId, String name, String coverUrl, String avatarUrl, boolean online, String city, String distance, String profession, List tags, String hot) {
        this.userId = userId;
        this.name = name;
        this.coverUrl = coverUrl;
        this.avatarUrl = avatarUrl;
        this.online = online;
        this.city = city;
        this.distance = distance;
        this.profession = profession;
        this.tags = tags;
        this.hot = hot;
    }

    @Override
    public final boolean equals(Object obj) {
        // Fields are compared in declaration order, and the first mismatch returns false. userId
        // is a primitive compare; the rest go through Intrinsics.areEqual.
        if (this == obj) {
            return true;
        } else if (!(obj instanceof FeedDiscoverSpiritItemUi)) {
            return false;
        } else {
            FeedDiscoverSpiritItemUi usage = (FeedDiscoverSpiritItemUi) obj;
            long otherUserId = usage.userId;
            if (this.userId != otherUserId) {
                return false;
            } else if (!Intrinsics.areEqual(this.name, usage.name)) {
                return false;
            } else if (!Intrinsics.areEqual(this.coverUrl, usage.coverUrl)) {
                return false;
            } else if (!Intrinsics.areEqual(this.avatarUrl, usage.avatarUrl)) {
                return false;
            } else if (this.online != usage.online) {
                return false;
            } else if (!Intrinsics.areEqual(this.city, usage.city)) {
                return false;
            } else if (!Intrinsics.areEqual(this.distance, usage.distance)) {
                return false;
            } else if (!Intrinsics.areEqual(this.profession, usage.profession)) {
                return false;
            } else if (!Intrinsics.areEqual(this.tags, usage.tags)) {
                return false;
            } else if (!Intrinsics.areEqual(this.hot, usage.hot)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        // userId starts the chain through Long.hashCode, which folds the high 32 bits into the low
        // 32 bits.
        int hashCode = Long.hashCode(this.userId) * 31;
        // Nullable strings are handled two ways. name, city, distance and profession go through
        // HashUtils.mixString, while coverUrl and avatarUrl are null-checked inline and add 0 when
        // null.
        int i = HashUtils.mixString(this.name, hashCode, 31);
        String str = this.coverUrl;
        int i2 = (i + (str == null ? 0 : str.hashCode())) * 31;
        str = this.avatarUrl;
        int i3 = HashUtils.mixBoolean(this.online, (i2 + (str != null ? str.hashCode() : 0)) * 31, 31);
        i3 = HashUtils.mixString(this.city, i3, 31);
        i3 = HashUtils.mixString(this.distance, i3, 31);
        i3 = HashUtils.mixString(this.profession, i3, 31);
        // tags enter after profession through DaoUtils.hashCombine, and hot is added last with no
        // further multiplication by 31.
        return this.hot.hashCode() + DaoUtils.hashCombine(this.tags, i3, 31);
    }

    @Override
    public final String toString() {
        // Prints as FeedDiscoverSpiritItemUi(userId=..., ..., hot=...), including both image URLs.
        StringBuilder usage = new StringBuilder("FeedDiscoverSpiritItemUi(userId=").append(this.userId);
        usage.append(", name=").append(this.name);
        usage.append(", coverUrl=").append(this.coverUrl);
        usage.append(", avatarUrl=").append(this.avatarUrl);
        usage.append(", online=").append(this.online);
        usage.append(", city=").append(this.city);
        usage.append(", distance=").append(this.distance);
        usage.append(", profession=").append(this.profession);
        usage.append(", tags=").append(this.tags);
        usage.append(", hot=");
        return StringBuilderUtils.appendStringAndBuild(usage, this.hot, ")");
    }
}

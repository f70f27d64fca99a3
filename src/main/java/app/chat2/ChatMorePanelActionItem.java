/*
 * Immutable value for one entry of the chat's more panel, compared, hashed and printed using all
 * of its fields.
 */
package app.chat2;

import com.ixrivel.service.im.data.dao.DaoUtils;
import hashing.HashUtils;

public final class ChatMorePanelActionItem {
    public final ChatMorePanelActionId id;
    public final int iconRes;
    public final int labelRes;
    public final boolean enabled;
    public final boolean visible;

    public ChatMorePanelActionItem(ChatMorePanelActionId id, int iconRes, int labelRes, boolean enabled, boolean visible) {
        this.id = id;
        this.iconRes = iconRes;
        this.labelRes = labelRes;
        this.enabled = enabled;
        this.visible = visible;
    }

    /**
     * In this constructor enabled is always true and i5 acts as a bit mask where bit 16 forces
     * visible on. For example, i5 = 16 with visible false gives visible true, while i5 = 0 keeps
     * the passed value.
     */
    public ChatMorePanelActionItem(ChatMorePanelActionId id, int i3, int i4, boolean visible, int i5) {
        this.id = id;
        this.iconRes = i3;
        this.labelRes = i4;
        this.enabled = true;
        this.visible = (i5 & 16) != 0 ? true : visible;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChatMorePanelActionItem)) {
            return false;
        }
        ChatMorePanelActionItem chatMorePanelActionItem = (ChatMorePanelActionItem) other;
        // id is compared by reference and the other four fields by value; all five must match.
        return this.id == chatMorePanelActionItem.id && this.iconRes == chatMorePanelActionItem.iconRes && this.labelRes == chatMorePanelActionItem.labelRes && this.enabled == chatMorePanelActionItem.enabled && this.visible == chatMorePanelActionItem.visible;
    }

    @Override
    public final int hashCode() {
        // Folds id, iconRes, labelRes and enabled through HashUtils.hashCombine with factor 31,
        // then adds visible's hash, so items that are equal per equals get equal hashes.
        return Boolean.hashCode(this.visible) + hashing.HashUtils.hashCombine(this.enabled, HashUtils.hashCombine(this.labelRes, HashUtils.hashCombine(this.iconRes, this.id.hashCode() * 31, 31), 31), 31);
    }

    @Override
    public final String toString() {
        return DaoUtils.appendBoolAndBuild(new StringBuilder("ChatMorePanelActionItem(id=").append(this.id).append(", iconRes=").append(this.iconRes).append(", labelRes=").append(this.labelRes).append(", enabled=").append(this.enabled).append(", visible="), this.visible, ")");
    }
}

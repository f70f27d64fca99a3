/*
 * DiffUtil item callback for InvitationUserItem lists. Rows are matched by invitation id when both
 * sides have a positive one, and by user id otherwise. A matched row counts as unchanged only when
 * the two items are equal. One shared instance is exposed for adapters to reuse.
 */
package app.mall.invitation;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import com.ixrivel.feature.mall.data.InvitationUserItem;

public final class InvitationDiffCallback extends DiffUtil.ItemCallback {
    public static final InvitationDiffCallback instance = new InvitationDiffCallback();

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        InvitationUserItem oldInvitationUserItem = (InvitationUserItem) oldItem;
        InvitationUserItem newInvitationUserItem = (InvitationUserItem) newItem;
        Intrinsics.checkNotNullParameter(oldInvitationUserItem, "oldItem");
        Intrinsics.checkNotNullParameter(newInvitationUserItem, "newItem");
        // Intrinsics.areEqual defers to the item's equals, so any field difference that equals
        // checks causes the row to be bound again.
        return Intrinsics.areEqual(oldInvitationUserItem, newInvitationUserItem);
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        InvitationUserItem oldInvitationUserItem = (InvitationUserItem) oldItem;
        InvitationUserItem newInvitationUserItem = (InvitationUserItem) newItem;
        Intrinsics.checkNotNullParameter(oldInvitationUserItem, "oldItem");
        Intrinsics.checkNotNullParameter(newInvitationUserItem, "newItem");
        long invitationId = oldInvitationUserItem.getInvitationId();
        // Invitation ids are compared only when both are set, else user ids
        return invitationId <= 0 || newInvitationUserItem.getInvitationId() <= 0 ? oldInvitationUserItem.getUserId() == newInvitationUserItem.getUserId() : oldInvitationUserItem.getInvitationId() == newInvitationUserItem.getInvitationId();
    }
}

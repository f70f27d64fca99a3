/*
 * Tells RecyclerView's DiffUtil how to match contact list entries between an old and a new list.
 * Identity depends on the kind of entry: categories match by title resource, section headers by
 * letter, and friends by user id. Entries of different kinds never match. Contents are compared
 * with the items' own equality, which DiffUtil consults only for pairs that already matched as the
 * same item.
 */
package app.im.contacts;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.DiffUtil;

import com.ixrivel.feature.im.model.ContactItem;

public final class ContactDiffCallback extends DiffUtil.ItemCallback {
    /**
     * DiffUtil passes untyped items, so the casts route them to the typed overloads and throw
     * ClassCastException for anything that is not a ContactItem.
     */
    @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        return areContentsTheSame((ContactItem) oldItem, (ContactItem) newItem);
    }

    @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        return areItemsTheSame((ContactItem) oldItem, (ContactItem) newItem);
    }

    public boolean areContentsTheSame(ContactItem oldItem, ContactItem newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Null-safe equality that delegates to ContactItem's equals, so changing what that equals
        // compares changes which rows get rebound.
        return Intrinsics.areEqual(oldItem, newItem);
    }

    public boolean areItemsTheSame(ContactItem oldItem, ContactItem newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        if ((oldItem instanceof ContactItem.Category) && (newItem instanceof ContactItem.Category)) {
            // Two categories with different title resources skip the header branch and fail the
            // Friend check below, so the method returns false.
            if (((ContactItem.Category) oldItem).getTitleRes() == ((ContactItem.Category) newItem).getTitleRes()) {
                return true;
            }
        } else if ((oldItem instanceof ContactItem.SectionHeader) && (newItem instanceof ContactItem.SectionHeader)) {
            return Intrinsics.areEqual(((ContactItem.SectionHeader) oldItem).getLetter(), ((ContactItem.SectionHeader) newItem).getLetter());
        }
        if ((oldItem instanceof ContactItem.Friend) && (newItem instanceof ContactItem.Friend)) {
            // Ids are compared with ==, so two friends with the same id count as the same row even
            // if other fields changed; areContentsTheSame then catches that change.
            return ((ContactItem.Friend) oldItem).getFriendUserId() == ((ContactItem.Friend) newItem).getFriendUserId();
        }
        return false;
    }
}

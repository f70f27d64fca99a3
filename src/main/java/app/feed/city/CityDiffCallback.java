/*
 * DiffUtil item callback shared by three lists, with one comparison scheme chosen per instance by
 * the variant given at construction. areItemsTheSame decides whether two entries are the same
 * slot, matching by type alone for some items and by a key field for others. areContentsTheSame
 * uses full equals to decide whether a matched slot needs rebinding. The casts assume that every
 * item matches the variant, so an item of another type throws ClassCastException.
 */
package app.feed.city;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.DiffUtil;

import app.chat.mention.ChatMentionEveryone;
import app.chat.mention.ChatMentionMember;
import app.chat.mention.ChatMentionSection;
import app.chat.mention.ChatMentionTarget;
import app.shell.actions.MallHotSearchItem;

public final class CityDiffCallback extends DiffUtil.ItemCallback {
    // 0: city list items, 1: chat mention targets, otherwise: mall hot-search items.
    public final int variant;

    public CityDiffCallback(int i) {
        this.variant = i;
    }

    /**
     * Relies on each item class's equals. For city items, a CityRow compares by name and a
     * HistoryGrid by its whole city list, so a changed history list rebinds the grid in place.
     */
    @Override
    public boolean areContentsTheSame(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                CityListItem oldItem = (CityListItem) obj;
                CityListItem newItem = (CityListItem) obj2;
                Intrinsics.checkNotNullParameter(oldItem, "old");
                Intrinsics.checkNotNullParameter(newItem, "new");
                return Intrinsics.areEqual(oldItem, newItem);
            case 1:
                ChatMentionTarget oldItem2 = (ChatMentionTarget) obj;
                ChatMentionTarget newItem2 = (ChatMentionTarget) obj2;
                Intrinsics.checkNotNullParameter(oldItem2, "oldItem");
                Intrinsics.checkNotNullParameter(newItem2, "newItem");
                return Intrinsics.areEqual(oldItem2, newItem2);
            default:
                MallHotSearchItem oldItem3 = (MallHotSearchItem) obj;
                MallHotSearchItem newItem3 = (MallHotSearchItem) obj2;
                Intrinsics.checkNotNullParameter(oldItem3, "oldItem");
                Intrinsics.checkNotNullParameter(newItem3, "newItem");
                return Intrinsics.areEqual(oldItem3, newItem3);
        }
    }

    @Override
    public boolean areItemsTheSame(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                CityListItem oldItem = (CityListItem) obj;
                CityListItem newItem = (CityListItem) obj2;
                Intrinsics.checkNotNullParameter(oldItem, "old");
                Intrinsics.checkNotNullParameter(newItem, "new");
                // For these four kinds, matching type alone makes two items the same entry. Any
                // change in their fields is left to areContentsTheSame.
                if ((oldItem instanceof HistoryHeader) && (newItem instanceof HistoryHeader)) {
                    return true;
                }
                if ((oldItem instanceof HistoryGrid) && (newItem instanceof HistoryGrid)) {
                    return true;
                }
                if ((oldItem instanceof HotHeader) && (newItem instanceof HotHeader)) {
                    return true;
                }
                if ((oldItem instanceof HotGrid) && (newItem instanceof HotGrid)) {
                    return true;
                }
                // Letter headers, city rows and search rows are keyed by their text. CityRow("A")
                // and CityRow("A") match, but a CityRow and a SearchRow with the same name do not,
                // because the types differ.
                if ((oldItem instanceof LetterHeader) && (newItem instanceof LetterHeader)) {
                    return Intrinsics.areEqual(((LetterHeader) oldItem).letter, ((LetterHeader) newItem).letter);
                }
                if ((oldItem instanceof CityRow) && (newItem instanceof CityRow)) {
                    return Intrinsics.areEqual(((CityRow) oldItem).name, ((CityRow) newItem).name);
                }
                if ((oldItem instanceof SearchRow) && (newItem instanceof SearchRow)) {
                    return Intrinsics.areEqual(((SearchRow) oldItem).name, ((SearchRow) newItem).name);
                }
                // Any other pairing, including items of two different subclasses, counts as
                // different entries, so DiffUtil removes one and inserts the other.
                return false;
            case 1:
                ChatMentionTarget oldItem2 = (ChatMentionTarget) obj;
                ChatMentionTarget newItem2 = (ChatMentionTarget) obj2;
                Intrinsics.checkNotNullParameter(oldItem2, "oldItem");
                Intrinsics.checkNotNullParameter(newItem2, "newItem");
                // An everyone entry matches any other everyone entry. Sections match by letter,
                // and members match by userId compared with ==.
                if ((oldItem2 instanceof ChatMentionEveryone) && (newItem2 instanceof ChatMentionEveryone)) {
                    return true;
                }
                if ((oldItem2 instanceof ChatMentionSection) && (newItem2 instanceof ChatMentionSection)) {
                    return Intrinsics.areEqual(((ChatMentionSection) oldItem2).letter, ((ChatMentionSection) newItem2).letter);
                }
                if ((oldItem2 instanceof ChatMentionMember) && (newItem2 instanceof ChatMentionMember)) {
                    return ((ChatMentionMember) oldItem2).userId == ((ChatMentionMember) newItem2).userId;
                }
                return false;
            default:
                MallHotSearchItem oldItem3 = (MallHotSearchItem) obj;
                MallHotSearchItem newItem3 = (MallHotSearchItem) obj2;
                Intrinsics.checkNotNullParameter(oldItem3, "oldItem");
                Intrinsics.checkNotNullParameter(newItem3, "newItem");
                // Hot-search items are the same entry when their itemId values are equal, even if
                // other fields changed.
                return Intrinsics.areEqual(oldItem3.itemId, newItem3.itemId);
        }
    }
}

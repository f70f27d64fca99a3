/*
 * One click listener class serves several picker controls, and the type given at construction
 * picks the action. Type 0 dismisses the picker, 1 enters multi-select, 2 toggles multi-select,
 * and 3 confirms the selection. Any other type clears the search text. Every branch works on state
 * shared through the picker: multiSelectMode, selectedIds, focusedUid, members and adapter. Each
 * multi-select change is followed by updateSearchViews and refreshList(true), so the views always
 * follow the new mode.
 */
package app.chat.mention;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.chat2.MentionTargetMapper;
import app.ui.binding2.MentionPickerBinding;
import app.util3.ImStartupHelpers;

import kotlin.jvm.functions.Function1;

import sequences.LimitedSequence;
import sequences.SequenceUtils;
import sequences.TakeableSequence;

import com.ixrivel.feature.im.shared.chat.mention.ChatMentionPickerAdapter;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import collections.CollectionUtils;
import collections.CollectionUtils2;
import collections.IterableSequence;

public final class MentionPickerClickListener implements View.OnClickListener {
    public final int type;
    public final MentionPickerDialog picker;

    public MentionPickerClickListener(final MentionPickerDialog picker, final int type) {
        this.type = type;
        this.picker = picker;
    }

    @Override
    public final void onClick(final View view) {
        final int type = this.type;
        final MentionPickerDialog picker = this.picker;
        switch (type) {
            // Fallback for any type other than 0–3: it empties the search box and leaves mode and
            // selection as they are.
            default: {
                final int initialState = MentionPickerDialog.initialState;
                Intrinsics.checkNotNullParameter(picker, "this$0");
                ((MentionPickerBinding) picker.getBinding()).searchInput.setText("");
                return;
            }
            case 3: {
                final int initialState2 = MentionPickerDialog.initialState;
                Intrinsics.checkNotNullParameter(picker, "this$0");
                // With nothing selected the confirm click does nothing and the dialog stays open.
                if (!picker.selectedIds.isEmpty()) {
                    final Iterable members = (Iterable) picker.members;
                    // The map's initial capacity comes from the member count through sizeOrDefault
                    // and expectedSizeToCapacity, with a floor of 16 applied below.
                    final int expectedSizeToCapacity = ImStartupHelpers.expectedSizeToCapacity(CollectionUtils.sizeOrDefault(members, 10));
                    int capacity;
                    if (expectedSizeToCapacity < 16) {
                        capacity = 16;
                    } else {
                        capacity = expectedSizeToCapacity;
                    }
                    // Lookup from user id to member row. If two rows share an id, the later row
                    // replaces the value, but the key keeps its first insertion position.
                    final Map byUid = new LinkedHashMap(capacity);
                    for (final Object next : members) {
                        // Each member is cast to ChatMentionMemberRow, so any other element type
                        // fails here; the long id is boxed to a Long key.
                        byUid.put(((ChatMentionMemberRow) next).userId, next);
                    }
                    // At most 200 of the selected ids are resolved to members
                    final IterableSequence selectedSequence = CollectionUtils2.asSequence((Iterable) picker.selectedIds);
                    // Selected ids are taken in selectedIds' iteration order and passed through
                    // MentionTargetMapper together with the id-to-row map; the resulting targets
                    // are collected into a new list.
                    final List list = SequenceUtils.toList(SequenceUtils.filter((Object) selectedSequence instanceof TakeableSequence ? ((TakeableSequence) (Object) selectedSequence).take() : new LimitedSequence<Long>(selectedSequence, 200, 1), new MentionTargetMapper(byUid, 1)));
                    // When no selected id yields a target, nothing is reported and the dialog
                    // stays open.
                    if (!list.isEmpty()) {
                        // The flag is set before dismiss(), so it already reads true while the
                        // dialog closes.
                        picker.dismissedByUser = true;
                        final Function1 onMemberSelected = picker.onMemberSelected;
                        // The callback is optional; the dialog still dismisses when none is
                        // registered.
                        if (onMemberSelected != null) {
                            onMemberSelected.invoke(list);
                        }
                        picker.dismiss();
                        return;
                    }
                }
                return;
            }
            case 2: {
                final int initialState3 = MentionPickerDialog.initialState;
                Intrinsics.checkNotNullParameter(picker, "this$0");
                // Leaving multi-select also drops every selected id and the focused uid, so
                // re-entering starts with an empty selection.
                if (picker.multiSelectMode) {
                    picker.multiSelectMode = false;
                    picker.selectedIds.clear();
                    picker.focusedUid = null;
                    final ChatMentionPickerAdapter adapter = picker.adapter;
                    if (adapter != null) {
                        // The adapter is rebound only when the trailing-icon flag actually
                        // changes, which avoids a needless full refresh.
                        if (adapter.showTrailingIcon) {
                            adapter.showTrailingIcon = false;
                            adapter.notifyDataSetChanged();
                        }
                        picker.updateSearchViews();
                        picker.refreshList(true);
                        return;
                    }
                    // A null adapter means it was never initialised; this throws instead of
                    // toggling the mode without updating the list.
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                } else if (!picker.multiSelectMode) {
                    // Entering multi-select keeps any existing selectedIds, unlike leaving it.
                    picker.multiSelectMode = true;
                    final ChatMentionPickerAdapter adapter2 = picker.adapter;
                    if (adapter2 != null) {
                        if (!adapter2.showTrailingIcon) {
                            adapter2.showTrailingIcon = true;
                            adapter2.notifyDataSetChanged();
                        }
                        picker.updateSearchViews();
                        picker.refreshList(true);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                } else {
                    return;
                }
            }
            case 1: {
                final int initialState4 = MentionPickerDialog.initialState;
                Intrinsics.checkNotNullParameter(picker, "this$0");
                // Unlike type 2, this only ever turns multi-select on; when it is already on, the
                // click does nothing.
                if (!picker.multiSelectMode) {
                    picker.multiSelectMode = true;
                    final ChatMentionPickerAdapter adapter3 = picker.adapter;
                    if (adapter3 != null) {
                        if (!adapter3.showTrailingIcon) {
                            adapter3.showTrailingIcon = true;
                            adapter3.notifyDataSetChanged();
                        }
                        picker.updateSearchViews();
                        picker.refreshList(true);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                return;
            }
            case 0: {
                final int initialState5 = MentionPickerDialog.initialState;
                Intrinsics.checkNotNullParameter(picker, "this$0");
                // A plain close: dismissedByUser is not set and no callback runs, unlike the
                // confirm branch.
                picker.dismiss();
            }
        }
    }
}

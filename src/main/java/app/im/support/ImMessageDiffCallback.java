/*
 * Tells DiffUtil how to compare ImMessage rows through one shared INSTANCE: the same item means
 * the same conversation id and scope, and the same contents means full equality.
 */
package app.im.support;

import androidx.recyclerview.widget.DiffUtil;

import com.ixrivel.feature.im.model.ImMessage;

import kotlin.jvm.internal.Intrinsics;

public final class ImMessageDiffCallback extends DiffUtil.ItemCallback {

    public static final ImMessageDiffCallback INSTANCE = new ImMessageDiffCallback();

    @Override
    public final boolean areContentsTheSame(Object oldObject, Object newObject) {
        // The casts assume every list item is an ImMessage; anything else throws
        // ClassCastException.
        ImMessage oldItem = (ImMessage) oldObject;
        ImMessage newItem = (ImMessage) newObject;
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override
    public final boolean areItemsTheSame(Object oldObject, Object newObject) {
        ImMessage oldItem = (ImMessage) oldObject;
        ImMessage newItem = (ImMessage) newObject;
        // A row whose scope changes counts as a different item even when its conversation id
        // matches.
        return Intrinsics.areEqual(oldItem.getConversationId(), newItem.getConversationId()) && oldItem.getMsgScope() == newItem.getMsgScope();
    }
}

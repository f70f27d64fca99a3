/*
 * Immutable snapshot of the group rename screen: the name to show, whether the group was found,
 * and whether the lookup has finished. Equality and hashing cover all three fields, so two
 * snapshots with the same values compare equal.
 */
package app.im.conversationgroup;

import hashing.HashUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ConversationGroupRenameUiState {
    public final String groupName;
    public final boolean groupExists;
    public final boolean isResolved;

    public ConversationGroupRenameUiState(String groupName, boolean groupExists, boolean isResolved) {
        // groupName must be non-null, but an empty string is accepted.
        Intrinsics.checkNotNullParameter(groupName, "groupName");
        this.groupName = groupName;
        this.groupExists = groupExists;
        this.isResolved = isResolved;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof ConversationGroupRenameUiState)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.groupName, ((ConversationGroupRenameUiState)other).groupName)) {
            return false;
        }
        if(this.groupExists != ((ConversationGroupRenameUiState)other).groupExists) {
            return false;
        }
        return this.isResolved == ((ConversationGroupRenameUiState)other).isResolved;
    }

    @Override
    public final int hashCode() {
        // groupName's hash times 31 is combined with groupExists through HashUtils, and then
        // isResolved's hash is added. This uses the same three fields as equals, so equal states
        // get equal hashes.
        int v = HashUtils.hashBoolean(this.groupExists, this.groupName.hashCode() * 0x1F, 0x1F);
        return Boolean.hashCode(this.isResolved) + v;
    }

    @Override
    public final String toString() {
        // Fields are appended in declaration order, and the last value plus the closing text go to
        // HashUtils.appendAndBuild.
        StringBuilder builder = new StringBuilder("ConversationGroupRenameUiState(groupName=");
        builder.append(this.groupName);
        builder.append(", groupExists=");
        builder.append(this.groupExists);
        builder.append(", isResolved=");
        return HashUtils.appendAndBuild(builder, this.isResolved, ")");
    }
}

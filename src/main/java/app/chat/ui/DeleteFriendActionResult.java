/*
 * Value pair reporting whether a delete-friend action succeeded and whether the chat history was
 * also cleared; both flags take part in equality and hashing.
 */
package app.chat.ui;

public final class DeleteFriendActionResult {
    public final boolean success;
    public final boolean clearChatHistory;

    public DeleteFriendActionResult(boolean z, boolean z2) {
        this.success = z;
        this.clearChatHistory = z2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeleteFriendActionResult)) {
            return false;
        }
        DeleteFriendActionResult deleteFriendActionResult = (DeleteFriendActionResult) obj;
        return this.success == deleteFriendActionResult.success && this.clearChatHistory == deleteFriendActionResult.clearChatHistory;
    }

    public final int hashCode() {
        // Computes 31 times hash(success) plus hash(clearChatHistory). With success true and
        // clearChatHistory false this is 1231·31 + 1237 = 39398.
        return Boolean.hashCode(this.clearChatHistory) + (Boolean.hashCode(this.success) * 31);
    }

    public final String toString() {
        return "DeleteFriendActionResult(success=" + this.success + ", clearChatHistory=" + this.clearChatHistory + ")";
    }
}

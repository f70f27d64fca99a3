package app.chat2;

// What the chat screen opens outside itself: a card's or a member's profile.
public interface ChatDataSource {
    void openFriendProfile(long targetUserId, long groupId, boolean fromGroupChat);
}

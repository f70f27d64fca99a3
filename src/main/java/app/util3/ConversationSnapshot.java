package app.util3;

import app.auth2.MultiRoleHolder;

public final class ConversationSnapshot {
    public final Long lastMessageTime;
    public final PeerInfo peer;
    public final Boolean pinned;
    public final Boolean muted;
    public final Boolean archived;

    /**
     * Unchecked casts: a holder field of the wrong type throws ClassCastException here, while null
     * fields pass through.
     */
    public ConversationSnapshot(MultiRoleHolder item) {
        this.lastMessageTime = (Long) item.store;
        this.peer = (PeerInfo) item.session;
        this.pinned = (Boolean) item.cache;
        this.muted = (Boolean) item.queue;
        this.archived = (Boolean) item.config;
    }
}

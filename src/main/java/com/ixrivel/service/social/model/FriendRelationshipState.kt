/*
 * Two states for whether another user is a friend or a stranger.
 */
package com.ixrivel.service.social.model

enum class FriendRelationshipState {
    STRANGER,
    FRIEND,
}

package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/** Puts chat messages into the backend stand-in's store, as its WebSocket does when a client sends one. */
object ImChatFixtures {
    private var nextMsgId = 9_100_000_000L

    /** A text message from one user to another; returns its server message id. */
    @Synchronized
    fun text(from: Long, to: Long, content: String): Long {
        val msgId = nextMsgId++
        val msg = JsonObject().apply {
            addProperty("msgId", msgId)
            addProperty("fromUserId", from)
            addProperty("toUserId", to)
            addProperty("msgType", 1)
            addProperty("content", content)
            addProperty("sendTime", System.currentTimeMillis().toString())
        }
        AppBackend.server.im.record(msg, from, ImRoutes.p2p(from, to))
        return msgId
    }

    /** As [text], and pushed to [to]'s open IM sockets, as the stand-in's WebSocket delivers a message a client sent. */
    fun pushed(from: Long, to: Long, content: String) = delivered(from, to, text(from, to, content))

    /** Messages recorded by [text] delivered to [to]'s open IM sockets in one offline-pull answer (cmd 10), which the app handles in order; one alone as a chat push (cmd 5). */
    fun delivered(from: Long, to: Long, vararg msgIds: Long) {
        val frames = AppBackend.server.im.messages[ImRoutes.p2p(from, to)]!!.filter { it.get("msgId").asLong in msgIds }
        if (frames.size == 1) AppBackend.server.sockets[to]?.send(5, frames.single())
        else AppBackend.server.sockets[to]?.send(10, JsonObject().apply { add("messages", JsonArray().apply { frames.forEach(::add) }) })
    }

    /** As [pushed], sent from [from]'s private space: the frame carries msgScope 1, as the stand-in forwards a client's frame unchanged. */
    fun pushedFromSpace(from: Long, to: Long, content: String) {
        val id = text(from, to, content)
        val frame = AppBackend.server.im.messages[ImRoutes.p2p(from, to)]!!.first { it.get("msgId").asLong == id }.deepCopy()
        AppBackend.server.sockets[to]?.send(5, frame.apply { addProperty("msgScope", 1) })
    }

    /** A text that [from] sends to a group, recorded and pushed to the members' open sockets as the stand-in's WebSocket does (cmd 11). */
    fun groupText(from: Long, groupId: Long, content: String) {
        val msg = JsonObject().apply {
            addProperty("msgId", nextMsgId++)
            addProperty("fromUserId", from)
            addProperty("groupId", groupId)
            addProperty("msgType", 1)
            addProperty("content", content)
            addProperty("sendTime", java.time.LocalDateTime.now().format(BackendServer.TIME))
        }
        AppBackend.server.im.record(msg, from, "GROUP_$groupId")
        AppBackend.server.group.members[groupId]!!.keys.filter { it != from }.forEach { AppBackend.server.sockets[it]?.send(11, msg) }
    }

    /** The contents the stand-in holds for the single chat of two users, oldest first. */
    fun contents(a: Long, b: Long): List<String> =
        AppBackend.server.im.messages[ImRoutes.p2p(a, b)].orEmpty().map { it.get("content").asString }

    /** The frames the stand-in keeps for [userId]'s next offline pull. */
    fun pendingFrames(userId: Long): List<JsonObject> = AppBackend.server.offline[userId].orEmpty()

    /** The contents the stand-in keeps for [userId]'s next offline pull. */
    fun pendingContents(userId: Long): List<String> = pendingFrames(userId).map { it.get("content").asString }

    /** Makes two users friends, as an accepted friend request does. */
    fun befriend(a: Long, b: Long) {
        AppBackend.server.social.friendsOf(a)[b] = ""
        AppBackend.server.social.friendsOf(b)[a] = ""
    }

    /** The senders of the pending friend requests to [userId], as the stand-in keeps them. */
    fun pendingRequestsTo(userId: Long): List<Any?> =
        AppBackend.server.social.requests.filter { it["targetUserId"] == userId && it["status"] == 0 }.map { it["userId"] }

    /** The room of the call that [caller] rang, as the stand-in's WebSocket opened it (null before the invite). */
    fun callRoom(caller: Long): String? = AppBackend.server.im.calls.entries.firstOrNull { it.value["caller"] == caller }?.key

    /** Whether the callee of [roomId] answered it (cmd 14 reached the stand-in). */
    fun callAnswered(roomId: String) = AppBackend.server.im.calls[roomId]?.get("answeredAt") != 0L

    /** A call signal that [from] sends on the stand-in's WebSocket with [fields] (cmd 13 invites, 15 refuses, 19 hangs up). */
    fun callSignal(from: Long, cmd: Int, vararg fields: Pair<String, Any>) =
        AppBackend.server.im.callSignal(from, cmd, JsonObject().apply { fields.forEach { (k, v) -> add(k, com.google.gson.Gson().toJsonTree(v)) } })

    /** The reports a user filed, as the stand-in keeps them. */
    fun reports(reporter: Long): List<Map<String, Any?>> = AppBackend.server.im.reports[reporter].orEmpty()
}

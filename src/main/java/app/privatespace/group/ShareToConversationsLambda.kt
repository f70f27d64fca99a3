/*
 * Function objects used as suspending callbacks. The five share classes differ only in the
 * activity they hold, and each forwards the conversations and payload to
 * sendCoreSharePayloadToConversations. The other classes build flows: one picks the friend list
 * source by owner id, one maps a single value, and four unpack a combined values array by position
 * before emitting the result.
 */
package app.privatespace.group

import com.ixrivel.core.share.CoreSharePayload
import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupChatInfoActivity
import com.ixrivel.feature.im.publicspace.group.GroupChatInfoActivity
import com.ixrivel.feature.mall.ui.productdetail.MallProductDetailActivity
import com.ixrivel.feature.mall.ui.spirit.MallSpiritOrderDetailActivity
import com.ixrivel.feature.mall.ui.spirit.MallSpiritOrderListActivity
import com.ixrivel.service.im.api.sendCoreSharePayloadToConversations
import friend.sync.FriendLocalRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

/**
 * Holds a strong reference to the activity for as long as this object lives; the activity supplies
 * imService and is also passed itself as the second argument.
 */
class ShareToConversationsLambda(
    private val activity: PrivateSpaceGroupChatInfoActivity,
) : suspend (List<ChatListItemUiModel>, CoreSharePayload) -> Unit {
    override suspend fun invoke(conversations: List<ChatListItemUiModel>, payload: CoreSharePayload) {
        sendCoreSharePayloadToConversations(
            activity.imService,
            activity,
            conversations,
            payload,
        )
    }
}

/**
 * Same forwarding, for GroupChatInfoActivity.
 */
class GroupChatShareToConversationsLambda(
    private val activity: GroupChatInfoActivity,
) : suspend (List<ChatListItemUiModel>, CoreSharePayload) -> Unit {
    override suspend fun invoke(conversations: List<ChatListItemUiModel>, payload: CoreSharePayload) {
        sendCoreSharePayloadToConversations(
            activity.imService,
            activity,
            conversations,
            payload,
        )
    }
}

/**
 * Same forwarding, for the mall product detail screen.
 */
class MallProductShareToConversationsLambda(
    private val activity: MallProductDetailActivity,
) : suspend (List<ChatListItemUiModel>, CoreSharePayload) -> Unit {
    override suspend fun invoke(conversations: List<ChatListItemUiModel>, payload: CoreSharePayload) {
        sendCoreSharePayloadToConversations(
            activity.imService,
            activity,
            conversations,
            payload,
        )
    }
}

/**
 * Same forwarding, for the spirit order detail screen.
 */
class MallSpiritOrderDetailShareToConversationsLambda(
    private val activity: MallSpiritOrderDetailActivity,
) : suspend (List<ChatListItemUiModel>, CoreSharePayload) -> Unit {
    override suspend fun invoke(conversations: List<ChatListItemUiModel>, payload: CoreSharePayload) {
        sendCoreSharePayloadToConversations(
            activity.imService,
            activity,
            conversations,
            payload,
        )
    }
}

/**
 * Same forwarding, for the spirit order list screen.
 */
class MallSpiritOrderListShareToConversationsLambda(
    private val activity: MallSpiritOrderListActivity,
) : suspend (List<ChatListItemUiModel>, CoreSharePayload) -> Unit {
    override suspend fun invoke(conversations: List<ChatListItemUiModel>, payload: CoreSharePayload) {
        sendCoreSharePayloadToConversations(
            activity.imService,
            activity,
            conversations,
            payload,
        )
    }
}

class CreateFlowLambda(
    private val friendLocalRepository: FriendLocalRepository,
) : suspend (FlowCollector<List<FriendListItemUiModel>>, Long) -> Unit {
    /**
     * Feeds the collector everything from the chosen source. For userId 5 it forwards every list
     * that observeByOwner(5) emits; for 0 or -1 it emits one empty list and returns.
     */
    override suspend fun invoke(collector: FlowCollector<List<FriendListItemUiModel>>, userId: Long) {
        // A non-positive owner id has nothing to observe, so an empty list is emitted.
        collector.emitAll(
            if (userId <= 0L) flowOf(emptyList<FriendListItemUiModel>()) else friendLocalRepository.dao.observeByOwner(userId)
        )
    }
}

/**
 * Emits one transformed value per input; the transform is suspended before emit, so a slow
 * transform delays the downstream collector.
 */
class TransformAndEmitLambda<T, R>(
    private val transform: suspend (T) -> R,
) : suspend (FlowCollector<R>, T) -> Unit {
    override suspend fun invoke(collector: FlowCollector<R>, value: T) {
        collector.emit(transform(value))
    }
}

/**
 * Reads indices 0 to 2 of the array. An array shorter than three throws
 * ArrayIndexOutOfBoundsException, and the transform must cast each Any? element itself.
 */
class CombineThreeAndEmitLambda<R>(
    private val transform: suspend (Any?, Any?, Any?) -> R,
) : suspend (FlowCollector<R>, Array<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<R>, values: Array<Any?>) {
        collector.emit(transform(values[0], values[1], values[2]))
    }
}

/**
 * Same positional unpacking for four values, indices 0 to 3.
 */
class CombineFourAndEmitLambda<R>(
    private val transform: suspend (Any?, Any?, Any?, Any?) -> R,
) : suspend (FlowCollector<R>, Array<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<R>, values: Array<Any?>) {
        collector.emit(transform(values[0], values[1], values[2], values[3]))
    }
}

/**
 * Five values at indices 0 to 4; for values [a, b, c, d, e] the transform receives them in that
 * order.
 */
class CombineFiveAndEmitLambda<R>(
    private val transform: suspend (Any?, Any?, Any?, Any?, Any?) -> R,
) : suspend (FlowCollector<R>, Array<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<R>, values: Array<Any?>) {
        collector.emit(transform(values[0], values[1], values[2], values[3], values[4]))
    }
}

/**
 * Two values at indices 0 and 1; any array elements past the needed count are ignored.
 */
class CombineTwoAndEmitLambda<R>(
    private val transform: suspend (Any?, Any?) -> R,
) : suspend (FlowCollector<R>, Array<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<R>, values: Array<Any?>) {
        collector.emit(transform(values[0], values[1]))
    }
}

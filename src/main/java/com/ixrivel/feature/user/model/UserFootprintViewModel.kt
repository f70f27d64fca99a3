/*
 * Pages through the user's footprint records from the repository and signs their primary image
 * URLs. It keeps the records in memory and sends the UI a flat list with section headers through a
 * shared event flow. loadFootprints first checks listInFlight and hasMore to skip overlapping or
 * pointless requests. It then fetches a page and updates the cursor, hasMore and the accumulated
 * records. emitPageDone rebuilds the whole item list from accumulated on every page, success or
 * error.
 */
package com.ixrivel.feature.user.model

import androidx.lifecycle.viewModelScope
import account.MineRepository
import app.oss.SignedUrlResolver
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.user.data.FootprintRecord
import com.ixrivel.feature.user.data.UserFootprintListItem
import com.ixrivel.feature.user.data.withGsonSafeStrings
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class UserFootprintViewModel(
    val mineRepository: MineRepository,
    private val ossMediaResolver: SignedUrlResolver,
) : BaseViewModel() {

    /**
     * With 32 extra slots and DROP_OLDEST, emit never suspends; if collectors fall behind, the
     * oldest events are lost rather than the loader waiting.
     */
    private val _events = MutableSharedFlow<UserFootprintUiEvent>(
        extraBufferCapacity = 32,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val events = _events.asSharedFlow()

    /** 下一页请求所用的游标。 */
    var nextCursor: String? = null
    var hasMore: Boolean = false
    var listInFlight = false

    val accumulated = mutableListOf<FootprintRecord>()

    /**
     * 由 [accumulated] 生成列表项（按 groupLabel 插入分区标题）并发出分页完成事件。
     */
    private suspend fun emitPageDone(
        fromSwipe: Boolean,
        isLoadMore: Boolean,
        success: Boolean,
        errorToast: String?,
    ) {
        val items = mutableListOf<UserFootprintListItem>()
        if (accumulated.isNotEmpty()) {
            // A header is added only when the trimmed label differs from the last header. Blank
            // labels neither start a section nor reset it. For example, labels A, A, blank, B
            // give: header A, three products, header B, one product.
            var lastHeaderKey: String? = null
            for (r in accumulated) {
                val key = r.groupLabel.trim()
                if (key.isNotEmpty() && key != lastHeaderKey) {
                    lastHeaderKey = key
                    items.add(UserFootprintListItem.SectionHeader(key))
                }
                items.add(UserFootprintListItem.Product(r))
            }
        }
        // 无更多分页且留有商品时，末尾追加「已显示全部」行
        val addLoadEnd = success && !hasMore && accumulated.isNotEmpty()
        if (addLoadEnd) {
            items.add(UserFootprintListItem.LoadEnd)
        }
        // The arguments are positional. The sixth is always true, and the seventh tells the UI the
        // list is empty.
        _events.emit(
            UserFootprintUiEvent.FootprintPageDone(
                fromSwipe,
                isLoadMore,
                success,
                items,
                hasMore,
                true,
                accumulated.isEmpty(),
                errorToast,
            ),
        )
    }

    /** 为列表项的 primaryImageUrl 解析 OSS 签名地址。 */
    private suspend fun resolvePrimaryImages(records: List<FootprintRecord>): List<FootprintRecord> {
        val normalized = records.withGsonSafeStrings()
        if (normalized.isEmpty()) return normalized
        // Only non-empty URLs go to the resolver, so records without an image pass through
        // untouched.
        val raw = normalized.map { it.primaryImageUrl }.filter { it.isNotEmpty() }
        if (raw.isEmpty()) return normalized
        val signed = ossMediaResolver.ensureSignedUrls(raw)
        return normalized.map { r ->
            val u = r.primaryImageUrl
            // If the resolver returns no signed form for a URL, the original URL is kept.
            if (u.isEmpty()) r else r.copy(primaryImageUrl = signed[u] ?: u)
        }
    }

    /**
     * 拉取足迹分页，每页 20 条。
     * [isLoadMore] 为 true 时用 [nextCursor] 加载下一页；为 false 时（首屏 / 下拉刷新）从头加载。
     * 已有请求进行中或没有更多数据时不发起请求，仅在 [fromSwipe] 时通知收起下拉刷新。
     */
    fun loadFootprints(isLoadMore: Boolean, fromSwipe: Boolean) {
        // A skipped call emits no page event. Only swipe calls get DismissSwipeRefresh, so the
        // refresh spinner doesn't hang.
        if (listInFlight) {
            if (fromSwipe) {
                viewModelScope.launch { _events.emit(UserFootprintUiEvent.DismissSwipeRefresh) }
            }
            return
        }
        if (isLoadMore && !hasMore) {
            if (fromSwipe) {
                viewModelScope.launch { _events.emit(UserFootprintUiEvent.DismissSwipeRefresh) }
            }
            return
        }
        // The flag is set before launching so a second call sees it at once. The finally block
        // clears it on success, error or cancellation.
        listInFlight = true
        launch(false, false) {
            try {
                // The cursor is read before a fresh load clears it.
                val loadCursor = if (isLoadMore) nextCursor else null
                if (!isLoadMore) {
                    // 从头加载时先清空游标
                    nextCursor = null
                }
                when (val rsp = mineRepository.getFootprints(loadCursor, limit = 20)) {
                    is Resource.Success -> {
                        val data = rsp.data
                        val processed = resolvePrimaryImages(data.items)
                        // hasMore must be set before emitPageDone, which reads it to decide on the
                        // LoadEnd row.
                        hasMore = data.hasMore
                        // 以服务端返回的 cursor 作为下一页游标，空白时置空
                        nextCursor = data.cursor?.trim()?.takeIf { it.isNotEmpty() }
                        // A fresh load replaces the list even when the page is empty, while load
                        // more only appends.
                        if (!isLoadMore) {
                            accumulated.clear()
                            accumulated.addAll(processed)
                        } else if (processed.isNotEmpty()) {
                            accumulated.addAll(processed)
                        }
                        emitPageDone(
                            fromSwipe,
                            isLoadMore,
                            true,
                            null,
                        )
                    }
                    is Resource.Error -> {
                        // A failed load more keeps the items, cursor and hasMore, so the same page
                        // can be retried. A failed fresh load empties everything.
                        if (!isLoadMore) {
                            accumulated.clear()
                            nextCursor = null
                            hasMore = false
                        }
                        emitPageDone(
                            fromSwipe,
                            isLoadMore,
                            false,
                            rsp.msg,
                        )
                    }
                    // Loading emits nothing, but listInFlight is still cleared.
                    Resource.Loading -> {}
                }
            } finally {
                listInFlight = false
            }
        }
    }
}

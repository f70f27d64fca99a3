/*
 * Backs an after-sale detail screen: loads one after-sale record from MallRepository into a
 * StateFlow and runs the record's actions (cancel, confirm exchange, ship back, direct intervene,
 * supplement evidence, appeal). Each action first resolves the after-sale number, calls the
 * repository inside launch, and emits Success or Failed on its own SharedFlow. On success it
 * publishes a change on AftersaleEventBus before emitting Success. Every action except cancel then
 * calls loadDetail to refresh the state. Evidence image URLs in negotiation records are signed
 * through SignedUrlResolver before they reach the UI state.
 */
package com.ixrivel.feature.mall.model

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import com.ixrivel.core.oss.model.OssUploadDir
import com.ixrivel.feature.mall.data.AfterSaleDetailUi
import com.ixrivel.feature.mall.data.AfterSaleNegotiateRecord
import com.ixrivel.feature.mall.data.toAfterSaleDetailUi
import app.mall.order.AftersaleEventBus
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.oss.OssUploader
import app.oss.SignedUrlResolver
import app.mall.repository.MallRepository

class MallAfterSaleDetailViewModel(
    private val mallHomeRepository: MallRepository,
    private val ossMediaResolver: SignedUrlResolver,
    private val ossUploadManager: OssUploader,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    /**
     * Screen state; detail becomes null whenever loading fails or the number is blank, so the
     * screen shows either content or errorMessage.
     */
    data class UiState(
        val detail: AfterSaleDetailUi? = null,
        val errorMessage: String? = null,
        val loading: Boolean = false
    ) {
        /**
         * Read-only alias of errorMessage; consumeError clears both, since they share one field.
         */
        val error: String? get() = errorMessage
    }

    /**
     * Read once at construction, trimmed; a missing or blank argument becomes an empty string,
     * which loadDetail and resolveAfterSaleNo treat as invalid.
     */
    val afterSaleNo: String =
        savedStateHandle.get<String>("after_sale_no")?.trim().orEmpty()

    val orderNo: String = savedStateHandle.get<String>("order_no")?.trim().orEmpty()

    private val _ui = MutableStateFlow(UiState())
    val ui: StateFlow<UiState> = _ui.asStateFlow()

    /**
     * No replay, with four buffer slots, so tryEmit from non-suspending code can succeed without a
     * collector being ready. An event emitted while nothing is collecting is not kept for a later
     * collector.
     */
    private val _cancelEvents = MutableSharedFlow<MallAfterSaleCancelEvent>(extraBufferCapacity = 4)
    val cancelEvents: SharedFlow<MallAfterSaleCancelEvent> = _cancelEvents.asSharedFlow()

    private val _confirmExchangeEvents = MutableSharedFlow<MallAfterSaleConfirmExchangeEvent>(extraBufferCapacity = 4)
    val confirmExchangeEvents: SharedFlow<MallAfterSaleConfirmExchangeEvent> = _confirmExchangeEvents.asSharedFlow()

    private val _shipBackEvents = MutableSharedFlow<MallAfterSaleShipBackEvent>(extraBufferCapacity = 4)
    val shipBackEvents: SharedFlow<MallAfterSaleShipBackEvent> = _shipBackEvents.asSharedFlow()

    private val _supplementEvents = MutableSharedFlow<MallAfterSaleSupplementEvent>(extraBufferCapacity = 4)
    val supplementEvents: SharedFlow<MallAfterSaleSupplementEvent> = _supplementEvents.asSharedFlow()

    private val _interveneEvents = MutableSharedFlow<MallAfterSaleInterveneEvent>(extraBufferCapacity = 4)
    val interveneEvents: SharedFlow<MallAfterSaleInterveneEvent> = _interveneEvents.asSharedFlow()

    private val _appealEvents = MutableSharedFlow<MallAfterSaleAppealEvent>(extraBufferCapacity = 4)
    val appealEvents: SharedFlow<MallAfterSaleAppealEvent> = _appealEvents.asSharedFlow()

    /**
     * Call after the error has been shown so the same message is not shown again on the next
     * collection of ui.
     */
    fun consumeError() {
        _ui.update { it.copy(errorMessage = null) }
    }

    /**
     * With a blank number it clears detail and sets a fixed error synchronously, without touching
     * loading or calling the repository. Otherwise loading is set before the request and is
     * cleared on Success or Error; a Loading result leaves the state as it is.
     */
    fun loadDetail() {
        if (afterSaleNo.isEmpty()) {
            _ui.update { it.copy(detail = null, errorMessage = "售后单号无效") }
            return
        }
        _ui.update { it.copy(loading = true) }
        launch(true, false) {
            when (val r = mallHomeRepository.fetchAfterSaleDetail(afterSaleNo)) {
                Resource.Loading -> Unit
                is Resource.Success -> {
                    val detail = r.data.toAfterSaleDetailUi(orderNo = orderNo)
                    _ui.update { it.copy(detail = withResolvedEvidenceUrls(detail), errorMessage = null, loading = false) }
                }

                is Resource.Error -> _ui.update {
                    // A null or blank server message falls back to a fixed load-failure text.
                    it.copy(detail = null, errorMessage = r.msg.takeUnless { m -> m.isNullOrBlank() } ?: "加载失败", loading = false)
                }
            }
        }
    }

    /**
     * 协商记录 [AfterSaleNegotiateRecord.imageUrls] 在渲染前统一签名解析。
     */
    private suspend fun withResolvedEvidenceUrls(detail: AfterSaleDetailUi): AfterSaleDetailUi {
        // Collects the image URLs of all records into one batch, so the resolver can sign them in
        // a single ensureSignedUrls call before each URL is resolved on its own.
        val rawList = detail.records.flatMap { it.imageUrls }
        val sources = rawList.map { it.trim() }.filter { it.isNotEmpty() }
        // For example, records holding only "" and " " give an empty source list, so the detail is
        // returned unchanged and the resolver is never called.
        if (sources.isEmpty()) {
            return detail
        }
        ossMediaResolver.ensureSignedUrls(sources)
        // Maps the original, untrimmed URLs, so each record keeps its own count and order of
        // images.
        val newRecords = detail.records.map { rec ->
            rec.copy(imageUrls = rec.imageUrls.map { ossMediaResolver.resolveSingleUrl(it) })
        }
        return detail.copy(records = newRecords)
    }

    /**
     * Unlike the other actions, a successful cancel does not call loadDetail; it only syncs and
     * emits Success.
     */
    fun cancelAfterSale() {
        val no = resolveAfterSaleNo()
        if (no.isEmpty()) {
            _cancelEvents.tryEmit(MallAfterSaleCancelEvent.Failed("售后单号无效"))
            return
        }
        launch(true, false) {
            when (val r = mallHomeRepository.cancelAfterSale(no)) {
                Resource.Loading -> Unit
                is Resource.Success -> {
                    // Publishing before emitting Success lets other listeners on the bus see the
                    // change no later than this screen's own event handlers.
                    publishSync(no)
                    _cancelEvents.emit(MallAfterSaleCancelEvent.Success)
                }
                is Resource.Error -> _cancelEvents.emit(
                    MallAfterSaleCancelEvent.Failed(r.msg?.trim())
                )
            }
        }
    }

    fun confirmExchange() {
        val no = resolveAfterSaleNo()
        if (no.isEmpty()) {
            _confirmExchangeEvents.tryEmit(MallAfterSaleConfirmExchangeEvent.Failed("售后单号无效"))
            return
        }
        launch(true, false) {
            when (val r = mallHomeRepository.confirmExchange(no)) {
                Resource.Loading -> Unit
                is Resource.Success -> {
                    publishSync(no)
                    _confirmExchangeEvents.emit(MallAfterSaleConfirmExchangeEvent.Success)
                    loadDetail()
                }
                is Resource.Error -> _confirmExchangeEvents.emit(
                    MallAfterSaleConfirmExchangeEvent.Failed(r.msg?.trim())
                )
            }
        }
    }

    fun submitShipBack(trackingNo: String, companyName: String) {
        val no = resolveAfterSaleNo()
        if (no.isEmpty()) {
            _shipBackEvents.tryEmit(MallAfterSaleShipBackEvent.Failed("售后单号无效"))
            return
        }
        launch(true, false) {
            // The repository receives the company name first, then trackingNo in both of the last
            // two arguments.
            when (val r = mallHomeRepository.submitRefundShipBack(no, companyName, trackingNo, trackingNo)) {
                Resource.Loading -> Unit
                is Resource.Success -> {
                    publishSync(no)
                    _shipBackEvents.emit(MallAfterSaleShipBackEvent.Success)
                    loadDetail()
                }
                is Resource.Error -> _shipBackEvents.emit(
                    MallAfterSaleShipBackEvent.Failed(r.msg?.trim())
                )
            }
        }
    }

    fun directIntervene() {
        val no = resolveAfterSaleNo()
        if (no.isEmpty()) {
            _interveneEvents.tryEmit(MallAfterSaleInterveneEvent.Failed("售后单号无效"))
            return
        }
        launch(true, false) {
            when (val r = mallHomeRepository.postAfterSaleDirectIntervene(no)) {
                Resource.Loading -> Unit
                is Resource.Success -> {
                    publishSync(no)
                    _interveneEvents.emit(MallAfterSaleInterveneEvent.Success)
                    loadDetail()
                }
                is Resource.Error -> _interveneEvents.emit(
                    MallAfterSaleInterveneEvent.Failed(r.msg?.trim())
                )
            }
        }
    }

    /** 选取图片后上传 OSS 再提交协商凭证。 */
    fun supplementEvidence(uris: List<Uri>, remark: String = "") {
        val no = resolveAfterSaleNo()
        if (no.isEmpty()) {
            _supplementEvents.tryEmit(MallAfterSaleSupplementEvent.Failed("售后单号无效"))
            return
        }
        if (uris.isEmpty()) {
            _supplementEvents.tryEmit(MallAfterSaleSupplementEvent.Failed("请选择凭证图片"))
            return
        }
        launch(true, false) {
            val objectKeys = mutableListOf<String>()
            // At most EVIDENCE_MAX URIs are uploaded, one after another; with 8 selected, only the
            // first 6 are sent.
            for (uri in uris.take(MallAfterSaleDetailViewModel.EVIDENCE_MAX)) {
                val key = ossUploadManager.uploadContentUri(OssUploadDir.TRADE_REFUND_EVIDENCE, uri)
                    .getOrNull()?.objectKey?.trim().orEmpty()
                // A failed upload or a blank object key stops the whole submission. Keys already
                // uploaded in this call are dropped and never sent to the repository.
                if (key.isEmpty()) {
                    _supplementEvents.emit(MallAfterSaleSupplementEvent.Failed("凭证上传失败"))
                    return@launch
                }
                objectKeys.add(key)
            }
            // Only the OSS object keys are submitted, not the local URIs, in the same order as the
            // selected images.
            when (val r = mallHomeRepository.submitAfterSaleEvidence(no, remark, objectKeys)) {
                Resource.Loading -> Unit
                is Resource.Success -> {
                    publishSync(no)
                    _supplementEvents.emit(MallAfterSaleSupplementEvent.Success)
                    loadDetail()
                }
                is Resource.Error -> _supplementEvents.emit(
                    MallAfterSaleSupplementEvent.Failed(r.msg?.trim())
                )
            }
        }
    }

    fun submitAppeal(appealReason: String, evidenceUrls: List<String> = emptyList()) {
        val no = resolveAfterSaleNo()
        if (no.isEmpty()) {
            _appealEvents.tryEmit(MallAfterSaleAppealEvent.Failed("售后单号无效"))
            return
        }
        // The reason is checked after trimming, so whitespace-only input is rejected; evidenceUrls
        // are passed through unchecked.
        val reason = appealReason.trim()
        if (reason.isEmpty()) {
            _appealEvents.tryEmit(MallAfterSaleAppealEvent.Failed("请填写申诉理由"))
            return
        }
        launch(true, false) {
            when (val r = mallHomeRepository.appealAfterSale(no, reason, evidenceUrls)) {
                Resource.Loading -> Unit
                is Resource.Success -> {
                    publishSync(no)
                    _appealEvents.emit(MallAfterSaleAppealEvent.Success)
                    loadDetail()
                }
                is Resource.Error -> _appealEvents.emit(
                    MallAfterSaleAppealEvent.Failed(r.msg?.trim())
                )
            }
        }
    }

    /**
     * Prefers the number from saved state and falls back to the one in the loaded detail; it
     * returns an empty string when neither is available, and every action checks for that.
     */
    private fun resolveAfterSaleNo(): String {
        if (afterSaleNo.isNotEmpty()) return afterSaleNo
        val from = _ui.value.detail?.afterSaleNo?.trim().orEmpty()
        return from
    }

    /**
     * Uses the navigation orderNo when present, otherwise the loaded detail's orderNo, and an
     * empty string if both are missing.
     */
    private fun publishSync(aftersaleNo: String) {
        AftersaleEventBus.publishAftersaleChange(
            orderNo.ifEmpty { _ui.value.detail?.orderNo.orEmpty() },
            aftersaleNo,
        )
    }

    companion object {
        /**
         * Upper limit on evidence images uploaded in one supplementEvidence call.
         */
        const val EVIDENCE_MAX = 6
    }
}

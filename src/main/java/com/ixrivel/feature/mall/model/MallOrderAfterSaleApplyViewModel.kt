/*
 * Backs the screen where a buyer applies for after-sale service on one order item, keeping the
 * whole form in one immutable state flow and reporting one-shot outcomes through a separate event
 * flow. loadForm runs first: it shows the caller's amounts at once, then fetches available types,
 * a refund calculation and reasons in parallel and merges them through applyAvailableTypes or
 * applyLocalFallback and applyReasons. The select and update methods change the state one field at
 * a time, and their amounts are bounded by the state's effective maximum. submit checks the
 * current state, uploads the evidence and sends the request.
 */
package com.ixrivel.feature.mall.model

import android.net.Uri
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.mall.repository.MallRepository
import app.oss.OssUploader
import app.util3.coerceAtLeastZero
import util.coerceInDouble
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import com.ixrivel.core.oss.model.OssUploadDir
import com.ixrivel.feature.mall.data.AfterSaleRefundCalcData
import com.ixrivel.feature.mall.data.AftersaleType
import com.ixrivel.feature.mall.data.TradeRefundBuyerApplyReasonItem
import com.ixrivel.feature.mall.data.TradeRefundBuyerApplyRequest
import com.ixrivel.feature.mall.data.TradeRefundBuyerAvailableTypeItem
import com.ixrivel.feature.mall.data.TradeRefundBuyerAvailableTypesData
import com.ixrivel.feature.mall.data.allowedAftersaleTypesForOrderStatus
import com.ixrivel.feature.mall.data.defaultAftersaleTypeForOrderStatus
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class MallOrderAfterSaleApplyViewModel(
    private val mallHomeRepository: MallRepository,
    private val ossUploadManager: OssUploader
) : BaseViewModel() {
    /**
     * The single source of form data; every change goes through update with copy, so concurrent
     * writers cannot lose each other's fields.
     */
    private val _uiState = MutableStateFlow(MallOrderAfterSaleUiState())
    val formState: StateFlow<MallOrderAfterSaleUiState> = _uiState.asStateFlow()

    /**
     * With no replay, events sent while nothing collects are lost; the extra buffer lets tryEmit
     * succeed without suspending, and on overflow the oldest pending event is dropped.
     */
    private val _events = MutableSharedFlow<MallOrderAfterSaleEvent>(
        extraBufferCapacity = 4,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val events: SharedFlow<MallOrderAfterSaleEvent> = _events.asSharedFlow()

    /**
     * Appends the new URIs after the existing ones, removes duplicates keeping the first copy and
     * caps the list at EVIDENCE_MAX: with 5 already picked and 3 new distinct URIs, only the first
     * new one is kept.
     */
    fun addEvidence(uris: List<Uri>) {
        if (uris.isEmpty()) return
        _uiState.update {
            it.copy(
                evidenceUris = (it.evidenceUris + uris)
                    .distinct()
                    .take(EVIDENCE_MAX)
            )
        }
    }

    /**
     * Both amounts are taken as non-negative and written to the state before any request, so the
     * form shows the caller's maximum even if every fetch fails.
     */
    fun loadForm(
        orderNo: String,
        orderItemNo: String,
        orderStatus: Int,
        fallbackMaxRefundAmount: Double,
        freightAmount: Double
    ) {
        val freight = freightAmount.coerceAtLeastZero()
        val fallbackMax = fallbackMaxRefundAmount.coerceAtLeastZero()
        _uiState.update {
            it.copy(
                refundAmount = fallbackMax,
                freightAmount = freight,
                maxRefundAmount = fallbackMax
            )
        }
        // The three requests run concurrently inside coroutineScope; the types result is applied
        // before the reasons result is awaited.
        launch(true, false) {
            coroutineScope {
                val typesDeferred = async {
                    mallHomeRepository.getRefundAvailableTypes(orderNo, orderItemNo)
                }
                val calcDeferred = async {
                    mallHomeRepository.getTradeRefundCalculate(orderNo, orderItemNo)
                }
                val reasonsDeferred = async {
                    mallHomeRepository.getRefundReasons()
                }

                // The calculation is awaited first because both type branches take it. A failed
                // calculation just becomes null, and the amounts fall back to the API or caller
                // values.
                val calcResult = calcDeferred.await()
                val calcData = if (calcResult is Resource.Success) calcResult.data else null

                val typesResult = typesDeferred.await()
                when (typesResult) {
                    is Resource.Success -> {
                        val data = typesResult.data
                        // An empty type list is treated like a failure, so the form still offers
                        // the types derived from the order status.
                        if (data == null || data.types.isEmpty()) {
                            applyLocalFallback(orderStatus, fallbackMax, freight, calcData)
                        } else {
                            applyAvailableTypes(data, fallbackMax, freight, calcData)
                        }
                    }

                    is Resource.Error -> {
                        applyLocalFallback(orderStatus, fallbackMax, freight, calcData)
                    }

                    // A Loading result leaves the state as set above.
                    Resource.Loading -> Unit
                }

                val reasonsResult = reasonsDeferred.await()
                when (reasonsResult) {
                    is Resource.Success -> {
                        applyReasons(reasonsResult.data ?: emptyList())
                    }

                    is Resource.Error -> {
                        // An empty list clears both the reason options and any selected reason
                        // code before the failure message is emitted.
                        applyReasons(emptyList())
                        _events.emit(MallOrderAfterSaleEvent.Failed(reasonsResult.msg?.trim()))
                    }

                    Resource.Loading -> Unit
                }
            }
        }
    }

    fun removeEvidence(uri: Uri) {
        _uiState.update {
            it.copy(evidenceUris = it.evidenceUris.filterNot { item -> item == uri })
        }
    }

    fun selectReason(code: String) {
        _uiState.update {
            it.copy(reasonCode = code)
        }
    }

    /**
     * A type that is not among the options is ignored. A disabled one is reported with its reason
     * and leaves the state unchanged.
     */
    fun selectType(type: Int) {
        val option = _uiState.value.typeOption(type) ?: return
        if (!option.enabled) {
            _events.tryEmit(MallOrderAfterSaleEvent.TypeDisabled(option.disableReason.trim()))
            return
        }
        _uiState.update {
            val max = it.effectiveMaxFor(type)
            val refund = if (AftersaleType.requiresRefundAmount(type)) {
                // The current amount is kept within the new type's maximum, and zero is replaced
                // by that maximum. For example, switching from a type that set the amount to 0.0
                // to one whose maximum is 50.0 gives an amount of 50.0.
                it.refundAmount.coerceInDouble(max).takeIf { amount -> amount > 0.0 } ?: max
            } else {
                0.0
            }
            it.copy(aftersaleType = type, refundAmount = refund)
        }
    }

    fun submit(orderNo: String, orderItemNo: String) {
        val state = _uiState.value
        // The checks run in a fixed order, and only the first failure is reported. A type that has
        // no matching option passes the type check.
        if (orderNo.trim().isEmpty() || orderItemNo.trim().isEmpty()) {
            _events.tryEmit(MallOrderAfterSaleEvent.ParamInvalid)
            return
        }
        val selectedType = state.typeOption(state.aftersaleType)
        if (selectedType != null && !selectedType.enabled) {
            _events.tryEmit(MallOrderAfterSaleEvent.TypeDisabled(selectedType.disableReason.trim()))
            return
        }
        val reason = state.reasonOption(state.reasonCode)
        // The chosen code must still be among the loaded options, because the request sends the
        // option's code and text, not the raw code.
        if (state.reasonCode.isNullOrBlank() || reason == null) {
            _events.tryEmit(MallOrderAfterSaleEvent.ReasonRequired)
            return
        }
        // The refund limit comes from effectiveMaxFor with no type given, unlike selectType, which
        // passes the type.
        val maxRefundAmount = state.effectiveMaxFor()
        val refundAmount = if (AftersaleType.requiresRefundAmount(state.aftersaleType)) {
            state.refundAmount
        } else {
            0.0
        }
        if (AftersaleType.requiresRefundAmount(state.aftersaleType)) {
            if (refundAmount <= 0.0) {
                _events.tryEmit(MallOrderAfterSaleEvent.AmountInvalid)
                return
            }
            // Small tolerance for floating-point rounding of the maximum
            if (refundAmount > maxRefundAmount + 1e-6) {
                _events.tryEmit(MallOrderAfterSaleEvent.AmountExceed)
                return
            }
        }

        // The request is built from the state snapshot taken at entry, so edits made while
        // evidence uploads are not sent.
        launch(true, false) {
            // When the return-method section is hidden, the constant 1 is sent whatever the state
            // holds.
            val returnMethod = if (state.showReturnMethodSection) {
                state.returnMethod
            } else {
                1
            }
            val evidenceObjectKeys = mutableListOf<String>()
            // Uploads run one after another in list order. The first missing or blank object key
            // stops the submission with UploadFailed, and no request is sent.
            for (uri in state.evidenceUris) {
                val key = ossUploadManager.uploadContentUri(
                    OssUploadDir.TRADE_REFUND_EVIDENCE,
                    uri
                ).getOrNull()?.objectKey?.trim()
                if (key.isNullOrEmpty()) {
                    _events.emit(MallOrderAfterSaleEvent.UploadFailed)
                    return@launch
                }
                evidenceObjectKeys += key
            }
            val result = mallHomeRepository.applyTradeRefund(
                TradeRefundBuyerApplyRequest(
                    orderNo = orderNo.trim(),
                    orderItemNo = orderItemNo.trim(),
                    aftersaleType = state.aftersaleType,
                    applyReasonCode = reason.code,
                    applyReasonText = reason.text,
                    applyDesc = state.applyDesc.trim(),
                    refundAmount = refundAmount,
                    returnMethod = returnMethod,
                    evidenceUrls = evidenceObjectKeys,
                    exchangeSkipReturn = false
                )
            )
            when (result) {
                is Resource.Success -> _events.emit(MallOrderAfterSaleEvent.Success)
                is Resource.Error -> _events.emit(
                    MallOrderAfterSaleEvent.Failed(result.msg?.trim())
                )
                Resource.Loading -> Unit
            }
        }
    }

    fun updateDesc(desc: String) {
        _uiState.update {
            // Longer text is cut to DESC_MAX_LEN characters, not rejected.
            it.copy(applyDesc = desc.take(DESC_MAX_LEN))
        }
    }

    /**
     * The amount is limited with effectiveMaxFor, whatever type is selected; submit applies its
     * own bounds later.
     */
    fun updateRefundAmount(amount: Double) {
        _uiState.update {
            val max = it.effectiveMaxFor()
            it.copy(refundAmount = amount.coerceInDouble(max))
        }
    }

    /**
     * Merges the server's type list with the refund calculation. The overall maximum also caps
     * every option's own maximum.
     */
    private fun applyAvailableTypes(
        data: TradeRefundBuyerAvailableTypesData,
        fallbackMax: Double,
        freightAmount: Double,
        calcData: AfterSaleRefundCalcData?
    ) {
        // The caller's amount counts only when positive, so a zero fallback becomes null and the
        // result can drop to 0.0.
        val maxRefundAmount = resolveRefundMax(
            itemRefundable = fallbackMax.takeIf { amount -> amount > 0.0 },
            calcMax = calcData?.maxRefundAmount?.coerceAtLeastZero(),
            apiMax = data.maxRefundAmount?.coerceAtLeastZero()
        )
        val freight = calcData?.freightAllocation
            ?.takeIf { amount -> amount > 0.0 }
            ?: freightAmount
        // For each option: if the overall max is 0 the option max is 0, an option with no max of
        // its own inherits the overall max, and otherwise the smaller value wins. With an overall
        // max of 80.0, an option max of 100.0 becomes 80.0 and an option max of 0.0 becomes 80.0.
        val options = data.types.map { item ->
            item.toUiOption().let { option ->
                when {
                    maxRefundAmount <= 0.0 -> option.copy(maxAmount = 0.0)
                    option.maxAmount <= 0.0 -> option.copy(maxAmount = maxRefundAmount)
                    else -> option.copy(maxAmount = option.maxAmount.coerceAtMost(maxRefundAmount))
                }
            }
        }
        // The first enabled option is preselected. If none is enabled the first option is used,
        // and 2 is used only when the list is empty.
        val selectedType = options.firstOrNull { it.enabled }?.type
            ?: options.firstOrNull()?.type
            ?: 2
        // The refund amount starts at the selected option's capped max, not the overall max.
        val availableMax = options.firstOrNull { it.type == selectedType }
            ?.maxAmount
            ?.coerceAtLeastZero()
            ?: maxRefundAmount
        val tip = resolveRefundTip(calcData?.maxRefundAmountTip, data.maxRefundAmountTip)
        _uiState.update {
            it.copy(
                aftersaleType = selectedType,
                availableTypes = options,
                freightAmount = freight,
                maxRefundAmount = maxRefundAmount,
                maxRefundAmountTip = tip,
                refundAmount = if (AftersaleType.requiresRefundAmount(selectedType)) {
                    availableMax
                } else {
                    0.0
                }
            )
        }
    }

    /**
     * Used when the type request fails or returns no types. The types come from the order status,
     * and every option is enabled with blank labels and the same maximum.
     */
    private fun applyLocalFallback(
        orderStatus: Int,
        fallbackMax: Double,
        freightAmount: Double,
        calcData: AfterSaleRefundCalcData? = null
    ) {
        val maxRefundAmount = resolveRefundMax(
            itemRefundable = fallbackMax.takeIf { amount -> amount > 0.0 },
            calcMax = calcData?.maxRefundAmount?.coerceAtLeastZero(),
            apiMax = null
        )
        val freight = calcData?.freightAllocation
            ?.takeIf { amount -> amount > 0.0 }
            ?: freightAmount
        val tip = resolveRefundTip(calcData?.maxRefundAmountTip, null)
        // If the order status gives no types, 1, 2 and 3 are offered so the list is never empty
        // and first() cannot throw.
        val types = allowedAftersaleTypesForOrderStatus(orderStatus).toList()
            .ifEmpty { listOf(1, 2, 3) }
        // The status default is used only if it is among the offered types; otherwise the first
        // type is preselected.
        val selectedType = defaultAftersaleTypeForOrderStatus(orderStatus)
            .takeIf { it in types }
            ?: types.first()
        val options = types.map { type ->
            AfterSaleTypeOption(
                type = type,
                name = "",
                subtitle = "",
                maxAmount = maxRefundAmount,
                enabled = true,
                disableReason = ""
            )
        }
        _uiState.update {
            it.copy(
                aftersaleType = selectedType,
                availableTypes = options,
                freightAmount = freight,
                maxRefundAmount = maxRefundAmount,
                maxRefundAmountTip = tip,
                refundAmount = if (AftersaleType.requiresRefundAmount(selectedType)) {
                    maxRefundAmount
                } else {
                    0.0
                }
            )
        }
    }

    /**
     * Entries whose code or text is blank after trimming are dropped. A previously chosen code
     * survives only if an entry with that code remains, and otherwise it becomes null so submit
     * asks for a reason again.
     */
    private fun applyReasons(items: List<TradeRefundBuyerApplyReasonItem>) {
        val reasons = items.mapNotNull { item ->
            val code = item.code.trim()
            val text = item.text.trim()
            if (code.isEmpty() || text.isEmpty()) {
                null
            } else {
                AfterSaleReasonOption(code = code, text = text)
            }
        }
        _uiState.update {
            it.copy(
                reasonOptions = reasons,
                reasonCode = it.reasonCode.takeIf { code -> reasons.any { item -> item.code == code } }
            )
        }
    }

    /**
     * The first non-null value wins, even if it is zero: a calcMax of 0.0 with an apiMax of 30.0
     * gives 0.0.
     */
    private fun resolveRefundMax(itemRefundable: Double?, calcMax: Double?, apiMax: Double?): Double =
        when {
            calcMax != null -> calcMax
            apiMax != null -> apiMax
            itemRefundable != null -> itemRefundable
            else -> 0.0
        }

    /**
     * The calculation tip is used when it is not blank, then the API tip, and otherwise an empty
     * string.
     */
    private fun resolveRefundTip(calcTip: String?, apiTip: String?): String =
        calcTip.orEmpty().trim().ifEmpty { apiTip.orEmpty().trim() }

    /**
     * A null maxAmount becomes 0.0, which applyAvailableTypes reads as no option max, so the
     * option inherits the overall maximum.
     */
    private fun TradeRefundBuyerAvailableTypeItem.toUiOption(): AfterSaleTypeOption =
        AfterSaleTypeOption(
            type = type,
            name = name.orEmpty().trim(),
            subtitle = subtitle.orEmpty().trim(),
            maxAmount = (maxAmount ?: 0.0).coerceAtLeastZero(),
            enabled = enabled,
            disableReason = disableReason.orEmpty().trim()
        )

    /**
     * These limits are applied in addEvidence and updateDesc.
     */
    companion object {
        const val EVIDENCE_MAX = 6
        const val DESC_MAX_LEN = 200
    }
}

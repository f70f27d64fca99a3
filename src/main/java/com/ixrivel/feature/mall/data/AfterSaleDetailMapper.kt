/*
 * Turns an after-sale detail response into the screen model. toAfterSaleDetailUi calls private
 * resolvers for the status, progress steps, title and description, return address, negotiation
 * records and bottom actions, and each one reads the same AfterSaleDetailData without changing it.
 * The status comes from keyword matches on aftersaleStatusDesc, with refund and logistics fields
 * deciding some cases, and the resolved status then controls which bottom actions appear. Nullable
 * strings go through nullToEmpty throughout, so null and empty are handled the same way.
 */
package com.ixrivel.feature.mall.data

import com.google.common.base.Strings.nullToEmpty

/**
 * Maps one operation log to the evidence phases it may show images for. The first matching branch
 * wins, so an APPLY action never reaches the reject check, and an action that contains both
 * RECHECK and APPEAL yields only phase 3. Unknown actions get an empty set.
 */
private fun evidencePhases(operation: AfterSaleLogData): Set<Int> {
    val action = nullToEmpty(operation.action).uppercase()
    val actionDesc = nullToEmpty(operation.actionDesc)
    return when {
        action == "APPLY" -> setOf(1)
        // A reject is recognised either from the exact action or from the keyword in the
        // description, and it covers two phases at once.
        action == "REJECT" || actionDesc.contains("驳回") -> setOf(2, 5)
        action.contains("RECHECK") || action.contains("INSPECT") -> setOf(3)
        action.contains("APPEAL") -> setOf(4)
        action.contains("SUPPLEMENT") || actionDesc.contains("补充凭证") -> setOf(6)
        else -> emptySet()
    }
}

/**
 * Produces one record per operation, in input order. When there are no operations but evidence
 * exists, a single record carries the apply summary and every evidence URL, whatever its type or
 * phase.
 */
private fun buildNegotiateRecords(detail: AfterSaleDetailData): List<AfterSaleNegotiateRecord> {
    val operations = detail.operations
    val evidences = detail.evidences
    if (operations.isEmpty() && evidences.isEmpty()) return emptyList()
    if (operations.isEmpty()) {
        return listOf(
            AfterSaleNegotiateRecord(
                title = "凭证",
                time = "",
                body = buildApplyRecordBody(detail),
                imageUrls = evidences.imageUrls(),
            ),
        )
    }
    // Only evidenceType 1 images are attached to operation records. Their URLs are keyed by phase,
    // so evidence whose phase matches no set from evidencePhases is never shown here.
    val commImagesByPhase = evidences
        .filter { it.evidenceType == 1 }
        .groupBy { it.phase }
        .mapValues { (_, list) -> list.imageUrls() }
    val operationPhases = operations.mapIndexed { index, operation ->
        index to evidencePhases(operation)
    }
    // Keeps the index of the last operation for each distinct phase set. For example, phases
    // [{1},{2,5},{},{2,5}] give {1}->0, {2,5}->3 and {}->2.
    val phaseToOperation = LinkedHashMap<Set<Int>, Int>()
    operationPhases.groupBy { it.second }.forEach { (phases, groupedIndices) ->
        phaseToOperation[phases] = groupedIndices.last().first
    }
    return operations.mapIndexed { index, operation ->
        val action = nullToEmpty(operation.action).uppercase()
        // The title falls back through title, then the first non-blank line of actionDesc, then
        // the raw action, then the operator name, then a fixed default.
        val title = nullToEmpty(operation.title)
            .ifEmpty {
                nullToEmpty(operation.actionDesc)
                    .lineSequence()
                    .map { it.trim() }
                    .firstOrNull { it.isNotEmpty() }
                    .orEmpty()
            }
            .ifEmpty { nullToEmpty(operation.action) }
            .ifEmpty { nullToEmpty(operation.operatorName) }
            .ifEmpty { "操作记录" }
            .let { if (action == "APPLY" && !it.contains("提交")) "买家提交售后申请" else it }
        val rawBody = nullToEmpty(operation.actionDesc)
        // Removes the title from the description so it is not shown twice. A description
        // "Refund\nDetails" with the title "Refund" becomes "Details", and a description equal to
        // the title becomes empty.
        val recordBody = when {
            rawBody.isEmpty() || rawBody == title -> ""
            !rawBody.startsWith(title) -> rawBody
            else -> rawBody.removePrefix(title).trim().trimStart('\n', '\r')
        }
        val content = if (action == "APPLY") {
            // APPLY records prefer the summary built from detail fields, and use the log text only
            // when every one of those fields is empty.
            buildApplyRecordBody(detail).ifEmpty { recordBody }
        } else {
            recordBody
        }
        val phases = evidencePhases(operation)
        // Images appear only on the last operation for a phase set, so repeated operations of the
        // same kind show the images once. The empty set also has a last index, but flatMap over no
        // phases yields nothing.
        val showLatestEvidence = phaseToOperation[phases] == index
        val referenceImageUrls = if (showLatestEvidence) {
            // Uses distinct because a reject spans phases 2 and 5, which may list the same URL.
            phases.flatMap { phase -> commImagesByPhase[phase].orEmpty() }.distinct()
        } else {
            emptyList()
        }
        AfterSaleNegotiateRecord(
            title = title,
            time = nullToEmpty(operation.createTime).ifEmpty { nullToEmpty(detail.applyTime) },
            body = content,
            imageUrls = referenceImageUrls,
        )
    }
}

/**
 * Keeps list order and drops null or empty URLs. Duplicates are kept.
 */
private fun List<AfterSaleEvidenceData>.imageUrls(): List<String> =
    mapNotNull { evidence -> nullToEmpty(evidence.evidenceUrl).takeIf { it.isNotEmpty() } }

/**
 * Joins up to four labelled lines and skips any empty part. A newline is added only when text is
 * already present, so there is never a leading or trailing break. Returns an empty string when
 * every part is missing, and callers use that as their fallback signal.
 */
private fun buildApplyRecordBody(detail: AfterSaleDetailData): String {
    val typeDesc = nullToEmpty(detail.aftersaleTypeDesc).ifEmpty {
        when (detail.aftersaleType) {
            1 -> "仅退款"
            2 -> "退货退款"
            3 -> "换货"
            else -> ""
        }
    }
    val reason = nullToEmpty(detail.applyReasonText).ifEmpty { nullToEmpty(detail.applyReasonCode) }
    // A positive actual refund wins; otherwise the requested amount is used. For example, actual 0
    // and refund 25.5 give 25.5. Exchanges (type 3) never show an amount.
    val refundAmountYuan = detail.actualRefundAmount.takeIf { it > 0 } ?: detail.refundAmount
    val showAmount = detail.aftersaleType != 3 && refundAmountYuan > 0
    val applyDesc = nullToEmpty(detail.applyDesc)
    return buildString {
        if (typeDesc.isNotEmpty()) append("申请类型：$typeDesc")
        if (reason.isNotEmpty()) {
            if (isNotEmpty()) append('\n')
            append("原因：$reason")
        }
        if (showAmount) {
            if (isNotEmpty()) append('\n')
            append("金额：¥${refundAmountYuan.formatOrderAmountYuan()}")
        }
        if (applyDesc.isNotEmpty()) {
            if (isNotEmpty()) append('\n')
            append("问题描述：$applyDesc")
        }
    }
}

/**
 * Runs ordered keyword checks on the status description, so earlier branches win. A description
 * with both the reject and the close keyword maps to MERCHANT_REJECTED. The refunded and refunding
 * states also need refundStatus 2 or 1 (or the in-progress keyword), and anything unmatched falls
 * through to MERCHANT_REVIEWING.
 */
private fun resolveUiStatus(detail: AfterSaleDetailData): AfterSaleUiStatus {
    val desc = nullToEmpty(detail.aftersaleStatusDesc)
    val returnLog = nullToEmpty(detail.returnLogisticsNo)
    val hasAddr = detail.returnAddrSnapshot?.hasContent() == true
    return when {
        desc.contains("驳回") -> AfterSaleUiStatus.MERCHANT_REJECTED
        desc.contains("关闭") -> AfterSaleUiStatus.CLOSED
        desc.contains("仲裁") || desc.contains("介入") -> AfterSaleUiStatus.PLATFORM_ARBITRATING
        desc.contains("到账") && detail.refundStatus == 2 -> AfterSaleUiStatus.REFUNDED
        desc.contains("退款") && (detail.refundStatus == 1 || desc.contains("处理中")) -> AfterSaleUiStatus.REFUNDING
        desc.contains("验货") -> AfterSaleUiStatus.INSPECTING
        (desc.contains("退回") || desc.contains("寄回") || desc.contains("退货中")) &&
            returnLog.isNotBlank() -> AfterSaleUiStatus.RETURNING
        // Also treated as waiting for return when the address snapshot has content but there is no
        // logistics number yet. This is reached only after the returning check has failed.
        desc.contains("同意") || desc.contains("待退货") || desc.contains("待寄回") ||
            (hasAddr && returnLog.isBlank()) -> AfterSaleUiStatus.WAITING_RETURN
        else -> AfterSaleUiStatus.MERCHANT_REVIEWING
    }
}

/**
 * Returns the first H:MM:SS or HH:MM:SS time, otherwise the first days-and-hours token, otherwise
 * an empty string. For example, "left 12:05:30" gives "12:05:30".
 */
private fun extractCountdownHighlight(desc: String): String {
    val timeMatch = Regex("\\d{1,2}:\\d{2}:\\d{2}").find(desc)?.value
    if (!timeMatch.isNullOrBlank()) return timeMatch
    val dayHourMatch = Regex("\\d+天\\d+时").find(desc)
    return dayHourMatch?.value ?: ""
}

/**
 * Prefers the API description. Otherwise it uses the current unfinished node, then the first
 * unfinished node, and falls back to a default when neither exists or the title is empty.
 */
private fun resolveStatusTitle(detail: AfterSaleDetailData): String {
    val fromApi = nullToEmpty(detail.aftersaleStatusDesc)
    if (fromApi.isNotEmpty()) return fromApi
    val currentNode = detail.progressNodes.firstOrNull { it.current && !it.done }
        ?: detail.progressNodes.firstOrNull { !it.done }
    return nullToEmpty(currentNode?.title).ifEmpty { "售后处理中" }
}

/**
 * Unlike resolveStatusTitle, the second lookup accepts a current node even if it is done. When no
 * node text is found, it falls back to the reject reason, then the arbitration reason, then an
 * empty string.
 */
private fun resolveStatusDesc(detail: AfterSaleDetailData): String {
    val currentNode = detail.progressNodes.firstOrNull { it.current && !it.done }
        ?: detail.progressNodes.firstOrNull { it.current }
    val nodeDesc = nullToEmpty(currentNode?.desc)
    if (nodeDesc.isNotEmpty()) return nodeDesc
    val reject = nullToEmpty(detail.auditRejectReason)
    if (reject.isNotEmpty()) return reject
    val arbitration = nullToEmpty(detail.arbitrationReason)
    return arbitration.ifEmpty { "" }
}

/**
 * A node counts as failed if its own title, or the overall status description, carries the reject
 * or close keywords, or if there is a non-zero arbitration result and the close keyword. The
 * status-description checks ignore the node, so every node matches when the whole case is
 * rejected.
 */
private fun looksFailed(
    node: AfterSaleProgressNode,
    detail: AfterSaleDetailData,
): Boolean {
    val title = nullToEmpty(node.title)
    val statusDesc = nullToEmpty(detail.aftersaleStatusDesc)
    return title.contains("驳回") || title.contains("关闭") ||
        statusDesc.contains("驳回") || statusDesc.contains("已关闭") ||
        (detail.arbitrationResult?.let { it != 0 && statusDesc.contains("关闭") } == true)
}

private fun resolveProgressSteps(detail: AfterSaleDetailData): List<AfterSaleStepUi> {
    val nodes = detail.progressNodes
    if (nodes.isEmpty()) return emptyList()
    // 全部完成时没有当前步骤，为 -1
    val activeIndex = if (nodes.all { it.done }) {
        -1
    } else {
        // For example, done flags [T,T,F,F] with no current flag give index 2.
        val current = nodes.indexOfFirst { it.current && !it.done }
        if (current >= 0) current else nodes.indexOfFirst { !it.done }
    }
    return nodes.mapIndexed { index, node ->
        val state = when {
            // FAILED also needs the node to be the active one or flagged current and unfinished,
            // so earlier steps stay DONE even when the overall status failed.
            looksFailed(node, detail) && (index == activeIndex || node.current && !node.done) ->
                AfterSaleStepState.FAILED

            // When every node is done (index -1), each node that has not failed is DONE.
            activeIndex < 0 || index < activeIndex -> AfterSaleStepState.DONE
            index == activeIndex -> AfterSaleStepState.CURRENT
            else -> AfterSaleStepState.PENDING
        }
        AfterSaleStepUi(title = nullToEmpty(node.title), state = state)
    }
}

private fun AfterSaleReturnAddrSnapshot.hasContent(): Boolean {
    return nullToEmpty(receiverName).isNotEmpty() ||
        nullToEmpty(receiverPhone).isNotEmpty() ||
        nullToEmpty(addressDetail).isNotEmpty()
}

/**
 * Returns null when the snapshot is missing or all three fields are empty. With an address,
 * contactLine is "name phone". Without one, the contact text moves into addressLine and
 * contactLine is empty.
 */
private fun parseReturnAddress(snapshot: AfterSaleReturnAddrSnapshot?): AfterSaleReturnAddress? {
    if (snapshot == null || !snapshot.hasContent()) return null
    val detail = nullToEmpty(snapshot.addressDetail)
    val contact = listOf(
        nullToEmpty(snapshot.receiverName),
        nullToEmpty(snapshot.receiverPhone),
    ).filter { it.isNotEmpty() }.joinToString(" ")
    return AfterSaleReturnAddress(
        addressLine = if (detail.isEmpty()) contact else detail,
        contactLine = if (detail.isEmpty()) "" else contact,
    )
}

private fun resolveBottomActions(
    raw: List<String>,
    uiStatus: AfterSaleUiStatus,
): List<AfterSaleBottomAction> {
    // A rejected case ignores the server's actions and always offers contact and intervention.
    if (uiStatus == AfterSaleUiStatus.MERCHANT_REJECTED) {
        return listOf(
            AfterSaleBottomAction.CONTACT_SERVICE,
            AfterSaleBottomAction.PLATFORM_INTERVENE,
        )
    }
    // Unknown entries are dropped and duplicates after mapping are removed, keeping first-seen
    // order. For example, ["CANCEL","revoke"] gives [CANCEL_APPLY].
    return raw.mapNotNull { item -> nullToEmpty(item).takeIf { it.isNotEmpty() }?.toAfterSaleBottomAction() }
        .distinct()
}

// ── 入参映射 ──────────────────────────────────────────────────────────────

internal fun String.toAfterSaleBottomAction(): AfterSaleBottomAction? =
    when (trim().uppercase().replace('-', '_')) {
        "WITHDRAW", "CANCEL", "CANCEL_APPLY", "REVOKE", "撤销申请" -> AfterSaleBottomAction.CANCEL_APPLY
        "CONTACT_SERVICE", "CONTACT_CUSTOMER", "CONTACT_CS", "CONTACT_SELLER", "联系客服" -> AfterSaleBottomAction.CONTACT_SERVICE
        "VIEW_LOGISTICS", "查看物流" -> AfterSaleBottomAction.VIEW_LOGISTICS
        "VIEW_ORDER", "VIEW_DETAIL", "查看详情" -> AfterSaleBottomAction.VIEW_DETAIL
        "FILL_LOGISTICS", "FILL_TRACKING", "SUBMIT_RETURN_LOGISTICS", "SHIP_BACK", "填写运单号" -> AfterSaleBottomAction.FILL_TRACKING_NO
        "APPEAL", "ARBITRATE", "申诉" -> AfterSaleBottomAction.APPEAL
        "申请客服介入", "申请平台介入", "客服介入", "平台介入" -> AfterSaleBottomAction.PLATFORM_INTERVENE
        "DIRECT_INTERVENE", "PLATFORM_INTERVENE" -> AfterSaleBottomAction.PLATFORM_INTERVENE
        "CONFIRM_EXCHANGE", "CONFIRM_RECEIPT", "CONFIRM_RECEIVE", "确认收货" -> AfterSaleBottomAction.CONFIRM_EXCHANGE
        "UPLOAD_EVIDENCE", "SUPPLEMENT_EVIDENCE", "补充凭证" -> AfterSaleBottomAction.SUPPLEMENT_EVIDENCE
        else -> null
    }

// ── 主映射 ────────────────────────────────────────────────────────────────

internal fun AfterSaleBottomAction.isPrimaryAction(): Boolean =
    when (this) {
        // These five actions are primary; every other action is not.
        AfterSaleBottomAction.FILL_TRACKING_NO,
        AfterSaleBottomAction.PLATFORM_INTERVENE,
        AfterSaleBottomAction.CONFIRM_EXCHANGE,
        AfterSaleBottomAction.APPEAL,
        AfterSaleBottomAction.SUPPLEMENT_EVIDENCE,
        -> true
        else -> false
    }

/**
 * statusDesc is computed once and reused for the countdown highlight. An unknown type shows a dash
 * here, while the apply record body leaves it out. refundAmountText is always formatted, even when
 * showRefundAmount is false.
 */
fun AfterSaleDetailData.toAfterSaleDetailUi(orderNo: String = ""): AfterSaleDetailUi {
    val uiStatus = resolveUiStatus(this)
    val statusDesc = resolveStatusDesc(this)
    val refundYuan = actualRefundAmount.takeIf { it > 0 } ?: refundAmount
    val typeLabel = nullToEmpty(aftersaleTypeDesc).ifEmpty {
        when (aftersaleType) {
            1 -> "仅退款"
            2 -> "退货退款"
            3 -> "换货"
            else -> "—"
        }
    }
    val applyReason = nullToEmpty(applyReasonText).ifEmpty { nullToEmpty(applyReasonCode) }
    return AfterSaleDetailUi(
        afterSaleNo = nullToEmpty(aftersaleNo),
        orderNo = nullToEmpty(orderNo),
        status = uiStatus,
        steps = resolveProgressSteps(this),
        statusTitle = resolveStatusTitle(this),
        statusDesc = statusDesc,
        statusDescHighlight = extractCountdownHighlight(statusDesc),
        typeLabel = typeLabel,
        showRefundAmount = aftersaleType != 3 && refundYuan > 0,
        refundAmountText = "¥${refundYuan.formatOrderAmountYuan()}",
        reason = applyReason.ifEmpty { "—" },
        returnAddress = parseReturnAddress(returnAddrSnapshot),
        records = buildNegotiateRecords(this),
        bottomActions = resolveBottomActions(availableActions, uiStatus),
        deliveryNo = nullToEmpty(returnLogisticsNo),
    )
}

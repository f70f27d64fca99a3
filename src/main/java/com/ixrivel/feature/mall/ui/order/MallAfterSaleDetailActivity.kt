/*
 * Renders one after-sale request as a step tracker, a status card, info rows, a return address,
 * negotiation records and a bar of action buttons. The route extras land in routeAfterSaleNo and
 * routeOrderNo, initData asks the view model to load the detail, and initObserver registers base
 * events and starts collecting state in lifecycleScope. bindDetail redraws all six sections from
 * an AfterSaleDetailUi; the sections built in code clear their containers first, so it can run
 * repeatedly without stacking views. onBottomAction turns each action into a confirm dialog, a
 * sheet or a route, and confirmed choices call into the view model.
 */
package com.ixrivel.feature.mall.ui.order

import app.constants.MallActionClickListener
import android.content.ClipData
import android.content.ClipboardManager
import android.text.InputType
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.content.DialogInterface
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.ixrivel.feature.mall.R
import com.ixrivel.feature.mall.data.AfterSaleBottomAction
import com.ixrivel.feature.mall.data.AfterSaleDetailUi
import com.ixrivel.feature.mall.data.AfterSaleNegotiateRecord
import com.ixrivel.feature.mall.data.AfterSaleStepState
import com.ixrivel.feature.mall.data.AfterSaleStepUi
import com.ixrivel.feature.mall.data.AfterSaleUiStatus
import com.ixrivel.feature.mall.data.isPrimaryAction
import com.ixrivel.feature.mall.model.MallAfterSaleDetailViewModel
import app.location2.ConfirmDialog
import app.location2.MediaPermissionHelper
import app.location2.ToastHelper
import app.binding2.ActivityMallAftersaleDetailBinding
import app.binding2.TripleTextBinding
import kotlin.math.max
import kotlinx.coroutines.launch
import app.mall.order.EvidenceSheet
import app.mall.order.DialogClickHandler
import app.mall.order.AfterSaleLogisticsDialog as FillLogisticsSheet
import app.mall.order.MallAfterSaleDetailBaseActivity
import app.util3.DeliveryRouter
import app.util3.Router
import app.util3.openImagePreview
import app.mall.order.StateCollector

/**
 * open builds this same path, so the path string and the two extra keys must stay in step with the
 * route, the Autowired names and the injector.
 */
@Route(path = "/mall/order/after_sale_detail")
class MallAfterSaleDetailActivity :
    MallAfterSaleDetailBaseActivity<ActivityMallAftersaleDetailBinding>(ActivityMallAftersaleDetailBinding::inflate) {

    /**
     * Static forwarders let code holding only an activity reference reach its binding, its bottom
     * action handling and the appeal submission.
     */
    companion object {
        @JvmStatic fun `access$getBinding`(activity: MallAfterSaleDetailActivity) = activity.binding
        @JvmStatic
        fun onBottomActionClicked(activity: MallAfterSaleDetailActivity, action: AfterSaleBottomAction, view: View) {
            activity.onBottomAction(action)
        }
        /**
         * A null edit text becomes an empty string, so submitAppeal always gets a non-null,
         * possibly empty, string; dialog and which are ignored.
         */
        @JvmStatic fun onAppealConfirmed(a: MallAfterSaleDetailActivity, editText: EditText, dialog: DialogInterface, which: Int) = a.viewModel.submitAppeal(editText.text?.toString().orEmpty())

        fun open(afterSaleNo: String, orderNo: String) {
            ARouter.getInstance().build("/mall/order/after_sale_detail").withString("after_sale_no", afterSaleNo).withString("order_no", orderNo).navigation()
        }
    }

    /**
     * Stays the empty string when the route carries no "after_sale_no", because the injector
     * writes back the current value as the default.
     */
    @JvmField
    @Autowired(name = "after_sale_no")
    var routeAfterSaleNo: String = ""

    @JvmField
    @Autowired(name = "order_no")
    var routeOrderNo: String = ""

    /**
     * viewModels() ties the view model to this activity, so it outlives configuration changes and
     * the same instance serves every bind and click handler.
     */
    val viewModel: MallAfterSaleDetailViewModel by viewModels()

    override fun initView() {
        setBackVisible(true)
        setTitleText(R.string.mall_after_sale_title)
        applyNavigationBarInset()
        binding.btnCopyAddress.setOnClickListener {
            // Reads the detail at tap time rather than bind time, and does nothing before the
            // detail has loaded or when it has no return address.
            val detail = viewModel.ui.value.detail ?: return@setOnClickListener
            val returnAddress = detail.returnAddress ?: return@setOnClickListener
            // Each line is trimmed and blank lines dropped; for example an address line " Road 1 "
            // and an empty contact line copy as just "Road 1".
            val copyText = listOf(returnAddress.addressLine, returnAddress.contactLine)
                .map { it.trim() }
                .filter { it.isNotEmpty() }
                .joinToString(separator = "\n")
            if (copyText.isEmpty()) return@setOnClickListener
            val value = copyText.trim()
            if (value.isNotEmpty()) {
                // If the clipboard service is unavailable the copy is skipped and no toast is
                // shown.
                val cm = getSystemService(CLIPBOARD_SERVICE) as? ClipboardManager
                if (cm != null) {
                    cm.setPrimaryClip(ClipData.newPlainText("delivery_no", value))
                    ToastHelper.showMessage(this, getString(R.string.mall_after_sale_address_copied))
                }
            }
        }
    }

    override fun initData() {
        viewModel.loadDetail()
    }

    override fun initObserver() {
        // lifecycleScope cancels the collection when the activity is destroyed, so it never
        // outlives the views it touches.
        registerBaseEvents(viewModel)
        lifecycleScope.launch { StateCollector(this@MallAfterSaleDetailActivity).collect() }
    }

    /**
     * 导航栏留白：根布局收到 insets 后，把底部导航栏高度设给占位 View，insets 原样放行。
     */
    private fun applyNavigationBarInset() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, windowInsets ->
            val nav = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
            binding.navBarSpacer.updateLayoutParams {
                height = nav.bottom
            }
            windowInsets
        }
        // Asks for a fresh insets pass so the listener runs even if the window dispatched its
        // insets before the listener was set.
        ViewCompat.requestApplyInsets(binding.root)
    }

    /**
     * Every section is redrawn from the given detail, so a partial detail clears or hides the
     * sections that have no data rather than leaving old content.
     */
    fun bindDetail(detail: AfterSaleDetailUi) {
        bindStepper(detail.steps)
        bindStatusCard(detail)
        bindInfoRows(detail)
        bindReturnAddress(detail)
        bindRecords(detail.records)
        bindBottomActions(detail.bottomActions)
    }

    /**
     * Columns and connecting dashes live in two separate containers: columns are laid out by
     * weight at once, dashes are placed by pixel offset only after the columns have a width.
     */
    private fun bindStepper(steps: List<AfterSaleStepUi>) {
        val layoutColumns = binding.layoutStepperColumns
        val layoutDashes = binding.layoutStepperDashes
        layoutColumns.removeAllViews()
        layoutDashes.removeAllViews()
        val iconSize = resources.getDimensionPixelSize(R.dimen.mall_after_sale_step_icon_size)
        val labelMarginTop = resources.getDimensionPixelSize(R.dimen.mall_after_sale_step_label_margin_top)
        val dashWidth = resources.getDimensionPixelSize(R.dimen.mall_after_sale_step_dash_width)

        steps.forEach { step ->
            val column = LinearLayout(this).apply {
                // Zero width with weight 1 gives every column the same share, which is the
                // itemWidth the dash placement later assumes.
                layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL
            }
            column.addView(
                ImageView(this).apply {
                    layoutParams = LinearLayout.LayoutParams(iconSize, iconSize)
                    contentDescription = null
                    setImageResource(iconRes(step))
                }
            )
            column.addView(
                TextView(this).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        this.topMargin = labelMarginTop
                    }
                    gravity = Gravity.CENTER_HORIZONTAL
                    includeFontPadding = false
                    text = step.title
                    textSize = 12f
                    setTextColor(ContextCompat.getColor(context, labelColorRes(step)))
                }
            )
            layoutColumns.addView(column)
        }

        // Posted because the container has no width until the next layout pass; measuring now
        // would read zero.
        layoutColumns.post {
            // With fewer than two steps there is nothing to connect, and the dashes were already
            // cleared above.
            if (steps.size < 2) return@post
            val totalWidth = layoutColumns.width
            // Skips when layout has not happened yet, or when the child count no longer matches
            // these steps because a later bind rebuilt the columns.
            if (totalWidth <= 0 || layoutColumns.childCount != steps.size) return@post
            // Clearing again stops dashes stacking when several binds posted before layout and
            // each posted block runs in turn.
            layoutDashes.removeAllViews()
            val itemWidth = totalWidth.toFloat() / steps.size
            val rawDashWidth = dashWidth.toFloat()
            // Caps the dash to the gap between two icons, with an 8 px floor; for example 300 px
            // and 3 steps give itemWidth 100, a 24 px icon leaves 76, so a 60 px dash stays 60.
            val maxDashWidth = max(itemWidth - iconSize, 8f)
            val finalDashWidth = if (rawDashWidth > maxDashWidth) maxDashWidth else rawDashWidth
            steps.forEachIndexed { index, step ->
                if (index >= steps.lastIndex) return@forEachIndexed
                // A dash takes the active look only when the step on its left is done.
                val lineColorRes = if (step.state == AfterSaleStepState.DONE) {
                    R.drawable.mall_after_sale_stepper_line_active
                } else {
                    R.drawable.mall_after_sale_stepper_line_inactive
                }
                // 连接线居中放在相邻两列中心点之间
                val left = (((index + 1) * itemWidth + itemWidth / 2f + (index * itemWidth + itemWidth / 2f)) / 2f - finalDashWidth / 2f).toInt()
                layoutDashes.addView(
                    View(this).apply {
                        // Height is read from the dash container when the block runs, so the dash
                        // spans whatever height it was laid out with.
                        layoutParams = FrameLayout.LayoutParams(finalDashWidth.toInt(), layoutDashes.height).apply {
                            gravity = Gravity.START or Gravity.TOP
                            leftMargin = left
                        }
                        setBackgroundResource(lineColorRes)
                    }
                )
            }
        }
    }

    private fun bindStatusCard(detail: AfterSaleDetailUi) {
        // Rejected and closed share the failed icon and danger colour; waiting for return pairs
        // the done icon with the accent colour; any other status shows the current icon in accent.
        val (iconRes, titleColorRes) = when (detail.status) {
            AfterSaleUiStatus.MERCHANT_REJECTED,
            AfterSaleUiStatus.CLOSED -> R.drawable.mall_after_sale_step_failed to R.color.mall_after_sale_danger
            AfterSaleUiStatus.REFUNDED -> R.drawable.mall_after_sale_step_done to R.color.mall_after_sale_success
            AfterSaleUiStatus.WAITING_RETURN -> R.drawable.mall_after_sale_step_done to R.color.mall_after_sale_accent
            else -> R.drawable.mall_after_sale_step_current to R.color.mall_after_sale_accent
        }
        binding.ivStatusIcon.setImageResource(iconRes)
        binding.tvStatusTitle.text = detail.statusTitle
        binding.tvStatusTitle.setTextColor(ContextCompat.getColor(this, titleColorRes))
        // The text is still set when hidden, so a blank description leaves nothing stale behind.
        binding.tvStatusDesc.isVisible = detail.statusDesc.isNotBlank()
        binding.tvStatusDesc.text = highlightDesc(detail.statusDesc, detail.statusDescHighlight)
    }

    private fun highlightDesc(full: String, highlight: String): CharSequence {
        // A blank highlight, or one not found in the text, returns the plain string with no span.
        if (highlight.isBlank() || !full.contains(highlight)) return full
        val span = SpannableString(full)
        // Only the first occurrence is coloured; for "Return within 7 days" and highlight "7 days"
        // the span covers indices 14 to 20.
        val startIndex = full.indexOf(highlight)
        span.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.mall_after_sale_accent)),
            startIndex,
            startIndex + highlight.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return span
    }

    private fun bindInfoRows(detail: AfterSaleDetailUi) {
        bindInfoRow(binding.rowType, R.string.mall_after_sale_info_type, detail.typeLabel)
        // When the amount is hidden its row is not rebound, so it keeps its last values while
        // invisible.
        binding.rowAmount.root.isVisible = detail.showRefundAmount
        if (detail.showRefundAmount) {
            bindInfoRow(
                binding.rowAmount,
                R.string.mall_after_sale_info_refund_amount,
                detail.refundAmountText,
                valueColorRes = R.color.mall_after_sale_accent
            )
        }
        bindInfoRow(binding.rowReason, R.string.mall_after_sale_info_reason, detail.reason)
        // The copy button appears only for a non-blank after-sale number.
        bindInfoRow(
            binding.rowAfterSaleNo,
            R.string.mall_after_sale_info_no,
            detail.afterSaleNo,
            showCopy = detail.afterSaleNo.isNotBlank(),
            copyToastRes = R.string.mall_after_sale_copied
        )
    }

    /**
     * Rows are reused across binds, so every property, including the copy listener, is set on each
     * call rather than only when it changes.
     */
    private fun bindInfoRow(
        row: TripleTextBinding,
        labelRes: Int,
        value: String,
        @ColorRes valueColorRes: Int = R.color.mall_after_sale_text,
        showCopy: Boolean = false,
        @StringRes copyToastRes: Int = R.string.mall_copied
    ) {
        row.secondText.setText(labelRes)
        row.thirdText.text = value
        row.thirdText.setTextColor(ContextCompat.getColor(this, valueColorRes))
        row.btnCopy.isVisible = showCopy
        if (showCopy) {
            row.btnCopy.setOnClickListener {
                // Uses the value captured at bind time, trimmed; an all-blank value copies nothing
                // and shows no toast.
                val copyValue = value.trim()
                if (copyValue.isNotEmpty()) {
                    val cm = getSystemService(CLIPBOARD_SERVICE) as? ClipboardManager
                    if (cm != null) {
                        cm.setPrimaryClip(ClipData.newPlainText("delivery_no", copyValue))
                        ToastHelper.showMessage(this, getString(copyToastRes))
                    }
                }
            }
        } else {
            // Clears any listener left from an earlier bind where the row could copy.
            row.btnCopy.setOnClickListener(null)
        }
    }

    private fun bindReturnAddress(detail: AfterSaleDetailUi) {
        val address = detail.returnAddress
        binding.layoutReturnAddressSection.isVisible = address != null
        // With no address only the visibility changes; the old texts stay in the hidden views.
        address ?: return
        binding.tvReturnAddress.text = address.addressLine
        binding.tvReturnContact.text = address.contactLine
    }

    /**
     * Inflates a fresh row per record each time, after dropping all old rows.
     */
    private fun bindRecords(records: List<AfterSaleNegotiateRecord>) {
        val layoutRecords = binding.layoutRecords
        layoutRecords.removeAllViews()
        val inflater = LayoutInflater.from(this)
        records.forEach { record ->
            val itemView = inflater.inflate(R.layout.mall_item_mall_after_sale_record, layoutRecords, false)
            // The !! makes a row layout missing any of these ids fail at once with a
            // NullPointerException.
            itemView.findViewById<TextView>(R.id.tvRecordTitle)!!.text = record.title
            itemView.findViewById<TextView>(R.id.tvRecordTime)!!.text = record.time
            // The body section shows when there is text, images or both; the text and the image
            // label inside it are toggled separately.
            val hasBody = record.body.isNotBlank() || record.imageUrls.isNotEmpty()
            val recordBodySection = itemView.findViewById<View>(R.id.layoutRecordBodySection)!!
            recordBodySection.isVisible = hasBody
            val recordBody = itemView.findViewById<TextView>(R.id.tvRecordBody)!!
            val layoutRecordImages = itemView.findViewById<LinearLayout>(R.id.layoutRecordImages)!!
            val layoutRecordImagesLabel = itemView.findViewById<View>(R.id.tvRecordImagesLabel)!!
            recordBody.isVisible = record.body.isNotBlank()
            recordBody.text = record.body
            layoutRecordImages.removeAllViews()
            layoutRecordImagesLabel.isVisible = record.imageUrls.isNotEmpty()
            if (record.imageUrls.isNotEmpty()) {
                val images = record.imageUrls
                // Sizes are read once per record that has images, not per image.
                val imageSize = resources.getDimensionPixelSize(R.dimen.mall_after_sale_record_image_size)
                val imageGap = resources.getDimensionPixelSize(R.dimen.mall_after_sale_record_image_gap)
                val imageRadius = resources.getDimensionPixelSize(R.dimen.mall_after_sale_record_image_radius)
                // The first image has no start margin, so the gap only appears between images.
                images.forEachIndexed { index, url ->
                    val image = ImageView(this).apply {
                        layoutParams = LinearLayout.LayoutParams(imageSize, imageSize).also { params ->
                            if (index > 0) {
                                params.marginStart = imageGap
                            }
                        }
                        scaleType = ImageView.ScaleType.CENTER_CROP
                        isClickable = true
                        isFocusable = false
                        contentDescription = getString(R.string.mall_after_sale_cropper_title)
                        setOnClickListener {
                            // Hands the whole list and the tapped index to the preview, so it
                            // opens on the tapped image and can page through the rest.
                            openImagePreview(images, index, images, this)
                        }
                    }
                    // Loads into the view with the given corner radius and the default image
                    // resource.
                    MediaPermissionHelper.loadRoundImage(this, url, image, imageRadius, R.drawable.mall_shape_default_image)
                    layoutRecordImages.addView(image)
                }
            }
            layoutRecords.addView(itemView)
        }
    }

    private fun bindBottomActions(actions: List<AfterSaleBottomAction>) {
        val layoutActions = binding.layoutBottomActions
        layoutActions.removeAllViews()
        // With no actions the whole bar is hidden and the method stops after clearing old buttons.
        binding.layoutBottomBar.isVisible = actions.isNotEmpty()
        if (actions.isEmpty()) return

        val actionSpacing = resources.getDimensionPixelSize(R.dimen.mall_after_sale_bottom_action_horizontal_gap)
        val buttonHeight = resources.getDimensionPixelSize(R.dimen.mall_after_sale_bottom_action_height)
        val horizontalPadding = resources.getDimensionPixelSize(R.dimen.mall_after_sale_bottom_action_h_padding)
        actions.forEachIndexed { index, action ->
            val primary = action.isPrimaryAction()
            val button = TextView(this).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    buttonHeight
                ).also { params ->
                    if (index > 0) {
                        params.marginStart = actionSpacing
                    }
                }
                setBackgroundResource(
                    if (primary) R.drawable.mall_after_sale_action_primary else R.drawable.mall_after_sale_action_secondary
                )
                setPadding(horizontalPadding, 0, horizontalPadding, 0)
                gravity = Gravity.CENTER
                setTextColor(
                    ContextCompat.getColor(
                        context,
                        if (primary) android.R.color.white else R.color.cxpp_fetus_infoTitle
                    )
                )
                textSize = 14f
                text = getString(labelRes(action))
                // The click listener is given the action and this activity; the companion's
                // onBottomActionClicked forwards to onBottomAction.
                setOnClickListener(MallActionClickListener(12, this@MallAfterSaleDetailActivity, action))
            }
            layoutActions.addView(button)
        }
    }

    /**
     * Each of the nine actions maps to exactly one behaviour; the state-changing ones first ask
     * for confirmation or input before calling the view model.
     */
    private fun onBottomAction(action: AfterSaleBottomAction) {
        when (action) {
            AfterSaleBottomAction.CONTACT_SERVICE -> Router.navigateTo("/user/customer_service")
            AfterSaleBottomAction.CANCEL_APPLY -> showCancelConfirm()
            AfterSaleBottomAction.PLATFORM_INTERVENE -> showPlatformInterveneConfirm()
            AfterSaleBottomAction.APPEAL -> showAppealDialog()
            AfterSaleBottomAction.FILL_TRACKING_NO -> showFillLogisticsSheet()
            AfterSaleBottomAction.SUPPLEMENT_EVIDENCE -> showSupplementEvidenceSheet()
            AfterSaleBottomAction.CONFIRM_EXCHANGE -> showConfirmExchangeDialog()
            AfterSaleBottomAction.VIEW_LOGISTICS -> {
                val detail = viewModel.ui.value.detail
                // Falls back to the view model's orderNo when the detail is missing or its order
                // number is empty.
                val orderNo = detail?.orderNo.orEmpty().ifEmpty { viewModel.orderNo }
                val deliveryNo = detail?.deliveryNo.orEmpty()
                // A delivery number takes priority and opens the delivery map; the order number is
                // passed along even when it is empty.
                if (deliveryNo.isNotEmpty()) {
                    DeliveryRouter.navigateToDeliveryMap(deliveryNo, orderNo, "")
                } else if (orderNo.isNotEmpty()) {
                    val trimmedOrderNo = orderNo.trim()
                    // An order number made only of whitespace passes the check above but is
                    // dropped here, so the tap does nothing and shows no toast.
                    if (trimmedOrderNo.isNotEmpty()) {
                        ARouter.getInstance().build("/mall/order/deliver_detail")
                            .withString("order_no", trimmedOrderNo)
                            .navigation()
                    }
                } else {
                    ToastHelper.showMessage(this, getString(R.string.mall_error_order_no))
                }
            }
            AfterSaleBottomAction.VIEW_DETAIL -> {
                // Uses the same fallback as logistics, but the order number is passed on
                // untrimmed.
                val orderNo = viewModel.ui.value.detail?.orderNo.orEmpty().ifEmpty { viewModel.orderNo }
                if (orderNo.isEmpty()) {
                    ToastHelper.showMessage(this, getString(R.string.mall_error_order_no))
                } else {
                    ARouter.getInstance().build("/mall/order/detail")
                        .withString("order_no", orderNo)
                        .navigation()
                }
            }
        }
    }

    private fun showAppealDialog() {
        // The EditText is handed to the positive button's handler, which reads its text when the
        // user confirms.
        val editText = EditText(this).apply {
            hint = getString(R.string.mall_after_sale_appeal_hint)
            setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
            minLines = 3
            maxLines = 5
            // Padding is in raw pixels, not dp, so its visual size varies with screen density.
            setPadding(48, 32, 48, 32)
        }
        val container = FrameLayout(this).apply {
            addView(editText, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ))
        }
        AlertDialog.Builder(this)
            .setTitle(R.string.mall_after_sale_appeal)
            .setView(container)
            .setNegativeButton(R.string.mall_cancel, null)
            .setPositiveButton(R.string.mall_confirm, DialogClickHandler(0, this, editText))
            .create()
            .show()
    }

    private fun showCancelConfirm() {
        // The lambda passed to bind holds the view-model call; showConfirmExchangeDialog and
        // showPlatformInterveneConfirm follow the same shape.
        val dialog = ConfirmDialog(this)
        dialog.bind(
            getString(R.string.mall_after_sale_cancel_title),
            getString(R.string.mall_after_sale_cancel_body),
            getString(R.string.mall_cancel),
            getString(R.string.mall_confirm),
            null
        ) { viewModel.cancelAfterSale() }
        dialog.show()
    }

    private fun showConfirmExchangeDialog() {
        val dialog = ConfirmDialog(this)
        dialog.bind(
            getString(R.string.mall_after_sale_confirm_exchange),
            getString(R.string.mall_after_sale_confirm_exchange_body),
            getString(R.string.mall_cancel),
            getString(R.string.mall_confirm),
            null
        ) { viewModel.confirmExchange() }
        dialog.show()
    }

    private fun showFillLogisticsSheet() {
        val currentNo = viewModel.ui.value.detail?.deliveryNo.orEmpty()
        // The tag check keeps a second tap from opening another sheet while one is already shown.
        if (supportFragmentManager.findFragmentByTag("MallAfterSaleFillLogistics") == null) {
            val sheet = FillLogisticsSheet()
            // Prefills the current delivery number when there is one, but always starts with an
            // empty courier company.
            sheet.initialNo = currentNo
            sheet.initialCompany = ""
            sheet.onConfirm = { trackingNo, company ->
                viewModel.submitShipBack(trackingNo, company)
            }
            sheet.show(supportFragmentManager, "MallAfterSaleFillLogistics")
        }
    }

    private fun showPlatformInterveneConfirm() {
        val dialog = ConfirmDialog(this)
        dialog.bind(
            getString(R.string.mall_after_sale_platform_intervene),
            getString(R.string.mall_after_sale_platform_intervene_body),
            getString(R.string.mall_cancel),
            getString(R.string.mall_confirm),
            null
        ) { viewModel.directIntervene() }
        dialog.show()
    }

    private fun showSupplementEvidenceSheet() {
        if (supportFragmentManager.findFragmentByTag("MallAfterSaleSupplementEvidence") == null) {
            val sheet = EvidenceSheet()
            sheet.onConfirm = { images, text ->
                viewModel.supplementEvidence(images.map(android.net.Uri::parse), text)
            }
            sheet.show(supportFragmentManager, "MallAfterSaleSupplementEvidence")
        }
    }

    @DrawableRes
    private fun iconRes(step: AfterSaleStepUi): Int = when (step.state) {
        AfterSaleStepState.DONE -> R.drawable.mall_after_sale_step_done
        AfterSaleStepState.CURRENT -> R.drawable.mall_after_sale_step_current
        AfterSaleStepState.PENDING -> R.drawable.mall_after_sale_step_pending
        AfterSaleStepState.FAILED -> R.drawable.mall_after_sale_step_failed
    }

    @ColorRes
    private fun labelColorRes(step: AfterSaleStepUi): Int = when (step.state) {
        AfterSaleStepState.DONE -> R.color.mall_after_sale_success
        AfterSaleStepState.CURRENT -> R.color.mall_after_sale_accent
        AfterSaleStepState.PENDING -> R.color.mall_after_sale_muted
        AfterSaleStepState.FAILED -> R.color.mall_after_sale_danger
    }

    @StringRes
    private fun labelRes(action: AfterSaleBottomAction): Int = when (action) {
        AfterSaleBottomAction.CANCEL_APPLY -> R.string.mall_after_sale_cancel
        AfterSaleBottomAction.APPEAL -> R.string.mall_after_sale_appeal
        AfterSaleBottomAction.PLATFORM_INTERVENE -> R.string.mall_after_sale_platform_intervene
        AfterSaleBottomAction.FILL_TRACKING_NO -> R.string.mall_after_sale_fill_tracking_no
        AfterSaleBottomAction.SUPPLEMENT_EVIDENCE -> R.string.mall_after_sale_supplement_evidence
        AfterSaleBottomAction.CONFIRM_EXCHANGE -> R.string.mall_after_sale_confirm_exchange
        AfterSaleBottomAction.CONTACT_SERVICE -> R.string.mall_after_sale_contact_service
        AfterSaleBottomAction.VIEW_LOGISTICS -> R.string.mall_after_sale_view_logistics
        AfterSaleBottomAction.VIEW_DETAIL -> R.string.mall_after_sale_view_detail
    }
}

/*
 * Drives the qualification-upload step for a sole-proprietor merchant: basic info arrives as JSON
 * in basicInfoJson, is parsed in initData, and its requiresSpecialQualification flag decides
 * whether the PERMIT_OTHER slot is bound and shown. Each slot type maps to an UploadSlot in
 * uploadSlots; tapping a card stores the type in pendingPickType and opens an album/camera sheet,
 * and the chosen image flows through onImagePicked to a preview and a view-model upload. Uploaded
 * URLs, local preview URIs and the agreement flag are saved as a Snapshot in
 * SlotTypeFilter.cachedSlotConfig on cancel and on each agreement toggle, and read back through
 * SlotTypeFilter.filterSlots in the next initData. Submission needs both the view model's
 * canSubmit and the local agreement flag.
 */
package com.ixrivel.feature.mall.ui.merchant

import app.constants.MallActionClickListener
import app.mall.merchant.UploadSlotClickListener
import app.mall.merchant.QualificationClickListener
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.ixrivel.feature.mall.data.MallMerchantSoleBasicInfo
import com.ixrivel.feature.mall.data.MerchantSoleUploadSlotType
import com.ixrivel.feature.mall.model.MallMerchantSoleQualificationViewModel
import app.binding2.ActivityMerchantSoleQualificationBinding
import databinding.IdCardSlotBinding
import app.mall.spirit.Snapshot
import app.location2.IdCardLandscapeTransformation
import app.location2.JsonHelper
import app.location2.MediaPermissionHelper
import app.location2.MediaPicker
import app.location2.OpenCameraAction
import app.location2.ToastHelper
import app.location2.TrackingPage
import kotlinx.coroutines.launch
import app.mall.merchant.BaseMerchantSoleQualificationActivity
import app.mall.merchant.MerchantEntityType
import app.mall.merchant.UploadSlot
import app.mall.merchant.QualificationEventLifecycleCollector
import app.base.CoreBottomActionSheetOption
import app.ui.EdgeToEdgeHelper
import app.util3.SlotTypeFilter
import app.util3.Router
import util.bindStepIndicator
import util.showOptionSheet
import app.mall.merchant.QualificationUploadTask

/**
 * 个体户准入资质上传页。
 */
@Route(path = "/mall/merchant_onboard/sole/qualification")
class MallMerchantSoleQualificationActivity :
    BaseMerchantSoleQualificationActivity<ActivityMerchantSoleQualificationBinding>(
        ActivityMerchantSoleQualificationBinding::inflate,
    ) {

    /**
     * Its qualificationUiState.value is read synchronously by initData, the restore, save and
     * submit paths, and collected in initObserver to drive the submit button.
     */
    val viewModel: MallMerchantSoleQualificationViewModel by viewModels()

    /**
     * ARouter 注入的基本信息 JSON。
     */
    @JvmField
    @Autowired(name = "merchant_sole_basic_info", required = false)
    var basicInfoJson: String? = ""

    /**
     * 上传区绑定项。
     */
    val uploadSlots = linkedMapOf<MerchantSoleUploadSlotType, UploadSlot>()

    /**
     * 待匹配上传槽位。
     */
    var pendingPickType: MerchantSoleUploadSlotType? = null

    /**
     * 协议勾选状态。
     */
    private var agreementAccepted = false

    /**
     * 解析后的基本信息。
     */
    var basicInfo: MallMerchantSoleBasicInfo? = null

    /**
     * 为 true 时忽略协议勾选切换。
     */
    @JvmField var suppressAgreementToggle = false

    /**
     * Edge-to-edge is switched on before super.onCreate, so it is already in effect for whatever
     * the base class sets up there; the inset listeners in applyScrollBottomInset then supply the
     * bottom padding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        EdgeToEdgeHelper.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)
    }

    /**
     * 解析基本信息并初始化上传区与协议状态。
     */
    override fun initData() {
        // Null, blank or whitespace-only JSON becomes null without a parse attempt, and malformed
        // JSON becomes null through runCatching; for example, "  " trims to "" and ends up as
        // null.
        basicInfo = basicInfoJson?.trim().orEmpty().takeIf { it.isNotEmpty() }?.let { json ->
            runCatching { JsonHelper.fromJsonClass(json, MallMerchantSoleBasicInfo::class.java) }.getOrNull()
        }
        val info = basicInfo
        if (info == null) {
            ToastHelper.showMessage(this, getString(R.string.mall_merchant_sole_qualification_error_missing_basic_info))
            // Without basic info the page cannot choose its slots, so it finishes right away; the
            // return keeps the rest of the setup from running.
            finish()
            return
        }
        setTitleText(MerchantEntityType.fromCode(info.merchantEntityType).title())
        // The order matters: the draft restore feeds uploaded URLs and the agreement flag in
        // first, the cards must exist in uploadSlots before previews are restored, and the button
        // state is computed last from the restored values.
        viewModel.applyUploadRequirement(info.requiresSpecialQualification)
        restoreQualificationDraft(info.requiresSpecialQualification)
        setupUploadCards(info.requiresSpecialQualification)
        applyOperationPermitSection(info.requiresSpecialQualification)
        restoreUploadPreviewUi()
        updateAgreementUi()
        updateSubmitButtonState(viewModel.qualificationUiState.value.canSubmit)
    }

    /**
     * 滚动区与底部栏按导航栏高度补底部内边距。
     */
    private fun applyScrollBottomInset() {
        // The bottom padding is overwritten, not added to, on each inset dispatch, so repeated
        // dispatches do not stack; with a 48 px navigation bar at density 2.0 the scroll body gets
        // 32 + 48 = 80 px.
        ViewCompat.setOnApplyWindowInsetsListener(binding.layoutScrollBody) { v, insets ->
            val navigationBottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            val extraBottom = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                16f,
                resources.displayMetrics,
            ).toInt()
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, extraBottom + navigationBottom)
            insets
        }
        ViewCompat.requestApplyInsets(binding.layoutScrollBody)
        // The footer adds 18 raw pixels rather than dp, so with the same 48 px bar it gets 66 px
        // on any density.
        ViewCompat.setOnApplyWindowInsetsListener(binding.footerBar) { v, insets ->
            val bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom + 18
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottom)
            insets
        }
        ViewCompat.requestApplyInsets(binding.footerBar)
    }

    /**
     * 按是否需要特殊资质显隐其他资质区域。
     */
    private fun applyOperationPermitSection(requiresSpecialQualification: Boolean) {
        binding.layoutOperationPermitSection.isVisible = requiresSpecialQualification
        if (!requiresSpecialQualification) {
            val type = MerchantSoleUploadSlotType.PERMIT_OTHER
            resetUploadSlot(type)
            // Removing the entry means later picks, previews and draft saves for PERMIT_OTHER skip
            // it, since each of them looks up or iterates uploadSlots.
            uploadSlots.remove(type)
        }
    }

    private fun bindAgreementRow() {
        // 复选框与协议行点击均切换勾选，协议名称点击跳转协议页。
        binding.agreementCheck.setOnClickListener(QualificationClickListener(this, 3))
        binding.agreementLink.setOnClickListener(QualificationClickListener(this, 2))
        val prefix = getString(R.string.mall_merchant_sole_qualification_agreement_prefix)
        val agreementName = getString(R.string.mall_merchant_sole_qualification_agreement_name)
        val fullText = prefix + agreementName
        val builder = SpannableStringBuilder(fullText)
        // The link span covers the first occurrence of the name; for example, a prefix of length 8
        // and a name of length 10 give the range 8 to 18. If the name is not found, the text is
        // shown without a link.
        val start = fullText.indexOf(agreementName)
        if (start >= 0) {
            builder.setSpan(
                ForegroundColorSpan(0),
                start,
                start + agreementName.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            builder.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        openMerchantAgreement()
                    }
                },
                start,
                start + agreementName.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
        binding.agreementText.text = builder
        // A zero (transparent) highlight colour hides the background flash when the link span is
        // tapped.
        binding.agreementText.highlightColor = 0
        // LinkMovementMethod is what delivers taps to the ClickableSpan; without it,
        // openMerchantAgreement would never be called from the text.
        binding.agreementText.movementMethod = LinkMovementMethod.getInstance()
        updateAgreementUi()
    }

    /**
     * 营业执照与身份证正反面需要横向校正。
     */
    private fun needsLandscapeNormalize(type: MerchantSoleUploadSlotType): Boolean =
        type == MerchantSoleUploadSlotType.BUSINESS_LICENSE ||
            type == MerchantSoleUploadSlotType.ID_FRONT ||
            type == MerchantSoleUploadSlotType.ID_BACK

    /**
     * 单槽位上传策略，按需执行纠偏或直接上传。
     */
    fun onImagePicked(type: MerchantSoleUploadSlotType, rawUri: Uri) {
        // A pick for a type that has no slot, such as PERMIT_OTHER when special qualification is
        // not required, is dropped.
        val slot = uploadSlots[type] ?: return
        // The add button is hidden before either branch, so it is also gone while the landscape
        // task runs.
        slot.binding.btnAddPhoto.isVisible = false
        if (needsLandscapeNormalize(type)) {
            // Licence and ID images go to QualificationUploadTask instead of the direct path
            // below, so this method does not set localUri, show a preview or upload for those
            // types.
            lifecycleScope.launch { QualificationUploadTask(this@MallMerchantSoleQualificationActivity, type, slot, rawUri).execute() }
            return
        }
        // localUri is kept so that saveQualificationDraft can store it as the slot's preview URI.
        slot.localUri = rawUri
        bindUploadPreview(slot.binding.ivPreview, rawUri, forceLandscape = false)
        viewModel.uploadQualificationFile(type, rawUri)
    }

    /**
     * 展示槽位预览，横向槽位附加横向校正变换。
     */
    fun bindUploadPreview(imageView: ImageView, model: Any, forceLandscape: Boolean) {
        imageView.isVisible = true
        // model is either a local Uri or an uploaded URL string, as passed by onImagePicked and
        // restoreUploadPreviewUi.
        val request = Glide.with(this).load(model).dontAnimate()
        (if (forceLandscape) request.transform(IdCardLandscapeTransformation(), CenterCrop()) else request.centerCrop())
            .into(imageView)
    }

    /**
     * The type is captured in the callback, so the picked image goes to the slot that was tapped
     * even if pendingPickType changes later; cancelling clears pendingPickType.
     */
    fun openCamera(type: MerchantSoleUploadSlotType) {
        val onPicked: (Uri) -> Unit = { uri -> onImagePicked(type, uri) }
        val onCancelled: () -> Unit = { pendingPickType = null }
        MediaPermissionHelper.requestPermissionIfNeeded(
            this,
            TrackingPage.CAMERA_CAPTURE,
            OpenCameraAction(this, onCancelled, onPicked),
            null,
        )
    }

    /**
     * 清空槽位预览与图片引用。
     */
    fun resetUploadSlot(type: MerchantSoleUploadSlotType) {
        val slot = uploadSlots[type] ?: return
        slot.localUri = null
        // Clearing the Glide request first cancels any load still in flight, so a late result
        // cannot refill the hidden preview.
        Glide.with(this).clear(slot.binding.ivPreview)
        slot.binding.ivPreview.isVisible = false
        slot.binding.ivPreview.setImageDrawable(null)
        slot.binding.btnAddPhoto.isVisible = true
    }

    /**
     * 恢复各槽位预览：优先草稿中的本地图片，其次已上传地址。
     */
    private fun restoreUploadPreviewUi() {
        // Iteration runs over uploadSlots, so snapshot entries for slot types not bound on this
        // page are ignored.
        val snapshot = SlotTypeFilter.filterSlots(basicInfo?.requiresSpecialQualification == true)
        val uploadedUrls = viewModel.qualificationUiState.value.uploadedUrls
        uploadSlots.forEach { (type, slot) ->
            val localPreview = snapshot?.previewUris?.get(type)?.let { uriText ->
                runCatching { Uri.parse(uriText) }.getOrNull()
            }
            // A local draft image wins over an uploaded URL; a URI string that fails to parse
            // counts as absent and falls back to the URL.
            if (localPreview != null) {
                // Only the local-preview branch sets localUri, so slots restored from a URL are
                // saved in the next draft through uploadedUrls alone.
                slot.localUri = localPreview
                bindUploadPreview(slot.binding.ivPreview, localPreview, needsLandscapeNormalize(type))
            } else {
                // A missing or blank URL skips the slot entirely, leaving its add button visible.
                val uploadedUrl = uploadedUrls[type]?.takeIf { it.isNotBlank() } ?: return@forEach
                bindUploadPreview(
                    slot.binding.ivPreview,
                    uploadedUrl,
                    needsLandscapeNormalize(type),
                )
            }
            slot.binding.btnAddPhoto.isVisible = false
        }
    }

    /**
     * 保存上传与协议勾选草稿，全部为空时清除草稿。
     */
    fun saveQualificationDraft() {
        val uiState = viewModel.qualificationUiState.value
        val uploadedUrls = uiState.uploadedUrls
        // Only slots that hold a local URI contribute, keyed by slot type.
        val previewUris = uploadSlots.mapNotNull { (type, slot) ->
            slot.localUri?.toString()?.let { type to it }
        }.toMap()
        SlotTypeFilter.cachedSlotConfig =
            if (uploadedUrls.isEmpty() && previewUris.isEmpty() && !agreementAccepted) {
                null
            } else {
                Snapshot(
                    uiState.requiresSpecialQualification,
                    uploadedUrls,
                    previewUris,
                    agreementAccepted,
                )
            }
    }

    /**
     * 根据基础信息初始化上传区。
     */
    private fun setupUploadCards(requiresSpecialQualification: Boolean) {
        // Clearing first means a repeat call rebuilds the map rather than keeping stale slots; the
        // linked map keeps the order licence, ID front, ID back, then the optional slot.
        uploadSlots.clear()
        bindUploadCard(
            type = MerchantSoleUploadSlotType.BUSINESS_LICENSE,
            card = binding.cardLicense,
            titleRes = R.string.mall_merchant_sole_qualification_card_business_license_title,
            hintRes = R.string.mall_merchant_sole_qualification_sample_hint,
            sampleToastRes = R.string.mall_merchant_sole_qualification_toast_license_sample,
        )
        bindUploadCard(
            type = MerchantSoleUploadSlotType.ID_FRONT,
            card = binding.cardIdFront,
            titleRes = R.string.mall_merchant_sole_qualification_card_id_front_title,
            hintRes = R.string.mall_merchant_sole_qualification_sample_hint_id_front,
            sampleToastRes = null,
        )
        bindUploadCard(
            type = MerchantSoleUploadSlotType.ID_BACK,
            card = binding.cardIdBack,
            titleRes = R.string.mall_merchant_sole_qualification_card_id_back_title,
            hintRes = R.string.mall_merchant_sole_qualification_sample_hint_id_back,
            sampleToastRes = null,
        )
        if (requiresSpecialQualification) {
            // 仅需要特殊资质时绑定其他资质槽。
            bindUploadCard(
                type = MerchantSoleUploadSlotType.PERMIT_OTHER,
                card = binding.cardBank,
                titleRes = R.string.mall_merchant_sole_qualification_card_other_title,
                hintRes = R.string.mall_merchant_sole_qualification_sample_hint,
                sampleToastRes = R.string.mall_merchant_sole_qualification_toast_other_sample,
            )
        }
    }

    /**
     * 绑定单个上传槽。
     */
    private fun bindUploadCard(
        type: MerchantSoleUploadSlotType,
        card: IdCardSlotBinding,
        titleRes: Int,
        hintRes: Int,
        sampleToastRes: Int?,
    ) {
        card.titleView.setText(titleRes)
        card.hintView.setText(hintRes)
        val slot = UploadSlot(type, card)
        uploadSlots[type] = slot

        // Both the upload area and the add button are wired, so either one starts a pick for this
        // type.
        card.uploadArea.setOnClickListener(UploadSlotClickListener(this, type, 0))
        card.btnAddPhoto.setOnClickListener(UploadSlotClickListener(this, type, 1))
        if (sampleToastRes != null) {
            card.hintView.setOnClickListener(MallActionClickListener(10, this, sampleToastRes))
        } else {
            // Cards without a sample toast get a non-clickable hint instead of a click listener.
            card.hintView.isClickable = false
        }
    }

    /**
     * 拉起相册/拍照选项。
     */
    private fun showImageSourceSheet() {
        val options = listOf(
            CoreBottomActionSheetOption(
                IMAGE_SOURCE_ALBUM,
                getString(R.string.mall_merchant_sole_qualification_image_source_album),
                0,
            ),
            CoreBottomActionSheetOption(
                IMAGE_SOURCE_CAMERA,
                getString(R.string.mall_merchant_sole_qualification_image_source_camera),
                0,
            ),
        )
        showOptionSheet(
            options = options,
            headerTitle = getString(R.string.mall_merchant_sole_qualification_image_source_title),
            onDismiss = { pendingPickType = null },
            onSelected = { option ->
                val type = pendingPickType ?: return@showOptionSheet
                when (option.id) {
                    IMAGE_SOURCE_ALBUM -> openAlbum(type)
                    IMAGE_SOURCE_CAMERA -> openCamera(type)
                }
            },
        )
    }

    /**
     * As with the camera, the slot type is captured for the result, and only a cancel clears
     * pendingPickType.
     */
    fun openAlbum(type: MerchantSoleUploadSlotType) {
        MediaPicker.pickImage(
            activity = this,
            onResultSelected = { picked ->
                onImagePicked(type, picked.uri)
            },
            onCancelled = {
                pendingPickType = null
            },
        )
    }

    fun openMerchantAgreement() {
        Router.goSchoolAgreementPage(11)
    }

    /**
     * 从草稿恢复已上传地址与协议勾选。
     */
    private fun restoreQualificationDraft(requiresSpecialQualification: Boolean) {
        // With no snapshot, nothing is restored and agreementAccepted stays false.
        val snapshot = SlotTypeFilter.filterSlots(requiresSpecialQualification) ?: return
        viewModel.restoreUploadedUrls(snapshot.uploadedUrls)
        agreementAccepted = snapshot.agreementAccepted
    }

    /**
     * 绑定 ViewModel 状态。
     */
    override fun initObserver() {
        registerBaseEvents(viewModel)
        lifecycleScope.launch {
            // Every state emission re-derives the button from the new canSubmit combined with the
            // current agreement flag; the collection runs until lifecycleScope is cancelled.
            viewModel.qualificationUiState.collect { state ->
                updateSubmitButtonState(state.canSubmit)
            }
        }
        lifecycleScope.launch { QualificationEventLifecycleCollector(this@MallMerchantSoleQualificationActivity).collectEvents() }
    }

    /**
     * Each check stops with its own message, in this order: missing basic info (which also closes
     * the page), unchecked agreement, then missing uploads, so only one reason is shown per tap.
     */
    private fun submitApplication() {
        val currentBasicInfo = basicInfo
        if (currentBasicInfo == null) {
            ToastHelper.showMessage(this, getString(R.string.mall_merchant_sole_qualification_error_missing_basic_info))
            finish()
            return
        }
        if (!agreementAccepted) {
            ToastHelper.showMessage(this, getString(R.string.mall_merchant_sole_qualification_error_agreement_required))
            return
        }
        if (!viewModel.qualificationUiState.value.canSubmit) {
            ToastHelper.showMessage(this, getString(R.string.mall_merchant_sole_qualification_error_required_uploads))
            return
        }
        viewModel.submitRegister(currentBasicInfo)
    }

    /**
     * 切换协议勾选并同步草稿。
     */
    private fun toggleAgreementAccepted() {
        // While suppressAgreementToggle is true, taps leave the flag, icon and draft unchanged.
        if (suppressAgreementToggle) return
        agreementAccepted = !agreementAccepted
        updateAgreementUi()
        // The draft is saved on every toggle, so the agreement state survives leaving the page by
        // any route.
        saveQualificationDraft()
        // Toggling does not emit a new UI state, so the button must be refreshed here explicitly.
        updateSubmitButtonState(viewModel.qualificationUiState.value.canSubmit)
    }

    private fun updateAgreementUi() {
        binding.agreementCheck.setImageResource(
            if (agreementAccepted) R.drawable.mall_merchant_agreement_checked
            else R.drawable.mall_merchant_agreement_unchecked,
        )
    }

    /**
     * 提交按钮置灰联动上传+协议。
     */
    fun updateSubmitButtonState(qualificationReady: Boolean) {
        // Both conditions must hold; for example, all uploads done but the agreement unchecked
        // gives a disabled button at alpha 0.5.
        val enabled = qualificationReady && agreementAccepted
        binding.submitButton.isEnabled = enabled
        binding.submitButton.alpha = if (enabled) 1f else 0.5f
    }

    /**
     * 初始化步骤条、底部边距、协议行与按钮。
     */
    override fun initView() {
        setBackVisible(true)
        // This page is shown as step 2 of the indicator.
        binding.stepper.bindStepIndicator(currentStep = 2)
        applyScrollBottomInset()
        bindAgreementRow()

        binding.backButton.setOnClickListener(QualificationClickListener(this, 0))
        binding.submitButton.setOnClickListener(QualificationClickListener(this, 1))
    }

    companion object {
        @JvmStatic fun onCancelClick(a: MallMerchantSoleQualificationActivity, v: View) {
            // The draft is saved before finishing so that the next visit can restore uploads and
            // the agreement flag.
            a.saveQualificationDraft()
            a.finish()
        }
        @JvmStatic fun onSubmitClick(a: MallMerchantSoleQualificationActivity, v: View) = a.submitApplication()
        @JvmStatic fun onAgreementTextClick(a: MallMerchantSoleQualificationActivity, v: View) = a.toggleAgreementAccepted()
        @JvmStatic fun onAgreementCheckClick(a: MallMerchantSoleQualificationActivity, v: View) = a.toggleAgreementAccepted()
        @JvmStatic fun onUploadCardClick(a: MallMerchantSoleQualificationActivity, type: MerchantSoleUploadSlotType, v: View) {
            // Both card click handlers do the same thing: record the slot for the sheet's
            // callback, then open the source sheet.
            a.pendingPickType = type
            a.showImageSourceSheet()
        }
        @JvmStatic fun onUploadCardSecondaryClick(a: MallMerchantSoleQualificationActivity, type: MerchantSoleUploadSlotType, v: View) {
            a.pendingPickType = type
            a.showImageSourceSheet()
        }
        @JvmStatic
        fun showSampleToast(activity: MallMerchantSoleQualificationActivity, sampleToastRes: Int, view: View) {
            ToastHelper.showMessage(activity, activity.getString(sampleToastRes))
        }

        /**
         * These ids tie each sheet option to its branch in showImageSourceSheet; they must match
         * exactly.
         */
        const val IMAGE_SOURCE_ALBUM = "album"
        const val IMAGE_SOURCE_CAMERA = "camera"
    }
}

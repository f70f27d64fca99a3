/*
 * Runs an application form for joining spirit onboarding, with two ID-card photo slots, name and
 * ID number, a read-only phone, a three-level region picker, a detail address and an agreement
 * checkbox. Each emitted MallSpiritOnboardApplyUiState is re-bound into the views, and every text
 * change, upload result, region choice and agreement toggle ends in refreshSubmitState, which
 * decides whether the submit button is enabled. Submitting builds a SpiritApplyRequest, keeps it
 * in pendingFaceApplyRequest and hands it to the view model to prepare face verification.
 * launchFaceVerify then drives the face SDK through reflection, and a RESULT_OK from the face-fail
 * page resends the kept request. Region data is loaded on an IO coroutine into volatile fields
 * that the main thread reads when the picker opens. Keyboard insets hide the footer and pad the
 * scroll view so the focused field can be scrolled into view.
 */
package com.ixrivel.feature.mall.ui.spirit

import app.constants.MallActionClickListener
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.chat2.EditTextRunnable

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.load.resource.bitmap.CenterCrop

import com.alibaba.android.arouter.facade.annotation.Route
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bumptech.glide.Glide
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceContant
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener
import com.ixrivel.core.region.ChinaRegionNode
import com.ixrivel.feature.mall.data.SpiritApplyRequest
import com.ixrivel.feature.mall.model.MallSpiritOnboardApplyUiEvent
import com.ixrivel.feature.mall.model.MallSpiritOnboardApplyUiState
import com.ixrivel.feature.mall.model.MallSpiritOnboardApplyViewModel
import com.ixrivel.feature.mall.model.SpiritIdCardUploadSlot

import app.util3.Router
import app.util3.BuildConfigManager
import util.showOptionSheet

import databinding.ActivityMallSpiritOnboardApplyBinding
import databinding.ItemSpiritIdCardUploadBinding

import androidx.core.view.WindowCompat as WindowHelper

import app.payment.FaceLoginProxy as FaceVerifyLoginHandler
import app.payment.FaceSession as FaceVerifyParams
import app.payment.FaceVerifyResult
import app.payment.FaceVerifyUtils as TencentFaceVerifier
import app.mall.spirit.FaceVerifyResultHandler
import app.mall.spirit.observeOnboardEvents

import java.io.Serializable
import java.lang.reflect.Proxy

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import app.mall.spirit.InjectableOnboardApplyActivityBase
import onboard.UploadCardHolder
import app.mall.spirit.UploadSlot

import app.profile.UserProfileRepository

import app.mall.address2.PickerData as RegionPickerData
import app.mall.address2.ChinaRegionPickerData

import app.location2.Logger2 as AppLogger
import app.location2.OpenCameraAction as CameraCaptureAction
import app.location2.IdCardLandscapeTransformation as IdCardPreviewTransformation
import app.location2.MediaPicker
import app.location2.MediaPermissionHelper
import app.location2.TrackingPage
import app.location2.ToastHelper as ToastUtil

import app.base.CoreBottomActionSheetOption as SheetItem
import app.mall.spirit.OnboardApplyListener
import app.mall.spirit.OnboardApplyRunnable

/**
 * Registered with ARouter under this path, so the screen can be opened by route string rather than
 * by class.
 */
@Route(path = "/mall/spirit_onboard/apply")
class MallSpiritOnboardApplyActivity :
    InjectableOnboardApplyActivityBase<ActivityMallSpiritOnboardApplyBinding>(ActivityMallSpiritOnboardApplyBinding::inflate) {

    /**
     * Injected before use; in this class it is read only by preloadPickerData, as an input to
     * ChinaRegionPickerData.loadPickerData.
     */
    @Inject
    lateinit var userProfileRepository: UserProfileRepository

    /**
     * applyUiState is collected in initObserver, and it is also read synchronously through .value
     * by refreshSubmitState, isFormReady, updateUploadSlotLoading and submitApplication, so those
     * always see the latest state even between emissions.
     */
    val viewModel: MallSpiritOnboardApplyViewModel by viewModels()

    /** 人脸失败页返回 RESULT_OK 时重新发起人脸核验 */
    private val faceFailLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), OnboardApplyListener(this) as ActivityResultCallback<ActivityResult>)

    /**
     * A LinkedHashMap keeps insertion order, front first and then back. It is empty until
     * setupUploadCards runs, and every lookup into it returns early on a missing slot.
     */
    private val uploadCards = LinkedHashMap<UploadSlot, UploadCardHolder>()

    @Volatile
    @JvmField var regionTree: List<ChinaRegionNode> = emptyList()

    /**
     * These three display names feed the request's province, city and district fields. They are
     * set only in onConfirmRegion, and submitting requires regionSelected, so they are never sent
     * empty.
     */
    private var selectedProvinceName = ""
    private var selectedCityName = ""
    private var selectedDistrictName = ""

    /** 姓名、身份证号输入变化；预填或 OCR 回填期间不响应 */
    private val identitySourceWatcher =
        object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            // Fires for both name and ID-number edits, so any typing re-evaluates the submit
            // button.
            override fun afterTextChanged(s: Editable?) {
                // Programmatic setText during prefill or OCR backfill raises this flag, which
                // skips a refresh per field. The caller refreshes once afterwards.
                if (suppressIdentityPrefill) return
                refreshSubmitState()
            }
        }

    /**
     * Attached only to the detail address field. It has no suppression flag because this field is
     * never filled in from code.
     */
    private val formWatcher =
        object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                refreshSubmitState()
            }
        }

    /**
     * Null means the data has not loaded yet, or it was dropped by the callback given to
     * ensureRegionData. showRegionPicker then starts a new load instead of opening.
     */
    @Volatile
    @JvmField var cachedPickerData: RegionPickerData? = null

    /**
     * Stops a second concurrent load while one is running. It is cleared in a finally block, so a
     * load that throws does not block later attempts.
     */
    @Volatile
    @JvmField var pickerPreparing = false

    /**
     * Only onConfirmRegion sets this to true. isFormReady requires it, so the region row has to be
     * confirmed once before submitting.
     */
    private var regionSelected = false
    /**
     * These are the indices of the last confirmed region. They start at 0 and are clamped against
     * the current lists before they preselect the picker.
     */
    private var selectedProvince = 0
    private var selectedCity = 0
    private var selectedDistrict = 0
    /**
     * Starts unchecked, so a fresh screen never has the submit button enabled.
     */
    private var agreementAccepted = false
    /**
     * Makes sure the existing real name and masked ID are written into the fields only once. Later
     * state emissions therefore do not overwrite what the user has typed.
     */
    private var identityPrefillApplied = false
    @JvmField var suppressIdentityPrefill = false
    /**
     * When true, taps on the agreement icon or row are ignored by toggleAgreementAccepted.
     */
    @JvmField var suppressAgreementToggle = false

    /**
     * Holds the URL last loaded into each preview. bindPrefillIdCardImage compares against it, so
     * repeated state emissions do not restart the same image load.
     */
    var boundExistingFrontUrl: String? = null
    var boundExistingBackUrl: String? = null

    /**
     * Set on submit and again when a face-verification event arrives. retryFaceVerifyAfterFail
     * resends it after the fail page returns RESULT_OK.
     */
    private var pendingFaceApplyRequest: SpiritApplyRequest? = null
    /**
     * Holds the slot the user tapped while the source sheet and picker are open. The sheet's
     * selection reads it, and the denied or cancel callbacks clear it.
     */
    var pendingPickSlot: UploadSlot? = null
    /**
     * Captured once in applyKeyboardAwareInsets, so the inset listener edits the same LayoutParams
     * object each time it changes the footer's bottom margin.
     */
    private var footerLp: ConstraintLayout.LayoutParams? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge drawing plus adjustResize mean the window passes IME and navigation-bar
        // insets to the app, which applies them itself in applyKeyboardAwareInsets. Both are set
        // before delegating to super.onCreate.
        WindowHelper.setDecorFitsSystemWindows(window, false)
        window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE,
        )
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        setTitleText(R.string.mall_spirit_onboard_apply_title)
        setBackVisible(true)
        // The inset listener is installed first. The focus and click listeners that follow rely on
        // it to reveal the focused field once the keyboard appears.
        applyKeyboardAwareInsets()
        bindKeyboardScrollToFormInputs()
        // Fills uploadCards. Later calls to setUploadCardsInteractive and updateUploadSlotLoading
        // find nothing until this has run.
        setupUploadCards()
        bindAgreementRow()
        binding.layoutRegion.setOnClickListener {
            // The keyboard is hidden both through InputMethodManager and through the insets
            // controller before the picker opens, so the picker is not drawn under the IME. The
            // bare View(this) fallback has no window token.
            val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            val focusView = currentFocus ?: window?.decorView ?: View(this)
            manager.hideSoftInputFromWindow(focusView.windowToken, 0)
            ViewCompat.getWindowInsetsController(focusView)?.hide(WindowInsetsCompat.Type.ime())
            showRegionPicker()
        }
        binding.btnSubmit.setOnClickListener { submitApplication() }
        binding.etIdentityName.addTextChangedListener(identitySourceWatcher)
        binding.etIdentityIdNumber.addTextChangedListener(identitySourceWatcher)
        applyPhoneReadOnly()
        binding.etDetailAddress.addTextChangedListener(formWatcher)
        // Both cards start in the empty state, with the add button visible and the upload
        // background showing, until a pick or a prefill swaps in a preview.
        binding.cardIdFront.btnAddPhoto.visibility = View.VISIBLE
        binding.cardIdBack.btnAddPhoto.visibility = View.VISIBLE
        binding.cardIdFront.uploadSlot.setBackgroundResource(R.drawable.bg_spirit_onboard_apply_upload)
        binding.cardIdBack.uploadSlot.setBackgroundResource(R.drawable.bg_spirit_onboard_apply_upload)
    }

    override fun initData() {
        // The region load starts early so the picker is usually ready by the first tap. The
        // refresh disables the button until the form is complete.
        preloadPickerData()
        refreshSubmitState()
    }

    override fun initObserver() {
        registerBaseEvents(viewModel)
        lifecycleScope.launch {
            // Every emission first re-binds the prefill and images, then recomputes submit
            // readiness, because prefill readiness and upload state both affect the button.
            viewModel.applyUiState.collect { state: MallSpiritOnboardApplyUiState ->
                bindApplyPathUi(state)
                refreshSubmitState()
            }
        }
        // One-shot events such as upload success, face verification and submit results are handled
        // by observeOnboardEvents in a separate coroutine.
        lifecycleScope.launch { observeOnboardEvents() }
    }

    /** 键盘弹出时隐藏底栏并按 IME 高度留白；收起时底栏避让导航栏 */
    private fun applyKeyboardAwareInsets() {
        // While the IME is visible, the footer is hidden and the scroll view is padded by the IME
        // height. Once the IME is gone, the footer comes back above the navigation bar and the
        // body is re-padded to clear the footer.
        val footer = binding.layoutFooter
        val scroll = binding.scrollForm
        val body = binding.layoutScrollBody
        footerLp = footer.layoutParams as ConstraintLayout.LayoutParams
        // 16dp in pixels; for example 48 at density 3. This is the extra bottom room under the
        // last field.
        val formPadPx = 16f.dp()
        // Posted so that it runs after layout, when the footer has a real height to pad against.
        footer.post(OnboardApplyRunnable(this, formPadPx, 0))
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val imeHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            val navBarHeight = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            // With the keyboard up, the footer is GONE. The scroll view's bottom padding equals
            // the IME height, so content can scroll above the keyboard, and the body needs only
            // the 16dp gap.
            if (insets.isVisible(WindowInsetsCompat.Type.ime())) {
                footer.visibility = View.GONE
                scroll.setPadding(0, 0, 0, imeHeight)
                body.setPadding(body.paddingLeft, body.paddingTop, body.paddingRight, formPadPx)
                // Insets change on every animation frame of the IME. Each pass re-queues the
                // scroll for the field that currently has focus.
                scheduleScrollToInput(currentFocus)
            } else {
                footer.visibility = View.VISIBLE
                val lp = footerLp
                if (lp != null) {
                    // The footer's bottom margin equals the navigation bar height, so the submit
                    // button sits above the gesture or button bar.
                    lp.bottomMargin = navBarHeight
                }
                footer.layoutParams = lp
                scroll.setPadding(0, 0, 0, 0)
                // The body padding depends on the footer's new height, so it is recomputed after
                // the next layout.
                footer.post(OnboardApplyRunnable(this, formPadPx, 1))
            }
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
        // Asks for an inset pass at once, so the footer margin is correct before the first
        // keyboard event.
        ViewCompat.requestApplyInsets(binding.root)
    }

    /**
     * The body's bottom padding is set to the footer height plus the extra gap, so the last field
     * can scroll clear of the overlaid footer. For example, a 180px footer with a 48px gap gives
     * 228px.
     */
    private fun updateScrollBodyBottomPadding(scrollContentBottomPx: Int) {
        val footer = binding.layoutFooter
        val body = binding.layoutScrollBody
        // Skipped while the keyboard hides the footer, because the IME branch has already set the
        // body padding.
        if (footer.visibility != View.VISIBLE) {
            return
        }
        body.setPadding(
            body.paddingLeft,
            body.paddingTop,
            body.paddingRight,
            footer.height + scrollContentBottomPx,
        )
    }

    private fun bindKeyboardScrollToFormInputs() {
        // Gaining focus, whether from a tap or from the keyboard's next action, shows the caret
        // and scrolls the field into view.
        val focusListener =
            View.OnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    (view as? EditText)?.let { showInputCursor(it) }
                    scheduleScrollToInput(view)
                }
            }
        formInputs().forEach { input ->
            input.setOnClickListener(MallActionClickListener(28, input, this))
            input.onFocusChangeListener = focusListener
        }
    }

    private fun bindAgreementRow() {
        // Both the icon and the whole row toggle the agreement. The icon has its own listener, so
        // tapping it does not also fire the row's listener.
        binding.ivAgreementCheck.setOnClickListener { toggleAgreementAccepted() }
        binding.layoutAgreement.setOnClickListener { toggleAgreementAccepted() }
        val preText = getString(R.string.mall_spirit_onboard_apply_agreement_prefix)
        val agreementText = getString(R.string.mall_spirit_onboard_apply_form_agreement)
        val line = preText + agreementText
        val spannable = SpannableStringBuilder(line)
        // Only the agreement part of the combined line gets spans; the prefix stays as plain text.
        val start = line.indexOf(agreementText)
        if (start >= 0) {
            spannable.setSpan(
                ForegroundColorSpan(Color.TRANSPARENT),
                start,
                start + agreementText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            val agreementSpan =
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        openSpiritAgreement()
                    }

                    // The link is drawn in color_269EEE without an underline, whatever the span's
                    // default link style would be.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = false
                        ds.color = getColor(R.color.color_269EEE)
                    }
                }
            spannable.setSpan(
                agreementSpan,
                start,
                start + agreementText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
        binding.tvAgreement.text = spannable
        // A transparent highlight stops the tapped link from flashing a background.
        binding.tvAgreement.highlightColor = Color.TRANSPARENT
        // LinkMovementMethod is what routes taps to the ClickableSpan; without it, the agreement
        // text could not be clicked.
        binding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        // Draws the initial unchecked icon, since agreementAccepted starts false.
        updateAgreementUi()
    }

    /**
     * Runs on every state emission. The section and fields are reset to visible and enabled each
     * time, and the images and form are prefilled only once prefillReady is true.
     */
    fun bindApplyPathUi(state: MallSpiritOnboardApplyUiState) {
        binding.layoutIdCardSection.visibility = View.VISIBLE
        binding.tvIdCardSectionTitle.setText(R.string.mall_spirit_onboard_apply_section_upload)
        binding.tvFormSectionTitle.setText(R.string.mall_spirit_onboard_apply_section_form)
        binding.etIdentityName.isEnabled = true
        binding.etIdentityIdNumber.isEnabled = true
        applyPhoneReadOnly()
        if (state.prefillReady) {
            if (state.usesExistingRealname) {
                // Existing ID images are bound only when the state says the user already has a
                // real-name record.
                bindExistingIdCardImages(state)
            }
            setUploadCardsInteractive(true)
            applyPrefillToForm(state)
        }
    }

    /**
     * A slot takes the existing real-name image only while it has no uploaded object key and no
     * locally picked uri. Once the user picks or uploads, their own image is never replaced.
     */
    private fun bindExistingIdCardImages(state: MallSpiritOnboardApplyUiState) {
        val (previewW, previewH) = idCardPreviewSizePx()
        val frontUrl = state.prefilledIdCardFrontUrl
        val backUrl = state.prefilledIdCardBackUrl
        // 未绑定过且本地未选图时，先按预览尺寸预加载已实名的证件照
        if (frontUrl.isNotEmpty() && boundExistingFrontUrl != frontUrl &&
            !state.uploadedObjectKeys.containsKey(SpiritIdCardUploadSlot.ID_FRONT) &&
            uploadCards[UploadSlot.ID_FRONT]?.uri == null
        ) {
            // Starts fetching the existing image at the preview size before the slot is bound, and
            // only for URLs not yet bound.
            Glide.with(this).load(frontUrl).override(previewW, previewH).preload()
        }
        if (backUrl.isNotEmpty() && boundExistingBackUrl != backUrl &&
            !state.uploadedObjectKeys.containsKey(SpiritIdCardUploadSlot.ID_BACK) &&
            uploadCards[UploadSlot.ID_BACK]?.uri == null
        ) {
            Glide.with(this).load(backUrl).override(previewW, previewH).preload()
        }
        if (!state.uploadedObjectKeys.containsKey(SpiritIdCardUploadSlot.ID_FRONT) &&
            uploadCards[UploadSlot.ID_FRONT]?.uri == null
        ) {
            bindPrefillIdCardImage(
                card = binding.cardIdFront,
                imageUrl = frontUrl,
                previewWidthPx = previewW,
                previewHeightPx = previewH,
                lastBoundUrl = boundExistingFrontUrl,
                onBound = { boundExistingFrontUrl = it },
            )
        }
        if (!state.uploadedObjectKeys.containsKey(SpiritIdCardUploadSlot.ID_BACK) &&
            uploadCards[UploadSlot.ID_BACK]?.uri == null
        ) {
            bindPrefillIdCardImage(
                card = binding.cardIdBack,
                imageUrl = backUrl,
                previewWidthPx = previewW,
                previewHeightPx = previewH,
                lastBoundUrl = boundExistingBackUrl,
                onBound = { boundExistingBackUrl = it },
            )
        }
    }

    /** 上传位尚未布局时按 192x127dp 估算 */
    private fun idCardPreviewSizePx(): Pair<Int, Int> {
        // Before the first layout, the slot's width and height are 0, so a fixed 192x127dp size
        // stands in. For example, at density 2.75 that is 528x349px after toInt truncation.
        val previewView = binding.cardIdFront.uploadSlot
        if (previewView.width > 0 && previewView.height > 0) {
            return previewView.width to previewView.height
        }
        val density = resources.displayMetrics.density
        return (192f * density).toInt() to (density * 127f).toInt()
    }

    private fun bindPrefillIdCardImage(
        card: ItemSpiritIdCardUploadBinding,
        imageUrl: String,
        previewWidthPx: Int,
        previewHeightPx: Int,
        lastBoundUrl: String?,
        onBound: (String) -> Unit,
    ) {
        // An empty URL leaves the card in its empty state with the add button.
        if (imageUrl.isEmpty()) {
            return
        }
        if (lastBoundUrl == imageUrl) {
            return
        }
        // The URL is recorded before the load starts, so a second emission with the same URL
        // returns at the check above instead of starting the load again.
        onBound(imageUrl)
        card.ivPreview.visibility = View.VISIBLE
        card.btnAddPhoto.visibility = View.GONE
        // Loaded at the preview size, with IdCardPreviewTransformation followed by CenterCrop,
        // with no fade, and with the upload background as placeholder while loading.
        Glide.with(this)
            .load(imageUrl)
            .override(previewWidthPx, previewHeightPx)
            .transform(IdCardPreviewTransformation(), CenterCrop())
            .dontAnimate()
            .placeholder(R.drawable.bg_spirit_onboard_apply_upload)
            .into(card.ivPreview)
    }

    private fun setupUploadCards() {
        // Clearing first means that calling this again cannot leave stale holders for old card
        // bindings.
        uploadCards.clear()
        bindUploadCard(
            slot = UploadSlot.ID_FRONT,
            card = binding.cardIdFront,
            titleRes = R.string.mall_spirit_onboard_apply_id_front,
            hintRes = R.string.mall_spirit_onboard_apply_id_front_hint,
        )
        bindUploadCard(
            slot = UploadSlot.ID_BACK,
            card = binding.cardIdBack,
            titleRes = R.string.mall_spirit_onboard_apply_id_back,
            hintRes = R.string.mall_spirit_onboard_apply_id_back_hint,
        )
    }

    private fun bindUploadCard(
        slot: UploadSlot,
        card: ItemSpiritIdCardUploadBinding,
        titleRes: Int,
        hintRes: Int,
    ) {
        card.tvTitle.setText(titleRes)
        card.tvHint.setText(hintRes)
        card.tvHint.isClickable = false
        uploadCards[slot] = UploadCardHolder(slot, card)
        // The same listener serves the whole slot and the add button, so either one starts a pick
        // for this slot.
        val triggerPick = MallActionClickListener(27, this, slot)
        card.uploadSlot.setOnClickListener(triggerPick)
        card.btnAddPhoto.setOnClickListener(triggerPick)
    }

    private fun showImageSourceSheet() {
        // The ids "album" and "camera" are the keys matched in onSelected below.
        val items =
            listOf(
                SheetItem("album", getString(R.string.mall_spirit_onboard_apply_pick_album), 0),
                SheetItem("camera", getString(R.string.mall_spirit_onboard_apply_pick_camera), 0),
            )
        showOptionSheet(
            options = items,
            headerTitle = getString(R.string.mall_spirit_onboard_apply_pick_image_title),
            onDismiss = { },
            onSelected = { item: SheetItem ->
                val slot = pendingPickSlot
                if (slot != null) {
                    when (item.id) {
                        "album" -> openAlbum(slot)
                        "camera" -> openCamera(slot)
                    }
                }
            },
        )
    }

    fun openAlbum(slot: UploadSlot) {
        // A successful pick goes to onImagePicked for the slot captured here. The other callback
        // only clears pendingPickSlot.
        MediaPicker.pickImage(
            this,
            { picked -> onImagePicked(slot, picked.uri) },
            { pendingPickSlot = null },
        )
    }

    fun openCamera(slot: UploadSlot) {
        val onResult = { uri: Uri -> onImagePicked(slot, uri) }
        val onDenied = { pendingPickSlot = null }
        // The capture action carries both outcomes. The permission helper decides whether to ask
        // for camera permission first.
        val captureAction = CameraCaptureAction(this, onDenied, onResult)
        MediaPermissionHelper.requestPermissionIfNeeded(this, TrackingPage.CAMERA_CAPTURE, captureAction, null)
    }

    private fun showRegionPicker() {
        val data = cachedPickerData
        // If data is not loaded yet, the tap starts a load (a no-op if one is running) and shows a
        // toast. The user has to tap again once loading finishes.
        if (data == null) {
            preloadPickerData()
            ToastUtil.show(this, getString(R.string.mall_spirit_onboard_apply_region_loading))
            return
        }
        // ensureRegionData receives a callback that clears cachedPickerData, which lets a later
        // preloadPickerData call build it again.
        if (!ChinaRegionPickerData.ensureRegionData(applicationContext, regionTree) { cachedPickerData = null }) {
            ToastUtil.show(this, getString(R.string.mall_spirit_onboard_apply_region_error))
            return
        }
        if (data.options1.isEmpty()) {
            ToastUtil.show(this, getString(R.string.mall_spirit_onboard_apply_region_error))
            return
        }
        val listener =
            OnOptionsSelectListener { provinceIndex, cityIndex, districtIndex, _ -> onPicked(this, provinceIndex, cityIndex, districtIndex) }
        val picker =
            OptionsPickerBuilder(this, listener)
                .setTitleText(getString(R.string.mall_spirit_onboard_apply_picker_title))
                .setCancelText(getString(R.string.mall_spirit_onboard_apply_picker_cancel))
                .setSubmitText(getString(R.string.mall_spirit_onboard_apply_picker_confirm))
                .build<Any>()
        picker.setPicker(data.options1 as List<Any>, data.options2 as List<List<Any>>, data.options3 as List<List<List<Any>>>)
        // The last confirmed indices are passed through clampIndices with the current city and
        // district lists before they preselect the wheels.
        val (p, c, d) =
            ChinaRegionPickerData.clampIndices(
                selectedProvince,
                selectedCity,
                selectedDistrict,
                data.options2 as List<Any>,
                data.options3 as List<Any>,
            )
        picker.setSelectOptions(p, c, d)
        picker.show()
    }

    private fun onConfirmRegion(
        province: ChinaRegionNode,
        city: ChinaRegionNode,
        county: ChinaRegionNode,
    ) {
        // The names come from the node objects rather than the picker labels, and are joined with
        // single spaces for the summary row.
        selectedProvinceName = province.displayName()
        selectedCityName = city.displayName()
        selectedDistrictName = county.displayName()
        binding.tvRegion.text =
            listOf(
                selectedProvinceName,
                selectedCityName,
                selectedDistrictName,
            ).joinToString(" ")
        // The row switches to the regular text color once a real choice replaces the placeholder.
        binding.tvRegion.setTextColor(getColor(R.color.color_1A1A1A))
        regionSelected = true
        refreshSubmitState()
    }

    fun preloadPickerData() {
        // This check-then-set runs on the main thread, so two taps cannot both pass it and start
        // two loads.
        if (cachedPickerData == null && !pickerPreparing) {
            pickerPreparing = true
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    val (tree, data) = ChinaRegionPickerData.loadPickerData(applicationContext, userProfileRepository)
                    // The tree is assigned before the data. Once another thread sees
                    // cachedPickerData as non-null, regionTree already holds the matching tree.
                    regionTree = tree
                    cachedPickerData = data
                } finally {
                    pickerPreparing = false
                }
            }
        }
    }

    /** 手机号仅展示，不可编辑 */
    private fun applyPhoneReadOnly() {
        // isEnabled stays true so the field keeps its normal look, while being non-focusable and
        // having a null keyListener block any editing. bindApplyPathUi reapplies this on every
        // emission.
        binding.etPhone.apply {
            isEnabled = true
            isFocusable = false
            isFocusableInTouchMode = false
            isClickable = false
            isLongClickable = false
            isCursorVisible = false
            keyListener = null
        }
    }

    private fun applyPrefillToForm(state: MallSpiritOnboardApplyUiState) {
        // The flag covers all the setText calls below, so the identity watcher does not refresh
        // once per field.
        suppressIdentityPrefill = true
        if (state.usesExistingRealname && !identityPrefillApplied) {
            if (state.prefilledRealName.isNotEmpty()) {
                binding.etIdentityName.setText(state.prefilledRealName)
            }
            if (state.prefilledIdCardNoMasked.isNotEmpty()) {
                binding.etIdentityIdNumber.setText(state.prefilledIdCardNoMasked)
            }
            identityPrefillApplied = true
        }
        // The phone is filled only while the field is blank, so a phone already shown is not
        // replaced by a later emission.
        if (state.prefilledPhone.isNotEmpty() && binding.etPhone.text.isNullOrBlank()) {
            binding.etPhone.setText(state.prefilledPhone)
        }
        suppressIdentityPrefill = false
    }

    private fun showInputCursor(editText: EditText) {
        editText.isCursorVisible = true
        // Focus is requested only when missing, which avoids re-triggering focus listeners on a
        // field that is already focused.
        if (!editText.isFocused) {
            editText.requestFocus()
        }
        editText.post(EditTextRunnable(editText, 5))
    }

    /**
     * The phone field is left out on purpose, because it is read-only and never needs the
     * keyboard.
     */
    private fun formInputs(): List<EditText> =
        listOf(binding.etIdentityName, binding.etIdentityIdNumber, binding.etDetailAddress)

    /** 键盘弹出动画期间分几次把获得焦点的录入框滚入可见区域 */
    private fun scheduleScrollToInput(target: View?) {
        // Only the three editable fields are scrolled, and focus elsewhere is ignored. Each delay
        // is a pause before the next attempt, so the scroll is recomputed at about 0, 120 and
        // 400ms as the keyboard finishes opening.
        if (target != null && target in formInputs()) {
            lifecycleScope.launch {
                for (delayMs in KEYBOARD_SCROLL_DELAYS_MS) {
                    delay(delayMs)
                    scrollInputIntoView(target)
                }
            }
        }
    }

    /** 录入框超出滚动区可见范围（留 16dp 边距）时滚动到可见 */
    fun scrollInputIntoView(target: View) {
        // The field's window coordinates are compared with the scroll view's visible band. For
        // example, with a band bottom of 1500px, a field bottom of 1480px and a 48px gap,
        // paddedBottom is 1528, so the view scrolls down by 28px. If the field sits too high, it
        // scrolls up by a negative amount instead.
        val scroll = binding.scrollForm
        val inputLocation = IntArray(2)
        val scrollLocation = IntArray(2)
        target.getLocationInWindow(inputLocation)
        scroll.getLocationInWindow(scrollLocation)
        val paddingPx = 16f.dp()
        val elementTop = inputLocation[1]
        val elementBottom = elementTop + target.height
        val scrollTop = scrollLocation[1] + scroll.paddingTop
        // The band leaves out the scroll view's own padding, which equals the IME height while the
        // keyboard is up.
        val scrollBottom = scrollLocation[1] + scroll.height - scroll.paddingBottom
        val paddedBottom = elementBottom + paddingPx
        if (paddedBottom > scrollBottom) {
            scroll.smoothScrollBy(0, paddedBottom - scrollBottom)
        } else {
            val paddedTop = elementTop - paddingPx
            if (paddedTop < scrollTop) {
                scroll.smoothScrollBy(0, paddedTop - scrollTop)
            }
        }
    }

    /**
     * True only when both trimmed inputs equal the prefilled real name and masked ID exactly. This
     * path skips the ID_CARD_REGEX check, which the masked value is not held to.
     */
    private fun isExistingIdentityUnchanged(
        state: MallSpiritOnboardApplyUiState,
        name: String,
        idNo: String,
    ): Boolean =
        state.usesExistingRealname &&
            name == state.prefilledRealName &&
            idNo == state.prefilledIdCardNoMasked

    /**
     * Only applies to users with an existing real name: the button stays disabled while their
     * prefill is loading or not yet ready.
     */
    private fun isPrefillBlockingSubmit(state: MallSpiritOnboardApplyUiState): Boolean =
        state.usesExistingRealname && (state.prefillLoading || !state.prefillReady)

    private fun setUploadCardsInteractive(interactive: Boolean) {
        uploadCards.keys.forEach { slot -> setUploadCardInteractive(slot, interactive) }
    }

    private fun setUploadCardInteractive(
        slot: UploadSlot,
        interactive: Boolean,
    ) {
        // The slot is made clickable and focusable, and the add button clickable and enabled.
        // updateUploadSlotLoading may later override the enabled state of both.
        val card = uploadCards[slot] ?: return
        card.card.uploadSlot.apply {
            isClickable = interactive
            isFocusable = interactive
        }
        card.card.btnAddPhoto.apply {
            isClickable = interactive
            isEnabled = interactive
        }
    }

    /**
     * All slot enabled states are refreshed first, then the button. The button needs the prefill
     * not blocking, a complete form and an accepted agreement, and it is dimmed to half alpha when
     * disabled.
     */
    fun refreshSubmitState() {
        uploadCards.keys.forEach(::updateUploadSlotLoading)
        val readyForSubmit =
            !isPrefillBlockingSubmit(viewModel.applyUiState.value) && isFormReady() && agreementAccepted
        binding.btnSubmit.apply {
            isEnabled = readyForSubmit
            alpha = if (readyForSubmit) 1f else 0.5f
        }
    }

    /**
     * Cheap checks come first: uploads allowed, a phone of 11 digits starting with 1, a confirmed
     * region and a non-empty address. Identity is checked only after those pass.
     */
    private fun isFormReady(): Boolean {
        val state = viewModel.applyUiState.value
        val phone = binding.etPhone.text?.toString().orEmpty().trim()
        val address = binding.etDetailAddress.text?.toString().orEmpty().trim()
        val imagesOk = state.canSubmitUploads
        val basicOk =
            imagesOk &&
                phone.matches(CHINA_PHONE_REGEX) &&
                regionSelected &&
                address.isNotEmpty()
        if (!basicOk) return false
        val name = binding.etIdentityName.text?.toString().orEmpty().trim()
        val idNo = binding.etIdentityIdNumber.text?.toString().orEmpty().trim()
        // An untouched existing identity counts as valid as it stands. Otherwise both fields are
        // needed, and the ID must match the 18-character pattern.
        if (isExistingIdentityUnchanged(state, name, idNo)) return true
        if (name.isEmpty() || idNo.isEmpty()) return false
        return idNo.matches(ID_CARD_REGEX)
    }

    /**
     * The dp conversion truncates; for example, 16dp at density 2.625 gives 42px.
     */
    private fun Float.dp(): Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        resources.displayMetrics,
    ).toInt()

    /**
     * The slot is enabled only when the state allows an upload for it and no upload is running for
     * it. The add button is dimmed only while uploading.
     */
    private fun updateUploadSlotLoading(slot: UploadSlot) {
        val card = uploadCards[slot] ?: return
        val state = viewModel.applyUiState.value
        val canUpload = state.canUploadSlot(slot.toSpiritSlot())
        val uploading = state.uploadingSlots.contains(slot.toSpiritSlot())
        card.card.btnAddPhoto.isEnabled = canUpload && !uploading
        card.card.uploadSlot.isEnabled = canUpload && !uploading
        card.card.btnAddPhoto.alpha = if (uploading) 0.5f else 1f
    }

    fun onImagePicked(
        slot: UploadSlot,
        uri: Uri,
    ) {
        // The preview replaces the add button at once, before the image is set, so the slot never
        // looks empty during the pick-to-upload hand-off.
        val upload = uploadCards[slot] ?: return
        upload.card.ivPreview.visibility = View.VISIBLE
        upload.card.btnAddPhoto.visibility = View.GONE
        updateUploadSlotLoading(slot)
        lifecycleScope.launch {
            // Storing the uri marks the slot as locally picked, which makes
            // bindExistingIdCardImages leave it alone from then on.
            upload.uri = uri
            upload.card.ivPreview.setImageURI(uri)
            viewModel.uploadIdCard(slot.toSpiritSlot(), uri)
        }
    }

    /**
     * The Glide request is cleared before the drawable is nulled, so a load still running cannot
     * repaint the preview after the reset.
     */
    fun resetUploadSlot(slot: UploadSlot) {
        val card = uploadCards[slot] ?: return
        card.uri = null
        Glide.with(this).clear(card.card.ivPreview)
        card.card.ivPreview.visibility = View.GONE
        card.card.ivPreview.setImageDrawable(null)
        card.card.btnAddPhoto.visibility = View.VISIBLE
        updateUploadSlotLoading(slot)
    }

    fun onUploadSucceeded(event: MallSpiritOnboardApplyUiEvent.UploadSucceeded) {
        ToastUtil.show(this, getString(R.string.mall_spirit_onboard_apply_upload_success))
        // OCR backfill applies only to the front side, and only to fields with a non-empty OCR
        // value. An empty value leaves what the user typed.
        if (event.slot == SpiritIdCardUploadSlot.ID_FRONT &&
            (event.ocrRealName.isNotEmpty() || event.ocrIdCardNo.isNotEmpty())
        ) {
            suppressIdentityPrefill = true
            if (event.ocrRealName.isNotEmpty()) {
                binding.etIdentityName.setText(event.ocrRealName)
            }
            if (event.ocrIdCardNo.isNotEmpty()) {
                binding.etIdentityIdNumber.setText(event.ocrIdCardNo)
            }
            // The watcher is suppressed during the backfill, and the single refresh below covers
            // both fields.
            suppressIdentityPrefill = false
        }
        refreshSubmitState()
    }

    /** 通过反射初始化腾讯人脸 SDK；参数不全、无 licence、SDK 不可用或初始化异常时直接回调失败结果 */
    fun launchFaceVerify(event: MallSpiritOnboardApplyUiEvent.FaceVerifyRequired) {
        // The request is kept first, so the fail page can retry with it even if this attempt fails
        // early.
        pendingFaceApplyRequest = event.request
        val session = event.session
        // Missing session fields become empty strings, and a blank version falls back to 1.0.0.
        val params =
            FaceVerifyParams(
                session.faceId.orEmpty(),
                session.orderNo.orEmpty(),
                session.appId.orEmpty(),
                session.nonce.orEmpty(),
                session.userId.orEmpty(),
                session.sign.orEmpty(),
                session.version.orEmpty().ifBlank { "1.0.0" },
                session.resultQueryId,
            )
        val onResult = FaceVerifyResultHandler(this, event)
        val queryId = params.certifyIdOrOrderNo()
        // If any required field is blank, a failure result with code -1 goes to the handler
        // without the SDK being touched.
        if (params.faceId.isBlank() || params.orderNo.isBlank() || params.appId.isBlank() ||
            params.nonce.isBlank() || params.userId.isBlank() || params.sign.isBlank()
        ) {
            TencentFaceVerifier.dispatchResult(
                onResult,
                FaceVerifyResult("face session incomplete", params.orderNo, false, -1, queryId),
            )
            return
        }
        if (BuildConfigManager.current == null) {
            throw IllegalStateException("BuildConfigManager must be initialized in Application.onCreate before use")
        }
        val licence =
            "taeLGWLEZQdWpR00xSoevSjzhLIco/z2AnVzKTXFGKrTEhTKnCzrrLzpA9HnCV6gBOHAUoIEKoBovxmOjpiyzQjdEWuArQC0JQ53LEjKKA3F7xdYM1SQuNX5glmsMukk/37bJsCR4DBRby8YEvvouCZC3s7Hy6HmsAsJzNylDkSR5nXwVHu8nZbsLOaL3j1YhEhh3RZBD1N4GHAhiJYY1jHb3aIrcmQXYpRYR3ooL5D8wXfAnFr9q+knyd9Z2thFMgjnjnXG60yav6CtIqG/OEsOZfqfuqo1f4wo93BsRLRl+jsA+GM14IExkPC/PC2Pctl9STtfn4ahNY9mYtlE0w=="
                .trim()
        if (licence.isEmpty()) {
            TencentFaceVerifier.dispatchResult(
                onResult,
                FaceVerifyResult("tencent face licence empty", params.orderNo, false, -1, queryId),
            )
            return
        }
        if (!TencentFaceVerifier.initSdk(this)) {
            TencentFaceVerifier.dispatchResult(
                onResult,
                FaceVerifyResult("face sdk not installed", params.orderNo, false, -1, queryId),
            )
            return
        }
        // compareAndSet lets only one verification start at a time; a second request while the
        // flag is set is dropped without a result. Here the flag is reset only by the catch block.
        val verifying = TencentFaceVerifier.verifyInProgress
        // 已有核验流程进行中时忽略本次请求
        if (!verifying.compareAndSet(false, true)) {
            return
        }
        try {
            // The SDK singleton and all bundle keys are reached through reflection on static
            // members, and a missing member lands in the catch below.
            val sdk = WbCloudFaceVerifySdk::class.java.getMethod("getInstance").invoke(null)
            val inputData = TencentFaceVerifier.buildInputData(params, licence)
            val bundle = Bundle()
            // The input data goes under the SDK's INPUT_DATA key. The options that follow pick
            // simplified Chinese, white colour mode, no video upload and no voice prompts, compare
            // against the ID card, and turn logging off.
            bundle.putSerializable(
                WbCloudFaceContant::class.java.getField("INPUT_DATA").get(null) as String,
                inputData as Serializable,
            )
            bundle.putString(
                WbCloudFaceContant::class.java.getField("LANGUAGE").get(null) as String,
                WbCloudFaceContant::class.java.getField("LANGUAGE_ZH_CN").get(null) as String,
            )
            bundle.putString(
                WbCloudFaceContant::class.java.getField("COLOR_MODE").get(null) as String,
                WbCloudFaceContant::class.java.getField("WHITE").get(null) as String,
            )
            bundle.putBoolean(WbCloudFaceContant::class.java.getField("VIDEO_UPLOAD").get(null) as String, false)
            bundle.putBoolean(WbCloudFaceContant::class.java.getField("PLAY_VOICE").get(null) as String, false)
            bundle.putString(
                WbCloudFaceContant::class.java.getField("COMPARE_TYPE").get(null) as String,
                WbCloudFaceContant::class.java.getField("ID_CARD").get(null) as String,
            )
            val enableLogKey = WbCloudFaceContant::class.java.getField("IS_ENABLE_LOG").get(null) as String
            if (BuildConfigManager.current == null) {
                throw IllegalStateException("BuildConfigManager must be initialized in Application.onCreate before use")
            }
            bundle.putBoolean(enableLogKey, false)
            // A dynamic proxy implements the login listener interface and forwards its calls to
            // FaceVerifyLoginHandler, together with the SDK instance, params, result handler and
            // query id.
            val loginListener =
                Proxy.newProxyInstance(
                    WbCloudFaceVerifyLoginListener::class.java.classLoader,
                    arrayOf<Class<*>>(WbCloudFaceVerifyLoginListener::class.java),
                    FaceVerifyLoginHandler(this, sdk, params, onResult, queryId),
                )
            AppLogger.d("TencentFaceVerify", "initSdk orderNo=" + params.orderNo)
            // Calls initSdk(Context, Bundle, listener) on the instance; the listener passed in is
            // the proxy.
            sdk!!.javaClass
                .getMethod(
                    "initSdk",
                    Context::class.java,
                    Bundle::class.java,
                    WbCloudFaceVerifyLoginListener::class.java,
                ).invoke(sdk, this, bundle, loginListener)
        } catch (e: Exception) {
            // Any reflective failure frees the in-progress flag and reports failure code -1. A
            // null exception message falls back to verify error.
            verifying.set(false)
            TencentFaceVerifier.dispatchResult(
                onResult,
                FaceVerifyResult(e.message ?: "verify error", params.orderNo, false, -1, queryId),
            )
        }
    }

    fun resolveSubmitSuccessMessage(event: MallSpiritOnboardApplyUiEvent.SubmitSucceeded): String =
        getString(
            if (!event.result.realnameVerified) {
                R.string.mall_spirit_onboard_apply_submit_success_pending_ocr
            } else {
                R.string.mall_spirit_onboard_apply_submit_success
            },
        )

    private fun toggleAgreementAccepted() {
        // Flips the state, redraws the icon, then re-evaluates the button, in that order, so the
        // icon and the button stay in step.
        if (suppressAgreementToggle) return
        agreementAccepted = !agreementAccepted
        updateAgreementUi()
        refreshSubmitState()
    }

    private fun updateAgreementUi() {
        binding.ivAgreementCheck.setImageResource(
            if (agreementAccepted) R.drawable.ic_agreement_checked_on else R.drawable.ic_agreement_checked_off,
        )
    }

    private fun submitApplication() {
        // The agreement and the form are checked again here, each with its own toast, even though
        // a disabled button normally blocks this path.
        if (!agreementAccepted) {
            ToastUtil.show(this, getString(R.string.mall_spirit_onboard_apply_agreement_required))
            return
        }
        if (!isFormReady()) {
            ToastUtil.show(this, getString(R.string.mall_spirit_onboard_apply_form_incomplete))
            return
        }
        val state = viewModel.applyUiState.value
        val name = binding.etIdentityName.text?.toString().orEmpty().trim()
        val idNo = binding.etIdentityIdNumber.text?.toString().orEmpty().trim()
        val phone = binding.etPhone.text?.toString().orEmpty().trim()
        val address = binding.etDetailAddress.text?.toString().orEmpty().trim()
        val request =
            when {
                // An untouched existing identity is sent with realnameSource 2, using the
                // prefilled name and masked ID together with the resolved image URLs.
                isExistingIdentityUnchanged(state, name, idNo) -> {
                    SpiritApplyRequest(
                        realnameSource = 2,
                        idCardFrontUrl = state.resolvedIdCardFrontUrl(),
                        idCardBackUrl = state.resolvedIdCardBackUrl(),
                        realName = state.prefilledRealName,
                        idCardNo = state.prefilledIdCardNoMasked,
                        phone = phone,
                        province = selectedProvinceName,
                        city = selectedCityName,
                        district = selectedDistrictName,
                        address = address,
                        agreedProtocol = true,
                    )
                }

                else -> {
                    if (name.isEmpty()) {
                        ToastUtil.show(this, getString(R.string.mall_spirit_onboard_apply_name_required))
                        return
                    }
                    // Newly entered identities must match ID_CARD_REGEX, and they are sent with
                    // realnameSource 1.
                    if (!idNo.matches(ID_CARD_REGEX)) {
                        ToastUtil.show(this, getString(R.string.mall_spirit_onboard_apply_id_card_invalid))
                        return
                    }
                    val frontUrl = state.resolvedIdCardFrontUrl()
                    val backUrl = state.resolvedIdCardBackUrl()
                    // Both image URLs must resolve from the state; otherwise the generic
                    // incomplete toast is shown.
                    if (frontUrl.isEmpty() || backUrl.isEmpty()) {
                        ToastUtil.show(this, getString(R.string.mall_spirit_onboard_apply_form_incomplete))
                        return
                    }
                    SpiritApplyRequest(
                        realnameSource = 1,
                        idCardFrontUrl = frontUrl,
                        idCardBackUrl = backUrl,
                        realName = name,
                        idCardNo = idNo,
                        phone = phone,
                        province = selectedProvinceName,
                        city = selectedCityName,
                        district = selectedDistrictName,
                        address = address,
                        agreedProtocol = true,
                    )
                }
            }
        // The face SDK is checked before anything is sent, so an unavailable SDK stops the submit
        // with a toast and no view-model call.
        if (!TencentFaceVerifier.initSdk(this)) {
            ToastUtil.show(this, getString(R.string.mall_spirit_onboard_apply_face_sdk_unavailable))
            return
        }
        // Kept here so that a retry after the fail page sends the same request.
        pendingFaceApplyRequest = request
        viewModel.prepareSubmitWithFaceVerify(request)
    }

    fun openSpiritAgreement() {
        Router.openAgreement(12)
    }

    fun openFaceFailPage(mode: String, todayRemainingCount: Int? = null) {
        val intent = Intent(this, MallSpiritFaceFailActivity::class.java)
        intent.putExtra("spirit_face_fail_mode", mode)
        // The remaining count is added only when it is known, so the fail page gets no
        // remaining-count extra otherwise.
        todayRemainingCount?.let { intent.putExtra("spirit_face_fail_remaining", it) }
        faceFailLauncher.launch(intent)
    }

    private fun retryFaceVerifyAfterFail() {
        // Does nothing if no request was ever prepared.
        val request = pendingFaceApplyRequest ?: return
        if (!TencentFaceVerifier.initSdk(this)) {
            ToastUtil.show(this, getString(R.string.mall_spirit_onboard_apply_face_sdk_unavailable))
            return
        }
        viewModel.prepareSubmitWithFaceVerify(request)
    }

    /**
     * Maps the local slot enum to the view model's enum, one to one.
     */
    fun UploadSlot.toSpiritSlot(): SpiritIdCardUploadSlot = when (this) {
        UploadSlot.ID_FRONT -> SpiritIdCardUploadSlot.ID_FRONT
        UploadSlot.ID_BACK -> SpiritIdCardUploadSlot.ID_BACK
    }

    /**
     * The reverse mapping, from the view model's enum back to the local slot.
     */
    fun SpiritIdCardUploadSlot.toLocalSlot(): UploadSlot = when (this) {
        SpiritIdCardUploadSlot.ID_FRONT -> UploadSlot.ID_FRONT
        SpiritIdCardUploadSlot.ID_BACK -> UploadSlot.ID_BACK
    }

    companion object {
        @JvmStatic fun onPicked(a: MallSpiritOnboardApplyActivity, provinceIndex: Int, cityIndex: Int, districtIndex: Int) {
            // The indices are resolved against regionTree. If any is out of range, the choice is
            // dropped silently and the stored indices stay as they were.
            val province = a.regionTree.getOrNull(provinceIndex) ?: return
            val city = province.children.getOrNull(cityIndex) ?: return
            val district = city.children.getOrNull(districtIndex) ?: return
            // The indices are stored so that the next picker opening preselects this same choice.
            a.selectedProvince = provinceIndex
            a.selectedCity = cityIndex
            a.selectedDistrict = districtIndex
            a.onConfirmRegion(province, city, district)
        }
        @JvmStatic fun handleActivityResult(a: MallSpiritOnboardApplyActivity, result: ActivityResult) {
            // Only RESULT_OK retries; any other result leaves the form as it is.
            if (result.resultCode != Activity.RESULT_OK) return
            a.retryFaceVerifyAfterFail()
        }
        /**
         * Matches 11 digits starting with 1.
         */
        private val CHINA_PHONE_REGEX = Regex("^1\\d{10}$")
        /**
         * Matches six digits with a non-zero first digit, a year from 1800 to 2099, month 01 to
         * 12, day 01 to 31, three digits, then a digit or X/x.
         */
        private val ID_CARD_REGEX = Regex(
            "^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[\\dXx]$",
        )

        /** 键盘弹出过程中多次重算滚动位置的延时 */
        val KEYBOARD_SCROLL_DELAYS_MS: LongArray = longArrayOf(0L, 120L, 280L)

        /**
         * Both forward the gap to updateScrollBodyBottomPadding, which adds it to the footer
         * height.
         */
        @JvmStatic fun applyOption(activity: MallSpiritOnboardApplyActivity, padPx: Int) = activity.updateScrollBodyBottomPadding(padPx)
        @JvmStatic fun applyValue(activity: MallSpiritOnboardApplyActivity, padPx: Int) = activity.updateScrollBodyBottomPadding(padPx)

        @JvmStatic
        fun onUploadSlotClicked(activity: MallSpiritOnboardApplyActivity, slot: UploadSlot, view: View) {
            // The slot is stored before the sheet opens, because the sheet's selection callback
            // reads it.
            activity.pendingPickSlot = slot
            activity.showImageSourceSheet()
        }

        @JvmStatic
        fun onFormInputClicked(input: EditText, activity: MallSpiritOnboardApplyActivity, view: View) {
            // Focusing first means showInputCursor finds the field already focused.
            input.requestFocus()
            activity.showInputCursor(input)
        }

        @JvmStatic
        fun handleEditText(editText: EditText) {
            // Puts the caret at the end of the text, or at 0 when the text is null.
            editText.setSelection(editText.text?.length ?: 0)
        }
    }
}

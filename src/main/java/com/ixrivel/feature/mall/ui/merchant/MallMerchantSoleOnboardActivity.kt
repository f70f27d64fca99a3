package com.ixrivel.feature.mall.ui.merchant

import app.constants.MallActionClickListener
import android.view.View
import android.widget.EditText
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import app.binding2.ActivityMallMerchantSoleOnboardBinding
import app.chat2.EditTextRunnable
import app.location2.JsonHelper
import app.location2.ToastHelper
import app.mall.address2.ChinaRegionPickerData
import app.mall.address2.PickerData
import app.mall.merchant.BaseMerchantSoleOnboardActivity
import app.mall.merchant.BizCategoryPickerDialog
import app.mall.merchant.BusinessHoursSheet
import app.mall.merchant.KeyboardScrollTask
import app.mall.merchant.MerchantEntityType
import app.mall.merchant.OnboardDataLoader
import app.mall.merchant.OnboardLifecycleCollector
import app.mall.merchant.OnboardPickerCallback
import app.mall.merchant.SendCodeCountdown
import app.profile.UserProfileRepository
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bigkoo.pickerview.configure.PickerOptions
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.ixrivel.core.region.ChinaRegionNode
import com.ixrivel.feature.mall.R
import com.ixrivel.feature.mall.data.BizCategory
import com.ixrivel.feature.mall.data.MallMerchantSoleBasicInfo
import com.ixrivel.feature.mall.data.MallMerchantSoleBusinessHours
import com.ixrivel.feature.mall.data.joinBizCategoryIds
import com.ixrivel.feature.mall.data.joinCategoryCodes
import com.ixrivel.feature.mall.data.joinCategoryNames
import com.ixrivel.feature.mall.data.requiresSpecialQualificationUpload
import com.ixrivel.feature.mall.model.MallMerchantSoleOnboardViewModel
import com.ixrivel.feature.mall.ui.spirit.MallSpiritOnboardApplyActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** The sole-proprietor onboarding form (step 1): shop, categories, region, contact and login; next opens the qualification step. */
@Route(path = "/mall/merchant_onboard/sole")
class MallMerchantSoleOnboardActivity : BaseMerchantSoleOnboardActivity() {

    val merchantEntityType: Int get() = intent.getIntExtra("merchant_entity_type", 1)

    lateinit var userProfileRepository: UserProfileRepository

    val viewModel: MallMerchantSoleOnboardViewModel by viewModels()

    val form: ActivityMallMerchantSoleOnboardBinding get() = binding

    @JvmField var pendingShowBizCategoryPicker = false
    var selectedBizCategories: List<BizCategory> = emptyList()
    var selectedBusinessHours: MallMerchantSoleBusinessHours? = null
    private var selectedRegion: List<ChinaRegionNode> = emptyList()

    @JvmField @Volatile var regionTree: List<ChinaRegionNode> = emptyList()
    @JvmField @Volatile var cachedPickerData: PickerData? = null
    @JvmField @Volatile var pickerPreparing = false

    var codeRemainingSeconds = 0
    private var countdownJob: Job? = null

    private fun inputs(): List<EditText> = listOf(
        form.etShopName, form.etAddressDetail, form.etContactName, form.etPhone,
        form.etSmsCode, form.etLoginAccount, form.etLoginPassword,
    )

    override fun initView() {
        setTitleText(MerchantEntityType.fromCode(merchantEntityType).title())
        setBackVisible(true)
        inputs().forEach { input ->
            input.doAfterTextChanged { updateNextButtonState() }
            input.setOnClickListener(MallActionClickListener(9, this, input))
            input.setOnFocusChangeListener { view, hasFocus ->
                if (hasFocus) lifecycleScope.launch { KeyboardScrollTask(this@MallMerchantSoleOnboardActivity, view).execute() }
            }
        }
        form.tvBizCategory.setOnClickListener {
            // The picker opens when the categories arrive (SoleOnboardEventHandler).
            pendingShowBizCategoryPicker = true
            viewModel.loadBizCategories()
        }
        form.tvRegion.setOnClickListener { showRegionPicker() }
        form.tvBusinessHours.setOnClickListener {
            val sheet = BusinessHoursSheet()
            sheet.arguments = bundleOf("initial_value" to selectedBusinessHours?.toSubmitValue())
            sheet.selectionListener = OnboardPickerCallback(1, this)
            sheet.show(supportFragmentManager, "business_hours")
        }
        form.tvSendCode.setOnClickListener { sendCode() }
        form.btnNext.setOnClickListener { goNext() }
        updateSendCodeButton()
        updateNextButtonState()
    }

    override fun initData() {
        preloadPickerData()
    }

    override fun initObserver() {
        registerBaseEvents(viewModel)
        lifecycleScope.launch { OnboardLifecycleCollector(this@MallMerchantSoleOnboardActivity).collectLifecycle() }
    }

    fun preloadPickerData() {
        if (cachedPickerData != null || pickerPreparing) return
        pickerPreparing = true
        lifecycleScope.launch(Dispatchers.IO) { OnboardDataLoader(this@MallMerchantSoleOnboardActivity).load() }
    }

    private fun showRegionPicker() {
        val data = cachedPickerData ?: run {
            preloadPickerData()
            ToastHelper.showMessage(this, getString(R.string.mall_region_loading))
            return
        }
        // Region data that is not linkage-ready is dropped and loaded again at once, as the first commit's
        // UiActionDispatcher case 14 does, so a later tap can pick a region.
        if (!ChinaRegionPickerData.ensureRegionData(applicationContext, regionTree) {
                cachedPickerData = null
                regionTree = emptyList()
                pickerPreparing = false
                preloadPickerData()
            } || data.options1.isEmpty()) {
            ToastHelper.showMessage(this, getString(R.string.mall_region_unavailable))
            return
        }
        val picker = OptionsPickerView<Any?>(PickerOptions(1).apply {
            context = this@MallMerchantSoleOnboardActivity
            optionsSelectListener = OnOptionsSelectListener { p, c, d, _ -> onRegionIndicesSelected(p, c, d) }
            textContentTitle = getString(R.string.mall_region_picker_title)
            textContentCancel = getString(R.string.mall_cancel)
            textContentConfirm = getString(R.string.mall_confirm)
        })
        @Suppress("UNCHECKED_CAST")
        picker.setPicker(data.options1 as List<Any?>, data.options2 as List<List<Any?>>, data.options3 as List<List<List<Any?>>>)
        picker.show()
    }

    fun onRegionIndicesSelected(province: Int, city: Int, district: Int) {
        val p = regionTree.getOrNull(province) ?: return
        val c = p.children.getOrNull(city) ?: return
        val d = c.children.getOrNull(district) ?: return
        selectedRegion = listOf(p, c, d)
        form.tvRegion.text = selectedRegion.joinToString(" ") { it.displayName() }
        updateNextButtonState()
    }

    fun showBizCategoryPickerDialog(rows: List<BizCategory>) {
        val dialog = BizCategoryPickerDialog()
        dialog.arguments = bundleOf(
            "categories_json" to JsonHelper.toJson2(rows),
            "selected_ids" to selectedBizCategories.joinBizCategoryIds(),
        )
        dialog.onSelected = OnboardPickerCallback(0, this)
        dialog.show(supportFragmentManager, "biz_category_picker")
    }

    private fun sendCode() {
        if (codeRemainingSeconds > 0) return
        val phone = form.etPhone.text.toString().trim()
        if (!phone.matches(PHONE_REGEX)) {
            ToastHelper.showMessage(this, getString(R.string.mall_merchant_sole_form_phone_invalid))
            return
        }
        viewModel.sendRegisterSmsCode(phone)
    }

    fun startCodeCountDown(seconds: Int) {
        codeRemainingSeconds = seconds
        countdownJob?.cancel()
        countdownJob = lifecycleScope.launch { SendCodeCountdown(this@MallMerchantSoleOnboardActivity).run() }
    }

    fun updateSendCodeButton() {
        val waiting = codeRemainingSeconds > 0
        form.tvSendCode.isEnabled = !waiting
        form.tvSendCode.text = if (waiting) {
            getString(R.string.mall_merchant_sole_form_send_code_wait, codeRemainingSeconds)
        } else {
            getString(R.string.mall_merchant_sole_form_send_code)
        }
    }

    private fun text(input: EditText): String = input.text.toString().trim()

    private fun isFormReady(): Boolean =
        selectedBizCategories.isNotEmpty() && selectedRegion.size == 3 &&
            text(form.etPhone).matches(PHONE_REGEX) && inputs().all { text(it).isNotEmpty() }

    fun updateNextButtonState() {
        val ready = isFormReady()
        form.btnNext.alpha = if (ready) 1f else 0.5f
    }

    fun scrollInputIntoView(view: View) {
        form.scrollForm.smoothScrollTo(0, view.top)
    }

    private fun goNext() {
        if (!isFormReady()) {
            ToastHelper.showMessage(this, getString(R.string.mall_merchant_sole_form_incomplete))
            return
        }
        val (province, city, district) = selectedRegion
        val info = MallMerchantSoleBasicInfo(
            merchantEntityType = merchantEntityType,
            shopName = text(form.etShopName),
            categoryCode = selectedBizCategories.joinCategoryCodes(),
            bizCategoryId = selectedBizCategories.joinBizCategoryIds(),
            requiresSpecialQualification = selectedBizCategories.requiresSpecialQualificationUpload(),
            categoryName = selectedBizCategories.joinCategoryNames(),
            provinceId = province.code,
            cityId = city.code,
            districtId = district.code,
            regionText = form.tvRegion.text.toString(),
            addressDetail = text(form.etAddressDetail),
            businessHours = selectedBusinessHours?.toApiPayload(),
            contactName = text(form.etContactName),
            phone = text(form.etPhone),
            smsCode = text(form.etSmsCode),
            loginAccount = text(form.etLoginAccount),
            loginPassword = text(form.etLoginPassword),
        )
        ARouter.getInstance().build("/mall/merchant_onboard/sole/qualification")
            .withString("merchant_sole_basic_info", JsonHelper.toJson2(info))
            .navigation(this)
    }

    companion object {
        private val PHONE_REGEX = Regex("^1\\d{10}$")

        /** Delays at which a focused input is scrolled into view while the keyboard opens. */
        @JvmField
        val KEYBOARD_SCROLL_DELAYS_MS: LongArray = longArrayOf(0L, 120L, 280L)

        /** A tap on an input puts its cursor at the end; on a focused one it scrolls it into view again, as focusing does. */
        @JvmStatic
        fun onFormInputClick(activity: MallMerchantSoleOnboardActivity, input: EditText, view: View) {
            input.post(EditTextRunnable(input, 4))
            if (input.hasFocus()) activity.lifecycleScope.launch { KeyboardScrollTask(activity, input).execute() }
        }

        /** Puts the cursor after the input's last character, as the spirit apply form does. */
        @JvmStatic
        fun moveCursorToEnd(editText: EditText) = MallSpiritOnboardApplyActivity.handleEditText(editText)
    }
}

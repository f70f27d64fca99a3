package com.ixrivel.feature.mall.ui.partner

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import app.binding.ActivityMallPartnerRecruitBinding
import app.location2.ToastHelper
import app.mall.address2.ChinaRegionPickerData
import app.mall.address2.PickerData
import app.profile.UserProfileRepository
import com.alibaba.android.arouter.facade.annotation.Route
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.ixrivel.core.region.ChinaRegionNode
import com.ixrivel.feature.mall.R
import com.ixrivel.feature.mall.model.MallPartnerRecruitViewModel
import com.ixrivel.feature.mall.model.PartnerRecruitValidateError
import kotlinx.coroutines.launch
import mall.partner.MallPartnerRecruitBaseActivity
import mall.partner.MallPartnerRecruitClickListener
import mall.partner.MallPartnerRecruitInsetsListener
import mall.partner.MallPartnerRecruitRunnable
import mall.partner.PartnerRecruitLifecycleCollector
import mall.partner.PartnerRecruitRegionLoader
import mall.partner.ValidateMessageFunction

/** Partner recruitment: the application form (name, phone, city, intent, agreement) over the marquee of recent applications. */
@Route(path = "/mall/partner_recruit")
class MallPartnerRecruitActivity : MallPartnerRecruitBaseActivity() {

    lateinit var userProfileRepository: UserProfileRepository

    val viewModel: MallPartnerRecruitViewModel by viewModels()

    @JvmField var suppressAgreementToggle = false
    @Volatile var regionTree: List<ChinaRegionNode> = emptyList()
    @Volatile var cachedPickerData: PickerData? = null
    @Volatile var pickerPreparing = false
    private var agreementAccepted = false
    private var districtCode = ""
    private val regionListener = MallPartnerRecruitInsetsListener(this)

    override fun initView() {
        binding.layoutCity.setOnClickListener(MallPartnerRecruitClickListener(this, 0))
        binding.btnSubmit.setOnClickListener(MallPartnerRecruitClickListener(this, 1))
        binding.ivAgreementCheck.setOnClickListener(MallPartnerRecruitClickListener(this, 2))
        binding.layoutAgreement.setOnClickListener(MallPartnerRecruitClickListener(this, 3))
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, _, _, _, _ ->
            v.post(MallPartnerRecruitRunnable(this, 0))
        })
        ViewCompat.setOnApplyWindowInsetsListener(binding.layoutBottom, regionListener)
        updateAgreementUi()
    }

    override fun initData() {
        preloadPickerData()
        viewModel.loadFeed()
    }

    override fun initObserver() {
        registerBaseEvents(viewModel)
        lifecycleScope.launch { PartnerRecruitLifecycleCollector(this@MallPartnerRecruitActivity).collectLifecycle() }
    }

    fun preloadPickerData() {
        if (cachedPickerData != null || pickerPreparing) return
        pickerPreparing = true
        lifecycleScope.launch { PartnerRecruitRegionLoader(this@MallPartnerRecruitActivity).loadRegions() }
    }

    fun validateMessage(error: PartnerRecruitValidateError): String = getString(
        when (error) {
            PartnerRecruitValidateError.NameRequired -> R.string.mall_partner_recruit_name_required
            PartnerRecruitValidateError.PhoneRequired -> R.string.mall_partner_recruit_phone_required
            PartnerRecruitValidateError.PhoneInvalid -> R.string.mall_partner_recruit_phone_invalid
            PartnerRecruitValidateError.CityRequired -> R.string.mall_partner_recruit_city_required
            PartnerRecruitValidateError.AgreementRequired -> R.string.mall_partner_recruit_agreement_required
            PartnerRecruitValidateError.SubmitSuccess -> R.string.mall_partner_recruit_submit_success
            PartnerRecruitValidateError.SubmitFailed -> R.string.mall_partner_recruit_submit_failed
        },
    )

    fun clearForm() {
        binding.etName.setText("")
        binding.etPhone.setText("")
        binding.etIntentDesc.setText("")
        binding.tvCity.text = ""
        districtCode = ""
        agreementAccepted = false
        updateAgreementUi()
    }

    private fun updateAgreementUi() {
        binding.ivAgreementCheck.setImageResource(
            if (agreementAccepted) R.drawable.ic_agreement_checked_on else R.drawable.ic_agreement_checked_off,
        )
    }

    private fun showRegionPicker() {
        val data = cachedPickerData ?: run {
            preloadPickerData()
            ToastHelper.showMessage(this, getString(R.string.mall_region_loading))
            return
        }
        // Region data that is not linkage-ready is dropped and loaded again at once, as the first commit's
        // UiActionDispatcher case 20 does, so a later tap can pick a city.
        if (!ChinaRegionPickerData.ensureRegionData(applicationContext, regionTree) {
                cachedPickerData = null
                regionTree = emptyList()
                pickerPreparing = false
                preloadPickerData()
            } || data.options1.isEmpty()) {
            ToastHelper.showMessage(this, getString(R.string.mall_region_unavailable))
            return
        }
        val picker = OptionsPickerBuilder(this) { p, c, d, _ -> regionListener.onRegionSelected(p, c, d) }
            .setTitleText(getString(R.string.mall_region_picker_title))
            .setCancelText(getString(R.string.mall_cancel))
            .setSubmitText(getString(R.string.mall_confirm))
            .build<Any>()
        picker.setPicker(data.options1 as List<Any>, data.options2 as List<List<Any>>, data.options3 as List<List<List<Any>>>)
        picker.show()
    }

    private fun dial(phone: String) {
        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
    }

    private fun copyText(text: String) {
        (getSystemService(CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText(null, text))
    }

    companion object {
        @JvmStatic
        fun onRegionPickerClick(activity: MallPartnerRecruitActivity, view: View) = activity.showRegionPicker()

        @JvmStatic
        fun onSubmitButtonClick(activity: MallPartnerRecruitActivity, view: View) = with(activity.binding) {
            activity.viewModel.submit(
                etName.text.toString(),
                etPhone.text.toString(),
                activity.districtCode,
                etIntentDesc.text.toString(),
                activity.agreementAccepted,
                ValidateMessageFunction(activity) as (PartnerRecruitValidateError) -> String,
            )
        }

        @JvmStatic
        fun onAgreementCheckClick(activity: MallPartnerRecruitActivity, view: View) {
            activity.agreementAccepted = !activity.agreementAccepted
            activity.updateAgreementUi()
        }

        @JvmStatic
        fun onAgreementRowClick(activity: MallPartnerRecruitActivity, view: View) {
            if (!activity.suppressAgreementToggle) onAgreementCheckClick(activity, view)
        }

        @JvmStatic
        fun onBottomInsetsApplied(activity: MallPartnerRecruitActivity, view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom)
            return insets
        }

        @JvmStatic
        fun onRegionSelected(activity: MallPartnerRecruitActivity, option1: Int, option2: Int, option3: Int) {
            val province = activity.regionTree.getOrNull(option1) ?: return
            val city = province.children.getOrNull(option2) ?: return
            val district = city.children.getOrNull(option3) ?: return
            activity.districtCode = district.code
            activity.binding.tvCity.text = listOf(province, city, district).joinToString(" ") { it.displayName() }
        }

        @JvmStatic
        fun onScrollTitleRefresh(activity: MallPartnerRecruitActivity) {
            activity.binding.viewTitleDivider.visibility = if (activity.binding.scrollView.scrollY > 0) View.VISIBLE else View.GONE
        }

        @JvmStatic
        fun onHotlineClick(activity: MallPartnerRecruitActivity, option: String, view: View) = activity.dial(option)

        @JvmStatic
        fun onHotlineClickAlt(activity: MallPartnerRecruitActivity, option: String, view: View) = activity.copyText(option)

        @JvmStatic
        fun onEmailClick(activity: MallPartnerRecruitActivity, option: String, view: View) =
            activity.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$option")))

        @JvmStatic
        fun onEmailClickAlt(activity: MallPartnerRecruitActivity, option: String, view: View) = activity.copyText(option)
    }
}

/*
 * Screen for adding a shipping address, editing a saved one, or changing the address of an order,
 * with the mode chosen by the route-injected fields. A region is chosen either in an options
 * picker built from cached picker data, which is loaded on an IO coroutine, or from a map pick
 * returned through an activity-result launcher. Both paths end in onConfirmRegion, which stores
 * the region codes and shows the space-joined region names. submitAddress validates the form and
 * then calls one of three view-model methods. Click listeners and the result callback reach the
 * private logic through the companion's static functions.
 */
package com.ixrivel.feature.mall.ui.address

import android.app.Activity
import app.mall.address2.AddAddressActivityCallback
import app.mall.address2.AddAddressClickListener
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.core.region.ChinaRegionData
import com.ixrivel.core.region.ChinaRegionNode
import com.ixrivel.feature.mall.R
import com.ixrivel.feature.mall.model.MallAddShippingAddressViewModel
import common.JsonHelper
import app.util3.Router
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.configure.PickerOptions
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import app.profile.UserProfileRepository
import app.util3.AuthSession
import app.mall.address2.BaseAddShippingAddressActivity
import app.mall.address2.ChinaRegionPickerData
import app.mall.address2.PendingAddressResult
import app.mall.address2.PickerData
import app.mall.address2.AddressUiEventCollector
import app.mall.address2.PickerResetAction
import app.mall.address2.loadShippingPickers
import app.location2.ToastHelper
import app.location2.MediaPermissionHelper

@Route(path = "/mall/shipping_address/add")
class MallAddShippingAddressActivity :
    BaseAddShippingAddressActivity() {

    /**
     * A non-blank value switches the screen to edit mode and is sent as the addressId of the
     * update.
     */
    @Autowired(name = "address_id", required = false)
    @JvmField
    var editAddressId: String = ""

    @Autowired(name = "receiver_name", required = false)
    @JvmField
    var editReceiverName: String = ""

    @Autowired(name = "receiver_phone", required = false)
    @JvmField
    var editReceiverPhone: String = ""

    @Autowired(name = "province_id", required = false)
    @JvmField
    var editProvinceId: String = ""

    @Autowired(name = "city_id", required = false)
    @JvmField
    var editCityId: String = ""

    @Autowired(name = "district_id", required = false)
    @JvmField
    var editDistrictId: String = ""

    /**
     * Expected to be the full text built by buildFullAddressDetail: three region words, then the
     * street. fillEditData splits it back apart at the fourth space-separated token.
     */
    @Autowired(name = "address_detail", required = false)
    @JvmField
    var editAddressDetail: String = ""

    /**
     * Only the value 1 turns the default switch on when the form is prefilled; any other value
     * shows it off.
     */
    @Autowired(name = "is_default", required = false)
    @JvmField
    var editIsDefault: Int = 0

    /**
     * Takes effect only together with a non-blank orderNo (see isOrderModifyMode).
     */
    @Autowired(name = "order_modify_address_mode", required = false)
    @JvmField
    var orderModifyAddressMode: Boolean = false

    @Autowired(name = "order_no", required = false)
    @JvmField
    var orderNo: String = ""

    lateinit var userProfileRepository: UserProfileRepository

    val viewModel: MallAddShippingAddressViewModel by viewModels()

    /**
     * Flipped by the switch click. It is sent as 1/0 in add and edit modes and is not sent in
     * order-modify mode.
     */
    private var defaultAddressOn = false
    /**
     * Indices into regionTree (province, then city within it, then district within that), used to
     * preselect the picker. Only picker confirmation, a map pick and applyRegionSelectionByCodes
     * update them.
     */
    private var selectedProvince = 0
    private var selectedCity = 0
    private var selectedDistrict = 0
    /**
     * Codes of the chosen region nodes. All three must be non-blank for submitAddress to proceed,
     * and edit mode seeds them from the route extras.
     */
    private var selectedProvinceId: String? = null
    private var selectedCityId: String? = null
    private var selectedDistrictId: String? = null
    /**
     * Snapshot of the submitted fields, set only in add mode and just before the add request is
     * sent.
     */
    @JvmField var pendingAddResult: PendingAddressResult? = null
    @JvmField @Volatile var cachedPickerData: PickerData? = null
    @JvmField @Volatile var pickerPreparing = false
    @JvmField @Volatile var regionTree: List<ChinaRegionNode> = emptyList()

    /**
     * 20dp of thumb travel in pixels; for example, a density of 3.0 gives 60px. It is lazy so the
     * display metrics are read on first use, after the activity exists.
     */
    private val thumbTravelPx: Float by lazy {
        resources.displayMetrics.density * 20f
    }

    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED.
     */
    private val pickLocationLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), AddAddressActivityCallback(this) as ActivityResultCallback<ActivityResult>)

    /**
     * Applies the region first, then fills the street only when one could be derived. This keeps
     * any street text already typed when the map gives nothing usable.
     */
    private fun applyMapPickedAddress(data: Intent?) {
        if (data == null) return

        val placeName = data.getStringExtra("result_name").orEmpty().trim()
        val addressText = data.getStringExtra("result_address").orEmpty().trim()
        val province = data.getStringExtra("result_province").orEmpty().trim()
        val city = data.getStringExtra("result_city").orEmpty().trim()
        val district = data.getStringExtra("result_district").orEmpty().trim()
        val adCode = data.getStringExtra("result_adcode").orEmpty().trim()

        val regionApplied = applyRegionFromMapPick(province, city, district, adCode)
        val streetDetail = buildStreetDetailFromMapPick(placeName, addressText, province, city, district)
        if (!streetDetail.isBlank()) {
            binding.etDetailAddress.setText(streetDetail)
        }
        // Warns only when the map returned some region name but no region node matched. When all
        // three names are blank, a failed match stays silent.
        if (!regionApplied && (!province.isBlank() || !city.isBlank() || !district.isBlank())) {
            ToastHelper.showMessage(this, getString(R.string.mall_map_region_not_matched))
        }
    }

    /**
     * Falls back to ChinaRegionData.provinces when regionTree is empty. The adcode lookup takes
     * priority over the name lookup, and if both fail it returns false, leaving the previous
     * selection untouched.
     */
    private fun applyRegionFromMapPick(
        province: String,
        city: String,
        district: String,
        adCode: String
    ): Boolean {
        val tree = regionTree.ifEmpty { ChinaRegionData.provinces(applicationContext) }
        if (tree.isEmpty()) {
            return false
        }
        // Caches the freshly loaded tree so the indices set below refer to the same list that
        // onRegionPickerConfirm and applyRegionSelectionByCodes read.
        if (regionTree.isEmpty()) {
            regionTree = tree
        }
        val selection = ChinaRegionData.findByAdCode(tree, adCode)
            ?: ChinaRegionData.findByLocalNames(tree, province, city, district)
            ?: return false

        selectedProvince = selection.provinceIndex
        selectedCity = selection.cityIndex
        selectedDistrict = selection.districtIndex
        onConfirmRegion(selection.province, selection.city, selection.district)
        return true
    }

    private fun buildStreetDetailFromMapPick(
        placeName: String,
        addressText: String,
        province: String,
        city: String,
        district: String
    ): String {
        // A place name is used as the street unless it is blank or equals one of the two literal
        // names rejected here.
        val streetFromName = placeName.takeIf { name ->
            !name.isBlank() &&
                name != "\u672a\u77e5\u4f4d\u7f6e" &&
                name != "Unknown location"
        } ?: ""
        if (!streetFromName.isBlank()) {
            return streetFromName
        }
        // Strip the region names from the map address, keeping only the street part.
        val regionParts = listOf(province, city, district).filter { !it.isBlank() }
        // For example, with "Guangdong, Shenzhen, Nanshan, Keji Road 1" and those three regions:
        // cutting after "Guangdong" and trimming spaces and commas leaves "Shenzhen, Nanshan, Keji
        // Road 1", and the next two cuts leave "Keji Road 1". Names not found in the text are
        // skipped.
        var remainder = addressText
        for (part in regionParts) {
            if (remainder.contains(part)) {
                remainder = remainder.substringAfter(part).trim(' ', ',', '\uff0c')
            }
        }
        // If only region names were present, the remainder is blank and the full address text is
        // used instead.
        return remainder.ifBlank { addressText }
    }

    val shouldPrefillForm: Boolean
        get() = isEditMode() || isOrderModifyMode()

    private fun isEditMode(): Boolean = !editAddressId.isBlank()

    private fun isOrderModifyMode(): Boolean =
        orderModifyAddressMode && !orderNo.isBlank()

    /**
     * Starts loading picker data as soon as the screen opens, so the picker is usually ready when
     * first tapped.
     */
    override fun initData() {
        preloadPickerData()
    }

    /**
     * Edit and order-modify modes share the title and button text. Only order-modify mode hides
     * the default-address card, since no default flag is sent for an order.
     */
    override fun initView() {
        setTitleText(
            getString(
                if (isEditMode() || isOrderModifyMode()) {
                    R.string.mall_order_modify_address
                } else {
                    R.string.mall_title_add_address
                }
            )
        )
        setBackVisible(true)
        binding.btnAddAddress.setText(
            if (isEditMode() || isOrderModifyMode()) {
                R.string.mall_update_address
            } else {
                R.string.mall_save_address
            }
        )
        binding.cardDefaultAddress.visibility = if (isOrderModifyMode()) View.GONE else View.VISIBLE
        // Prefilled modes take the form data from the route extras. Add mode only offers the
        // logged-in user's phone.
        if (shouldPrefillForm) {
            fillEditData()
        } else {
            prefillUserPhone()
        }

        binding.layoutRegion.setOnClickListener(AddAddressClickListener(this, 0))

        binding.btnPickLocation.setOnClickListener(AddAddressClickListener(this, 1))

        binding.layoutDefaultSwitch.setOnClickListener(AddAddressClickListener(this, 2))

        binding.btnAddAddress.setOnClickListener(AddAddressClickListener(this, 3))

        MediaPermissionHelper.applyBottomMarginInset(binding.root, binding.btnAddAddress)
    }

    override fun initObserver() {
        registerBaseEvents(viewModel)

        // Collection runs in lifecycleScope, so it stops when the activity is destroyed.
        lifecycleScope.launch {
            viewModel.events.collect(AddressUiEventCollector(this@MallAddShippingAddressActivity))
        }
    }

    /**
     * Swaps the track drawable and moves the thumb to thumbTravelPx when on, or to 0 when off. The
     * move is animated over 180 ms for taps and applied instantly for prefill.
     */
    private fun applyDefaultSwitchUi(isChecked: Boolean, animate: Boolean) {
        binding.viewSwitchTrack.setBackgroundResource(
            if (isChecked) R.drawable.mall_address_switch_track_on
            else R.drawable.mall_address_switch_track_off
        )
        val targetX = if (isChecked) thumbTravelPx else 0f
        if (animate) {
            binding.viewSwitchThumb.animate()
                .translationX(targetX)
                .setDuration(180L)
                .start()
        } else {
            binding.viewSwitchThumb.translationX = targetX
        }
    }

    /**
     * Opens the map picker route with the confirm-button text passed as an extra. Its result
     * arrives through pickLocationLauncher.
     */
    private fun openMapPickLocation() {
        pickLocationLauncher.launch(
            Router.buildIntent(
                this,
                "/im/pick_location",
                JsonHelper.singletonMapOf<String, Any>(
                    "pick_confirm_text" to getString(R.string.mall_use_this_address)
                )
            )
        )
    }

    /**
     * Returns at once when data is already cached or a load is in progress. The flag is cleared
     * after the load returns, so a later call can try again if nothing was cached.
     */
    fun preloadPickerData() {
        if (cachedPickerData != null || pickerPreparing) return
        pickerPreparing = true
        lifecycleScope.launch(Dispatchers.IO) {
            loadShippingPickers(this@MallAddShippingAddressActivity)
            pickerPreparing = false
        }
    }

    /**
     * With no cached data it starts a load and shows a loading message, and the user has to tap
     * again. A false from ensureRegionData or an empty province list shows the unavailable message
     * instead.
     */
    private fun showThirdPartyRegionPicker() {
        val pickerData = cachedPickerData ?: run {
            preloadPickerData()
            ToastHelper.showMessage(this, getString(R.string.mall_region_loading))
            return
        }

        if (!ChinaRegionPickerData.ensureRegionData(
                applicationContext,
                regionTree
            ) { PickerResetAction(this, 0)() }
        ) {
            ToastHelper.showMessage(this, getString(R.string.mall_region_unavailable))
            return
        }
        if (pickerData.options1.isEmpty()) {
            ToastHelper.showMessage(this, getString(R.string.mall_region_unavailable))
            return
        }

        val picker = OptionsPickerView<Any?>(PickerOptions(1).apply {
            context = this@MallAddShippingAddressActivity
            // The picker reports index triples, which onRegionPickerConfirm resolves against
            // regionTree.
            optionsSelectListener = OnOptionsSelectListener { p, c, d, _ -> onRegionPickerConfirm(this@MallAddShippingAddressActivity, p, c, d) }
            textContentTitle = getString(R.string.mall_region_picker_title)
            textContentCancel = getString(R.string.mall_cancel)
            textContentConfirm = getString(R.string.mall_confirm)
        })

        picker.setPicker(pickerData.options1 as List<Any?>, pickerData.options2 as List<List<Any?>>, pickerData.options3 as List<List<List<Any?>>>)

        val clamped = ChinaRegionPickerData.clampIndices(
            selectedProvince,
            selectedCity,
            selectedDistrict,
            pickerData.options2 as List<Any>,
            pickerData.options3 as List<Any>
        )
        picker.setSelectOptions(clamped.first, clamped.second, clamped.third)
        picker.show()
    }

    /**
     * Region text is the three display names joined by single spaces. buildFullAddressDetail and
     * extractRegionText both depend on that space-joined form.
     */
    private fun onConfirmRegion(
        province: ChinaRegionNode,
        city: ChinaRegionNode,
        district: ChinaRegionNode
    ) {
        val regionText = listOf(
            province.displayName(),
            city.displayName(),
            district.displayName()
        ).joinToString(" ")
        binding.tvRegion.setText(regionText)
        binding.tvRegion.setTextColor(getColor(R.color.mall_text_primary))
        selectedProvinceId = province.code
        selectedCityId = city.code
        selectedDistrictId = district.code
    }

    /**
     * The checks run in order and the first failure shows a message and returns. The phone must be
     * 11 digits: 1, then 3–9, then nine digits. For example, "13800000000" passes and
     * "12800000000" fails.
     */
    private fun submitAddress() {
        val receiver = binding.etReceiverName.text?.toString().orEmpty().trim()
        if (receiver.isEmpty()) {
            ToastHelper.showMessage(this, getString(R.string.mall_enter_receiver_name))
            return
        }
        val phone = binding.etReceiverPhone.text?.toString().orEmpty().trim()
        if (phone.isEmpty()) {
            ToastHelper.showMessage(this, getString(R.string.mall_enter_receiver_phone))
            return
        }
        if (!CHINA_PHONE_REGEX.matches(phone)) {
            ToastHelper.showMessage(this, getString(R.string.mall_enter_valid_receiver_phone))
            return
        }
        // Copied into locals so the non-null checks below smart-cast them for the calls.
        val provinceId = selectedProvinceId
        val cityId = selectedCityId
        val districtId = selectedDistrictId
        if (provinceId.isNullOrBlank() || cityId.isNullOrBlank() || districtId.isNullOrBlank()) {
            ToastHelper.showMessage(this, getString(R.string.mall_select_province_hint))
            return
        }
        val detail = binding.etDetailAddress.text?.toString().orEmpty().trim()
        if (detail.isEmpty()) {
            ToastHelper.showMessage(this, getString(R.string.mall_enter_detail_address))
            return
        }
        val userId = AuthSession.getUserIdString()
        if (userId.isEmpty()) {
            ToastHelper.showMessage(this, getString(R.string.im_please_login_first))
            return
        }

        // Order-modify is tested before edit, so when both modes' fields are set, the order path
        // wins. City and district must parse as Long here, or the user is asked to pick the region
        // again.
        if (isOrderModifyMode()) {
            val cityIdLong = cityId.toLongOrNull()
            val districtIdLong = districtId.toLongOrNull()
            if (cityIdLong == null || districtIdLong == null) {
                ToastHelper.showMessage(this, getString(R.string.mall_select_province_hint))
                return
            }
            viewModel.updateTradeOrderAddress(
                userId = userId,
                orderNo = orderNo.trim(),
                receiverName = receiver,
                receiverPhone = phone,
                provinceId = provinceId,
                cityId = cityIdLong,
                districtId = districtIdLong,
                addressDetail = buildFullAddressDetail(detail)
            )
        } else if (isEditMode()) {
            viewModel.updateShippingAddress(
                userId = userId,
                addressId = editAddressId,
                receiverName = receiver,
                receiverPhone = phone,
                provinceId = provinceId,
                cityId = cityId,
                districtId = districtId,
                addressDetail = buildFullAddressDetail(detail),
                isDefault = if (defaultAddressOn) 1 else 0
            )
        } else {
            // Region text is stored in the snapshot separately from the detail, which already
            // includes the region text as its prefix.
            val addressDetail = buildFullAddressDetail(detail)
            val isDefault = if (defaultAddressOn) 1 else 0
            val regionText = binding.tvRegion.text?.toString().orEmpty().trim()
            pendingAddResult = PendingAddressResult(
                receiver,
                phone,
                provinceId,
                cityId,
                districtId,
                addressDetail,
                regionText,
                isDefault
            )
            viewModel.addShippingAddress(
                userId = userId,
                receiverName = receiver,
                receiverPhone = phone,
                provinceId = provinceId,
                cityId = cityId,
                districtId = districtId,
                addressDetail = buildFullAddressDetail(detail),
                isDefault = if (defaultAddressOn) 1 else 0
            )
        }
    }

    /**
     * Walks regionTree level by level by code. Any blank code or missing match returns with the
     * selection unchanged.
     */
    fun applyRegionSelectionByCodes(
        provinceCode: String,
        cityCode: String,
        districtCode: String
    ) {
        if (provinceCode.isBlank() || cityCode.isBlank() || districtCode.isBlank()) {
            return
        }
        val provinceIndex = regionTree.indexOfFirst { it.code == provinceCode }
        if (provinceIndex < 0) return
        val province = regionTree[provinceIndex]
        val cityIndex = province.children.indexOfFirst { it.code == cityCode }
        if (cityIndex < 0) return
        val city = province.children[cityIndex]
        val districtIndex = city.children.indexOfFirst { it.code == districtCode }
        if (districtIndex < 0) return
        val district = city.children[districtIndex]
        selectedProvince = provinceIndex
        selectedCity = cityIndex
        selectedDistrict = districtIndex
        onConfirmRegion(province, city, district)
    }

    /**
     * For example, region "A B C" and street "Road 1" give "A B C Road 1". A blank region yields
     * just the street.
     */
    private fun buildFullAddressDetail(streetDetail: String): String {
        val regionText = binding.tvRegion.text?.toString().orEmpty().trim()
        return listOf(regionText, streetDetail)
            .filter { !it.isBlank() }
            .joinToString(" ")
    }

    /**
     * Splits on single spaces and needs more than three tokens. For example, "A B C Road" gives "A
     * B C", while exactly "A B C" gives "". Region names that contain spaces shift the split.
     */
    private fun extractRegionText(fullAddress: String): String {
        val parts = fullAddress.trim().split(" ")
        return if (parts.size > 3) parts.take(3).joinToString(" ") else ""
    }

    /**
     * Mirrors extractRegionText. "A B C Road 1" gives "Road 1", and three or fewer tokens return
     * the whole text.
     */
    private fun extractStreetDetail(fullAddress: String): String {
        val parts = fullAddress.trim().split(" ")
        return if (parts.size > 3) parts.drop(3).joinToString(" ") else fullAddress
    }

    /**
     * Sets region codes from the extras but not the picker indices. The picker therefore opens at
     * the stored indices (0 unless changed) rather than at the edited region.
     */
    private fun fillEditData() {
        binding.etReceiverName.setText(editReceiverName)
        binding.etReceiverPhone.setText(editReceiverPhone)
        binding.etDetailAddress.setText(extractStreetDetail(editAddressDetail))
        defaultAddressOn = editIsDefault == 1
        applyDefaultSwitchUi(defaultAddressOn, animate = false)
        val regionText = extractRegionText(editAddressDetail)
        if (!regionText.isBlank()) {
            binding.tvRegion.setText(regionText)
            binding.tvRegion.setTextColor(getColor(R.color.mall_text_primary))
        }
        selectedProvinceId = editProvinceId.takeIf { !it.isBlank() }
        selectedCityId = editCityId.takeIf { !it.isBlank() }
        selectedDistrictId = editDistrictId.takeIf { !it.isBlank() }
    }

    /**
     * Used only in add mode. A missing or blank profile phone leaves the field as it is.
     */
    private fun prefillUserPhone() {
        val phone = AuthSession.getUserInfo()?.phone?.let { it.trim() }.orEmpty()
        if (phone.isNotEmpty()) {
            binding.etReceiverPhone.setText(phone)
        }
    }

    /**
     * Falls back to the decor view, or else to a new View, for the token, and also hides the IME
     * through the insets controller.
     */
    private fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val view = currentFocus ?: window?.decorView ?: View(this)
        imm.hideSoftInputFromWindow(view.windowToken, 0)
        ViewCompat.getWindowInsetsController(view)?.hide(WindowInsetsCompat.Type.ime())
    }

    /**
     * Static entry points that take the activity explicitly. Being declared inside the class, they
     * can reach its private members.
     */
    companion object {
        @JvmStatic fun onRegionPickerClick(a: MallAddShippingAddressActivity, v: View) {
            a.hideKeyboard()
            a.showThirdPartyRegionPicker()
        }
        @JvmStatic fun onMapPickClick(a: MallAddShippingAddressActivity, v: View) {
            a.hideKeyboard()
            a.openMapPickLocation()
        }
        @JvmStatic fun onDefaultSwitchClick(a: MallAddShippingAddressActivity, v: View) {
            a.defaultAddressOn = !a.defaultAddressOn
            a.applyDefaultSwitchUi(a.defaultAddressOn, animate = true)
        }
        @JvmStatic fun onSubmitClick(a: MallAddShippingAddressActivity, v: View) = a.submitAddress()
        /**
         * Resolves indices against regionTree. An index out of range at any level returns without
         * changing the selection.
         */
        @JvmStatic fun onRegionPickerConfirm(a: MallAddShippingAddressActivity, p: Int, c: Int, d: Int) {
            val province = a.regionTree.getOrNull(p) ?: return
            val city = province.children.getOrNull(c) ?: return
            val district = city.children.getOrNull(d) ?: return
            a.selectedProvince = p
            a.selectedCity = c
            a.selectedDistrict = d
            a.onConfirmRegion(province, city, district)
        }
        /**
         * Any result other than RESULT_OK, such as the user backing out, is ignored.
         */
        @JvmStatic fun onPickLocationResult(a: MallAddShippingAddressActivity, result: ActivityResult) {
            if (result.resultCode != Activity.RESULT_OK) {
                return
            }
            a.applyMapPickedAddress(result.data)
        }
        private val CHINA_PHONE_REGEX = Regex("^1[3-9]\\d{9}$")
    }
}

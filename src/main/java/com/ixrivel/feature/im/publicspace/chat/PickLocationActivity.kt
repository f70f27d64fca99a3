/*
 * Lets the user pick a point on an AMap map, from nearby POIs or from typed input tips, then
 * returns its coordinates, name, address and region fields as the activity result. A point is
 * chosen in four ways: tapping the map, dragging it (the camera-idle path reads the map center),
 * tapping a list row, or the device location. Each of them writes the shared selected* fields.
 * Reverse geocoding and nearby POI search fill in address and region data and rebuild the list,
 * and a list built outside search mode always starts with a synthetic "current location" row.
 * Sequence fields, a search-mode flag and a camera-idle suppression window keep late replies and
 * camera moves made in code from overwriting a newer selection.
 */
package com.ixrivel.feature.im.publicspace.chat

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.help.Inputtips
import com.amap.api.services.help.InputtipsQuery
import com.amap.api.services.help.Tip
import com.amap.api.services.poisearch.PoiSearch
import com.ixrivel.feature.im.R
import com.ixrivel.feature.im.adapter.chat.PickLocationPoiAdapter
import app.location.PickLocationPoiItem
import app.location2.InsetsPaddingListener
import app.location2.TrackingPage as IntValued
import app.location2.LocationHelper
import app.location2.MediaPermissionHelper
import app.location2.ToastHelper
import androidx.core.widget.doAfterTextChanged
import app.chat.ui.PickLocationActivityBase
import app.chat.ui.ColoredDividerDecoration
import app.chat.ui.PickLocationConfirmProvider
import app.chat.ui.PickLocationResultHandler
import app.chat.ui.PickLocationGeocodeListener
import app.chat.ui.PickLocationCameraListener
import app.chat.ui.PickLocationBackCallback
import app.chat.ui.PickLocationPoiListener
import app.chat.ui.PickLocationClickListener
import app.chat.ui.PickLocationRunnable
import app.util3.ResourceUtils
import poi.PoiIds
import java.util.Locale
import kotlin.math.abs

@Route(path = "/im/pick_location")
class PickLocationActivity : PickLocationActivityBase() {

    /**
     * Resolved on first use and cast to String, so the provider must return a String or the cast
     * throws.
     */
    private val confirmButtonText by lazy {
        PickLocationConfirmProvider(this, 0).invoke() as String
    }
    private val isPrivateTheme by lazy { ResourceUtils.isPrivateSpaceTheme(this) }
    /**
     * Vertical offsets of the center pin: it rests at this one and jumps to the lift offset while
     * the map is dragged.
     */
    private val pinRestTranslationY by lazy {
        resources.getDimension(R.dimen.im_pick_location_pin_rest_translation_y)
    }
    private val pinLiftTranslationY by lazy {
        resources.getDimension(R.dimen.im_pick_location_pin_lift_translation_y)
    }

    companion object {
        const val TAG = "PickLocationActivity"
        /**
         * Static entry points that take an activity instance, letting outside helper classes reach
         * these private methods.
         */
        @JvmStatic fun runSearchDebounce(a: PickLocationActivity) = a.requestInputTips()
        @JvmStatic fun runCameraIdle(a: PickLocationActivity) = a.applyMapCenterFromCamera()
        @JvmStatic fun onConfirmClick(a: PickLocationActivity, v: View) = a.finishWithResult()
        @JvmStatic fun onMyLocationClick(a: PickLocationActivity, v: View) = a.moveToCurrentLocation()

        // 默认定位（北京）
        const val DEFAULT_LAT = 39.9042
        const val DEFAULT_LNG = 116.4074

        const val POI_PAGE_SIZE = 20
        const val POI_RADIUS_METERS = 1000
        const val CURRENT_POI_ID = "current_location"

        const val SEARCH_DEBOUNCE_MS = 300L
        const val MAP_ZOOM = 16f
        const val CAMERA_MOVE_DURATION_MS = 220L
        const val PIN_ANIM_MS = 120L
        /**
         * Camera moves made in code block center re-selection for 450 ms when instant, or for
         * CAMERA_MOVE_DURATION_MS + 450 = 670 ms when animated.
         */
        const val CAMERA_IDLE_DEBOUNCE_MS = 180L
        const val CAMERA_SUPPRESS_AFTER_MOVE_MS = 450L
        /**
         * Tolerance in degrees on each axis; 0.00005° of latitude is about 0.00005 × 111 km ≈ 5.5
         * m, so smaller drifts of the map center are not treated as a new point.
         */
        const val SAME_POINT_EPS = 0.00005
    }

    /**
     * Runs the debounce and camera-idle runnables on the UI thread, so they can touch views
     * directly.
     */
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    private val searchBackCallback = PickLocationBackCallback(this)
    private var isSearchUiExpanded = false
    private lateinit var poiAdapter: PickLocationPoiAdapter
    private var poiSearch: PoiSearch? = null
    private var geocodeSearch: GeocodeSearch? = null
    /**
     * Each reverse-geocode request increments the sequence and copies it, with the requested
     * coordinates, into these public fields, so the newest request can be told apart from older
     * ones.
     */
    @JvmField var geocodeSeq: Int = 0
    @JvmField var geocodeCallbackToken: Int = 0
    @JvmField var geocodeExpectedLat: Double = 0.0
    @JvmField var geocodeExpectedLng: Double = 0.0
    /**
     * isResolvingAddress marks a geocode request in flight; pendingFinishAfterGeocode records that
     * Confirm is waiting for that request to finish.
     */
    @JvmField var isResolvingAddress: Boolean = false
    @JvmField var pendingFinishAfterGeocode: Boolean = false
    /**
     * The pair (0.0, 0.0) means "nothing selected": finishing, building the current-location row
     * and the blank-keyword nearby search all check for it.
     */
    @JvmField var selectedLat = 0.0
    @JvmField var selectedLng = 0.0
    @JvmField var selectedName = ""
    @JvmField var selectedAddress = ""

    private var selectedProvince: String = ""
    private var selectedCity: String = ""
    private var selectedDistrict: String = ""
    private var selectedAdCode: String = ""
    /**
     * True while the list shows input-tip results; nearby refreshes and post-selection list
     * rebuilds leave the list alone in that state.
     */
    @JvmField var isSearchMode = false
    /**
     * Uptime timestamp before which camera-idle callbacks are ignored; it is only ever pushed
     * later, never earlier.
     */
    private var suppressCameraIdleUntilMs: Long = 0L
    private var pinLifted: Boolean = false
    val searchDebounceRunnable = PickLocationRunnable(this, 0)
    @JvmField val cameraIdleRunnable = PickLocationRunnable(this, 1)

    /**
     * Permission results go to the shared helper, together with the two provider objects; the
     * launcher has to be registered when the activity is created, so it is a field initializer.
     */
    private val locationPermissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { granted ->
            MediaPermissionHelper.handlePermissionResult(
                IntValued.LOCATION_CHAT,
                granted,
                PickLocationConfirmProvider(this, 2),
                PickLocationConfirmProvider(this, 3)
            )
        }

    override fun initData() {
    }

    override fun provideMapView() = binding.mapView

    /**
     * Sets up the map: disables the built-in my-location button because the layout supplies its
     * own, shows the location dot only if permission is already held, and creates the geocoder
     * before any selection can ask for it.
     */
    override fun onMapReady(map: AMap) {
        map.uiSettings.isMyLocationButtonEnabled = false
        applyMyLocationStyleWithoutCameraFollow(map)
        initGeocodeSearch()
        binding.centerPin.translationY = pinRestTranslationY
        // 地图拖动时同步中心点
        map.setOnCameraChangeListener(PickLocationCameraListener(this))
        // 点击地图选点：退出搜索 UI，更新选点并定位相机到点击点
        map.setOnMapClickListener { latLng ->
            exitSearchUi(clearQuery = true)
            // A tap moves the camera without animation, which still starts a 450 ms suppression
            // window, so the camera-idle path does not re-select the same point.
            updateSelection(
                lat = latLng.latitude,
                lng = latLng.longitude,
                reverseGeocode = true,
                moveCamera = true,
                animateCamera = false
            )
        }
        // 主动触发一次定位
        moveToCurrentLocation()
    }

    override fun initObserver() {
    }

    private fun applyPageTheme() {
        val content = binding.root.findViewById<View>(R.id.llContent)
        val chooseLocationLabel = binding.root.findViewById<TextView>(R.id.tvChooseLocationLabel)
        // The default theme only sets the content background; every other recolor applies to the
        // private-space theme only. findViewById results are null-checked in case the layout lacks
        // those views.
        if (!isPrivateTheme) {
            content?.setBackgroundResource(com.common.R.color.bg_bottom_sheet_content)
            return
        }

        val backgroundColor = ContextCompat.getColor(this, com.common.R.color.im_page_bg)
        binding.root.setBackgroundColor(backgroundColor)
        content?.setBackgroundColor(backgroundColor)
        chooseLocationLabel?.setTextColor(
            ContextCompat.getColor(this, com.common.R.color.pureTextPrimaryColor)
        )
        binding.titleBar.setBackgroundColor(backgroundColor)
        binding.searchBar.setBackgroundResource(R.drawable.im_pick_location_search_bar_private_bg)
        binding.etSearch.setTextColor(ContextCompat.getColor(this, com.common.R.color.pureTextPrimaryColor))
        binding.etSearch.setHintTextColor(ContextCompat.getColor(this, com.common.R.color.pureInputPlaceholder))
        ImageViewCompat.setImageTintList(
            binding.myLocationButton,
            ColorStateList.valueOf(ContextCompat.getColor(this, com.common.R.color.genderMaleAccent))
        )
    }

    override fun initView() {
        applyPageTheme()

        // 初始化 title bar
        setupTitleBar()

        // 初始化 POI 搜索列表
        setupPoiList()

        // 初始化搜索框
        setupSearchBar()

        // The callback is enabled only while the search UI is expanded, so Back collapses search
        // first and otherwise behaves as usual.
        onBackPressedDispatcher.addCallback(this, searchBackCallback)

        // 初始化定位按钮
        binding.myLocationButton.setOnClickListener(PickLocationClickListener(this, 1))

        // 初始化底部 content 内边距，避免 POI 列表被导航栏遮挡
        val root = binding.root
        val paddingContent = binding.rvPoiList
        // The list's bottom padding is read once here and handed to the listener, and the next
        // call dispatches insets right away instead of waiting for the next layout pass.
        ViewCompat.setOnApplyWindowInsetsListener(
            root,
            InsetsPaddingListener(paddingContent, paddingContent.paddingBottom, 0)
        )
        ViewCompat.requestApplyInsets(root)
    }

    private fun setupTitleBar() {
        setTitleText(R.string.im_pick_location_title)
        setBackVisible(true)

        val confirmColor = ContextCompat.getColor(
            this,
            if (isPrivateTheme) com.common.R.color.color_0066FF else com.common.R.color.iconBlueDark
        )

        val rightContainer = binding.root.findViewById<LinearLayout>(R.id.ll_right)
        // If the title bar has no ll_right container, no Confirm button is created.
        rightContainer?.let {
            val horizontalPadding = it.resources.getDimensionPixelSize(R.dimen.im_message_item_avatar_spacing)
            val confirmView = TextView(it.context).apply {
                text = confirmButtonText
                setTextColor(confirmColor)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                gravity = android.view.Gravity.CENTER_VERTICAL
                setPadding(horizontalPadding, 0, horizontalPadding, 0)
                setOnClickListener(PickLocationClickListener(this@PickLocationActivity, 0))
            }
            it.addView(confirmView)
        }
    }

    private fun setupPoiList() {
        val primaryTextColorRes = if (isPrivateTheme) {
            com.common.R.color.pureTextPrimaryColor
        } else {
            com.common.R.color.black1
        }
        val secondaryTextColorRes = if (isPrivateTheme) {
            com.common.R.color.pureInputPlaceholder
        } else {
            com.common.R.color.gray_four
        }
        poiAdapter = PickLocationPoiAdapter(
            useAltCheckIcon = isPrivateTheme,
            titleColorRes = primaryTextColorRes,
            distanceColorRes = secondaryTextColorRes,
            onPoiSelected = PickLocationResultHandler(this, 1)
        )
        binding.rvPoiList.layoutManager = LinearLayoutManager(this)
        binding.rvPoiList.adapter = poiAdapter

        val dividerColor = ContextCompat.getColor(
            this,
            if (isPrivateTheme) com.common.R.color.pureBubbleOutline else com.common.R.color.greyE
        )
        binding.rvPoiList.addItemDecoration(ColoredDividerDecoration(dividerColor))
    }

    private fun setupSearchBar() {
        // Each edit cancels the pending search runnable and posts it again, so typing "abc"
        // quickly runs it only once, 300 ms after the last key.
        binding.etSearch.doAfterTextChanged { mainHandler.removeCallbacks(searchDebounceRunnable); mainHandler.postDelayed(searchDebounceRunnable, SEARCH_DEBOUNCE_MS) }
        binding.etSearch.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                enterSearchUi()
            }
        }
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The keyboard search action skips the debounce: it drops the pending run and
                // queries right away.
                mainHandler.removeCallbacks(searchDebounceRunnable)
                requestInputTips()
                true
            } else {
                false
            }
        }
    }

    /**
     * Calling this again while expanded does nothing; expanding hides the map and location button
     * so the list fills the screen.
     */
    private fun enterSearchUi() {
        if (isSearchUiExpanded) {
            return
        }
        isSearchUiExpanded = true
        searchBackCallback.isEnabled = true
        binding.mapContainer.visibility = View.GONE
        binding.myLocationButton.visibility = View.GONE
    }

    /**
     * Returns early only when search is already collapsed, the field is unfocused and no clear was
     * asked for; clearQuery also leaves search mode and empties the field.
     */
    fun exitSearchUi(clearQuery: Boolean) {
        if (!isSearchUiExpanded && !binding.etSearch.hasFocus() && !clearQuery) {
            return
        }
        isSearchUiExpanded = false
        searchBackCallback.isEnabled = false
        binding.mapContainer.visibility = View.VISIBLE
        binding.myLocationButton.visibility = View.VISIBLE

        if (clearQuery) {
            isSearchMode = false
            if (!binding.etSearch.text.isNullOrEmpty()) {
                binding.etSearch.text?.clear()
            }
        }

        if (binding.etSearch.hasFocus()) {
            binding.etSearch.clearFocus()
        }
        // 收起键盘
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Falls back to the decor view and then to a new detached View; the IME is hidden through
        // the input method manager and also through the insets controller.
        val view = currentFocus
            ?: window?.decorView
            ?: View(this)
        imm.hideSoftInputFromWindow(view.windowToken, 0)
        ViewCompat.getWindowInsetsController(view)?.hide(WindowInsetsCompat.Type.ime())
    }

    /**
     * A blank keyword leaves search mode and runs a nearby search around the current selection,
     * unless the selection is still (0, 0). A non-blank keyword sends an asynchronous input-tips
     * query with no city restriction.
     */
    private fun requestInputTips() {
        val keyword = binding.etSearch.text?.toString()?.trim().orEmpty()
        if (keyword.isBlank()) {
            isSearchMode = false
            // 关键字为空：回到附近 POI 模式（不接管地图选点行为）
            val lat = selectedLat.takeIf { it != 0.0 || selectedLng != 0.0 }
            if (lat != null) {
                searchNearbyPoi(selectedLat, selectedLng)
            }
            return
        }

        isSearchMode = true
        runCatching {
            val query = InputtipsQuery(keyword, "").apply {
                cityLimit = false
            }
            val inputtips = Inputtips(this, query).apply {
                setInputtipsListener { tipList, rCode ->
                    if (rCode != AMapException.CODE_AMAP_SUCCESS) {
                        return@setInputtipsListener
                    }
                    // Ignore a reply that no longer matches the query on screen.
                    if (!isSearchMode || binding.etSearch.text?.toString()?.trim().orEmpty() != keyword) {
                        return@setInputtipsListener
                    }

                    // Tips with no coordinates map to null and are dropped.
                    val items = tipList.orEmpty()
                        .mapNotNull { it.toPoiItem() }

                    poiAdapter.setList(items)
                    // If the previously highlighted id is still in the new list it stays
                    // highlighted; otherwise the first tip becomes the selection, and the camera
                    // stays where it is.
                    val current = items.firstOrNull { it.poiId == poiAdapter.selectedPoiId }
                    if (current != null) {
                        poiAdapter.setSelectedPoiId(current.poiId)
                    } else if (items.isNotEmpty()) {
                        // 搜索结果默认选中第一条
                        selectPoiItem(items.first(), animateMap = false)
                    }
                }
            }
            inputtips.requestInputtipsAsyn()
        }.onFailure {
            Log.e(TAG, "requestInputTips failed: ${it.message}")
        }
    }

    /**
     * Copies the item into the selected* fields. Blank region values keep the earlier ones, so
     * region data from a previous pick can carry over.
     */
    fun selectPoiItem(item: PickLocationPoiItem, animateMap: Boolean) {
        selectedLat = item.lat
        selectedLng = item.lng
        selectedName = item.name
        selectedAddress = item.address
        applyRegionInfo(item.province, item.city, item.district, item.adCode)
        poiAdapter.setSelectedPoiId(item.poiId)
        // A row tap collapses search and animates the camera; the suppression window set by
        // moveCameraTo stops the map-center path from replacing this POI's name with a bare point.
        if (animateMap) {
            exitSearchUi(clearQuery = true)
            moveCameraTo(item.lat, item.lng, true)
        }
    }

    private fun initGeocodeSearch() {
        runCatching {
            geocodeSearch = GeocodeSearch(this).apply {
                setOnGeocodeSearchListener(PickLocationGeocodeListener(this@PickLocationActivity))
            }
        }.onFailure {
            Log.e(TAG, "GeocodeSearch init failed: ${it.message}")
        }
    }

    /**
     * Does nothing when the geocoder failed to initialize, and leaves isResolvingAddress false in
     * that case.
     */
    private fun requestReverseGeocode(lat: Double, lng: Double) {
        val geocode = geocodeSearch ?: return
        geocodeSeq++
        geocodeCallbackToken = geocodeSeq
        geocodeExpectedLat = lat
        geocodeExpectedLng = lng
        isResolvingAddress = true
        runCatching {
            // Reverse-geocodes the point within a radius of 200 in the AMap coordinate system; the
            // reply arrives asynchronously through the geocode listener.
            val query = RegeocodeQuery(
                LatLonPoint(lat, lng),
                200f,
                GeocodeSearch.AMAP
            )
            geocode.getFromLocationAsyn(query)
        }.onFailure {
            isResolvingAddress = false
            Log.e(TAG, "reverse geocode failed: ${it.message}")
            applyAddressFallback()
            refreshPoiListAfterSelection()
            if (pendingFinishAfterGeocode) {
                pendingFinishAfterGeocode = false
                deliverResultAndFinish()
            }
        }
    }

    /**
     * Used only when no address is known; for 39.9042, 116.4074 it gives "39.90420, 116.40740",
     * with the decimal separator taken from the default locale.
     */
    fun applyAddressFallback() {
        if (selectedAddress.isNotBlank()) {
            return
        }
        selectedAddress = String.format(
            Locale.getDefault(),
            "%.5f, %.5f",
            selectedLat,
            selectedLng
        )
    }

    /**
     * In search mode the tip results are kept; otherwise the list is rebuilt with only the
     * current-location row.
     */
    fun refreshPoiListAfterSelection() {
        if (isSearchMode) {
            return
        }
        publishPoiList(emptyList())
    }

    fun searchNearbyPoi(lat: Double, lng: Double) {
        runCatching {
            val query = PoiSearch.Query("", "").apply {
                pageSize = POI_PAGE_SIZE
                pageNum = 1
            }
            // Creates a new PoiSearch for each call: an empty keyword, page 1 of 20 results,
            // within 1000 m of the point. Results arrive through the POI listener.
            poiSearch = PoiSearch(this, query).apply {
                bound = PoiSearch.SearchBound(
                    LatLonPoint(lat, lng),
                    POI_RADIUS_METERS
                )
                setOnPoiSearchListener(PickLocationPoiListener(this@PickLocationActivity))
            }
            poiSearch?.searchPOIAsyn()
        }.onFailure {
            Log.e(TAG, "searchNearbyPoi failed: ${it.message}")
            refreshPoiListAfterSelection()
        }
    }

    /**
     * Called after the camera settles. It is skipped inside a suppression window and when the
     * center is within SAME_POINT_EPS of the current selection.
     */
    private fun applyMapCenterFromCamera() {
        if (isCameraIdleSuppressed()) {
            return
        }
        // 用户拖动地图后同步相机中心点
        val target = aMap?.cameraPosition?.target ?: return
        if (isSamePoint(selectedLat, selectedLng, target.latitude, target.longitude)) {
            return
        }
        // 拖动地图把目标点改成“地图中心点”
        // 同时清空搜索框以避免状态不一致
        binding.etSearch.text?.clear()
        // Clearing a non-empty query also fires the text-changed handler, which posts the
        // debounced search again; the selection then comes from the map center and starts a
        // reverse geocode.
        isSearchMode = false
        updateSelection(
            lat = target.latitude,
            lng = target.longitude,
            reverseGeocode = true,
            moveCamera = false
        )
    }

    fun isSamePoint(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Boolean {
        return abs(lat1 - lat2) < SAME_POINT_EPS && abs(lng1 - lng2) < SAME_POINT_EPS
    }

    /**
     * Extends the window only if the new end is later: at uptime 1000 with 1670 already stored, a
     * 450 ms request (end 1450) keeps 1670. Any idle callback already queued is also dropped.
     */
    private fun suppressCameraIdleFor(durationMs: Long) {
        val until = SystemClock.uptimeMillis() + durationMs
        if (until > suppressCameraIdleUntilMs) {
            suppressCameraIdleUntilMs = until
        }
        mainHandler.removeCallbacks(cameraIdleRunnable)
    }

    fun isCameraIdleSuppressed(): Boolean {
        return SystemClock.uptimeMillis() < suppressCameraIdleUntilMs
    }

    /**
     * The flag limits each drag to one lift, with no animation; the drop animates over PIN_ANIM_MS
     * and runs only after a lift.
     */
    fun liftCenterPinOnce() {
        if (pinLifted) {
            return
        }
        pinLifted = true
        binding.centerPin.animate().cancel()
        binding.centerPin.translationY = pinLiftTranslationY
    }

    fun dropCenterPin() {
        if (!pinLifted) {
            return
        }
        pinLifted = false
        binding.centerPin.animate()
            .translationY(pinRestTranslationY)
            .setDuration(PIN_ANIM_MS)
            .start()
    }

    /**
     * Always zooms to MAP_ZOOM. Suppression is set before the move, so the idle event from this
     * move falls inside the window.
     */
    private fun moveCameraTo(lat: Double, lng: Double, animate: Boolean) {
        val map = aMap ?: return
        // 任何通过代码移动相机的行为都禁止触发 cameraIdle 反向选点，避免循环回调
        suppressCameraIdleFor(
            if (animate) CAMERA_MOVE_DURATION_MS + 450L else CAMERA_SUPPRESS_AFTER_MOVE_MS
        )
        val cameraUpdate = CameraUpdateFactory.newLatLngZoom(
            LatLng(lat, lng),
            MAP_ZOOM
        )
        if (animate) {
            map.animateCamera(cameraUpdate, CAMERA_MOVE_DURATION_MS, null)
        } else {
            map.moveCamera(cameraUpdate)
        }
    }

    /**
     * Only asks for location permission through the helper; what happens next depends on the
     * result handled by the launcher.
     */
    private fun moveToCurrentLocation() {
        MediaPermissionHelper.requestPermissions(
            this,
            IntValued.LOCATION_CHAT,
            locationPermissionLauncher,
            PickLocationConfirmProvider(this, 4), null, null
        )
    }

    /**
     * Needs fine or coarse permission and otherwise returns silently; failures from the map SDK
     * are logged at verbose level, not thrown.
     */
    private fun applyMyLocationStyleWithoutCameraFollow(map: AMap? = aMap) {
        val targetMap = map ?: return
        val granted = ContextCompat.checkSelfPermission(
            this,
            android.Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(
                    this,
                    android.Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
        if (!granted) {
            return
        }
        runCatching {
            targetMap.myLocationStyle = MyLocationStyle().apply {
                myLocationType(5)
            }
            // 只显示定位蓝点，不触发相机跟随定位
            targetMap.isMyLocationEnabled = true
        }.onFailure {
            Log.v(TAG, "apply my location style failed: ${it.message}")
        }
    }

    /**
     * Shows a toast and then the helper's denied dialog; the dialog is skipped if the activity is
     * finishing.
     */
    fun onLocationPermissionDenied() {
        ToastHelper.showMessage(
            this,
            getString(R.string.im_permission_location_denied)
        )
        showLocationPermissionDialog()
    }

    private fun showLocationPermissionDialog() {
        if (isFinishing) {
            return
        }
        MediaPermissionHelper.showDeniedDialog(
            this,
            IntValued.LOCATION_CHAT,
            null, null, 0
        )
    }

    /**
     * Leaves search mode and clears the query before requesting a precise AMap fix, so the result
     * is not treated as a search result.
     */
    fun fetchCurrentLocation() {
        // 应用不跟随相机的定位蓝点样式
        applyMyLocationStyleWithoutCameraFollow()
        binding.etSearch.text?.clear()
        isSearchMode = false
        LocationHelper.requestAmapLocation(
            context = this,
            precise = true,
            callback = PickLocationResultHandler(this, 0)
        )
    }

    /**
     * Jumps to the default point without animation. The address is set to "", so the geocode
     * reply, or the coordinate fallback, fills it in. refreshNearby=false has no effect here
     * because reverseGeocode wins.
     */
    fun showDefaultMapCenter() {
        updateSelection(
            lat = DEFAULT_LAT,
            lng = DEFAULT_LNG,
            name = getString(R.string.im_pick_location_current_point),
            address = "",
            reverseGeocode = true,
            refreshNearby = false,
            moveCamera = true,
            animateCamera = false
        )
        ToastHelper.showMessage(
            this,
            getString(R.string.im_pick_location_default_use)
        )
    }

    /**
     * Null name or address keeps the previous value. Only one follow-up runs: reverse geocode
     * first; else a nearby search, when refreshNearby is set and not in search mode; else a list
     * rebuild. animateCamera matters only when moveCamera is true.
     */
    fun updateSelection(
        lat: Double,
        lng: Double,
        name: String? = null,
        address: String? = null,
        reverseGeocode: Boolean = false,
        refreshNearby: Boolean = true,
        moveCamera: Boolean = false,
        animateCamera: Boolean = true
    ) {
        selectedLat = lat
        selectedLng = lng
        if (name != null) {
            selectedName = name
        }
        if (address != null) {
            selectedAddress = address
        }
        // 选点后让第一条始终是“当前位置”，并高亮显示
        if (this::poiAdapter.isInitialized) {
            // Checked for initialization because this can run before the list is set up.
            poiAdapter.setSelectedPoiId(CURRENT_POI_ID)
        }
        if (moveCamera) {
            moveCameraTo(lat = lat, lng = lng, animate = animateCamera)
        }
        if (reverseGeocode) {
            requestReverseGeocode(lat, lng)
        } else if (refreshNearby && !isSearchMode) {
            searchNearbyPoi(lat, lng)
        } else if (this::poiAdapter.isInitialized) {
            refreshPoiListAfterSelection()
        }
    }

    /**
     * A POI with no coordinates yields null. A null or blank id is replaced by one generated from
     * latitude, longitude and title, and a negative distance becomes null.
     */
    fun PoiItem.toPoiItem(): PickLocationPoiItem? {
        val latLngPoint = latLonPoint ?: return null
        val safePoiId = this.poiId?.takeIf { it.isNotBlank() }
            ?: PoiIds.generate(latLngPoint.latitude, latLngPoint.longitude, title)
        return PickLocationPoiItem(
            safePoiId,
            title.orEmpty(),
            snippet.orEmpty(),
            latLngPoint.latitude,
            latLngPoint.longitude,
            this.distance.takeIf { it >= 0 },
            provinceName.orEmpty(),
            cityName.orEmpty(),
            adName.orEmpty(),
            adCode.orEmpty()
        )
    }

    /**
     * Tips get a generated id, with no distance, province or city. Picking one therefore usually
     * leaves region fields blank, which makes Confirm reverse-geocode first.
     */
    private fun Tip.toPoiItem(): PickLocationPoiItem? {
        val latLonPoint = point ?: return null
        return PickLocationPoiItem(
            PoiIds.generate(latLonPoint.latitude, latLonPoint.longitude, name),
            name.orEmpty(),
            address.orEmpty(),
            latLonPoint.latitude,
            latLonPoint.longitude,
            null,
            "",
            "",
            district.orEmpty().trim(),
            adcode.orEmpty()
        )
    }

    /**
     * Blank arguments never clear a field; non-blank ones are stored trimmed.
     */
    fun applyRegionInfo(province: String, city: String, district: String, adCode: String) {
        if (!province.isBlank()) selectedProvince = province.trim()
        if (!city.isBlank()) selectedCity = city.trim()
        if (!district.isBlank()) selectedDistrict = district.trim()
        if (!adCode.isBlank()) selectedAdCode = adCode.trim()
    }

    /**
     * Returns null for (0, 0); an empty name is shown as the localized current-point label.
     */
    private fun buildCurrentLocationItem(): PickLocationPoiItem? {
        if (selectedLat == 0.0 && selectedLng == 0.0) {
            return null
        }
        val safeName = selectedName.ifBlank { getString(R.string.im_pick_location_current_point) }
        return PickLocationPoiItem(
            CURRENT_POI_ID,
            safeName,
            selectedAddress,
            selectedLat,
            selectedLng,
            null,
            selectedProvince,
            selectedCity,
            selectedDistrict,
            selectedAdCode
        )
    }

    /**
     * Puts the current-location row first and drops any incoming row with the same id: [A,
     * current_location, B] becomes [current, A, B].
     */
    fun publishPoiList(nearby: List<PickLocationPoiItem>) {
        val currentItem = buildCurrentLocationItem()
        // 避免同一个 poiId 重复（例如 currentItem=current_location，而原数据也返回 current_location）
        val finalItems = buildList<PickLocationPoiItem> {
            if (currentItem != null) {
                add(currentItem)
            }
            val normalized = nearby.filter { item ->
                currentItem == null || item.poiId != currentItem.poiId
            }
            normalized.forEach { add(it) }
        }
        // The highlight is reset to the current-location row on every rebuild.
        poiAdapter.setSelectedPoiId(CURRENT_POI_ID)
        poiAdapter.setList(finalItems)
    }

    /**
     * Requires a non-(0, 0) selection. If any region field is blank and a geocoder exists, Confirm
     * is deferred, and the in-flight request is reused rather than a second one being sent.
     */
    private fun finishWithResult() {
        if (selectedLat == 0.0 && selectedLng == 0.0) {
            ToastHelper.showMessage(
                this,
                getString(R.string.im_pick_location_empty_prompt)
            )
            return
        }
        if (selectedProvince.isBlank() || selectedCity.isBlank() || selectedDistrict.isBlank() || selectedAdCode.isBlank()) {
            if (geocodeSearch != null) {
                // 关键：POI/地图选点如果缺少行政区信息，点击“确定”返回前再请求一次逆地理编码补齐
                pendingFinishAfterGeocode = true
                if (!isResolvingAddress) {
                    requestReverseGeocode(selectedLat, selectedLng)
                }
                return
            }
        }
        deliverResultAndFinish()
    }

    /**
     * Extras always include all eight keys; province, city, district and adcode may still be empty
     * when no geocoder was available.
     */
    fun deliverResultAndFinish() {
        val safeName = selectedName.ifBlank { getString(R.string.im_pick_location_current_point) }
        setResult(
            RESULT_OK,
            Intent().apply {
                putExtra("result_lat", selectedLat)
                putExtra("result_lng", selectedLng)
                putExtra("result_name", safeName)
                putExtra("result_address", selectedAddress)
                putExtra("result_province", selectedProvince)
                putExtra("result_city", selectedCity)
                putExtra("result_district", selectedDistrict)
                putExtra("result_adcode", selectedAdCode)
            }
        )
        finish()
    }

    /**
     * Removes queued runnables and the pin animation so none of them run against a destroyed
     * activity, and drops the search objects.
     */
    override fun onDestroy() {
        mainHandler.removeCallbacks(searchDebounceRunnable)
        mainHandler.removeCallbacks(cameraIdleRunnable)
        binding.centerPin.animate().cancel()
        geocodeSearch = null
        poiSearch = null
        super.onDestroy()
    }
}

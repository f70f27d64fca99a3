/*
 * Hosts a two-page ViewPager2 with the people list at position 0 and the spirit list at position
 * 1, under a shared header that holds the tabs, a search field, a layout toggle and a gradient
 * strip. Header actions are sent to whichever page is current. The search keyword and layout mode
 * go to that page's view model, and the toggle icon and search text are read back from it.
 * Location is pushed to both view models. Any cached valid coordinate is sent at once, and then
 * location permission is requested. fetchLocationAndLoadList checks the location service and the
 * map SDK, posts a 12-second timeout and calls LocationHelper.locate. The shared `locating` flag
 * lets a pending timeout report failure only while no result has arrived.
 */
package com.ixrivel.feature.mall.ui.nearby


import androidx.core.content.ContextCompat
import app.location2.LocationHelper
import mall.nearby.NearbyClickListener
import app.location2.TrackingPage
import app.location2.MediaPermissionHelper
import app.location2.ToastHelper

import databinding.ActivityMallNearbyBinding

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.location.LocationManager
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2


import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.core.map.AmapManager
import com.ixrivel.core.map.LocationResult
import com.ixrivel.core.map.resolveDisplayCityName
import com.ixrivel.feature.mall.R
import com.ixrivel.feature.mall.data.SpiritNearbyLayoutMode
import com.ixrivel.feature.mall.model.MallPeopleNearbyViewModel
import com.ixrivel.feature.mall.model.MallSpiritNearbyViewModel
import com.ixrivel.feature.mall.ui.spirit.MallSpiritNearbyFragment

import androidx.activity.result.contract.ActivityResultContracts

import mall.nearby.PeopleNearbyFragment
import mall.nearby.HiltBaseActivity
import mall.nearby.HeaderGradientListener
import mall.nearby.FilterPanelHost
import mall.nearby.NearbyPagerAdapter

import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat


import androidx.core.location.LocationManagerCompat

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import mall.nearby.LifecycleStarter
import mall.nearby.NearbyTaskRunnable
import mall.nearby.NearbyPageChangeCallback
import mall.nearby.EditTextClickListener
import mall.nearby.NearbyFocusListener
import androidx.appcompat.widget.AppCompatEditText
import mall.nearby.LocationAction

/** 找人/找精灵 tab */
@Route(path = "/mall/nearby")
class MallNearbyActivity : HiltBaseActivity<ActivityMallNearbyBinding>(ActivityMallNearbyBinding::inflate), HeaderGradientListener {

    /**
     * Both view models are activity-scoped through viewModels(). The activity writes location,
     * keyword and layout-mode changes into them directly.
     */
    val peopleViewModel: MallPeopleNearbyViewModel by viewModels()
    val spiritViewModel: MallSpiritNearbyViewModel by viewModels()

    /**
     * True only between fetchLocationAndLoadList posting the timeout and either
     * finishLocationFetch or onLocationFetchTimedOut clearing it. It blocks a second concurrent
     * fetch and turns a timeout that fires after the result into a no-op.
     */
    private var locating = false
    /**
     * Raised only while syncSearchFieldFromCurrentTab rewrites the search text. While it is set,
     * onSearchFocusChanged does not push the field's text into a view model.
     */
    var suppressSearchSync = false

    /**
     * Registered as a property initializer, so the launcher exists before the activity is started,
     * as the Activity Result API requires. The permission map is handed to MediaPermissionHelper
     * together with two LocationAction variants, 1 and 2.
     */
    private val locationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        MediaPermissionHelper.handlePermissionResult(
            TrackingPage.LOCATION_MALL,
            result,
            LocationAction(this, 1),
            LocationAction(this, 2),
        )
    }

    /**
     * In compact mode the height follows the filter bar's position. Otherwise it uses the fixed
     * expanded dimension.
     */
    override fun updateHeaderGradient(showCompact: Boolean, filterBottomInWindow: Int) {
        val height = if (showCompact) {
            resolveCompactGradientHeight(filterBottomInWindow)
        } else {
            resources.getDimensionPixelSize(R.dimen.mall_nearby_gradient_height_expanded)
        }
        binding.viewHeaderGradient.updateLayoutParams<ViewGroup.LayoutParams> {
            this.height = height
        }
    }

    /**
     * Converts the filter bar's bottom edge from window coordinates to root-relative coordinates,
     * then adds the compact dimension. Example: filter bottom 400, root top 60 and compact 24 give
     * 400 − 60 + 24 = 364. An input of 0 or less falls back to the default dimension, and a
     * negative sum is clamped to 0.
     */
    private fun resolveCompactGradientHeight(filterBottomInWindow: Int): Int {
        val compactHeight = resources.getDimensionPixelSize(R.dimen.mall_nearby_gradient_height_compact)
        if (filterBottomInWindow <= 0) {
            return resources.getDimensionPixelSize(R.dimen.mall_nearby_gradient_height_compact_default)
        }
        val rootLocation = IntArray(2)
        binding.root.getLocationInWindow(rootLocation)
        val height = filterBottomInWindow - rootLocation[1] + compactHeight
        return if (height > 0) height else 0
    }

    override fun initTitleBar() {
        binding.layoutNearbyHeader.ivNearbyBack.setOnClickListener(NearbyClickListener(this, 0))
    }

    /**
     * The layout extends under the system bars. The header's immersiveHost is the view given to
     * setStatusBarStyle below.
     */
    override fun isFitsSystemWindows(): Boolean = false

    override fun setupImmersionBar() {
        MediaPermissionHelper.setStatusBarStyle(
            this,
            false,
            binding.layoutNearbyHeader.immersiveHost,
            null,
            false,
            PAGE_BG_COLOR,
            false,
            0
        )
    }

    /**
     * The tab, search and toggle listeners are wired before the adapter and page callback are
     * attached, and the initial tab is applied last.
     */
    override fun initView() {
        spiritViewModel.setAdsEnabled(true)
        // Light status-bar icons are turned off to suit the dark header background.
        WindowInsetsControllerCompat(window, binding.root).isAppearanceLightStatusBars = false
        binding.layoutNearbyHeader.immersiveHost.setBackgroundColor(0xFF141412.toInt())

        setupTabs()
        setupSearchBar()
        setupLayoutToggle()
        binding.viewPagerNearby.adapter = NearbyPagerAdapter(this)
        // A limit of 1 keeps one page on each side alive, so with only two pages both fragments
        // stay attached.
        binding.viewPagerNearby.offscreenPageLimit = 1
        binding.viewPagerNearby.registerOnPageChangeCallback(pageChangeCallback)
        setupViewPagerTransparentBackground()

        // Out-of-range extras are clamped: 5 becomes 1 and −1 becomes 0. A missing extra opens the
        // people tab.
        val initialTab = intent.getIntExtra("nearby_tab", 0).coerceIn(0, 1)
        binding.viewPagerNearby.setCurrentItem(initialTab, false)
        // The tab UI, search text and toggle icon are applied explicitly for the initial page.
        applyTabUi(initialTab)
        syncSearchFieldFromCurrentTab()
        refreshLayoutToggleForCurrentTab()
        // Runs last, so both view models already exist when the location is pushed into them.
        ensureLocationAndLoadList()
    }

    override fun initData() {}

    override fun initObserver() {
        // Observation is handed to LifecycleStarter, launched in the activity's lifecycleScope.
        lifecycleScope.launch { LifecycleStarter(this@MallNearbyActivity).run() }
    }

    override fun onDestroy() {
        // Drops a pending timeout so onLocationFetchTimedOut cannot run after destruction.
        binding.root.removeCallbacks(locationFetchTimeout)
        binding.viewPagerNearby.unregisterOnPageChangeCallback(pageChangeCallback)
        super.onDestroy()
    }

    /**
     * Reapplied on every resume: edge-to-edge drawing, a navigation bar colored like the page
     * background, contrast enforcement off on API 29+, and light navigation icons off.
     */
    override fun onResume() {
        super.onResume()
        val color = PAGE_BG_COLOR
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.navigationBarColor = color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.isNavigationBarContrastEnforced = false
        }
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightNavigationBars = false
    }

    /**
     * Looks up "f0" or "f1", the tag FragmentStateAdapter uses when item IDs equal positions.
     * Returns null if that fragment is not attached or is not a FilterPanelHost.
     */
    private fun currentNearbyListPanel(): FilterPanelHost? {
        val tag = "f${binding.viewPagerNearby.currentItem}"
        return supportFragmentManager.findFragmentByTag(tag) as? FilterPanelHost
    }

    /**
     * Posted on the root view with LOCATION_FETCH_TIMEOUT_MS delay, and removed before each re-arm
     * and in onDestroy.
     */
    val locationFetchTimeout = NearbyTaskRunnable(this, 0)

    /**
     * Acts only while a fetch is still pending. It clears the flag, sends the fallback message to
     * both view models and shows it as a toast.
     */
    private fun onLocationFetchTimedOut() {
        if (!locating) return
        locating = false
        val msg = getString(R.string.mall_nearby_location_fallback)
        onLocationUnavailable(msg)
        ToastHelper.showMessage(this, msg)
    }

    /**
     * Each tab has both a text view and an image view, each with its own NearbyClickListener
     * variant.
     */
    private fun setupTabs() {
        binding.layoutNearbyHeader.tvTabPeople.setOnClickListener(NearbyClickListener(this, 1))
        binding.layoutNearbyHeader.tvTabSpirit.setOnClickListener(NearbyClickListener(this, 4))
        binding.layoutNearbyHeader.ivTabPeople.setOnClickListener(NearbyClickListener(this, 3))
        binding.layoutNearbyHeader.ivTabSpirit.setOnClickListener(NearbyClickListener(this, 2))
    }

    private val pageChangeCallback = NearbyPageChangeCallback(this)

    /**
     * The selected tab gets the title color and medium weight, and the other tab gets the accent
     * color and the default typeface. Both indicators are hidden and the toggle is shown for
     * either tab. The toggle icon is refreshed because each tab keeps its own layout mode.
     */
    fun applyTabUi(selectedPosition: Int) {
        val peopleSelected = selectedPosition == 0
        val layoutTextSize = resources.getDimension(R.dimen.mall_nearby_layout_text_size)
        val normalColor = ContextCompat.getColor(this, R.color.mall_nearby_title)
        val accentColor = ContextCompat.getColor(this, R.color.mall_nearby_accent)
        binding.layoutNearbyHeader.tvTabPeople.setTextColor(if (peopleSelected) normalColor else accentColor)
        binding.layoutNearbyHeader.tvTabPeople.setTextSize(TypedValue.COMPLEX_UNIT_PX, layoutTextSize)
        binding.layoutNearbyHeader.tvTabPeople.typeface =
            if (peopleSelected) {
                Typeface.create("sans-serif-medium", Typeface.NORMAL)
            } else {
                Typeface.DEFAULT
            }
        binding.layoutNearbyHeader.viewTabPeopleIndicator.isVisible = false
        binding.layoutNearbyHeader.tvTabSpirit.setTextColor(if (peopleSelected) accentColor else normalColor)
        binding.layoutNearbyHeader.tvTabSpirit.setTextSize(TypedValue.COMPLEX_UNIT_PX, layoutTextSize)
        binding.layoutNearbyHeader.tvTabSpirit.typeface =
            if (peopleSelected) {
                Typeface.DEFAULT
            } else {
                Typeface.create("sans-serif-medium", Typeface.NORMAL)
            }
        binding.layoutNearbyHeader.viewTabSpiritIndicator.isVisible = false
        binding.layoutNearbyHeader.ivLayoutToggle.isVisible = true
        refreshLayoutToggleForCurrentTab()
    }

    /**
     * The search icon and the clear button both get an EditTextClickListener, with the arguments
     * in opposite order. The IME search action submits, and each text change updates the clear
     * button.
     */
    private fun setupSearchBar() {
        val searchEdit = binding.layoutNearbyHeader.etNearbySearch
        val clearButton = binding.layoutNearbyHeader.ivNearbySearchClear
        binding.layoutNearbyHeader.ivNearbySearchIcon.setOnClickListener(EditTextClickListener(this, searchEdit as AppCompatEditText))

        clearButton.setOnClickListener(EditTextClickListener(searchEdit as AppCompatEditText, this))
        searchEdit.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                submitSearchKeyword()
                true
            } else {
                false
            }
        }
        searchEdit.doAfterTextChanged { updateSearchClearVisibility(searchEdit, clearButton) }
        searchEdit.onFocusChangeListener = NearbyFocusListener(this, searchEdit as AppCompatEditText, 0)
        // Sets the clear button's visibility for the text the field starts with.
        updateSearchClearVisibility(searchEdit, clearButton)
    }

    /**
     * Runs the search with the current text, then drops focus from the field.
     */
    private fun submitSearchKeyword() {
        val searchEdit = binding.layoutNearbyHeader.etNearbySearch
        applySearchKeyword(searchEdit.text?.toString())
        searchEdit.clearFocus()
    }

    private fun setupLayoutToggle() {
        binding.layoutNearbyHeader.ivLayoutToggle.setOnClickListener(NearbyClickListener(this, 5))
    }

    /**
     * Posted so the work runs after the current message, once the pager's internal views have been
     * created.
     */
    private fun setupViewPagerTransparentBackground() {
        binding.viewPagerNearby.post(NearbyTaskRunnable(this, 1))
    }

    /**
     * ViewPager2's child 0 is its internal RecyclerView. Only fragments already in the
     * FragmentManager are affected, and a fragment without a view is skipped.
     */
    fun applyTransparentPageBackgrounds() {
        binding.viewPagerNearby.setBackgroundColor(Color.TRANSPARENT)
        (binding.viewPagerNearby.getChildAt(0) as? RecyclerView)
            ?.setBackgroundColor(Color.TRANSPARENT)
        supportFragmentManager.fragments.forEach { fragment ->
            if (fragment is PeopleNearbyFragment || fragment is MallSpiritNearbyFragment) {
                fragment.view?.setBackgroundColor(Color.TRANSPARENT)
            }
        }
    }

    /**
     * Position 0 reads the people mode; any other position reads the spirit mode.
     */
    private fun refreshLayoutToggleForCurrentTab() {
        when (binding.viewPagerNearby.currentItem) {
            0 -> applyLayoutToggleIcon(peopleViewModel.ui.value.layoutMode)
            else -> applyLayoutToggleIcon(spiritViewModel.ui.value.layoutMode)
        }
    }

    /**
     * The icon shows the mode the user would switch to: LIST shows the grid icon and GRID shows
     * the list icon.
     */
    fun applyLayoutToggleIcon(mode: SpiritNearbyLayoutMode) {
        val toggle = binding.layoutNearbyHeader.ivLayoutToggle
        when (mode) {
            SpiritNearbyLayoutMode.LIST -> {
                toggle.setImageResource(R.drawable.mall_people_layout_switch_grid)
                toggle.contentDescription = getString(R.string.mall_spirit_layout_switch_to_grid_desc)
            }
            SpiritNearbyLayoutMode.GRID -> {
                toggle.setImageResource(R.drawable.mall_people_layout_switch_list)
                toggle.contentDescription = getString(R.string.mall_spirit_layout_switch_to_list_desc)
            }
        }
    }

    /**
     * The clear button is visible only when the field has at least one character.
     */
    private fun updateSearchClearVisibility(searchEdit: EditText, clearButton: View) {
        clearButton.isVisible = !searchEdit.text.isNullOrEmpty()
    }

    /**
     * Reads the current tab's stored keyword, using "" when it is null, and places the cursor at
     * its end. The suppress flag is held only during the rewrite.
     */
    fun syncSearchFieldFromCurrentTab() {
        val searchEdit = binding.layoutNearbyHeader.etNearbySearch
        val keyword = when (binding.viewPagerNearby.currentItem) {
            1 -> spiritViewModel.ui.value.filters.keyword
            else -> peopleViewModel.ui.value.filters.keyword
        }.orEmpty()
        suppressSearchSync = true
        searchEdit.setText(keyword)
        searchEdit.setSelection(keyword.length)
        suppressSearchSync = false
        updateSearchClearVisibility(searchEdit, binding.layoutNearbyHeader.ivNearbySearchClear)
    }

    /**
     * Stores the keyword without running a search. Position 1 goes to spirit and anything else to
     * people.
     */
    private fun updateSearchKeyword(keyword: String?) {
        when (binding.viewPagerNearby.currentItem) {
            1 -> spiritViewModel.updateKeyword(keyword)
            else -> peopleViewModel.updateKeyword(keyword)
        }
    }

    /**
     * Scrolls the current panel's list to the top before the view model applies the keyword and
     * searches. A missing panel skips the scroll.
     */
    fun applySearchKeyword(keyword: String?) {
        currentNearbyListPanel()?.scrollContentListToTop()
        when (binding.viewPagerNearby.currentItem) {
            1 -> spiritViewModel.applyKeywordAndSearch(keyword)
            else -> peopleViewModel.applyKeywordAndSearch(keyword)
        }
    }

    /**
     * The cursor moves to the end of the text, or to 0 when the text is null. The keyboard is
     * requested with SHOW_IMPLICIT.
     */
    private fun focusSearchAndShowKeyboard(searchEdit: EditText) {
        searchEdit.requestFocus()
        searchEdit.setSelection(searchEdit.text?.length ?: 0)
        getSystemService(android.view.inputmethod.InputMethodManager::class.java)?.showSoftInput(
            searchEdit,
            InputMethodManager.SHOW_IMPLICIT
        )
    }

    /**
     * Dismisses the inline panel of every FilterPanelHost fragment, not only the current page.
     */
    fun dismissInlineFilterPanels() {
        supportFragmentManager.fragments.forEach { fragment ->
            if (fragment is FilterPanelHost) {
                fragment.dismissInlineFilterPanel()
            }
        }
    }

    /**
     * The cached location goes out first so the lists can load before permission handling and a
     * fresh fix complete.
     */
    private fun ensureLocationAndLoadList() {
        tryDispatchCachedLocation()
        MediaPermissionHelper.requestPermissions(
            this,
            TrackingPage.LOCATION_MALL,
            locationPermissionLauncher,
            LocationAction(this, 0), null, null
        )
    }

    /**
     * Returns silently when there is no cache or the coordinate is invalid. Unlike
     * applyLocationResult, it shows no fallback message.
     */
    private fun tryDispatchCachedLocation() {
        val cached = LocationHelper.getCurrentLocation(this) ?: return
        if (!LocationHelper.isValidCoordinate(cached.latitude, cached.longitude)) return
        applyLocationResult(cached)
    }

    /**
     * A null result or invalid coordinate sends the fallback message to both view models and shows
     * it as a toast. Otherwise both are loaded, and the spirit side gets a city name later if none
     * could be resolved now.
     */
    private fun applyLocationResult(data: LocationResult?) {
        if (data == null || !LocationHelper.isValidCoordinate(data.latitude, data.longitude)) {
            val msg = getString(R.string.mall_nearby_location_fallback)
            onLocationUnavailable(msg)
            ToastHelper.showMessage(this, msg)
            return
        }
        val lng = data.longitude
        val lat = data.latitude
        val district = data.resolveDisplayCityName(this)
        dispatchLocation(lng, lat, district)
        if (district == null) {
            resolveCityInBackground(lng, lat)
        }
    }

    /**
     * A fetch already in progress makes this a no-op.
     */
    fun fetchLocationAndLoadList() {
        if (locating) return

        // On API 28+ it uses LocationManagerCompat.isLocationEnabled. Earlier versions need the
        // network or gps provider enabled. A missing LocationManager counts as disabled.
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        var providerEnabled = false
        if (locationManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                providerEnabled = LocationManagerCompat.isLocationEnabled(locationManager)
            } else if (locationManager.isProviderEnabled("network") || locationManager.isProviderEnabled("gps")) {
                providerEnabled = true
            }
        }
        if (!providerEnabled) {
            val msg = getString(R.string.mall_nearby_location_service_unavailable)
            onLocationUnavailable(msg)
            ToastHelper.showMessage(this, msg)
            return
        }

        if (!ensureAmapReady()) {
            val msg = getString(R.string.mall_nearby_location_fallback)
            onLocationUnavailable(msg)
            ToastHelper.showMessage(this, msg)
            return
        }

        // Any old timeout is removed before posting, so only one is ever pending. A result that
        // arrives after the timeout still passes through finishLocationFetch and is applied.
        locating = true
        binding.root.removeCallbacks(locationFetchTimeout)
        binding.root.postDelayed(locationFetchTimeout, LOCATION_FETCH_TIMEOUT_MS)
        LocationHelper.locate(this) { data ->
            finishLocationFetch(data)
        }
    }

    fun finishLocationFetch(data: LocationResult?) {
        locating = false
        applyLocationResult(data)
    }

    /**
     * Initializes the map SDK lazily. The return value reflects isInitialized after the attempt,
     * so a failed init returns false.
     */
    private fun ensureAmapReady(): Boolean {
        if (!AmapManager.isInitialized()) {
            AmapManager.init(this)
        }
        return AmapManager.isInitialized()
    }

    /**
     * The people view model receives only coordinates; the spirit view model also receives the
     * city, which may be null.
     */
    private fun dispatchLocation(lng: Double, lat: Double, city: String?) {
        peopleViewModel.applyLocationAndLoad(lng, lat)
        spiritViewModel.applyLocationAndLoad(lng = lng, lat = lat, city = city)
    }

    fun onLocationUnavailable(message: String) {
        peopleViewModel.onLocationUnavailable(message)
        spiritViewModel.onLocationUnavailable(message)
    }

    /**
     * Note the argument order: latitude first. When a city comes back, only the spirit view model
     * is reloaded with it. A null city leaves the earlier load unchanged.
     */
    private fun resolveCityInBackground(lng: Double, lat: Double) {
        LocationHelper.reverseGeocodeCoords(this, lat, lng) { city ->
            if (city != null) {
                spiritViewModel.applyLocationAndLoad(lng, lat, city.resolveDisplayCityName(this))
            }
        }
    }

    /**
     * Static entry points that take the activity explicitly, so companion members can reach its
     * private methods.
     */
    companion object {
        @JvmStatic fun onSearchFieldClick(searchEdit: AppCompatEditText, a: MallNearbyActivity, v: View) = a.focusSearchAndShowKeyboard(searchEdit)
        @JvmStatic fun onSearchClearClick(searchEdit: AppCompatEditText, a: MallNearbyActivity, v: View) {
            searchEdit.text?.clear()
            a.focusSearchAndShowKeyboard(searchEdit)
        }
        @JvmStatic fun onSearchFocusChanged(a: MallNearbyActivity, searchEdit: AppCompatEditText, v: View, hasFocus: Boolean) {
            // The keyword is stored only when focus is lost and no programmatic sync is running.
            if (!hasFocus && !a.suppressSearchSync) {
                a.updateSearchKeyword(searchEdit.text?.toString())
            }
        }
        @JvmStatic fun onBackClick(a: MallNearbyActivity, v: View) = a.onBackPressedDispatcher.onBackPressed()
        @JvmStatic fun onPeopleTabClick(a: MallNearbyActivity, v: View) = a.binding.viewPagerNearby.setCurrentItem(0, true)
        @JvmStatic fun onSpiritHeaderTabClick(a: MallNearbyActivity, v: View) = a.binding.viewPagerNearby.setCurrentItem(1, true)
        @JvmStatic fun onPeopleHeaderTabClick(a: MallNearbyActivity, v: View) = a.binding.viewPagerNearby.setCurrentItem(0, true)
        @JvmStatic fun onSpiritTabClick(a: MallNearbyActivity, v: View) = a.binding.viewPagerNearby.setCurrentItem(1, true)
        /**
         * Positions other than 0 and 1 are ignored.
         */
        @JvmStatic fun onLayoutToggleClick(a: MallNearbyActivity, v: View) {
            when (a.binding.viewPagerNearby.currentItem) {
                0 -> a.peopleViewModel.toggleLayoutMode()
                1 -> a.spiritViewModel.toggleLayoutMode()
            }
        }
        @JvmStatic fun runLocationFetchTimeout(a: MallNearbyActivity) = a.onLocationFetchTimedOut()
        @JvmStatic fun onPageBackgroundReady(a: MallNearbyActivity) = a.applyTransparentPageBackgrounds()
        /**
         * 12,000 ms, which is 12 seconds.
         */
        const val LOCATION_FETCH_TIMEOUT_MS = 12_000L
        /**
         * The same color as the 0xFF141412 value set on immersiveHost in initView.
         */
        val PAGE_BG_COLOR = Color.parseColor("#141412")
    }
}

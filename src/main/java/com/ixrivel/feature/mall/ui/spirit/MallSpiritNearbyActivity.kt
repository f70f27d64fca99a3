/*
 * Shows a nearby list whose content depends on the user's position. On open it applies any valid
 * cached location at once, then asks for location permission and takes a live fix with a 12-second
 * timeout. Coordinates and a display city name go to the view model, which loads the list. The
 * `locating` flag is shared by the fetch, its callback and the timeout runnable, so only one fetch
 * runs at a time and a timeout that fires after a result does nothing. Search and header clicks go
 * through listener objects, and the companion holds static handlers that take the activity as an
 * argument.
 */
package com.ixrivel.feature.mall.ui.spirit

import android.content.Context
import androidx.appcompat.widget.AppCompatEditText
import app.mall.spirit.NearbyInputClickListener
import app.mall.spirit.NearbyClickListener
import android.graphics.Color
import android.location.LocationManager
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.graphics.toColorInt
import androidx.core.location.LocationManagerCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updateLayoutParams
import app.mall.spirit.BaseNearbyActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.core.map.AmapManager
import com.ixrivel.core.map.LocationResult
import com.ixrivel.core.map.resolveDisplayCityName
import com.ixrivel.feature.mall.R
import com.ixrivel.feature.mall.model.MallSpiritNearbyViewModel
import app.location2.LocationHelper
import app.location2.MediaPermissionHelper
import app.location2.ToastHelper
import app.location2.TrackingPage
import mall.nearby.HeaderGradientListener
import mall.nearby.NearbyFocusListener

@Route(path = "/mall/spirit_nearby")
class MallSpiritNearbyActivity : BaseNearbyActivity(), HeaderGradientListener {

    /**
     * Receives locations, keywords and failure messages; the companion's static handlers reach it
     * through the activity argument.
     */
    val viewModel: MallSpiritNearbyViewModel by viewModels()

    /**
     * The first callback starts a live fetch. The second only reports the need-location message to
     * the view model, with no toast, unlike the path where location services are off.
     */
    private val locationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            MediaPermissionHelper.handlePermissionResult(
                TrackingPage.LOCATION_MALL,
                permissions,
                { fetchLocationAndLoadList() },
                {
                    val msg = getString(R.string.feature_mall_spirit_nearby_need_location)
                    viewModel.onLocationUnavailable(msg)
                }
            )
        }

    /**
     * True from the moment the timeout is posted until finishLocationFetch or the timeout runs. It
     * stops a second fetch from starting and makes a late timeout a no-op.
     */
    private var locating = false

    // Gives up on a pending location request that did not answer in time.
    val locationFetchTimeout = Runnable { reloadMarkers(this) }

    override fun initTitleBar() {
        binding.layoutSpiritNearbyHeader.leftIcon.setOnClickListener(NearbyClickListener(this, 0))
    }

    override fun initView() {
        val rootView = binding.rootView
        // False gives light status-bar icons over the dark page background.
        WindowInsetsControllerCompat(window, rootView).isAppearanceLightStatusBars = false
        binding.layoutSpiritNearbyHeader.editField.setBackgroundColor(Color.TRANSPARENT)
        setupSearchBar()
        // Location loading starts only after the search bar is wired, so the keyword handlers are
        // ready when results arrive.
        ensureLocationAndLoadList()
    }

    override fun initData() = Unit

    override fun initObserver() = Unit

    /**
     * Content draws behind the system bars; onResume pairs this with
     * setDecorFitsSystemWindows(false).
     */
    override fun isFitsSystemWindows(): Boolean = false

    override fun setupImmersionBar() {
        MediaPermissionHelper.setStatusBarStyle(
            this,
            false,
            null,
            // The header is a title bar (padded below the status bar), not a status-bar spacer
            // (which ImmersionBar shrinks to the status bar's height, cutting the header's words).
            binding.layoutSpiritNearbyHeader.editField,
            false,
            PAGE_BG_COLOR,
            false,
            0
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume. It keeps edge-to-edge drawing, a navigation bar in the page
        // colour, and light navigation icons for the dark background.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.navigationBarColor = PAGE_BG_COLOR
        // isNavigationBarContrastEnforced exists only from API 29, hence the guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.isNavigationBarContrastEnforced = false
        }
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightNavigationBars = false
    }

    /**
     * In compact mode the gradient follows the filter bar's bottom edge. Otherwise it uses a fixed
     * expanded height.
     */
    override fun updateHeaderGradient(
        showCompact: Boolean,
        filterBottomInWindow: Int
    ) {
        val gradientHeight = if (showCompact) {
            resolveCompactGradientHeight(filterBottomInWindow)
        } else {
            resources.getDimensionPixelSize(R.dimen.header_gradient_expanded_height)
        }
        binding.dividerView.updateLayoutParams { height = gradientHeight }
    }

    /**
     * Converts the filter bar's window bottom into a height measured from the root view's top,
     * plus a margin. Example: bottom 400 px, root top 100 px, margin 24 px gives 324 px. A
     * negative result is clamped to 0.
     */
    private fun resolveCompactGradientHeight(filterBottomInWindow: Int): Int {
        val exitTransitionMargin = resources.getDimensionPixelSize(
            R.dimen.header_gradient_exit_transition_margin_compact
        )
        // A bottom of zero or less falls back to the collapsed height instead of measuring.
        if (filterBottomInWindow <= 0) {
            return resources.getDimensionPixelSize(R.dimen.header_gradient_collapsed_visible_height)
        }
        val rootWindowTop = IntArray(2)
        // getLocationInWindow fills [x, y]; only y is used.
        binding.rootView.getLocationInWindow(rootWindowTop)
        return (filterBottomInWindow - rootWindowTop[1] + exitTransitionMargin)
            .coerceAtLeast(0)
    }

    override fun onDestroy() {
        // Drops a pending timeout so the runnable cannot run against a destroyed activity.
        binding.rootView.removeCallbacks(locationFetchTimeout)
        super.onDestroy()
    }
    private fun setupSearchBar() {
        val header = binding.layoutSpiritNearbyHeader
        val searchView = header.etSpiritNearbySearch
        val clearView = header.ivSpiritNearbySearchClear

        header.container.setOnClickListener(NearbyInputClickListener(this, searchView))
        clearView.setOnClickListener(NearbyInputClickListener(searchView, this))
        header.title.setOnClickListener(NearbyClickListener(this, 1))
        // Returning true consumes the IME search action. Other actions fall through to default
        // handling.
        searchView.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                submitSearchKeyword()
                true
            } else {
                false
            }
        }
        searchView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                // Runs after every edit, so the clear icon tracks the text, including clears made
                // in code.
                updateSearchClearVisibility(searchView, clearView)
            }
        })
        searchView.setOnFocusChangeListener(NearbyFocusListener(this, searchView, 1))
        // Sets the starting state, because the watcher only fires on later changes.
        updateSearchClearVisibility(searchView, clearView)
    }

    private fun updateSearchClearVisibility(search: EditText, clear: View) {
        // Null or empty text hides the clear icon with GONE, so it takes no space.
        clear.visibility = if (search.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    private fun focusSearchAndShowKeyboard(search: EditText) {
        search.requestFocus()
        // Puts the caret at the end; null text gives position 0.
        search.setSelection(search.text?.length ?: 0)
        // With no input method service the field keeps focus, but no keyboard is shown.
        val imm = getSystemService(InputMethodManager::class.java) ?: return
        imm.showSoftInput(search, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun submitSearchKeyword() {
        // Sends the raw, possibly null text; the view model both stores it and runs the search.
        viewModel.applyKeywordAndSearch(binding.layoutSpiritNearbyHeader.etSpiritNearbySearch.text?.toString())
        binding.layoutSpiritNearbyHeader.etSpiritNearbySearch.clearFocus()
    }

    private fun ensureLocationAndLoadList() {
        // A valid cached position loads the list at once. The permission request may then start a
        // live fetch, so the list can load twice.
        tryDispatchCachedLocation()
        MediaPermissionHelper.requestPermissions(
            this,
            TrackingPage.LOCATION_MALL,
            locationPermissionLauncher,
            { fetchLocationAndLoadList() }, null, null
        )
    }

    private fun tryDispatchCachedLocation() {
        // A missing or invalid cache is skipped silently; only live results report failure.
        val cached = LocationHelper.getCurrentLocation(this) ?: return
        if (!LocationHelper.isValidCoordinate(cached.latitude, cached.longitude)) return
        applyLocationResult(cached)
    }

    /**
     * Called from both permission paths. It stops early if a fetch is running, and fails with a
     * message when location services are off or the map SDK cannot start. Otherwise it posts the
     * timeout and requests a fix.
     */
    fun fetchLocationAndLoadList() {
        if (locating) return
        val lm = getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        // A missing LocationManager counts as location being off.
        val providerOn = lm != null && LocationManagerCompat.isLocationEnabled(lm)
        if (!providerOn) {
            val msg = getString(R.string.feature_mall_spirit_nearby_need_location)
            viewModel.onLocationUnavailable(msg)
            ToastHelper.showMessage(this, msg)
            return
        }
        if (!ensureAmapReady()) {
            val msg = getString(R.string.feature_mall_spirit_nearby_location_failed)
            viewModel.onLocationUnavailable(msg)
            ToastHelper.showMessage(this, msg)
            return
        }
        locating = true
        // Removing before posting keeps at most one timeout pending.
        binding.rootView.removeCallbacks(locationFetchTimeout)
        binding.rootView.postDelayed(locationFetchTimeout, LOCATION_FETCH_TIMEOUT_MS)
        LocationHelper.locate(this) { result ->
            finishLocationFetch(result)
        }
    }

    /**
     * Clears the flag before applying, so a later timeout sees false and returns. A result that
     * arrives after the timeout is still applied.
     */
    fun finishLocationFetch(result: LocationResult?) {
        locating = false
        applyLocationResult(result)
    }

    private fun applyLocationResult(result: LocationResult?) {
        // A null result or invalid coordinates shows the failure message and a toast, and no load
        // happens.
        if (result == null || !LocationHelper.isValidCoordinate(result.latitude, result.longitude)) {
            val msg = getString(R.string.feature_mall_spirit_nearby_location_failed)
            viewModel.onLocationUnavailable(msg)
            ToastHelper.showMessage(this, msg)
            return
        }
        val longitude = result.longitude
        val latitude = result.latitude
        val displayCityName = result.resolveDisplayCityName(this)
        viewModel.applyLocationAndLoad(
            lng = longitude,
            lat = latitude,
            city = displayCityName
        )
        // Without a city name the list loads with a null city. A reverse geocode then reloads with
        // the same coordinates if it returns a result. A null reply keeps the first load.
        if (displayCityName == null) {
            LocationHelper.reverseGeocodeCoords(this, latitude, longitude) { updated ->
                if (updated != null) {
                    viewModel.applyLocationAndLoad(
                        lng = longitude,
                        lat = latitude,
                        city = updated.resolveDisplayCityName(this)
                    )
                }
            }
        }
    }

    private fun ensureAmapReady(): Boolean {
        if (!AmapManager.isInitialized) {
            AmapManager.init(this)
        }
        // Read again after init, so a failed init returns false.
        return AmapManager.isInitialized
    }

    companion object {
        @JvmStatic fun onSearchFocusChanged(a: MallSpiritNearbyActivity, searchView: AppCompatEditText, v: View, hasFocus: Boolean) {
            // Losing focus only stores the keyword; a search runs only through
            // submitSearchKeyword.
            if (!hasFocus) {
                a.viewModel.updateKeyword(searchView.text?.toString())
            }
        }
        /**
         * Goes through the dispatcher, so any registered back callbacks run first.
         */
        @JvmStatic fun onBackClicked(a: MallSpiritNearbyActivity, v: View) = a.onBackPressedDispatcher.onBackPressed()
        @JvmStatic fun onSearchClicked(a: MallSpiritNearbyActivity, v: View) = a.submitSearchKeyword()
        @JvmStatic fun onSearchInputClicked(searchView: AppCompatEditText, a: MallSpiritNearbyActivity, v: View) = a.focusSearchAndShowKeyboard(searchView)
        @JvmStatic fun onClearSearchClicked(searchView: AppCompatEditText, a: MallSpiritNearbyActivity, v: View) {
            // After clearing, the text watcher hides the clear icon, and the field is refocused
            // for new input.
            searchView.text?.clear()
            a.focusSearchAndShowKeyboard(searchView)
        }
        /**
         * Timeout handler. If the fetch has already finished it does nothing; otherwise it ends
         * the fetch and reports failure with a toast.
         */
        @JvmStatic
        fun reloadMarkers(activity: MallSpiritNearbyActivity) {
            if (!activity.locating) return
            activity.locating = false
            val msg = activity.getString(R.string.feature_mall_spirit_nearby_location_failed)
            activity.viewModel.onLocationUnavailable(msg)
            ToastHelper.showMessage(activity, msg)
        }

        private const val LOCATION_FETCH_TIMEOUT_MS = 12_000L
        /**
         * Parsed once; used for the navigation bar and the immersion-bar background.
         */
        private val PAGE_BG_COLOR = "#141412".toColorInt()
    }
}

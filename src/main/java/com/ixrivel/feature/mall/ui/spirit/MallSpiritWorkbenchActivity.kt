/*
 * Runs a merchant workbench screen that fills in the profile, current location, sales stats,
 * order-count tiles, shortcut tiles and an order-accepting switch, and opens other screens by
 * route path. The screen reads its state from the ui value of MallSpiritWorkbenchViewModel. The
 * render methods are public, so code that handles state changes can write into the views. Location
 * goes through a guarded flow: a permission check or request, then fetchCurrentLocationAndApply
 * sets locating, posts a 20-second timeout and calls LocationHelper, and finishLocationFetch
 * clears the flag whether a result, a null result or the timeout comes first. The companion holds
 * static entry points that take the activity or a view, named for clicks, refresh, insets,
 * permission results and the timeout.
 */
package com.ixrivel.feature.mall.ui.spirit

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.core.map.AmapManager
import com.ixrivel.core.map.LocationResult
import com.ixrivel.core.model.AuthResult
import com.ixrivel.feature.mall.R
import com.ixrivel.feature.mall.data.SpiritOrderStatusCount
import com.ixrivel.feature.mall.data.SpiritUserCenterInfo
import com.ixrivel.feature.mall.data.SpiritWorkbenchOverviewPeriod
import com.ixrivel.feature.mall.data.SpiritWorkbenchStats
import com.ixrivel.feature.mall.data.formatAmountWithGrouping
import com.ixrivel.feature.mall.data.locationDisplayLine
import com.ixrivel.feature.mall.data.sanitizeAddressDisplayLine
import com.ixrivel.feature.mall.model.MallSpiritWorkbenchViewModel
import app.location2.AppHelper
import common.JsonHelper
import app.location2.LocationHelper
import app.location2.ToastHelper
import app.location2.TrackingPage
import app.location2.MediaPermissionHelper.handlePermissionResult
import app.location2.loadCenterCropImageDefaults
import common.requestPermissionsWithDenied
import app.binding2.IconTextBinding
import app.binding2.MallSpiritWorkbenchBinding
import app.binding2.TextPairBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.util3.Router
import app.mall.spirit.MallSpiritWorkbenchActivityBase
import app.mall.spirit.TextInputSheet
import kotlin.math.max
import app.mall.spirit.WorkbenchRunnable
import app.mall.spirit.WorkbenchClickListener
import app.mall.spirit.WorkbenchListener

/**
 * Registered under this ARouter path, so other screens open it by path and not by class.
 */
@Route(path = "/mall/spirit_workbench")
class MallSpiritWorkbenchActivity :
    MallSpiritWorkbenchActivityBase<MallSpiritWorkbenchBinding>(MallSpiritWorkbenchBinding::inflate) {

    /**
     * viewModels() scopes the view model to this activity, so it outlives configuration changes;
     * every render call here reads a snapshot of its ui value.
     */
    val viewModel: MallSpiritWorkbenchViewModel by viewModels()

    /**
     * Guards against overlapping location fetches: it is set true just before
     * LocationHelper.locate and cleared only in finishLocationFetch.
     */
    var locating = false
    /**
     * Records whether the pending permission request came from a user relocate; a grant passes it
     * on as showSuccessToast, and every permission result resets it to false.
     */
    private var requestLocationAfterPermission = false
    /**
     * One stable instance is needed because postDelayed and removeCallbacks match runnables by
     * identity; a new object per fetch could not cancel an earlier post.
     */
    private val locationFetchTimeout = WorkbenchRunnable(this, 0)

    /**
     * registerForActivityResult has to run before the activity is started, which is why this is a
     * field initializer; the result maps each requested permission to whether it was granted.
     */
    private val locationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), WorkbenchListener(this)::onActivityResult)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Turns off fitting to system windows so content draws behind the bars; the insets
        // listener on the scroll body then adds the bottom padding itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)
    }

    /**
     * Steps run in a fixed order: title, insets, profile, then placeholder stats and tabs from the
     * current snapshot, then tile labels, the switch, refresh and click wiring, so later state
     * only has to overwrite text.
     */
    override fun initView() {
        binding.g.j.setBackgroundColor(Color.TRANSPARENT)
        binding.g.i.setBackgroundColor(Color.TRANSPARENT)

        binding.g.n.apply {
            setTextColor(Color.parseColor("#191919"))
            textSize = 18f
        }
        setTitleText(R.string.mall_spirit_workbench_title)
        setBackVisible(true)
        applyScrollBottomInset()
        bindProfile()
        // Before any load, the order tiles show a default-constructed count and the balance shows
        // 0.0 formatted; later state replaces both.
        renderStats(viewModel.ui.value.stats, null, 0.0)
        renderOverviewPeriod(viewModel.ui.value.overviewPeriod)
        bindOrderTiles()
        bindOtherTiles()
        setupAcceptOrdersSwitch()
        setupSwipeRefresh()
        setupClicks()
    }

    override fun initData() {
        // Starts the first load; its results reach the views through the collector launched in
        // initObserver.
        viewModel.loadInitial()
    }

    override fun initObserver() {
        // Launched in lifecycleScope, so the collector is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch { app.mall.spirit.WorkbenchLifecycleCollector(this@MallSpiritWorkbenchActivity).invoke(this) }
        // Posting to a view queues the runnable on the main thread, so it runs after this setup
        // pass and not inside it.
        binding.a.post(WorkbenchRunnable(this, 1))
    }

    override fun onDestroy() {
        // Drops any pending location timeout so it cannot fire after the activity is gone.
        binding.a.removeCallbacks(locationFetchTimeout)
        super.onDestroy()
    }

    private fun applyScrollBottomInset() {
        // Keep the scroll body clear of the navigation bar, plus 12dp of spacing.
        ViewCompat.setOnApplyWindowInsetsListener(binding.d, WorkbenchListener(this))
        // Asks for a fresh insets pass so the padding is applied even if insets were sent before
        // the listener was set.
        ViewCompat.requestApplyInsets(binding.d)
    }

    /**
     * On entry, either fine or coarse permission is enough to fetch without a success toast;
     * otherwise a request goes out with requestLocationAfterPermission false, so a grant also
     * fetches without a toast, and the last lambda re-renders the stored location line.
     */
    private fun ensureLocationOnEnter() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        ) {
            fetchCurrentLocationAndApply(showSuccessToast = false)
            return
        }
        requestLocationAfterPermission = false
        requestPermissionsWithDenied(
            this,
            TrackingPage.LOCATION_MALL,
            locationPermissionLauncher,
            { renderLocation(viewModel.ui.value.locationLine, viewModel.ui.value.homeInfo) },
        )
    }

    private fun setupSwipeRefresh() {
        binding.h.setColorSchemeColors(
            ContextCompat.getColor(this, R.color.mall_spirit_orange_primary),
        )
        // The refresh listener is a WorkbenchListener bound to this activity, the same type used
        // for insets and permission results.
        binding.h.setOnRefreshListener(WorkbenchListener(this))
    }

    private fun setupClicks() {
        binding.y.setOnClickListener(WorkbenchClickListener(this, 0))
        binding.w.setOnClickListener(WorkbenchClickListener(this, 6))
        binding.x.setOnClickListener(WorkbenchClickListener(this, 7))
        binding.v.setOnClickListener(WorkbenchClickListener(this, 8))

        binding.f.setOnClickListener(app.mainguide.NavClickListener(28))
        binding.e.setOnClickListener(app.mainguide.NavClickListener(27))

        binding.I.setOnClickListener(WorkbenchClickListener(this, 9))
        binding.r.rootView.setOnClickListener(WorkbenchClickListener(this, 10))
        binding.t.rootView.setOnClickListener(WorkbenchClickListener(this, 1))
        binding.q.rootView.setOnClickListener(WorkbenchClickListener(this, 11))
        binding.s.rootView.setOnClickListener(WorkbenchClickListener(this, 2))
        binding.p.rootView.setOnClickListener(WorkbenchClickListener(this, 12))

        binding.n.rootView.setOnClickListener(app.mainguide.NavClickListener(23))
        binding.m.rootView.setOnClickListener(app.mainguide.NavClickListener(24))
        binding.l.rootView.setOnClickListener(app.mainguide.NavClickListener(25))
        binding.k.rootView.setOnClickListener(WorkbenchClickListener(this, 3))
        binding.i.rootView.setOnClickListener(WorkbenchClickListener(this, 4))
        binding.j.rootView.setOnClickListener(WorkbenchClickListener(this, 5))
        binding.o.rootView.setOnClickListener(app.mainguide.NavClickListener(26))
    }

    /**
     * The user-started relocate: unlike the entry check, it asks for a success toast, and it sets
     * requestLocationAfterPermission so a grant also toasts; the last lambda clears that flag
     * again.
     */
    fun startRelocate() {
        if (locating) return
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        ) {
            fetchCurrentLocationAndApply(showSuccessToast = true)
            return
        }
        requestLocationAfterPermission = true
        requestPermissionsWithDenied(
            this,
            TrackingPage.LOCATION_MALL,
            locationPermissionLauncher,
            { requestLocationAfterPermission = false },
        )
    }

    /**
     * If Amap cannot be initialised, a failure toast shows and locating is never set, so a later
     * call can try again.
     */
    fun fetchCurrentLocationAndApply(showSuccessToast: Boolean) {
        if (locating) return
        if (!ensureAmapReady()) {
            ToastHelper.show(this, getString(R.string.mall_spirit_location_failed))
            return
        }
        locating = true
        showLocatingState()
        binding.y.isEnabled = false
        // Removes any earlier timeout before posting a new one, so only one is pending at a time.
        binding.a.removeCallbacks(locationFetchTimeout)
        binding.a.postDelayed(locationFetchTimeout, LOCATION_FETCH_TIMEOUT_MS)
        // The callback sends the result to finishLocationFetch with the same showSuccessToast the
        // caller passed in.
        LocationHelper.locate(this) { result ->
            finishLocationFetch(result, showSuccessToast)
        }
    }

    /**
     * Initialises Amap lazily and then checks again, so a failed init returns false instead of
     * assuming success.
     */
    private fun ensureAmapReady(): Boolean {
        if (!AmapManager.isInitialized()) {
            AmapManager.init(this)
        }
        return AmapManager.isInitialized()
    }

    /**
     * When a result arrives first, the timeout stays posted; it fires later, finds locating false
     * and does nothing.
     */
    private fun onLocationFetchTimedOut() {
        if (!locating) return
        finishLocationFetch(null, showSuccessToast = false)
    }

    /**
     * Always clears locating and re-enables the control first. A null result re-renders the
     * previous location and shows a failure toast. A real result goes to the view model first; if
     * the line is still blank after that, the failure toast shows anyway, and the success toast
     * shows only when it was asked for.
     */
    fun finishLocationFetch(
        result: LocationResult?,
        showSuccessToast: Boolean,
    ) {
        locating = false
        binding.y.isEnabled = true
        if (result == null) {
            renderLocation(viewModel.ui.value.locationLine, viewModel.ui.value.homeInfo)
            ToastHelper.show(this, getString(R.string.mall_spirit_location_failed))
            return
        }
        viewModel.applyRelocatedLocation(result)
        renderLocation(viewModel.ui.value.locationLine, viewModel.ui.value.homeInfo)
        when {
            viewModel.ui.value.locationLine.isBlank() -> {
                ToastHelper.show(this, getString(R.string.mall_spirit_location_failed))
            }
            showSuccessToast -> {
                ToastHelper.show(this, getString(R.string.mall_spirit_location_updated))
            }
            else -> Unit
        }
    }

    private fun showLocatingState() {
        // Writes into the same view that renderLocation fills, so the next renderLocation replaces
        // this text.
        binding.B.text = getString(R.string.mall_spirit_location_locating)
    }

    /**
     * Trims the line; a blank one falls back to homeInfo's display line, or to "" if homeInfo is
     * null. The result is sanitized, and an empty string after that shows the empty-location text.
     * For example, "  " with null homeInfo gives "", which shows the placeholder.
     */
    fun renderLocation(
        locationLine: String,
        homeInfo: SpiritUserCenterInfo?,
    ) {
        val line = locationLine.trim()
        val merged = if (line.isBlank()) {
            homeInfo?.let { it.locationDisplayLine() } ?: ""
        } else {
            line
        }
        binding.B.text = sanitizeAddressDisplayLine(merged).ifEmpty {
            getString(R.string.mall_spirit_workbench_location_empty)
        }
    }

    /**
     * Reads the stored auth JSON from app prefs; a missing, blank or unparsable value leaves auth
     * null, so the nickname, badges and avatar all fall back to defaults.
     */
    private fun bindProfile() {
        val prefs = AppHelper.prefs
        val authJson = prefs.getString("auth_result_json", "").orEmpty()
        // runCatching turns malformed JSON into null instead of a crash.
        val auth = if (authJson.isBlank()) null else runCatching {
            JsonHelper.fromJsonClass(authJson, AuthResult::class.java)
        }.getOrNull()
        val userInfo = auth?.userInfo
        val nickname = userInfo?.nickname?.trim().orEmpty()
        binding.C.text = nickname.ifEmpty { getString(R.string.mall_mine_default_nickname) }

        val vipLevel = userInfo?.vipLevel?.trim().orEmpty()
        val vipType = userInfo?.vipType?.trim().orEmpty()
        binding.z.text = vipLevel
        binding.A.text = vipType
        (binding.z.parent as? View)?.isVisible = vipLevel.isNotEmpty()
        (binding.A.parent as? View)?.isVisible = vipType.isNotEmpty()

        renderLocation(viewModel.ui.value.locationLine, viewModel.ui.value.homeInfo)

        val avatar = userInfo?.avatar?.trim().orEmpty()
        // A non-empty avatar is loaded center-cropped, with the default drawable passed twice to
        // the loader; an empty one sets that drawable directly.
        if (avatar.isNotEmpty()) {
            loadCenterCropImageDefaults(
                this,
                avatar,
                binding.b,
                R.drawable.mall_mine_default_avatar,
                R.drawable.mall_mine_default_avatar,
            )
        } else {
            binding.b.setImageResource(R.drawable.mall_mine_default_avatar)
        }
        // Only the label is set here; the switch knob is drawn separately by
        // renderAcceptOrdersSwitch.
        updateAcceptOrdersLabel(viewModel.ui.value.acceptOrders)
    }

    /**
     * Sets titles only; the counts under them are written later by renderStats.
     */
    private fun bindOrderTiles() {
        bindOrderTile(binding.r, getString(R.string.mall_spirit_order_pending))
        bindOrderTile(binding.t, getString(R.string.mall_spirit_order_shipped))
        bindOrderTile(binding.q, getString(R.string.mall_spirit_order_delivered))
        bindOrderTile(binding.s, getString(R.string.mall_spirit_order_completed))
        bindOrderTile(binding.p, getString(R.string.order_state_after_sale))
    }

    private fun bindOrderTile(
        tile: TextPairBinding,
        label: String,
    ) {
        tile.titleView.text = label
    }

    /**
     * Only the subtitle changes, and the title from bindOrderTile stays; exactly 99 still prints
     * as "99" and 100 becomes "99+".
     */
    private fun bindOrderCount(
        tile: TextPairBinding,
        count: Int,
    ) {
        // Counts above 99 are capped as "99+"; negatives show as 0.
        tile.subtitleView.text = if (count > 99) "99+" else max(0, count).toString()
    }

    private fun bindOtherTiles() {
        bindOtherTile(binding.n, R.drawable.mall_spirit_ic_tile_purchase, getString(R.string.mall_spirit_tile_purchase))
        bindOtherTile(binding.m, R.drawable.mall_spirit_ic_tile_inventory, getString(R.string.mall_spirit_tile_inventory))
        bindOtherTile(binding.l, R.drawable.mall_spirit_ic_tile_workers, getString(R.string.mall_spirit_tile_workers))
        bindOtherTile(binding.k, R.drawable.mall_spirit_ic_tile_ranking, getString(R.string.mall_spirit_tile_ranking))
        bindOtherTile(binding.i, R.drawable.mall_spirit_ic_tile_security, getString(R.string.mall_spirit_tile_security))
        bindOtherTile(binding.j, R.drawable.mall_spirit_ic_tile_alarm, getString(R.string.mall_spirit_tile_visitor_ranking))
        // Applied after binding, so this one tile keeps a red title; bindOtherTile never resets
        // the color.
        binding.j.titleView.setTextColor(Color.parseColor("#F53F3F"))
        bindOtherTile(binding.o, R.drawable.mall_spirit_ic_tile_contract, getString(R.string.mall_spirit_tile_contract))
    }

    private fun bindOtherTile(
        tile: IconTextBinding,
        iconRes: Int,
        label: String,
    ) {
        tile.iconView.setImageResource(iconRes)
        tile.titleView.text = label
    }

    /**
     * Null opens the unfiltered list; otherwise the status goes as a string parameter, so 4
     * becomes spirit_order_status "4".
     */
    fun navigateSpiritOrders(orderStatus: Int? = null) {
        if (orderStatus == null) {
            Router.navigateTo("/mall/spirit/order_list")
            return
        }
        Router.navigateWithParams(
            "/mall/spirit/order_list",
            mapOf("spirit_order_status" to orderStatus.toString()),
        )
    }

    /**
     * Reads back the text on screen rather than view model state, so the address sent is what the
     * user sees; both placeholders are compared in the current locale.
     */
    fun navigateAlarm110() {
        val line = sanitizeAddressDisplayLine(binding.B.text?.toString().orEmpty())
        // Placeholder texts (empty location, locating) are not passed on as an address.
        val address = line.takeIf {
            !it.isBlank() &&
                it != getString(R.string.mall_spirit_workbench_location_empty) &&
                it != getString(R.string.mall_spirit_location_locating)
        } ?: ""
        // Navigation happens even when no usable address remains; the parameter is then "".
        Router.navigateWithParams(
            "/mall/spirit/alarm_110",
            mapOf("location_address" to address),
        )
    }

    /**
     * Each tab is styled by equality with period, so only a matching tab looks selected.
     */
    fun renderOverviewPeriod(period: SpiritWorkbenchOverviewPeriod) {
        styleOverviewPeriodTab(binding.w, period == SpiritWorkbenchOverviewPeriod.TODAY)
        styleOverviewPeriodTab(binding.x, period == SpiritWorkbenchOverviewPeriod.WEEK)
        styleOverviewPeriodTab(binding.v, period == SpiritWorkbenchOverviewPeriod.MONTH)
    }

    /**
     * A selected tab gets the primary background, white text and 2dp of elevation turned into
     * pixels; an unselected tab has its background cleared, grey text and no elevation.
     */
    private fun styleOverviewPeriodTab(tv: TextView, selected: Boolean) {
        if (selected) {
            tv.setBackgroundResource(R.drawable.mall_spirit_bg_cell_primary)
            tv.setTextColor(ContextCompat.getColor(this, android.R.color.white))
            tv.elevation = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, resources.displayMetrics)
        } else {
            tv.background = null
            tv.setTextColor(Color.parseColor("#666666"))
            tv.elevation = 0f
        }
    }

    /**
     * A null status count is replaced with a default-constructed one. Amounts use the grouping
     * formatter, while order and visitor counts print as plain integers.
     */
    fun renderStats(
        stats: SpiritWorkbenchStats,
        orderStatusCount: SpiritOrderStatusCount?,
        walletBalance: Double,
    ) {
        val counts = orderStatusCount ?: SpiritOrderStatusCount()
        binding.G.text = stats.salesAmount.formatAmountWithGrouping()
        binding.E.text = stats.income.formatAmountWithGrouping()
        binding.F.text = stats.orderCount.toString()
        binding.H.text = stats.visitorCount.toString()
        binding.D.text = walletBalance.formatAmountWithGrouping()

        // Tiles and counts pair by position: the tile labelled completed shows toReviewCount and
        // the after-sale tile shows refundCount.
        bindOrderCount(binding.r, counts.toAcceptCount)
        bindOrderCount(binding.t, counts.toShipCount)
        bindOrderCount(binding.q, counts.toReceiveCount)
        bindOrderCount(binding.s, counts.toReviewCount)
        bindOrderCount(binding.p, counts.refundCount)
    }

    /**
     * Draws the switch from the current snapshot before wiring the click, so the first frame
     * matches the state.
     */
    private fun setupAcceptOrdersSwitch() {
        renderAcceptOrdersSwitch(viewModel.ui.value.acceptOrders)
        binding.c.setOnClickListener(WorkbenchClickListener(this, 13))
    }

    /**
     * The knob moves by gravity and a 2dp margin on the side it rests against. The knob's layout
     * params must be FrameLayout params, or the cast throws. Reassigning layoutParams requests a
     * new layout, which changing the fields alone would not.
     */
    fun renderAcceptOrdersSwitch(acceptOrders: Boolean) {
        binding.K.setBackgroundResource(
            if (acceptOrders) {
                R.drawable.mall_spirit_bg_switch_on
            } else {
                R.drawable.mall_spirit_bg_switch_off
            },
        )
        val knobLp = binding.J.layoutParams as FrameLayout.LayoutParams
        knobLp.gravity = if (acceptOrders) Gravity.END or Gravity.CENTER_VERTICAL else Gravity.START or Gravity.CENTER_VERTICAL
        knobLp.marginStart = if (acceptOrders) 0 else dp(2)
        knobLp.marginEnd = if (acceptOrders) dp(2) else 0
        binding.J.layoutParams = knobLp
    }

    /**
     * Kept apart from renderAcceptOrdersSwitch, so a state change has to call both to keep the
     * label and the knob in agreement.
     */
    fun updateAcceptOrdersLabel(acceptOrders: Boolean) {
        binding.u.text = getString(
            if (acceptOrders) {
                R.string.mall_spirit_orders_on
            } else {
                R.string.mall_spirit_orders_off
            },
        )
    }

    /**
     * toInt truncates; 2dp at density 2.625 is 5.25 pixels, which becomes 5.
     */
    private fun dp(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()

    companion object {
        @JvmStatic fun onPurchaseClick(view: View) = Router.navigateTo("/mall/spirit/product_purchase")
        @JvmStatic fun onInventoryClick(view: View) = Router.navigateTo("/mall/spirit/inventory")
        // Uses the clicked view's context, so no activity reference is needed.
        @JvmStatic fun onMiscTileClick(view: View) = ToastHelper.show(view.context, view.context.getString(R.string.mall_spirit_feature_pending))
        @JvmStatic fun onSecurityGuardClick(view: View) = Router.navigateTo("/mall/spirit/security_guard")
        @JvmStatic fun onRechargeClick(view: View) = Router.navigateTo("/mall/wallet/recharge")
        @JvmStatic fun onIncomeDetailClick(view: View) = Router.navigateTo("/mall/spirit/income_detail")
        // The companion can call this private method because it lives in the same class.
        @JvmStatic fun onLocationFetchTimedOutCallback(activity: MallSpiritWorkbenchActivity) = activity.onLocationFetchTimedOut()
        @JvmStatic fun onInitObserverEnter(activity: MallSpiritWorkbenchActivity) = activity.ensureLocationOnEnter()
        @JvmStatic fun onSwipeRefresh(a: MallSpiritWorkbenchActivity) = a.viewModel.reloadFromSwipe()
        // Bottom padding is 12dp plus the navigation-bar inset; at density 3 with a 48px bar that
        // is 36 + 48 = 84px. The insets are returned unconsumed, so child views still receive
        // them.
        @JvmStatic fun onApplyScrollInsets(a: MallSpiritWorkbenchActivity, v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            v.updatePadding(bottom = a.dp(12) + bottom)
            return insets
        }
        // The grant branch fetches with the relocate flag and the deny branch re-renders the
        // stored line. The flag is reset after handlePermissionResult returns, so the grant branch
        // has to read it during that call.
        @JvmStatic fun onLocationPermissionResult(a: MallSpiritWorkbenchActivity, result: Map<String, Boolean>) {
            handlePermissionResult(
                TrackingPage.LOCATION_MALL,
                result,
                { a.fetchCurrentLocationAndApply(a.requestLocationAfterPermission) },
                { a.renderLocation(a.viewModel.ui.value.locationLine, a.viewModel.ui.value.homeInfo) },
            )
            a.requestLocationAfterPermission = false
        }
        // Repeated taps while a fetch is running do nothing, because startRelocate checks
        // locating.
        @JvmStatic fun onRelocateClick(a: MallSpiritWorkbenchActivity, v: View) = a.startRelocate()
        // Only informs the view model; this handler does not restyle the tabs.
        @JvmStatic fun onTodayPeriodClick(a: MallSpiritWorkbenchActivity, v: View) = a.viewModel.selectOverviewPeriod(SpiritWorkbenchOverviewPeriod.TODAY)
        @JvmStatic fun onWeekPeriodClick(a: MallSpiritWorkbenchActivity, v: View) = a.viewModel.selectOverviewPeriod(SpiritWorkbenchOverviewPeriod.WEEK)
        @JvmStatic fun onMonthPeriodClick(a: MallSpiritWorkbenchActivity, v: View) = a.viewModel.selectOverviewPeriod(SpiritWorkbenchOverviewPeriod.MONTH)
        // The header opens the unfiltered list; each tile passes its own status code.
        @JvmStatic fun onAllOrdersClick(a: MallSpiritWorkbenchActivity, v: View) = a.navigateSpiritOrders()
        // The status codes are passed unchanged, each sent as a string by navigateSpiritOrders.
        @JvmStatic fun onOrderPendingClick(a: MallSpiritWorkbenchActivity, v: View) = a.navigateSpiritOrders(1)
        @JvmStatic fun onOrderDeliveringClick(a: MallSpiritWorkbenchActivity, v: View) = a.navigateSpiritOrders(4)
        @JvmStatic fun onOrderReviewClick(a: MallSpiritWorkbenchActivity, v: View) = a.navigateSpiritOrders(5)
        @JvmStatic fun onOrderCompletedClick(a: MallSpiritWorkbenchActivity, v: View) = a.navigateSpiritOrders(6)
        @JvmStatic fun onOrderStockClick(a: MallSpiritWorkbenchActivity, v: View) = a.navigateSpiritOrders(11)
        // Skips showing the sheet when one with this tag is already in the fragment manager; the
        // confirm callback only reloads data through loadInitial.
        @JvmStatic fun onPendingFeatureClick(a: MallSpiritWorkbenchActivity, v: View) {
            if (a.supportFragmentManager.findFragmentByTag("MallSpiritWorkbenchContractSheet") == null) {
                val sheet = TextInputSheet()
                sheet.initialText = ""
                sheet.onConfirm = { a.viewModel.loadInitial() }
                sheet.show(a.supportFragmentManager, "MallSpiritWorkbenchContractSheet")
            }
        }
        @JvmStatic fun onContractClick(a: MallSpiritWorkbenchActivity, v: View) = Router.openAgreement(12)
        @JvmStatic fun onAlarmClick(a: MallSpiritWorkbenchActivity, v: View) = a.navigateAlarm110()
        /** The click does not flip the switch locally; the knob and label move when the toggled state is collected. */
        @JvmStatic fun onAcceptOrdersToggle(a: MallSpiritWorkbenchActivity, v: View) = a.viewModel.toggleWorkStatus()
        // A fetch with no result after 20 seconds is ended as a failure.
        const val LOCATION_FETCH_TIMEOUT_MS = 20000L
    }
}

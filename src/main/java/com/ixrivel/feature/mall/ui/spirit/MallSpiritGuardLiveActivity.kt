/*
 * Shows a live tracking screen for a spirit guard. While the state is valid it shows the name,
 * avatar, time since the last update, distance and ETA over a map with the spirit's dot, a
 * destination pin and a dashed route; otherwise it shows an ended summary. State comes from the
 * view model's ui flow into bindUi, and is collected only while the screen is started; onStart
 * resumes the view model's periodic tasks and onStop or onDestroy stop polling. Map drawing runs
 * through bindMapIfNeeded, which is called from bindUi and forced once from onMapReady. The
 * marker, polyline and last-bound fields are shared by bindMapIfNeeded and clearMapOverlays.
 */
package com.ixrivel.feature.mall.ui.spirit

import app.binding2.ChatFileController
import app.location2.ToastHelper
import app.location2.applyImmersionBar
import app.location2.getNavigationBarInset
import app.location2.getStatusBarInset
import app.location2.loadCenterCropImage
import app.mall.spirit.BaseGuardLiveActivity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.alibaba.android.arouter.facade.annotation.Route
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.Polyline
import com.amap.api.maps.model.PolylineOptions
import com.ixrivel.core.map.MapDashedRouteHelper
import com.ixrivel.core.map.MapHaloDotMarkerHelper
import com.ixrivel.core.map.MapLabeledMarkerHelper
import com.ixrivel.feature.mall.R
import com.ixrivel.feature.mall.model.MallSpiritGuardLiveViewModel
import com.ixrivel.feature.mall.model.SpiritGuardLiveUiState
import kotlinx.coroutines.launch

@Route(path = "/mall/spirit/guard_live")
class MallSpiritGuardLiveActivity : BaseGuardLiveActivity<ChatFileController>(ChatFileController::inflate) {

    /**
     * Overlay handles kept so that each redraw can remove what it drew before; null means nothing
     * of that kind is on the map.
     */
    private var elfMarker: Marker? = null
    private var destMarker: Marker? = null
    private var routePolyline: Polyline? = null
    /**
     * Last epoch and position drawn on the map. The sentinels -1 and NaN never match real state,
     * because NaN compares unequal even to itself, so the first valid state always counts as
     * changed.
     */
    private var lastRouteEpoch: Long = -1L
    private var lastBoundElfLat = Double.NaN
    private var lastBoundElfLng = Double.NaN

    val viewModel: MallSpiritGuardLiveViewModel by viewModels()

    /**
     * Returning false leaves inset handling to applyInsets, which sizes the spacer views by hand.
     */
    override fun isFitsSystemWindows(): Boolean = false

    override fun initView() {
        applyInsets()
        binding.btnBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        binding.btnBackEnded.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        binding.btnCall.setOnClickListener {
            dialFriend()
        }
    }

    override fun initData() {
        viewModel.start()
    }

    /**
     * Collection is cancelled below STARTED and restarts on the next start, so the latest state is
     * bound again when the screen returns.
     */
    override fun initObserver() {
        registerBaseEvents(viewModel)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.ui.collect { state ->
                    bindUi(state)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        viewModel.resumePeriodicTasks()
    }

    override fun onStop() {
        viewModel.stopPolling()
        super.onStop()
    }

    /**
     * Clearing overlays also resets the last-bound sentinels, so no stale marker handles remain
     * after the map is destroyed.
     */
    override fun onDestroy() {
        viewModel.stopPolling()
        clearMapOverlays()
        super.onDestroy()
    }

    override fun configureMapDefaults(map: AMap) {
        map.uiSettings.apply {
            isZoomControlsEnabled = false
            isCompassEnabled = false
            isScaleControlsEnabled = false
            isMyLocationButtonEnabled = false
        }
        map.isMyLocationEnabled = false
    }

    /**
     * Passing force = true redraws from the current state even when the last-bound values already
     * match it, because the state may have been bound before the map existed.
     */
    override fun onMapReady(map: AMap) {
        val state = viewModel.ui.value
        bindMapIfNeeded(state, force = true)
    }

    override fun provideMapView(): MapView = binding.mapView

    override fun setupImmersionBar() {
        applyImmersionBar(true, null, null, false)
    }

    /**
     * Sets the status-bar spacers of both layouts and the bottom spacer of the active layout to
     * the current inset heights. It returns the insets unconsumed, and requestApplyInsets triggers
     * the first pass.
     */
    private fun applyInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val statusH = binding.root.getStatusBarInset(insets)
            val navH = binding.root.getNavigationBarInset(insets)
            binding.statusBarActive.layoutParams = binding.statusBarActive.layoutParams.apply { height = statusH }
            binding.statusBarEnded.layoutParams = binding.statusBarEnded.layoutParams.apply { height = statusH }
            binding.viewNavInsetActive.layoutParams = binding.viewNavInsetActive.layoutParams.apply { height = navH }
            insets
        }
        ViewCompat.requestApplyInsets(binding.root)
    }

    /**
     * Any error is shown once and then consumed, so a later emission of the same state does not
     * show the toast again.
     */
    fun bindUi(state: SpiritGuardLiveUiState) {
        state.errorMessage?.takeIf { it.isNotEmpty() }?.let {
            ToastHelper.showMessage(this, it)
            viewModel.consumeError()
        }
        // Nothing to show yet while the first load is still running
        if (state.loading && !state.valid && state.elfName.isEmpty()) {
            return
        }
        // The valid flag picks exactly one of the active and ended layouts, and the map shows only
        // with the active layout.
        binding.layoutActive.isVisible = state.valid
        binding.layoutEnded.isVisible = !state.valid
        binding.mapView.isVisible = state.valid

        if (state.valid) {
            binding.elfName.text = state.elfName.ifBlank { getString(R.string.mall_spirit_guard_detail_fallback_name) }
            // A blank or whitespace-only avatar URL uses the default drawable directly, without
            // starting a load.
            val url = state.elfAvatarUrl.trim()
            if (url.isNotEmpty()) {
                loadCenterCropImage(
                    url,
                    binding.ivAvatar,
                    R.drawable.ruicai_ico_default_spirit_001,
                    R.drawable.ruicai_ico_default_spirit_001,
                )
            } else {
                binding.ivAvatar.setImageResource(R.drawable.ruicai_ico_default_spirit_001)
            }
            bindUpdatedAgo(state)
            binding.tvDistanceValue.text = state.distanceKmText
            binding.tvEtaValue.text = state.etaMinutesText
            bindMapIfNeeded(state, force = false)
        } else {
            // Clearing here resets the last-bound values too, so if the state becomes valid again
            // the map is redrawn in full.
            clearMapOverlays()
            binding.endedName.text = state.elfName.ifBlank { getString(R.string.mall_spirit_guard_detail_fallback_name) }
            binding.tvStartAt.text = state.endedStartText
            binding.tvFinishAt.text = state.endedFinishText
            // A null duration shows "--" instead of the formatted minutes.
            binding.tvDuration.text = state.endedDurationMinutes?.let {
                getString(R.string.mall_spirit_guard_ended_duration_only, it)
            } ?: "--"
        }
    }

    /**
     * Picks the largest whole unit with integer division: 45 gives 45 seconds, 125 gives 2
     * minutes, and 7300 gives 2 hours. A null age shows "--".
     */
    private fun bindUpdatedAgo(state: SpiritGuardLiveUiState) {
        val secs = state.updatedAgoSeconds ?: run {
            binding.tvUpdatedAgo.text = "--"
            return
        }
        val (full, mark) = when {
            secs < 60L -> getString(R.string.mall_spirit_guard_updated_ago_template_second, secs) to secs.toString()
            secs < 3600L -> {
                val m = secs / 60L
                getString(R.string.mall_spirit_guard_updated_ago_template_minute, m) to m.toString()
            }
            else -> {
                val h = secs / 3600L
                getString(R.string.mall_spirit_guard_updated_ago_template_hour, h) to h.toString()
            }
        }
        // Highlight the numeric part of the text
        val span = SpannableString(full)
        // Colours the first place where the number's text appears in the formatted string; if it
        // is not found, the plain text is shown.
        val start = full.indexOf(mark)
        if (start >= 0) {
            span.setSpan(
                ForegroundColorSpan(Color.parseColor("#08B94E")),
                start,
                start + mark.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
        binding.tvUpdatedAgo.text = span
    }

    /**
     * Draws or redraws every overlay for a valid state. It returns early while aMap is null, which
     * is why onMapReady forces a pass.
     */
    private fun bindMapIfNeeded(state: SpiritGuardLiveUiState, force: Boolean) {
        val map = aMap ?: return
        if (!state.valid) {
            return
        }
        // A position of exactly (0, 0) is treated as having no fix yet, and the map is left as it
        // is.
        if (state.lat == 0.0 && state.lng == 0.0) {
            return
        }
        val epochChanged = state.routeEpoch != lastRouteEpoch
        val positionUnchanged = state.lat == lastBoundElfLat && state.lng == lastBoundElfLng
        // A redraw is skipped only when it is not forced, the route epoch and the coordinates are
        // unchanged, and the spirit marker already exists.
        if (!force && !epochChanged && positionUnchanged && elfMarker != null) {
            return
        }
        lastRouteEpoch = state.routeEpoch
        lastBoundElfLat = state.lat
        lastBoundElfLng = state.lng

        val elfLatLng = LatLng(state.lat, state.lng)
        // A NaN or infinite destination gets no pin and is left out of the camera fit.
        val destLatLng = if (
            state.destLat.isFinite() &&
            state.destLng.isFinite()
        ) {
            LatLng(state.destLat, state.destLng)
        } else {
            null
        }

        // All old overlays are removed before new ones are added, so each pass rebuilds the whole
        // scene instead of moving markers.
        elfMarker?.remove()
        destMarker?.remove()
        routePolyline?.remove()

        if (destLatLng != null) {
            // The z-indexes keep the route (1) under the destination pin (2) and the spirit dot
            // (3) on top. The pin is anchored at its bottom centre, so its tip marks the point.
            destMarker = map.addMarker(
                MarkerOptions()
                    .position(destLatLng)
                    .icon(
                        MapLabeledMarkerHelper.create(
                            this,
                            state.destination,
                            DEST_PIN_COLOR,
                            DEST_LABEL_TEXT_COLOR,
                            DEST_LABEL_BORDER_COLOR,
                            R.drawable.ic_map_my_location_marker,
                            false,
                            26,
                        ),
                    )
                    .anchor(0.5f, 1f)
                    .draggable(false)
                    .zIndex(2f),
            )
        }

        elfMarker = map.addMarker(
            MarkerOptions()
                .position(elfLatLng)
                .icon(MapHaloDotMarkerHelper.create(this, ROUTE_LINE_COLOR))
                .anchor(0.5f, 0.5f)
                .draggable(false)
                .zIndex(3f),
        )

        val routeLatLngs = state.routePoints.map { LatLng(it.lat, it.lng) }
        // A polyline needs at least two points, so a shorter route draws no line.
        if (routeLatLngs.size >= 2) {
            val base = PolylineOptions()
                .addAll(routeLatLngs)
                .zIndex(1f)
            // The dash length is converted from dp to pixels; for example, 5dp at density 3 gives
            // 15px.
            val styled = MapDashedRouteHelper.applyDashedStyle(
                base,
                ROUTE_LINE_COLOR,
                DASH_LENGTH_DP * resources.displayMetrics.density,
            )
            routePolyline = map.addPolyline(styled)
            routePolyline?.isDottedLine = true
        }

        fitCamera(map, elfLatLng, destLatLng, routeLatLngs)
    }

    /**
     * Collects the spirit, the destination and the route points, then fits the camera to their
     * bounds with 72dp of padding (198px at density 2.75).
     */
    private fun fitCamera(
        map: AMap,
        elf: LatLng,
        dest: LatLng?,
        route: List<LatLng>,
    ) {
        val padding = Math.round(CAMERA_PADDING_DP * resources.displayMetrics.density)
        val points = mutableListOf<LatLng>()
        points.add(elf)
        dest?.let { points.add(it) }
        points.addAll(route)
        // With only the spirit's point there are no bounds to fit, so the camera zooms to level 16
        // on the spirit instead.
        if (points.size < 2) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(elf, 16f))
            return
        }
        // If building the bounds or animating the camera throws, the camera falls back to the same
        // level-16 view of the spirit.
        runCatching {
            val builder = LatLngBounds.builder()
            points.forEach { builder.include(it) }
            map.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), padding))
        }.onFailure {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(elf, 16f))
        }
    }

    /**
     * Removes all overlays and restores the sentinels, so the next bindMapIfNeeded always counts
     * as changed.
     */
    private fun clearMapOverlays() {
        elfMarker?.remove()
        destMarker?.remove()
        routePolyline?.remove()
        elfMarker = null
        destMarker = null
        routePolyline = null
        lastRouteEpoch = -1L
        lastBoundElfLat = Double.NaN
        lastBoundElfLng = Double.NaN
    }

    /**
     * Keeps only digits and '+' from the stored phone, so "(01) 234-5" becomes "012345". It opens
     * the dialer prefilled through ACTION_DIAL instead of placing the call, and a phone with no
     * usable characters shows a toast.
     */
    private fun dialFriend() {
        val s = viewModel.ui.value
        val raw = s.elfPhone
        val digits = buildString {
            raw.forEach { ch ->
                if (ch.isDigit() || ch == '+') {
                    append(ch)
                }
            }
        }
        if (digits.isEmpty()) {
            ToastHelper.showMessage(this, getString(R.string.mall_spirit_guard_call_phone_empty))
            return
        }
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$digits"))
        try {
            startActivity(intent)
        } catch (_: ActivityNotFoundException) {
            // No app on this device handles the dial action
        }
    }

    /**
     * The dp constants are converted to pixels with the display density at the point where they
     * are used.
     */
    companion object {
        private const val CAMERA_PADDING_DP = 72f
        private const val DASH_LENGTH_DP = 5f
        private val ROUTE_LINE_COLOR: Int = android.graphics.Color.parseColor("#08B94E")
        private val DEST_PIN_COLOR: Int = android.graphics.Color.parseColor("#1677FF")
        private val DEST_LABEL_TEXT_COLOR: Int = android.graphics.Color.parseColor("#333333")
        private val DEST_LABEL_BORDER_COLOR: Int = android.graphics.Color.parseColor("#E8E8E8")
    }
}

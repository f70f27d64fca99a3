/*
 * Shows one shared location on an AMap map. initView reads the latitude, longitude, name and
 * address extras into fields and fills the bottom sheet. provideMapView, configureMapDefaults and
 * onMapReady are overrides that hand over the map view and receive the map. onMapReady places an
 * undraggable marker at the point and jumps the camera there. The navigate button passes the same
 * coordinates and the raw name to MapNavigationHelper's route plan chooser.
 */
package com.ixrivel.feature.im.publicspace.chat

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import app.chat.ui.ViewLocationActivityBase
import app.location2.InsetsPaddingListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.ixrivel.core.map.MapLabeledMarkerHelper
import com.ixrivel.core.map.MapNavigationHelper

@Route(path = "/im/view_location")
class ViewLocationActivity : ViewLocationActivityBase() {

  /**
   * Missing extras give 0.0. Both coordinates being 0.0 is treated as having no location in
   * onMapReady.
   */
  private var targetLat: Double = 0.0
  private var targetLng: Double = 0.0
  private var locationName: String = ""
  private var locationAddress: String = ""
  private var destinationMarker: Marker? = null

  override fun provideMapView(): MapView = binding.mapView

  override fun initView() {
    setTitleText(R.string.view_detail)
    setBackVisible(true)
    targetLat = intent.getDoubleExtra("view_lat", 0.0)
    targetLng = intent.getDoubleExtra("view_lng", 0.0)
    locationName = intent.getStringExtra("view_lat_name").orEmpty()
    locationAddress = intent.getStringExtra("view_lat_address").orEmpty()

    // A blank name falls back to a generic label for display only; navigation still receives the
    // raw, possibly empty name.
    binding.tvLocationName.text = locationName.ifBlank { getString(R.string.location_sharing) }
    binding.tvLocationAddress.text = locationAddress
    // The address line is hidden when it is blank.
    binding.tvLocationAddress.visibility = if (locationAddress.isNullOrBlank()) View.GONE else View.VISIBLE
    binding.btnNavigate.setOnClickListener {
      MapNavigationHelper.showRoutePlanChooser(this, targetLat, targetLng, locationName)
    }
    val root = binding.root
    val bottomSheet = binding.layoutBottomSheet
    // The sheet's current bottom padding is passed as the base for the listener.
    ViewCompat.setOnApplyWindowInsetsListener(
        root,
        InsetsPaddingListener(bottomSheet, bottomSheet.paddingBottom, 0),
    )
    // Requests an insets pass right away, because the listener may be set after insets were first
    // dispatched.
    ViewCompat.requestApplyInsets(root)
  }

  override fun configureMapDefaults(map: AMap) {
    map.uiSettings.apply {
      isZoomControlsEnabled = true
      isCompassEnabled = true
      isScaleControlsEnabled = true
      // Both the my-location button and the my-location layer are off, so the map shows only the
      // target point.
      isMyLocationButtonEnabled = false
    }
    map.setMyLocationEnabled(false)
  }

  override fun onMapReady(map: AMap) {
    // Only an exact (0, 0) skips the marker and camera move, leaving the map at its default view;
    // a point with a single zero coordinate is still shown.
    if (targetLat == 0.0 && targetLng == 0.0) return
    val latLng = LatLng(targetLat, targetLng)
    // The icon is built with an empty label and a dark color. An anchor of (0.5, 1) puts the
    // bottom center of the icon on the coordinate.
    destinationMarker =
        map.addMarker(
            MarkerOptions()
                .position(latLng)
                .icon(
                    MapLabeledMarkerHelper.create(
                        this,
                        "",
                        ContextCompat.getColor(this, R.color.black_1a1a1a),
                    )
                )
                .anchor(MARKER_ANCHOR_X, MARKER_ANCHOR_Y)
                .draggable(false),
        )
    // Turns off the zoom controls enabled in configureMapDefaults, but only once a marker is
    // placed.
    map.uiSettings.isZoomControlsEnabled = false
    // moveCamera jumps without animation, at zoom level 16.
    map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, MAP_ZOOM))
  }

  override fun onDestroy() {
    // Drops the marker reference before the base class tears down the map.
    destinationMarker = null
    super.onDestroy()
  }

  override fun initObserver() = Unit

  override fun initData() = Unit

  private companion object {
    const val MAP_ZOOM: Float = 16f
    const val MARKER_ANCHOR_X: Float = 0.5f
    const val MARKER_ANCHOR_Y = 1f
  }
}

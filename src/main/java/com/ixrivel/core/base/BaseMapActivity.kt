/*
 * Adds an AMap MapView to BaseActivity: onCreate ensures the map SDK is initialized, takes the
 * subclass's MapView, runs its onCreate, applies default controls and my-location, then passes the
 * map to onMapReady. Resume, pause, save-state and destroy are forwarded to that MapView.
 */
package com.ixrivel.core.base

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.amap.api.maps.AMap
import com.amap.api.maps.MapView
import com.amap.api.maps.model.MyLocationStyle
import com.ixrivel.core.R
import com.ixrivel.core.map.AmapManager
import app.location2.ToastHelper
import androidx.core.content.ContextCompat

/**
 *
 * 在通用 [BaseActivity] 基础上增加地图 (MapView + [AMap]) 的生命周期管理与权限处理。
 *
 * 后续可在高德相关页面直接继承此类，快速获得：
 *  1. onCreate 时自动 [MapView.onCreate]
 *  2. 统一获取 [AMap]
 *  3. 自动处理"我的位置"权限与开启
 *  4. 释放地图资源防内存泄漏
 */
abstract class BaseMapActivity<VB : ViewBinding>(
    inflate: (LayoutInflater) -> VB
) : BaseActivity<VB>(inflate) {

    /**
     * Assigned only in onCreate; stays null if SDK init fails or provideMapView returns null,
     * which turns every lifecycle forward into a no-op.
     */
    var mapView: MapView? = null
        private set

    var aMap: AMap? = null
        private set

    /**
     * 子类需返回布局中已存在的 MapView 实例，没有时返回 null。
     */
    abstract fun provideMapView(): MapView?

    /**
     * 地图准备完成后的初始化回调（可用于 MarkerOptions 添加、相机移动等）。
     */
    abstract fun onMapReady(aMap: AMap)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 1. 确保已进行统一初始化（这里做保底判断）
        if (!AmapManager.isInitialized()) {
            AmapManager.init(this)
            // Still uninitialized after init means no map is set up at all; the early return skips
            // provideMapView.
            if (!AmapManager.isInitialized()) {
                ToastHelper.showMessage(this, getString(R.string.amap_map_initialization_failed))
                return
            }
        }
        // 2. 拿到 MapView
        provideMapView()?.let { mv ->
            mapView = mv
            // 官方要求在 onCreate 中调用 mapView.onCreate 并传入 savedInstanceState
            runCatching {
                // An exception here, including one from configureMapDefaults or a subclass's
                // onMapReady, is caught and shown as a load-failure toast; mapView stays assigned,
                // so lifecycle calls are still forwarded.
                mv.onCreate(savedInstanceState)
                aMap = mv.map
                aMap?.let { configureMapDefaults(it) }
                aMap?.let {
                    onMapReady(it)
                }
            }.onFailure {
                ToastHelper.showMessage(this, getString(R.string.amap_loading_failed))
            }
        }
    }

    /**
     * Overrides that skip super lose the automatic my-location setup unless they call
     * enableMyLocationIfPermitted themselves.
     */
    open fun configureMapDefaults(map: AMap) {
        map.uiSettings.apply {

            isZoomControlsEnabled = true
            isCompassEnabled = true
            isScaleControlsEnabled = true
            isMyLocationButtonEnabled = true
        }
        enableMyLocationIfPermitted(map)
    }


    /**
     * Only checks permissions, never requests them; fine or coarse location is enough. It can be
     * called again after a grant; with the default argument it does nothing once aMap is null.
     */
    fun enableMyLocationIfPermitted(map: AMap? = aMap) {
        val target = map ?: return
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        ) {
            runCatching {
                // 设置"我的位置"蓝点样式并开启定位图层
                val myLocationStyle = MyLocationStyle()

                myLocationStyle.myLocationType(4)
                target.myLocationStyle = myLocationStyle
                target.isMyLocationEnabled = true
            }.onFailure {
                // Failures are only logged, so the map still shows without the location layer.
                Log.w(TAG, "enable my location failed: ${it.message}")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
    }

    override fun onPause() {
        mapView?.onPause()
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView?.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        // 释放地图资源
        mapView?.onDestroy()
        mapView = null
        aMap = null
        super.onDestroy()
    }

    private companion object {
        const val TAG = "BaseMapActivity"
    }
}

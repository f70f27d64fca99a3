/*
 * Opens an installed map app on a driving route to a destination. showRoutePlanChooser checks
 * which of the two map packages are installed. It then shows a toast if there are none, launches
 * the only one directly, or shows a dialog listing both. Each launcher builds that app's URI with
 * the URI-encoded destination name and passes it to launchMapIntent, which pins the intent to the
 * package and shows a toast on failure. resolveDisplayName supplies a fallback title for blank
 * names.
 */
package com.ixrivel.core.map

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.location2.ToastHelper

/**
 * 用 URI Scheme 拉起高德/百度客户端进行驾车路线规划。
 */
object MapNavigationHelper {

    /**
     * Sent as the sourceApplication parameter of the AMap URI.
     */
    private const val SOURCE_APP = "ixrivel"
    private const val DRIVE_MODE = 0

    private const val AMAP_PACKAGE = "com.autonavi.minimap"
    private const val BAIDU_PACKAGE = "com.baidu.BaiduMap"

    /**
     * getPackageInfo throws for a package it cannot find, so a successful call is read as
     * installed.
     */
    private fun isPackageInstalled(context: Context, packageName: String): Boolean {
        return runCatching {
            context.packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
        }.isSuccess
    }

    private fun launchMapIntent(context: Context, uri: Uri, packageName: String) {
        val intent = Intent(Intent.ACTION_VIEW, uri).apply {
            setPackage(packageName)
            addCategory(Intent.CATEGORY_DEFAULT)
            // Starting an activity from a non-Activity context needs NEW_TASK, or startActivity
            // throws.
            if (context !is android.app.Activity) {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }
        // ActivityNotFoundException means no activity in the package handles this URI; any other
        // error gets the generic failure message.
        runCatching { context.startActivity(intent) }
            .onFailure { error ->
                val messageRes = if (error is ActivityNotFoundException) {
                    R.string.map_navigation_app_unsupported
                } else {
                    R.string.map_navigation_app_failed
                }
                ToastHelper.showMessage(context, context.getString(messageRes))
            }
    }

    /**
     * Trimmed first, so a whitespace-only name also falls back; e.g. "  Cafe " becomes "Cafe".
     */
    private fun resolveDisplayName(context: Context, poiName: String): String {
        val rawName = poiName.trim()
        return rawName.ifBlank {
            context.getString(R.string.map_poi_fallback_title)
        }
    }

    @SuppressLint("UseKtx")
    fun launchAmapRoutePlan(
        context: Context,
        lat: Double,
        lng: Double,
        name: String
    ) {
        val displayName = resolveDisplayName(context, name)
        // Only the display name is encoded; the coordinates are written with Double's default
        // string form.
        val uri = "amapuri://route/plan/?sourceApplication=$SOURCE_APP" +
                "&dlat=$lat" +
                "&dlon=$lng" +
                "&dname=${Uri.encode(displayName)}" +
                "&dev=0&t=$DRIVE_MODE"
        launchMapIntent(context, Uri.parse(uri), AMAP_PACKAGE)
    }

    @SuppressLint("UseKtx")
    fun launchBaiduRoutePlan(
        context: Context,
        lat: Double,
        lng: Double,
        name: String
    ) {
        val displayName = resolveDisplayName(context, name)
        // coord_type tells the app to read the coordinates as GCJ-02, given as latitude then
        // longitude.
        val destination = "name:${Uri.encode(displayName)}|latlng:$lat,$lng"
        val uri = "baidumap://map/direction?destination=$destination&mode=driving&coord_type=gcj02"
        launchMapIntent(context, Uri.parse(uri), BAIDU_PACKAGE)
    }

    fun showRoutePlanChooser(activity: FragmentActivity, lat: Double, lng: Double, name: String) {
        // 0,0 is treated as an unset location, and the method returns without any message.
        if (lat == 0.0 && lng == 0.0) return

        // Each entry pairs a menu label with its launch action; AMap is added before Baidu, and
        // the dialog lists them in that order.
        val actions = buildList<Pair<String, () -> Unit>> {
            if (isPackageInstalled(activity, AMAP_PACKAGE)) {
                add(
                    Pair(
                        activity.getString(R.string.map_navigation_amap)
                    ) { launchAmapRoutePlan(activity, lat, lng, name) }
                )
            }
            if (isPackageInstalled(activity, BAIDU_PACKAGE)) {
                add(
                    Pair(
                        activity.getString(R.string.map_navigation_baidu)
                    ) { launchBaiduRoutePlan(activity, lat, lng, name) }
                )
            }
        }

        // With exactly one app installed, no dialog is shown and it is launched at once.
        when (actions.size) {
            0 -> ToastHelper.showMessage(activity, activity.getString(R.string.map_navigation_app_unsupported))
            1 -> actions.single().second()
            else -> {
                AlertDialog.Builder(activity)
                    .setTitle(R.string.map_navigation_choose_target)
                    .setItems(actions.map { it.first }.toTypedArray(), MapNavigationClickListener(actions))
                    .create()
                    .show()
            }
        }
    }

    /**
     * Static for Java callers; which indexes actions in the order they were built, the same order
     * setItems shows them in.
     */
    @JvmStatic
    fun onOptionSelected(actions: List<Pair<String, () -> Unit>>, dialog: DialogInterface, which: Int) {
        actions[which].second()
    }
}

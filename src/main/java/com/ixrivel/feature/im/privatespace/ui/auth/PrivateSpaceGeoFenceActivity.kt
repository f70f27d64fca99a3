package com.ixrivel.feature.im.privatespace.ui.auth

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import app.location2.AppHelper
import app.location2.MediaPermissionHelper
import app.privatespace.auth.GeoFenceClickListener
import app.privatespace.auth.GeoFenceLocationAction
import app.privatespace.auth.PrivateSpaceGeoFenceBaseActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceLocationPermissionGate
import com.ixrivel.feature.im.privatespace.domain.PrivateSpacePreCheckResult
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceRepository
import javax.inject.Inject

/**
 * Location gate of the private space. With the "permission_only" extra it only gets the location
 * permission and answers RESULT_OK once granted; otherwise it lists the fence radii and answers
 * RESULT_OK with the chosen one in "fence_radius".
 */
@Route(path = "/im/private_space_geo_fence_activity")
class PrivateSpaceGeoFenceActivity : PrivateSpaceGeoFenceBaseActivity() {

    @Inject lateinit var repository: PrivateSpaceRepository

    /** Set once the system dialog was shown, so a later refusal without rationale means "never ask again". */
    var locationPermissionRequested = false

    val locationPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { grants ->
        GeoFenceLocationAction(this, if (grants.values.any { it }) 0 else 1).invoke()
    }

    private val permissionOnly: Boolean
        get() = intent.getBooleanExtra("permission_only", false)

    override fun initView() {
        binding.btnBack.setOnClickListener(GeoFenceClickListener(this, 0))
        binding.tvWarningText.setOnClickListener(GeoFenceClickListener(this, 1))
        GeoFenceLocationAction(this, if (MediaPermissionHelper.hasPermissions(this, PrivateSpaceLocationPermissionGate.SCENARIO)) 0 else 3).invoke()
    }

    override fun initData() {}

    fun onLocationGranted() {
        if (permissionOnly) {
            setResult(RESULT_OK)
            finish()
            return
        }
        showRangeUi()
    }

    fun onLocationPermissionDenied() {
        showNeedPermissionUi()
    }

    fun canShowLocationRationale(): Boolean =
        AppHelper.locationPermissions.any { shouldShowRequestPermissionRationale(it) }

    fun showNeedPermissionUi() {
        binding.tvTitle.setText(R.string.private_space_geo_fence_permission_title)
        binding.tvSubtitle.setText(R.string.private_space_geo_fence_permission_desc)
        binding.tvWarningText.setText(R.string.private_space_geo_fence_request)
        binding.tvWarningText.visibility = View.VISIBLE
        binding.llGeoContent.removeAllViews()
    }

    /** One row a radius; the backend's default radius starts selected. */
    private fun showRangeUi() {
        binding.tvTitle.setText(R.string.private_space_geo_fence_range_title)
        binding.tvSubtitle.setText(R.string.private_space_geo_fence_range_desc)
        binding.tvWarningText.visibility = View.GONE
        binding.llGeoContent.removeAllViews()
        val options = repository.cachedGeoFenceOptions() ?: PrivateSpacePreCheckResult.DEFAULT_GEO_FENCE_OPTIONS
        val defaultRadius = repository.cachedDefaultGeoFenceRadius()
        for (radius in options) {
            val row = TextView(this)
            row.text = getString(R.string.private_space_geo_fence_radius, radius)
            row.tag = radius
            row.isSelected = radius == defaultRadius
            row.setBackgroundResource(R.drawable.private_space_geo_fence_row)
            row.setOnClickListener(GeoFenceClickListener(this, 2))
            binding.llGeoContent.addView(row)
        }
    }

    /** The permission was refused for good: only the app's system settings can grant it now. */
    fun showGoSettingsDialog() {
        AlertDialog.Builder(this)
            .setMessage(R.string.private_space_geo_fence_permission_desc)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(R.string.private_space_geo_fence_request) { _, _ ->
                startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)))
            }
            .show()
    }

    companion object {
        @JvmStatic
        fun clickTitleBarBack(activity: PrivateSpaceGeoFenceActivity, view: View) {
            activity.finish()
        }

        @JvmStatic
        fun clickRequestPermission(activity: PrivateSpaceGeoFenceActivity, view: View) {
            GeoFenceLocationAction(activity, 2).invoke()
        }

        @JvmStatic
        fun clickConfirm(activity: PrivateSpaceGeoFenceActivity, view: View) {
            activity.setResult(RESULT_OK, Intent().putExtra("fence_radius", view.tag as Int))
            activity.finish()
        }
    }
}

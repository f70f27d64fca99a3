/*
 * Gates the forgot-password screen behind a location permission step and a server geo check. Both
 * open overloads pass the activity to PrivateSpaceLocationPermissionGate, with proceedGeoCheck as
 * the callback. The host must forward its permission launcher result to onLocationPermissionResult
 * so that the same callback can run after the dialog. proceedGeoCheck runs in the activity's
 * lifecycleScope, so it is cancelled with the activity. It routes on success and shows a toast on
 * error.
 */
package com.ixrivel.feature.im.privatespace.domain

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.ixrivel.core.base.BaseActivity
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.im.R
import kotlinx.coroutines.launch
import com.alibaba.android.arouter.launcher.ARouter
import app.location2.ToastHelper

/**
 * 「忘记私密空间密码」入口：拉权限 → 调 geo 检查 → 成功跳转忘记密码页；
 * 失败用后端 [Resource.Error.msg]，1011019 或 msg 为空时改用默认文案。
 */
class PrivateSpaceForgotPasswordNavigator(
    private val appContext: Context,
    private val repository: PrivateSpaceRepository,
) {

    fun open(
        fragment: Fragment,
        locationPermissionLauncher: ActivityResultLauncher<Array<String>>,
    ) {
        // If the fragment is not attached to an activity, this returns without doing anything.
        val ctx = fragment.activity ?: return
        open(ctx, locationPermissionLauncher)
    }

    fun open(
        activity: FragmentActivity,
        locationPermissionLauncher: ActivityResultLauncher<Array<String>>,
    ) {
        PrivateSpaceLocationPermissionGate.ensure(activity, locationPermissionLauncher, {
            proceedGeoCheck(activity)
        })
    }

    fun onLocationPermissionResult(
        activity: FragmentActivity,
        grantResults: Map<String, Boolean>,
    ) {
        PrivateSpaceLocationPermissionGate.onPermissionResult(activity, grantResults, {
            proceedGeoCheck(activity)
        })
    }

    private fun proceedGeoCheck(activity: FragmentActivity) {
        // The loading UI appears only when the host extends BaseActivity; other activities still
        // run the check, just without it.
        val base = activity as? BaseActivity<*>
        activity.lifecycleScope.launch {
            base?.showLoading()
            try {
                when (val r = repository.checkForgotPasswordGeo()) {
                    is Resource.Success -> navigate()
                    is Resource.Error -> {
                        // Code 1011019 always uses the default text. Any other code uses the
                        // trimmed server message, so a null or blank message such as "  " also
                        // falls back to the default.
                        val msg = when (r.code) {
                            1011019 ->
                                appContext.getString(R.string.im_private_space_forgot_geo_not_authorized)
                            else -> r.msg?.trim()?.takeIf { it.isNotEmpty() }
                                ?: appContext.getString(R.string.im_private_space_forgot_geo_not_authorized)
                        }
                        ToastHelper.showMessage(activity, msg)
                    }
                    // Loading is not a final result, so nothing is shown for it.
                    Resource.Loading -> Unit
                }
            } finally {
                // finally hides the loading UI even if the call throws or the coroutine is
                // cancelled.
                base?.hideLoading()
            }
        }
    }

    private fun navigate() {
        ARouter.getInstance()
            .build("/im/private_space_forgot_password_activity")
            .navigation()
    }
}

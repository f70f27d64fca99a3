package com.ixrivel.feature.im.privatespace.domain

import android.app.Activity
import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Opens the private space password screen.
 */
object PrivateSpaceEnterPasswordNavigator {

    fun open() {
        PrivateSpaceScreenOffCoordinator.notifyUserEnteringPrivateSpace()
        ARouter.getInstance()
            .build("/im/private_space_enter_password_activity")
            .navigation()
    }

    /**
     * Opens the password screen with [Intent.FLAG_ACTIVITY_CLEAR_TOP] + [Intent.FLAG_ACTIVITY_SINGLE_TOP].
     * @param finishCurrent activity to finish after navigating, if any.
     */
    fun openClearStack(finishCurrent: Activity? = null) {
        PrivateSpaceScreenOffCoordinator.notifyUserEnteringPrivateSpace()
        // CLEAR_TOP with SINGLE_TOP reuses an existing password screen in the task and drops the
        // activities above it.
        ARouter.getInstance()
            .build("/im/private_space_enter_password_activity")
            .withFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP,
            )
            .navigation()
        // The caller is finished only after navigation has been requested.
        finishCurrent?.finish()
    }
}

package com.ixrivel.feature.im.privatespace.domain

import android.content.Intent
import app.common.AppHelper

object PrivateSpaceMainNavigator {

    fun open() {
        PrivateSpaceScreenOffCoordinator.notifyUserEnteringPrivateSpace()
        AppHelper.getInstance()
        AppHelper.buildPostcard("/im/private_space_main_activity")
            .navigation()
    }

    /**
     * CLEAR_TOP with SINGLE_TOP reuses an existing main screen and finishes activities above it
     * instead of stacking another copy.
     */
    fun openClearStack() {
        PrivateSpaceScreenOffCoordinator.notifyUserEnteringPrivateSpace()
        AppHelper.getInstance()
        AppHelper.buildPostcard("/im/private_space_main_activity")
            .withFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP
            )
            .navigation()
    }
}

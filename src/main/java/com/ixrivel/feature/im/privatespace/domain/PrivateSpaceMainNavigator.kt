/*
 * Opens the private-space main screen through ARouter. Both entry points first notify
 * PrivateSpaceScreenOffCoordinator that the user is entering the private space.
 */
package com.ixrivel.feature.im.privatespace.domain

import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter

object PrivateSpaceMainNavigator {

    fun open() {
        PrivateSpaceScreenOffCoordinator.notifyUserEnteringPrivateSpace()
        ARouter.getInstance()
            .build("/im/private_space_main_activity")
            .navigation()
    }

    /**
     * CLEAR_TOP with SINGLE_TOP reuses a main screen already in the task and closes the activities
     * above it, instead of stacking a new copy.
     */
    fun openClearStack() {
        PrivateSpaceScreenOffCoordinator.notifyUserEnteringPrivateSpace()
        ARouter.getInstance()
            .build("/im/private_space_main_activity")
            .withFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP
            )
            .navigation()
    }
}

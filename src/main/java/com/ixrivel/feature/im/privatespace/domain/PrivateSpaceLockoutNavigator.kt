/*
 * Opens the lockout screen after telling PrivateSpaceScreenOffCoordinator that the user is
 * entering the private space. A negative frozenSeconds is sent as zero.
 */
package com.ixrivel.feature.im.privatespace.domain

import com.alibaba.android.arouter.launcher.ARouter

object PrivateSpaceLockoutNavigator {

    fun open(frozenSeconds: Int) {
        PrivateSpaceScreenOffCoordinator.notifyUserEnteringPrivateSpace()
        ARouter.getInstance()
            .build("/im/private_space_lockout_activity")
            .withInt("frozenSeconds", frozenSeconds.coerceAtLeast(0))
            .navigation()
    }
}

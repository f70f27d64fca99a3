/*
 * Handles each event from the view model's event flow by showing the group, either at once or
 * after an identity check, depending on authenticationEnabled and flags kept on app. Collection
 * suspends for as long as the flow is active, so it has to run inside a coroutine tied to the
 * activity.
 */
package app.privatespace.group

import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupIntroductionActivity

internal suspend fun PrivateSpaceGroupIntroductionActivity.collectGroupEvents() {
    viewModel.eventFlow.collect {
        when (it) {
            PrivateSpaceGroupIntroductionEvent.FaceId -> {
                // With authentication turned off, a FaceId event shows the group straight away.
                val authorized = !authenticationEnabled
                if (authorized) {
                    presentGroup()
                } else {
                    // canAuthorized is set before the check starts, and presentGroup runs only
                    // from the callback passed to verifyFaceId.
                    app?.canAuthorized = true
                    MyUtils.verifyFaceId(this@collectGroupEvents.activity) {
                        presentGroup()
                    }
                }
            }

            PrivateSpaceGroupIntroductionEvent.Password -> {
                // The password check is skipped if authentication is off, app is locked, or
                // isCheckPassword is already true; a null app or application makes those flags
                // count as false.
                val authorized = !authenticationEnabled ||
                        app?.isLocked == true ||
                        app?.application?.isCheckPassword == true
                if (authorized) {
                    presentGroup()
                } else {
                    // The flag is set before verifying, so a later Password event takes the direct
                    // branch while app and application are non-null.
                    app?.application?.isCheckPassword = true
                    MyUtils.verifyPassword(this@collectGroupEvents.activity) {
                        presentGroup()
                    }
                }
            }
        }
    }
}

package app.realnameauth

import app.user.editprofile.ViewStateObserver
import com.ixrivel.feature.user.ui.realnameauth.UserRealNameInfoActivity

suspend fun RealNameInfoStateCollector(activity: UserRealNameInfoActivity) {
    // Suspends while collecting; ViewStateObserver receives every infoUiState emission.
    activity.viewModel.infoUiState.collect(ViewStateObserver(8, activity))
}

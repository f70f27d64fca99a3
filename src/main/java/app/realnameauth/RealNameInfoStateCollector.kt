package app.realnameauth

import com.ixrivel.feature.user.ui.realnameauth.UserRealNameInfoActivity

suspend fun RealNameInfoStateCollector(activity: UserRealNameInfoActivity) {
    // Suspends while collecting; every emission overwrites all three fields (ViewStateObserver's case 8).
    activity.viewModel.infoUiState.collect { state ->
        activity.binding.realNameView.text = state.realName
        activity.binding.phoneView.text = state.phoneMasked
        activity.binding.idCardView.text = state.idCardNoMasked
    }
}

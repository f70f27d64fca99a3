package app.mall2

import com.ixrivel.feature.mall.ui.mine.MallMerchantProfileActivity

/** Collects the view model's events until the coroutine is cancelled. */
suspend fun collectProfileEvents(activity: MallMerchantProfileActivity) {
    // Suspends until cancelled, with a new collector object created on each call.
    activity.viewModel.events.collect(
        MerchantProfileUiEventCollector(activity)
    )
}

/*
 * Shows the local video feed using location state from the discover view model shared across the
 * activity. Loading on start is turned off. Each time the state reports ready, the observer copies
 * latitude and longitude into the video feed view model and refreshes, so every request carries
 * coordinates. A refresh before the state is ready asks the parent discover fragment to request
 * location permission instead of loading.
 */
package com.ixrivel.feature.feed.ui.discover.video

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.feed.base.BaseHiltLocalVideoFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.feed.ui.FeedDiscoverFragment
import feed.discover.spirit.FeedDiscoverSpiritViewModel
import feed.discover.spirit.FeedType
import kotlinx.coroutines.launch

@Route(path = "/feed/discover/local")
class FeedDiscoverLocalVideoFragment : BaseHiltLocalVideoFragment() {

    val discoverViewModel: FeedDiscoverSpiritViewModel by activityViewModels()

    override val feedType = FeedType.LOCAL
    override val showLocation: Boolean = true

    override fun autoLoadOnStart(): Boolean = false

    override fun initData() {
    }

    override fun initObserver() {
        super.initObserver()

        viewLifecycleOwner.lifecycleScope.launch {
            discoverViewModel.uiStateFlow.collect { state ->
                if (state.ready) {
                    videoFeedViewModel.latitude = state.lat
                    videoFeedViewModel.longitude = state.lng
                    refresh()
                }
            }
        }
    }

    override fun refresh() {
        if (!discoverViewModel.uiStateFlow.value.ready) {
            (parentFragment as? FeedDiscoverFragment)?.requestLocationPermissionByUser()
            return
        }
        super.refresh()
    }
}

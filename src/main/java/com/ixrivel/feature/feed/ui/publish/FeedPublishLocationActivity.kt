package com.ixrivel.feature.feed.ui.publish

import android.app.Activity
import android.view.inputmethod.EditorInfo
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.feed.publish.HiltFeedPublishLocationActivity
import app.feed.publish.LocationAction
import app.feed.publish.LocationAdapter
import app.feed.publish.LocationResultCallback
import app.feed.publish.collectLocationPublishState
import app.location2.LocationHelper
import app.location2.MediaPermissionHelper
import app.location2.TrackingPage
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.feed.model.FeedPublishLocation
import com.ixrivel.feature.feed.model.FeedPublishViewModel
import kotlinx.coroutines.launch

/**
 * Picks the location of a moment being published: nearby places around the current position, or
 * those matching the search text. A picked place goes into the draft and closes the screen.
 */
@Route(path = "/feed/publish/location")
class FeedPublishLocationActivity : HiltFeedPublishLocationActivity() {

    val viewModel: FeedPublishViewModel by viewModels()
    val adapter = LocationAdapter { location -> LocationResultCallback(this, 0).invoke(location) }

    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            MediaPermissionHelper.handlePermissionResult(
                TrackingPage.LOCATION_DISCOVER, result, LocationAction(this, 2), LocationAction(this, 3))
        }

    override fun initView() {
        setTitleText(R.string.RZ100190)
        binding.resultList.layoutManager = LinearLayoutManager(this)
        binding.resultList.adapter = adapter
        binding.searchInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) performSearch()
            actionId == EditorInfo.IME_ACTION_SEARCH
        }
    }

    override fun initData() {
        MediaPermissionHelper.requestPermissions(
            this, TrackingPage.LOCATION_DISCOVER, permissionLauncher,
            LocationAction(this, 0), LocationAction(this, 1), LocationAction(this, 3))
    }

    override fun initObserver() {
        registerBaseEvents(viewModel)
        lifecycleScope.launch { collectLocationPublishState() }
    }

    fun requestCurrentLocationAndLoad() {
        LocationHelper.locate(this) { result -> LocationResultCallback(this, 1).invoke(result) }
    }

    fun finishWithLocation(location: FeedPublishLocation) {
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun performSearch() {
        viewModel.loadLocations(binding.searchInput.text?.toString().orEmpty())
    }
}

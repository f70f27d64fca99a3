/*
 * Shows the final step of publishing a video post. It displays the video's cover and lets the user
 * set location, visibility, a linked product and a description, then publish. All of these values
 * live in the shared FeedPublishDraftHolder.draft. The location and product screens are opened
 * through activity-result launchers, and each RESULT_OK re-reads the draft through
 * refreshSettingsUi. Publishing first copies the typed description into the draft, then asks the
 * view model to publish. The view model's publishState drives a blocking overlay until publishing
 * finishes.
 */
package com.ixrivel.feature.feed.ui.publish

import app.feed.publish.VideoDetailClickListener
import android.net.Uri
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.feed.publish.HiltFeedPublishVideoDetailActivity
import app.feed.publish.VideoDetailInflater
import app.location2.ToastHelper
import app.util3.FeedPublishViewBinder
import app.util3.Router
import app.util3.UiUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.ixrivel.feature.feed.model.FeedPublishDraftHolder
import com.ixrivel.feature.feed.model.FeedPublishViewModel
import kotlinx.coroutines.launch

@Route(path = "/feed/publish/video/detail")
class FeedPublishVideoDetailActivity : HiltFeedPublishVideoDetailActivity(VideoDetailInflater) {

    /**
     * Filled from the "media_uri" intent extra by the injector class. If it stays empty, bindCover
     * falls back to the draft's video.
     */
    @JvmField
    @Autowired(name = "media_uri")
    var mediaUri: String = ""

    val viewModel by viewModels<FeedPublishViewModel>()

    /**
     * Launchers are registered as field initializers because registerForActivityResult must be
     * called before the activity reaches STARTED.
     */
    private val locationLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // Only RESULT_OK refreshes the rows, so a cancelled location screen leaves the UI
                // as it was.
                refreshSettingsUi()
            }
        }

    private val productLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                refreshSettingsUi()
            }
        }

    override fun initView() {
        setBackVisible(true)
        setTitleText("")
        bindCover()
        setupRows()
        // Each clickable view gets a VideoDetailClickListener with its own integer argument; the
        // row clicks are wired in setupRows.
        binding.titleText.setOnClickListener(VideoDetailClickListener(this, 0))
        binding.priceText.setOnClickListener(VideoDetailClickListener(this, 4))
        // Pre-fills the description from the draft. submitPublish later writes the edited text
        // back.
        binding.noteInput.setText(FeedPublishDraftHolder.draft.description)
        refreshSettingsUi()
        applyNavigationBarInset()
    }

    override fun initObserver() {
        registerBaseEvents(viewModel)
        lifecycleScope.launch { app.feed.publish.collect(this@FeedPublishVideoDetailActivity) }
        lifecycleScope.launch {
            // The overlay covers the screen exactly while viewState.isPublishing is true.
            viewModel.publishState.collect { viewState ->
                binding.mediaPublishOverlay.isVisible = viewState.isPublishing
                setBackVisible(true)
            }
        }
    }

    override fun initData() = Unit

    private fun bindCover() {
        // A blank route argument falls back to the video already held by the draft.
        val pathValue = mediaUri.takeUnless { it.isBlank() }
        // Example: a media_uri of "" gives pathValue null, so the draft's videoUri is used. If
        // that is also null, the method returns and leaves the cover unbound.
        val videoUri = pathValue?.let(Uri::parse) ?: FeedPublishDraftHolder.draft.videoUri ?: return
        // The chosen URI is written into the draft, so publishing uses the same video the cover
        // shows.
        FeedPublishDraftHolder.updateVideo(videoUri)
        Glide.with(this).load(videoUri).centerCrop().into(binding.coverImage)
    }

    private fun setupRows() {
        binding.rowLocation.root.setOnClickListener(VideoDetailClickListener(this, 1))
        binding.rowVisibility.root.setOnClickListener(VideoDetailClickListener(this, 2))
        binding.rowLinkProduct.root.setOnClickListener(VideoDetailClickListener(this, 3))
    }

    fun refreshSettingsUi() {
        FeedPublishViewBinder.bindLocation(
            binding.rowLocation,
            FeedPublishDraftHolder.draft.location,
            getString(R.string.RZ100190),
        )
        FeedPublishViewBinder.bindVisibility(binding.rowVisibility, FeedPublishDraftHolder.draft.visibility)
        val rowLinkProduct = binding.rowLinkProduct
        val linkedProduct = FeedPublishDraftHolder.draft.linkedProduct
        // The preview button opens the same link-product route as the row click, through the same
        // launcher, so returning with RESULT_OK refreshes the preview.
        val onProductClick = {
            productLauncher.launch(Router.buildIntent(this, "/feed/publish/link-product", emptyMap()))
        }
        rowLinkProduct.ivIcon.setImageResource(2131232213)
        rowLinkProduct.ivArrow.visibility = View.VISIBLE
        rowLinkProduct.tvTitle.setText(2131952280)
        // The row is shown as selected only while the draft holds a linked product.
        FeedPublishViewBinder.setRowSelected(rowLinkProduct, linkedProduct != null)
        val layoutProductPreview = rowLinkProduct.layoutProductPreview
        // With no product, the preview block is hidden, so its button listener is only set when a
        // product exists.
        if (linkedProduct == null) {
            layoutProductPreview.visibility = View.GONE
        } else {
            layoutProductPreview.visibility = View.VISIBLE
            rowLinkProduct.tvProductName.text = linkedProduct.name
            val ivProductImage = rowLinkProduct.ivProductImage
            // A blank image URL skips Glide and shows a fixed drawable instead.
            if (linkedProduct.imageUrl.isNotBlank()) {
                Glide.with(ivProductImage).load(linkedProduct.imageUrl).into(ivProductImage)
            } else {
                ivProductImage.setImageResource(2131099875)
            }
            rowLinkProduct.btnProductPreview.setOnClickListener { onProductClick() }
        }
    }

    private fun showVisibilitySheet() {
        // The picker starts on the draft's current visibility. Its callback stores the pick in the
        // draft before refreshing, so the row reflects the new value.
        UiUtils.showVisibilityPicker(
            this,
            FeedPublishDraftHolder.draft.visibility,
            { visibility ->
                FeedPublishDraftHolder.updateVisibility(visibility)
                refreshSettingsUi()
            },
        )
    }

    private fun submitPublish() {
        // A null Editable becomes "" through orEmpty, so the draft never receives null text.
        FeedPublishDraftHolder.updateDescription(binding.noteInput.text?.toString().orEmpty())
        viewModel.publishFeed(true)
    }

    /**
     * Clears the draft after a successful publish, so the next post starts empty, then closes the
     * screen.
     */
    fun onPublishSucceeded() {
        ToastHelper.show(this, getString(R.string.RZ100327))
        FeedPublishDraftHolder.reset()
        finish()
    }

    private fun applyNavigationBarInset() {
        // Sizes the bottom bar to the navigation bar height.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val bottomInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            // The bottom bar's height is set to the navigation-bar inset. For example, a 48px
            // inset makes the bar 48px tall.
            binding.bottomBar.layoutParams = binding.bottomBar.layoutParams.apply {
                height = bottomInset
            }
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
        // Requests an insets pass, so the listener runs once without waiting for a later window
        // change.
        ViewCompat.requestApplyInsets(binding.root)
    }

    /**
     * Static entry points take the activity as a parameter so they can reach its private members.
     * The view argument is ignored, and onPublishPressed and onPublishTapped behave identically.
     */
    companion object {
        @JvmStatic
        fun onPublishPressed(activity: FeedPublishVideoDetailActivity, view: View) = activity.submitPublish()

        @JvmStatic
        fun onPublishTapped(activity: FeedPublishVideoDetailActivity, view: View) = activity.submitPublish()

        @JvmStatic
        fun onLocationRowClick(activity: FeedPublishVideoDetailActivity, view: View) =
            activity.locationLauncher.launch(Router.buildIntent(activity, "/feed/publish/location", emptyMap()))

        @JvmStatic
        fun onVisibilityRowClick(activity: FeedPublishVideoDetailActivity, view: View) = activity.showVisibilitySheet()

        @JvmStatic
        fun onLinkProductRowClick(activity: FeedPublishVideoDetailActivity, view: View) =
            activity.productLauncher.launch(Router.buildIntent(activity, "/feed/publish/link-product", emptyMap()))
    }
}

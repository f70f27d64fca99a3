/*
 * Sizes and loads the one to three image slots of an image post inside a ConstraintLayout.
 * bindImageGrid counts the slots, bumps a render token on the container and builds a closure that
 * sets wrapper constraints and starts Glide loads. The closure runs through invokeWhenWidthKnown,
 * either at once or after a post, and is dropped if the token has moved on. A single image is
 * fitted from natural sizes kept in sizeCache by post id. Tags on each ImageView record the url it
 * is bound to and whether that load finished.
 */
package app.feed.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.UNSET
import com.bumptech.glide.Glide
import com.luck.picture.lib.utils.ActivityCompatHelper
import com.ixrivel.feature.feed.ui.R
import com.ixrivel.feature.feed.ui.moments.data.FeedMomentListItem
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.roundToInt

object MomentImageLayouts {
    /**
     * Natural width and height of a post's single image, keyed by post id. In this file it is
     * filled from a drawable resource's intrinsic size and read to size the single-image wrapper.
     */
    @JvmField
    val sizeCache = ConcurrentHashMap<Long, Pair<Int, Int>>()

    /**
     * With a cached natural size, fits the view through computeFitSize. Otherwise it uses a square
     * whose side is two thirds of maxW, capped at maxH: maxW 900 and maxH 400 give a 400 by 400
     * square.
     */
    fun setSizeFromCache(view: View, id: Long, maxW: Int, maxH: Int) {
        val cached = sizeCache[id]
        if (cached != null) {
            applyFittedSize(view, cached.first, cached.second, maxW, maxH)
        } else {
            val side = minOf((maxW * 0.6666667f).roundToInt(), maxH)
            setLayoutSize(view, side, side)
        }
    }

    /**
     * maxW is the full available width; computeFitSize applies the two-thirds reduction.
     */
    @JvmStatic
    fun applyFittedSize(view: View, nw: Int, nh: Int, maxW: Int, maxH: Int) {
        val size = computeFitSize(nw, nh, maxW, maxH)
        setLayoutSize(view, size.first, size.second)
    }

    /**
     * Scales both sides by one factor to fit a box two thirds of maxW wide and maxH tall, so small
     * images grow as well as large ones shrink. Each side is at least 1. With maxW 900 and maxH
     * 400 the box is 600 by 400: 1200 by 800 scales by 0.5 to 600 by 400, and 300 by 1000 scales
     * by min(2.0, 0.4) to 120 by 400.
     */
    fun computeFitSize(
        naturalW: Int,
        naturalH: Int,
        maxW: Int,
        maxH: Int
    ): Pair<Int, Int> {
        val finalMaxW = (maxW * 0.6666667f).roundToInt().takeIf { it >= 1 } ?: 1
        val scale = minOf(
            finalMaxW.toFloat() / naturalW,
            maxH.toFloat() / naturalH
        )
        val w = (naturalW * scale).roundToInt().takeIf { it >= 1 } ?: 1
        val h = (naturalH * scale).roundToInt().takeIf { it >= 1 } ?: 1
        return w to h
    }

    /**
     * Returns the first positive width from three sources, in order. First the view's laid-out
     * width. Then the parent's width less the view's start and end margins and its left and right
     * padding: a parent of 1080 with margins of 32 gives 1016. Then a measure capped at the
     * parent's width. A result of 0 means the width is unknown.
     */
    @JvmStatic
    fun measureAvailableWidth(view: View): Int {
        if (view.width > 0) return view.width
        val parent = view.parent as? View ?: return 0
        if (parent.width > 0) {
            val lp = view.layoutParams as? ViewGroup.MarginLayoutParams
            val marginStart = lp?.marginStart ?: 0
            val marginEnd = lp?.marginEnd ?: 0
            val widthFromParent = parent.width - marginStart - marginEnd - view.paddingLeft - view.paddingRight
            if (widthFromParent > 0) return widthFromParent
        }
        // Reached only when margins and padding use up the parent's width. measure() also
        // overwrites the view's measured size.
        if (parent.width > 0) {
            view.measure(
                View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            if (view.measuredWidth > 0) return view.measuredWidth
        }
        return 0
    }

    /**
     * Calls back only while the view's render token still equals token, so a call queued by an
     * older bind is dropped. A width that is still 0 means no call and no retry.
     */
    @JvmStatic
    fun invokeWhenWidthKnown(token: Int, view: View, callback: (Int) -> Unit) {
        if (view.getTag(R.id.tag_image_grid_render_token) != token) return
        val availableWidth = measureAvailableWidth(view)
        if (availableWidth <= 0) return
        callback(availableWidth)
    }

    /**
     * Gives the view a fixed pixel size pinned to the parent's top-left. It clears the percentage,
     * max, ratio, weight and end or bottom links that the pair and chain helpers set. The params
     * must be ConstraintLayout.LayoutParams, or the cast throws.
     */
    fun setLayoutSize(view: View, width: Int, height: Int) {
        val lp = (view.layoutParams as ConstraintLayout.LayoutParams).apply {
            this.width = width
            this.height = height
            matchConstraintPercentWidth = 0f
            matchConstraintMaxWidth = 0
            matchConstraintMaxHeight = 0
            dimensionRatio = null
            horizontalWeight = 0f
            endToStart = ConstraintLayout.LayoutParams.UNSET
            endToEnd = ConstraintLayout.LayoutParams.UNSET
            bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            marginStart = 0
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        }
        view.layoutParams = lp
    }

    /**
     * Makes lp one link of a three-image horizontal chain. Zero size with a 1:1 ratio and weight 1
     * splits the width equally and keeps each image square: 1000 px with 10 px spacing leaves
     * about 326 px each. parentId is the previous image and otherImageId the next. With no flag
     * set, only the shared sizing applies.
     */
    fun applyEdgeConstraints(
        lp: ConstraintLayout.LayoutParams,
        parentId: Int,
        otherImageId: Int,
        standardMargin: Int,
        isFill: Boolean = false,
        isFirst: Boolean = false,
        isLast: Boolean = false
    ) {
        lp.apply {
            width = 0
            height = 0
            dimensionRatio = "1:1"
            matchConstraintPercentWidth = 0f
            matchConstraintMaxWidth = 0
            matchConstraintMaxHeight = 0
            horizontalWeight = 1f
            
            // Pin to the top of the parent, no bottom constraint
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.UNSET

            if (isFill) {
                // Chain head: from parent start to otherImageId
                endToEnd = ConstraintLayout.LayoutParams.UNSET
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToStart = otherImageId
                marginStart = 0
            } else if (isFirst) {
                // Chain middle: between parentId and otherImageId
                startToEnd = parentId
                endToStart = otherImageId
                endToEnd = UNSET
                marginStart = standardMargin
            } else if (isLast) {
                // Chain tail: from parentId to parent end
                startToEnd = parentId
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                endToStart = UNSET
                marginStart = standardMargin
            }
        }
    }

    /**
     * Sizes one of two side-by-side squares at a third of the container's width. The first is
     * pinned to the parent start and ends at parentId, the other image. The second starts after
     * parentId plus standardMargin and has no end link.
     */
    fun applyPairConstraints(
        lp: ConstraintLayout.LayoutParams,
        parentId: Int,
        standardMargin: Int,
        isFirst: Boolean
    ) {
        lp.apply {
            width = 0
            height = 0
            dimensionRatio = "1:1"
            matchConstraintPercentWidth = 0.33333334f
            matchConstraintMaxWidth = 0
            matchConstraintMaxHeight = 0
            horizontalWeight = 0f

            if (isFirst) {
                endToStart = parentId
                endToEnd = UNSET
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                marginStart = 0
            } else {
                startToEnd = parentId
                endToStart = UNSET
                endToEnd = UNSET
                marginStart = standardMargin
            }
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.UNSET
        }
    }

    /**
     * Records on the image view whether the load of url finished, while the view still shows url
     * (the url-keyed case of the feed's image load listener).
     */
    private fun urlTagListener(imageView: ImageView, url: String) = object : RequestListener<Drawable> {
        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            // The flag is written only while the view is still bound to this url, so a late result
            // for an old url is ignored.
            if (imageView.getTag(R.id.tag_moment_image_bound_url) == url) {
                imageView.setTag(R.id.tag_moment_image_max_bound, true)
            }
            // Returning false lets Glide go on to set the drawable, or the error placeholder, on
            // the target.
            return false
        }

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            if (imageView.getTag(R.id.tag_moment_image_bound_url) == url) {
                imageView.setTag(R.id.tag_moment_image_max_bound, false)
            }
            return false
        }
    }

    /**
     * Slot i is wrappers[i] with images[i], and wrappers needs three entries. Visibility and the
     * overlay are set at once, while sizing and loading wait until the container width is known.
     */
    fun bindImageGrid(
        container: ConstraintLayout,
        wrappers: List<View>,
        images: List<ImageView>,
        moreCountOverlay: View,
        moreCountText: TextView,
        item: FeedMomentListItem.ImagePost
    ) {
        // Without images the grid is hidden and the method returns early, leaving the overlay
        // untouched.
        val hasImages = item.imageCount > 0 && (item.imageUrlList.isNotEmpty() || item.imageResList.isNotEmpty())
        container.visibility = if (hasImages) View.VISIBLE else View.GONE
        if (!hasImages) return

        // URLs win over resources, and the count is capped at 3, so 5 URLs give 3 slots.
        val displayCount = when {
            item.imageUrlList.isNotEmpty() -> item.imageUrlList.size
            item.imageResList.isNotEmpty() -> item.imageResList.size
            else -> item.imageCount
        }.coerceAtMost(3)

        val spacing = container.resources.getDimensionPixelSize(com.ixrivel.feature.feed.ui.R.dimen.moment_image_grid_spacing)
        val mediumSpacing = container.resources.getDimensionPixelSize(R.dimen.image_medium)

        // Unused slots are cancelled, emptied and untagged, so a later bind with more images sees
        // no bound url and loads them again.
        val idleImages = images.filterIndexed { index, _ -> index >= displayCount }
        idleImages.forEach { iv ->
            Glide.with(iv.context).clear(iv)
            iv.setImageDrawable(null)
            iv.setTag(R.id.tag_moment_image_bound_url, null)
            iv.setTag(R.id.tag_moment_image_max_bound, null)
        }

        val urlList = item.imageUrlList
        // The token starts at 1 and rises on every bind; closures from earlier binds then fail the
        // check in invokeWhenWidthKnown.
        val token = ((container.getTag(R.id.tag_image_grid_render_token) as? Int) ?: 0) + 1
        container.setTag(R.id.tag_image_grid_render_token, token)
        val postId = item.id

        // Runs only through invokeWhenWidthKnown, so availableWidth is positive. Wrappers 1 and 2
        // drop earlier percentage, max and ratio settings; all params are reassigned and a layout
        // is requested afterwards.
        val applyConstraintsAndLoadImages = { availableWidth: Int ->
            wrappers[0].visibility = if (displayCount >= 1) View.VISIBLE else View.GONE
            wrappers[1].visibility = if (displayCount >= 2) View.VISIBLE else View.GONE
            wrappers[2].visibility = if (displayCount >= 3) View.VISIBLE else View.GONE

            val lp0 = wrappers[0].layoutParams as ConstraintLayout.LayoutParams
            val lp1 = wrappers[1].layoutParams as ConstraintLayout.LayoutParams
            val lp2 = wrappers[2].layoutParams as ConstraintLayout.LayoutParams

            lp1.matchConstraintPercentWidth = 0f
            lp1.matchConstraintMaxWidth = 0
            lp1.matchConstraintMaxHeight = 0
            lp1.dimensionRatio = null

            lp2.matchConstraintPercentWidth = 0f
            lp2.matchConstraintMaxWidth = 0
            lp2.matchConstraintMaxHeight = 0
            lp2.dimensionRatio = null

            when (displayCount) {
                1 -> {
                    // 1 image: fitted to the cached natural size, else a square capped at 2/3 of the width
                    setSizeFromCache(wrappers[0], postId, availableWidth, mediumSpacing)
                }
                // Each image names the other's id, linking wrapper 0's end to wrapper 1's start
                // and back.
                2 -> {
                    // 2 images: side by side, square, a third of the width each
                    applyPairConstraints(lp0, wrappers[1].id, spacing, true)
                    applyPairConstraints(lp1, wrappers[0].id, spacing, false)
                }
                else -> { // 3 images
                    // The UNSET ids are not read, because the head and tail branches link to the
                    // parent instead.
                    applyEdgeConstraints(lp0, UNSET, wrappers[1].id, spacing, isFill = true)
                    applyEdgeConstraints(lp1, wrappers[0].id, wrappers[2].id, spacing, isFirst = true)
                    applyEdgeConstraints(lp2, wrappers[1].id, UNSET, spacing, isLast = true)
                }
            }
            wrappers[0].layoutParams = lp0
            wrappers[1].layoutParams = lp1
            wrappers[2].layoutParams = lp2
            container.requestLayout()

            if (urlList.isNotEmpty()) {
                // shouldLoad means the view is bound to another url or to none. maxBound means the
                // listener recorded a successful load of the bound url.
                images.forEachIndexed { index, iv ->
                    if (index < displayCount) {
                        val wrapper = wrappers[index]
                        val url = urlList[index]
                        val boundUrl = iv.getTag(R.id.tag_moment_image_bound_url)
                        val shouldLoad = boundUrl != url
                        val maxBound = iv.getTag(R.id.tag_moment_image_max_bound) == true
                        val placeholderRes = R.drawable.default_feed_image_bg

                        if (displayCount == 1) {
                            iv.scaleType = ImageView.ScaleType.FIT_CENTER
                            setSizeFromCache(wrapper, postId, availableWidth, mediumSpacing)
                            
                            // If already loaded and not a new URL/reload, just ensure cache-based resize is applied
                            if (!shouldLoad && iv.drawable != null && maxBound) {
                                // Same url, a drawable and a finished load mean no request, only a
                                // refit to the current width when a size is cached.
                                sizeCache[postId]?.let { (nw, nh) ->
                                    applyFittedSize(wrapper, nw, nh, availableWidth, mediumSpacing)
                                }
                            } else if (ActivityCompatHelper.assertValidRequest(iv.context)) {
                                // Setting the tags before loading makes listeners of any earlier
                                // url stop matching. max_bound stays false until this load
                                // succeeds.
                                iv.setTag(R.id.tag_moment_image_bound_url, url)
                                iv.setTag(R.id.tag_moment_image_max_bound, false)

                                // Bounding box used when no size is cached: for width 900 it is
                                // 600 wide by mediumSpacing.
                                val targetMax = (availableWidth * 0.6666667f).roundToInt().coerceAtLeast(1)
                                val preCachedSize = sizeCache[postId]
                                // With a cached size, Glide is asked for exactly the fitted size
                                // that the wrapper already has.
                                if (preCachedSize != null) {
                                    // Natural size already cached: size the wrapper now and load at the fitted size
                                    applyFittedSize(wrapper, preCachedSize.first, preCachedSize.second, availableWidth, mediumSpacing)
                                    val (nw, nh) = preCachedSize
                                    val fitted = computeFitSize(nw, nh, availableWidth, mediumSpacing)
                                    if (ActivityCompatHelper.assertValidRequest(iv.context)) {
                                        iv.setTag(R.id.tag_moment_image_max_bound, false)

                                        Glide.with(iv.context)
                                            .load(url)
                                            .placeholder(placeholderRes)
                                            .error(placeholderRes)
                                            .override(fitted.first, fitted.second)
                                            .listener(urlTagListener(iv, url))
                                            .fitCenter()
                                            .into(iv)
                                    }
                                } else {
                                    // ImageLoadTagListener receives the view, url, container,
                                    // render token, post id, wrapper, width and max height.
                                    Glide.with(iv.context)
                                        .load(url)
                                        .placeholder(placeholderRes)
                                        .error(placeholderRes)
                                        .override(targetMax, mediumSpacing)
                                        .listener(
                                            ImageLoadTagListener(
                                                iv,
                                                url,
                                                container,
                                                token,
                                                postId,
                                                wrapper,
                                                availableWidth,
                                                mediumSpacing
                                            )
                                        )
                                        .fitCenter()
                                        .into(iv)
                                }
                            }
                        } else {
                            iv.scaleType = ImageView.ScaleType.CENTER_CROP
                            // Reloads unless the view is already bound to url with a successful
                            // load; a failed or unfinished load also starts a new request.
                            if (shouldLoad || !maxBound) {
                                iv.setTag(R.id.tag_moment_image_bound_url, url)
                                iv.setTag(R.id.tag_moment_image_max_bound, false)
                                if (ActivityCompatHelper.assertValidRequest(iv.context)) {
                                    Glide.with(iv.context)
                                        .load(url)
                                        .placeholder(placeholderRes)
                                        .error(placeholderRes)
                                        .centerCrop()
                                        .listener(urlTagListener(iv, url))
                                        .into(iv)
                                }
                            }
                        }
                    }
                }
            } else {
                val resList = item.imageResList
                images.forEachIndexed { index, iv ->
                    if (index < displayCount) {
                        // Clearing the request and url tags makes a later URL bind see no bound
                        // url and load afresh.
                        Glide.with(iv.context).clear(iv)
                        iv.setTag(R.id.tag_moment_image_bound_url, null)
                        iv.setTag(R.id.tag_moment_image_max_bound, null)
                        val drawableRes = if (index in resList.indices) {
                            resList[index]
                        } else {
                            resList.last()
                        }

                        if (displayCount == 1) {
                            // The intrinsic size, raised to at least 1, is cached under the post
                            // id and fits the wrapper before the drawable is shown. A null
                            // drawable falls back to the resource id without resizing.
                            val drawable = androidx.core.content.ContextCompat.getDrawable(iv.context, drawableRes)
                            iv.scaleType = ImageView.ScaleType.FIT_CENTER
                            drawable?.let { d ->
                                val nw = d.intrinsicWidth.takeIf { it >= 1 } ?: 1
                                val nh = d.intrinsicHeight.takeIf { it >= 1 } ?: 1
                                sizeCache[postId] = nw to nh

                                val targetWrapper = wrappers[index]
                                applyFittedSize(targetWrapper, nw, nh, availableWidth, mediumSpacing)
                                
                                iv.setImageDrawable(d)
                            } ?: iv.setImageResource(drawableRes)
                        } else {
                            iv.scaleType = ImageView.ScaleType.CENTER_CROP
                            iv.setImageResource(drawableRes)
                        }
                    }
                }
            }
        }

        // A known width runs the closure now; otherwise it is posted to the container's queue, and
        // the token and width are checked again when it runs.
        val availableWidth = measureAvailableWidth(container)
        if (availableWidth > 0) {
            invokeWhenWidthKnown(token, container, applyConstraintsAndLoadImages)
        } else {
            container.post {
                invokeWhenWidthKnown(token, container, applyConstraintsAndLoadImages)
            }
        }

        // Counts images beyond the three shown, from imageCount: an imageCount of 7 gives 4. The
        // overlay is shown only when three slots are displayed.
        val moreCount = item.imageCount - 3
        val showOverlay = moreCount > 0 && displayCount >= 3
        moreCountOverlay.visibility = if (showOverlay) View.VISIBLE else View.GONE
        moreCountText.visibility = if (showOverlay) View.VISIBLE else View.GONE
        if (showOverlay) {
            moreCountText.text = container.context.getString(R.string.moment_more_images, moreCount)
        }
    }
}

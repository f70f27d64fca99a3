/*
 * Publishes a feed post from a draft and supplies the lookups the publish screen needs: location
 * search and pages of linkable showcase products. publishFeed runs in a fixed order. It checks the
 * video duration, uploads the media, builds the request with FeedPublishRequestMapper, sends it,
 * and only after success deletes a cached video file. API responses and exceptions become Resource
 * values in the same way in both request methods. POI callbacks are bridged into suspend calls,
 * and the Context is shared by the POI helper, the video exporter and the cache-directory check.
 */
package com.ixrivel.feature.feed.data

import android.content.Context
import android.location.Location
import android.net.Uri
import com.ixrivel.core.map.LocationPoiHelper
import com.ixrivel.core.model.Resource
import com.ixrivel.core.model.mall.CategoryProductData
import com.ixrivel.core.model.mall.CategoryProductItem
import com.ixrivel.core.model.mall.hasMoreForPaging
import com.ixrivel.core.model.mall.withGsonSafeStrings
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.feed.model.FeedPublishCameraFilter
import com.ixrivel.feature.feed.model.FeedPublishDraft
import com.ixrivel.feature.feed.model.FeedPublishLocation
import com.ixrivel.feature.feed.model.FeedPublishProduct
import com.ixrivel.feature.feed.network.FeedApi
import app.format2.NumberFormatter
import java.io.File
import java.math.RoundingMode
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import app.location2.Logger2 as AppLogger
import app.location2.LocationHelper
import retrofit2.HttpException
import app.util3.CurrentUserHolder

@Suppress("UNCHECKED_CAST")
class FeedPublishRepository(
    private val context: Context,
    private val mediaUploader: FeedPublishMediaUploader,
    private val videoMetaReader: FeedPublishVideoMetaReader
) {
    /**
     * Built once per repository instance, so every request from this object goes through the same
     * FeedApi proxy.
     */
    private val feedApi = RetrofitManager.create(FeedApi::class.java)

    suspend fun encodeVideo(sourceUri: Uri, filter: FeedPublishCameraFilter): Result<Uri> =
        FeedPublishVideoFilterExporter.export(context, sourceUri, filter)

    suspend fun searchLocations(
        keyword: String,
        anchorLat: Double,
        anchorLng: Double
    ): List<FeedPublishLocation> {
        val trimmedKeyword = keyword.trim()
        // A blank keyword after trimming switches to a nearby search around the anchor. Otherwise
        // the keyword search runs, and the anchor is used only to compute distances.
        val places = if (trimmedKeyword.isEmpty()) {
            // Without a keyword, nearby search needs a valid anchor.
            if (!LocationHelper.isValidCoordinate(anchorLat, anchorLng)) {
                emptyList()
            } else {
                // The isActive check drops a callback that arrives after the coroutine is
                // cancelled or already resumed, instead of resuming the continuation a second
                // time.
                suspendCancellableCoroutine { cont ->
                    LocationPoiHelper.searchNearby(context, anchorLat, anchorLng) { result ->
                        if (cont.isActive) cont.resume(result)
                    }
                }
            }
        } else {
            suspendCancellableCoroutine { cont ->
                LocationPoiHelper.searchByKeyword(context, trimmedKeyword) { result ->
                    if (cont.isActive) cont.resume(result)
                }
            }
        }
        // The provider's distance is preferred. The fallback is null when either coordinate is
        // invalid, so a keyword search with no valid anchor gives places without a distance.
        return places.map { place ->
            val distance = place.distanceMeters
                ?: computeDistanceMeters(anchorLat, anchorLng, place.latitude, place.longitude)
            FeedPublishLocation(
                id = place.id,
                name = place.name,
                address = place.address,
                lat = place.latitude,
                lng = place.longitude,
                distanceMeters = distance,
                province = place.province,
                city = place.city,
                district = place.district
            )
        }
    }

    suspend fun fetchLinkableShowcasePage(
        pageNo: Int,
        pageSize: Int = DEFAULT_LINK_PRODUCT_PAGE_SIZE
    ): Resource<CategoryProductData> =
        try {
            // The body always asks only for available items. Paging is by pageNo and pageSize.
            val resp = feedApi.postSpiritShowcaseList(
                mapOf(
                    "pageNo" to pageNo,
                    "pageSize" to pageSize,
                    "isAvailable" to true
                )
            )
            // Success needs both the success flag and non-null data. A blank server message is
            // dropped to null, and missing data becomes an Error with the server message or "empty
            // data".
            if (resp.isSuccess) {
                val data = resp.data
                val msg = resp.msg?.trim()?.takeIf { it.isNotBlank() }
                when (data) {
                    null -> Resource.Error(msg ?: "empty data", resp.code)
                    else -> Resource.Success(data, msg)
                }
            } else {
                // Any non-success response is first reported to RetrofitManager with its code and
                // message, then returned as an Error carrying both.
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            // A 401 while no user is logged in yields an Error with no message, only the code. Any
            // other exception gets a mapped message plus the HTTP code when it is an
            // HttpException, or null.
            if (e is HttpException && e.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(
                    RetrofitManager.mapApiExceptionMessage(e),
                    (e as? HttpException)?.code()
                )
            }
        }

    suspend fun loadLinkableProductsPage(
        pageNo: Int,
        pageSize: Int = DEFAULT_LINK_PRODUCT_PAGE_SIZE
    ): Resource<FeedLinkableProductsPage> {
        // The requested pageSize is passed on unchanged, so hasMoreForPaging below judges the page
        // against the same size that was asked for.
        val res = fetchLinkableShowcasePage(pageNo, pageSize)
        return when (res) {
            is Resource.Success -> {
                val data = res.data
                Resource.Success(
                    FeedLinkableProductsPage(
                        products = data.products.withGsonSafeStrings().map { it.toFeedPublishProduct() },
                        hasMore = data.hasMoreForPaging(pageSize)
                    )
                )
            }
            is Resource.Error -> res
            // fetchLinkableShowcasePage only produces Success or Error. This branch completes the
            // exhaustive when.
            Resource.Loading -> Resource.Error(PUBLISH_FAILED_MESSAGE)
        }
    }

    suspend fun publishFeed(
        draft: FeedPublishDraft,
        isYouvision: Boolean
    ): Resource<Long> {
        // A video takes precedence. When both a video and images are set, the images are ignored.
        val uploaded = when {
            draft.videoUri != null -> {
                // Duration is checked before any upload, so a too-short or too-long video returns
                // an Error without touching the network.
                when (videoMetaReader.validateDuration(draft.videoUri!!)) {
                    FeedPublishVideoMetaReader.VideoDurationValidation.TooShort -> {
                        return Resource.Error(VIDEO_TOO_SHORT_MESSAGE)
                    }
                    FeedPublishVideoMetaReader.VideoDurationValidation.TooLong -> {
                        return Resource.Error(VIDEO_TOO_LONG_MESSAGE)
                    }
                    FeedPublishVideoMetaReader.VideoDurationValidation.Valid -> uploadVideoMedia(draft.videoUri!!, isYouvision)
                }
            }
            // Without a video or images, the method returns before any upload with
            // MEDIA_REQUIRED_MESSAGE.
            draft.imageUris.isNotEmpty() -> uploadImageMedia(draft.imageUris, isYouvision)
            else -> return Resource.Error(MEDIA_REQUIRED_MESSAGE)
        }

        // Both upload helpers return only Success or Error, so once Error is excluded here the
        // cast below holds.
        if (uploaded is Resource.Error) {
            return uploaded
        }

        // A mapping failure returns its trimmed exception message, or PUBLISH_FAILED_MESSAGE when
        // that is null or empty, and no request is sent.
        val request = FeedPublishRequestMapper.map(
            draft = draft,
            isYouvision = isYouvision,
            uploaded = (uploaded as Resource.Success<FeedPublishRequestMapper.UploadedMedia>).data
        ).fold(
            onSuccess = { it },
            onFailure = { err ->
                return Resource.Error(err.message?.trim()?.takeIf { it.isNotEmpty() } ?: PUBLISH_FAILED_MESSAGE)
            }
        )

        // Only counts and flags are logged, never URLs or text. imgList is null for a video post,
        // which logs as 0 images.
        AppLogger.logQuietly(
            TAG,
            "publishFeed feedType=${request.feedType} isYouvision=${request.isYouvision} visibility=${request.visibility} images=${request.imgList?.size ?: 0}"
        )
        val result: Resource<Long> = try {
            val resp = feedApi.publishFeed(request)
            if (resp.isSuccess) {
                val data = resp.data
                val msg = resp.msg?.trim()?.takeIf { it.isNotBlank() }
                when (data) {
                    null -> Resource.Error(msg ?: "empty data", resp.code)
                    else -> Resource.Success(data, msg)
                }
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(
                    RetrofitManager.mapApiExceptionMessage(e),
                    (e as? HttpException)?.code()
                )
            }
        }
        return when (result) {
            is Resource.Success -> {
                // The source video is cleaned up only after a successful publish. After a failure
                // it stays in place so a retry can use it.
                draft.videoUri?.let { deleteCacheFileIfNeeded(it) }
                result
            }
            is Resource.Error -> result
            Resource.Loading -> Resource.Error(PUBLISH_FAILED_MESSAGE)
        }
    }

    /**
     * Upload URLs from the uploader go into UploadedMedia.imageUrls. An empty or missing error
     * message is replaced by UPLOAD_FAILED_MESSAGE.
     */
    private suspend fun uploadImageMedia(
        uris: List<Uri>,
        isYouvision: Boolean
    ): Resource<FeedPublishRequestMapper.UploadedMedia> =
        when (val uploaded = mediaUploader.uploadImages(uris, isYouvision)) {
            is Resource.Success -> Resource.Success(FeedPublishRequestMapper.UploadedMedia(imageUrls = uploaded.data))
            is Resource.Error -> {
                Resource.Error(uploaded.msg?.trim()?.takeIf { it.isNotEmpty() } ?: UPLOAD_FAILED_MESSAGE)
            }
            Resource.Loading -> Resource.Error(UPLOAD_FAILED_MESSAGE)
        }

    private suspend fun uploadVideoMedia(
        videoUri: Uri,
        isYouvision: Boolean
    ): Resource<FeedPublishRequestMapper.UploadedMedia> {
        // The video uploads first, then the cover is extracted and uploaded. If cover extraction
        // fails, the already uploaded video URL is discarded and COVER_FAILED_MESSAGE is returned.
        val videoUrl = when (val uploaded = mediaUploader.uploadVideo(videoUri, isYouvision)) {
            is Resource.Success -> uploaded.data
            is Resource.Error -> {
                return Resource.Error(uploaded.msg?.trim()?.takeIf { it.isNotEmpty() } ?: UPLOAD_FAILED_MESSAGE)
            }
            Resource.Loading -> return Resource.Error(UPLOAD_FAILED_MESSAGE)
        }
        val coverFile = videoMetaReader.extractCoverFile(videoUri)
            ?: return Resource.Error(COVER_FAILED_MESSAGE)
        val durationSeconds = videoMetaReader.readDurationSeconds(videoUri)
        // The extracted cover is a local temporary file that is deleted in all three branches
        // before returning. runCatching keeps a failed delete from replacing the upload result.
        val coverUrl = mediaUploader.uploadVideoCover(coverFile, isYouvision).let { uploaded ->
            when (uploaded) {
                is Resource.Success -> {
                    runCatching { coverFile.delete() }
                    uploaded.data
                }
                is Resource.Error -> {
                    runCatching { coverFile.delete() }
                    return Resource.Error(uploaded.msg?.trim()?.takeIf { it.isNotEmpty() } ?: UPLOAD_FAILED_MESSAGE)
                }
                Resource.Loading -> {
                    runCatching { coverFile.delete() }
                    return Resource.Error(UPLOAD_FAILED_MESSAGE)
                }
            }
        }
        return Resource.Success(
            FeedPublishRequestMapper.UploadedMedia(
                videoUrl = videoUrl,
                videoCover = coverUrl,
                durationSeconds = durationSeconds
            )
        )
    }

    // Only files inside the app's cache directory are removed.
    private fun deleteCacheFileIfNeeded(uri: Uri) {
        // Only file-scheme URIs are considered. Content URIs and the like are never deleted.
        if (uri.scheme != "file") return
        val path = uri.path ?: return
        val file = File(path)
        val cacheRoot = context.cacheDir.absolutePath
        // The file is removed only when its absolute path begins with the cache directory path,
        // e.g. a recorded clip under the app cache, not a gallery file.
        if (file.absolutePath.startsWith(cacheRoot)) {
            file.delete()
        }
    }

    // Sale price is shown with two decimals, rounded half up.
    private fun CategoryProductItem.toFeedPublishProduct(): FeedPublishProduct {
        // Prices are rounded half up to two decimals, e.g. 12.345 becomes 12.35, then formatted
        // with NumberFormatter.SHORT_FORMAT.
        val price = salePrice.setScale(2, RoundingMode.HALF_UP)
        return FeedPublishProduct(
            showcaseItemId,
            productName,
            primaryImageUrl,
            NumberFormatter.SHORT_FORMAT.format(price)
        )
    }

    companion object {
        private const val TAG = "FeedPublishRepository"
        /**
         * Default page size for both fetchLinkableShowcasePage and loadLinkableProductsPage.
         */
        const val DEFAULT_LINK_PRODUCT_PAGE_SIZE = 20
        /**
         * These message strings are returned as-is inside Resource.Error values.
         */
        const val MEDIA_REQUIRED_MESSAGE = "media required"
        const val UPLOAD_FAILED_MESSAGE = "upload failed"
        const val COVER_FAILED_MESSAGE = "cover extract failed"
        const val PUBLISH_FAILED_MESSAGE = "publish failed"
        const val VIDEO_TOO_SHORT_MESSAGE = "video too short"
        const val VIDEO_TOO_LONG_MESSAGE = "video too long"
    }

    private fun computeDistanceMeters(
        anchorLat: Double,
        anchorLng: Double,
        targetLat: Double,
        targetLng: Double
    ): Int? {
        // Returns null rather than a misleading distance when either coordinate fails validation.
        if (!LocationHelper.isValidCoordinate(anchorLat, anchorLng)) return null
        if (!LocationHelper.isValidCoordinate(targetLat, targetLng)) return null
        val out = FloatArray(1)
        // distanceBetween writes the distance in meters into out[0] as a float. toInt truncates,
        // e.g. 152.8 becomes 152, and coerceAtLeast keeps the result from going below zero.
        Location.distanceBetween(anchorLat, anchorLng, targetLat, targetLng, out)
        return out[0].toInt().coerceAtLeast(0)
    }
}

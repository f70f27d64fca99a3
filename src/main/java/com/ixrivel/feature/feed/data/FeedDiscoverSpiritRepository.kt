/*
 * Supplies the spirit discover screen: a combined discover page, paged "more", nearby and
 * recommend lists, operation ad slots and background ad-click reports. Every call goes through
 * request, which turns a BaseResponse into a Resource, applies the re-login check and maps
 * exceptions. Success payloads are converted from DTOs into UI models, filling in defaults for
 * blank names, avatars, tags and cities. Image URLs are then signed in one batch with
 * ensureSignedUrls before each URL is resolved with resolveNullableUrl. The session token returned
 * by loadDiscover or loadMoreSpirits has to be passed back into the next loadMoreSpirits call to
 * continue the "more" list.
 */
package com.ixrivel.feature.feed.data

import ads.OperationAd
import com.ixrivel.feature.feed.data.model.SpiritAdSlotDto
import com.ixrivel.core.model.BaseResponse
import com.ixrivel.core.model.CoverBackgroundParser
import com.ixrivel.core.model.Resource
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.feed.data.model.SpiritAdSlotClickRequest
import com.ixrivel.feature.feed.data.model.SpiritDiscoverDataDto
import com.ixrivel.feature.feed.data.model.SpiritDiscoverRequest
import com.ixrivel.feature.feed.data.model.SpiritMoreListRequest
import com.ixrivel.feature.feed.data.model.SpiritNearbyListRequest
import com.ixrivel.feature.feed.data.model.SpiritRecommendListRequest
import com.ixrivel.feature.feed.network.FeedDiscoverSpiritApi
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import mapping.toDiscoverItem
import app.oss.SignedUrlResolver
import retrofit2.HttpException
import feed.discover.spirit.FeedDiscoverSpiritItemUi
import feed.discover.spirit.FeedDiscoverSpiritOnlineUi
import feed.discover.spirit.RankColors
import feed.discover.spirit.SpiritRankUi
import app.util3.AuthSession
import app.util3.DisplayFormat

class FeedDiscoverSpiritRepository(
    private val ossMediaResolver: SignedUrlResolver,
) {
    /**
     * Created once for each repository instance, and shared by every request.
     */
    private val api: FeedDiscoverSpiritApi =
        RetrofitManager.create(FeedDiscoverSpiritApi::class.java)
    /**
     * SupervisorJob keeps one failed click report from cancelling the others, and IO keeps the
     * reports off the caller's dispatcher.
     */
    private val clickScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * The function is inline with reified T so that the Unit check below can test the real type
     * argument at runtime.
     */
    private suspend inline fun <reified T> request(call: suspend () -> BaseResponse<T>): Resource<T> =
        try {
            val response = call()
            if (response.isSuccess) {
                // Uses isNotBlank, so a whitespace-only message is dropped.
                val msg = response.msg?.trim()?.takeIf { it.isNotBlank() }
                val data = response.data
                // With null data, a call typed BaseResponse<Unit> still succeeds. Any other type
                // falls through to an error.
                if (data != null) {
                    Resource.Success(data, msg)
                } else if (Unit is T) {
                    // Endpoints without a payload count as success
                    Resource.Success(Unit as T, msg)
                } else {
                    // Uses the server message if present, otherwise "empty data", along with the
                    // envelope code.
                    Resource.Error(msg ?: "empty data", response.code)
                }
            } else {
                // RetrofitManager checks the code for a required re-login before the error is
                // returned.
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: CancellationException) {
            // This catch must come before catch Exception, because CancellationException is an
            // Exception and would otherwise be swallowed.
            throw e
        } catch (e: Exception) {
            // A 401 without a logged-in user is reported without a message
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                // Only HttpException supplies a code; every other failure gets a null code and a
                // mapped message.
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        }

    /**
     * Gathers all non-null avatar and cover URLs from the nearby and recommend sections, plus
     * those in the more section, so they are signed in one call before any lookup.
     */
    private suspend fun resolveOss(page: SpiritDiscoverPage): SpiritDiscoverPage {
        val batch = buildList<String> {
            page.nearbyOnline.forEach { spirit ->
                spirit.avatar?.let { add(it) }
            }
            page.recommend.forEach { spirit ->
                spirit.coverUrl?.let { add(it) }
                spirit.avatarUrl?.let { add(it) }
            }
            page.more.forEach { spirit ->
                spirit.coverUrl?.let { add(it) }
                spirit.avatarUrl?.let { add(it) }
            }
        }
        // The resolver is skipped when there is nothing to sign.
        if (batch.isNotEmpty()) {
            ossMediaResolver.ensureSignedUrls(batch)
        }
        // onlineCount and sessionToken are copied unchanged. The more section goes through
        // resolveItemOss, which signs its URLs again in a batch of its own.
        return page.copy(
            nearbyOnline = page.nearbyOnline.map { spirit ->
                FeedDiscoverSpiritOnlineUi(spirit.userId, spirit.name, ossMediaResolver.resolveNullableUrl(spirit.avatar), spirit.tag, spirit.online)
            },
            recommend = page.recommend.map { spirit ->
                SpiritRankUi(
                    spirit.userId,
                    spirit.name,
                    ossMediaResolver.resolveNullableUrl(spirit.coverUrl),
                    ossMediaResolver.resolveNullableUrl(spirit.avatarUrl),
                    spirit.badge,
                    spirit.badgeColor,
                    spirit.online,
                )
            },
            more = page.more.resolveItemOss(),
        )
    }

    /**
     * Shared by the discover page, loadMoreSpirits, nearby and recommend lists. Null covers and
     * avatars are left out of the batch and stay null after resolution; all other fields are
     * copied as they are.
     */
    private suspend fun List<FeedDiscoverSpiritItemUi>.resolveItemOss(): List<FeedDiscoverSpiritItemUi> {
        val batch = flatMap { spirit ->
            listOfNotNull(spirit.coverUrl, spirit.avatarUrl)
        }
        if (batch.isNotEmpty()) {
            ossMediaResolver.ensureSignedUrls(batch)
        }
        return map { spirit ->
            FeedDiscoverSpiritItemUi(
                spirit.userId,
                spirit.name,
                ossMediaResolver.resolveNullableUrl(spirit.coverUrl),
                ossMediaResolver.resolveNullableUrl(spirit.avatarUrl),
                spirit.online,
                spirit.city,
                spirit.distance,
                spirit.profession,
                spirit.tags,
                spirit.hot,
            )
        }
    }

    /**
     * Missing sections become empty lists and a missing onlineCount becomes 0. fallbackCity is
     * given to every more-section item.
     */
    private fun SpiritDiscoverDataDto.toPage(fallbackCity: String): SpiritDiscoverPage {
        val nearbyDtoList = nearbyOnline?.spirits.orEmpty()
        val recommendDtoList = recommendSpirits?.spirits.orEmpty()
        val moreDtoList = moreSpirits?.spirits.orEmpty()
        // A blank nickname becomes the default name, and a blank avatar becomes null. A workStatus
        // of exactly 1 means online; any other value or null means offline.
        return SpiritDiscoverPage(
            onlineCount = nearbyOnline?.onlineCount ?: 0,
            nearbyOnline = nearbyDtoList.map { dto ->
                FeedDiscoverSpiritOnlineUi(
                    dto.userId,
                    dto.nickname.orEmpty().ifBlank { "精灵" },
                    dto.avatar?.takeIf { it.isNotBlank() },
                    dto.occupation?.trim().orEmpty(),
                    dto.workStatus == 1,
                )
            },
            recommend = recommendDtoList.map { dto ->
                val slotTag = dto.recommendTag.orEmpty().ifBlank {
                    // The slot text falls back from recommendTag to the first display tag, then to
                    // "". For example, recommendTag "" with displayTags ["A","B"] gives "A".
                    dto.displayTags?.firstOrNull().orEmpty()
                }
                // The badge colour is chosen only from the trimmed recommendTag: five known labels
                // map to RankColors constants, two of them sharing badgeColor1. A missing or
                // unknown tag gets badgeColor5, even when the slot text came from a display tag.
                SpiritRankUi(
                    dto.userId,
                    dto.nickname.orEmpty().ifBlank { "精灵" },
                    CoverBackgroundParser.firstOrNull(dto.coverBackground),
                    dto.avatar?.takeIf { it.isNotBlank() },
                    slotTag,
                    when (dto.recommendTag?.trim()) {
                        "全城最火" -> RankColors.badgeColor1
                        "近期飙升" -> RankColors.badgeColor2
                        "新人推荐" -> RankColors.badgeColor4
                        "宝藏精灵" -> RankColors.badgeColor3
                        "最近最火" -> RankColors.badgeColor1
                        else -> RankColors.badgeColor5
                    },
                    dto.workStatus == 1,
                )
            },
            more = moreDtoList.map { it.toDiscoverItem(fallbackCity) },
            sessionToken = moreSpirits?.sessionToken?.takeIf { it.isNotBlank() },
        )
    }

    /**
     * Flow: normalise city, request, toPage, then resolveOss. Errors keep msg and code without any
     * conversion.
     */
    suspend fun loadDiscover(
        lng: Double,
        lat: Double,
        city: String?,
    ): Resource<SpiritDiscoverPage> {
        val normalizedCity = city?.trim()?.takeIf { it.isNotEmpty() }
        return when (
            val resource = request {
                api.discover(
                    SpiritDiscoverRequest(
                        lng = lng,
                        lat = lat,
                        city = normalizedCity,
                    ),
                )
            }
        ) {
            is Resource.Error -> Resource.Error(resource.msg, resource.code)
            is Resource.Success -> {
                // Without a city the fallback is "", so more-section items carry an empty city.
                val page = resource.data.toPage(normalizedCity.orEmpty())
                Resource.Success(resolveOss(page))
            }
            Resource.Loading -> Resource.Loading
        }
    }

    /**
     * Continues the more list. Pass the sessionToken from the previous discover or more result to
     * keep the server session.
     */
    suspend fun loadMoreSpirits(
        lng: Double,
        lat: Double,
        city: String?,
        sessionToken: String?,
    ): Resource<SpiritMorePage> {
        val normalizedCity = city?.trim()?.takeIf { it.isNotEmpty() }
        // A blank token is sent as null.
        val normalizedToken = sessionToken?.trim()?.takeIf { it.isNotEmpty() }
        return when (
            val resource = request {
                api.moreList(
                    SpiritMoreListRequest(
                        lng = lng,
                        lat = lat,
                        city = normalizedCity,
                        sessionToken = normalizedToken,
                    ),
                )
            }
        ) {
            is Resource.Error -> Resource.Error(resource.msg, resource.code)
            is Resource.Success -> {
                val data = resource.data
                // The city returned by the server wins when non-blank; otherwise the normalised
                // request city is used, or "".
                val outCity = data.city?.takeIf { it.isNotBlank() } ?: normalizedCity.orEmpty()
                // Items take outCity as their fallback city before their URLs are signed.
                val list = data.list.map { it.toDiscoverItem(outCity) }.resolveItemOss()
                // The returned token is the server's new one if non-blank, else the one just sent.
                // For example, sending "t1" and receiving "" keeps "t1".
                Resource.Success(
                    SpiritMorePage(
                        items = list,
                        sessionToken = data.sessionToken?.takeIf { it.isNotBlank() } ?: normalizedToken,
                        city = outCity,
                    ),
                )
            }
            Resource.Loading -> Resource.Loading
        }
    }

    /**
     * pageNo and pageSize go to the server unchanged, with pageSize defaulting to LIST_PAGE_SIZE.
     * A blank keyword is sent as null.
     */
    suspend fun loadNearbyList(
        lng: Double,
        lat: Double,
        city: String?,
        pageNo: Int,
        pageSize: Int = LIST_PAGE_SIZE,
        keyword: String? = null,
    ): Resource<SpiritNearbyPage> {
        val normalizedCity = city?.trim()?.takeIf { it.isNotEmpty() }
        val normalizedKeyword = keyword?.trim()?.takeIf { it.isNotEmpty() }
        return when (
            val resource = request {
                api.nearbyList(
                    SpiritNearbyListRequest(
                        lng = lng,
                        lat = lat,
                        city = normalizedCity,
                        keyword = normalizedKeyword,
                        pageNo = pageNo,
                        pageSize = pageSize,
                    ),
                )
            }
        ) {
            is Resource.Error -> Resource.Error(resource.msg, resource.code)
            is Resource.Success -> {
                val data = resource.data
                // Same city fallback as loadMoreSpirits.
                val outCity = data.city?.takeIf { it.isNotBlank() } ?: normalizedCity.orEmpty()
                // Each item gets outCity as its city, a formatted distance and heat count from
                // DisplayFormat, and rank entries built from displayTags. hasMore comes from the
                // server.
                Resource.Success(
                    SpiritNearbyPage(
                        items = data.list.map { item ->
                            FeedDiscoverSpiritItemUi(
                                item.userId,
                                item.nickname.orEmpty().ifBlank { "精灵" },
                                CoverBackgroundParser.firstOrNull(item.coverBackground),
                                item.avatar?.takeIf { it.isNotBlank() },
                                item.workStatus == 1,
                                outCity,
                                DisplayFormat.formatDistance(item.distance),
                                item.occupation?.trim().orEmpty(),
                                RankColors.buildRankEntries(
                                    item.displayTags.orEmpty(),
                                ),
                                DisplayFormat.formatCount(item.heatScore),
                            )
                        }.resolveItemOss(),
                        hasMore = data.hasMore,
                        city = outCity,
                    ),
                )
            }
            Resource.Loading -> Resource.Loading
        }
    }

    /**
     * Same mapping as loadNearbyList, but filtered by recommendTag instead of keyword.
     */
    suspend fun loadRecommendList(
        lng: Double,
        lat: Double,
        city: String?,
        pageNo: Int,
        pageSize: Int = LIST_PAGE_SIZE,
        recommendTag: String? = null,
    ): Resource<SpiritRecommendPage> {
        val normalizedCity = city?.trim()?.takeIf { it.isNotEmpty() }
        // A blank tag is sent as null.
        val normalizedTag = recommendTag?.trim()?.takeIf { it.isNotEmpty() }
        return when (
            val resource = request {
                api.recommendList(
                    SpiritRecommendListRequest(
                        lng = lng,
                        lat = lat,
                        city = normalizedCity,
                        recommendTag = normalizedTag,
                        pageNo = pageNo,
                        pageSize = pageSize,
                    ),
                )
            }
        ) {
            is Resource.Error -> Resource.Error(resource.msg, resource.code)
            is Resource.Success -> {
                val data = resource.data
                val outCity = data.city?.takeIf { it.isNotBlank() } ?: normalizedCity.orEmpty()
                Resource.Success(
                    SpiritRecommendPage(
                        items = data.list.map { item ->
                            FeedDiscoverSpiritItemUi(
                                item.userId,
                                item.nickname.orEmpty().ifBlank { "精灵" },
                                CoverBackgroundParser.firstOrNull(item.coverBackground),
                                item.avatar?.takeIf { it.isNotBlank() },
                                item.workStatus == 1,
                                outCity,
                                DisplayFormat.formatDistance(item.distance),
                                item.occupation?.trim().orEmpty(),
                                RankColors.buildRankEntries(
                                    item.displayTags.orEmpty(),
                                ),
                                DisplayFormat.formatCount(item.heatScore),
                            )
                        }.resolveItemOss(),
                        hasMore = data.hasMore,
                        city = outCity,
                    ),
                )
            }
            Resource.Loading -> Resource.Loading
        }
    }

    /**
     * Never returns an error: failures give an empty list. A blank areaCode is sent as null, but
     * the trimmed value is still the fallback area.
     */
    suspend fun loadAdSlots(areaCode: String): List<OperationAd> {
        val normalized = areaCode.trim()
        // Slots that toOperationAd rejects are dropped, and the rest are sorted ascending by
        // sortNo. sortedBy is stable, so ties keep server order.
        return when (val resource = request { api.adSlotList(normalized.ifEmpty { null }) }) {
            is Resource.Error, Resource.Loading -> emptyList()
            is Resource.Success -> resource.data
                .orEmpty()
                .mapNotNull { it.toOperationAd(normalized) }
                .sortedBy { it.sortNo }
        }
    }

    /**
     * Fire-and-forget: returns before the request runs, and a blank slot id is ignored.
     */
    fun reportAdSlotClick(slotId: String) {
        val normalizedSlotId = slotId.trim()
        if (normalizedSlotId.isEmpty()) return
        clickScope.launch {
            // The result is discarded; runCatching absorbs anything thrown inside the launched
            // job.
            runCatching {
                request { api.adSlotClick(SpiritAdSlotClickRequest(slotId = normalizedSlotId)) }
            }
        }
    }

    companion object {
        /**
         * Default page size for the nearby and recommend lists.
         */
        const val LIST_PAGE_SIZE = 20
    }
}

/**
 * Returns null unless both the trimmed slotId and imageUrl are non-empty. A blank areaCode falls
 * back to the trimmed fallbackArea, e.g. null with " X " gives "X".
 */
internal fun SpiritAdSlotDto.toOperationAd(fallbackArea: String = ""): OperationAd? {
    val sid = slotId?.trim().orEmpty()
    val ac = areaCode?.trim().orEmpty().ifEmpty { fallbackArea.trim() }
    val img = imageUrl?.trim().orEmpty()
    if (sid.isEmpty() || img.isEmpty()) return null
    // The arguments are positional, so their order must match the OperationAd constructor. Missing
    // sortNo, width and height get the defaults shown.
    return OperationAd(
        sortNo ?: 0,
        imageWidth ?: 385,
        sid,
        ac,
        img,
        landingUrl?.trim().orEmpty(),
        imageHeight ?: 88,
        articleTitle?.trim().orEmpty(),
    )
}

/*
 * Wraps the remote profile API, the local region data and an object-storage uploader, and turns
 * every outcome into a Resource that is either Success or Error. Each remote method follows one
 * pattern. A successful response with data becomes Success and carries the trimmed message if it
 * is not blank. A successful response without data becomes Error. A failed response first triggers
 * the re-login check, and thrown exceptions go through errorResource. The tag catalog is kept in
 * one shared field that loadAllTags writes and getActiveTags reads. The region tree prefers
 * freshly fetched data but falls back to the bundled local copy.
 */
package app.profile

import app.oss.OssUploader
import app.util3.CurrentUserHolder
import android.content.Context
import android.net.Uri
import com.ixrivel.core.model.Resource
import com.ixrivel.core.model.UserInfo
import com.ixrivel.core.model.UserProfileFieldUpdateRequest
import com.ixrivel.core.model.UserRealNamePrefill
import com.ixrivel.core.model.UserRealNameVerifyResult
import com.ixrivel.core.model.UserTag
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.core.network.UserProfileApi
import com.ixrivel.core.oss.model.OssUploadDir
import com.ixrivel.core.oss.model.OssUploadResult
import com.ixrivel.core.region.ChinaRegionData
import com.ixrivel.core.region.UserRegionMapper
import com.ixrivel.core.region.UserRegionTree
import retrofit2.HttpException

/**
 * 用户资料 Repository
 */
class UserProfileRepository(
    private val appContext: Context,
    private val ossUploadManager: OssUploader
) {
    /**
     * The API proxy is created once per repository instance and shared by every remote call below.
     */
    private val userProfileApi = RetrofitManager.create(UserProfileApi::class.java)

    /**
     * Volatile makes a catalog written by one coroutine visible on other threads, but there is no
     * lock. Two overlapping loadAllTags calls can both fetch, and the last write wins.
     */
    @Volatile
    private var cachedTags: EditProfileTagCatalog? = null

    /** 获取他人资料（脱敏） */
    suspend fun getFilteredProfile(currentUserId: Long, targetUserId: Long): Resource<UserInfo> =
        try {
            val response = userProfileApi.getFilteredProfile(currentUserId, targetUserId)
            if (response.isSuccess) {
                // The elvis return leaves the whole function with an Error. Its message falls back
                // to "empty data" when msg is null or blank, and the server code is kept.
                val data = response.data
                    ?: return Resource.Error(
                        response.msg?.trim()?.takeIf { it.isNotBlank() } ?: "empty data",
                        response.code
                    )
                Resource.Success(data, response.msg?.trim()?.takeIf { it.isNotBlank() })
            } else {
                // The re-login check runs before the Error is built. Unlike the success path, the
                // message is passed through untrimmed and may be null.
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            // Network, HTTP and parsing failures all end here and become an Error through
            // errorResource. Nothing is rethrown to the caller.
            errorResource(e)
        }

    /** 获取自己的资料 */
    suspend fun getProfile(): Resource<UserInfo> =
        try {
            // This has the same shape as getFilteredProfile, but it sends no user ids.
            val response = userProfileApi.getProfile()
            if (response.isSuccess) {
                val data = response.data
                    ?: return Resource.Error(
                        response.msg?.trim()?.takeIf { it.isNotBlank() } ?: "empty data",
                        response.code
                    )
                Resource.Success(data, response.msg?.trim()?.takeIf { it.isNotBlank() })
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            errorResource(e)
        }

    /**
     * 加载全部资料标签（依次请求 4 类）。4 类任意失败则整体失败，不使用部分成功兜底。
     * 默认优先返回内存缓存；需要重置时对应 [refresh]=true。
     */
    suspend fun loadAllTags(refresh: Boolean): Resource<EditProfileTagCatalog> {
        // A present cache is returned with no request. A null cache falls through to the network
        // even when refresh is false.
        if (!refresh) {
            cachedTags?.let { return Resource.Success(it) }
        }
        // The four requests run one after another, not in parallel. All four run even when an
        // earlier one has failed. Types 1 to 4 fill the catalog slots in the same order.
        val teaWine = getTagList(1)
        val hobby = getTagList(2)
        val career = getTagList(3)
        val capacity = getTagList(4)

        // Results are checked in the order tea/wine, hobby, career, capacity. Any error fails the
        // whole result, with no partial catalog, and the first non-blank error message is used.
        val errors = listOf(teaWine, hobby, career, capacity)
            .filterIsInstance<Resource.Error>()
        // Blank messages are dropped. For example, if hobby fails with null and career fails with
        // " timeout ", the result is Error("timeout"). If every message is blank, the result is
        // Error(null) with no code.
        val errorMessages = errors.mapNotNull { r -> r.msg?.trim()?.takeIf { it.isNotEmpty() } }
        if (errors.isNotEmpty()) {
            return Resource.Error(errorMessages.firstOrNull())
        }

        // The casts hold because no Error remained and getTagList only ever returns Success or
        // Error. Each list keeps only active tags and is sorted ascending by sort. sortedBy is
        // stable, so tags with equal sort keep the server order.
        val catalog = EditProfileTagCatalog(
            (teaWine as Resource.Success<List<UserTag>>).data.filter(UserTag::isActive)
                .sortedBy(UserTag::sort),
            (hobby as Resource.Success<List<UserTag>>).data.filter(UserTag::isActive)
                .sortedBy(UserTag::sort),
            (career as Resource.Success<List<UserTag>>).data.filter(UserTag::isActive)
                .sortedBy(UserTag::sort),
            (capacity as Resource.Success<List<UserTag>>).data.filter(UserTag::isActive)
                .sortedBy(UserTag::sort)
        )
        // The cache is written only after all four succeed, so a failed refresh leaves the
        // previous catalog in place.
        cachedTags = catalog
        return Resource.Success(catalog)
    }

    /**
     * 获取已激活标签列表（优先返回内存缓存；需要重置时对应 [refresh]=true，并联网请求标签库）。
     */
    suspend fun getActiveTags(
        refresh: Boolean
    ): Resource<List<UserTag>> {
        // Without refresh, the cached careerTags slot is returned, which is the same type 3 list
        // that is fetched below.
        if (!refresh) {
            cachedTags?.let {
                return Resource.Success(it.careerTags)
            }
        }
        // The refreshed list is filtered and sorted just like in loadAllTags, but it is not
        // written back to cachedTags.
        return when (val result = getTagList(3)) {
            is Resource.Success -> Resource.Success(
                result.data.filter(UserTag::isActive).sortedBy(UserTag::sort)
            )

            is Resource.Error -> result
            // This branch exists only so the when covers every case, because getTagList never
            // produces Loading.
            Resource.Loading -> Resource.Loading
        }
    }

    /** 获取标签库 */
    suspend fun getTagList(tagType: Int?): Resource<List<UserTag>> =
        try {
            // A null tagType is passed to the API unchanged.
            val response = userProfileApi.getTagList(tagType)
            if (response.isSuccess) {
                val data = response.data ?: return Resource.Error(
                    response.msg?.trim()?.takeIf { it.isNotBlank() } ?: "empty data",
                    response.code
                )
                Resource.Success(data, response.msg?.trim()?.takeIf { it.isNotBlank() })
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            errorResource(e)
        }

    /** 本地省市区树 */
    fun getLocalRegionTree(): Resource<UserRegionTree> =
        ChinaRegionData.provinces(appContext).let { provinces ->
            if (provinces.isEmpty()) {
                // This Error has no code, which tells it apart from network failures that carry an
                // HTTP or server code.
                Resource.Error("暂无地区数据")
            } else {
                Resource.Success(
                    UserRegionTree(
                        countryName = ChinaRegionData.countryName(appContext),
                        provinces = provinces
                    )
                )
            }
        }

    /**
     * 刷新地区数据：成功则交给 ChinaRegionData 更新并映射返回；
     * 失败或返回空则回退为本地数据。
     */
    suspend fun refreshRegionTree(): Resource<UserRegionTree> =
        when (val result =
            try {
                // This inner try builds a Resource of raw region nodes. Its catch repeats the
                // errorResource logic inline, because its result feeds the when below.
                val response = userProfileApi.refreshRegionTree()
                if (response.isSuccess) {
                    val data = response.data
                    if (data != null) {
                        Resource.Success(data, response.msg?.trim()?.takeIf { it.isNotBlank() })
                    } else {
                        Resource.Error(
                            response.msg?.trim()?.takeIf { it.isNotBlank() } ?: "empty data",
                            response.code
                        )
                    }
                } else {
                    RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                    Resource.Error(response.msg, response.code)
                }
            } catch (e: Exception) {
                // A 401 while no user is logged in yields an Error with a null message, so the
                // caller has nothing to display.
                if (e is HttpException && e.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                    Resource.Error(msg = null, code = e.code())
                } else {
                    Resource.Error(
                        msg = RetrofitManager.mapApiExceptionMessage(e),
                        code = (e as? HttpException)?.code()
                    )
                }
            }
        ) {
            is Resource.Success -> {
                val nodes = result.data
                // The fresh nodes are handed to ChinaRegionData, which returns the provinces it
                // now holds. An empty result makes the method fall back to the local tree.
                val provinces = ChinaRegionData.refreshFromApi(appContext, nodes)
                if (provinces.isNotEmpty()) {
                    Resource.Success(
                        UserRegionTree(
                            countryName = ChinaRegionData.countryName(appContext)
                                ?: UserRegionMapper.toRegionTree(nodes).countryName,
                            provinces = provinces
                        )
                    )
                } else {
                    getLocalRegionTree()
                }
            }

            is Resource.Error -> {
                // On a network error, a usable local tree is returned as Success. Only when the
                // local data is empty too does the caller see the original network Error with its
                // code.
                getLocalRegionTree().let { local ->
                    if (local is Resource.Success) local else result
                }
            }

            // This branch exists for exhaustiveness, because the inner try never yields Loading.
            Resource.Loading -> Resource.Loading
        }

    /** 获取随机头像 */
    suspend fun getRandomAvatar(): Resource<String> =
        try {
            // The random avatar comes back as a plain String inside Success.
            val response = userProfileApi.getRandomAvatar()
            if (response.isSuccess) {
                val data = response.data
                    ?: return Resource.Error(
                        response.msg?.trim()?.takeIf { it.isNotBlank() } ?: "empty data",
                        response.code
                    )
                Resource.Success(data, response.msg?.trim()?.takeIf { it.isNotBlank() })
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            errorResource(e)
        }

    /** 单字段逐条更新 */
    suspend fun updateProfileField(
        field: String,
        value: Any?
    ): Resource<Boolean> =
        try {
            // The field name and value go into one request, and the value is passed as given,
            // including null.
            val request = UserProfileFieldUpdateRequest(field = field, value = value)
            val response = userProfileApi.updateProfileField(request)
            if (response.isSuccess) {
                val data = response.data ?: return Resource.Error(
                    response.msg?.trim()?.takeIf { it.isNotBlank() } ?: "empty data",
                    response.code
                )
                // A successful response whose data is false still returns Success(false), so
                // callers must check data, not only the Resource type.
                Resource.Success(data, response.msg?.trim()?.takeIf { it.isNotBlank() })
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            errorResource(e)
        }

    /** 获取实名认证预填信息 */
    suspend fun getRealNamePrefill(): Resource<UserRealNamePrefill> =
        try {
            val response = userProfileApi.getRealNamePrefill()
            if (response.isSuccess) {
                val data = response.data ?: return Resource.Error(
                    response.msg?.trim()?.takeIf { it.isNotBlank() } ?: "empty data",
                    response.code
                )
                Resource.Success(data, response.msg?.trim()?.takeIf { it.isNotBlank() })
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            errorResource(e)
        }

    /** 三要素核验 */
    suspend fun verifyRealName(
        realName: String,
        idCardNo: String,
        mobile: String
    ): Resource<UserRealNameVerifyResult> =
        try {
            // All three inputs are trimmed before sending under fixed keys. An all-space mobile,
            // for example, is sent as an empty string.
            val payload = mapOf(
                "realName" to realName.trim(),
                "idCardNo" to idCardNo.trim(),
                "mobile" to mobile.trim()
            )
            val response = userProfileApi.verifyThreeElements(payload)
            if (response.isSuccess) {
                val data = response.data ?: return Resource.Error(
                    response.msg?.trim()?.takeIf { it.isNotBlank() } ?: "empty data",
                    response.code
                )
                Resource.Success(data, response.msg?.trim()?.takeIf { it.isNotBlank() })
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            errorResource(e)
        }

    /** 上传头像到 OSS，返回 objectKey。 */
    suspend fun uploadAvatar(uri: Uri): Resource<String> {
        // The avatar and background uploads differ only in the target directory, and both share
        // the same failure text.
        val result = ossUploadManager.uploadContentUri(OssUploadDir.USER_AVATAR, uri)
        return uploadResult(result, "图片上传失败")
    }

    /** 上传背景图，返回 objectKey。 */
    suspend fun uploadProfileBackground(uri: Uri): Resource<String> {
        val result = ossUploadManager.uploadContentUri(OssUploadDir.USER_PROFILE_BG, uri)
        return uploadResult(result, "图片上传失败")
    }

    /** 上传展示视频，返回 objectKey。 */
    suspend fun uploadShowcaseVideo(uri: Uri): Resource<String> {
        val result =
            ossUploadManager.uploadContentUri(OssUploadDir.USER_SHOWCASE_VIDEO, uri, extensionHint = "mp4")
        return uploadResult(result, "视频上传失败")
    }

    /**
     * The generic T lets every remote method reuse this mapping for its own return type. HTTP
     * failures keep their status code, while other exceptions get a null code.
     */
    private fun <T : Any> errorResource(e: Exception): Resource<T> {
        // A 401 while logged out is returned without a message, so no error text is shown in that
        // state.
        if (e is HttpException && e.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
            return Resource.Error(msg = null, code = e.code())
        }
        return Resource.Error(
            msg = RetrofitManager.mapApiExceptionMessage(e),
            code = (e as? HttpException)?.code()
        )
    }

    /**
     * Success returns the trimmed objectKey, which may be empty. On failure the exception message
     * is trimmed, and if that leaves it null or empty the fixed failMessage is used. For example,
     * a message of "  " becomes "图片上传失败".
     */
    private fun uploadResult(result: Result<OssUploadResult>, failMessage: String): Resource<String> =
        result.fold(
            onSuccess = { Resource.Success(it.objectKey.trim()) },
            onFailure = { Resource.Error(it.message?.trim().orEmpty().ifEmpty { failMessage }) }
        )

}

/*
 * Wraps the conversation-group HTTP endpoints and turns each reply into a Resource that the UI
 * layer can consume. Most methods follow the same steps: trim the ids, reject bad input locally,
 * call the api, then map the response envelope. A successful envelope becomes Success with a
 * trimmed message. A failed envelope first goes to RetrofitManager.notifyRequiresReLogin and then
 * becomes Error. A thrown exception becomes Error with a mapped message and its HTTP code. Calls
 * that return no payload go through toUnitResource. getAllGroups and getAllConversationIds build
 * complete lists by calling listGroups and listConversations page by page.
 */
package app.im.group2

import app.util3.AuthSession
import com.ixrivel.core.model.Resource
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.im.data.dto.ImConversationGroupConversationsPageDto
import com.ixrivel.feature.im.data.dto.ImConversationGroupItemDto as ImConversationGroupInfoDto
import com.ixrivel.feature.im.data.dto.ImConversationGroupListPageDto
import com.ixrivel.feature.im.data.dto.ImConversationGroupNameRequestDto
import com.ixrivel.feature.im.data.dto.ImConversationGroupPinRequestDto
import com.ixrivel.feature.im.network.ImConversationGroupApi
import feature.common.GroupNameValidator
import retrofit2.HttpException

class ImConversationGroupRepository {

    /**
     * Resolved from imConversationGroupApi on first access and then reused by every call. Kotlin's
     * default lazy synchronizes that first initialization.
     */
    private val api: ImConversationGroupApi by lazy {
        imConversationGroupApi
    }

    /**
     * 转换 Resource 类型为 Unit 类型
     */
    private fun toUnitResource(r: Resource<*>): Resource<Unit> {
        // Keeps msg and code but replaces any payload with Unit, so a Success with null data still
        // counts as Success. Loading passes through unchanged.
        return when (r) {
            is Resource.Success -> Resource.Success(Unit, r.msg)
            is Resource.Error -> Resource.Error(r.msg, r.code)
            Resource.Loading -> Resource.Loading
        }
    }

    /**
     * 查询指定用户的分组列表
     * 
     * @param userId 用户 ID，用于指定查询哪个用户的分组
     * @param current 页码，从 1 开始，默认为 1
     * @param size 每页大小，范围 1..20，默认为 20
     * @return Resource<ImConversationGroupListPageDto> 返回指定用户的分组列表分页数据
     */
    suspend fun listGroups(
        userId: Int?,
        current: Int = 1,
        size: Int = 20,
    ): Resource<ImConversationGroupListPageDto> {
        return try {
            // Out-of-range paging is clamped instead of rejected. For example, current 0 becomes
            // 1, size 50 becomes 20 and size 0 becomes 1.
            val c = current.coerceAtLeast(1)
            val s = size.coerceIn(1, 20)
            
            val resp = api.listGroups(userId, c, s)
            if (resp.isSuccess) {
                // A blank or whitespace-only server message becomes null, so callers can fall back
                // to their own text.
                val msg = resp.msg?.trim()?.takeIf { it.isNotEmpty() }
                val data = resp.data
                if (data != null) {
                    Resource.Success(data, msg)
                } else {
                    // 尝试从 Unit 类型转换
                    val cast = Unit as? ImConversationGroupListPageDto
                    // If the envelope reports success but carries no data, the result is Error
                    // with the server message (or "empty data") and the response code, unless the
                    // cast above succeeds.
                    if (cast != null) Resource.Success(cast, msg)
                    else Resource.Error(msg ?: "empty data", resp.code)
                }
            } else {
                // Runs before the Error is built, so server-reported codes can trigger re-login
                // handling even when the caller ignores the result.
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            // Keep HTTP 401 code even when session is already cleared.
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                // Returns only the 401 code with no message once the session is already gone.
                Resource.Error(msg = null, code = e.code())
            } else {
                // For other exceptions the text comes from mapApiExceptionMessage. Only an
                // HttpException supplies a code; other exceptions, such as I/O failures, produce a
                // null code.
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        }
    }

    /**
     * 创建新的会话分组
     * 
     * @param name 分组名称
     * @return Resource<String> 返回用户名下的新分组id
     */
    suspend fun createGroup(name: String): Resource<String> {
        // The name is trimmed before validation and before sending, so "  Work " is both checked
        // and stored as "Work".
        val normalizedName = name.trim()

        // 使用统一的分组名称验证
        GroupNameValidator.validateGroupName(normalizedName)?.let { error ->
            return Resource.Error(error)
        }

        // The inner try produces a Resource<Long>, and the outer when converts its Long id into
        // the String id this method returns.
        return when (val r = try {
            val resp = api.createGroup(ImConversationGroupNameRequestDto(groupName = normalizedName))
            if (resp.isSuccess) {
                val msg = resp.msg?.trim()?.takeIf { it.isNotEmpty() }
                val data = resp.data
                if (data != null) {
                    Resource.Success(data, msg)
                } else {
                    // 尝试从 Unit 类型转换
                    val cast = Unit as? Long
                    if (cast != null) Resource.Success(cast, msg)
                    else Resource.Error(msg ?: "empty data", resp.code)
                }
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            // Keep HTTP 401 code even when session is already cleared.
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(msg = null, code = e.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        }) {
            is Resource.Success -> {
                // Only a positive id is accepted. Data 42 yields Success("42"), while 0 or -1
                // yields an Error with the server message or "创建失败" and no code.
                val id = r.data.takeIf { it > 0L }?.toString()
                if (id.isNullOrEmpty()) {
                    Resource.Error(r.msg ?: "创建失败")
                } else {
                    Resource.Success(id, r.msg)
                }
            }
            is Resource.Error -> Resource.Error(r.msg, r.code)
            // The inner block never builds Loading, but the when must stay exhaustive over
            // Resource.
            Resource.Loading -> Resource.Loading
        }
    }

    /**
     * 解散会话分组
     * 
     * @param groupId 会话分组id
     * @return Resource<Unit> 操作结果
     */
    suspend fun dissolveGroup(groupId: String): Resource<Unit> {
        // A blank id is rejected before any request, with an Error that carries no code.
        val gid = groupId.trim()
        if (gid.isEmpty()) {
            return Resource.Error("无效的分组")
        }
        
        return toUnitResource(try {
            val resp = api.dissolveGroup(gid)
            if (resp.isSuccess) {
                val msg = resp.msg?.trim()?.takeIf { it.isNotEmpty() }
                // resp.data may be null here. toUnitResource replaces it with Unit, so, unlike
                // listGroups, a missing payload is still reported as success.
                Resource.Success(resp.data, msg)
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            // Keep HTTP 401 code even when session is already cleared.
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(msg = null, code = e.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        })
    }

    /**
     * 隐藏会话分组
     * 
     * @param groupId 会话分组id
     * @return Resource<Unit> 操作结果
     */
    suspend fun hideGroup(groupId: String): Resource<Unit> {
        // Hiding uses the same local id check and the same envelope mapping as dissolveGroup.
        val gid = groupId.trim()
        if (gid.isEmpty()) {
            return Resource.Error("无效的分组")
        }
        
        return toUnitResource(try {
            val resp = api.hideGroup(gid)
            if (resp.isSuccess) {
                val msg = resp.msg?.trim()?.takeIf { it.isNotEmpty() }
                Resource.Success(resp.data, msg)
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            // Keep HTTP 401 code even when session is already cleared.
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(msg = null, code = e.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        })
    }

    /**
     * 重命名会话分组
     * 
     * @param groupId 会话分组id
     * @param name 分组名称
     * @param cover 分组头像路径，可选
     * @return Resource<Unit> 操作结果
     */
    suspend fun renameGroup(groupId: String, name: String, cover: String?): Resource<Unit> {
        // Both values are trimmed first. The id is checked before the name, so an empty id reports
        // "无效的分组" even when the name is also invalid.
        val gid = groupId.trim()
        val normalizedName = name.trim()
        if (gid.isEmpty()) {
            return Resource.Error("无效的分组")
        }

        // 使用统一的分组名称验证
        GroupNameValidator.validateGroupName(normalizedName)?.let { error ->
            return Resource.Error(error)
        }

        // cover 为可选字段：
        // - null/空：不传
        // - 非空：必须是相对路径（不能以 / 或 \ 开头，不含控制字符，长度不超过 255）
        val cover2 = cover?.trim()?.takeIf { it.isNotEmpty() }
        // cover2 is already trimmed and non-blank at this point. A null or blank cover skips every
        // check below.
        if (cover2 != null) {
            val c = cover2.trim()
            // Conditions are checked in order and the first match wins. Paths over 255 characters,
            // paths starting with "/" or "\", and paths with ISO control characters are refused.
            // For example, "/img/a.png" is refused and "img/a.png" passes.
            val coverError = when {
                c.isEmpty() -> "分组头像不能为空"
                c.length > 255 -> "分组头像路径过长"
                c.startsWith("/") || c.startsWith("\\") -> "分组头像路径不合法"
                c.any { it.isISOControl() } -> "分组头像路径不合法"
                else -> null
            }
            if (coverError != null) {
                return Resource.Error(coverError)
            }
        }
        
        return toUnitResource(try {
            // The trimmed name and cover2 go together in one request body. cover2 is null when no
            // cover was given.
            val resp = api.renameGroup(
                gid,
                ImConversationGroupNameRequestDto(groupName = normalizedName, groupAvatar = cover2)
            )
            if (resp.isSuccess) {
                val msg = resp.msg?.trim()?.takeIf { it.isNotEmpty() }
                Resource.Success(resp.data, msg)
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            // Keep HTTP 401 code even when session is already cleared.
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(msg = null, code = e.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        })
    }

    /**
     * 置顶或取消置顶会话分组
     * 
     * @param groupId 会话分组id
     * @param pin true=置顶，false=取消置顶
     * @return Resource<Unit> 操作结果
     */
    suspend fun pinGroup(groupId: String, pin: Boolean): Resource<Unit> {
        val gid = groupId.trim()
        if (gid.isEmpty()) {
            return Resource.Error("无效的分组")
        }
        
        return toUnitResource(try {
            // The pin flag travels in the request body, while the group id goes in the call
            // arguments.
            val resp = api.pinGroup(gid, ImConversationGroupPinRequestDto(pinned = pin))
            if (resp.isSuccess) {
                val msg = resp.msg?.trim()?.takeIf { it.isNotEmpty() }
                Resource.Success(resp.data, msg)
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            // Keep HTTP 401 code even when session is already cleared.
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(msg = null, code = e.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        })
    }

    /**
     * 调用分组的全部已读接口
     * 
     * @param groupId 会话分组id
     * @return Resource<Int> 接口返回的数量，小于 0 时按 0 处理
     */
    suspend fun getUnreadCount(groupId: String): Resource<Int> {
        // Uses the same local id check as the other group operations.
        val gid = groupId.trim()
        if (gid.isEmpty()) {
            return Resource.Error("无效的分组")
        }
        
        return when (val r = try {
            // The count comes from api.readAll. Its reply goes through the same data check as
            // listGroups before being clamped below.
            val resp = api.readAll(gid)
            if (resp.isSuccess) {
                val msg = resp.msg?.trim()?.takeIf { it.isNotEmpty() }
                val data = resp.data
                if (data != null) {
                    Resource.Success(data, msg)
                } else {
                    // 尝试从 Unit 类型转换
                    val cast = Unit as? Int
                    if (cast != null) Resource.Success(cast, msg)
                    else Resource.Error(msg ?: "empty data", resp.code)
                }
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            // Keep HTTP 401 code even when session is already cleared.
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(msg = null, code = e.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        }) {
            is Resource.Success -> {
                // Negative counts are raised to 0. For example, -3 becomes 0 and 5 stays 5.
                val count = r.data.coerceAtLeast(0)
                Resource.Success(count, r.msg)
            }
            is Resource.Error -> Resource.Error(r.msg, r.code)
            Resource.Loading -> Resource.Loading
        }
    }

    /**
     * 查询分组下所有会话 id（自动分页加载，最多 25 页）
     * 
     * @param groupId 分组 ID
     * @return Resource<List<String>> 返回分组下去重后的会话 id 列表
     */
    suspend fun getAllConversationIds(groupId: String): Resource<List<String>> {
        val gid = groupId.trim()
        if (gid.isEmpty()) {
            return Resource.Error("无效的分组")
        }

        val allIds = mutableListOf<String>()
        var currentPage = 1
        val pageSize = 20
        // With pageSize 20, the cap limits one call to at most 500 records.
        val maxPages = 25 // 防止无限循环

        while (currentPage <= maxPages) {
            when (val result = listConversations(gid, currentPage, pageSize)) {
                is Resource.Success -> {
                    // Paging stops when a page is empty or when current times size reaches total.
                    // For example, page 3 of size 20 with total 45 gives 60 >= 45, so it stops.
                    // toLong keeps the product from overflowing Int.
                    val pageData = result.data
                    for (record in pageData.records) {
                        // Records with a null or blank conversationId are skipped instead of
                        // failing the whole call.
                        val id = record.conversationId?.trim() ?: ""
                        if (id.isNotEmpty()) {
                            allIds.add(id)
                        }
                    }

                    // 判断是否还有更多数据
                    if (pageData.records.isEmpty() || 
                        (pageData.current.toLong() * pageData.size) >= pageData.total
                    ) {
                        // distinct keeps the first occurrence of each id, so the list follows
                        // server order with duplicates removed across pages.
                        return Resource.Success(allIds.distinct(), result.msg)
                    }

                    // Pages are requested strictly in sequence, and each listConversations call
                    // finishes before the next page is asked for.
                    currentPage++
                }
                is Resource.Error -> {
                    // One failed page discards every id collected so far and returns that page's
                    // message and code.
                    return Resource.Error(result.msg, result.code)
                }
                Resource.Loading -> {
                    return Resource.Loading
                }
            }
        }

        // Reached only after 25 full pages. It returns whatever was gathered, with a null message
        // and nothing to mark that the list may be incomplete.
        return Resource.Success(allIds.distinct(), null)
    }

    /**
     * 获取用户下所有分组（自动加载全部页面直到无更多数据）
     * 
     * @param userId 用户 ID，用于指定查询哪个用户的分组
     * @return Resource<List<ImConversationGroupInfoDto>> 返回该用户下所有分组列表信息
     */
    suspend fun getAllGroups(userId: Int?): Resource<List<ImConversationGroupInfoDto>> {
        // Group records are gathered across pages in server order. Unlike getAllConversationIds,
        // duplicates are not removed.
        val allGroups = mutableListOf<ImConversationGroupInfoDto>()
        var currentPage = 1
        val pageSize = 20

        // There is no page cap here. The loop ends only on an empty page, on the current times
        // size >= total check, or on a non-Success result.
        while (true) {
            when (val result = listGroups(userId, currentPage, pageSize)) {
                is Resource.Success -> {
                    val pageData = result.data
                    // Records are appended as they arrive, with no filtering or deduplication.
                    allGroups.addAll(pageData.records)

                    // 判断是否还有更多数据
                    if (pageData.records.isEmpty() || 
                        (pageData.current.toLong() * pageData.size) >= pageData.total
                    ) {
                        return Resource.Success(allGroups, result.msg)
                    }

                    currentPage++
                }
                is Resource.Error -> {
                    // Groups already collected are dropped, and only the failing page's message
                    // and code are returned.
                    return Resource.Error(result.msg, result.code)
                }
                Resource.Loading -> {
                    return Resource.Loading
                }
            }
        }
    }

    /**
     * 查询分组下会话
     * 
     * @param groupId 会话分组id
     * @param current 页码，默认 1
     * @param size 每页条数，范围 1..20，默认 20
     * @return Resource<ImConversationGroupConversationsPageDto> 返回分组下会话的分页数据
     */
    suspend fun listConversations(
        groupId: String,
        current: Int = 1,
        size: Int = 20,
    ): Resource<ImConversationGroupConversationsPageDto> {
        // The id check runs before the try, so a blank id never reaches the api or
        // notifyRequiresReLogin.
        val gid = groupId.trim()
        if (gid.isEmpty()) {
            return Resource.Error("无效的分组")
        }
        
        return try {
            // Clamps the page number to at least 1, with the same effect as coerceAtLeast(1) in
            // listGroups.
            val c = if (current < 1) 1 else current
            val s = size.coerceIn(1, 20)
            val resp = api.listConversations(gid, c, s)
            if (resp.isSuccess) {
                val msg = resp.msg?.trim()?.takeIf { it.isNotEmpty() }
                val data = resp.data
                if (data != null) {
                    // Repeated calls from getAllConversationIds rely on this page object's
                    // current, size, total and records fields.
                    Resource.Success(data, msg)
                } else {
                    // 尝试从 Unit 类型转换
                    val cast = Unit as? ImConversationGroupConversationsPageDto
                    if (cast != null) Resource.Success(cast, msg)
                    else Resource.Error(msg ?: "empty data", resp.code)
                }
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            // Keep HTTP 401 code even when session is already cleared.
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(msg = null, code = e.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        }
    }

    /**
     * 添加会话到指定的分组
     * 
     * @param groupId 会话分组id
     * @param targetId 目标会话id
     * @return Resource<Unit> 操作结果
     */
    suspend fun addConversation(groupId: String, targetId: String): Resource<Unit> {
        // Both ids are trimmed, and either one being blank returns "无效的参数" without a request.
        val gid = groupId.trim()
        val tid = targetId.trim()
        if (gid.isEmpty() || tid.isEmpty()) {
            return Resource.Error("无效的参数")
        }

        return toUnitResource(try {
            // The group id and the conversation id go to the api in that order.
            val resp = api.addConversation(gid, tid)
            if (resp.isSuccess) {
                val msg = resp.msg?.trim()?.takeIf { it.isNotEmpty() }
                Resource.Success(resp.data, msg)
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            // Keep HTTP 401 code even when session is already cleared.
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(msg = null, code = e.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        })
    }

    /**
     * 从会话分组中移除会话
     * 
     * @param groupId 会话分组id
     * @param targetId 目标会话id
     * @return Resource<Unit> 操作结果
     */
    suspend fun removeConversation(groupId: String, targetId: String): Resource<Unit> {
        // Uses the same validation as addConversation: both ids must be non-blank after trimming.
        val gid = groupId.trim()
        val tid = targetId.trim()
        if (gid.isEmpty() || tid.isEmpty()) {
            return Resource.Error("无效的参数")
        }

        return toUnitResource(try {
            // A null payload on success is accepted, because toUnitResource discards it.
            val resp = api.removeConversation(gid, tid)
            if (resp.isSuccess) {
                val msg = resp.msg?.trim()?.takeIf { it.isNotEmpty() }
                Resource.Success(resp.data, msg)
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            // Keep HTTP 401 code even when session is already cleared.
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(msg = null, code = e.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        })
    }

    /**
     * 在会话分组中置顶或取消置顶会话
     * 
     * @param groupId 会话分组id
     * @param targetId 目标会话id
     * @param pin true=置顶，false=取消置顶
     * @return Resource<Unit> 操作结果
     */
    suspend fun pinConversation(groupId: String, targetId: String, pin: Boolean): Resource<Unit> {
        // Both ids must be non-blank after trimming. The pin flag is sent in the body, as in
        // pinGroup.
        val gid = groupId.trim()
        val tid = targetId.trim()
        if (gid.isEmpty() || tid.isEmpty()) {
            return Resource.Error("无效的参数")
        }

        return toUnitResource(try {
            // Unlike pinGroup, this call also takes the target conversation id, so the pin applies
            // to that conversation within the group.
            val resp = api.pinConversation(gid, tid, ImConversationGroupPinRequestDto(pinned = pin))
            if (resp.isSuccess) {
                val msg = resp.msg?.trim()?.takeIf { it.isNotEmpty() }
                Resource.Success(resp.data, msg)
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            // Keep HTTP 401 code even when session is already cleared.
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(msg = null, code = e.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        })
    }
}

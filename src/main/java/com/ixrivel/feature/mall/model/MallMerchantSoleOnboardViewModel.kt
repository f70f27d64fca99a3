/*
 * Fetches merchant business categories and sends registration SMS codes through the mall
 * repository, then reports results to the UI as events on a shared flow. Categories are filtered
 * with pickableForMerchantRegister and cached in memory. Later calls without forceRefresh replay
 * the cache instead of fetching again. Errors carry the server message after trimming, or a fixed
 * fallback text when that message is null or blank.
 */
package com.ixrivel.feature.mall.model

import app.mall.repository.MallRepository
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.mall.data.BizCategory
import com.ixrivel.feature.mall.data.pickableForMerchantRegister
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class MallMerchantSoleOnboardViewModel(
    private val mallHomeRepository: MallRepository,
) : BaseViewModel() {

    /**
     * No replay; 8 extra events are buffered and the oldest is dropped on overflow, so emit never
     * suspends here.
     */
    private val _events = MutableSharedFlow<MallMerchantSoleOnboardUiEvent>(
        extraBufferCapacity = 8,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val events: SharedFlow<MallMerchantSoleOnboardUiEvent> = _events.asSharedFlow()

    /**
     * Empty means not yet loaded. If the filtered list itself comes back empty, the isNotEmpty
     * check fails and every call fetches again.
     */
    private var cachedBizCategories: List<BizCategory> = emptyList()

    fun loadBizCategories(forceRefresh: Boolean = false) {
        // Reuse the cached categories unless a refresh is forced
        if (!forceRefresh && cachedBizCategories.isNotEmpty()) {
            // Even a cache hit goes through a coroutine because emit is a suspending call.
            launch {
                _events.emit(MallMerchantSoleOnboardUiEvent.BizCategoriesLoaded(cachedBizCategories))
            }
            return
        }
        launch(false, false) {
            when (val r = mallHomeRepository.fetchMerchantBizCategories()) {
                is Resource.Success -> {
                    // Only the filtered list is cached, and each successful fetch replaces it. An
                    // error leaves the previous cache untouched.
                    cachedBizCategories = r.data.pickableForMerchantRegister()
                    _events.emit(MallMerchantSoleOnboardUiEvent.BizCategoriesLoaded(cachedBizCategories))
                }
                is Resource.Error -> {
                    // A message of "  " trims to "" and so gets the fallback text, the same as a
                    // null message.
                    _events.emit(
                        MallMerchantSoleOnboardUiEvent.RequestFailed(
                            r.msg?.trim().orEmpty().ifEmpty { "加载经营类目失败" },
                        ),
                    )
                }
                Resource.Loading -> Unit
            }
        }
    }

    fun sendRegisterSmsCode(phone: String) {
        launch(true, false) {
            when (val r = mallHomeRepository.sendRegisterSms(phone)) {
                is Resource.Success -> {
                    // The success payload is not used; the event only signals that the code was
                    // sent.
                    _events.emit(MallMerchantSoleOnboardUiEvent.SendCodeSucceeded)
                }
                is Resource.Error -> {
                    _events.emit(
                        MallMerchantSoleOnboardUiEvent.RequestFailed(
                            r.msg?.trim().orEmpty().ifEmpty { "发送验证码失败" },
                        ),
                    )
                }
                Resource.Loading -> Unit
            }
        }
    }
}

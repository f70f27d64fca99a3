/*
 * Runs shipping-address list, delete and set-default requests through the repository inside the
 * inherited launch, and reports each outcome as a one-off event on a shared flow. No address state
 * is kept here, so the UI sees results only by collecting events.
 */
package com.ixrivel.feature.mall.model

import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.mall.repository.MallRepository

class MallShippingAddressViewModel(
    private val mallHomeRepository: MallRepository
) : BaseViewModel() {

    /**
     * There is no replay, so events emitted while nothing collects are lost. The 8-slot buffer
     * with DROP_OLDEST means emit never suspends, and a slow collector loses its oldest pending
     * events first.
     */
    private val _events = MutableSharedFlow<MallShippingAddressUiEvent>(
        extraBufferCapacity = 8,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val events: SharedFlow<MallShippingAddressUiEvent> = _events.asSharedFlow()

    fun loadShippingAddressList(userId: String) {
        // A blank user id stops here with a toast and makes no repository call.
        if (userId.isBlank()) {
            showToast("用户未登录")
            return
        }
        launch(false, false) {
            // Loading emits nothing, so only Success and Error ever reach the UI.
            when (val resource = mallHomeRepository.getShippingAddresses(userId)) {
                is Resource.Loading -> {}
                is Resource.Success -> {
                    _events.emit(MallShippingAddressUiEvent.AddressLoaded(resource.data))
                }
                is Resource.Error -> {
                    // The message is trimmed before use. A null or whitespace-only message such as
                    // "  " falls back to the fixed text, and " timeout " becomes "timeout".
                    _events.emit(
                        MallShippingAddressUiEvent.AddressLoadFailed(
                            resource.msg?.trim()?.ifEmpty { "收货地址加载失败" } ?: "收货地址加载失败"
                        )
                    )
                }
            }
        }
    }

    fun deleteAddress(userId: String, addressId: String) {
        // Blank ids return silently, unlike the list load, so the UI gets neither a toast nor an
        // event.
        if (userId.isBlank() || addressId.isBlank()) return
        launch(false, false) {
            when (val resource = mallHomeRepository.deleteShippingAddress(userId, addressId)) {
                is Resource.Loading -> {}
                is Resource.Success -> {
                    _events.emit(MallShippingAddressUiEvent.DeleteAddressSuccess)
                }
                is Resource.Error -> {
                    _events.emit(
                        MallShippingAddressUiEvent.DeleteAddressFailed(
                            resource.msg?.trim()?.ifEmpty { "删除地址失败" } ?: "删除地址失败"
                        )
                    )
                }
            }
        }
    }

    fun setDefaultAddress(userId: String, addressId: String) {
        if (userId.isBlank() || addressId.isBlank()) return
        launch(false, false) {
            when (val resource = mallHomeRepository.setDefaultShippingAddress(userId, addressId)) {
                is Resource.Loading -> {}
                is Resource.Success -> {
                    // The event carries the requested addressId, because the success result's data
                    // is not read.
                    _events.emit(MallShippingAddressUiEvent.SetDefaultSuccess(addressId))
                }
                is Resource.Error -> {
                    _events.emit(
                        MallShippingAddressUiEvent.SetDefaultFailed(
                            resource.msg?.trim()?.ifEmpty { "设置默认地址失败" } ?: "设置默认地址失败"
                        )
                    )
                }
            }
        }
    }
}

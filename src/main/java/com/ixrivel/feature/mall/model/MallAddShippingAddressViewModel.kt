/*
 * Sends shipping address creation and edits, plus address changes on an existing trade order, to
 * the repository and turns each Resource result into a one-off UI event. Every public method
 * starts a coroutine through the base class launch and awaits one repository call. It then emits
 * one event on success or on error, and nothing on Loading. Screens collect events to react.
 */
package com.ixrivel.feature.mall.model

import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.mall.repository.MallRepository

class MallAddShippingAddressViewModel(
	private val mallHomeRepository: MallRepository
) : BaseViewModel() {
	/**
	 * Replay is zero, so events emitted while nothing collects are lost. The 8-slot buffer with
	 * DROP_OLDEST keeps emit from suspending, so a ninth queued event discards the oldest one.
	 */
	private val _events = MutableSharedFlow<MallAddShippingAddressUiEvent>(
		extraBufferCapacity = 8,
		onBufferOverflow = BufferOverflow.DROP_OLDEST
	)
	val events: SharedFlow<MallAddShippingAddressUiEvent> = _events.asSharedFlow()

	fun addShippingAddress(
		userId: String,
		receiverName: String,
		receiverPhone: String,
		provinceId: String,
		cityId: String,
		districtId: String,
		addressDetail: String,
		isDefault: Int,
	) {
		launch(true, false) {
			when (val resource = mallHomeRepository.addShippingAddress(
				userId,
				receiverName,
				receiverPhone,
				provinceId,
				cityId,
				districtId,
				addressDetail,
				isDefault
			)) {
				is Resource.Success -> _events.emit(MallAddShippingAddressUiEvent.AddAddressSuccess)
				is Resource.Error -> {
					// A null or blank msg falls back to the fixed text: null becomes "" and "  "
					// trims to "", so both get the default, while " Timeout " gives "Timeout".
					val message = resource.msg?.trim().orEmpty().ifEmpty { "新增地址失败" }
					_events.emit(MallAddShippingAddressUiEvent.AddAddressFailed(message))
				}
				// Loading produces no event, so the screen sees only the final outcome.
				Resource.Loading -> Unit
			}
		}
	}
	fun updateShippingAddress(
		userId: String,
		addressId: String,
		receiverName: String,
		receiverPhone: String,
		provinceId: String,
		cityId: String,
		districtId: String,
		addressDetail: String,
		isDefault: Int,
	) {
		launch(true, false) {
			when (val resource = mallHomeRepository.updateShippingAddress(
				userId,
				addressId,
				receiverName,
				receiverPhone,
				provinceId,
				cityId,
				districtId,
				addressDetail,
				isDefault
			)) {
				is Resource.Success -> _events.emit(MallAddShippingAddressUiEvent.UpdateAddressSuccess)
				is Resource.Error -> {
					val message = resource.msg?.trim().orEmpty().ifEmpty { "修改地址失败" }
					_events.emit(MallAddShippingAddressUiEvent.UpdateAddressFailed(message))
				}
				Resource.Loading -> Unit
			}
		}
	}

	/**
	 * City and district ids are Long here, unlike the String ids of the saved-address methods, and
	 * are passed through unchanged.
	 */
	fun updateTradeOrderAddress(
		userId: String,
		orderNo: String,
		receiverName: String,
		receiverPhone: String,
		provinceId: String,
		cityId: Long,
		districtId: Long,
		addressDetail: String,
	) {
		launch(true, false) {
			when (val resource = mallHomeRepository.updateTradeOrderAddress(
				userId,
				orderNo,
				receiverName,
				receiverPhone,
				provinceId,
				cityId,
				districtId,
				addressDetail
			)) {
				is Resource.Success -> _events.emit(MallAddShippingAddressUiEvent.OrderAddressUpdateSuccess)
				is Resource.Error -> {
					// No fallback text is applied here, so a null or blank msg yields an empty
					// failure message.
					val message = resource.msg?.trim().orEmpty()
					_events.emit(MallAddShippingAddressUiEvent.OrderAddressUpdateFailed(message))
				}
				Resource.Loading -> Unit
			}
		}
	}

}

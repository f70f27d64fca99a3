/*
 * Sends a reset SMS for the trimmed phone and reports the outcome as an event. Success emits
 * SendCodeSucceeded, cancels any earlier countdown and starts one that lowers the state's
 * countdown from 60 to 0 once a second. Errors emit RequestFailed with the trimmed message, or
 * null when it is missing or blank.
 */
package app.privatespace.auth

import androidx.lifecycle.viewModelScope
import com.ixrivel.core.model.Resource
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class ResetSmsSendJob(private val viewModel: PrivateSpaceGeoFenceViewModel, private val phone: String) {
    suspend fun run() {
        val result = viewModel.repository.sendResetSms(phone.trim())
        
        when (result) {
            is Resource.Success -> {
                viewModel.eventChannel.emit(SendCodeSucceeded.instance)
                
                // 启动60秒倒计时
                viewModel.timeoutJob?.cancel()
                var countdown = 60
                while (true) {
                    val current = viewModel.stateSource.value
                    // compareAndSet retries until no concurrent write intervened, keeping the
                    // current phone.
                    if (viewModel.stateSource.compareAndSet(current, ForgotPasswordUiState(current.phone, countdown))) {
                        break
                    }
                }
                if (countdown > 0) {
                    // The job runs in viewModelScope, so it outlives this call and stops with the
                    // view model or the next successful send.
                    viewModel.timeoutJob = viewModel.viewModelScope.launch {
                        while (countdown > 0) {
                            delay(1000L)
                            countdown--
                            while (true) {
                                val current2 = viewModel.stateSource.value
                                if (viewModel.stateSource.compareAndSet(current2, ForgotPasswordUiState(current2.phone, countdown))) {
                                    break
                                }
                            }
                        }
                    }
                }
            }
            is Resource.Error -> {
                viewModel.eventChannel.emit(RequestFailed(result.msg?.trim().orEmpty().ifEmpty { null }))
            }
            else -> {}
        }
    }
}

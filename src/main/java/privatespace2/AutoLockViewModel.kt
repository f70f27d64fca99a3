/*
 * Loads the private space's auto-lock minutes once, when the view model is created, then
 * normalizes them, stores them in the cache and publishes them through a read-only state flow.
 * Saving goes through the repository and returns the normalized saved value as a Result. The state
 * stays at 0 until the first successful fetch. A failed fetch leaves the state unchanged and shows
 * a toast instead.
 */
package privatespace2

import android.content.Context
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceAutoLockCache
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceAutoLockMinutes
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceRepository
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceSettingsUpdateParams
import app.util3.failureResult
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class AutoLockViewModel @Inject constructor(
    val repository: PrivateSpaceRepository,
    private val autoLockCache: PrivateSpaceAutoLockCache,
    @ApplicationContext @JvmField val appContext: Context
) : BaseViewModel() {

    /**
     * Starts at 0. In the code shown only the init fetch writes it; saveAutoLockMinutes returns
     * its value without pushing it here.
     */
    @JvmField val state = MutableStateFlow(0)
    val autoLockFlow = state.asStateFlow()

    init {
        launch(false, false) {
            when (val autoLockResult = repository.fetchSpaceSettings()) {
                is Resource.Success -> {
                    // A success with no body or no minutes falls back to 0 before normalizing. The
                    // cache is written before the state, so observers never see a value the cache
                    // lacks.
                    val autoLock = PrivateSpaceAutoLockMinutes.normalize(
                        autoLockResult.data?.autoLockMinutes ?: 0
                    )
                    autoLockCache.updateAutoLockMinutes(autoLock)
                    state.value = autoLock
                }

                is Resource.Loading -> Unit

                is Resource.Error -> showToast(autoLockResult.msg?.trim().orEmpty().ifEmpty {
                    // A null or all-whitespace error message trims to empty, so the load_failed
                    // resource text is shown instead.
                    appContext.getString(R.string.load_failed)
                })
            }
        }
    }

    /**
     * Saves the auto-lock minutes and hands back the saved value, normalized; when the response
     * lacks minutes the requested value counts as saved. Loading and errors are failures.
     */
    suspend fun saveAutoLockMinutes(lockMinutes: Int): Result<Int> =
        when (val result = repository.updateSettingsAndFetch(PrivateSpaceSettingsUpdateParams.lockDuration(lockMinutes))) {
            is Resource.Success -> Result.success(
                PrivateSpaceAutoLockMinutes.normalize(result.data?.autoLockMinutes ?: lockMinutes)
            )

            is Resource.Loading -> failureResult("保存失败")

            is Resource.Error -> failureResult(result.msg.orEmpty().takeIf(String::isNotBlank) ?: "保存失败")
        }
}

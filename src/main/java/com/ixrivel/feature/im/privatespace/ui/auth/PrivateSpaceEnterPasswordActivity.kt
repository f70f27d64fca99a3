/*
 * Unlocks the private space with a six-digit PIN, but first checks for location permission.
 * initData and onNewIntent either prefetch the auth-session location through the view model's
 * repository or open PrivateSpaceGeoFenceActivity in permission-only mode. Keypad input fills the
 * view model's pinBuffer, and a full PIN triggers submitPin. State changes redraw the dots and
 * keypad, and unlock events go to EnterPasswordEffectHandler. When the location page returns OK
 * with a password still stored in the view model, the unlock is retried with that password.
 */
package com.ixrivel.feature.im.privatespace.ui.auth

import app.privatespace.auth.EnterPasswordResultListener
import app.privatespace.auth.EnterPasswordClickListener
import app.privatespace.auth.EnterPasswordAction
import androidx.activity.result.ActivityResultCallback
import android.view.View
import android.app.Activity
import android.content.Intent
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.location2.MediaPermissionHelper
import app.privatespace.auth.EnterPasswordEffectHandler
import app.privatespace.auth.EnterPasswordUiState
import app.privatespace.auth.PrivateSpaceEnterPasswordBaseActivity
import app.privatespace.auth.PrivateSpaceUnlockViewModel
import app.privatespace.auth.submitPin
import insets.installPrivateSpaceInsets
import keypad.DeleteKey
import keypad.DigitKey
import keypad.KeypadKey
import app.ui.binding2.PrivateSpaceEnterPasswordBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceForgotPasswordNavigator
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceLocationPermissionGate
import com.ixrivel.feature.im.privatespace.ui.widget.ImPrivateSpaceNumericKeypadView
import javax.inject.Inject
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@Route(path = "/im/private_space_enter_password_activity")
class PrivateSpaceEnterPasswordActivity :
    PrivateSpaceEnterPasswordBaseActivity() {

    @Inject lateinit var forgotPasswordNavigator: PrivateSpaceForgotPasswordNavigator

    val viewModel: PrivateSpaceUnlockViewModel by viewModels()
    /**
     * Set while the location page is showing, so openLocationNeedPage cannot launch it twice. It
     * is cleared as soon as that page's result arrives.
     */
    var awaitingPermissionGate = false
    /**
     * Decides in onLocationPermissionResult whether a permission result goes to the location gate
     * or to the forgot-password navigator. Opening forgot-password clears it.
     */
    private var unlockLocationPending = false

    private val locationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        EnterPasswordResultListener(this, 1) as ActivityResultCallback<Map<String, Boolean>>,
    )

    /**
     * Launches the location page as an activity and receives its result code.
     */
    private val locationNeedLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        EnterPasswordResultListener(this, 2) as ActivityResultCallback<ActivityResult>,
    )

    @Suppress("UNCHECKED_CAST")
    private val pinDots: List<ImageView> by lazy(EnterPasswordAction(this, 2) as () -> List<ImageView>)

    override fun initView() {
        installPrivateSpaceInsets { v, top, bottom ->
            binding.titleBar.updatePadding(top = top)
            v.updatePadding(bottom = bottom)
        }
        (binding.pinSection.keypad as ImPrivateSpaceNumericKeypadView).setOnKeyListener(EnterPasswordResultListener(this, 0))
        binding.forgotSection.forgotButton.setOnClickListener(EnterPasswordClickListener(this, 0))
        renderUi(EnterPasswordUiState(0, false))
    }

    /**
     * The first load prefetches location without forcing a refresh.
     */
    override fun initData() = prepareUnlockLocation(false)

    // A new launch starts the unlock flow from scratch
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A reused instance is reset to the same state as a fresh launch: the busy flag, stored
        // password, buffer, UI state and cached session location are all cleared before redrawing.
        viewModel.busy = false
        viewModel.password = null
        viewModel.pinBuffer.setLength(0)
        viewModel.uiStateFlow.value = EnterPasswordUiState(0, false)
        viewModel.repository.clearAuthSessionLocation()
        renderUi(EnterPasswordUiState(0, false))
        // Forces a refresh because the session location was just cleared.
        prepareUnlockLocation(true)
    }

    override fun initObserver() {
        registerBaseEvents(viewModel)
        lifecycleScope.launch {
            viewModel.state.collect { state -> renderUi(state) }
        }
        lifecycleScope.launch {
            // Each unlock result is handled by the effect handler; success and a freeze close this screen.
            viewModel.eventFlow.collect(EnterPasswordEffectHandler(this@PrivateSpaceEnterPasswordActivity, 1))
        }
    }

    override fun initTitleBar() {
        binding.backButton.setOnClickListener(EnterPasswordClickListener(this, 1))
    }

    override fun privateSpaceNavigationBarColorRes() = android.R.color.black

    private fun onKeypadKey(key: KeypadKey) {
        // Follows the same rules as the change-password keypad. The buffer holds at most six
        // digits, a delete on an empty buffer is ignored, and once busy is set no digits or
        // deletes are accepted.
        if (viewModel.state.value.submitting) return
        when (key) {
            is DigitKey ->
                if (!viewModel.busy && !viewModel.uiStateFlow.value.submitting) {
                    val buffer = viewModel.pinBuffer
                    if (buffer.length < 6) {
                        buffer.append(key.digit)
                        viewModel.uiStateFlow.update { EnterPasswordUiState(buffer.length, it.submitting) }
                        // A full six-digit PIN is submitted right away
                        if (buffer.length == 6) {
                            // Setting busy before launching means further keys are ignored while
                            // the PIN is being checked.
                            viewModel.busy = true
                            viewModel.viewModelScope.launch {
                                // Runs in the view model's scope, so an activity recreation does
                                // not cancel the unlock attempt.
                                viewModel.submitPin()
                            }
                        }
                    }
                }

            DeleteKey ->
                if (!viewModel.busy && !viewModel.uiStateFlow.value.submitting) {
                    val buffer = viewModel.pinBuffer
                    if (buffer.isNotEmpty()) {
                        buffer.deleteCharAt(buffer.lastIndex)
                        viewModel.uiStateFlow.update { EnterPasswordUiState(buffer.length, it.submitting) }
                    }
                }

            else -> Unit
        }
    }

    private fun prepareUnlockLocation(forceRefresh: Boolean) {
        // With permission already granted, only the location prefetch runs and the location page
        // is never opened.
        if (MediaPermissionHelper.hasPermissions(this, PrivateSpaceLocationPermissionGate.SCENARIO)) {
            viewModel.repository.prefetchAuthSessionLocation(forceRefresh)
            return
        }
        // Without permission the location page opens, and its result decides whether this screen
        // stays open.
        openLocationNeedPage()
    }

    private fun onForgotPasswordClick() {
        // Makes sure the permission result from the forgot-password flow is routed to the
        // navigator and not to the location gate.
        unlockLocationPending = false
        forgotPasswordNavigator.open(this, locationPermissionLauncher)
    }

    private fun onLocationPermissionResult(permissions: Map<String, Boolean>) {
        if (unlockLocationPending) {
            unlockLocationPending = false
            PrivateSpaceLocationPermissionGate.onPermissionResult(
                this,
                permissions,
                EnterPasswordAction(this, 0) as () -> Unit,
                EnterPasswordAction(this, 1) as () -> Unit,
                false,
            )
            // A result consumed by the gate is not also passed to the navigator.
            return
        }
        forgotPasswordNavigator.onLocationPermissionResult(this, permissions)
    }

    private fun onLocationNeedResult(result: ActivityResult) {
        awaitingPermissionGate = false
        // Any result other than RESULT_OK, including a cancel from pressing back, closes the
        // unlock screen.
        if (result.resultCode != Activity.RESULT_OK) {
            finish()
            return
        }
        // Resume an unlock that was waiting for the location permission
        val hasPendingPassword = !viewModel.password.isNullOrEmpty()
        if (hasPendingPassword) {
            val pendingPassword = viewModel.password
            if (pendingPassword != null) {
                viewModel.viewModelScope.launch {
                    viewModel.unlock(pendingPassword)
                }
            }
        } else {
            viewModel.repository.prefetchAuthSessionLocation(false)
        }
    }

    fun renderUi(state: EnterPasswordUiState) {
        renderPinIndicator(state.inputLength)
        binding.pinSection.pinCountText.text = getString(
            2131953231,
            state.inputLength,
        )
        val keypad = binding.pinSection.keypad as ImPrivateSpaceNumericKeypadView
        // While submitting, the keypad is disabled, dimmed to 45% opacity and covered by the
        // loading indicator. All three are restored together when submitting ends.
        keypad.isEnabled = !state.submitting
        keypad.alpha = if (state.submitting) 0.45f else 1f
        if (state.submitting) showLoading() else hideLoading()
    }

    private fun renderPinIndicator(filledCount: Int) {
        // Clamped so that out-of-range lengths cannot index past the six dots.
        val count = filledCount.coerceIn(0, pinDots.size)
        pinDots.forEachIndexed { index, dot ->
            dot.setImageResource(
                if (index < count) 2131231320
                else 2131231318,
            )
        }
    }

    fun openLocationNeedPage() {
        // Does nothing if the page is already showing or this activity is finishing, so repeated
        // calls from initData and onNewIntent open at most one page.
        if (awaitingPermissionGate || isFinishing) return
        awaitingPermissionGate = true
        val intent = Intent(this, PrivateSpaceGeoFenceActivity::class.java)
            .putExtra("permission_only", true)
        locationNeedLauncher.launch(intent)
    }

    /**
     * Unlike the change-password screen, back here simply finishes; there are no steps to rewind.
     */
    companion object {
        @JvmStatic fun onBackClick(activity: PrivateSpaceEnterPasswordActivity, view: View) = activity.finish()
        @JvmStatic fun onForgotPasswordClick(activity: PrivateSpaceEnterPasswordActivity, view: View) = activity.onForgotPasswordClick()
        @JvmStatic fun onKeypadKey(activity: PrivateSpaceEnterPasswordActivity, key: KeypadKey) = activity.onKeypadKey(key)
        @JvmStatic fun onLocationPermissionResult(activity: PrivateSpaceEnterPasswordActivity, permissions: Map<String, Boolean>) = activity.onLocationPermissionResult(permissions)
        @JvmStatic fun onLocationNeedResult(activity: PrivateSpaceEnterPasswordActivity, result: ActivityResult) = activity.onLocationNeedResult(result)
    }
}

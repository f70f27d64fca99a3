/*
 * Shows the lockout screen and counts down the remaining lock time taken from the launch intent.
 * initData reads the seconds and either runs a reset coroutine or seeds the view model's uiState
 * and starts a ticker. The ticker's job is stored on the view model, so a later initData can
 * cancel it before starting another. initObserver starts two lifecycle-bound collectors. The
 * forgot-password flow hands both the opening and the permission result to the injected navigator.
 */
package com.ixrivel.feature.im.privatespace.ui.auth

import app.privatespace.auth.LockoutClickListener
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceForgotPasswordNavigator
import app.privatespace.auth.LockoutViewModel
import app.privatespace.auth.CountdownResetCoroutine
import app.privatespace.auth.CountdownTicker
import app.privatespace.auth.LockoutRepeatCoroutine
import app.privatespace.auth.LockoutStartedCollector
import app.privatespace.auth.PrivateSpaceLockoutBaseActivity
import app.privatespace.insets.installPrivateSpaceInsets
import app.ui.binding2.ActivityPrivateSpaceLockoutBinding
import javax.inject.Inject
import kotlinx.coroutines.launch

@Suppress("unused")
@Route(path = "/im/private_space_lockout_activity")
class PrivateSpaceLockoutActivity :
    PrivateSpaceLockoutBaseActivity() {
    @Inject
    lateinit var forgotPasswordNavigator: PrivateSpaceForgotPasswordNavigator

    val viewModel: LockoutViewModel by viewModels()

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity reaches STARTED. Results go back to the navigator, which received this
     * launcher in open.
     */
    private val locationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
    ) { results -> handleLocationPermissionResult(results) }

    override fun initData() {
        // A missing intent or extra gives 0, and negative values are clamped, so -5 becomes 0 and
        // takes the reset path.
        val frozenSeconds = (intent?.getIntExtra("frozenSeconds", 0) ?: 0).coerceAtLeast(0)
        // The view model can outlive this activity, so an older ticker may still be running.
        // Cancelling it first stops two tickers from writing uiState.
        viewModel.timerJob?.cancel()
        if (frozenSeconds <= 0) {
            viewModel.viewModelScope.launch { CountdownResetCoroutine(viewModel).run() }
        } else {
            // The formatted time is written before the ticker starts, so the first frame already
            // shows the full duration, for example 90 seconds.
            viewModel.uiState.value = LockoutViewModel.formatTime(frozenSeconds)
            // The job runs in viewModelScope rather than lifecycleScope, so the countdown
            // continues across recreation. It is kept here so the next initData can cancel it.
            viewModel.timerJob = viewModel.viewModelScope.launch {
                CountdownTicker(frozenSeconds, viewModel).run()
            }
        }
    }

    private fun handleLocationPermissionResult(results: Map<String, Boolean>) {
        forgotPasswordNavigator.onLocationPermissionResult(this, results)
    }

    private fun onForgotPasswordClick() {
        forgotPasswordNavigator.open(this, locationPermissionLauncher)
    }

    private fun onBackClick() = finish()

    override fun initObserver() {
        registerBaseEvents(viewModel)
        // Both coroutines run in lifecycleScope and are cancelled when the activity is destroyed.
        lifecycleScope.launch { LockoutStartedCollector.collect(this@PrivateSpaceLockoutActivity) }
        lifecycleScope.launch { LockoutRepeatCoroutine(this@PrivateSpaceLockoutActivity).run() }
    }

    override fun initTitleBar() {
        binding.ibBack.setOnClickListener(LockoutClickListener(this, 0))
    }

    override fun initView() {
        installPrivateSpaceInsets { insets ->
            binding.root.setPadding(0, insets.top, 0, insets.bottom)
        }
        binding.btnForgotPassword.setOnClickListener(LockoutClickListener(this, 1))
    }

    companion object {
        /**
         * These static forwarders let code holding only the activity reach its private click
         * handlers. The view argument is ignored.
         */
        @JvmStatic fun onBackClick(activity: PrivateSpaceLockoutActivity, view: View) = activity.onBackClick()
        @JvmStatic fun onForgotPasswordClick(activity: PrivateSpaceLockoutActivity, view: View) = activity.onForgotPasswordClick()
    }
}

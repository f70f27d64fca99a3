package app.privatespace.auth

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.privatespace.ui.auth.PrivateSpaceForgotPasswordActivity

/** lifecycle.collect（ForgotPasswordActivity）。 */
internal suspend fun ForgotPasswordLifecycleCollector(activity: PrivateSpaceForgotPasswordActivity) = activity.repeatOnLifecycle(Lifecycle.State.STARTED) { activity.viewModel.formState.collect(ForgotPasswordStateCollector(activity, 0)) }

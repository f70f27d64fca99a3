package app.privatespace.auth

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.privatespace.ui.auth.PrivateSpaceForgotPasswordActivity

/** lifecycle.collect（ForgotPasswordActivity）：收集 events。 */
internal suspend fun ForgotPasswordErrorLifecycleCollector(activity: PrivateSpaceForgotPasswordActivity) = activity.repeatOnLifecycle(Lifecycle.State.STARTED) { activity.viewModel.events.collect(ForgotPasswordStateCollector(activity, 1)) }

package app.privatespace.auth

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.privatespace.ui.auth.PrivateSpaceSetPasswordActivity

/** lifecycle.collect（SetPasswordActivity）。 */
private suspend fun SetPasswordLifecycleCollector(activity: PrivateSpaceSetPasswordActivity) = activity.repeatOnLifecycle(Lifecycle.State.STARTED) { activity.viewModel.events.collect(SetPasswordStateCollector(activity, 2)) }

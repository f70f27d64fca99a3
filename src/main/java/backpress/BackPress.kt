package backpress

import androidx.activity.OnBackPressedDispatcher
import androidx.activity.addCallback
import androidx.lifecycle.LifecycleOwner

/** Hands the system back press to onBack while owner is at least started. */
fun OnBackPressedDispatcher.register(owner: LifecycleOwner, onBack: () -> Unit) {
    addCallback(owner) { onBack() }
}

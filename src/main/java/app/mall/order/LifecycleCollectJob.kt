/*
 * Runs a StartObserversCoroutine for the fragment's view lifecycle each time it reaches STARTED.
 * It cancels that coroutine when the lifecycle drops below STARTED and suspends until the view
 * lifecycle is destroyed.
 */
package app.mall.order

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun lifecycleCollectJob(fragment: MallOrderListFragment) = fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED, StartObserversCoroutine(fragment, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)

/*
 * Acts as a lazy source of view model creation extras, reading the activity's defaults on each
 * invocation instead of caching them.
 */
package user.paypassword

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies the owner's default view model creation extras.
 */
class ActivityCreationExtrasProvider(
    private val owner: ComponentActivity,
    private val index: Int
) : () -> CreationExtras {
    private fun resolveExtras(): CreationExtras {
        return owner.defaultViewModelCreationExtras
    }

    override fun invoke(): CreationExtras {
        return resolveExtras()
    }
}

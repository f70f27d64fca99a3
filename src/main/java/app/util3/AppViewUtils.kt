package app.util3

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/**
 * Centralized view utilities.
 */
object AppViewUtils {
    
    /**
     * Resolve an attribute resource ID from the activity animation style, or -1 if absent
     */
    fun resolveAttrResourceId(context: Context, attrId: Int): Int {
        val typedArray = context.obtainStyledAttributes(
            android.R.style.Animation_Activity,
            intArrayOf(attrId)
        )
        // Index 0 matches the single attribute requested; -1 is returned when the style does not
        // define it.
        val resId = typedArray.getResourceId(0, -1)
        // The typed array is recycled before returning, and the value must not be read from it
        // afterwards.
        typedArray.recycle()
        return resId
    }
    
    /**
     * Creates a lazily resolved ViewModel from the given producers.
     */
    fun <VM : ViewModel> Fragment.createViewModel(
        viewModelClass: KClass<VM>,
        storeProducer: () -> ViewModelStore,
        extrasProducer: () -> CreationExtras,
        factoryProducer: () -> ViewModelProvider.Factory
    ): Lazy<VM> {
        // Nothing is resolved until the first value access. The factory producer is passed before
        // the extras producer here, which is the reverse of this function's parameter order.
        return androidx.lifecycle.ViewModelLazy(
            viewModelClass,
            storeProducer,
            factoryProducer,
            extrasProducer
        )
    }
}

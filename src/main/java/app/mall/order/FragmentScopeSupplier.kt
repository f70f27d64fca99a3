package app.mall.order

import androidx.fragment.app.Fragment

// Modes 0 and 4 supply the activity's ViewModelStore, 1 and 5 its default factory, others the fragment itself
class FragmentScopeSupplier(
    val fragment: Fragment,
    val mode: Int,
) : () -> Any {

    /**
     * Activity-backed modes need an attached fragment, because requireActivity throws
     * IllegalStateException otherwise.
     */
    override fun invoke(): Any {
        return when (mode) {
            0, 4 -> {
                fragment.requireActivity().viewModelStore
            }

            1, 5 -> {
                fragment.requireActivity().defaultViewModelProviderFactory
            }

            else -> {
                fragment
            }
        }
    }
}

/*
 * Adapts FragmentMineVideoGridBinding.inflate to the three-argument binding-factory type, passing
 * inflater, parent and attach flag straight through.
 */
package app.list

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixrivel.feature_user.databinding.FragmentMineVideoGridBinding

internal object VideoGridBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentMineVideoGridBinding {

    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentMineVideoGridBinding {
        return FragmentMineVideoGridBinding.inflate(inflater, parent, attachToParent)
    }
}

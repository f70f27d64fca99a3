/*
 * Wraps the generated binding's static inflate in a function type that the base fragment calls to
 * create its view binding.
 */
package app.privatespace2

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixrivel.feature_im.databinding.FragmentPrivateSpaceSpaceBinding

class PrivateSpaceInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentPrivateSpaceSpaceBinding {
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): FragmentPrivateSpaceSpaceBinding = FragmentPrivateSpaceSpaceBinding.inflate(p1, p2, p3)
}

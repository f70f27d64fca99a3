/*
 * Function object returning the hosting activity's default view-model creation extras; invoking it
 * throws while the fragment is unattached.
 */
package app.feed.discover

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class RequireActivityExtras(
	private val fragment: Fragment
): () -> CreationExtras {
	override fun invoke(): CreationExtras {
		return fragment.requireActivity().defaultViewModelCreationExtras
	}

	}

/*
 * Inflates a screen layout without a parent and binds a fragment container, an included
 * mode-switch block and a tab section. If a required view is missing, it throws with that view's
 * id. The included block is bound in its own nested lookup chain with its own id tracker. A view
 * missing inside it is reported and thrown from there and never reaches the outer error path.
 * Unlike the other inflaters, it takes only a LayoutInflater and never attaches the view to a
 * parent.
 */
package app.mall.spirit

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.FragmentContainerView
import app.binding2.ModeSwitchBinding
import databinding.SpiritNearbyBinding
import android.view.View
import views.ViewFinder

class SpiritNearbyBindingInflater(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : (LayoutInflater) -> SpiritNearbyBinding {
    // The reflective FunctionReferenceImpl supertype is dropped: Kotlin rejects it beside the typed
    // function type; the reference details stay as constructor arguments.

    override fun invoke(p0: LayoutInflater): SpiritNearbyBinding {
        // With a null parent, the root gets no layout params from a parent.
        val layout = p0.inflate(2131558544, null, false)

        var viewId: Int = 2131362550
        // The container is only checked for presence and is not passed to the binding.
        if ((ViewFinder.findChild<View>(2131362550, layout) as FragmentContainerView?) != null) {
            viewId = 2131363440
            val modeSwitchView = ViewFinder.findChild<View>(2131363440, layout)
            // If the included view itself is missing, viewId already holds its id and the outer
            // error reports it.
            if (modeSwitchView != null) {
                // A missing view inside the included layout is reported from that layout
                val modeSwitchBinding = run {
                    // innerId tracks lookups inside the included view, which are searched from
                    // modeSwitchView rather than from the root.
                    var innerId: Int = 2131362380
                    val searchEdit = ViewFinder.findChild<View>(2131362380, modeSwitchView) as AppCompatEditText?
                    if (searchEdit != null) {
                        innerId = 2131362527
                        val searchBox = ViewFinder.findChild<View>(2131362527, modeSwitchView) as LinearLayout?
                        if (searchBox != null) {
                            innerId = 2131363018
                            val searchIcon = ViewFinder.findChild<View>(2131363018, modeSwitchView) as ImageView?
                            if (searchIcon != null) {
                                innerId = 2131362949
                                val clearIcon = ViewFinder.findChild<View>(2131362949, modeSwitchView) as ImageView?
                                if (clearIcon != null) {
                                    innerId = 2131363442
                                    val switchLayout = ViewFinder.findChild<View>(2131363442, modeSwitchView) as LinearLayout?
                                    if (switchLayout != null) {
                                        innerId = 2131364172
                                        // The indicator is kept as a plain View, so any view type
                                        // satisfies it.
                                        val indicator = ViewFinder.findChild<View>(2131364172, modeSwitchView)
                                        if (indicator != null) {
                                            // The included root must be a LinearLayout and fills
                                            // two of ModeSwitchBinding's arguments.
                                            val switchRoot = modeSwitchView as LinearLayout
                                            innerId = 2131365016
                                            val leftLabel = ViewFinder.findChild<View>(2131365016, modeSwitchView) as TextView?
                                            if (leftLabel != null) {
                                                innerId = 2131365198
                                                val rightLabel = ViewFinder.findChild<View>(2131365198, modeSwitchView) as TextView?
                                                if (rightLabel != null) {
                                                    return@run ModeSwitchBinding(
                                                        switchRoot,
                                                        searchEdit,
                                                        searchBox,
                                                        searchIcon,
                                                        clearIcon,
                                                        switchLayout,
                                                        indicator,
                                                        switchRoot,
                                                        leftLabel,
                                                        rightLabel,
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    val missingInnerId = modeSwitchView.resources.getResourceName(innerId)
                    throw NullPointerException("Missing required view with ID: ".plus(missingInnerId))
                }
                // Unlike the other lookups, viewId is set only after this one fails, so the
                // message still names the tab section.
                val tabSection = ViewFinder.findChild<View>(2131365291, layout)
                if (tabSection != null) {
                    // The outer root must be a FrameLayout.
                    return SpiritNearbyBinding(
                        layout as FrameLayout,
                        modeSwitchBinding,
                        tabSection,
                    )
                }
                viewId = 2131365291
            }
        }

        val missingId = layout.resources.getResourceName(viewId)

        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }

    companion object {
        @JvmField
        val INFLATER: SpiritNearbyBindingInflater = SpiritNearbyBindingInflater(
            1,
            SpiritNearbyBinding::class.java,
            "inflate",
            "inflate(Landroid/view/LayoutInflater;)Lcom/ixrivel/feature_mall/databinding/ActivityMallSpiritNearbyBinding;",
            0,
        )
    }
}

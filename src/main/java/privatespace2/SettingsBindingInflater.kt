/*
 * Inflates the private-space settings home layout unattached and builds its typed binding from the
 * root and twelve child views. Three plain views are found by ID and cast, one MediaBinding and
 * six TitleBinding sub-bindings are bound from their views, and a ChatInfoSwitchView and a final
 * TextView complete it. Lookups are nested in a fixed order; the first null result drops out to a
 * NullPointerException naming the ID held in i at that moment.
 */
package privatespace2

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.binding2.MediaBinding
import app.ui.binding2.ActivityPrivateSpaceSettingsBinding
import app.ui.binding2.TitleBinding
import androidx.viewbinding.ViewBindings
import com.ixrivel.feature.im.shared.widget.ChatInfoSwitchView
import com.ixrivel.feature_im.R

object SettingsBindingInflater : (LayoutInflater) -> ActivityPrivateSpaceSettingsBinding {

    public override fun invoke(inflater: LayoutInflater): ActivityPrivateSpaceSettingsBinding {
        // With a null parent and attachToRoot false, the inflated root itself is returned,
        // attached to nothing.
        val rootView: View = inflater.inflate(R.layout.ps_activity_settings_home, null, false)
        // i is set before every lookup, so on failure it names the missing view; for example, if
        // action_bar_back and action_bar_title are found but action_bar_title_group is not, the
        // error names action_bar_title_group.
        var i: Int = R.id.action_bar_back
        // The nullable cast lets a missing view reach the null check, but a view present under
        // this ID with another type throws ClassCastException instead.
        val tv: TextView? = ViewBindings.findChildViewById<View>(rootView, i) as TextView?
        if (tv != null) {
            i = R.id.action_bar_title
            val iv: ImageView? = ViewBindings.findChildViewById<View>(rootView, i) as ImageView?
            if (iv != null) {
                i = R.id.action_bar_title_group
                val fl: FrameLayout? = ViewBindings.findChildViewById<View>(rootView, i) as FrameLayout?
                if (fl != null) {
                    i = R.id.f
                    val viewB: View? = ViewBindings.findChildViewById(rootView, i)
                    if (viewB != null) {
                        // The nested binding is built from the subtree of the view found under
                        // R.id.f.
                        val binding0: MediaBinding = MediaBinding.bind(viewB)
                        i = R.id.item_row_create_technician
                        val viewC: View? = ViewBindings.findChildViewById(rootView, i)
                        if (viewC != null) {
                            // The six rows from here to binding6 all use TitleBinding and are
                            // passed to the constructor in this same order.
                            val binding1: TitleBinding = TitleBinding.bind(viewC)
                            i = R.id.battle_pass_progress_max
                            val viewD: View? = ViewBindings.findChildViewById(rootView, i)
                            if (viewD != null) {
                                val binding2: TitleBinding = TitleBinding.bind(viewD)
                                i = R.id.item_row_ext_functions
                                val viewE: View? = ViewBindings.findChildViewById(rootView, i)
                                if (viewE != null) {
                                    val binding3: TitleBinding = TitleBinding.bind(viewE)
                                    i = R.id.item_row_file_storage_manage
                                    val viewF: View? = ViewBindings.findChildViewById(rootView, i)
                                    if (viewF != null) {
                                        val binding4: TitleBinding = TitleBinding.bind(viewF)
                                        i = R.id.item_row_images_identify_protect
                                        val viewG: View? = ViewBindings.findChildViewById(rootView, i)
                                        if (viewG != null) {
                                            val binding5: TitleBinding = TitleBinding.bind(viewG)
                                            i = R.id.item_row_images_load_type
                                            val viewH: View? = ViewBindings.findChildViewById(rootView, i)
                                            if (viewH != null) {
                                                val binding6: TitleBinding = TitleBinding.bind(viewH)
                                                i = R.id.item_row_struct_membership_fee
                                                val csv: ChatInfoSwitchView? = ViewBindings.findChildViewById<View>(rootView, i) as ChatInfoSwitchView?
                                                if (csv != null) {
                                                    i = R.id.item_row_troops_member_renew
                                                    val tv0: TextView? = ViewBindings.findChildViewById<View>(rootView, i) as TextView?
                                                    if (tv0 != null) {
                                                        // Reached only when all twelve lookups succeeded;
                                                        // the root cast throws ClassCastException if the
                                                        // layout root is not a LinearLayout.
                                                        return ActivityPrivateSpaceSettingsBinding((rootView as LinearLayout), tv, iv, fl, binding0, binding1, binding2, binding3, binding4, binding5, binding6, csv, tv0)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name of the ID, used only for the
        // error text.
        val resourceName: String = rootView.getResources().getResourceName(i)
        throw NullPointerException((("Missing required view with ID: ") + (resourceName)))
    }
}

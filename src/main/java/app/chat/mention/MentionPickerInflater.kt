/*
 * Inflates the mention picker dialog layout and gathers its child views into a
 * MentionPickerBinding. It looks up each view by id in a fixed order and stops at the first lookup
 * that comes back null. The var binding2 always holds the id of the lookup under way, so the
 * exception thrown after the nesting names exactly the view that was missing. The subtitle view
 * must exist for the binding to be built, but it is not passed into the binding.
 */
package app.chat.mention

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.MentionPickerBinding
import com.ixrivel.core.common.SideBar
import com.ixrivel.feature.im.shared.chat.mention.ChatMentionEditText
import views.ViewLookup

/**
 * Stateless holder: the lambda captures nothing, so one instance can serve every caller.
 */
object MentionPickerInflater {
    /**
     * Takes the inflater, an optional parent and an attach flag, and either returns a fully
     * populated binding or throws; it never returns a partial one.
     */
    val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> MentionPickerBinding =
        {
                layoutInflater: LayoutInflater,
                vg: ViewGroup?,
                attachToParent: Boolean
            ->
            val view = layoutInflater.inflate(R.layout.dialog_chat_mention_picker, vg, false)
            if (attachToParent) {
                // Inflation always uses attach false, so the root view comes back directly and
                // attaching is done here by hand; a true flag with a null parent throws at the
                // non-null assertion.
                vg!!.addView(view)
            }

            var binding = view
            var binding2 = R.id.btn_mention_picker_cancel
            val TextView = ViewLookup.findChildViewById(R.id.btn_mention_picker_cancel, view) as TextView?
            if (TextView != null) {
                // Each step first sets binding2 to the id about to be looked up. For example, if
                // iv_mention_picker_back is absent, binding2 still holds that id when the
                // exception is built, and getResourceName turns it into the full resource name in
                // the message. Before this first update, binding2 already holds the cancel button
                // id, which covers a missing cancel button.
                binding2 = R.id.et_mention_picker_search
                // The casts use nullable types, so a missing view becomes null and ends the chain,
                // while a view of a different class throws ClassCastException instead of the
                // missing-view error.
                val ChatMentionEditText =
                    ViewLookup.findChildViewById(R.id.et_mention_picker_search, binding) as ChatMentionEditText?
                if (ChatMentionEditText != null) {
                    // From here on the lookups pass binding, which is the same object as view, so
                    // every search starts from the inflated root.
                    binding2 = R.id.hscroll_mention_picker_location_tabs
                    val HorizontalScrollView =
                        ViewLookup.findChildViewById(R.id.hscroll_mention_picker_location_tabs, binding) as HorizontalScrollView?
                    if (HorizontalScrollView != null) {
                        binding2 = R.id.iv_mention_picker_back
                        val ImageView = ViewLookup.findChildViewById(R.id.iv_mention_picker_back, binding) as ImageView?
                        if (ImageView != null) {
                            binding2 = R.id.iv_mention_picker_clear_search
                            val ImageView2 =
                                ViewLookup.findChildViewById(R.id.iv_mention_picker_clear_search, binding) as ImageView?
                            if (ImageView2 != null) {
                                binding2 = R.id.ll_mention_picker_location_members
                                val LinearLayout =
                                    ViewLookup.findChildViewById(R.id.ll_mention_picker_location_members, binding) as LinearLayout?
                                if (LinearLayout != null) {
                                    binding2 = R.id.ll_mention_picker_root
                                    val LinearLayout2 =
                                        ViewLookup.findChildViewById(R.id.ll_mention_picker_root, binding) as LinearLayout?
                                    if (LinearLayout2 != null) {
                                        binding2 = R.id.ll_mention_picker_search
                                        val LinearLayout3 =
                                            ViewLookup.findChildViewById(R.id.ll_mention_picker_search, binding) as LinearLayout?
                                        if (LinearLayout3 != null) {
                                            binding2 = R.id.ll_mention_picker_tabs
                                            val LinearLayout4 =
                                                ViewLookup.findChildViewById(R.id.ll_mention_picker_tabs, binding) as LinearLayout?
                                            if (LinearLayout4 != null) {
                                                binding2 = R.id.rv_mention_picker_member_list
                                                val RecyclerView =
                                                    ViewLookup.findChildViewById(R.id.rv_mention_picker_member_list, binding) as RecyclerView?
                                                if (RecyclerView != null) {
                                                    binding2 = R.id.sb_mention_picker_letters
                                                    val SideBar =
                                                        ViewLookup.findChildViewById(R.id.sb_mention_picker_letters, binding) as SideBar?
                                                    if (SideBar != null) {
                                                        binding2 = R.id.tv_mention_picker_empty
                                                        val TextView2 =
                                                            ViewLookup.findChildViewById(R.id.tv_mention_picker_empty, binding) as TextView?
                                                        if (TextView2 != null) {
                                                            binding2 = R.id.tv_mention_picker_loading
                                                            val TextView3 =
                                                                ViewLookup.findChildViewById(R.id.tv_mention_picker_loading, binding) as TextView?
                                                            if (TextView3 != null) {
                                                                binding2 =
                                                                    R.id.tv_mention_picker_loading_search
                                                                val TextView4 =
                                                                    ViewLookup.findChildViewById(R.id.tv_mention_picker_loading_search, binding) as TextView?
                                                                if (TextView4 != null) {
                                                                    binding2 =
                                                                        R.id.tv_mention_picker_title
                                                                    val TextView5 =
                                                                        ViewLookup.findChildViewById(R.id.tv_mention_picker_title, binding) as TextView?
                                                                    if (TextView5 != null) {
                                                                        // The subtitle is the last required view; if its
                                                                        // lookup fails, control falls through every
                                                                        // enclosing if to the throw below, with binding2 set
                                                                        // to the subtitle id.
                                                                        binding2 =
                                                                            R.id.tv_mention_picker_subtitle
                                                                        // 仅校验存在，不传入绑定对象
                                                                        if ((ViewLookup.findChildViewById(R.id.tv_mention_picker_subtitle, binding) as TextView?) != null) {
                                                                            // After the root, the arguments follow the lookup
                                                                            // order: cancel text, search field, tab scroller,
                                                                            // back and clear icons, the four LinearLayouts,
                                                                            // member list, letter side bar, then the empty,
                                                                            // loading, loading-search and title texts. The root
                                                                            // cast throws if the layout root is not a
                                                                            // LinearLayout.
                                                                            return@bindingInflater MentionPickerBinding(
                                                                                binding as LinearLayout,
                                                                                TextView,
                                                                                ChatMentionEditText,
                                                                                HorizontalScrollView,
                                                                                ImageView,
                                                                                ImageView2,
                                                                                LinearLayout,
                                                                                LinearLayout2,
                                                                                LinearLayout3,
                                                                                LinearLayout4,
                                                                                RecyclerView,
                                                                                SideBar,
                                                                                TextView2,
                                                                                TextView3,
                                                                                TextView4,
                                                                                TextView5
                                                                            )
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
                        }
                    }
                }
            }
            throw NullPointerException(
                "Missing required view with ID: ${binding.resources.getResourceName(
                    binding2
                )}"
            )
        }

}

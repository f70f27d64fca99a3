/*
 * Inflates the group chat info screen's layout without a parent and binds its child views into an
 * ActivityGroupChatInfoBinding. Each required view is looked up in a fixed order inside a nested
 * null check, and before every lookup the shared local resId is set to that view's id. The first
 * lookup that returns null drops out of the nesting to the end of invoke, which turns the id still
 * held in resId into its resource name and throws. The binding is built only when every lookup
 * succeeds, with the root cast to LinearLayout.
 */
package app.im.group

import android.view.View
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.IncludeTitleBarBinding
import app.ui.binding2.ActivityGroupChatInfoBinding
import com.ixrivel.feature.im.shared.widget.ChatInfoSwitchView

/**
 * A stateless singleton that is itself a function from LayoutInflater to the binding, so it can be
 * passed wherever that function type is expected and called as
 * GroupChatInfoBindingInflater(inflater).
 */
object GroupChatInfoBindingInflater : (LayoutInflater) -> ActivityGroupChatInfoBinding {
    /**
     * Returns a complete binding or throws, and never returns a partly filled one; a view of the
     * wrong class shows up as a ClassCastException from the casts rather than as the
     * NullPointerException at the end.
     */
    override fun invoke(inflater: LayoutInflater): ActivityGroupChatInfoBinding {
        // Passing null as the parent with attachToRoot false gives a detached root; with no
        // parent, the root's own layout_ attributes are not turned into LayoutParams, so whoever
        // attaches the root decides how it is laid out.
        val view = inflater.inflate(2131558472, null, false)
        // resId mirrors the id about to be looked up and is read only after a failed lookup, at
        // getResourceName, so it must be set to the same literal as each findChildViewById call or
        // the error names the wrong view.
        var resId = 2131362080
        // findChildViewById searches the descendants of view and returns null when none carries
        // the id; the root itself is not matched. The nullable cast lets a missing view reach the
        // null check instead of failing at the cast.
        val btnDissolveGroup = ViewBindings.findChildViewById<View>(view, 2131362080) as TextView?
        if (btnDissolveGroup != null) {
            resId = 2131362279
            // With no cast, divider1 stays a plain View, and a widget of any class with this id is
            // accepted.
            val divider1 = ViewBindings.findChildViewById<View>(view, 2131362279)
            if (divider1 != null) {
                resId = 2131362785
                val ivMemberExpand = ViewBindings.findChildViewById<View>(view, 2131362785) as ImageView?
                if (ivMemberExpand != null) {
                    resId = 2131362850
                    val ivTeamSpaceExpand = ViewBindings.findChildViewById<View>(view, 2131362850) as ImageView?
                    if (ivTeamSpaceExpand != null) {
                        resId = 2131363871
                        // These LinearLayout rows only need to exist and be LinearLayouts; the
                        // lookups ignore visibility and content, so a row marked gone still
                        // passes.
                        val llGroup = ViewBindings.findChildViewById<View>(view, 2131363871) as LinearLayout?
                        if (llGroup != null) {
                            resId = 2131363872
                            val llGroupAvatar = ViewBindings.findChildViewById<View>(view, 2131363872) as LinearLayout?
                            if (llGroupAvatar != null) {
                                resId = 2131363887
                                val llGroupName = ViewBindings.findChildViewById<View>(view, 2131363887) as LinearLayout?
                                if (llGroupName != null) {
                                    resId = 2131363890
                                    val llGroupSignature = ViewBindings.findChildViewById<View>(view, 2131363890) as LinearLayout?
                                    if (llGroupSignature != null) {
                                        resId = 2131363892
                                        val llGroupTeamSpace = ViewBindings.findChildViewById<View>(view, 2131363892) as LinearLayout?
                                        if (llGroupTeamSpace != null) {
                                            resId = 2131363893
                                            val llGroupTeamSpaceMembers = ViewBindings.findChildViewById<View>(view, 2131363893) as LinearLayout?
                                            if (llGroupTeamSpaceMembers != null) {
                                                resId = 2131363903
                                                val llGroupVideoAndVoice = ViewBindings.findChildViewById<View>(view, 2131363903) as LinearLayout?
                                                if (llGroupVideoAndVoice != null) {
                                                    resId = 2131363922
                                                    val llInfo = ViewBindings.findChildViewById<View>(view, 2131363922) as LinearLayout?
                                                    if (llInfo != null) {
                                                        resId = 2131363924
                                                        val llInfoTeamSpace = ViewBindings.findChildViewById<View>(view, 2131363924) as LinearLayout?
                                                        if (llInfoTeamSpace != null) {
                                                            resId = 2131363944
                                                            val llMemberContainer = ViewBindings.findChildViewById<View>(view, 2131363944) as LinearLayout?
                                                            if (llMemberContainer != null) {
                                                                resId = 2131363994
                                                                // The cast requires this id to sit on a RecyclerView
                                                                // or a subclass; a view of another class with the
                                                                // same id would throw ClassCastException here.
                                                                val rvMembers = ViewBindings.findChildViewById<View>(view, 2131363994) as RecyclerView?
                                                                if (rvMembers != null) {
                                                                    resId = 2131364056
                                                                    val scrollViewContent = ViewBindings.findChildViewById<View>(view, 2131364056) as ScrollView?
                                                                    if (scrollViewContent != null) {
                                                                        resId = 2131364228
                                                                        // ChatInfoSwitchView is a project widget, so this
                                                                        // cast ties the layout to that class; the switch
                                                                        // rows at this lookup and the next must both use it.
                                                                        val svGroupChatSave = ViewBindings.findChildViewById<View>(view, 2131364228) as ChatInfoSwitchView?
                                                                        if (svGroupChatSave != null) {
                                                                            resId = 2131364231
                                                                            val svGroupTop = ViewBindings.findChildViewById<View>(view, 2131364231) as ChatInfoSwitchView?
                                                                            if (svGroupTop != null) {
                                                                                resId = 2131364332
                                                                                // titleGroup is required like the others but is not
                                                                                // cast, and it is not one of the views passed to the
                                                                                // binding constructor below.
                                                                                val titleGroup = ViewBindings.findChildViewById<View>(view, 2131364332)
                                                                                if (titleGroup != null) {
                                                                                    // The included title bar is bound through
                                                                                    // IncludeTitleBarBinding as soon as it is found and
                                                                                    // before the label lookups after it, so this call
                                                                                    // has already run even when a later lookup fails and
                                                                                    // invoke throws.
                                                                                    IncludeTitleBarBinding.bind(titleGroup)
                                                                                    resId = 2131364629
                                                                                    val tvGroupAvatarLabel = ViewBindings.findChildViewById<View>(view, 2131364629) as TextView?
                                                                                    if (tvGroupAvatarLabel != null) {
                                                                                        resId = 2131364631
                                                                                        val tvGroupNameLabel = ViewBindings.findChildViewById<View>(view, 2131364631) as TextView?
                                                                                        if (tvGroupNameLabel != null) {
                                                                                            resId = 2131364632
                                                                                            val tvGroupNoticeLabel = ViewBindings.findChildViewById<View>(view, 2131364632) as TextView?
                                                                                            if (tvGroupNoticeLabel != null) {
                                                                                                resId = 2131364711
                                                                                                val tvGroupVideoAndVoiceLabel = ViewBindings.findChildViewById<View>(view, 2131364711) as TextView?
                                                                                                if (tvGroupVideoAndVoiceLabel != null) {
                                                                                                    resId = 2131364764
                                                                                                    // This is the last of the 24 child lookups; reaching
                                                                                                    // the inside of this check means each of them
                                                                                                    // returned a view of the type it was cast to.
                                                                                                    val tvInfoTeamSpace = ViewBindings.findChildViewById<View>(view, 2131364764) as TextView?
                                                                                                    if (tvInfoTeamSpace != null) {
                                                                                                        // Arguments must follow the constructor's parameter
                                                                                                        // order exactly; many parameters share the
                                                                                                        // LinearLayout or TextView type, so swapping two of
                                                                                                        // them still compiles but wires the wrong view. The
                                                                                                        // root cast requires the layout's top element to be
                                                                                                        // a LinearLayout.
                                                                                                        return ActivityGroupChatInfoBinding(
                                                                                                            view as LinearLayout,
                                                                                                            btnDissolveGroup,
                                                                                                            divider1,
                                                                                                            ivMemberExpand,
                                                                                                            ivTeamSpaceExpand,
                                                                                                            llGroup,
                                                                                                            llGroupAvatar,
                                                                                                            llGroupName,
                                                                                                            llGroupSignature,
                                                                                                            llGroupTeamSpace,
                                                                                                            llGroupTeamSpaceMembers,
                                                                                                            llGroupVideoAndVoice,
                                                                                                            llInfo,
                                                                                                            llInfoTeamSpace,
                                                                                                            llMemberContainer,
                                                                                                            rvMembers,
                                                                                                            scrollViewContent,
                                                                                                            svGroupChatSave,
                                                                                                            svGroupTop,
                                                                                                            tvGroupAvatarLabel,
                                                                                                            tvGroupNameLabel,
                                                                                                            tvGroupNoticeLabel,
                                                                                                            tvGroupVideoAndVoiceLabel,
                                                                                                            tvInfoTeamSpace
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only through a failed lookup. For example, if the first three
        // lookups succeed and the fourth, ivTeamSpaceExpand, returns null, resId was last set just
        // before that lookup and still holds its id, so getResourceName gives that entry's full
        // package:type/entry name.
        val missingId = view.resources.getResourceName(resId)
        // The message appends the resolved name, so the crash names the missing view rather than a
        // bare number; no failed lookup returns normally.
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
}

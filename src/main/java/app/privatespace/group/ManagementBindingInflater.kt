/*
 * Builds the group management screen's view binding from its layout, resolving thirteen required
 * views in a fixed order and throwing if any is absent. The lambda threads one mutable id through
 * nested safe-call lets. Each step records the ID it is about to look up, and the first null
 * result ends the chain so the code after it can report that ID. On success, the innermost block
 * returns a binding built from the root, cast to LinearLayout, plus every view it found.
 */
package app.privatespace.group

import android.view.LayoutInflater
import android.widget.LinearLayout
import com.ixrivel.feature.im.shared.widget.ChatInfoSwitchView
import com.ixrivel.feature_im.R
import app.ui.binding2.ActivityPrivateSpaceGroupManagementBinding
import com.ixrivel.feature_im.databinding.TitleBinding

import androidx.viewbinding.ViewBindings
/**
 * Stored as a function value, so callers invoke it like a factory with a LayoutInflater. The
 * result is never null, because failure is raised as an exception.
 */
val inflateGroupManagementBinding: (LayoutInflater) -> ActivityPrivateSpaceGroupManagementBinding =
    inflate@{ inflater ->
        val root = inflater.inflate(R.layout.activity_private_space_group_management, null, false)
        // The first three lookups (avatar, back and transfer owner) carry no cast and are stored
        // as plain View, so their class in the layout is not checked here. The later LinearLayout
        // and ChatInfoSwitchView lookups throw ClassCastException on a class mismatch instead of
        // reporting a missing view.
        var id = R.id.group_management_avatar
        ViewBindings.findChildViewById(root, id)?.let { groupManagementAvatar ->
            id = R.id.group_management_back
            ViewBindings.findChildViewById(root, id)?.let { groupManagementBack ->
                id = R.id.button_manage_transfer_owner
                ViewBindings.findChildViewById(root, id)?.let { buttonManageTransferOwner ->
                    id = R.id.include_title
                    // The included title is wrapped through TitleBinding.bind before the chain
                    // continues. The binding receives that wrapper in place of the raw include
                    // view.
                    ViewBindings.findChildViewById(root, id)?.let { includeTitle ->
                        val title = TitleBinding.bind(includeTitle)
                        // Constructor arguments below are positional and five of them are
                        // ChatInfoSwitchView. Their order must therefore match the binding's
                        // parameters exactly, since a swap would still compile.
                        id = R.id.layout_group_management_main_menu
                        (ViewBindings.findChildViewById(root, id) as LinearLayout?)?.let { layoutGroupManagementMainMenu ->
                            id = R.id.layout_group_management_notice
                            (ViewBindings.findChildViewById(root, id) as LinearLayout?)?.let { layoutGroupManagementNotice ->
                                id = R.id.layout_group_management_silent
                                (ViewBindings.findChildViewById(root, id) as LinearLayout?)?.let { layoutGroupManagementSilent ->
                                    id = R.id.layout_group_management_silent_plan
                                    (ViewBindings.findChildViewById(root, id) as LinearLayout?)?.let { layoutGroupManagementSilentPlan ->
                                        id = R.id.switch_group_management_burn_after_read
                                        (ViewBindings.findChildViewById(root, id) as ChatInfoSwitchView?)?.let { switchGroupManagementBurnAfterRead ->
                                            id = R.id.switch_group_management_join_approval
                                            (ViewBindings.findChildViewById(root, id) as ChatInfoSwitchView?)?.let { switchGroupManagementJoinApproval ->
                                                id = R.id.switch_group_management_mute_all
                                                (ViewBindings.findChildViewById(root, id) as ChatInfoSwitchView?)?.let { switchGroupManagementMuteAll ->
                                                    id = R.id.switch_group_management_private_chat
                                                    (ViewBindings.findChildViewById(root, id) as ChatInfoSwitchView?)?.let { switchGroupManagementPrivateChat ->
                                                        id = R.id.switch_group_management_private_chat_nickname
                                                        (ViewBindings.findChildViewById(root, id) as ChatInfoSwitchView?)?.let { switchGroupManagementPrivateChatNickname ->
                                                            return@inflate ActivityPrivateSpaceGroupManagementBinding(
                                                                root as LinearLayout,
                                                                groupManagementAvatar,
                                                                groupManagementBack,
                                                                buttonManageTransferOwner,
                                                                title,
                                                                layoutGroupManagementMainMenu,
                                                                layoutGroupManagementNotice,
                                                                layoutGroupManagementSilent,
                                                                layoutGroupManagementSilentPlan,
                                                                switchGroupManagementBurnAfterRead,
                                                                switchGroupManagementJoinApproval,
                                                                switchGroupManagementMuteAll,
                                                                switchGroupManagementPrivateChat,
                                                                switchGroupManagementPrivateChatNickname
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
        // Reached only after a null lookup. For example, with the join approval switch absent, id
        // last held R.id.switch_group_management_join_approval, which getResourceName expands into
        // the full resource name for the message.
        val missingId = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $missingId")
    }

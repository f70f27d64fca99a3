/*
 * Inflates the private-space group chat info layout and fills an
 * ActivityPrivateSpaceGroupChatInfoBinding with its views, or throws if a required view is absent.
 * A single lambda, stored as a top-level value, looks up each view by ID in a fixed order. Every
 * step is nested in a safe-call let, so a null result drops straight out of the whole chain. One
 * mutable id variable is shared by all steps and holds the ID most recently looked up, which the
 * code after the chain turns into an error message. The included title layout is wrapped in its
 * own TitleBinding before the remaining lookups go on.
 */
package app.privatespace.group

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrivel.feature.im.shared.widget.ChatInfoSwitchView
import com.ixrivel.feature_im.R
import app.ui.binding2.ActivityPrivateSpaceGroupChatInfoBinding
import com.ixrivel.feature_im.databinding.TitleBinding

import androidx.viewbinding.ViewBindings
/**
 * Callers pass a LayoutInflater and get either a fully populated binding or an exception, never a
 * null result. The return@inflate label lets the innermost let leave the whole lambda with the
 * binding, instead of only ending that let block. The inflate call below uses a null parent with
 * attachToRoot false, so the root comes back detached and its own layout_ attributes are not
 * resolved against any parent. The caller decides where the root goes.
 */
val inflateGroupChatInfoBinding: (LayoutInflater) -> ActivityPrivateSpaceGroupChatInfoBinding =
    inflate@{ inflater ->
        val root = inflater.inflate(R.layout.activity_private_space_group_chat_info, null, false)
        // Each id assignment comes just before the lookup that uses it, and that order is
        // required. When a lookup returns null, its let is skipped, every enclosing let yields
        // null too, and control falls to the code after the chain with id still naming the view
        // that was not found. For example, if action_bar_title_view is present but avatar_picker
        // is not, id was last set to R.id.avatar_picker, so the error names that ID.
        var id = R.id.action_bar_title_view
        (ViewBindings.findChildViewById(root, id) as TextView?)?.let { actionBarTitleView ->
            id = R.id.avatar_picker
            // avatar_picker is taken as a plain View with no cast, so any view class with that ID
            // satisfies it. The typed lookups elsewhere use as X?, which passes null through but
            // throws ClassCastException when the found view has another class. A wrong view type
            // therefore fails with a different exception from an absent view.
            ViewBindings.findChildViewById(root, id)?.let { avatarPicker ->
                id = R.id.button_back
                (ViewBindings.findChildViewById(root, id) as ImageView?)?.let { buttonBack ->
                    id = R.id.button_qr_code
                    (ViewBindings.findChildViewById(root, id) as ImageView?)?.let { buttonQrCode ->
                        id = R.id.include_title
                        // include_title is found like any other view and then handed to
                        // TitleBinding.bind. The binding stores that wrapper, not the raw include
                        // view. The bind call runs before the later IDs are checked, so any
                        // exception it raises surfaces first.
                        ViewBindings.findChildViewById(root, id)?.let { includeTitle ->
                            val title = TitleBinding.bind(includeTitle)
                            // From here the lookups are typed as FrameLayout, LinearLayout,
                            // RecyclerView, ChatInfoSwitchView or TextView. The arguments to the
                            // binding constructor below are positional and many share a type, so
                            // they must follow the same order as its parameters. A swap would
                            // still compile but would bind the wrong view.
                            id = R.id.layout_collect_feedback
                            (ViewBindings.findChildViewById(root, id) as FrameLayout?)?.let { layoutCollectFeedback ->
                                id = R.id.layout_collect_privacy
                                (ViewBindings.findChildViewById(root, id) as FrameLayout?)?.let { layoutCollectPrivacy ->
                                    id = R.id.layout_group_chat_info_dissolve
                                    (ViewBindings.findChildViewById(root, id) as LinearLayout?)?.let { layoutGroupChatInfoDissolve ->
                                        id = R.id.layout_group_chat_info_leave
                                        (ViewBindings.findChildViewById(root, id) as LinearLayout?)?.let { layoutGroupChatInfoLeave ->
                                            id = R.id.layout_group_chat_info_management
                                            (ViewBindings.findChildViewById(root, id) as LinearLayout?)?.let { layoutGroupChatInfoManagement ->
                                                id = R.id.layout_group_chat_info_saved
                                                (ViewBindings.findChildViewById(root, id) as LinearLayout?)?.let { layoutGroupChatInfoSaved ->
                                                    id = R.id.layout_group_chat_info_screenshot
                                                    (ViewBindings.findChildViewById(root, id) as LinearLayout?)?.let { layoutGroupChatInfoScreenshot ->
                                                        id = R.id.layout_group_chat_info_search
                                                        (ViewBindings.findChildViewById(root, id) as FrameLayout?)?.let { layoutGroupChatInfoSearch ->
                                                            id = R.id.layout_group_chat_info_theme
                                                            (ViewBindings.findChildViewById(root, id) as LinearLayout?)?.let { layoutGroupChatInfoTheme ->
                                                                id = R.id.layout_group_chat_info_translation
                                                                (ViewBindings.findChildViewById(root, id) as LinearLayout?)?.let { layoutGroupChatInfoTranslation ->
                                                                    id = R.id.member_list
                                                                    (ViewBindings.findChildViewById(root, id) as RecyclerView?)?.let { memberList ->
                                                                        id = R.id.switch_group_chat_info_chat_translation
                                                                        (ViewBindings.findChildViewById(root, id) as ChatInfoSwitchView?)?.let { switchGroupChatInfoChatTranslation ->
                                                                            id = R.id.switch_group_chat_info_mute
                                                                            (ViewBindings.findChildViewById(root, id) as ChatInfoSwitchView?)?.let { switchGroupChatInfoMute ->
                                                                                id = R.id.text_group_chat_info_saved_hint
                                                                                (ViewBindings.findChildViewById(root, id) as TextView?)?.let { textGroupChatInfoSavedHint ->
                                                                                    id = R.id.text_group_chat_info_theme_value
                                                                                    (ViewBindings.findChildViewById(root, id) as TextView?)?.let { textGroupChatInfoThemeValue ->
                                                                                        id = R.id.text_group_chat_info_translation_hint
                                                                                        (ViewBindings.findChildViewById(root, id) as TextView?)?.let { textGroupChatInfoTranslationHint ->
                                                                                            id = R.id.text_group_chat_info_translation_second
                                                                                            (ViewBindings.findChildViewById(root, id) as TextView?)?.let { textGroupChatInfoTranslationSecond ->
                                                                                                id = R.id.text_group_chat_info_translation_top
                                                                                                (ViewBindings.findChildViewById(root, id) as TextView?)?.let { textGroupChatInfoTranslationTop ->
                                                                                                    return@inflate ActivityPrivateSpaceGroupChatInfoBinding(
                                                                                                        root as LinearLayout,
                                                                                                        actionBarTitleView,
                                                                                                        avatarPicker,
                                                                                                        buttonBack,
                                                                                                        buttonQrCode,
                                                                                                        title,
                                                                                                        layoutCollectFeedback,
                                                                                                        layoutCollectPrivacy,
                                                                                                        layoutGroupChatInfoDissolve,
                                                                                                        layoutGroupChatInfoLeave,
                                                                                                        layoutGroupChatInfoManagement,
                                                                                                        layoutGroupChatInfoSaved,
                                                                                                        layoutGroupChatInfoScreenshot,
                                                                                                        layoutGroupChatInfoSearch,
                                                                                                        layoutGroupChatInfoTheme,
                                                                                                        layoutGroupChatInfoTranslation,
                                                                                                        memberList,
                                                                                                        switchGroupChatInfoChatTranslation,
                                                                                                        switchGroupChatInfoMute,
                                                                                                        textGroupChatInfoSavedHint,
                                                                                                        textGroupChatInfoThemeValue,
                                                                                                        textGroupChatInfoTranslationHint,
                                                                                                        textGroupChatInfoTranslationSecond,
                                                                                                        textGroupChatInfoTranslationTop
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
        // Reached only when some lookup returned null, because a complete chain leaves the lambda
        // through return@inflate. getResourceName turns the integer ID into its full
        // package:type/entry name for the message.
        val missingId = root.resources.getResourceName(id)
        // A NullPointerException is thrown instead of returning null, which keeps the lambda's
        // return type non-null. A root that is not a LinearLayout fails differently: it raises
        // ClassCastException at the constructor call, on the success path.
        throw NullPointerException("Missing required view with ID: $missingId")
    }

/*
 * One class implements many listener interfaces and routes each callback by the integer `kind` to
 * a handler for `target`, which is cast to the type that kind expects. A kind paired with the
 * wrong target type throws ClassCastException at call time. Each interface method uses its own set
 * of kind numbers, and its else branch takes every kind it doesn't list. onKey and e ignore `kind`
 * completely and rely only on the target's type.
 */
package app.privatespace.group

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.ixrivel.feature.im.adapter.contact.FriendRequestAdapter
import com.ixrivel.feature.im.adapter.group.GroupApplyRequestAdapter
import com.ixrivel.feature.im.adapter.group.GroupChatListAdapter
import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupAnnouncementActivity
import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupMuteListActivity
import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupProfileActivity
import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceSelectMuteMembersActivity
import com.ixrivel.feature.im.publicspace.call.ImCallActivity
import com.ixrivel.feature.im.publicspace.call.ImIncomingCallActivity
import com.ixrivel.feature.im.publicspace.chat.ChatDetailActivity
import com.ixrivel.feature.im.publicspace.chat.ChatInfoActivity
import com.ixrivel.feature.im.publicspace.chat.ChatVideoCaptureConfirmActivity
import com.ixrivel.feature.im.publicspace.chat.ChatVideoPreviewActivity
import com.ixrivel.feature.im.publicspace.chat.PickLocationActivity
import com.ixrivel.feature.im.publicspace.chat.edit.ChatVideoEditActivity
import com.ixrivel.feature.im.publicspace.chat.report.ChatReportDetailActivity
import com.ixrivel.feature.im.publicspace.contact.ContactsActivity
import com.ixrivel.feature.im.publicspace.contact.FriendRequestActivity
import com.ixrivel.feature.im.publicspace.contact.MutedConversationsActivity
import com.ixrivel.feature.im.publicspace.group.GroupAdminListActivity
import com.ixrivel.feature.im.publicspace.group.GroupAnnouncementActivity
import com.ixrivel.feature.im.publicspace.group.GroupChatListActivity
import com.ixrivel.feature.im.publicspace.group.GroupMuteListActivity
import com.ixrivel.feature.im.publicspace.group.GroupProfileActivity
import com.ixrivel.feature.im.publicspace.group.GroupQrCodeActivity
import com.ixrivel.feature.im.publicspace.scan.ImQrScanActivity
import com.ixrivel.feature_im.databinding.ActivityChatVideoCaptureConfirmBinding
import com.ixrivel.service.im.protocol.ImMentionTarget
import common.PermissionHelper
import common.ToastUtils
import entry.PrivateSpaceEntryFragment
import keypad.DeleteKey
import keypad.DigitKey
import keypad.KeypadKey
import keypad.KeypadListener
import mention.MemberItem
import mention.MentionAllItem
import mention.MentionItem
import app.chat.mention.MentionPickerDialog
import passcode.PasscodeInput
import qrscan.ScanPermissionAction
import app.qrscan.QrScanController

/** Callback shared by several screens: [kind] selects which handler runs and [target] is the object it acts on. */
class SwitchingCallback(
    val kind: Int,
    val target: Any,
) : ActivityResultCallback<Any?>,
    OnItemClickListener,
    KeypadListener,
    OnApplyWindowInsetsListener,
    androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener,
    x.D_2,
    g1.I_2,
    g1.s0_2,
    E.a_2<Any?, Any?>,
    z.Z_2 {

    /**
     * Kinds 0 to 2 pass the value straight to the target's own a. Any other kind reads `b` from
     * the target, casts it to the owner type, and passes a task built from selector 10, that owner
     * and the value to the owner's `f.execute`.
     */
    override fun a(value: Z0.r0_2) {
        when (kind) {
            0 -> (target as Z0.t0_2).a(value)
            1 -> (target as Z0.t0_2).a(value)
            2 -> (target as Z0.t0_2).a(value)
            else -> {
                val owner = (target as g.y_2).b as c2.u0_2
                owner.f.execute(U0.a_2(10, owner, value))
            }
        }
    }

    /**
     * Kind 0 registers a listener only when the input is true and returns that listener's `b`. A
     * false or null input returns E.g_2.e(null) and registers nothing. Kind 1 always registers a
     * listener with the pipeline. Other kinds return the target's `j`. The casts only adjust the
     * generic type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(input: Any?): F5.s_2<Any?> = when (kind) {
        0 -> {
            val control = target as app.callbacks.Q_2
            val future: F5.s_2<*>
            // Comparing with `== true` treats a null input like false. A non-Boolean input throws
            // ClassCastException.
            if ((input as Boolean?) == true) {
                val listener = app.callbacks.U_2(control.f, app.callbacks.N_2(0))
                control.c.c(listener)
                future = listener.b
            } else {
                future = E.g_2.e(null)
            }
            future as F5.s_2<Any?>
        }
        1 -> {
            val pipeline = target as app.callbacks.V_2
            val listener = app.callbacks.U_2(app.callbacks.V_2.e, app.callbacks.N_2(1))
            pipeline.a.c(listener)
            listener.b as F5.s_2<Any?>
        }
        else -> (target as x.t_2).j as F5.s_2<Any?>
    }

    /**
     * Kind 0 passes each non-null image from reader.c() to the control's `b.j` and swallows
     * IllegalStateException after logging the tag. Kind 1 raises the counter `c` under the lock
     * `a` before handing the reader to g, so the count is already updated when g runs. Other kinds
     * report code 2 to the processor both for a null image and for an exception, and attach a
     * cause only in the exception case.
     */
    override fun b(reader: z.a0_2) {
        when (kind) {
            0 -> {
                val zslControl = target as q.f1_2
                try {
                    val image = reader.c()
                    if (image != null) {
                        zslControl.b.j(image)
                    }
                } catch (e: IllegalStateException) {
                    e.message
                    Q4.k8_2.b("ZslControlImpl")
                }
            }
            1 -> {
                val imageReader = target as x.f0_2
                synchronized(imageReader.a) {
                    imageReader.c++
                }
                imageReader.g(reader)
            }
            else -> {
                val processor = target as y.k_2
                try {
                    val image = reader.c()
                    if (image != null) {
                        processor.q(image)
                    } else {
                        processor.t(x.X_2(2, "Failed to acquire latest image", null))
                    }
                } catch (e: IllegalStateException) {
                    processor.t(x.X_2(2, "Failed to acquire latest image", e))
                }
            }
        }
    }

    /**
     * Works only on a PasscodeInput target and ignores every key while input is locked. Digits are
     * appended up to six characters: with "12345", digit 7 gives "123457", and a further digit is
     * dropped without any callback. Delete removes the last character only when there is one. Each
     * real change refreshes the dots and then reports the new length.
     */
    override fun onKey(key: KeypadKey) {
        val passcodeInput = target as PasscodeInput
        if (!passcodeInput.isInputLocked) {
            val input = passcodeInput.input
            if (key is DigitKey) {
                if (input.length < 6) {
                    input.append(key.digit)
                    passcodeInput.updateDots(input.length)
                    passcodeInput.onInputLengthChanged(input.length)
                }
            } else if (key == DeleteKey && input.length != 0) {
                input.deleteCharAt(input.lastIndex)
                passcodeInput.updateDots(input.length)
                passcodeInput.onInputLengthChanged(input.length)
            }
        }
    }

    /**
     * Kind 18 refreshes the friend request screen, and every other kind refreshes the muted
     * conversations screen.
     */
    override fun onRefresh() {
        when (kind) {
            18 -> FriendRequestActivity.handleRefresh(target as FriendRequestActivity)
            else -> MutedConversationsActivity.handleRefresh(target as MutedConversationsActivity)
        }
    }

    /**
     * A frame that isn't processed is closed here, either because scanning is off or because
     * processImage threw. A frame that processImage accepts is not closed by this method.
     */
    override fun e(image: x.o0_2) {
        val controller = target as QrScanController
        try {
            if (controller.isScanning) {
                controller.processImage(image)
            } else {
                image.close()
            }
        } catch (e: Exception) {
            image.close()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(result: Any?) {
        when (kind) {
            0 -> PrivateSpaceGroupAnnouncementActivity.handleActivityResult(target as PrivateSpaceGroupAnnouncementActivity, result as ActivityResult)
            1 -> PrivateSpaceGroupMuteListActivity.handleActivityResult(target as PrivateSpaceGroupMuteListActivity, result as ActivityResult)
            2 -> PrivateSpaceGroupProfileActivity.handleActivityResult(target as PrivateSpaceGroupProfileActivity, result as ActivityResult)
            5 -> ImCallActivity.handlePermissionResult(target as ImCallActivity, result as Map<String, Boolean>)
            6 -> ImIncomingCallActivity.handlePermissionResult(target as ImIncomingCallActivity, result as Map<String, Boolean>)
            7 -> ChatDetailActivity.handleActivityResult(target as ChatDetailActivity, result as ActivityResult)
            9 -> ChatInfoActivity.handleActivityResult(target as ChatInfoActivity, result as ActivityResult)
            12 -> PickLocationActivity.handlePermissionResult(target as PickLocationActivity, result as Map<String, Boolean>)
            20 -> GroupAdminListActivity.handleActivityResult(target as GroupAdminListActivity, result as ActivityResult)
            21 -> GroupAnnouncementActivity.handleActivityResult(target as GroupAnnouncementActivity, result as ActivityResult)
            23 -> GroupMuteListActivity.handleActivityResult(target as GroupMuteListActivity, result as ActivityResult)
            24 -> GroupProfileActivity.handleActivityResult(target as GroupProfileActivity, result as ActivityResult)
            // requireActivity throws if the fragment is no longer attached when the permission
            // result arrives.
            26 -> {
                val fragment = target as PrivateSpaceEntryFragment
                val permissions = result as Map<String, Boolean>
                val coordinator = fragment.privateSpaceEntryCoordinator
                coordinator.onForgotPasswordLocationPermissionResult(fragment.requireActivity(), permissions)
            }
            else -> {
                val activity = target as ImQrScanActivity
                val granted = result as Boolean
                val onGranted = ScanPermissionAction(activity, 0)
                val onDenied = ScanPermissionAction(activity, 2)
                // Any permission tip still on screen is dismissed and cleared before acting, so it
                // doesn't stay up over whatever the grant or denial action shows.
                PermissionHelper.currentTip?.dismiss()
                PermissionHelper.currentTip = null
                if (granted) {
                    onGranted.invoke()
                } else {
                    onDenied.invoke()
                }
            }
        }
    }

    /**
     * Kind 10 lifts the close and confirm buttons above the system bars. The bottom margin is the
     * system bar bottom inset plus 24 dp in pixels: at density 2.75 with a 66 px bar, that is 66 +
     * 66 = 132 px. It returns the insets unchanged so child views still receive them. Other kinds
     * delegate to their screen.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat = when (kind) {
        10 -> {
            val activity = target as ChatVideoCaptureConfirmActivity
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // toInt truncates, so a fractional pixel result such as 31.5 becomes 31.
            val margin = (24 * activity.resources.displayMetrics.density).toInt()
            val bottomMargin = systemBars.bottom + margin
            val ivClose = (activity.binding as ActivityChatVideoCaptureConfirmBinding).ivClose
            val closeParams = ivClose.layoutParams as FrameLayout.LayoutParams
            closeParams.bottomMargin = bottomMargin
            // Reassigning layoutParams is what makes the view apply the new margin; mutating the
            // params object alone wouldn't request a layout.
            ivClose.layoutParams = closeParams
            val ivConfirm = (activity.binding as ActivityChatVideoCaptureConfirmBinding).ivConfirm
            val confirmParams = ivConfirm.layoutParams as FrameLayout.LayoutParams
            confirmParams.bottomMargin = bottomMargin
            ivConfirm.layoutParams = confirmParams
            insets
        }
        11 -> ChatVideoPreviewActivity.applyWindowInsets(target as ChatVideoPreviewActivity, view, insets)
        13 -> ChatVideoEditActivity.applyWindowInsets(target as ChatVideoEditActivity, view, insets)
        14 -> ChatReportDetailActivity.applyWindowInsets(target as ChatReportDetailActivity, view, insets)
        else -> GroupQrCodeActivity.applyWindowInsets(target as GroupQrCodeActivity, view, insets)
    }

    /**
     * Kinds 16, 17 and 22 carry an adapter as the target, not an activity. Every unlisted kind is
     * handled as a tap in the mention picker dialog.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            3 -> PrivateSpaceSelectMuteMembersActivity.handleItemClick(target as PrivateSpaceSelectMuteMembersActivity, adapter, view, position)
            15 -> ContactsActivity.handleItemClick(target as ContactsActivity, adapter, view, position)
            16 -> FriendRequestActivity.onFriendRequestItemClick(target as FriendRequestAdapter, adapter, view, position)
            17 -> FriendRequestActivity.onGroupApplyItemClick(target as GroupApplyRequestAdapter, adapter, view, position)
            22 -> GroupChatListActivity.onGroupItemClick(target as GroupChatListAdapter, adapter, view, position)
            else -> {
                val dialog = target as MentionPickerDialog
                val item = dialog.adapter.getItem(position) as MentionItem?
                if (item is MentionAllItem) {
                    if (!dialog.isMultiSelect && dialog.canMentionAll) {
                        val string = dialog.getString(2131952518)
                        val targets = listOf(ImMentionTarget(0L, string, true))
                        dialog.isConfirmed = true
                        dialog.onMentionSelected?.invoke(targets)
                        dialog.dismiss()
                    }
                } else if (item is MemberItem) {
                    // In multi-select mode a tap toggles the member and clears the selection
                    // snapshot first. The cap is checked only when adding, so removing always
                    // works. Hitting the cap shows a toast and returns before any refresh.
                    if (dialog.isMultiSelect) {
                        dialog.selectionSnapshot = null
                        val selectedIds = dialog.selectedIds
                        val contains = selectedIds.contains(item.userId)
                        val userId = item.userId
                        if (contains) {
                            selectedIds.remove(userId)
                        } else {
                            // At most 200 members can be selected at once
                            if (selectedIds.size >= 200) {
                                val context: Context = dialog.requireContext()
                                // The limit is passed as the format argument, so the message shows
                                // the same number the check uses.
                                val string = dialog.getString(2131952533, 200)
                                ToastUtils.show(context, string)
                                return
                            }
                            selectedIds.add(userId)
                        }
                        // After every toggle the list, the count and the confirm button are
                        // refreshed together so they stay in step with selectedIds.
                        dialog.refreshList(false)
                        dialog.updateSelectedCount()
                        dialog.updateConfirmButton()
                    } else {
                        // In single-select mode a member tap picks that member at once, with the
                        // all flag false, and closes the dialog.
                        val targets = listOf(ImMentionTarget(item.userId, item.name, false))
                        dialog.isConfirmed = true
                        dialog.onMentionSelected?.invoke(targets)
                        dialog.dismiss()
                    }
                }
            }
        }
    }
}

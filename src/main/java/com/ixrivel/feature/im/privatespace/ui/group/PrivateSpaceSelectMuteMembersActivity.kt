/*
 * Shows a searchable list of people from which the user picks members to mute, friends to invite
 * or members to remove, depending on the "createGroupMode" extra. initView sets the confirm label
 * for the mode and resets the shared createGroupExt state. It then starts loading the label's
 * people and keeps selection and search filtering in that state through compare-and-set loops. The
 * confirm handler in the companion checks that state, dispatches to the view model call for the
 * mode, and toasts when ids or selection are missing. When operationSuccess or inviteSuccess
 * emits, the screen closes with RESULT_OK, and applyConfirmUi keeps the confirm button's enabled
 * state, label and alpha in step with the selection.
 */
package com.ixrivel.feature.im.privatespace.ui.group

import app.privatespace.group.SelectMuteMembersLifecycleCollector
import app.privatespace.group.SelectMuteMembersPendingCollector
import app.privatespace.group.SelectMuteMembersClickListener
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.im.privatespace.adapter.PrivateSpaceSelectMuteMemberAdapter
import androidx.core.content.ContextCompat as ColorCompat
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import app.im.group.copy
import app.im.group.displayedFriends
import app.im.group.friends
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import insets.applyPrivateSpaceToolbarAndBottomInsets
import app.privatespace.group.PrivateSpaceGroupViewModel
import app.privatespace.group.SelectMuteMembersActivityBase
import camera.LifecycleScopes

@Route(path = "/im/private_space_select_mute_members_activity")
class PrivateSpaceSelectMuteMembersActivity : SelectMuteMembersActivityBase() {

    companion object {
        /**
         * Closes the screen without setting a result.
         */
        @JvmStatic fun `onCancelClick$lambda$5`(activity: PrivateSpaceSelectMuteMembersActivity, view: View) = activity.finish()
        /**
         * Returns early unless stateView reports canConfirm, then branches on the stored mode; a
         * mode matching none of the three branches does nothing.
         */
        @JvmStatic fun `onConfirmClick$lambda$8`(activity: PrivateSpaceSelectMuteMembersActivity, view: View) {
            with(activity) {
                if (!viewModel.stateView.value.canConfirm) return
                when (viewModel.createGroupExt.value.mode) {
                    "select_mute_members" -> {
                        val state = viewModel.createGroupExt.value
                        val groupId = state.groupId
                        // Copies the selected ids into a list before the call is launched.
                        val ids = state.selectedIds.toList()
                        // Muting needs a positive group id, while inviting and removing below need
                        // a positive label id; in every case an empty selection shows the mode's
                        // toast instead.
                        if (groupId > 0L && ids.isNotEmpty()) {
                            viewModel.launch(true, false) { viewModel.muteMembers(groupId, state, ids) }
                        } else {
                            viewModel.showToast(viewModel.appContext.getString(R.string.select_member_to_mute))
                        }
                    }

                    "select_invite_friends" -> {
                        val state = viewModel.createGroupExt.value
                        val labelId = state.labelId
                        val ids = state.selectedIds.toList()
                        if (labelId > 0L && ids.isNotEmpty()) {
                            viewModel.launch(true, false) { viewModel.inviteFriends(labelId, state, ids) }
                        } else {
                            viewModel.showToast(viewModel.appContext.getString(R.string.private_space_invite_select_at_least_one))
                        }
                    }

                    "select_remove_members" -> {
                        val state = viewModel.createGroupExt.value
                        val labelId = state.labelId
                        val ids = state.selectedIds.toList()
                        if (labelId > 0L && ids.isNotEmpty()) {
                            // Unlike the other two modes, removal passes only the label id and
                            // ids, not the state.
                            viewModel.launch(true, false) { viewModel.removeMembers(labelId, ids) }
                        } else {
                            viewModel.showToast(viewModel.appContext.getString(R.string.select_member_to_remove))
                        }
                    }
                }
            }
        }
        /**
         * Packs the same three keys that initView and pickMode read back.
         */
        fun createExtras(groupId: Long, labelId: Long, mode: String) =
            bundleOf("groupId" to groupId, "privateSpaceLabelId" to labelId, "createGroupMode" to mode)
    }

    val viewModel: PrivateSpaceGroupViewModel by viewModels()

    lateinit var adapter: PrivateSpaceSelectMuteMemberAdapter

    /**
     * Read from the intent on every access; a missing extra means mute mode, but a blank string
     * passes through, which is why initView applies ifBlank.
     */
    val pickMode: String
        get() = intent.getStringExtra("createGroupMode") ?: "select_mute_members"

    override fun initView() {
        applyPrivateSpaceToolbarAndBottomInsets(binding.noResult, binding.root)
        binding.noResult.imageView.setOnClickListener(SelectMuteMembersClickListener(this, 0))
        // The confirm button's label follows the mode, and any unrecognized mode is labelled as
        // applying a mute.
        binding.noResult.durationView.setText(
            when (pickMode) {
                "select_remove_members" -> R.string.remove_members
                "select_invite_friends" -> R.string.invite_friends
                else -> R.string.apply_mute
            }
        )
        setupToolbarConfirmButton()

        val groupId = intent.getLongExtra("groupId", 0L)
        val privateSpaceLabelId = intent.getLongExtra("privateSpaceLabelId", 0L)
        val mode = pickMode.ifBlank { "select_mute_members" }
        // Resets the selection state for the new mode, retrying if the state changed concurrently.
        while (true) {
            val current = viewModel.createGroupExt.value
            val next = current.copy(
                mode = mode,
                groupId = groupId,
                labelId = privateSpaceLabelId,
                inGroupUserIds = emptySet<Long>(),
                searchKeyword = "",
                selectedIds = emptySet<Long>(),
                selectedCount = 0,
                canConfirm = false
            )
            if (viewModel.createGroupExt.compareAndSet(current, next)) break
        }
        // Stops any running refresh before the label's people are loaded again for the new mode.
        viewModel.refreshJob?.cancel(null)
        viewModel.viewModelScope.launch {
            viewModel.applyLabelFriendSelection(privateSpaceLabelId, groupId, mode)
        }
        binding.searchEdt.doAfterTextChanged { editable ->
            val text = editable?.toString().orEmpty()
            // Filters the full friends list rather than the displayed one and stores the keyword,
            // so later selection toggles can re-filter with it.
            viewModel.createGroupExt.update { it.copy(displayedFriends = PrivateSpaceGroupViewModel.filterByKeyword(it.friends, text), searchKeyword = text) }
        }
        adapter = PrivateSpaceSelectMuteMemberAdapter()
        binding.optionsRecyclerView.setLayoutManager(LinearLayoutManager(this))
        binding.optionsRecyclerView.setAdapter(adapter)
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position) ?: return@setOnItemClickListener
            if (item.disabled) return@setOnItemClickListener
            val friendUserId = item.friendUserId
            if (friendUserId > 0L) {
                // Toggles the member's selection, retrying if the state changed concurrently.
                while (true) {
                    val current = viewModel.createGroupExt.value
                    var next = current
                    // Users already in the group stay unchanged: next equals current, so
                    // compareAndSet succeeds on the first pass and nothing is written.
                    if (friendUserId !in current.inGroupUserIds) {
                        val selectedIds = current.selectedIds.toMutableSet()
                        if (friendUserId in selectedIds) {
                            selectedIds.remove(friendUserId)
                        } else {
                            selectedIds.add(friendUserId)
                        }
                        // Rewrites the selected flag on every enabled friend from the new id set;
                        // disabled friends keep their flags.
                        val friends = current.friends.map { friend ->
                            if (!friend.disabled) friend.copy(selected = friend.friendUserId in selectedIds) else friend
                        }
                        next = current.copy(
                            friends = friends,
                            displayedFriends = PrivateSpaceGroupViewModel.filterByKeyword(friends, current.searchKeyword),
                            selectedIds = selectedIds,
                            selectedCount = selectedIds.size,
                            canConfirm = selectedIds.size >= 1
                        )
                    }
                    if (viewModel.createGroupExt.compareAndSet(current, next)) break
                }
            }
        }
    }

    override fun initData() {
        // The account-based friend load runs only when both the intent and the stored state are in
        // invite mode.
        if (pickMode == "select_invite_friends" &&
            viewModel.createGroupExt.value.mode == "select_invite_friends"
        ) {
            viewModel.launchSilent(false) { viewModel.initPrivateSpaceFriendsFromAccountsInternal() }
        }
    }

    override fun initObserver() {
        registerBaseEvents(viewModel)
        LifecycleScopes.of(this).launch { SelectMuteMembersLifecycleCollector(this@PrivateSpaceSelectMuteMembersActivity).collect() }
        LifecycleScopes.of(this).launch { SelectMuteMembersPendingCollector(this@PrivateSpaceSelectMuteMembersActivity).collect() }
        LifecycleScopes.of(this).launch {
            // Both success flows finish with RESULT_OK and no extras.
            viewModel.operationSuccess.collect {
                setResult(RESULT_OK)
                finish()
            }
        }
        LifecycleScopes.of(this).launch {
            viewModel.inviteSuccess.collect {
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    /**
     * Turns durationView into a compact pill button, converting dp to pixels at the screen
     * density; for example, 28dp at a density of 2 gives a height of 56px.
     */
    private fun setupToolbarConfirmButton() {
        binding.noResult.durationView.apply {
            visibility = View.VISIBLE
            setBackgroundResource(R.drawable.private_space_button_20dp_gradient)
            setTextColor(ColorCompat.getColor(this@PrivateSpaceSelectMuteMembersActivity, android.R.color.white))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            includeFontPadding = false
            minWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48f, resources.displayMetrics).toInt()
            setPadding(
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics).toInt(),
                0,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics).toInt(),
                0
            )
            val height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28f, resources.displayMetrics).toInt()
            // The cast requires the view's parent to supply margin layout params.
            layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                this.height = height
                marginEnd = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14f, resources.displayMetrics).toInt()
            }
            setOnClickListener(SelectMuteMembersClickListener(this@PrivateSpaceSelectMuteMembersActivity, 1))
        }
    }

    /**
     * The label shows the selected count, and a disabled button is dimmed to 45% alpha.
     */
    fun applyConfirmUi(canConfirm: Boolean, selectedCount: Int) {
        binding.noResult.durationView.apply {
            isEnabled = canConfirm
            text = getString(R.string.confirm_with_count, selectedCount)
            alpha = if (canConfirm) 1f else 0.45f
        }
    }
}

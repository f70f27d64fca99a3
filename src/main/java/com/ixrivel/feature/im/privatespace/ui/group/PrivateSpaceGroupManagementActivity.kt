/*
 * Shows and edits the settings of one private-space group. initView reads the group and label ids
 * from the intent and installs a PrivateSpaceGroupRepositoryImpl on the view model. It then
 * initializes the view model and builds a GroupManagementPresenter from the binding, the view
 * model and a GroupEventListener, which binds the clicks. initObserver registers the base events
 * and lets the presenter observe the view model. Every resume after the first reloads the group
 * through the same repository, so changes made while the screen was hidden are picked up.
 */
package com.ixrivel.feature.im.privatespace.ui.group

import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.im.R
import app.ui.binding2.ActivityPrivateSpaceGroupManagementBinding
import app.groupmanagement.GroupManagementFeatures
import app.groupmanagement.GroupManagementPresenter
import app.groupmanagement.PrivateSpaceGroupRepositoryImpl
import app.groupmanagement.PrivateSpaceGroupViewModel
import insets.applyPrivateSpaceToolbarAndBottomInsets
import kotlinx.coroutines.launch
import app.privatespace.group.ManagementActivityBase
import app.groupui.GroupAddMembersConfirmBlock as PrivateSpaceGroupManagementViews
import app.groupui.GroupEventListener

@Route(path = "/im/private_space_group_management_activity")
class PrivateSpaceGroupManagementActivity :
    ManagementActivityBase(ActivityPrivateSpaceGroupManagementBinding::inflate) {
    private val viewModel by viewModels<PrivateSpaceGroupViewModel>()
    /**
     * Stays false until the end of the first onResume, so the resume that directly follows
     * initView never triggers a reload.
     */
    private var hasResumedOnce = false
    private lateinit var screenHost: GroupManagementPresenter

    override fun onResume() {
        super.onResume()
        // Reload the group only when coming back to this screen, not on the first resume
        if (::screenHost.isInitialized && hasResumedOnce) {
            // The id and label are read from one snapshot of the state, so refresh gets a matching
            // pair.
            val state = viewModel.uiState.value
            val groupId = state.groupId
            // A missing extra leaves the id at 0, and no refresh is attempted.
            if (groupId > 0L) {
                val repository = viewModel.repository
                if (repository != null) {
                    // Runs in the view model's scope, so the refresh is tied to the view model's
                    // lifetime rather than to this resume.
                    viewModel.viewModelScope.launch {
                        viewModel.refresh(repository, groupId, state.labelId)
                    }
                }
            }
        }
        // Set after the check, so only later resumes can refresh.
        hasResumedOnce = true
    }

    override fun initView() {
        applyPrivateSpaceToolbarAndBottomInsets(binding.layoutToolbar, binding.root)
        binding.layoutToolbar.backButton.setOnClickListener { finish() }
        binding.layoutToolbar.titleView.setText(R.string.im_group_settings)
        val groupId = intent.getLongExtra("groupId", 0L)
        val labelId = intent.getLongExtra("privateSpaceLabelId", 0L)
        // Must be set before onResume reads it, because onResume skips the refresh while the
        // repository is null.
        viewModel.repository = PrivateSpaceGroupRepositoryImpl(viewModel.privateSpaceRepository, viewModel.groupChatRepository)
        viewModel.initialize(groupId, labelId)
        // initObserver calls screenHost without an isInitialized check, so initView has to run
        // before initObserver.
        screenHost = GroupManagementPresenter(
            this,
            PrivateSpaceGroupManagementViews(binding),
            GroupManagementFeatures.FULL,
            GroupEventListener(this, 0),
            viewModel,
        ).also { it.bindClicks() }
    }

    override fun initData() {
        // No-op.
    }

    override fun initObserver() {
        registerBaseEvents(viewModel)

        screenHost.observeData()
    }

}

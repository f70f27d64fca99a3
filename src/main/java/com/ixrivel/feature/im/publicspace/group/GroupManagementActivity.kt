/*
 * Shows the group management screen for the group in the "groupId" extra. initView styles the
 * title bar and gives the view model a settings repository built from its friend repository. It
 * then seeds the progress state with the group id and a label id of 0. A GroupManagementPresenter
 * with the FULL feature set then takes over click binding and, in initObserver, data observation.
 * The window-insets listener keeps the scroll form's bottom padding in line with system insets. On
 * every resume after the first, the group progress is reloaded from the repository.
 */
package com.ixrivel.feature.im.publicspace.group

import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.facade.annotation.Route
import app.location2.InsetsPaddingListener
import androidx.core.content.ContextCompat as ColorCompat
import app.groupmanagement.GroupManagementFeatures
import app.groupmanagement.GroupManagementPresenter
import app.groupmanagement.GroupSettingsRepositoryImpl
import app.groupmanagement.PrivateSpaceGroupViewModel
import app.groupmanagement.loadGroupProgress
import app.im.group.GroupManagementBase
import app.ui.EdgeToEdgeHelper
import app.ui.ViewCompatBridge
import kotlinx.coroutines.launch
import app.groupui.GroupAddMembersConfirmBlock
import app.groupui.GroupEventListener

@Route(path = "/im/group_management_activity")
class GroupManagementActivity : GroupManagementBase() {

    private val viewModel by viewModels<PrivateSpaceGroupViewModel>()
    private lateinit var screenHost: GroupManagementPresenter
    /**
     * Lets onResume skip the reload on the first resume, which happens right after setup.
     */
    private var hasResumedOnce = false

    override fun initView() {
        setBackVisible(true)
        setTitleText(getString(R.string.group_management_title))
        binding.root.findViewById<View>(R.id.titleLine)?.setBackgroundColor(
            ColorCompat.getColor(this, R.color.ColorF7F7F7)
        )
        binding.root.findViewById<TextView>(R.id.titleText)?.apply {
            setTextColor(ColorCompat.getColor(this@GroupManagementActivity, R.color.Color333333))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            typeface = Typeface.DEFAULT_BOLD
        }

        val groupId = intent.getLongExtra("groupId", 0L)

        // onResume reads groupSession through let, so this assignment is what enables the reload
        // there.
        viewModel.groupSession = GroupSettingsRepositoryImpl(viewModel.friendRepository)
        viewModel.updateProgress(groupId, 0L)

        val switches = GroupAddMembersConfirmBlock(binding)
        screenHost = GroupManagementPresenter(
            this,
            switches,
            GroupManagementFeatures.FULL,
            GroupEventListener(this, 1),
            viewModel
        )
        screenHost.bindClicks()
        val root = binding.root
        val scrollForm = binding.scrollForm
        // The layout's bottom padding is captured once, before the listener is installed, and
        // handed to it as the base value.
        val paddingBottom = scrollForm.paddingBottom
        ViewCompatBridge.setOnApplyWindowInsetsListener(root, InsetsPaddingListener(scrollForm, paddingBottom, 0))
        EdgeToEdgeHelper.requestApplyInsets(root)
    }

    override fun initData() = Unit

    override fun initObserver() {
        registerBaseEvents(viewModel)
        // Depends on screenHost having been assigned in initView; a lateinit read before that
        // throws.
        screenHost.observeData()
    }

    override fun onResume() {
        super.onResume()
        // For example, on first open hasResumedOnce is false, so only the flag is set. Returning
        // from another screen then reloads, provided the stored groupId is above 0.
        if (::screenHost.isInitialized && hasResumedOnce) {
            val progress = viewModel.dissolveState.value
            if (progress.groupId > 0L) {
                viewModel.groupSession?.let { repo ->
                    viewModel.viewModelScope.launch {
                        viewModel.loadGroupProgress(repo, progress.groupId, progress.labelId)
                    }
                }
            }
        }
        hasResumedOnce = true
    }

}

/*
 * Shows the user's invite code, their inviter or a form to bind one, and a paged invitee list that
 * can be filtered by scope. initData asks the view model for the first screen. renderUi turns a
 * MallInviteUserUiState into text, visibility, enabled and alpha settings and list contents.
 * Clicks, text input and scrolling go back to the view model as calls, so the activity keeps no
 * copy of the data beyond what it reads from viewModel.ui.value. Changing the inviter runs in a
 * separate activity, and the page refreshes when that activity returns RESULT_OK.
 */
package com.ixrivel.feature.mall.ui.invite

import app.constants.MallActionClickListener
import app.mall.invite.InviteUserClickListener
import app.mall.invite.InviteUserItemClickListener
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import app.mall.invite.InviteUserEventCollector
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.ixrivel.R
import com.ixrivel.feature.mall.data.InvitationUserItem
import com.ixrivel.feature.mall.model.MallInviteUserUiState
import com.ixrivel.feature.mall.model.MallInviteUserViewModel
import app.util3.InvitationNameBinder
import databinding.ActivityMallInviteUserBinding
import invitation.InvitationScope
import app.mall.invite.BaseInviteUserActivity
import app.mall.invite.InviteCodeDialog
import app.mall.invite.RemarkEditDialog
import app.mall.invitation.InvitationAdapter
import app.mall.invitation.InvitationDiffCallback
import kotlinx.coroutines.launch
import app.mall.invite.UiStateCollector
import util.MobileImageLotteryService
import app.location2.ToastHelper

@Route(path = "/mall/invite/user")
class MallInviteUserActivity :
    BaseInviteUserActivity<ActivityMallInviteUserBinding>(ActivityMallInviteUserBinding::inflate) {
    val viewModel: MallInviteUserViewModel by viewModels()
    private val inviteeAdapter = InvitationAdapter(InvitationDiffCallback.instance)
    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity is started. Only RESULT_OK triggers a refresh, so backing out of the
     * change screen leaves the current state as it is.
     */
    private val changeInviterLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.refresh()
        }
    }
    /**
     * Lazy so that binding is read only on first use, in initView. The same list drives both the
     * click wiring and the highlight in renderFilters, so a new filter tab needs only one new
     * entry here.
     */
    private val filterViews by lazy<List<Pair<TextView, InvitationScope>>> {
        listOf(
            binding.tvAllInvitees to InvitationScope.All,
            binding.tvMyInvitees to InvitationScope.Direct,
            binding.tvTeamInvitees to InvitationScope.Team
        )
    }

    override fun initView() {
        binding.titleBar.tvTitle.setBackgroundColor(Color.TRANSPARENT)
        binding.titleBar.flTitle.setBackgroundColor(Color.TRANSPARENT)
        binding.titleBar.ivRightIcon.visibility = View.GONE
        setBackVisible(true)
        val onRightClick: (View) -> Unit = {
            openChangeInviter()
        }
        setRightIcon(R.drawable.ic_three_point, onRightClick)
        // Multiplying by density converts dp values to pixels. For example, 16 dp at density 3.0
        // gives 48 px and 40 dp gives 120 px, which makes a narrow, tall tap target.
        val density = resources.displayMetrics.density
        // Both title-bar lookups use safe calls, so a layout without these ids simply skips the
        // styling.
        binding.root.findViewById<ImageView>(R.id.iv_right_icon)?.let { rightIcon ->
            rightIcon.contentDescription = getString(R.string.profile_id_copy)
            rightIcon.updateLayoutParams<ViewGroup.LayoutParams> {
                width = (16 * density).toInt()
                height = (40 * density).toInt()
            }
            rightIcon.setPadding(0, (12 * density).toInt(), 0, (12 * density).toInt())
        }
        binding.root.findViewById<TextView>(R.id.tv_right)?.let { rightText ->
            rightText.isVisible = true
            rightText.text = getString(R.string.mall_change_inviter)
            rightText.textSize = 14f
            rightText.setTextColor(ContextCompat.getColor(this, R.color.color_8A8F99))
            rightText.setPadding((4 * density).toInt(), rightText.paddingTop, (12 * density).toInt(), rightText.paddingBottom)
            rightText.setOnClickListener(onRightClick)
        }
        binding.ivCopyCode.setOnClickListener(InviteUserClickListener(this, 0))
        binding.tvDescription.setTypeface(typefaceOfWeight(600))
        binding.ivCodeEdit.setOnClickListener(InviteUserClickListener(this, 1))
        binding.rvInvitees.layoutManager = LinearLayoutManager(this)
        binding.rvInvitees.adapter = inviteeAdapter
        // Removing the item animator stops change animations from running each time submitList
        // replaces the invitee list.
        binding.rvInvitees.itemAnimator = null
        inviteeAdapter.onRemarkClick = ::openRemarkEditor
        inviteeAdapter.onAvatarClick = ::openUserProfile
        binding.headerInclude.tvCopy.setOnClickListener(InviteUserClickListener(this, 2))
        binding.headerInclude.etInput.doAfterTextChanged { text ->
            viewModel.updateBindInput(text?.toString().orEmpty())
        }
        filterViews.forEach { (view, type) ->
            view.setOnClickListener(MallActionClickListener(8, this, type))
        }
        binding.footerInclude.tvCopy.setOnClickListener(InviteUserClickListener(this, 3))
        // Load more invitees when scrolled close to the bottom.
        binding.scrollView.setOnScrollChangeListener(
            View.OnScrollChangeListener { v, _, scrollY, _, _ ->
                val child = binding.scrollView.getChildAt(0) ?: return@OnScrollChangeListener
                // Fires when the scroll is within 120 px of the bottom. With a child 3000 px tall
                // and a viewport of 800 px, any scrollY of 2080 or more calls loadMoreInvitees.
                // This happens on every scroll event inside that band, not just once.
                if (scrollY >= child.measuredHeight - v.measuredHeight - 120) {
                    viewModel.loadMoreInvitees()
                }
            }
        )
    }

    override fun initData() {
        viewModel.loadFirstScreen()
    }

    override fun initObserver() {
        registerBaseEvents(viewModel)
        app.util3.Router.`launch$default`(lifecycleScope, null, 0, app.mall.invite.InviteUserCoroutine(this, null), 3)
    }

    fun renderUi(state: MallInviteUserUiState) {
        // A blank code is shown as "--". copyInviteCodeToClipboard reads the code from the view
        // model state, not from this text, so the placeholder is never copied.
        binding.tvDescription.text = state.inviteCode.ifBlank { "--" }
        binding.ivCodeEdit.visibility = if (state.editable) View.VISIBLE else View.GONE
        // The edit button is disabled and dimmed while a code edit is in flight. The edit handler
        // in the companion makes the same submitting check.
        binding.ivCodeEdit.isEnabled = !state.editCodeSubmitting
        binding.ivCodeEdit.alpha = if (state.editCodeSubmitting) 0.6f else 1f

        binding.headerInclude.root.visibility = if (state.showBindForm) View.VISIBLE else View.GONE
        binding.footerInclude.root.visibility = if (state.inviter != null) View.VISIBLE else View.GONE
        bindInviterCard(state.inviter)
        binding.headerInclude.tvCopy.isEnabled = !state.bindSubmitting
        binding.headerInclude.tvCopy.alpha = if (state.bindSubmitting) 0.6f else 1f

        renderFilters(state)
        inviteeAdapter.submitList(state.invitees)
        // showEmpty covers the selected filter having no rows once loading ends. noInvitees means
        // the overall total is zero. With 5 invitees in total but none direct, the Direct filter
        // shows the empty layout and keeps the filter row visible. With a total of 0, the filter
        // row is hidden.
        val showEmpty = state.firstScreenSettled && state.invitees.isEmpty() && !state.inviteeLoading
        val noInvitees = state.firstScreenSettled && state.allInviteeTotal == 0
        binding.layoutInviteeFilterRow.isVisible = !noInvitees
        binding.layoutInviteeEmpty.isVisible = showEmpty
        binding.rvInvitees.isVisible = state.invitees.isNotEmpty()

        // The toast is shown once and then consumed, so a later render of a state without
        // errorToast does not show it again. A blank message is neither shown nor consumed.
        state.errorToast?.takeIf(String::isNotBlank)?.let { message ->
            ToastHelper.showMessage(this, message)
            viewModel.consumeErrorToast()
        }
    }

    private fun bindInviterCard(inviter: InvitationUserItem?) {
        // When there is no inviter, the footer is already hidden by renderUi, so its views are
        // left unbound.
        if (inviter == null) return
        val inviterBinding = binding.footerInclude.layoutInviterRow
        InvitationNameBinder.bindDisplayName(inviterBinding.tvNickname, inviter)
        inviterBinding.tvPhone.text = inviter.maskedPhone
        inviterBinding.tvJoinTime.text = inviter.joinTimeLabel
        inviterBinding.ivSpiritBadge.isVisible = inviter.isSpirit
        inviterBinding.ivMerchantBadge.isVisible = inviter.isMerchant
        // The remark icon appears only for a positive invitationId, which matches the guard in
        // openRemarkEditor.
        inviterBinding.ivRemarkEdit.isVisible = inviter.invitationId > 0L
        inviterBinding.ivRemarkEdit.setOnClickListener(InviteUserItemClickListener(this, inviter, 0))
        inviterBinding.avatar.setOnClickListener(InviteUserItemClickListener(this, inviter, 1))
        // A null or blank avatar skips the image load and shows the default icon directly. The
        // same icon also serves as the placeholder and error image during a load.
        if (!inviter.avatar.isNullOrBlank()) {
            MobileImageLotteryService.loadCircleImageDefaults(
                this,
                inviter.avatar,
                inviterBinding.avatar,
                R.drawable.app_icon_normal_mine,
                R.drawable.app_icon_normal_mine
            )
        } else {
            inviterBinding.avatar.setImageResource(R.drawable.app_icon_normal_mine)
        }
    }

    fun openRemarkEditor(item: InvitationUserItem) {
        // Items without an invitation id, or any tap while a remark save is pending, open nothing.
        if (item.invitationId <= 0L) return
        if (viewModel.ui.value.remarkSubmitting) return
        // isSelf is true when the tapped item is the inviter shown in the footer card. It is
        // passed through so the view model can tell the inviter's remark apart from an invitee's.
        val isSelf = viewModel.ui.value.inviter?.invitationId == item.invitationId
        val remark = item.remark
        // Checking for the tag first keeps a quick double tap from stacking a second sheet. A null
        // remark starts the editor with an empty string.
        if (supportFragmentManager.findFragmentByTag("MallInviteRemarkEditSheet") == null) {
            val sheet = RemarkEditDialog()
            sheet.arguments = bundleOf("initial_remark" to (remark ?: ""))
            sheet.onConfirm = { newRemark ->
                viewModel.submitInvitationRemark(item.invitationId, newRemark, isSelf)
            }
            sheet.show(supportFragmentManager, "MallInviteRemarkEditSheet")
        }
    }

    fun openUserProfile(item: InvitationUserItem) {
        // A non-positive userId does not navigate.
        if (item.userId <= 0L) return
        ARouter.getInstance().build("/user/friend_user_profile")
            .withLong("target_user_id", item.userId)
            .navigation()
    }

    private fun openChangeInviter() {
        changeInviterLauncher.launch(Intent(this, MallChangeInviterActivity::class.java))
    }

    private fun renderFilters(state: MallInviteUserUiState) {
        // The total shown here is allInviteeTotal, whatever filter is selected.
        binding.ivBindInviter.text = getString(R.string.mall_invitee_total_format, state.allInviteeTotal)
        val activeColor = ContextCompat.getColor(this, R.color.color_333640)
        val normalColor = ContextCompat.getColor(this, R.color.color_8A8F99)
        filterViews.forEach { (view, type) ->
            val active = state.roleFilter == type
            view.setTextColor(if (active) activeColor else normalColor)
            view.typeface = typefaceOfWeight(if (active) 500 else 400)
        }
    }

    @SuppressLint("NewApi")
    fun copyInviteCodeToClipboard() {
        // The code is trimmed first, so a whitespace-only code copies nothing and shows no toast.
        val code = viewModel.ui.value.inviteCode.trim()
        if (code.isEmpty()) {
            return
        }
        // If the service is missing or not a ClipboardManager, the method returns quietly without
        // a toast.
        val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        clipboardManager.setPrimaryClip(
            ClipData.newPlainText(
                "invite_code",
                code
            )
        )
        ToastHelper.showMessage(this, getString(R.string.invite_code_copy_success))
    }

    /**
     * On API 28 and above the numeric weight is used directly. Below that only two looks exist: a
     * weight of 500 or more, such as the 600 used for the code, maps to sans-serif-medium, and
     * anything lower maps to the default face.
     */
    private fun typefaceOfWeight(weight: Int): Typeface {
        return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            Typeface.create(Typeface.DEFAULT, weight, false)
        } else {
            if (weight >= 500) {
                Typeface.create("sans-serif-medium", Typeface.NORMAL)
            } else {
                Typeface.DEFAULT
            }
        }
    }

    companion object {
        @JvmStatic fun `onCreate$lambda$1`(a: MallInviteUserActivity, v: View) = a.viewModel.requestCopyInviteCode()
        @JvmStatic fun `onCreate$lambda$2`(a: MallInviteUserActivity, v: View) {
            // A dialog is not opened while a code edit is still submitting, which matches the
            // disabled state set in renderUi.
            if (a.viewModel.ui.value.editCodeSubmitting) return
            InviteCodeDialog(a) { code -> a.viewModel.submitEditInviteCode(code) }.show()
        }
        /**
         * Submits the bind code, which the view model receives through updateBindInput as the text
         * field changes.
         */
        @JvmStatic fun `onCreate$lambda$3`(a: MallInviteUserActivity, v: View) = a.viewModel.submitBindCode()
        @JvmStatic fun `onCreate$lambda$4`(a: MallInviteUserActivity, v: View) = a.openChangeInviter()
        @JvmStatic fun `onBindViewHolder$lambda$1`(a: MallInviteUserActivity, item: InvitationUserItem, v: View) = a.openRemarkEditor(item)
        @JvmStatic fun `onBindViewHolder$lambda$2`(a: MallInviteUserActivity, item: InvitationUserItem, v: View) = a.openUserProfile(item)
        @JvmStatic
        fun onRoleFilterClick(activity: MallInviteUserActivity, type: InvitationScope, view: View) {
            activity.viewModel.selectRoleFilter(type)
        }
    }
}

/*
 * Shows the first account-cancellation screen: a card summarising what will be lost, and a
 * radio-style list with one row per AccountCancelReason. initView binds the summary card, builds
 * the reason rows and wires the next button. Tapping a row stores that reason in selectedReason
 * and repaints every row's radio icon from reasonBindings. Tapping next routes to the verify
 * screen and passes the chosen reason's enum name as a parameter.
 */
package com.ixrivel.feature.user.ui.accountcancel

import ui.accountcancel.AccountCancelBaseActivity
import ui.accountcancel.ReasonBinding
import ui.accountcancel.UserAccountCancelActivityBindingInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.user.R
import app.showcase.ActivityUserAccountCancelBinding
import app.location2.MediaPermissionHelper
import app.settings.ui.AccountCancelReason
import app.settings.ui.Nav
import app.settings.ui.NavItem
import app.util3.CardRowBinder
import app.util3.Router
import app.ui.binding.ReasonRowViewBinding

/**
 * Account cancellation step 1: reason picker.
 */
@Route(path = "/user/account_cancel")
class UserAccountCancelActivity : AccountCancelBaseActivity<ActivityUserAccountCancelBinding>(
    UserAccountCancelActivityBindingInflater
) {

    /**
     * Defaults to FEATURE so the next button always has a reason to send, even if the user never
     * taps a row.
     */
    private var selectedReason: AccountCancelReason = AccountCancelReason.FEATURE

    /**
     * Holds one entry per built row so refreshReasonUi can update every icon when the selection
     * changes.
     */
    private val reasonBindings: MutableList<ReasonBinding> = mutableListOf()

    override fun initData() = Unit
    override fun initObserver() = Unit

    override fun initView() {
        setTitleText(R.string.account_cancel_title)
        setBackVisible(true)

        bindConfirmSection()
        bindReasonRows()

        binding.btnNext.setOnClickListener {
            // The reason travels as its enum name under the account_cancel_reason key, for example
            // FEATURE when the default is kept.
            Router.navigateWithParams(
                "/user/account_cancel_verify",
                mapOf("account_cancel_reason" to selectedReason.name)
            )
        }

        MediaPermissionHelper.applyBottomMarginInset(binding.rootView, binding.btnNext)
    }

    private fun bindConfirmSection() {
        // The rows show fixed values such as ¥0.00 and 0 rather than loaded account data. The
        // empty label string goes with the label view being hidden below.
        CardRowBinder.bindCardRows(
            binding.sectionConfirm,
            "",
            listOf(
                Nav(NavItem(getString(R.string.me_assets_balance), "¥0.00", null, null, true, false, null)),
                Nav(NavItem(getString(R.string.me_shows), "0", null, null, true, false, null)),
                Nav(
                    NavItem(
                        getString(R.string.me_product_custom),
                        getString(R.string.me_product_custom_hint), null, null, true, false, null
                    )
                ),
                Nav(
                    NavItem(
                        getString(R.string.me_content_ai_image),
                        getString(R.string.me_product_custom_hint), null, null, true, false, null
                    )
                )
            ),
            LayoutInflater.from(this),
            0f
        )
        binding.sectionConfirm.labelView.visibility = View.GONE
    }

    private fun bindReasonRows() {
        val inflater = LayoutInflater.from(this)
        val container = binding.layoutReasonCard
        container.removeAllViews()
        // A divider is added before every row except the first, so n reasons produce n rows and n
        // - 1 dividers. With three reasons, the container holds five children.
        AccountCancelReason.entries.forEachIndexed { index, reason ->
            if (index > 0) {
                container.addView(createDivider())
            }
            val view = inflater.inflate(R.layout.item_reason_row, container, false)
            // The cast requires item_reason_row to have a LinearLayout root; any other root type
            // throws ClassCastException here.
            val rowBinding = ReasonRowViewBinding(view as LinearLayout, view.findViewById(R.id.ivIcon), view.findViewById(R.id.tvVideoTip), 0)
            rowBinding.tvTitle.text = reason.label
            reasonBindings += ReasonBinding(rowBinding, reason)
            view.setOnClickListener { onReasonSelected(reason) }
            container.addView(view)
        }
        // Runs once after the rows are built so the default reason appears selected before any
        // tap.
        refreshReasonUi()
    }

    private fun onReasonSelected(reason: AccountCancelReason) {
        selectedReason = reason
        refreshReasonUi()
    }

    private fun refreshReasonUi() {
        reasonBindings.forEach { bind ->
            val selected = bind.reason == selectedReason
            bind.binding.ivIcon.setImageResource(
                if (selected) R.drawable.ic_radio_selected else R.drawable.ic_radio_unselected
            )
        }
    }

    /**
     * Builds a full-width white spacer whose height comes from the dp_15 dimension.
     */
    private fun createDivider(): View {
        val dp15 = resources.getDimensionPixelSize(R.dimen.dp_15)
        return View(this).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                dp15
            )
            setBackgroundColor(getColor(R.color.white))
        }
    }

}

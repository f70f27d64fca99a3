/*
 * Bottom sheet that shows a group title and a bulleted list of rules. Only the confirm button runs
 * the optional callback before closing; the close and cancel buttons just dismiss the sheet.
 */
package app.privatespace.group

import app.base.BaseBottomSheetFragment
import databinding.GroupRulesBinding

class GroupRulesBottomSheet : BaseBottomSheetFragment<GroupRulesBinding>(GroupRulesBinding::inflate) {
    var callback: (() -> Unit)? = null

    override fun initView() {
        // requireArguments throws if the sheet was created without arguments, and a missing
        // group_name puts an empty string into the title.
        initGroupName(requireArguments().getString("group_name").orEmpty())
        initRules()
        initAction()
    }

    private fun initGroupName(groupName: String) {
        binding.titleText.text = getString(R.string.group_rules_join_group_suffix, groupName)
    }

    private fun initRules() {
        val ruleItems = resources.getStringArray(R.array.group_rules_items)
        binding.rulesText.text = ruleItems.joinToString("\n", transform = BulletPrefixFormatter)
    }

    private fun initAction() {
        binding.confirmButton.setOnClickListener {
            // The callback runs before dismiss, and a null callback still closes the sheet.
            callback?.invoke()
            dismiss()
        }
        binding.closeButton.setOnClickListener { dismiss() }
        binding.cancelButton.setOnClickListener { dismiss() }
    }

    override fun sheetAppearanceLightNavigationBars(): Boolean {
        return false
    }

    override fun sheetDraggable(): Boolean {
        return false
    }

    companion object {
        const val MODE_DEFAULT = 0
    }
}

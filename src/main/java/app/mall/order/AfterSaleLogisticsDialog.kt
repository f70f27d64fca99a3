package app.mall.order

import androidx.appcompat.app.AlertDialog
import app.base.BaseBottomSheetFragment
import app.binding2.ApplyRemarkSheetBinding
import app.location2.ToastHelper
import com.ixrivel.feature_mall.R

/** The after-sale ship-back sheet: the return's tracking number and its express company. */
class AfterSaleLogisticsDialog : BaseBottomSheetFragment<ApplyRemarkSheetBinding>(FillLogisticsBindingInflater) {

    var initialNo: String = ""
    var initialCompany: String = ""
    var expressCompany: String = ""
    var onConfirm: ((String, String) -> Unit)? = null

    override fun initView() {
        binding.etRemark.setText(initialNo)
        selectCompany(initialCompany)
        binding.btnCancel.setOnClickListener { dismiss() }
        binding.btnPick.setOnClickListener {
            val companies = resources.getStringArray(R.array.after_sale_express_companies)
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.after_sale_select_express_company)
                .setItems(companies) { _, which -> selectCompany(companies[which]) }
                .create().show()
        }
        binding.btnSubmit.setOnClickListener {
            val trackingNo = binding.etRemark.text?.toString().orEmpty().trim()
            if (trackingNo.isEmpty() || expressCompany.isEmpty()) {
                ToastHelper.showMessage(requireContext(), getString(R.string.after_sale_remark_or_reason_required))
            } else {
                onConfirm?.invoke(trackingNo, expressCompany)
                dismiss()
            }
        }
    }

    fun selectCompany(company: String) {
        expressCompany = company
        if (company.isNotEmpty()) binding.tvPlaceholder.text = company
    }
}

package app.mall.order

import android.app.Activity
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import app.base.BaseBottomSheetFragment
import app.binding2.ApplyRemarkSheetBinding
import com.ixrivel.feature.mall.ui.order.MallAfterSaleLogisticsScanActivity

/** The after-sale ship-back sheet: the return's tracking number (typed or scanned) and its express company. */
class AfterSaleLogisticsDialog : BaseBottomSheetFragment<ApplyRemarkSheetBinding>(FillLogisticsBindingInflater) {

    var initialNo: String = ""
    var initialCompany: String = ""
    @JvmField var expressCompany: String = ""
    @JvmField var onConfirm: ((String, String) -> Unit)? = null

    /** A scanned tracking number replaces the typed one. */
    @JvmField val scanLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val trackingNo = result.data?.getStringExtra(MallAfterSaleLogisticsScanActivity.EXTRA_TRACKING_NO).orEmpty()
        if (result.resultCode == Activity.RESULT_OK && trackingNo.isNotEmpty()) {
            binding.trackingNoInput.setText(trackingNo)
            binding.trackingNoInput.setSelection(trackingNo.length)
        }
    }

    override fun initView() {
        binding.trackingNoInput.setText(initialNo)
        selectCompany(initialCompany)
        binding.btnCancel.setOnClickListener { dismiss() }
        ViewCompat.requireViewById<View>(binding.root, R.id.iv_scan_tracking_no).setOnClickListener(LogisticsFormClickListener(this, 0))
        binding.btnPick.setOnClickListener(LogisticsFormClickListener(this, 1))
        binding.btnSubmit.setOnClickListener(LogisticsFormClickListener(this, 2))
    }

    fun selectCompany(company: String) {
        expressCompany = company
        if (company.isNotEmpty()) binding.tvPlaceholder.text = company
    }
}

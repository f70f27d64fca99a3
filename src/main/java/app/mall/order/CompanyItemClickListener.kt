package app.mall.order

import android.content.DialogInterface

/** The express-company picker's item click: the picked company becomes the ship-back sheet's company. */
class CompanyItemClickListener(val type: Int, val dialog: AfterSaleLogisticsDialog, val companies: Array<String>) :
    DialogInterface.OnClickListener {
    override fun onClick(picker: DialogInterface, which: Int) {
        dialog.selectCompany(companies[which])
    }
}

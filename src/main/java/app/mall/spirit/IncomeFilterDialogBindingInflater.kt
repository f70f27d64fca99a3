package app.mall.spirit

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding2.IncomeFilterDialogBinding

/** The income source filter sheet's binding inflater. */
object IncomeFilterDialogBindingInflater {
    val instance: (LayoutInflater, ViewGroup?, Boolean) -> IncomeFilterDialogBinding = { inflater, parent, attach ->
        IncomeFilterDialogBinding.inflate(inflater, parent, attach)
    }
}

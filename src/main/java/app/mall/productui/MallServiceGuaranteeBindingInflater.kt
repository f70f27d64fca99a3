/*
 * Inflates the service guarantee dialog layout and returns its binding, as a function object that
 * a bottom sheet base class can take as its inflater.
 */
package app.mall.productui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding2.DialogMallProductServiceGuaranteeBinding
import com.ixrivel.feature_mall.R

object MallServiceGuaranteeBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> DialogMallProductServiceGuaranteeBinding {
    override fun invoke(inflater: LayoutInflater, viewGroup: ViewGroup?, attachToRoot: Boolean): DialogMallProductServiceGuaranteeBinding {
  val view = inflater.inflate(R.layout.dialog_mall_product_service_guarantee, viewGroup, false)
  // Bound to the view before any attach step could fail; a null viewGroup with attachToRoot true
  // throws here.
  if (attachToRoot) viewGroup!!.addView(view)
  return DialogMallProductServiceGuaranteeBinding.bind(view)
    }
}

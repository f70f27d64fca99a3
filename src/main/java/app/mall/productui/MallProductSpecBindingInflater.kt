/*
 * Inflates the product spec dialog layout and binds it, as a function object that can be passed
 * wherever an inflate-and-bind lambda is expected.
 */
package app.mall.productui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding2.ScrollBinding as DialogMallProductSpecBinding
import com.ixrivel.feature_mall.R

object MallProductSpecBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> DialogMallProductSpecBinding {
    override fun invoke(inflater: LayoutInflater, viewGroup: ViewGroup?, attachToRoot: Boolean): DialogMallProductSpecBinding {
  val view = inflater.inflate(R.layout.dialog_mall_product_spec, viewGroup, false)
  // Inflation never attaches; when attachToRoot is true, a null viewGroup throws.
  if (attachToRoot) viewGroup!!.addView(view)
  return DialogMallProductSpecBinding.bind(view)
    }
}

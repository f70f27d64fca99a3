/*
 * Inflates the security guard layout with no parent and checks three ids in turn, throwing at the
 * first one that is absent. It then builds the binding from the root, ivBack and the swipeShield
 * view.
 */
package app.mall.spirit

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.core.widget.NestedScrollView
import app.binding2.ActivityMallSpiritSecurityGuardBinding

/** Binds [ActivityMallSpiritSecurityGuardBinding]. */
object SecurityGuardInflater : (LayoutInflater) -> ActivityMallSpiritSecurityGuardBinding {
  override fun invoke(inflater: LayoutInflater): ActivityMallSpiritSecurityGuardBinding {
    val root = inflater.inflate(R.layout.activity_mall_spirit_security_guard, null, false)
    var missingId = R.id.ivBack
    val ivBack = root.findViewById<ImageView>(R.id.ivBack)
    if (ivBack == null) {
      throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(missingId)}")
    }
    missingId = R.id.ivVibrate
    if (root.findViewById<ImageView>(R.id.ivVibrate) == null) {
      throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(missingId)}")
    }
    // The root cast comes after the ivVibrate check, so a missing ivBack or ivVibrate is reported
    // before a root that is not a NestedScrollView can throw ClassCastException. The root is
    // passed twice, and ivVibrate only has to exist.
    val scrollRoot = root as NestedScrollView
    missingId = R.id.swipeShield
    val swipeShield = root.findViewById<View>(R.id.swipeShield)
    if (swipeShield == null) {
      throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(missingId)}")
    }
    return ActivityMallSpiritSecurityGuardBinding(scrollRoot, ivBack, scrollRoot, swipeShield)
  }
}

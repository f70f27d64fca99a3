/*
 * Inflates the confirm-order layout with no parent and builds a MallConfirmOrderBinding from the
 * root and nineteen child views, each looked up by id inside the previous lookup's let block. The
 * constructor is reached only when every lookup returns a non-null view. The first missing view
 * breaks out of the nesting, and rootId still holds that view's id, so the thrown exception names
 * the exact resource that was not found. The found views are cast to their concrete widget types
 * only at construction, so a view of the wrong class fails with a ClassCastException rather than
 * the missing-view message.
 */
package app.mall.order

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding2.MallConfirmOrderBinding
import com.ixrivel.feature.mall.widget.MallPaymentMethodView
import androidx.viewbinding.ViewBindings
/**
 * As a function object, it can be passed directly wherever a (LayoutInflater) ->
 * MallConfirmOrderBinding factory is expected.
 */
object ConfirmOrderBindingInflater : (LayoutInflater) -> MallConfirmOrderBinding {
    override fun invoke(inflater: LayoutInflater): MallConfirmOrderBinding {
        // Inflated with a null parent and attach false, so the root gets no layout params from a
        // parent and the caller must add it to a view hierarchy itself.
        val root = inflater.inflate(2131558507, null, false)
        // id of the view being looked up, reported if it is missing
        var rootId = 2131362071
        // Each step stores the next id in rootId before looking it up, so when a lookup fails,
        // rootId holds the id of the first lookup that returned null.
        ViewBindings.findChildViewById<View>(root, rootId)?.let { btnConfirmOrder ->
            rootId = 2131363056
            ViewBindings.findChildViewById<View>(root, rootId)?.let { confirmOrderCouponSection ->
                rootId = 2131363151
                ViewBindings.findChildViewById<View>(root, rootId)?.let { confirmOrderGoodsSection ->
                    rootId = 2131363785
                    ViewBindings.findChildViewById<View>(root, rootId)?.let { confirmOrderPaymentMethodView ->
                        rootId = 2131363881
                        ViewBindings.findChildViewById<View>(root, rootId)?.let { confirmOrderRemarkSection ->
                            rootId = 2131363883
                            ViewBindings.findChildViewById<View>(root, rootId)?.let { confirmOrderSelfPickupSection ->
                                rootId = 2131363912
                                ViewBindings.findChildViewById<View>(root, rootId)?.let { confirmOrderShopRemarkSection ->
                                    rootId = 2131364034
                                    ViewBindings.findChildViewById<View>(root, rootId)?.let { confirmOrderShopRemarksList ->
                                        rootId = 2131364371
                                        ViewBindings.findChildViewById<View>(root, rootId)?.let { tvConfirmOrderCouponDiscount ->
                                            rootId = 2131364372
                                            ViewBindings.findChildViewById<View>(root, rootId)?.let { tvConfirmOrderCouponName ->
                                                rootId = 2131364373
                                                ViewBindings.findChildViewById<View>(root, rootId)?.let { tvConfirmOrderCouponSectionTitle ->
                                                    rootId = 2131364517
                                                    ViewBindings.findChildViewById<View>(root, rootId)?.let { tvConfirmOrderFreightSubtitle ->
                                                        rootId = 2131364597
                                                        ViewBindings.findChildViewById<View>(root, rootId)?.let { tvConfirmOrderOptimalCoupon ->
                                                            rootId = 2131364598
                                                            ViewBindings.findChildViewById<View>(root, rootId)?.let { tvConfirmOrderPayAmount ->
                                                                rootId = 2131364607
                                                                ViewBindings.findChildViewById<View>(root, rootId)?.let { tvConfirmOrderPlusDiscount ->
                                                                    rootId = 2131364619
                                                                    ViewBindings.findChildViewById<View>(root, rootId)?.let { tvConfirmOrderPlusDiscountValue ->
                                                                        rootId = 2131364804
                                                                        ViewBindings.findChildViewById<View>(root, rootId)?.let { tvConfirmOrderTotalAmount ->
                                                                            rootId = 2131364827
                                                                            ViewBindings.findChildViewById<View>(root, rootId)?.let { tvConfirmOrderUsedCoupon ->
                                                                                rootId = 2131365249
                                                                                // The view from this last lookup is passed to the
                                                                                // binding as a plain View, with no cast.
                                                                                ViewBindings.findChildViewById<View>(root, rootId)?.let { view ->
                                                                                    return MallConfirmOrderBinding(root as LinearLayout, btnConfirmOrder as TextView, confirmOrderCouponSection as LinearLayout, confirmOrderGoodsSection as LinearLayout, confirmOrderPaymentMethodView as MallPaymentMethodView, confirmOrderRemarkSection as LinearLayout, confirmOrderSelfPickupSection as LinearLayout, confirmOrderShopRemarkSection as LinearLayout, confirmOrderShopRemarksList as RecyclerView, tvConfirmOrderCouponDiscount as TextView, tvConfirmOrderCouponName as TextView, tvConfirmOrderCouponSectionTitle as TextView, tvConfirmOrderFreightSubtitle as TextView, tvConfirmOrderOptimalCoupon as TextView, tvConfirmOrderPayAmount as TextView, tvConfirmOrderPlusDiscount as TextView, tvConfirmOrderPlusDiscountValue as TextView, tvConfirmOrderTotalAmount as TextView, tvConfirmOrderUsedCoupon as TextView, view)
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the id left in rootId
        // into its resource name for the message, and it throws Resources.NotFoundException if
        // that id is unknown.
        throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(rootId)))
    }
}

/*
 * Passes each value of the view model's items flow to a CustomerServiceCollector created with
 * index 0.
 */
package app.customerservice

import com.ixrivel.feature.user.ui.customerservice.UserCustomerServiceActivity

suspend fun UserCustomerServiceActivity.collectHeaderFlow() {
    viewModel.items.collect(CustomerServiceCollector(this, 0))
}

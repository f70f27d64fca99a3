/*
 * Passes each value of the view model's loading flow to a CustomerServiceCollector created with
 * index 1.
 */
package app.customerservice

import com.ixrivel.feature.user.ui.customerservice.UserCustomerServiceActivity

suspend fun UserCustomerServiceActivity.collectListFlow() {
    viewModel.loading.collect(CustomerServiceCollector(this, 1))
}

package app.customerservice

import com.ixrivel.feature.user.ui.customerservice.model.CustomerServiceItem

/** The customer-service list as UserCustomerServiceActivity renders it. */
data class CustomerServiceListState(
    val items: List<CustomerServiceItem> = emptyList(),
)

/** Which session actions the header row shows. */
data class CustomerServiceActions(
    val showEnd: Boolean = false,
    val showSubmitRating: Boolean = false,
    val showRetryConnect: Boolean = false,
    /** The session timed out: the end button reads "exit". */
    val endTimeout: Boolean = false,
)

data class CustomerServiceHeaderState(
    val actions: CustomerServiceActions = CustomerServiceActions(),
)

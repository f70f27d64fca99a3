package mall

import androidx.annotation.StringRes

/** One status chip of an order list: its label and the order status it filters by (null = all). */
data class StatusChipFilter(@StringRes val labelRes: Int, val status: Int?)

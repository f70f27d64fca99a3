package app.ui.binding

import android.widget.ImageView

// The five icons of MultiLayoutBinding.bindType1 (viewType 11) are a five-star strip; these name
// them in the order bindType1 finds them, as the spirit view-review screen reads them.
val MultiLayoutBinding.star1: ImageView get() = secondView as ImageView
val MultiLayoutBinding.star2: ImageView get() = objectD as ImageView
val MultiLayoutBinding.star3: ImageView get() = extraE as ImageView
val MultiLayoutBinding.star4: ImageView get() = thirdView as ImageView
val MultiLayoutBinding.star5: ImageView get() = fourthView as ImageView

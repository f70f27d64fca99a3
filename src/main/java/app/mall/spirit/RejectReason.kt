package app.mall.spirit

/**
 * 拒单原因：列表文案与提交给服务端的文案。
 */
enum class RejectReason(val label: String, val messageRes: Int) {
    OUT_OF_RANGE("超出服务范围", R.string.mall_spirit_reject_out_of_range),
}

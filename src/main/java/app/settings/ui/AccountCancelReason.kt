package app.settings.ui

/** Reasons offered on the account-cancel screen; [label] is the row text. */
enum class AccountCancelReason(val label: String) {
    FEATURE("功能不满足需求"),
    PRIVACY("担心隐私安全"),
    DUPLICATE("已有其他账号"),
    NOT_USED("不再使用"),
    OTHER("其他原因"),
}

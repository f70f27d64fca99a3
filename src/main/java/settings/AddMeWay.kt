package settings

/** A way others may find and add the user; each is switched on or off under its own prefKey. */
enum class AddMeWay(val prefKey: String) {
    PHONE("add_me_way_phone"),
    YOPU_ID("add_me_way_yopu_id"),
    QR_SCAN("add_me_way_qr_scan"),
    GROUP_CARD("add_me_way_group_card"),
    FRIEND_RECOMMEND("add_me_way_friend_recommend"),
}

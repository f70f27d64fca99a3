package addfriend.ui

/** The two tabs of the request list: friend requests and group join applications. */
enum class RequestTab {
    FRIEND,
    GROUP,
}

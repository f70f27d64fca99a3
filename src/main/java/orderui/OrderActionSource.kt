package orderui

/** Where an order's action bar is bound; the detail screen binds it without a list filter. */
enum class OrderActionSource { DETAIL }

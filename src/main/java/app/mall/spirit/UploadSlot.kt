package app.mall.spirit

/** The spirit apply screen's two ID card upload cards, front before back. */
enum class UploadSlot { ID_FRONT, ID_BACK }

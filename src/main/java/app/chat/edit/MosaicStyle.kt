package app.chat.edit

/** Mosaic grain: coarse blocks or fine pixels. */
enum class MosaicStyle { BLOCK, PIXEL }

package app.chat.edit

/** The image editor's active tool. */
enum class EditTool { NONE, BRUSH, TEXT, MOSAIC }

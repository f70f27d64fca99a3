package app.update

/** Where an update check comes from; only a MANUAL check shows a version the user chose to skip. */
enum class UpdateSource { MANUAL, AUTO }

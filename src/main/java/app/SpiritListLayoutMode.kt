package app

/** How the spirit list screen lays out its items: a two-column grid or a ranked list. */
enum class SpiritListLayoutMode { GRID, LIST }

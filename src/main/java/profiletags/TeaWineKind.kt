package profiletags

/** The drink a tea/wine tag belongs to. */
enum class TeaWineKind {
    TEA,
    WINE,
}

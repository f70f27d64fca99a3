package app.user.editprofile

/** The depth of the region picker: country, then province, city and district. */
enum class RegionLevel {
    COUNTRY,
    PROVINCE,
    CITY,
    DISTRICT,
}

package app.feed.city

/** One row of the city switch list; each subtype has its own view type in CityListAdapter. */
abstract class CityListItem

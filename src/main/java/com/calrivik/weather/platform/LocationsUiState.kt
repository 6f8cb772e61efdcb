package com.calrivik.weather.platform

/** State for the Locations screen: the location rows and which one is "in use". */
data class LocationsUiState(
    val rows: ArrayList<LocationRow>,
    /** Id of the location currently in use, or null when none is set. */
    val activeLocationId: Long?,
    /** True while a device-location fix is being acquired. */
    val deviceLocationLoading: Boolean,
)

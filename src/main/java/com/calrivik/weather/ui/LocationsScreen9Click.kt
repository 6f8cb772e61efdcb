/*
 * Wraps one of two click actions for a saved location as a no-argument function, so either form
 * can be passed where a plain click handler is expected.
 */
package com.calrivik.weather.ui

import androidx.compose.runtime.MutableState
import com.calrivik.weather.data.SavedLocation

// variant 0 passes the location to a callback, any other variant stores it in a state.
private class LocationsScreen9Click private constructor(
    private val variant: Int,
    private val loc: SavedLocation,
    private val onLocationSelect: Any,
) : Function0<Unit> {
    constructor(loc: SavedLocation, state: MutableState<SavedLocation?>) : this(1, loc, state)

    constructor(onLocationSelect: (SavedLocation) -> Unit, loc: SavedLocation) : this(0, loc, onLocationSelect)

    /**
     * The unchecked casts hold only because each secondary constructor pairs its variant with the
     * matching type of onLocationSelect.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
      when (variant) {
        0 -> (onLocationSelect as (SavedLocation) -> Unit)(loc)
        else -> (onLocationSelect as MutableState<SavedLocation?>).value = loc
      }
    }

}

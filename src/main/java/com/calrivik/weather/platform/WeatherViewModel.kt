package com.calrivik.weather.platform

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.calrivik.weather.data.GeocodedLocation
import com.calrivik.weather.data.SavedLocation
import com.calrivik.weather.data.WeatherRepository
import com.calrivik.weather.domain.SelectedDateOrTime
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The app's state: saved locations from the database and their forecasts, cached or fetched. */
class WeatherViewModel(application: Application) : AndroidViewModel(application), WeatherActions {
    private val repository = WeatherRepository.get(application)

    /** Null until the database has answered; then the saved locations in display order. */
    val savedLocations: StateFlow<List<SavedLocation>?> =
        repository.dao.observeSavedLocations().stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private val _forecasts = MutableStateFlow<Map<Long, ForecastUiState>>(emptyMap())
    val forecasts: StateFlow<Map<Long, ForecastUiState>> = _forecasts

    private val _selectedDateOrTime = MutableStateFlow<SelectedDateOrTime?>(null)
    val selectedDateOrTime: StateFlow<SelectedDateOrTime?> = _selectedDateOrTime

    /** Shows each location's cached forecast at once, then fetches those whose cache is older than [STALE_MS]. */
    fun refreshIfStale() = refresh(force = false)

    override fun refreshAll(force: Boolean) = refresh(force)

    private fun refresh(force: Boolean) {
        viewModelScope.launch {
            for (location in repository.getLocations()) {
                val cached = repository.cachedForecast(location)
                // Cached data shows at once. The refreshing flag of a fetch already running is
                // kept, and any error is cleared.
                if (cached != null) setForecast(location.id) { ForecastUiState(cached.forecast, cached.airQuality, it?.refreshing == true, null, cached.fetchedAtEpochMs) }
                // Fresh means fetched less than 30 minutes ago. Such a location is skipped unless
                // forced.
                if (!force && cached != null && System.currentTimeMillis() - cached.fetchedAtEpochMs < STALE_MS) continue
                // Whatever is on screen stays while the refreshing flag is set.
                setForecast(location.id) { (it ?: ForecastUiState(null, null, false, null)).copy(refreshing = true) }
                // A failure is kept as a result, so one failing location does not stop the loop
                // over the rest.
                val result = runCatching { repository.fetch(location) }
                setForecast(location.id) { old ->
                    result.fold(
                        { ForecastUiState(it.forecast, it.airQuality, false, null, it.fetchedAtEpochMs) },
                        { ForecastUiState(old?.forecast, old?.airQuality, false, it.message ?: it.toString(), old?.fetchedAtEpochMs ?: 0) },
                    )
                }
            }
        }
    }

    private fun setForecast(id: Long, change: (ForecastUiState?) -> ForecastUiState) {
        // update retries the change if another writer got in first, so change may run more than
        // once and concurrent refreshes keep each other's entries.
        _forecasts.update { it + (id to change(it[id])) }
    }

    /** Stores the device's fix under [name] as the one current location, replacing the previous one, and fetches its forecast. */
    fun addLocation(lat: Double, lon: Double, name: String) {
        viewModelScope.launch {
            // Reusing the existing current-location row keeps its id, so there is only ever one.
            val existing = repository.dao.getCurrentDeviceLocation()
            val location = existing?.copy(name = name, latitude = lat, longitude = lon)
                ?: SavedLocation(0, name, "", lat, lon, -1, true)
            repository.dao.replaceCurrentDeviceLocation(location)
            refresh(force = false)
        }
    }

    /** Stores the device's position as the one current location, replacing the previous one. */
    fun setCurrentLocation(lat: Double, lon: Double) = addLocation(lat, lon, "")

    /** Saves a place picked in the search, after the others, and fetches its forecast. */
    fun setAndUpdateLocation(location: GeocodedLocation) {
        viewModelScope.launch {
            // The new place goes one past the largest order. With nothing saved it gets 0.
            val order = (repository.getLocations().maxOfOrNull { it.displayOrder } ?: -1) + 1
            repository.dao.insertLocation(SavedLocation(0, location.name, location.country, location.coordinates.latitude, location.coordinates.longitude, order, false))
            refresh(force = false)
        }
    }

    /** Stores [locations]' order as their display order. */
    fun saveOrder(locations: List<SavedLocation>) {
        viewModelScope.launch {
            // The list index becomes the stored order, so the first item gets 0.
            locations.forEachIndexed { order, location -> repository.dao.setOrder(location.id, order) }
        }
    }

    fun removeLocation(location: SavedLocation) {
        viewModelScope.launch {
            repository.dao.deleteLocation(location)
            // The forecast entry is dropped after the row is deleted, so no state is kept for a
            // removed id.
            _forecasts.update { it - location.id }
        }
    }

    override fun toggleTime(isoTime: String) = toggle(SelectedDateOrTime.Time(isoTime))

    override fun toggleDay(isoDate: String) = toggle(SelectedDateOrTime.Day(isoDate))

    private fun toggle(selection: SelectedDateOrTime) {
        _selectedDateOrTime.update { if (it == selection) null else selection }
    }

    override fun clearSelection() {
        _selectedDateOrTime.value = null
    }

    private companion object {
        /**
         * 30 minutes in milliseconds: 30 × 60 × 1000 = 1,800,000.
         */
        const val STALE_MS = 30 * 60 * 1000L
    }
}

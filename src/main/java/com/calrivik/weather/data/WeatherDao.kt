/*
 * Declares the Room queries for saved places and cached weather data. Places come back as a live
 * list sorted by displayOrder, or as the single row flagged current. Cache rows are read and
 * upserted by their coordinate pair. replaceCurrentDeviceLocation chains the delete and insert
 * methods so that one current place replaces another.
 */
package com.calrivik.weather.data

import androidx.room3.Dao
import androidx.room3.Insert
import androidx.room3.OnConflictStrategy
import androidx.room3.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface WeatherDao {
    @Query("SELECT * FROM SavedLocation ORDER BY displayOrder ASC")
    fun observeSavedLocations(): Flow<List<SavedLocation>>

    @Query("SELECT * FROM SavedLocation WHERE isCurrent = 1 LIMIT 1")
    suspend fun getCurrentDeviceLocation(): SavedLocation?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertLocation(location: SavedLocation): Long

    @androidx.room3.Delete
    suspend fun deleteLocation(location: SavedLocation)

    /**
     * The WHERE clause compares doubles for exact equality, so a lookup finds a row only when lat
     * and lon are the very same values that upsertCache stored.
     */
    @Query("SELECT * FROM WeatherCache WHERE latRounded = :lat AND lonRounded = :lon LIMIT 1")
    suspend fun getCache(lat: Double, lon: Double): WeatherCache?

    @androidx.room3.Upsert
    suspend fun upsertCache(cache: WeatherCache)

    // Drops the previous device-location row before storing the new one flagged as current.
    @androidx.room3.Transaction
    suspend fun replaceCurrentDeviceLocation(location: SavedLocation) {
        getCurrentDeviceLocation()?.let { deleteLocation(it) }
        // copy sets the flag whatever the argument holds, so getCurrentDeviceLocation finds this
        // row next. Together with the delete above, this keeps one flagged row for its LIMIT 1 to
        // pick.
        insertLocation(location.copy(isCurrent = true))
    }

    @Query("UPDATE SavedLocation SET displayOrder = :order WHERE id = :id")
    suspend fun setOrder(id: Long, order: Int)

    @Query("UPDATE SavedLocation SET name = :name, country = :country WHERE id = :id")
    suspend fun updateName(id: Long, name: String, country: String)

    @Query("UPDATE SavedLocation SET latitude = :lat, longitude = :lon WHERE id = :id")
    suspend fun updateCoordinates(id: Long, lat: Double, lon: Double)
}

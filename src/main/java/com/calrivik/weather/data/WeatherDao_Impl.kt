/*
 * Implements WeatherDao over WeatherDatabase_Impl. Each suspend method runs its SQL through
 * performSuspending: reads are read-only and run outside a transaction, while writes run inside
 * one. Inserts, deletes and cache upserts go through adapters that are built once in init and
 * reused on every call. Read methods map each row to an entity by finding column indices by name.
 * observeSavedLocations returns a Flow that reruns its query after writes to SavedLocation.
 */
package com.calrivik.weather.data

import androidx.room3.EntityDeleteOrUpdateAdapter
import androidx.room3.EntityInsertAdapter
import androidx.room3.EntityUpsertAdapter
import androidx.room3.coroutines.createFlow
import androidx.room3.util.getColumnIndexOrThrow
import androidx.room3.util.performInTransactionSuspending
import androidx.room3.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow

/**
 * Holds the database and three statement adapters. All methods share them, and none of them hold
 * per-call state.
 */
public class WeatherDao_Impl internal constructor(
  __db: WeatherDatabase_Impl,
) : WeatherDao {
  private val __db: WeatherDatabase_Impl

  private val __insertAdapterOfSavedLocation: EntityInsertAdapter<SavedLocation>

  private val __deleteAdapterOfSavedLocation: EntityDeleteOrUpdateAdapter<SavedLocation>

  private val __upsertAdapterOfWeatherCache: EntityUpsertAdapter<WeatherCache>

  init {
    this.__db = __db
    // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new rowid. Any other id makes
    // INSERT OR REPLACE overwrite the row with that id. For example, id 0 adds a new row, while id
    // 5 rewrites row 5.
    this.__insertAdapterOfSavedLocation = object : EntityInsertAdapter<SavedLocation>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `SavedLocation` (`id`,`name`,`country`,`latitude`,`longitude`,`displayOrder`,`isCurrent`) VALUES (nullif(?, 0),?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: SavedLocation) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.name)
        statement.bindText(3, entity.country)
        statement.bindDouble(4, entity.latitude)
        statement.bindDouble(5, entity.longitude)
        statement.bindLong(6, entity.displayOrder.toLong())
        // The Boolean is stored as 1 or 0. The read paths turn it back into a Boolean by testing
        // for a nonzero value.
        statement.bindLong(7, if (entity.isCurrent) 1L else 0L)
      }
    }
    // Matches only on id, and the other fields of the passed entity are ignored. An id with no
    // matching row deletes nothing.
    this.__deleteAdapterOfSavedLocation = object : EntityDeleteOrUpdateAdapter<SavedLocation>() {
      protected override fun createQuery(): String =
          "DELETE FROM `SavedLocation` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: SavedLocation) {
        statement.bindLong(1, entity.id)
      }
    }
    // The upsert adapter tries this plain INSERT first. If the insert fails on a unique-constraint
    // conflict, it runs the UPDATE below instead, which finds the existing row by latRounded and
    // lonRounded.
    this.__upsertAdapterOfWeatherCache = EntityUpsertAdapter<WeatherCache>(object : EntityInsertAdapter<WeatherCache>() {
      protected override fun createQuery(): String =
          "INSERT INTO `WeatherCache` (`latRounded`,`lonRounded`,`forecastJson`,`airQualityJson`,`fetchedAtEpochMs`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: WeatherCache) {
        statement.bindDouble(1, entity.latRounded)
        statement.bindDouble(2, entity.lonRounded)
        statement.bindText(3, entity.forecastJson)
        // A missing air-quality payload is bound as SQL NULL. getCache maps it back to null by
        // checking isNull.
        val _tmpAirQualityJson: String? = entity.airQualityJson
        if (_tmpAirQualityJson == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpAirQualityJson)
        }
        statement.bindLong(5, entity.fetchedAtEpochMs)
      }
    }, object : EntityDeleteOrUpdateAdapter<WeatherCache>() {
      protected override fun createQuery(): String =
          "UPDATE `WeatherCache` SET `latRounded` = ?,`lonRounded` = ?,`forecastJson` = ?,`airQualityJson` = ?,`fetchedAtEpochMs` = ? WHERE `latRounded` = ? AND `lonRounded` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: WeatherCache) {
        statement.bindDouble(1, entity.latRounded)
        statement.bindDouble(2, entity.lonRounded)
        statement.bindText(3, entity.forecastJson)
        val _tmpAirQualityJson: String? = entity.airQualityJson
        if (_tmpAirQualityJson == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpAirQualityJson)
        }
        statement.bindLong(5, entity.fetchedAtEpochMs)
        // Parameters 6 and 7 repeat the coordinates for the WHERE clause. The SET part writes the
        // key columns back with the same values.
        statement.bindDouble(6, entity.latRounded)
        statement.bindDouble(7, entity.lonRounded)
      }
    })
  }

  /**
   * insertAndReturnId returns the row id of the stored row. When the location's id was 0, this is
   * the id SQLite just assigned.
   */
  public override suspend fun insertLocation(location: SavedLocation): Long  {
    return performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfSavedLocation.insertAndReturnId(_connection, location)
    }
  }

  public override suspend fun getCurrentDeviceLocation(): SavedLocation?  {
    // LIMIT 1 means that if more than one row has isCurrent = 1, only the first row SQLite yields
    // is returned.
    val _sql: String = "SELECT * FROM SavedLocation WHERE isCurrent = 1 LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Columns are found by name, so the column order of SELECT * does not matter. A missing
        // column throws before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfDisplayOrder: Int = getColumnIndexOrThrow(_stmt, "displayOrder")
        val _columnIndexOfIsCurrent: Int = getColumnIndexOrThrow(_stmt, "isCurrent")
        val _result: SavedLocation?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpCountry: String
          _tmpCountry = _stmt.getText(_columnIndexOfCountry)
          val _tmpLatitude: Double
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          val _tmpLongitude: Double
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          val _tmpDisplayOrder: Int
          // The integer column is narrowed to Int, because displayOrder is an Int on the entity.
          _tmpDisplayOrder = _stmt.getLong(_columnIndexOfDisplayOrder).toInt()
          val _tmpIsCurrent: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsCurrent).toInt()
          _tmpIsCurrent = _tmp != 0
          _result = SavedLocation(_tmpId,_tmpName,_tmpCountry,_tmpLatitude,_tmpLongitude,_tmpDisplayOrder,_tmpIsCurrent)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The adapter's handle call returns an affected-row count, which is discarded here. Deleting a
   * row that is already gone is not an error.
   */
  public override suspend fun deleteLocation(location: SavedLocation): Unit  {
    performSuspending(__db, false, true) { _connection ->
      __deleteAdapterOfSavedLocation.handle(_connection, location)
    }
  }

  public override suspend fun getCache(lat: Double, lon: Double): WeatherCache?  {
    val _sql: String = "SELECT * FROM WeatherCache WHERE latRounded = ? AND lonRounded = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Both values are bound as REAL and compared exactly, with no tolerance. For example, 51.5
        // and 51.50001 count as different keys.
        _stmt.bindDouble(1, lat)
        _stmt.bindDouble(2, lon)
        val _columnIndexOfLatRounded: Int = getColumnIndexOrThrow(_stmt, "latRounded")
        val _columnIndexOfLonRounded: Int = getColumnIndexOrThrow(_stmt, "lonRounded")
        val _columnIndexOfForecastJson: Int = getColumnIndexOrThrow(_stmt, "forecastJson")
        val _columnIndexOfAirQualityJson: Int = getColumnIndexOrThrow(_stmt, "airQualityJson")
        val _columnIndexOfFetchedAtEpochMs: Int = getColumnIndexOrThrow(_stmt, "fetchedAtEpochMs")
        val _result: WeatherCache?
        if (_stmt.step()) {
          val _tmpLatRounded: Double
          _tmpLatRounded = _stmt.getDouble(_columnIndexOfLatRounded)
          val _tmpLonRounded: Double
          _tmpLonRounded = _stmt.getDouble(_columnIndexOfLonRounded)
          val _tmpForecastJson: String
          _tmpForecastJson = _stmt.getText(_columnIndexOfForecastJson)
          val _tmpAirQualityJson: String?
          if (_stmt.isNull(_columnIndexOfAirQualityJson)) {
            _tmpAirQualityJson = null
          } else {
            _tmpAirQualityJson = _stmt.getText(_columnIndexOfAirQualityJson)
          }
          val _tmpFetchedAtEpochMs: Long
          _tmpFetchedAtEpochMs = _stmt.getLong(_columnIndexOfFetchedAtEpochMs)
          _result = WeatherCache(_tmpLatRounded,_tmpLonRounded,_tmpForecastJson,_tmpAirQualityJson,_tmpFetchedAtEpochMs)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs as a single write transaction, so any update that follows a failed insert happens inside
   * the same transaction.
   */
  public override suspend fun upsertCache(cache: WeatherCache): Unit  {
    performSuspending(__db, false, true) { _connection ->
      __upsertAdapterOfWeatherCache.upsert(_connection, cache)
    }
  }

  /**
   * Runs the interface's default body inside one transaction, so the delete and insert commit
   * together. If the insert throws, the removed current row is restored.
   */
  public override suspend fun replaceCurrentDeviceLocation(location: SavedLocation): Unit = performInTransactionSuspending(__db) {
    super.replaceCurrentDeviceLocation(location)
  }

  public override suspend fun setOrder(
    id: Long,
    order: Int,
  ): Unit  {
    // step runs the UPDATE once. If no row has that id, nothing changes and no error is raised.
    performSuspending(__db, false, true) { _connection ->
      val _sql: String = "UPDATE SavedLocation SET displayOrder = ? WHERE id = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // order is widened to Long because integers are bound as 64-bit values.
        _stmt.bindLong(1, order.toLong())
        _stmt.bindLong(2, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun updateName(
    id: Long,
    name: String,
    country: String,
  ): Unit  {
    // Overwrites both name and country together. Callers that only want to change one of them must
    // pass the current value of the other.
    performSuspending(__db, false, true) { _connection ->
      val _sql: String = "UPDATE SavedLocation SET name = ?, country = ? WHERE id = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, name)
        _stmt.bindText(2, country)
        _stmt.bindLong(3, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun updateCoordinates(
    id: Long,
    lat: Double,
    lon: Double,
  ): Unit  {
    // Writes to latitude and longitude only. Cache rows are keyed by their own coordinate columns,
    // so this UPDATE leaves them untouched.
    performSuspending(__db, false, true) { _connection ->
      val _sql: String = "UPDATE SavedLocation SET latitude = ?, longitude = ? WHERE id = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindDouble(1, lat)
        _stmt.bindDouble(2, lon)
        _stmt.bindLong(3, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun observeSavedLocations(): Flow<List<SavedLocation>> {
    val _sql: String = "SELECT * FROM SavedLocation ORDER BY displayOrder ASC"
    // The table list tells createFlow which tables to watch. After each write to SavedLocation,
    // the block reruns and the Flow emits a new list.
    return createFlow(__db, false, arrayOf("SavedLocation")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfDisplayOrder: Int = getColumnIndexOrThrow(_stmt, "displayOrder")
        val _columnIndexOfIsCurrent: Int = getColumnIndexOrThrow(_stmt, "isCurrent")
        // An empty table gives an empty list, never null.
        val _result: MutableList<SavedLocation> = mutableListOf<SavedLocation>()
        // Rows arrive already sorted by displayOrder from the ORDER BY clause. Rows with equal
        // displayOrder come in whatever order SQLite yields them.
        while (_stmt.step()) {
          val _item: SavedLocation
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpCountry: String
          _tmpCountry = _stmt.getText(_columnIndexOfCountry)
          val _tmpLatitude: Double
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          val _tmpLongitude: Double
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          val _tmpDisplayOrder: Int
          _tmpDisplayOrder = _stmt.getLong(_columnIndexOfDisplayOrder).toInt()
          val _tmpIsCurrent: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsCurrent).toInt()
          _tmpIsCurrent = _tmp != 0
          _item = SavedLocation(_tmpId,_tmpName,_tmpCountry,_tmpLatitude,_tmpLongitude,_tmpDisplayOrder,_tmpIsCurrent)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }
}

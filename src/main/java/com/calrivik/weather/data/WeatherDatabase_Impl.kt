/*
 * Implements the abstract weather database for Room. It builds the invalidation tracker over both
 * entity tables and lazily creates the DAO. It also supplies the open delegate, which creates,
 * drops and validates the SavedLocation and WeatherCache schema on a connection. The delegate's
 * onValidateSchema rebuilds the expected column layout and compares it with what the file actually
 * contains. The table names passed to the tracker and to performClear, the CREATE statements and
 * the validation maps must all describe the same two tables, or opening or clearing will not match
 * the real schema.
 */
package com.calrivik.weather.data

import androidx.room3.InvalidationTracker
import androidx.room3.RoomOpenDelegate
import androidx.room3.migration.AutoMigrationSpec
import androidx.room3.migration.Migration
import androidx.room3.util.TableInfo
import androidx.room3.util.TableInfo.Companion.read
import androidx.room3.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION")
internal class WeatherDatabase_Impl : WeatherDatabase() {
  /**
   * Created on the first call to weatherDao and reused after that, so every caller shares one DAO
   * bound to this database.
   */
  private val _weatherDao: Lazy<WeatherDao> = lazy {
    WeatherDao_Impl(this)
  }

  override fun createInvalidationTracker(): InvalidationTracker {
    // No FTS shadow tables or views are declared, so both maps stay empty and the tracker watches
    // only the two entity tables by name.
    val shadowTablesMap = mutableMapOf<String, String>()
    val viewTables = mutableMapOf<String, Set<String>>()
    return InvalidationTracker(this, shadowTablesMap, viewTables, "SavedLocation", "WeatherCache")
  }

  public override fun createOpenDelegate(): RoomOpenDelegate {
    // The version here must match the @Database version. The first string is the same value
    // written into room_master_table below, which lets Room tell whether an existing file holds
    // this schema.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1,
        "64bbd2f6392a8616786218ad158f0a22", "74b5d9be4abf81de4fd77ce83f4f7d41") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // IF NOT EXISTS lets this statement run against a file that already has the table without
        // failing.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `SavedLocation` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `country` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `displayOrder` INTEGER NOT NULL, `isCurrent` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // The composite primary key on the rounded coordinates allows only one row per coordinate
        // pair. airQualityJson is the only nullable column in either table.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `WeatherCache` (`latRounded` REAL NOT NULL, `lonRounded` REAL NOT NULL, `forecastJson` TEXT NOT NULL, `airQualityJson` TEXT, `fetchedAtEpochMs` INTEGER NOT NULL, PRIMARY KEY(`latRounded`, `lonRounded`))")
        // Room's bookkeeping table. INSERT OR REPLACE on the fixed id 42 keeps a single row
        // holding the schema hash, even when this runs again.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '64bbd2f6392a8616786218ad158f0a22')")
      }

      // Drops only the two entity tables; room_master_table is left in place.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `SavedLocation`")
        connection.execSQL("DROP TABLE IF EXISTS `WeatherCache`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Starts change tracking on this connection, so observers of SavedLocation or WeatherCache
      // can be notified after writes.
      public override suspend fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Removes FTS sync triggers before any migration runs.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Checks the tables in order and stops at the first mismatch. It returns a failed result
      // whose message prints the expected and found layouts, and it does not check later tables
      // after a failure.
      public override suspend fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val _columnsSavedLocation: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The fourth argument is the column's 1-based position in the primary key, with 0 meaning
        // it is not a key column. The boolean marks NOT NULL.
        _columnsSavedLocation.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedLocation.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedLocation.put("country", TableInfo.Column("country", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedLocation.put("latitude", TableInfo.Column("latitude", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedLocation.put("longitude", TableInfo.Column("longitude", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedLocation.put("displayOrder", TableInfo.Column("displayOrder", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedLocation.put("isCurrent", TableInfo.Column("isCurrent", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSavedLocation: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSavedLocation: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSavedLocation: TableInfo = TableInfo("SavedLocation", _columnsSavedLocation,
            _foreignKeysSavedLocation, _indicesSavedLocation)
        // Reads the live table, so a column that has been added, retyped or made nullable outside
        // the entity makes the comparison below fail.
        val _existingSavedLocation: TableInfo = read(connection, "SavedLocation")
        if (!_infoSavedLocation.equals(_existingSavedLocation)) {
          return ValidationResult("""
              |SavedLocation(com.calrivik.weather.data.SavedLocation).
              | Expected:
              |""".trimMargin() + _infoSavedLocation + """
              |
              | Found:
              |""".trimMargin() + _existingSavedLocation, false)
        }
        val _columnsWeatherCache: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsWeatherCache.put("latRounded", TableInfo.Column("latRounded", "REAL", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        // Position 2 follows the PRIMARY KEY(latRounded, lonRounded) order, so reordering the key
        // columns changes these numbers.
        _columnsWeatherCache.put("lonRounded", TableInfo.Column("lonRounded", "REAL", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsWeatherCache.put("forecastJson", TableInfo.Column("forecastJson", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        // false mirrors the missing NOT NULL on airQualityJson in the CREATE statement. The two
        // must agree, or a freshly created file fails validation.
        _columnsWeatherCache.put("airQualityJson", TableInfo.Column("airQualityJson", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWeatherCache.put("fetchedAtEpochMs", TableInfo.Column("fetchedAtEpochMs", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysWeatherCache: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesWeatherCache: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoWeatherCache: TableInfo = TableInfo("WeatherCache", _columnsWeatherCache,
            _foreignKeysWeatherCache, _indicesWeatherCache)
        val _existingWeatherCache: TableInfo = read(connection, "WeatherCache")
        if (!_infoWeatherCache.equals(_existingWeatherCache)) {
          return ValidationResult("""
              |WeatherCache(com.calrivik.weather.data.WeatherCache).
              | Expected:
              |""".trimMargin() + _infoWeatherCache + """
              |
              | Found:
              |""".trimMargin() + _existingWeatherCache, false)
        }
        // Reached only when both tables match their expected layout.
        return ValidationResult(null, true)
      }
    }
    return _openDelegate
  }

  public override suspend fun clearAllTables() {
    // false matches the empty foreign key sets above, since neither table declares a foreign key.
    super.performClear(false, "SavedLocation", "WeatherCache")
  }

  public override fun getRequiredColumnTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // WeatherDao needs no type converters, so it maps to an empty list. The same holds for return
    // types in the next method.
    _typeConvertersMap.put(WeatherDao::class, emptyList())
    return _typeConvertersMap
  }

  public override fun getRequiredDaoReturnTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(WeatherDao::class, emptyList())
    return _typeConvertersMap
  }

  /**
   * No auto migrations are declared, so this set and the list from createAutoMigrations are both
   * empty.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Resolves the lazy holder and creates the DAO on first access.
   */
  public override fun weatherDao(): WeatherDao = _weatherDao.value
}

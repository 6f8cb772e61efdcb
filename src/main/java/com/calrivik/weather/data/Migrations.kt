package com.calrivik.weather.data

import androidx.room3.`TransactorKt$executeSQL$2`
import androidx.room3.migration.Migration
import androidx.room3.migration.MigrationImpl

/** 1 -> 2: adds WeatherCache.airQualityJson (body 7 of the merged lambda, run by MigrationImpl). */
val MIGRATION_1_2: Migration = MigrationImpl(`TransactorKt$executeSQL$2`(2, null, 7))

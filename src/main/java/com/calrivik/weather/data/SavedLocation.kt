package com.calrivik.weather.data

import androidx.room3.Entity
import androidx.room3.PrimaryKey

/** A saved place; an [id] of 0 makes a new row on insert. [isCurrent] marks the device's own location. */
@Entity
data class SavedLocation(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val name: String,
    val country: String,
    val latitude: Double,
    val longitude: Double,
    val displayOrder: Int,
    val isCurrent: Boolean,
)

package com.calrivik.weather.data

import kotlinx.serialization.json.Json

/** Decodes the cached forecast and air-quality bodies; fields the app does not model are skipped. */
val weatherJson = Json { ignoreUnknownKeys = true }

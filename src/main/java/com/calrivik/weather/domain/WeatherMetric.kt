package com.calrivik.weather.domain

import androidx.annotation.StringRes
import com.calrivik.weather.R

/** A quantity the forecast has as an hourly series, which can be graphed and shown on the map. */
enum class WeatherMetric(@StringRes val title: Int) {
    /**
     * Adding an entry breaks the build until every when over metrics in MetricSeries covers it.
     * mapMetrics follows this order.
     */
    TEMPERATURE(R.string.metric_temperature),
    FEELS_LIKE(R.string.metric_feels_like),
    HUMIDITY(R.string.metric_humidity),
    DEW_POINT(R.string.metric_dew_point),
    PRECIPITATION(R.string.metric_precipitation),
    WIND_SPEED(R.string.metric_wind_speed),
    WIND_GUSTS(R.string.metric_wind_gusts),
    PRESSURE(R.string.metric_pressure),
    VISIBILITY(R.string.metric_visibility),
    CLOUD_COVER(R.string.metric_cloud_cover),
    UV_INDEX(R.string.metric_uv_index),
}

/*
 * Composable content function chosen by classId: ids 0 and 1 both render HomePage with the
 * captured back stack and view model, and any other id renders SearchLocationPage, always passing
 * a fixed flag through Updater.updateChangedFlags and ignoring the incoming Int.
 */
package com.calrivik.weather.ui

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import com.calrivik.library.util.NavBackStack
import com.calrivik.weather.Route
import com.calrivik.weather.platform.WeatherViewModel

class HomePageContentLambda(
    val backStack: NavBackStack<Route>,
    val model: WeatherViewModel,
    ignored: Int,
    val classId: Int,
): (GapComposer, Int) -> Unit {
    override fun invoke(
        composer: GapComposer,
        p2: Int,
    ) {
        when (classId) {
            0 -> HomePage(backStack, model, composer, Updater.updateChangedFlags(65))
            1 -> HomePage(backStack, model, composer, Updater.updateChangedFlags(65))
            else -> SearchLocationPage(backStack, model, composer, Updater.updateChangedFlags(65))
        }
    }
}

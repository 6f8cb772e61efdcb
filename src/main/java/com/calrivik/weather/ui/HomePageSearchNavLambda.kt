/*
 * Click callback that pushes the SearchLocation route onto the captured back stack; every classId
 * behaves the same way.
 */
package com.calrivik.weather.ui

import com.calrivik.library.util.NavBackStack
import com.calrivik.weather.Route

class HomePageSearchNavLambda(val backStack: NavBackStack<Route>, val classId: Int): () -> Unit {
    override fun invoke() {
        when (classId) {
            0 -> backStack.add(Route.SearchLocation)
            else -> backStack.add(Route.SearchLocation)
        }
    }
}

/*
 * A shared click handler that does nothing when invoked.
 */
package com.calrivik.weather.ui

private object LocationsScreen9NoOp : Function0<Unit> {
    override fun invoke() {
    }

}

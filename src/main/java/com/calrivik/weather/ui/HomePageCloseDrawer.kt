/*
 * A suspend lambda, run in a coroutine scope, that drives a Material3 drawer: the listed variants
 * only close it, and the others open or close it depending on where it last settled.
 */
package com.calrivik.weather.ui

import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import kotlinx.coroutines.CoroutineScope

// Variants 0-3 close the drawer; any other variant toggles it.
class HomePageCloseDrawer(private val drawerState: DrawerState, private val classId: Int) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (this.classId) {
            0, 1, 2, 3 -> {
                drawerState.close()
            }

            else -> {
                // settledValue reflects where the drawer last came to rest, so a drawer still
                // animating is judged by that resting state.
                if (drawerState.anchoredDraggableState.settledValue == DrawerValue.Closed) {
                    drawerState.animateTo(
                        DrawerValue.Open,
                        drawerState.openDrawerMotionSpec
                    )
                } else {
                    drawerState.close()
                }
            }
        }
    }
}

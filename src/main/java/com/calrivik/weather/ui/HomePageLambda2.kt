/*
 * Builds a no-argument callback that closes a drawer by launching in the given coroutine scope,
 * with classId choosing the variant and what invoke returns.
 */
package com.calrivik.weather.ui

import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class HomePageLambda2(val scope: CoroutineScope, val state: DrawerState, val classId: Int) : Function0<Any> {
    /**
     * The two-argument constructor always selects variant 1, which checks confirmStateChange
     * before closing and returns true.
     */
    constructor(state: DrawerState, scope: CoroutineScope) : this(scope, state, 1)

    override fun invoke(): Any {
        // invoke returns Any because the branches yield different results: the launched Job for 0,
        // true for 1, and Unit otherwise.
        return when (classId) {
            0 -> scope.launch {
                state.close()
            }
            1 -> {
                // Only close when the drawer state accepts the change
                if (state.confirmStateChange(DrawerValue.Closed)) {
                    scope.launch {
                        state.close()
                    }
                }
                true
            }
            else -> {
                scope.launch {
                    state.close()
                }
                Unit
            }
        }
    }
}

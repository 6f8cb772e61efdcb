/*
 * Restarts the app scaffold: when invoked with a composer, it calls OperationKt.AppScaffold again
 * with the ten content and layout values captured at construction, plus two sets of changed flags.
 */
package com.calrivik.library.ui

import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Stack
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.work.OperationKt

/**
 * changedFlags and moreChangedFlags carry the two changed-flag words handed back to AppScaffold;
 * p2 is never read.
 */
class AppScaffoldLambda3(
    val titleContent: ComposableLambdaImpl,
    val modifier: Modifier,
    val secondContent: ComposableLambdaImpl,
    val alignment: AppBarAlignment,
    val size: AppBarSize,
    val thirdContent: ComposableLambdaImpl,
    val scrollBehavior: TopAppBarScrollBehavior?,
    val fourthContent: ComposableLambdaImpl,
    val fifthContent: ComposableLambdaImpl,
    val sixthContent: ComposableLambdaImpl,
    val changedFlags: Int,
    val moreChangedFlags: Int
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as GapComposer
        // Bit 0 is set on the first word only, the same bit the other lambdas pass to
        // shouldExecute, before both words go through Stack.updateChangedFlags.
        val updatedFlags = Stack.updateChangedFlags(changedFlags or 1)
        val updatedMoreFlags = Stack.updateChangedFlags(moreChangedFlags)
        OperationKt.AppScaffold(
            titleContent,
            modifier,
            secondContent,
            alignment,
            size,
            thirdContent,
            scrollBehavior,
            fourthContent,
            fifthContent,
            sixthContent,
            composer,
            updatedFlags,
            updatedMoreFlags
        )
        return Unit
    }
}

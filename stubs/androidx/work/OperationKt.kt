// Stand-in holder for members that the compiled-form files reach under `androidx.work.OperationKt`
// (an R8-merged class in the shrunk build). Only the members called are here.
@file:JvmName("OperationKt")

package androidx.work

/** True in a debuggable build; MaInitProvider sets it at start. */
@JvmField
var devEnabled: Boolean = false

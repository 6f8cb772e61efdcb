/*
 * Shared zero-argument function object whose `invoke` builds a new `EmittableImage` from its
 * no-argument constructor on every call.
 */
package androidx.glance

import kotlin.jvm.internal.FunctionReferenceImpl

// Function reference implementation for ImageElement function
object `ImageKt$ImageElement$1$1` : FunctionReferenceImpl(
    0,
    EmittableImage::class.java,
    "<init>",
    "<init>()V",
    0
), Function0<Any> {
    override fun invoke() = EmittableImage()
}

// Compiled-form calls of composables: the compiled-form files pass their composer explicitly, which Kotlin does not
// allow for a @Composable call. A composable lambda compiles to a function of (Composer, Int), so it is called here
// with the caller's composer; the composables themselves (the real runtime's or the stand-ins') do the work.
package androidx.compose.runtime

/** Runs the composable [content] with this composer, from compiled-form code. */
@Suppress("UNCHECKED_CAST")
fun <T> Composer.call(content: @Composable () -> T): T = (content as (Composer, Int) -> T)(this, 0)

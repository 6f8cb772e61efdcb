// Stand-in for androidx.compose.ui.tooling.preview: the annotation only marks previews.
package androidx.compose.ui.tooling.preview

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION)
annotation class Preview

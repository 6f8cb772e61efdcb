/*
 * Serves as a base for Glance app widgets that load a per-widget value of type D and render it,
 * showing a centered progress spinner when something fails. provideGlance calls loadData first and
 * renders Content with the result. If loading or rendering throws an Exception, it logs under the
 * subclass's simple name and shows FallbackContent instead. providePreview renders PreviewContent
 * from previewData unless composePreview is false.
 */
package com.calrivik.library.widgets

import android.content.Context
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.glance.DynamicThemeGlance
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.appwidget.CircularProgressIndicator
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.provideContent
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxSize

abstract class MaWidget<D> : GlanceAppWidget() {

    /**
     * When overridden to false, providePreview returns without providing any content.
     */
    open val composePreview: Boolean = true

    /**
     * Called once per provideGlance; any Exception it throws is logged and replaced by
     * FallbackContent, so Content never runs for that call.
     */
    abstract suspend fun loadData(context: Context, id: GlanceId): D

    abstract fun previewData(context: Context): D

    @Composable
    abstract fun Content(data: D)

    /**
     * The default renders Content with previewData, so a subclass only has to supply sample data
     * for a preview.
     */
    @Composable
    open fun PreviewContent() {
        val context = LocalContext.current
        Content(previewData(context))
    }

    @Composable
    fun FallbackContent() {
        Box(modifier = GlanceModifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
    }

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        // data is typed D because the catch branch ends in provideContent, whose return type is
        // Nothing.
        val data = try {
            loadData(context, id)
        } catch (e: Exception) {
            Log.e(this::class.simpleName ?: "MaWidget", "loadData failed", e)
            // provideContent never returns, so the fallback ends this call
            provideContent {
                DynamicThemeGlance(context) { FallbackContent() }
            }
        }
        // A failing Content is logged and then replaced by the spinner.
        try {
            provideContent {
                DynamicThemeGlance(context) { Content(data) }
            }
        } catch (e: Exception) {
            Log.e(this::class.simpleName ?: "MaWidget", "provideContent failed", e)
            // Failures of the fallback itself are ignored
            runCatching {
                provideContent {
                    DynamicThemeGlance(context) { FallbackContent() }
                }
            }
        }
    }

    /**
     * widgetCategory is ignored, so every category gets the same preview.
     */
    override suspend fun providePreview(context: Context, widgetCategory: Int) {
        if (!composePreview) return
        try {
            provideContent {
                DynamicThemeGlance(context) { PreviewContent() }
            }
        } catch (e: Exception) {
            Log.e(this::class.simpleName ?: "MaWidget", "providePreview failed", e)
            // Failures of the fallback itself are ignored
            runCatching {
                provideContent {
                    DynamicThemeGlance(context) { FallbackContent() }
                }
            }
        }
    }

}

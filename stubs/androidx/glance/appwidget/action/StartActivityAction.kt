// Stand-in for androidx.glance.appwidget.action: starting an activity from a widget.
package androidx.glance.appwidget.action

import android.content.Intent
import androidx.glance.action.Action

fun actionStartActivity(intent: Intent): Action = Action { context -> context.startActivity(intent) }

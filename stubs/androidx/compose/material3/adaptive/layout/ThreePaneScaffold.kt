// Stand-in for androidx.compose.material3.adaptive.layout: the scope of a pane.
package androidx.compose.material3.adaptive.layout

interface ThreePaneScaffoldPaneScope

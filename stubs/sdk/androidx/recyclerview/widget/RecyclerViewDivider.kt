// Stand-in for the extension the recycler-view-divider library (not served) places in
// RecyclerView's package to reach its package-private markItemDecorInsetsDirty().
package androidx.recyclerview.widget

fun RecyclerView.markItemDecorationsDirty() {
    markItemDecorInsetsDirty()
}

/*
 * Builds a spacing decoration the way the history list does and lays out three 100 px rows in a
 * fixed 500 by 2000 px list. It then checks each row's top and the last row's decorated bottom
 * against a gap of 14 dp in pixels.
 */
package com.raltevo.simple

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The spacing the document history list asks DecorationBuilder for. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DecorationBuilderTest {
    @Test
    fun historySpacingPutsRoomBeforeTheFirstItemAndAfterEachItem() {
        val context = RuntimeEnvironment.getApplication()
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            // asSpace with both first and last dividers on should give one gap above the first row
            // and one gap after every row.
            val decoration = DecorationBuilder(context).apply {
                asSpace = true
                size(14, 1)
                showFirstDivider = true
                showLastDivider = true
            }.build()
            addItemDecoration(decoration)
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemCount() = 3
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                    object : RecyclerView.ViewHolder(View(context).apply {
                        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100)
                    }) {}
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
            }
        }
        // Exact measure specs and a direct layout call place the rows without attaching the list
        // to a window; 2000 px leaves room for all three.
        list.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 500, 2000)

        // Truncation mirrors the pixel rounding the checks expect; at density 1 the gap is 14,
        // giving tops 14, 128 and 242.
        val gap = (14 * context.resources.displayMetrics.density).toInt()
        val manager = list.layoutManager!!
        assertEquals(3, list.childCount)
        assertEquals(listOf(gap, 100 + 2 * gap, 200 + 3 * gap), (0 until 3).map { list.getChildAt(it).top })
        // The third row ends at 300 + 3 gaps; its trailing gap makes 342 at density 1.
        assertEquals(300 + 4 * gap, manager.getDecoratedBottom(list.getChildAt(2)))
    }
}

/*
 * Holds shared helpers that serialize a map into a JSON request body with Gson and convert dp to
 * pixels using the system display metrics.
 */
package com.raltevo.simple

import android.content.res.Resources
import android.util.TypedValue
import com.google.gson.Gson
import java.math.RoundingMode
import java.text.DecimalFormat
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

object ApiUtils
{

    // Builds a new Gson for each call and tags the body as UTF-8 JSON, so mapOf("a" to 1) becomes
    // {"a":1}.
    @JvmStatic
    fun <K, V> Map<K, V>.toJsonBody(): RequestBody
    {
        val json = Gson().toJson(this)
        return json.toRequestBody("application/json; charset=utf-8".toMediaType())
    }

    /** The same as [toJsonBody] on the map, for callers that pass it as an argument. */
    @JvmStatic
    @JvmName("mapToJsonBody")
    fun <K, V> toJsonBody(map: Map<K, V>): RequestBody = map.toJsonBody()

    const val ZERO = 0

    private val DF: DecimalFormat = DecimalFormat("#.##")

    init
    {
        // DOWN truncates instead of rounding, so 1.239 formats as 1.23.
        DF.roundingMode = RoundingMode.DOWN
    }



    @JvmStatic
    fun dpToPx(dp: Int): Float
    {
        // Uses the system density rather than a context's, so at density 2.0 an input of 8 dp
        // gives 16f.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            Resources.getSystem().displayMetrics
        )
    }




}

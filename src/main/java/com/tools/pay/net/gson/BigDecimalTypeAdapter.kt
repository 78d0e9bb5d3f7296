/*
 * Turns JSON numbers and numeric strings into BigDecimal for Gson. It never returns null, because
 * any value it cannot read becomes zero.
 */
package com.tools.pay.net.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.math.BigDecimal

class BigDecimalTypeAdapter : TypeAdapter<BigDecimal>() {

    override fun read(reader: JsonReader?): BigDecimal {
        return when (reader?.peek()) {
            JsonToken.NUMBER,
            JsonToken.STRING -> {
                // "12.50" gives 12.50, while a blank string, "abc" or a null from nextString gives
                // BigDecimal.ZERO.
                reader.nextString()?.takeIf { it.isNotBlank() }?.toBigDecimalOrNull()
                    ?: BigDecimal.ZERO
            }

            JsonToken.NULL -> {
                reader.nextNull()
                BigDecimal.ZERO
            }

            else -> {
                // Arrays, objects and booleans are skipped, so the reader moves past the whole
                // value and parsing continues at the next field.
                reader?.skipValue()
                BigDecimal.ZERO
            }
        }
    }

    override fun write(writer: JsonWriter?, value: BigDecimal?) {
        writer?.value(value)
    }
}

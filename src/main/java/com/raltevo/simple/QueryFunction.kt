/*
 * Serves two roles: an arch Function that runs a SQLite query or check on its input, chosen by
 * kind, and an OaidListener that stores a received OAID in AppConfigSp. The companion exposes one
 * shared instance per kind.
 */
package com.raltevo.simple

import android.text.TextUtils
import androidx.arch.core.util.Function
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteStatement

class QueryFunction(val kind: Int) : Function<Any?, Any?>,
    OaidListener {

    companion object {
        @JvmField
        val SIMPLE_QUERY = QueryFunction(0)

        @JvmField
        val READ_ONLY = QueryFunction(1)

        @JvmField
        val INTEGRITY_CHECK = QueryFunction(2)

        @JvmField
        val SIMPLE_QUERY_2 = QueryFunction(3)

        @JvmField
        val SIMPLE_QUERY_3 = QueryFunction(4)
    }

    override fun apply(input: Any?): Any {
        // Kinds 0, 3, 4 and any other value run simpleQueryForLong on a statement, while 1 and 2
        // read flags from a database. The cast throws if the input type does not match the kind.
        return when (kind) {
            0 -> (input as SupportSQLiteStatement).simpleQueryForLong()
            1 -> (input as SupportSQLiteDatabase).isReadOnly
            2 -> (input as SupportSQLiteDatabase).isDatabaseIntegrityOk
            else -> (input as SupportSQLiteStatement).simpleQueryForLong()
        }
    }

    /**
     * A null or empty OAID is skipped, so a stored value is never overwritten with nothing.
     */
    override fun onGetOaid(oaid: String?) {
        // 保存 OAID
        AppConfigSp.getInstance().apply { if (oaid != null && !TextUtils.isEmpty(oaid)) putString("setAppOaId", oaid) }
    }
}

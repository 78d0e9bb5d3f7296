/*
 * Each instance is one fixed operation chosen by mId: apply casts its argument to a database for
 * ids 1 and 2, or to a statement otherwise, and returns the boxed result. As an Interpolator,
 * every instance delegates to Transition.h whatever its id.
 */
package com.raltevo.simple;

import androidx.arch.core.util.Function;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class SqliteFunction implements Interpolator, Function {
    public static final SqliteFunction SIMPLE_QUERY_STRING = new SqliteFunction(0);
    public static final SqliteFunction GET_VERSION = new SqliteFunction(1);
    public static final SqliteFunction YIELD_IF_CONTENDED = new SqliteFunction(2);
    public static final SqliteFunction SIMPLE_QUERY = new SqliteFunction(3);
    public final int mId;

    public SqliteFunction(int id) {
        this.mId = id;
    }

    @Override
    public float getInterpolation(float v) {
        return Transition.h(v);
    }

    @Override
    public Object apply(Object supportSQLiteStatement) {
        switch (this.mId) {
            case 1:
                return ((SupportSQLiteDatabase) supportSQLiteStatement).getVersion();
            case 2:
                return ((SupportSQLiteDatabase) supportSQLiteStatement).yieldIfContendedSafely();
            case 3:
                return ((SupportSQLiteStatement) supportSQLiteStatement).simpleQueryForLong();
            // Id 0 and any id other than 1, 2 or 3 land here.
            default:
                return ((SupportSQLiteStatement) supportSQLiteStatement).simpleQueryForString();
        }
    }

}

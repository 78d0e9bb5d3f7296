/*
 * Reads an int array element as a boxed UInt and returns the function's result for it.
 */
package com.raltevo.simple;

import kotlin.UInt;
import kotlin.UIntArray;
import kotlin.jvm.functions.Function1;

public final class UIntArrayKt {
    public static Object withUIntElement(int[] intArray, int index, Function1 function) {
        return function.invoke(UInt.box_impl(UIntArray.get_pVg5ArA(intArray, index)));
    }
}

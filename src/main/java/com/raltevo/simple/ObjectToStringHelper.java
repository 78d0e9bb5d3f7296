/*
 * Appends a boolean and then a char to the caller's builder, which stays modified, and returns the
 * builder's full text.
 */
package com.raltevo.simple;

public final class ObjectToStringHelper {

	public static String appendBoolAndChar(StringBuilder stringbuilder, boolean flag, char c) {
		stringbuilder.append(flag);
		stringbuilder.append(c);
		return stringbuilder.toString();
}

}

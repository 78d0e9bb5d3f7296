/*
 * Holder, extending AesCipherHelper, that keeps a text, a char array and a final SqliteStore
 * reference, all assigned in the constructor.
 */
package com.raltevo.simple;

public class DecodeFailure extends AesCipherHelper {
    public final SqliteStore location;
    public String text;
    public char[] chars;

    public DecodeFailure(String text, SqliteStore location, char[] chars) {
        this.text = text;
        this.chars = chars;
        this.location = location;
    }
}

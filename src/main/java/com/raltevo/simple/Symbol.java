package com.raltevo.simple;

import kotlin.jvm.JvmField;

public final class Symbol {
    @JvmField
    public final String text;

    public Symbol(String str) {
        this.text = str;
    }

    /**
     * Wraps the text in angle brackets: "abc" gives <abc>, and null gives <null>.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append('<');
        sb.append(text);
        sb.append('>');
        return sb.toString();

    }

    /** The value a slot holds, with this symbol read back as null. */
    @SuppressWarnings("unchecked")
    public <T> T unbox(Object value) {
        return value == this ? null : (T) value;
    }
}

/*
 * Defines distinct integer tag constants; as compile-time constants, their values are inlined
 * wherever they are used.
 */
package com.raltevo.simple.event;

public final class EventBusMethodKt {

    public static final int TAG_CLOSE_VIP_SINGLE = 1;

    public static final int TAG_DOCUMENT_RECORD_DEL = 3;

    public static final int TAG_LOGIN_SUC = 5;

    public static final int TAG_RESET_DOCUMENT_TRANS_STATE = 4;
}

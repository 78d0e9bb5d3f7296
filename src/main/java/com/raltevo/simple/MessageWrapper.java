/*
 * Gson-mapped wrapper that reads the "message" JSON field into a MessageBody and exposes it
 * read-only.
 */
package com.raltevo.simple;

import com.google.gson.annotations.SerializedName;

public class MessageWrapper {
    @SerializedName("message")
    private MessageBody message;

    public final MessageBody getMessage(){
        return message;
    }
}

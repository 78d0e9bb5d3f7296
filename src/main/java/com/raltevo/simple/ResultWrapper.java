/*
 * Result that wraps a BaseResult, handed to the superclass, together with a label, message,
 * numeric code and details string.
 */
package com.raltevo.simple;

public class ResultWrapper extends BaseResult {
    public String message;
    public int code;
    public String label;
    public String details;

    public ResultWrapper(BaseResult result, String label, String message, int code, String details) {
        super(result);
        this.message = message;
        this.code = code;
        this.label = label;
        this.details = details;
    }
}

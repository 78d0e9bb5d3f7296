package com.raltevo.simple;

import com.google.gson.annotations.SerializedName;

/**
 * Gson maps JSON keys to these fields by the SerializedName strings. A field can be renamed
 * freely, but changing an annotation string changes the expected JSON. Every value is a string,
 * timeStamp included.
 */
public class OrderInfo {
    @SerializedName("appId")
    public String appId;
    @SerializedName("partnerId")
    public String partnerId;
    @SerializedName("prepayId")
    public String prepayId;
    @SerializedName("nonceStr")
    public String nonceStr;
    @SerializedName("timeStamp")
    public String timeStamp;
    @SerializedName("extPackage")
    public String extPackage;
    @SerializedName("sign")
    public String sign;
    @SerializedName("orderStr")
    public String orderStr;
    @SerializedName("payOrderId")
    public String payOrderId;
}

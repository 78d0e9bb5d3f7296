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

    /** The WeChat pay package value is sent as extPackage. */
    public String getPackageValue() {
        return extPackage;
    }

    /** The Alipay order string is sent as orderStr. */
    public String getAliPayParams() {
        return orderStr;
    }
}

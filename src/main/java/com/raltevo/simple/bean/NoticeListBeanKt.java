/*
 * Holds three public string constants, one each for Ali sign success, unsign success and
 * auto-renewal notices.
 */
package com.raltevo.simple.bean;

public final class NoticeListBeanKt {
    public static final String ALI_SIGN_SUCCESS = "trans_ali_sign_success";
    public static final String ALI_UNSIGN_SUCCESS = "trans_ali_unsign_success";
    public static final String ALI_AUTO_RENEWAL = "trans_ali_auto_renewal";
}

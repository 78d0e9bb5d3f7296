/*
 * Plain data holder for a user's account fields: identifiers, package, token, display names,
 * avatar URL, VIP status and expiry, and an old-user flag. All fields are public and mutable, with
 * no validation. toString prints every field for logging or debugging.
 */
package com.raltevo.simple.bean;

import androidx.annotation.NonNull;

public class UserInfo {
    public String id;
    public String pkg;
    public String token;
    /**
     * 头像的图片url
     */
    public String headerImgUrl;
    /**
     * 业务ID
     */
    public String bizId;
    /**
     * 用户名称
     */
    public String name;
    /**
     * 用户昵称
     */
    public String nickname;
    public String skuGroupId;
    /**
     * vip到期结果
     */
    public String vipFinishAt;
    /**
     * 是否为vip
     */
    public Boolean isVip;
    /**
     * 是否为永久vip
     */
    public Boolean isForeverVip;
    /**
     * 获取open id
     */
    public String openId;
    /**
     * 老用户
     */
    public int isOld;
    public String anid;

    @NonNull
    @Override
    public String toString() {
        // Quotes id, pkg, token, headerImgUrl, name, nickname and anid but prints bizId,
        // skuGroupId, vipFinishAt, openId and the flags unquoted; a null field appears as the text
        // null.
        return "UserInfo{" +
                "id='" + id + '\'' +
                ", pkg='" + pkg + '\'' +
                ", token='" + token + '\'' +
                ", headerImgUrl='" + headerImgUrl + '\'' +
                ", bizId=" + bizId +
                ", name='" + name + '\'' +
                ", nickname='" + nickname + '\'' +
                ", skuGroupId=" + skuGroupId +
                ", vipFinishAt=" + vipFinishAt +
                ", isVip=" + isVip +
                ", isForeverVip=" + isForeverVip +
                ", openId=" + openId +
                ", isOld=" + isOld +
                ", anid='" + anid + '\'' +
                '}';
    }
}

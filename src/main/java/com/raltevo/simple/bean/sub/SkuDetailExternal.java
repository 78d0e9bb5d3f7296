/*
 * Holds display and eligibility data for a Sku: a countdown interval, badge and button texts,
 * selection state, a subtype and nested extras. The check methods compare a caller-supplied sku
 * type with the SkuType codes and combine that with the interval. An interval of -1 means no
 * timer, and a positive value means a running countdown. Zero or any other negative interval makes
 * every isEnable check return false. The variants that take a pay way also require that way to be
 * 5 exactly when Huawei purchase is requested.
 */
package com.raltevo.simple.bean.sub;

import androidx.annotation.Nullable;

import java.util.List;

public class SkuDetailExternal {
    /**
     * 倒计时时间
     */
    public long interval = -1;
    /**
     * 按钮上方的脚标数据
     */
    @Nullable
    public String skuTopScript;
    @Nullable
    public String btnTag;
    /**
     * 是否选中了该sku
     */
    public boolean isSelect;
    /**
     * 订阅类型
     */
    public int subType = -1;
    @Nullable
    public String btnText;

    @Nullable
    public List<SkuDetailExternal> skuExtList;

    /**
     * 是否可以使用的多次机制
     *
     * @param skuType 订阅类型
     */
    public boolean isEnableMultipleSku(int skuType, boolean isHuaweiPurchase, int payWay) {
        if (!isMultipleTypeSku(skuType)) {
            return false;
        }
        // 5 matches SkuDetail.PAY_WAY_HW. The pay way must be Huawei exactly when isHuaweiPurchase
        // is true, so (true, 0) and (false, 5) both return false.
        final boolean isHw = payWay == 5;
        if (isHuaweiPurchase) {
            if (!isHw) {
                return false;
            }
        } else {
            if (isHw) {
                return false;
            }
        }

        // Accepts an untimed Sku (-1) or a running countdown; for example, an interval of 0
        // returns false.
        return interval > 0 || interval == -1;
    }

    /**
     * 是否可以使用的多次机制
     *
     * @param skuType 订阅类型
     */
    public boolean isEnableMultipleSku(int skuType) {
        return isMultipleTypeSku(skuType) && (interval > 0 || interval == -1);
    }

    /**
     * 是否可以使用的多次机制
     *
     * @param skuType 订阅类型
     */
    public boolean isCommonMultipleSku(int skuType) {
        // Unlike isEnableMultipleSku, a positive countdown does not qualify here; only the untimed
        // value -1 does.
        return isMultipleTypeSku(skuType) && interval == -1;
    }

    /**
     * 是否可以使用的单次机制
     *
     * @param skuType    订阅类型
     * @param supportHwp 是否支持华为支付
     * @param appPayWay  支付方法
     */
    public boolean isEnableSingleSku(int skuType, boolean supportHwp, int appPayWay) {
        if (!isSingleSku(skuType)) {
            return false;
        }

        // Same pay-way rule as the Huawei check in isEnableMultipleSku.
        boolean canPayHw = appPayWay == 5;
        if (supportHwp) {
            if (!canPayHw) {
                return false;
            }
        } else {
            if (canPayHw) {
                return false;
            }
        }

        // A single Sku needs a positive countdown, so the untimed value -1 is rejected here,
        // unlike in the multiple and dialog checks.
        return interval > 0;
    }

    /**
     * 是否属于不支付的弹窗
     *
     * @param skuType 订阅类型
     */
    public boolean isEnableUnPayDialogSku(int skuType) {
        return isUnPayDialogSku(skuType) && (interval > 0 || interval == -1);
    }

    public boolean isNotTimerSku() {
        return interval == -1;
    }

    /**
     * 是否可以使用的机制
     *
     * @param skuType 订阅类型
     */
    public boolean isEnableExitDialogSku(int skuType) {
        return isExitDialogSku(skuType) && (interval > 0 || interval == -1);
    }

    public boolean isExitDialogTypeSku() {
        return subType == SkuType.EXIT_DIALOG;
    }

    public boolean isCanCountdown() {
        return interval > 0;
    }

    public boolean isExitDialogSku(int skuType) {
        return skuType == SkuType.EXIT_DIALOG;
    }

    public boolean isMultipleTypeSku(int skuType) {
        return skuType == SkuType.MULTIPLE_TIME;
    }

    public boolean isUnPayDialogSku(int skuType) {
        return skuType == SkuType.UN_PAY_DIALOG;
    }

    public boolean isSingleSku(int skuType) {
        return SkuType.SINGLE == skuType;
    }

    /**
     * Codes compared with the skuType arguments of the checks above and with subType.
     */
    public interface SkuType {
        /**
         * 单次购买
         */
        int SINGLE = 1;

        /**
         * 多次购买
         */
        int MULTIPLE_TIME = 2;
        /**
         * 不支付
         */
        int UN_PAY_DIALOG = 3;
        /**
         * 退出支付
         */
        int EXIT_DIALOG = 4;
    }


}

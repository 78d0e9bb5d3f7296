/*
 * Wraps one Sku with its display extras and a map of alternative Skus keyed by pay way. putPaySku
 * fills that map, and getPaySku and supportPayChannel read it back. getRenewalPeriod turns the
 * Sku's custom business type into a localized period label. The boolean helpers test the pay
 * channel, the Sku type and whether both sku and external are set.
 */
package com.raltevo.simple.bean.sub;

import com.raltevo.simple.AppContextHolder;
import com.raltevo.simple.Sku;
import com.universal.translator.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class SkuDetail {
    public static final int PAY_WAY_WX = 0;
    public static final int PAY_WAY_ZFB = 1;
    public static final int PAY_WAY_HW = 5;

    /**
     * Keyed by pay way values such as PAY_WAY_WX, PAY_WAY_ZFB or PAY_WAY_HW; putPaySku never
     * stores a null Sku here.
     */
    private final Map<Integer, Sku> mPayTypeSku = new HashMap<>();
    public Sku sku;
    public SkuDetailExternal external;

    public Sku getPaySku(int payWay) {
        return mPayTypeSku.get(payWay);
    }

    /**
     * Requires sku to be set. Type 0 gives the year unit, 1 gives "3" plus the number word plus
     * the month unit, 2 the month unit, 5 the week unit, and any other value the forever unit.
     */
    public String getRenewalPeriod() {
        String defValue = AppContextHolder.getString(R.string.ts_vip_exit_price_unit_week);
        int customBusinessType = sku.getCustomBusinessType();
        switch (customBusinessType) {
            case 0:
                defValue = AppContextHolder.getString(R.string.ts_vip_exit_price_unit_year);
                break;

            case 1:
                defValue = "3" + AppContextHolder.getString(R.string.ts_string_number) + AppContextHolder.getString(R.string.ts_vip_exit_price_unit_month);
                break;

            case 2:
                defValue = AppContextHolder.getString(R.string.ts_vip_exit_price_unit_month);
                break;

            case 5:
                defValue = AppContextHolder.getString(R.string.ts_vip_exit_price_unit_week);
                break;

            default:
                defValue = AppContextHolder.getString(R.string.ts_vip_exit_price_unit_forever);
                break;
        }
        return defValue;
    }

    /**
     * Requires sku to be set; Sku type 2 counts as auto-renewing.
     */
    public boolean isAutoRenewalItem() {
        return sku.getSkuType() == 2;
    }

    public boolean isEnable() {
        return sku != null && external != null;
    }

    public boolean isShowCountdown() {
        return external != null && external.isCanCountdown();
    }

    public boolean isWxPay() {
        return sku != null && sku.getPayChannel() == 0;
    }

    public boolean isZhiFuBaoPay() {
        return sku != null && sku.getPayChannel() == 1;
    }

    public void putPaySku(int payType, Sku paySku) {
        // First registration wins: a second Sku for the same pay type is ignored, as is a null
        // Sku.
        if (paySku != null && !mPayTypeSku.containsKey(payType)) mPayTypeSku.put(payType, paySku);
    }

    public Set<Integer> supportPayChannel() {
        // Returns the map's live key view, so it reflects later putPaySku calls.
        return mPayTypeSku.keySet();
    }
}

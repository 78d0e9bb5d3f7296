/*
 * Runs when the user agrees in the subscription dialog. With no network it shows an error toast
 * and returns, leaving the dialog open; otherwise it marks the select icon as selected, dispatches
 * a confirm action to the VIP view model and then closes the dialog.
 */
package com.raltevo.simple.module.vip;

import android.content.Context;
import android.widget.ImageView;

import com.raltevo.simple.AppContextHolder;
import com.raltevo.simple.BaseBindingActivity;
import com.raltevo.simple.DialogHelper;
import com.raltevo.simple.NetworkUtils2;
import com.raltevo.simple.ToastUtils;
import com.raltevo.simple.VipBinding;
import com.universal.translator.R;

/**
 * 订阅按钮点击回调
 * 用于处理 Vip 页面订阅按钮的点击事件
 */
public final class VipPurchaseListener implements DialogHelper.DialogListener {

    public final VipSingleItemActivity activity;
    public final DialogHelper dialog;

    public VipPurchaseListener(VipSingleItemActivity activity, DialogHelper dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onAgree() {
        Context context = AppContextHolder.appContext;
        if (!NetworkUtils2.isNetworkAvailable(context)) {
            ToastUtils.showToast(R.string.ts_net_error);
            // The early return skips the dismiss at the end, so the dialog stays up and the user
            // can try again.
            return;
        }

        ImageView selectIcon = null;
        BaseBindingActivity<?> baseActivity = activity;
        // The base class exposes the binding under a wildcard type, so it is cast to the VIP
        // binding to reach the select icon.
        VipBinding binding = (VipBinding) baseActivity.binding;
        if (binding != null) {
            selectIcon = binding.selectIcon;
        }
        if (selectIcon != null) {
            selectIcon.setSelected(true);
        }

        VipSingleViewModel vm = activity.viewModel;
        if (vm != null) {
            vm.dispatch(new VipAction.ConfirmAction());
        }

        dialog.dismiss();
    }
}

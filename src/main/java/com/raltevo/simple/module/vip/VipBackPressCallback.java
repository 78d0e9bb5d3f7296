package com.raltevo.simple.module.vip;

import androidx.activity.OnBackPressedCallback;

/**
 * 返回按钮回调处理
 * 用于处理 Vip 页面退出时的逻辑
 */
public final class VipBackPressCallback extends OnBackPressedCallback {

    public final VipSingleItemActivity activity;

    /**
     * Enabled from creation, so it takes back presses while registered.
     */
    public VipBackPressCallback(VipSingleItemActivity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        // After a successful payment a refresh is dispatched (it closes the page); otherwise the
        // page closes at once.
        if (activity.isPaySuccess) {
            final VipSingleViewModel vm = activity.viewModel;
            if (vm != null) {
                vm.dispatch(new VipAction.RefreshAction());
            }
        } else {
            activity.finish();
        }
    }
}

/*
 * Shows an app-update popup that starts a background APK download and hides its close icon for
 * forced updates. showUpdate stores the update data and fills the description. Each
 * showPopupWindow variant then records the popup as shown. While the popup is up,
 * MyApplication.initialized is false. On dismiss it goes back to true only if no download was
 * started.
 */
package com.elraro.gola.widget.popup;

import android.Manifest;
import android.app.Activity;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.AppUpdateBean;

import com.blankj.utilcode.util.ToastUtils;
import app.util.ApkDownloader;
import app.util.ApkInstaller;
import app.core.common.util.file.helper.StorageUtils;
import app.util.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class AppUpdatePop extends BasePopupWindow {
    /**
     * Shared by all instances: one entry is added per show and the first entry is removed per
     * dismiss. Its size therefore counts shows not yet dismissed.
     */
    public static List<Boolean> shownPopups = new ArrayList<>();
    public TextView contentView;
    public TextView updateButton; // 更新按钮
    public ImageView dismissIcon;
    public AppUpdateBean updateBean;
    public boolean downloadStarted;
    public Activity activity;

    public AppUpdatePop(Activity context) {
        super(context);
        this.activity = context;
        downloadStarted = false;

        // 禁止点击外部关闭以及外部触摸
        setOutSideDismiss(false);
        setOutSideTouchable(false);

        initViews();

        // 关闭时移除显示标记
        setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (!shownPopups.isEmpty()) {
                    shownPopups.remove(0);
                }

                // 未开始下载时才恢复应用标志
                if (!downloadStarted) {
                    MyApplication.initialized = true;
                }
            }
        });
    }

    private void initViews() {
        contentView = findViewById(R.id.tv_pop_update_content);

        updateButton = findViewById(R.id.tv_pop_update_btn);

        dismissIcon = findViewById(R.id.iv_pop_update_dismiss);

        dismissIcon.setOnClickListener(v -> {
            dismiss();
        });

        // Uses the external storage root when write permission is granted and the SD card is
        // available, and the app's own storage path otherwise. The download starts only if a path
        // was found and showUpdate supplied a bean. The popup then closes unless the update is
        // forced, so a forced update stays on screen after the tap.
        updateButton.setOnClickListener(v -> {
            String downloadPath = null;
            if (PermissionUtils.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    && StorageUtils.isSdCardAvailable()) {
                //SD卡可用
                downloadPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            } else {
                //SD卡不可用
                downloadPath = StorageUtils.getAppStoragePath(activity);
            }

            if (!TextUtils.isEmpty(downloadPath) && updateBean != null) {
                ApkDownloader.getInstance().download(updateBean.getFullUrl(), downloadPath);
                ToastUtils.showShort("已在后台静默下载");
                downloadStarted = true;
            }

            if (!ApkInstaller.isForceUpdate(updateBean)) {
                dismiss();
            }
        });
    }

    /**
     * 标记当前弹出框正在显示。
     */
    private void markShown() {
        shownPopups.add(true);
        // 重置下载标志
        downloadStarted = false;
        // 重置应用标志
        MyApplication.initialized = false;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_check_app_update_layout);
    }

    public void showUpdate(AppUpdateBean updateBean) {
        // Clears the flag as soon as update data arrives, before any show call.
        MyApplication.initialized = false;

        this.updateBean = updateBean;
        if (updateBean != null) {
            updateBean.getDesc();

            if (contentView != null) {
                // Turns literal backslash-n pairs in the description into line breaks, so a\nb in
                // the data shows as two lines.
                contentView.setText(updateBean.getDesc().replace("\\n", "\n"));
            }

            if (dismissIcon != null) {
                // 如果更新类型为强制更新，则隐藏关闭图标
                dismissIcon.setVisibility(ApkInstaller.isForceUpdate(updateBean)
                        ? View.GONE : View.VISIBLE);
            }
        }
    }

    @Override
    public boolean onDispatchKeyEvent(KeyEvent keyEvent) {
        // Consuming the back key means back cannot close the popup.
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onDispatchKeyEvent(keyEvent);
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        markShown();
    }

    @Override
    public void showPopupWindow(int x, int y) {
        super.showPopupWindow(x, y);
        markShown();
    }

    @Override
    public void showPopupWindow(View anchorView) {
        super.showPopupWindow(anchorView);
        markShown();
    }
}

/*
 * Base activity that registers itself in MyApplication.activityStack for its lifetime, tracks
 * whether it is resumed, and offers shared helpers for photo preview, push data, binding
 * LoopRequestService and saving splash configuration. It also runs a pending-APK install.
 * requestInstallPermission stores the file, name and URL; onRequestPermissionsResult installs when
 * every result is granted, and otherwise, on API 26 and above, opens the unknown-sources settings
 * screen with request code 105. onActivityResult rechecks the permission on return and installs.
 */
package com.elraro.gola.base.app;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.elraro.gola.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import com.elraro.gola.model.AntiSpamBean;
import com.elraro.gola.model.SplashResult;
import com.elraro.gola.service.LoopRequestService;
import com.elraro.gola.ui.main.activity.MainActivity;
import com.elraro.gola.widget.library.base.mvp.BaseActivity;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nim.uikit.listener.CustomPushContentProvider;

import app.util.SpUtils;
import client.app.core.im.PushContentProvider;
import app.util.ApkInstaller;
import app.platform.callback.ResultCallback;
import app.util.GsonHelper;
import app.util.ParseUtils;
import app.util.PermissionUtils;

import java.io.File;
import java.util.ArrayList;

public abstract class BaseCustomActivity<T extends ResultCallback> extends BaseActivity {
    /**
     * Request code shared by requestInstallPermission and onRequestPermissionsResult.
     */
    public static final int PERMISSION_REQUEST_CODE = 999;
    public File apkFile;
    public String apkName;
    public String apkUrl;
    /**
     * True only between onResume and the next onPause, onStop or onDestroy.
     */
    public boolean resumed;
    /**
     * Holds what bindService returned, so unbindLoopService calls unbindService only for a
     * connection that was actually bound; the framework throws for one that was not.
     */
    public boolean serviceBound = false;
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (service != null) {
                LoopRequestService.LocalBinder binder = (LoopRequestService.LocalBinder) service;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    private void installPendingApk() {
        // Needs a file plus a non-empty name and URL, so it does nothing until
        // requestInstallPermission has stored them.
        if (apkFile != null && !TextUtils.isEmpty(apkName) && !TextUtils.isEmpty(apkUrl)) {
            ApkInstaller.install(this, apkFile, apkName, apkUrl);
        }
    }

    public void bindLoopService() {
        Intent intent = new Intent(this, LoopRequestService.class);
        // BIND_AUTO_CREATE starts the service if it is not running, and the call's result decides
        // whether unbinding is needed later.
        serviceBound = bindService(intent, serviceConnection, BIND_AUTO_CREATE);
    }

    public void finishMainActivities() {
        // finish only schedules destruction, and removal from the stack happens later in
        // onDestroy, so the list does not change while this loop walks it.
        for (Activity activity :MyApplication.activityStack) {
            if (activity instanceof MainActivity) {
                activity.finish();
            }
        }
    }

    public boolean allGranted(int[] grantResults) {
        // An empty results array returns true, since the loop never runs.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    public boolean isForeground() {
        // Delegates to isResumed() rather than reading the resumed field.
        return isResumed();
    }

    public boolean isKeyboardShown(View rootView) {
        Rect r = new Rect();
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getRealSize(point);
        rootView.getWindowVisibleDisplayFrame(r);
        int screenHeight = point.y;
        // Worked example: on a display 2400 px tall the threshold is 400. A keyboard that pushes
        // the visible bottom to 1500 on a root ending at 2400 gives 900, so the result is true; a
        // 120 px system bar gives false.
        int heightDiff = rootView.getBottom() - r.bottom;
        return heightDiff > screenHeight / 6;
    }

    /**
     * @desc: 预览图片
     */
    public void previewPhotos(ArrayList<String> arrayList, int position) {
        // Nothing is launched for a null or empty list.
        if (arrayList == null || arrayList.isEmpty()) {
            return;
        }
        BGAPhotoPreviewActivity.IntentBuilder builder = new BGAPhotoPreviewActivity.IntentBuilder(this);
        builder.setPhotos(arrayList).setCurrentPosition(position);
        // A save directory is set only when write permission is held; without it the preview gets
        // none.
        if (PermissionUtils.hasPermission(BaseCustomActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            builder.setSavePhotoDir(new File(Environment.getExternalStorageDirectory(), "MagnifyDownload"));
        }

        startActivity(builder.build());
    }


    @TargetApi(26)
    public void requestInstallPermission(@NonNull File apkFile, @NonNull String apkName, @NonNull String apkUrl) {
        this.apkFile = apkFile;
        this.apkName = apkName;
        this.apkUrl = apkUrl;
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, PERMISSION_REQUEST_CODE);
    }

    public void saveSplashResult(int code, SplashResult result) {
        // A result is stored only when the code is exactly 100 and the result is non-null;
        // anything else leaves earlier values untouched.
        if (code != 100) {
            return;
        }
        if (result == null) {
            return;
        }
        SpUtils.getInstance().put("init_info_id", result.getId());
        SpUtils.getInstance().put("init_info_key", result.getKey());
        SpUtils.getInstance().put("init_app_key", result.getYunxinAppKey());
        SpUtils.getInstance().put("serviceContractUrl", result.getServiceContract());
        SpUtils.getInstance().put("privacyContractUrl", result.getPrivacyContract());
        SpUtils.getInstance().put("withDrawUrl", result.getWithdrawContract());
        SpUtils.getInstance().put("inviteUrl", result.getActionContract());
        SpUtils.getInstance().put("coinDetailUrl", result.getCoinContract());
        SpUtils.getInstance().put("serviceMail", result.getServiceMail());
        // An audit status that cannot be parsed falls back to 0, which counts as not in online
        // audit.
        MyApplication.setOnlineAudit(ParseUtils.parseInt(result.getAuditStatus(), 0) == 1);
        SpUtils.getInstance().put("fullScreenReplyCloseActionType", result.getFullScreenReplyCloseActionType());
        SpUtils.getInstance().put("oaidSystemVersion", result.getOaidSystemVersion());
        SpUtils.getInstance().put("screenShotSwitch", result.isScreenShotSwitch());
        // Optional sections are written only when present; otherwise keys from an earlier save
        // keep their old values.
        if (result.getRegisterConfig() != null) {
            SpUtils.getInstance().put("maleAvatarType", result.getRegisterConfig().getMaleAvatarType());
            SpUtils.getInstance().put("nickNameType", result.getRegisterConfig().getNickNameType());
            SpUtils.getInstance().put("sexFirst", result.getRegisterConfig().getSexFirst());
        }

        MyApplication.setTuiguangAudit(result.getTuiguangStatus() == 1);
        AntiSpamBean spam = result.getAntiSpam();
        // The anti-spam settings are serialized to JSON and stored only if they carry a remind
        // value.
        if (spam != null && spam.getRemind() != null) {
            String gsonJson = GsonHelper.getInstance().toJson(spam);
            SpUtils.getInstance().put("key_anti_spam_remind", gsonJson);
        }
        if (result.getGiveGift() != null) {
            String gsonJson = GsonHelper.getInstance().toJson(result.getGiveGift());
            SpUtils.getInstance().put("key_system_free_gift", gsonJson);
        }
    }

    /**
     * @desc: 处理自定义推送
     */
    public void handlePushData(String customDatas) {
        // Empty data and providers other than PushContentProvider are ignored.
        if (TextUtils.isEmpty(customDatas)) {
            return;
        }
        CustomPushContentProvider provider = NimUIKitImpl.getCustomPushContentProvider();
        if (provider instanceof PushContentProvider) {
            PushContentProvider handler = (PushContentProvider) provider;
            handler.handleCustomData(customDatas);
        }
    }

    public void unbindLoopService() {
        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the settings screen opened from onRequestPermissionsResult; any result other
        // than RESULT_OK skips the recheck.
        if (requestCode == 105 && resultCode == RESULT_OK) {
            boolean canRequestPackageInstalls = true;
            // API 26 and above ask the package manager directly, and older versions fall back to a
            // runtime permission check.
            if (Build.VERSION.SDK_INT >= 26) {
                canRequestPackageInstalls = getPackageManager().canRequestPackageInstalls();
            } else {
                canRequestPackageInstalls = PermissionUtils.hasPermission(BaseCustomActivity.this, Manifest.permission.REQUEST_INSTALL_PACKAGES);
            }
            if (canRequestPackageInstalls) {
                installPendingApk();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Added before super.onCreate, so the activity is already listed while the base class sets
        // up.
        MyApplication.activityStack.add(this);
        super.onCreate(savedInstanceState);
        resumed = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        resumed = false;

        // Removal happens only here, so an activity that is finishing but not yet destroyed stays
        // listed until teardown.
        MyApplication.activityStack.remove(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (allGranted(grantResults)) {
                installPendingApk();
            } else {
                // Below API 26 a denial ends the flow without installing.
                if (Build.VERSION.SDK_INT >= 26) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                    // The package URI limits the settings screen to this app.
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent, 105);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        resumed = false;
    }
}

/*
 * Dispatches in-app links and the network-backed popups they lead to. handleSkipUrl sorts a URL by
 * scheme: app-scheme paths go to routeLocalPath, fdjweb and fdjwebs go to an external viewer, http
 * pages open in WebViewActivity, and the rest are declined. routeLocalPath matches the lowercased
 * path against fixed page names in order and then starts an activity, switches a MainActivity tab,
 * or calls one of the request helpers here. Most request helpers build a form from the stored
 * login accountId and sessionId plus their own fields, run the ApiClient call on the io scheduler,
 * and handle the answer on the main thread. Many short public methods are plain aliases that
 * forward to one of these.
 */
package app.scheme.router;

import android.Manifest;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.BuyBoomBean;
import com.elraro.gola.model.BuySuperRecBean;
import com.elraro.gola.model.FemaleShareGuideBean;
import com.elraro.gola.model.GuideChatObjBean;
import com.elraro.gola.model.MedalBean;
import com.elraro.gola.model.MessageBoomPopInfoBean;
import com.elraro.gola.model.QuickRecBean;
import com.elraro.gola.model.RewardCartoonInfo;
import com.elraro.gola.model.ShareConfigBean;
import com.elraro.gola.model.UseCheckWechatBean;
import com.elraro.gola.model.VxProductPopInfoBean;
import com.elraro.gola.ui.account.activity.LoginActivity;
import com.elraro.gola.ui.chats.activity.ReportActivity;
import com.elraro.gola.ui.chats.activity.SystemNotifyActivity;
import com.elraro.gola.ui.dynamic.activity.DynamicIssueActivity;
import com.elraro.gola.ui.home.activity.UserHomeOtherSeeyaActivity;
import com.elraro.gola.ui.main.activity.MainActivity;
import com.elraro.gola.ui.medal.MedalAcitvity;
import com.elraro.gola.ui.mine.activity.AlbumActivity;
import com.elraro.gola.ui.mine.activity.CustomFaceLivenessActivity;
import com.elraro.gola.ui.mine.activity.EditInfoActivity;
import com.elraro.gola.ui.mine.activity.InviteFriendActivity;
import com.elraro.gola.ui.mine.activity.MyMedalActivity;
import com.elraro.gola.ui.mine.activity.MyVipActivity;
import com.elraro.gola.ui.mine.activity.PropsActivity;
import com.elraro.gola.ui.mine.activity.RedEnvelopeActivity;
import com.elraro.gola.ui.mine.activity.VideoVerifyActivity;
import com.elraro.gola.ui.mine.activity.WalletActivity;
import com.elraro.gola.ui.mine.activity.WeChatNumActivity;
import com.elraro.gola.ui.vip.popup.BuyBoomPop;
import com.elraro.gola.ui.vip.popup.BuyChatTimesPopup;
import com.elraro.gola.ui.vip.popup.BuySuperRecPop;
import com.elraro.gola.ui.vip.popup.BuyVipPopupWindow;
import com.elraro.gola.ui.vip.popup.BuyVisitPGPopup;
import com.elraro.gola.ui.vip.popup.ClubPopupWindowNew;
import com.elraro.gola.ui.vip.popup.GiftPopupNew;
import com.elraro.gola.ui.vip.popup.QuickRecCompletePop;
import com.elraro.gola.ui.vip.popup.QuickRecIngPop;
import com.elraro.gola.ui.vip.popup.QuickSelectPopup;
import com.elraro.gola.ui.vip.popup.RealVerifyPopupWindow;
import com.elraro.gola.ui.web.EmptyActivity;
import com.elraro.gola.ui.web.WebViewActivity;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;
import com.elraro.gola.widget.popup.ActivitySharePopup;
import com.elraro.gola.widget.popup.AddCodePopup;
import com.elraro.gola.widget.popup.AddWechatPopup;
import com.elraro.gola.widget.popup.CheckWeChatZeroPop;
import com.elraro.gola.widget.popup.CopyWechatPopup;
import com.elraro.gola.widget.popup.MessageBoomFeMalePop;
import com.elraro.gola.widget.popup.MessageBoomMalePop;
import com.elraro.gola.widget.popup.MessageBoomUseingPop;
import com.elraro.gola.widget.popup.PermissionSetPopup;
import com.elraro.gola.widget.popup.RetainVipPopup;
import com.elraro.gola.widget.popup.RewardPop;
import com.elraro.gola.widget.popup.SendGiftPopup;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.api.ApiClient;
import app.chat.P2pChatBuilder;
import app.util.GlidePictureLoader;
import app.notify.NotifyHandler;
import app.util.GsonHelper;
import app.util.LoadingHelper;
import app.util.ParseUtils;
import app.util.PermissionUtils;

import io.reactivex.observers.DefaultObserver;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;

/**
 * ClassName  路由跳转规划
 */

public class SchemeRouter {
    /**
     * The app's web schemes. openWebScheme swaps fdjwebs for https and fdjweb for http and keeps
     * the rest of the URL text.
     */
    public static final String FDJWEBS_SCHEME = "fdjwebs";
    public static final String FDJWEB_SCHEME = "fdjweb";
    public static final String ALIPAYS_SCHEME = "alipays";
    /**
     * Compared with the start of the scheme-specific part. Any non-app URL whose authority begins
     * with wx, written as //wx..., is declined before the later checks.
     */
    public static final String WX_PREFIX = "//wx";

    /**
     * A non-app URL containing any of these three payment paths is declined by handleSkipUrl and
     * not opened in WebViewActivity, unless an earlier scheme check already matched.
     */
    public static final String IPAYNOW_H5_PATH = "/pay/ipaynowh5";
    public static final String ALIPAY_H5_PATH = "/pay/alipayh5";
    public static final String ALIPAY_H5_PATH_ALT = "/pay/h5/alipay";

    /**
     * Starts CustomFaceLivenessActivity once camera, read-storage and write-storage permissions
     * are all held, requesting them first when any is missing. The three flags are read before the
     * request, so the refusal message lists what was missing at call time. With camera and read
     * both missing, the builder holds the two permission names each followed by 、, and the last 、
     * is dropped. When only write was missing, the list stays empty.
     */
    @SuppressLint("CheckResult")
    public static void startFaceVerify(final Context context) {
        // The cast requires a FragmentActivity, which RxPermissions uses to run the request.
        RxPermissions rxPermissions = new RxPermissions((FragmentActivity) context);
        // 必须申请的权限
        final boolean isCameraPermOk =
                PermissionUtils.hasPermission(context, Manifest.permission.CAMERA);
        final boolean isReadPermOk =
                PermissionUtils.hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        final boolean isWritePermOk =
                PermissionUtils.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (isCameraPermOk && isReadPermOk && isWritePermOk) {
            context.startActivity(new Intent(context, CustomFaceLivenessActivity.class));
        } else {
            // requestEachCombined emits one combined Permission, and its granted is true only when
            // every listed permission was granted.
            rxPermissions.requestEachCombined(
                    Manifest.permission.CAMERA, Manifest.permission
                            .READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(permission -> {
                        if (permission.granted) {
                            // 用户已授权
                            context.startActivity(new Intent(context, CustomFaceLivenessActivity.class));
                        } else {
                            // 用户拒绝了该权限
                            String funName = context.getString(R.string.video_verify);
                            StringBuilder stringBuilder = new StringBuilder();
                            if (!isCameraPermOk) {
                                stringBuilder.append(context.getString(R.string.camera_permission));
                                stringBuilder.append("、");
                            }
                            if (!isReadPermOk) {
                                stringBuilder.append(context.getString(R.string.sd_permission));
                                stringBuilder.append("、");
                            }
                            // Removes the trailing 、 left by the last append. The guard keeps
                            // deleteCharAt off an empty builder.
                            if (stringBuilder.length() > 0) {
                                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                            }
                            // permission_show_desc is formatted with the feature name and the
                            // joined permission names.
                            showPermissionPopup(context.getString(R.string.permission_show_desc, funName, String.valueOf(stringBuilder)), context);
                        }
                    });
        }
    }

    /**
     * Posts a VIP message request for otherUID and reacts only to failure codes. 222 opens
     * real-name verification. 230 opens the VIP purchase popup tagged VMESSAGE with vFrom as its
     * source. 231 opens AddWechatPopup. Any other non-100 code goes to serviceException. A 100
     * answer shows nothing. context must be an Activity when 230 arrives.
     */
    public static void sendVipMessage(Context context, String vFrom, String otherUID) {
        HashMap<String, String> map = new HashMap<>();
        // Login id and session come from SPUtils, and each is sent only when non-empty. Every
        // request helper in this class follows the same rule.
        String userId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(userId)) {
            map.put("accountId", userId);
        }

        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }

        // toAccountId is put without a check, unlike the login fields, so a null otherUID still
        // becomes a map entry.
        map.put("toAccountId", otherUID);

        RequestBody requestBody = ApiClient.toFormBody(map);

        // The call runs on the io scheduler. The answer is handled on the main thread because it
        // may open popups.
        ApiClient.getInstance().sendRawDelete(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse>() {
                    @Override
                    public void onNext(ResultResponse resultResponse) {
                        // Success needs no UI, so only failure codes are examined.
                        if (resultResponse.code != 100) {
                            if (resultResponse.code == 222) {
                                //未实名
                                RealVerifyPopupWindow realVerifyWindow = new RealVerifyPopupWindow(context);
                                realVerifyWindow.updateVerifyView(null, true);
                                realVerifyWindow.setDismissOnOutside(true);
                                realVerifyWindow.showPopupWindow();
                            } else if (resultResponse.code == 230) {
                                //不是Vip
                                new BuyVipPopupWindow((Activity) context, "VMESSAGE", vFrom);
                            } else if (resultResponse.code == 231) {
                                //未添加微信
                                new AddWechatPopup(context).showPopupWindow();
                            } else {
                                ExceptionUtils.serviceException(resultResponse.code, resultResponse.msg, true);
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ExceptionUtils.handleException(throwable);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Shows the popup for one system notification type, read from the map by notifyType. The type
     * is compared with fixed positions of the SystemNotifyTypeEnum resource array, 11 to 17 and 20
     * to 29. That array must keep at least 30 entries in this order, or the lookups throw or pick
     * the wrong popup. A type that matches none of the dispatched positions shows nothing.
     */
    public static void handleSystemNotify(Context context, HashMap<String, CustomNotification> hashMap, String notifyType) {
        // No stored notification for this type means nothing to show. The second get below relies
        // on this check.
        if (hashMap.get(notifyType) == null) return;

        CustomNotification notification = hashMap.get(notifyType);
        String[] notifyArray = context.getResources().getStringArray(R.array.SystemNotifyTypeEnum);

        boolean isTypeA = TextUtils.equals(notifyType, notifyArray[11]);
        boolean isTypeB = TextUtils.equals(notifyType, notifyArray[12]);
        boolean isTypeC = TextUtils.equals(notifyType, notifyArray[13]);
        boolean isTypeD = TextUtils.equals(notifyType, notifyArray[14]);
        boolean isTypeE = TextUtils.equals(notifyType, notifyArray[15]);
        boolean isTypeF = TextUtils.equals(notifyType, notifyArray[16]);
        boolean isTypeG = TextUtils.equals(notifyType, notifyArray[17]);
        boolean isTypeH = TextUtils.equals(notifyType, notifyArray[20]);
        boolean isTypeI = TextUtils.equals(notifyType, notifyArray[21]);
        boolean isTypeJ = TextUtils.equals(notifyType, notifyArray[22]);
        boolean isTypeK = TextUtils.equals(notifyType, notifyArray[23]);
        boolean isTypeL = TextUtils.equals(notifyType, notifyArray[24]);
        boolean isTypeM = TextUtils.equals(notifyType, notifyArray[25]);
        boolean isTypeN = TextUtils.equals(notifyType, notifyArray[26]);
        boolean isTypeO = TextUtils.equals(notifyType, notifyArray[27]);
        boolean isTypeP = TextUtils.equals(notifyType, notifyArray[28]);
        boolean isTypeQ = TextUtils.equals(notifyType, notifyArray[29]);

        // The first three types share one greeting popup. The content JSON is parsed into
        // GuideChatObjBean and tagged 1, 2 or 3 by which type matched; for example, the type at
        // index 12 gives guide type 2. Content that parses to null shows nothing.
        if (isTypeA || isTypeB || isTypeC) {
            GuideChatObjBean chatObjBean = GsonHelper.getInstance().fromJson(notification.getContent(), GuideChatObjBean.class);
            if (chatObjBean != null) {
                if (isTypeA) {
                    chatObjBean.setGuideTypeInt(1);
                } else if (isTypeB) {
                    chatObjBean.setGuideTypeInt(2);
                } else {
                    chatObjBean.setGuideTypeInt(3);
                }
                NotifyHandler.showGreetPopup(chatObjBean);
            }
        } else if (isTypeD) {
            NotifyHandler.showChatGuideDPopup(notification);
        } else if (isTypeE) {
            NotifyHandler.showChatGuideEPopup(notification);
        } else if (isTypeF) {
            NotifyHandler.showReceivePraisePopup(notification);
        } else if (isTypeH) {
            NotifyHandler.showVisitedAPopup(notification);
        } else if (isTypeI) {
            // Indices 21 to 23 share showVisitedPopup and differ only in the variant letter b, c
            // or d passed with the notification.
            NotifyHandler.showVisitedPopup(notification, "b");
        } else if (isTypeJ) {
            NotifyHandler.showVisitedPopup(notification, "c");
        } else if (isTypeK) {
            NotifyHandler.showVisitedPopup(notification, "d");
        } else if (isTypeL) {
            NotifyHandler.showVisitedEPopup(notification);
        } else if (isTypeM) {
            NotifyHandler.showVisitedFPopup(notification);
        } else if (isTypeN) {
            NotifyHandler.showChatGuideJPopup(notification);
        } else if (isTypeO) {
            NotifyHandler.showChatGuideHPopup(notification);
        } else if (isTypeP) {
            NotifyHandler.showChatGuideKPopup(notification);
        } else if (isTypeQ) {
            NotifyHandler.showChatGuideLPopup(notification);
        }
    }

    /**
     * Both permission flows here call this to explain a refusal through PermissionSetPopup.
     */
    public static void showPermissionPopup(CharSequence content, Context context) {
        PermissionSetPopup popup = new PermissionSetPopup(context);
        popup.setContent(content);
        popup.showPopupWindow();
    }

    /**
     * Fetches share settings for the given type, which is left out of the form when empty, and
     * shows ActivitySharePopup. shareGuideBean is attached when non-null. This method shows no
     * loading itself but dismisses LoadingHelper on every answer and error. That closes a loading
     * started by a caller such as showRewardCartoon.
     */
    public static void showShareConfigPopup(Context context, String type, FemaleShareGuideBean shareGuideBean) {
        HashMap<String, String> map = new HashMap<>();
        String userId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(userId)) {
            map.put("accountId", userId);
        }

        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        if (!TextUtils.isEmpty(type)) {
            map.put("type", type);
        }
        RequestBody requestBody = ApiClient.toFormBody(map);
        ApiClient.getInstance().fetchShareConfig(requestBody).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<ResultResponse<ShareConfigBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResultResponse<ShareConfigBean> resultResponse) {
                        // Dismissed before the code check, so the loading closes on every answer,
                        // success or not.
                        LoadingHelper.dismiss();
                        if (resultResponse.code == 100) {
                            ActivitySharePopup activitySharePopup = new ActivitySharePopup(context);
                            activitySharePopup.bindShareConfig(resultResponse.data);
                            if (shareGuideBean != null)
                                activitySharePopup.setShareGuide(shareGuideBean);
                            activitySharePopup.showPopupWindow();
                        } else {
                            ExceptionUtils.serviceException(resultResponse.code, resultResponse.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.dismiss();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fetches the user's medals and opens DynamicIssueActivity with the list as the medals extra.
     * Code 100 with an empty list opens nothing and reports nothing. A non-100 code, or a 100
     * answer with null data, goes to serviceException. The Serializable cast succeeds only if the
     * returned list instance is Serializable.
     */
    public static void openMedalPublish(Context context) {
        HashMap<String, String> map = new HashMap<>();
        String userId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(userId)) {
            map.put("accountId", userId);
        }

        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        RequestBody requestBody = ApiClient.toFormBody(map);

        ApiClient.getInstance().fetchMedals(requestBody).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<ResultResponse<List<MedalBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResultResponse<List<MedalBean>> resultResponse) {
                        // A null data field with code 100 falls into the else branch and is
                        // reported like a failure code.
                        if (resultResponse.code == 100 && resultResponse.data != null) {
                            List<MedalBean> medalBeans = resultResponse.data;
                            // An empty list ends silently, with no screen and no message.
                            if (medalBeans.size() > 0) {
                                Intent intent = new Intent(context, DynamicIssueActivity.class);
                                intent.putExtra("medals", (Serializable) medalBeans);
                                context.startActivity(intent);
                            }
                        } else {
                            ExceptionUtils.serviceException(resultResponse.code, resultResponse.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same flow as openMedalPublish, plus a fresh extra when isFresh is true. routeLocalPath
     * passes its isNotifyNeed flag here.
     */
    public static void openMedalPublishFresh(Context context, boolean isFresh) {
        HashMap<String, String> map = new HashMap<>();
        String userId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(userId)) {
            map.put("accountId", userId);
        }

        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        RequestBody requestBody = ApiClient.toFormBody(map);

        ApiClient.getInstance().fetchMedals(requestBody).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<ResultResponse<List<MedalBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResultResponse<List<MedalBean>> resultResponse) {
                        if (resultResponse.code == 100 && resultResponse.data != null) {
                            List<MedalBean> medalBeans = resultResponse.data;
                            if (medalBeans.size() > 0) {
                                Intent intent = new Intent(context, DynamicIssueActivity.class);
                                intent.putExtra("medals", (Serializable) medalBeans);
                                if (isFresh) {
                                    // The flag is carried by the extra's presence. False leaves
                                    // the extra out instead of writing another value.
                                    intent.putExtra("fresh", "fresh");
                                }
                                context.startActivity(intent);
                            }
                        } else {
                            ExceptionUtils.serviceException(resultResponse.code, resultResponse.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same medal fetch as openMedalPublish, but starts DynamicIssueActivity for a result with
     * request code 108. context must be an Activity, and its onActivityResult receives the outcome
     * under 108.
     */
    public static void openMedalPublishForResult(Context context) {
        HashMap<String, String> map = new HashMap<>();
        String userId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(userId)) {
            map.put("accountId", userId);
        }

        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        RequestBody requestBody = ApiClient.toFormBody(map);

        ApiClient.getInstance().fetchMedals(requestBody).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<ResultResponse<List<MedalBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResultResponse<List<MedalBean>> resultResponse) {
                        if (resultResponse.code == 100 && resultResponse.data != null) {
                            List<MedalBean> medalBeans = resultResponse.data;
                            if (medalBeans.size() > 0) {
                                Intent intent = new Intent(context, DynamicIssueActivity.class);
                                intent.putExtra("medals", (Serializable) medalBeans);
                                ((Activity) context).startActivityForResult(intent, 108);
                            }
                        } else {
                            ExceptionUtils.serviceException(resultResponse.code, resultResponse.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Opens the PictureSelector gallery for one image or video, with the camera entry shown,
     * compression at quality 90 and cropping off. context must be an Activity. The pick arrives in
     * its onActivityResult under request code 188. isSingleDirectReturn returns as soon as one
     * item is chosen.
     */
    public static void openPictureSelector(Context context) {
        // 配置图片选择器并打开相册
        PictureSelector.create((Activity) context)
                .openGallery(PictureMimeType.ofAll())
                .imageEngine(GlidePictureLoader.getInstance())
                .theme(R.style.picture_QQ_style)
                .isUseCustomCamera(false)
                .isCamera(true)
                .isWeChatStyle(true)
                .maxSelectNum(1)
                .maxVideoSelectNum(1)
                .queryMaxFileSize(10f)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(1)
                .isSingleDirectReturn(true)
                .isPreviewImage(true)
                .isCamera(true)
                .isEnableCrop(false)
                .compressQuality(90)
                .isCompress(true)
                .minimumCompressSize(1)
                .rotateEnabled(false)
                .withAspectRatio(3, 5)
                .showCropFrame(false)
                .forResult(188);
    }

    /**
     * 特权解锁
     *
     * @param context      当前上下文
     */
    public static Observable<ResultResponse<Boolean>> requestPrivilegeUnlock(final Context context, String toAccountId) {
        // This method never closes the loading shown here. Whoever subscribes to the returned
        // stream must dismiss it on both answer and error, as the privilege.unlock.html branch of
        // routeLocalPath does.
        LoadingHelper.show(context);

        HashMap<String, String> map = new HashMap<>();
        String userId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(userId)) {
            map.put("accountId", userId);
        }

        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }

        // An empty target is left out of the form rather than sent blank.
        if (!TextUtils.isEmpty(toAccountId)) {
            map.put("toAccountId", toAccountId);
        }

        RequestBody requestBody = ApiClient.toFormBody(map);
        // Returns the stream unsubscribed and without schedulers. The caller picks the threads and
        // handles every result code.
        return ApiClient.getInstance().resetVipState(requestBody);
    }

    /**
     * Asks the server to reveal the target's WeChat details. On 100 it first toasts msg when
     * non-empty, then shows CopyWechatPopup only when the returned type is 1. 223 opens the VIP
     * purchase popup, 222 opens real-name verification, and other codes go to serviceException.
     * CheckWechatObserver reaches this through checkAndCopyWechatAlt, passing the server's own
     * message as msg.
     */
    public static void checkAndCopyWechat(String msg, String accountId, Context context, String mFrom) {
        HashMap<String, String> map = new HashMap<>();
        String userId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(userId)) {
            map.put("accountId", userId);
        }

        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }

        map.put("toAccountId", accountId);

        RequestBody requestBody = ApiClient.toFormBody(map);

        ApiClient.getInstance().fetchUseCheckWechat(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<UseCheckWechatBean>>() {
                    @Override
                    public void onNext(ResultResponse<UseCheckWechatBean> resultResponse) {
                        if (resultResponse.code == 100) {
                            if (!TextUtils.isEmpty(msg)) {
                                ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                                ToastUtils.showShort(msg);
                            }

                            // data is read without a null check, so a 100 answer is expected to
                            // carry it. Any type other than 1 ends after the toast with no popup.
                            if (resultResponse.data.getType() == 1) {
                                new CopyWechatPopup(context, resultResponse.data).showPopupWindow();
                            }
                        } else if (resultResponse.code == 223) {
                            new BuyVipPopupWindow((Activity) context, "VMESSAGE", mFrom);
                        } else if (resultResponse.code == 222) {
                            //未实名
                            RealVerifyPopupWindow realVerifyWindow = new RealVerifyPopupWindow(context);
                            realVerifyWindow.updateVerifyView(null, true);
                            realVerifyWindow.setDismissOnOutside(true);
                            realVerifyWindow.showPopupWindow();
                        } else {
                            ExceptionUtils.serviceException(resultResponse.code, resultResponse.msg, true);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ExceptionUtils.handleException(throwable);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Same endpoint as checkAndCopyWechat, reached when the user confirms in CheckWeChatPop. flag
     * true adds confirmFlag=1 to the form, and false leaves the field out. A 100 answer shows a
     * fixed toast saying the unlock succeeded and used one view privilege, then the copy popup
     * when type is 1. Other codes are handled as in checkAndCopyWechat.
     */
    public static void unlockWechatView(boolean flag, String accountId, Context context, String mFrom) {
        HashMap<String, String> map = new HashMap<>();
        String userId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(userId)) {
            map.put("accountId", userId);
        }

        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }

        map.put("toAccountId", accountId);

        // The confirm field is present only on confirmation, so the server can tell a confirmed
        // unlock from a plain check.
        if (flag) {
            map.put("confirmFlag", "1");
        }

        RequestBody requestBody = ApiClient.toFormBody(map);

        ApiClient.getInstance().fetchUseCheckWechat(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<UseCheckWechatBean>>() {
                    @Override
                    public void onNext(ResultResponse<UseCheckWechatBean> resultResponse) {
                        if (resultResponse.code == 100) {
                            ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                            ToastUtils.showShort("解锁成功！消耗1次查看特权～");

                            if (resultResponse.data.getType() == 1) {
                                new CopyWechatPopup(context, resultResponse.data).showPopupWindow();
                            }
                        } else if (resultResponse.code == 223) {
                            new BuyVipPopupWindow((Activity) context, "VMESSAGE", mFrom);
                        } else if (resultResponse.code == 222) {
                            //未实名
                            RealVerifyPopupWindow realVerifyWindow = new RealVerifyPopupWindow(context);
                            realVerifyWindow.updateVerifyView(null, true);
                            realVerifyWindow.setDismissOnOutside(true);
                            realVerifyWindow.showPopupWindow();
                        } else {
                            ExceptionUtils.serviceException(resultResponse.code, resultResponse.msg, true);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ExceptionUtils.handleException(throwable);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * WeChatCheckCallback calls this. The arguments are forwarded unchanged.
     */
    public static void unlockWechatViewAlt(boolean flag, String accountId, Context context, String mFrom) {
        unlockWechatView(flag, accountId, context, mFrom);
    }

    /**
     * CheckWechatObserver calls this on code 221. It forwards to showWechatZeroPop.
     */
    public static void showWechatZero(Context context, String otherUID) {
        showWechatZeroPop(context, otherUID);
    }

    /**
     * CheckWechatObserver calls this on code 226. It forwards to checkAndCopyWechat.
     */
    public static void checkAndCopyWechatAlt(String msg, String accountId, Context context, String mFrom) {
        checkAndCopyWechat(msg, accountId, context, mFrom);
    }

    /**
     * Sends a single action report and ignores the answer and any error. Unlike
     * reportActionWithExtend, action is put even when empty or null.
     */
    public static void reportAction(String action) {
        HashMap<String, String> map = new HashMap<>();
        String userId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(userId)) {
            map.put("accountId", userId);
        }

        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        map.put("action", action);
        RequestBody requestBody = ApiClient.toFormBody(map);
        ApiClient.getInstance().sendRawRequest(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse>() {
                    @Override
                    public void onNext(ResultResponse resultResponse) {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * report, trackEvent, reportEvent, onEvent and track all forward their four arguments
     * unchanged to reportActionWithExtend.
     */
    public static void report(String action, String type, String toAccountId, String extend) {
        reportActionWithExtend(action, type, toAccountId, extend);
    }

    public static void trackEvent(String action, String type, String toAccountId, String extend) {
        reportActionWithExtend(action, type, toAccountId, extend);
    }

    public static void reportEvent(String action, String type, String toAccountId, String extend) {
        reportActionWithExtend(action, type, toAccountId, extend);
    }

    public static void onEvent(String action, String type, String toAccountId, String extend) {
        reportActionWithExtend(action, type, toAccountId, extend);
    }

    public static void track(String action, String type, String toAccountId, String extend) {
        reportActionWithExtend(action, type, toAccountId, extend);
    }

    /**
     * The one-argument route only reports the action. The three-argument route, openUrl and
     * handleUrl navigate through handleSkipUrl.
     */
    public static void route(String action) {
        reportAction(action);
    }

    public static boolean route(Context context, String skipUrl, boolean isNotifyNeed) {
        return handleSkipUrl(context, skipUrl, isNotifyNeed);
    }

    public static boolean openUrl(Context context, String skipUrl, boolean isNotifyNeed) {
        return handleSkipUrl(context, skipUrl, isNotifyNeed);
    }

    public static boolean handleUrl(Context context, String skipUrl, boolean isNotifyNeed) {
        return handleSkipUrl(context, skipUrl, isNotifyNeed);
    }

    /**
     * Forwards type and extend to showRewardCartoon, which sends extend as eventType.
     */
    public static void openByType(Context context, String type, String extend) {
        showRewardCartoon(context, type, extend);
    }

    public static boolean isActivityOnTop(Context context, String activityName) {
        return isTopActivity(context, activityName);
    }

    public static void openPublishPage(Context context) {
        openMedalPublish(context);
    }

    public static void showNotifyPop(Context context, HashMap<String, CustomNotification> hashMap, String notifyType) {
        handleSystemNotify(context, hashMap, notifyType);
    }

    /**
     * Calls requireLogin without forcing. true means the login screen was just started.
     */
    public static boolean handle(Context context) {
        return requireLogin(context, false);
    }

    /**
     * Sends an action report with up to six form fields, each left out when empty. For example,
     * action and type set with toAccountId and extend empty gives a form holding only accountId,
     * sessionId, action and type. The answer and errors are ignored.
     */
    public static void reportActionWithExtend(String action, String type, String toAccountId, String extend) {
        HashMap<String, String> map = new HashMap<>();
        String userId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(userId)) {
            map.put("accountId", userId);
        }

        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        if (!TextUtils.isEmpty(action)) {
            map.put("action", action);
        }
        if (!TextUtils.isEmpty(type)) {
            map.put("type", type);
        }
        if (!TextUtils.isEmpty(toAccountId)) {
            map.put("toAccountId", toAccountId);
        }
        if (!TextUtils.isEmpty(extend)) {
            map.put("extend", extend);
        }
        RequestBody requestBody = ApiClient.toFormBody(map);
        ApiClient.getInstance().sendRawRequest(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse>() {
                    @Override
                    public void onNext(ResultResponse resultResponse) {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Sends auditId to the updateUserStatus endpoint behind a loading indicator. A 100 answer is
     * silent. Any other code or error is reported after the loading is dismissed.
     */
    public static void auditTopicPhoto(Context context, String auditId) {
        LoadingHelper.show(context);
        HashMap<String, String> map = new HashMap<>();
        String userId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(userId)) {
            map.put("accountId", userId);
        }

        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }

        if (!TextUtils.isEmpty(auditId)) {
            map.put("auditId", auditId);
        }
        RequestBody requestBody = ApiClient.toFormBody(map);
        ApiClient.getInstance().updateUserStatus(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<Boolean>>() {
                    @Override
                    public void onNext(ResultResponse<Boolean> resultResponse) {
                        LoadingHelper.dismiss();
                        if (resultResponse.code != 100) {
                            ExceptionUtils.serviceException(resultResponse.code, resultResponse.msg, true);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LoadingHelper.dismiss();
                        ExceptionUtils.handleException(throwable);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Fetches reward animation data for type and shows RewardPop, with extend sent as eventType.
     * When code 100 carries no data and type is SHARE_FIRST_STEP, it opens the share popup with
     * share type 3 instead. Other types with no data show nothing.
     */
    public static void showRewardCartoon(Context context, String type, String extend) {
        LoadingHelper.show(context);
        HashMap<String, String> map = new HashMap<>();
        String userId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(userId)) {
            map.put("accountId", userId);
        }

        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }

        if (!TextUtils.isEmpty(type)) {
            map.put("type", type);
        }

        if (!TextUtils.isEmpty(extend)) {
            map.put("eventType", extend);
        }
        RequestBody requestBody = ApiClient.toFormBody(map);
        ApiClient.getInstance().fetchRewardCartoon(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<RewardCartoonInfo>>() {
                    @Override
                    public void onNext(ResultResponse<RewardCartoonInfo> resultResponse) {
                        // Dismissed first so every answer closes the loading opened above,
                        // including the no-data path that moves on to the share popup.
                        LoadingHelper.dismiss();
                        RewardCartoonInfo rewardCartoonInfo = resultResponse.data;
                        if (resultResponse.code == 100) {
                            if (rewardCartoonInfo != null) {
                                RewardPop rewardPop = new RewardPop(context);
                                rewardPop.bindData(rewardCartoonInfo);
                                rewardPop.showPopupWindow();
                            } else {
                                if ("SHARE_FIRST_STEP".equals(type)) {
                                    //第一次分享
                                    showShareConfigPopup(context, "3", null);
                                }
                            }
                        } else {
                            ExceptionUtils.serviceException(resultResponse.code, resultResponse.msg, true);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LoadingHelper.dismiss();
                        ExceptionUtils.handleException(throwable, true);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Fetches the message-boom purchase offer and shows BuyBoomPop with it. No loading indicator
     * is used, and failures go to ExceptionUtils.
     */
    public static void showBoomBuyPop(Context context) {
        HashMap<String, String> map = new HashMap<>();
        String userId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(userId)) {
            map.put("accountId", userId);
        }

        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        RequestBody requestBody = ApiClient.toFormBody(map);
        ApiClient.getInstance().fetchBuyBoom(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<BuyBoomBean>>() {
                    @Override
                    public void onNext(ResultResponse<BuyBoomBean> resultResponse) {
                        if (resultResponse.code == 100) {
                            new BuyBoomPop(context, resultResponse.data).showPopupWindow();
                        } else {
                            ExceptionUtils.serviceException(resultResponse.code, resultResponse.msg, true);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ExceptionUtils.handleException(throwable);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Same shape as showBoomBuyPop for the super-recommend offer, showing BuySuperRecPop.
     */
    public static void showSuperRecBuyPop(Context context) {
        HashMap<String, String> map = new HashMap<>();
        String userId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(userId)) {
            map.put("accountId", userId);
        }

        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        RequestBody requestBody = ApiClient.toFormBody(map);
        ApiClient.getInstance().fetchBuySuperRec(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<BuySuperRecBean>>() {
                    @Override
                    public void onNext(ResultResponse<BuySuperRecBean> resultResponse) {
                        if (resultResponse.code == 100) {
                            new BuySuperRecPop(context, resultResponse.data).showPopupWindow();
                        } else {
                            ExceptionUtils.serviceException(resultResponse.code, resultResponse.msg, true);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ExceptionUtils.handleException(throwable);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Fetches the WeChat product offer behind a loading indicator and shows CheckWeChatZeroPop
     * bound to it and to accountId. accountId is not sent to the server and only reaches the
     * popup. routeLocalPath calls this from vmessage.pop.html, and showWechatZeroPop runs the same
     * steps.
     */
    public static void showVxProductPop(Context context, String accountId) {
        LoadingHelper.show(context);

        HashMap<String, String> map = new HashMap<>();
        String userId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(userId)) {
            map.put("accountId", userId);
        }

        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }

        RequestBody requestBody = ApiClient.toFormBody(map);

        ApiClient.getInstance().fetchVxProductPop(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<VxProductPopInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultResponse<VxProductPopInfoBean> resultResponse) {
                        LoadingHelper.dismiss();
                        if (resultResponse.code == 100) {
                            CheckWeChatZeroPop checkWeChatPop = new CheckWeChatZeroPop(context);
                            checkWeChatPop.bindData(resultResponse.data, accountId);
                            checkWeChatPop.showPopupWindow();
                        } else {
                            ExceptionUtils.serviceException(resultResponse.code, resultResponse.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.dismiss();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends a check-in for cityCode and always answers with a toast. Code 100 shows the success
     * text. Any other code, or a stream error, shows the same network-failure text.
     */
    public static void punchCardAtCity(Context context, String cityCode) {
        HashMap<String, String> map = new HashMap<>();
        String userId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(userId)) {
            map.put("accountId", userId);
        }

        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        if (!TextUtils.isEmpty(cityCode)) {
            map.put("cityCode", cityCode);
        }

        RequestBody requestBody = ApiClient.toFormBody(map);
        ApiClient.getInstance().checkRoamFlag(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<Boolean>>() {
                    @Override
                    public void onNext(ResultResponse<Boolean> resultResponse) {
                        ToastUtils.showShort(resultResponse.code == 100 ? "打卡成功" : "网络原因 打卡失败");
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ToastUtils.showShort("网络原因 打卡失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fetches the current message-boom status and shows MessageBoomUseingPop. Failures pass false
     * as the second ExceptionUtils argument, where most helpers here pass true or use the
     * one-argument form.
     */
    public static void showBoomStatusPop(Context context) {
        HashMap<String, String> map = new HashMap<>();
        String userId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(userId)) {
            map.put("accountId", userId);
        }

        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        RequestBody requestBody = ApiClient.toFormBody(map);
        ApiClient.getInstance().fetchBoomPopInfo(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<MessageBoomPopInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultResponse<MessageBoomPopInfoBean> resultResponse) {
                        if (resultResponse.code == 100) {
                            MessageBoomUseingPop messageBoomUseingPop = new MessageBoomUseingPop(context);
                            messageBoomUseingPop.bindInfo(resultResponse.data);
                            messageBoomUseingPop.showPopupWindow();
                        } else {
                            ExceptionUtils.serviceException(resultResponse.code, resultResponse.msg, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ExceptionUtils.handleException(e, false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fetches super-recommend status and picks the popup by remaining time. leftSeconds above 0,
     * for example 120, shows QuickRecIngPop. 0 or less shows QuickRecCompletePop.
     */
    public static void showSuperRecStatusPop(Context context) {
        HashMap<String, String> map = new HashMap<>();
        String userId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(userId)) {
            map.put("accountId", userId);
        }

        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        RequestBody requestBody = ApiClient.toFormBody(map);
        ApiClient.getInstance().fetchQuickRec(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<QuickRecBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultResponse<QuickRecBean> resultResponse) {
                        if (resultResponse.code == 100) {
                            if (resultResponse.data.getLeftSeconds() > 0) {
                                //推荐中
                                QuickRecIngPop quickRecIngPop = new QuickRecIngPop(context, resultResponse.data);
                                quickRecIngPop.showPopupWindow();
                            } else {
                                //推荐已完成
                                QuickRecCompletePop quickRecCompletePop = new QuickRecCompletePop(context, resultResponse.data, null);
                                quickRecCompletePop.showPopupWindow();
                                quickRecCompletePop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {

                                    }
                                });
                            }
                        } else {
                            ExceptionUtils.serviceException(resultResponse.code, resultResponse.msg, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ExceptionUtils.handleException(e, false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Starts LoginActivity and returns true when the app reports no login or the stored
     * key_login_user_data_finish flag is false; an absent flag reads as false. Returns false,
     * doing nothing, when both checks pass. isForceLogin travels to LoginActivity under its TAG.
     * Callers treat true as handled and stop.
     */
    public static boolean requireLogin(Context context, boolean isForceLogin) {
        boolean isFinishData = SPUtils.getInstance().getBoolean("key_login_user_data_finish");
        if ((!MyApplication.isLoggedIn()) || !isFinishData) {
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra(LoginActivity.TAG, isForceLogin);
            context.startActivity(intent);
            return true;
        }
        return false;
    }

    /**
     * Checks whether the target's WeChat can be viewed and lets CheckWechatObserver turn the
     * answer code into the next popup or request. toAccountId is always put, even when null.
     */
    public static void requestVmsgView(Context context, String mFrom, String toAccountId) {
        HashMap<String, String> map = new HashMap<>();
        String userId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(userId)) {
            map.put("accountId", userId);
        }

        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        map.put("toAccountId", toAccountId);

        RequestBody requestBody = ApiClient.toFormBody(map);
        ApiClient.getInstance().checkWechat(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheckWechatObserver(context, toAccountId, mFrom));
    }

    /**
     * Divides getScreenWidth() by getScreenDensityDpi() / 160. For example, 1080 with a density
     * of 480 dpi gives a factor of 3 and a result of 360.
     */
    public static int getScreenWidthDp() {
        float width = ScreenUtils.getScreenWidth();
        float densityDpi = ScreenUtils.getScreenDensityDpi();
        float scale = densityDpi / 160F;
        // Math.round rounds half up. For example, 1080 at 420 dpi gives a scale of 2.625 and
        // 411.43, returned as 411.
        return Math.round(width / scale);
    }


    /**
     * Same steps as showVxProductPop, with otherUID as the popup's account. CheckWechatObserver
     * reaches this on code 221 through showWechatZero.
     */
    public static void showWechatZeroPop(Context context, String otherUID) {
        LoadingHelper.show(context);

        HashMap<String, String> map = new HashMap<>();
        String userId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(userId)) {
            map.put("accountId", userId);
        }

        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }

        RequestBody requestBody = ApiClient.toFormBody(map);

        ApiClient.getInstance().fetchVxProductPop(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<VxProductPopInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultResponse<VxProductPopInfoBean> resultResponse) {
                        LoadingHelper.dismiss();
                        if (resultResponse.code == 100) {
                            CheckWeChatZeroPop checkWeChatPop = new CheckWeChatZeroPop(context);
                            checkWeChatPop.bindData(resultResponse.data, otherUID);
                            checkWeChatPop.showPopupWindow();
                        } else {
                            ExceptionUtils.serviceException(resultResponse.code, resultResponse.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.dismiss();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same conversion as getScreenWidthDp, applied to getScreenHeight(). For example, 1920 over a
     * factor of 3 gives 640.
     */
    public static int getScreenHeightDp() {
        float height = ScreenUtils.getScreenHeight();
        float densityDpi = ScreenUtils.getScreenDensityDpi();
        float scale = densityDpi / 160F;
        // Rounds like getScreenWidthDp. For example, 2340 at 440 dpi gives a scale of 2.75 and
        // 850.9, which rounds to 851.
        return Math.round(height / scale);
    }

    /**
     * Returns whether the first entry of getRunningTasks(1) has a top activity whose short class
     * name contains activityName. An empty top name returns false before activityName is checked.
     * So an empty activityName throws IllegalArgumentException only when a top activity was found.
     */
    public static boolean isTopActivity(Context context, String activityName) {
        //通过Context获得系统服务
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        //runningTaskInfos中存储了正在运行的Activity的任务信息，其中第0个就是当前在界面最前端的Activity
        String topRunningActivity = null;
        // With no task info the top name stays null, and the empty check below returns false.
        if (runningTaskInfos != null && runningTaskInfos.size() > 0) {
            topRunningActivity = runningTaskInfos.get(0).topActivity.getShortClassName();
        }
        if (TextUtils.isEmpty(topRunningActivity)) {
            return false;
        }
        if (TextUtils.isEmpty(activityName)) {
            throw new IllegalArgumentException();
        }
        // This is a substring test, so a fragment such as Main also matches a name ending in
        // MainActivity.
        if (topRunningActivity.contains(activityName)) {
            return true;
        }
        return false;
    }

    /**
     * Follows a link and returns whether it was handled. true means a local route succeeded, an
     * fdjweb or fdjwebs link was started in an external viewer, or a page opened in
     * WebViewActivity. false means empty input, a null context, a declined link, an alipays link
     * (even after starting it), or an exception. The checks run in order: app scheme, //wx prefix,
     * alipays, fdjweb and fdjwebs, payment paths, non-http schemes, then http pages.
     */
    public static boolean handleSkipUrl(Context context, String skipUrl, boolean isNotifyNeed) {
        if (TextUtils.isEmpty(skipUrl) || context == null) {
            return false;
        }

        try {
            // The app scheme comes from the scheme_fdj string resource, not from a constant in
            // this class.
            String fdjScheme = context.getString(R.string.scheme_fdj);
            Log.d("TAGG", "SkipUrl=" + skipUrl);
            Uri dataUri = Uri.parse(skipUrl);
            String scheme = dataUri.getScheme();
            // The scheme-specific part is everything between the scheme colon and the fragment.
            // For hierarchical URLs it starts with // and still holds the query.
            String path = dataUri.getSchemeSpecificPart();
            // App-scheme links hand their whole scheme-specific part, shaped like
            // //msg.html?tab=1, to routeLocalPath, which lowercases it and matches page names.
            if (fdjScheme.equals(scheme)) {
                String newPath = dataUri.getSchemeSpecificPart();
                if (TextUtils.isEmpty(newPath)) {
                    return false;
                }
                return routeLocalPath(context, dataUri, newPath, isNotifyNeed);
            } else {
                // Checked before the alipays and http branches, so an https URL whose host starts
                // with wx is declined rather than opened in WebViewActivity.
                if (path.startsWith(WX_PREFIX)) {
                    return false;
                } else if (ALIPAYS_SCHEME.equals(scheme)) {
                    // The URL is parsed as an intent URI. BROWSABLE plus a cleared component
                    // leaves the target to normal resolution among browsable activities. The
                    // method returns false even though an activity was started.
                    Intent aliIntent = Intent.parseUri(skipUrl, Intent.URI_INTENT_SCHEME);
                    aliIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                    aliIntent.setComponent(null);
                    context.startActivity(aliIntent);
                    return false;
                } else if (TextUtils.equals(scheme, FDJWEB_SCHEME) || TextUtils.equals(scheme, FDJWEBS_SCHEME)) {
                    return openWebScheme(context, skipUrl);
                } else if (skipUrl.contains(ALIPAY_H5_PATH) || skipUrl.contains(IPAYNOW_H5_PATH)
                        || skipUrl.contains(ALIPAY_H5_PATH_ALT)) {
                    // Payment H5 pages are not loaded in WebViewActivity, and the caller sees
                    // false.
                    return false;
                } else if (TextUtils.isEmpty(scheme) || !scheme.startsWith("http")) {
                    return false;
                } else {
                    // The page URL goes unchanged to WebViewActivity under the key
                    // WebViewActivity.Tag.key.
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("WebViewActivity.Tag.key", skipUrl);
                    context.startActivity(intent);
                    return true;
                }
            }
        } catch (Exception e) {
            // Parse or launch failures, such as a malformed intent URI or no activity to receive
            // it, end here, and the method returns false.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Opens the picture selector when WRITE_EXTERNAL_STORAGE is already held, and otherwise
     * requests it first. On refusal it shows PermissionSetPopup naming the gallery feature and the
     * storage permission. context must be a FragmentActivity.
     */
    @SuppressLint("CheckResult")
    public static void openGalleryWithPermission(Context context) {
        RxPermissions rxPermissions = new RxPermissions((FragmentActivity) context);
        // 必须申请的权限
        boolean isReadPermOk = PermissionUtils.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (isReadPermOk) {
            openPictureSelector(context);
        } else {
            // request emits a single Boolean that is true only when the permission was granted.
            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        if (granted) {
                            // All requested permissions are granted
                            openPictureSelector(context);
                        } else {
                            showPermissionPopup(context.getString(R.string.permission_show_desc, "图库", String.valueOf(new StringBuilder().append(context.getString(R.string.sd_permission)))), context);

                            // At least one permission is denied
                        }
                    });
        }
    }

    public static boolean openWebScheme(Context context, String skipUrl) {
        if (context == null || TextUtils.isEmpty(skipUrl)) {
            return false;
        }

        try {
            Uri dataUri = Uri.parse(skipUrl);
            String scheme = dataUri.getScheme();
            StringBuilder urlBuilder = new StringBuilder();
            // Cuts by the parsed scheme's length from the raw string, so the scheme must sit at
            // the very start of skipUrl.
            String schemeLess = skipUrl.substring(scheme.length());
            if (TextUtils.equals(scheme, FDJWEB_SCHEME)) {
                urlBuilder.append("http");
                urlBuilder.append(schemeLess);
            } else if (TextUtils.equals(scheme, FDJWEBS_SCHEME)) {
                urlBuilder.append("https");
                urlBuilder.append(schemeLess);
            }
            // An implicit VIEW intent, so the system picks which app opens the rebuilt http or
            // https URL.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(urlBuilder.toString()));
            context.startActivity(intent);

            return true;
        } catch (Exception e) {
            e.printStackTrace();

            return false;
        }
    }

    /**
     * 根据本地路由信息跳转
     */
    public static boolean routeLocalPath(Context context, Uri dataUri, String path, boolean isNotifyNeed) {
        // Maps an app-scheme path to a screen or action. Matching is a substring search on the
        // lowercased path, and the first match wins. More specific names must stay ahead of names
        // they contain: topic.list.mine.html is tested before mine.html, and msg.html carries a
        // leading // so that notifymsg.html does not match it. Query values are read from dataUri
        // in their original case. A matched name usually returns true, a few branches below can
        // decline, and an unmatched name returns false.
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        String lowPath = path.toLowerCase();
        Log.d("TAGG", "path=" + lowPath);
        // Tab switches act on the current MainActivity directly. From any other screen they select
        // the tab on a MainActivity found in MyApplication.activityStack and finish the current
        // context, which must then be an Activity. With no MainActivity in the stack nothing
        // happens, but true is still returned.
        if (lowPath.contains("home.html")) {
            if (context instanceof MainActivity) {
                ((MainActivity) context).selectTab(0);
            } else {
                // 查询栈内MainActivity
                for (Activity activity : MyApplication.activityStack) {
                    // Every MainActivity in the stack gets the switch, and finish is called on the
                    // current context once per match.
                    if (activity instanceof MainActivity) {
                        ((MainActivity) activity).selectTab(0);
                        ((Activity) context).finish();
                    }
                }
            }

            return true;
        } else if (lowPath.contains("//msg.html")) {
            // tab picks the chats sub-tab, with 0 passed to ParseUtils.parseInt as the fallback.
            // The main tab is index 2.
            String tab = dataUri.getQueryParameter("tab");
            int tabIndex = ParseUtils.parseInt(tab, 0);
            if (context instanceof MainActivity) {
                ((MainActivity) context).selectTab(2);
                ((MainActivity) context).openChatsTab(tabIndex, true);
            } else {
                // 查询栈内MainActivity
                for (Activity activity : MyApplication.activityStack) {
                    if (activity instanceof MainActivity) {
                        ((MainActivity) activity).selectTab(2);
                        ((MainActivity) activity).openChatsTab(tabIndex, true);
                        ((Activity) context).finish();
                    }
                }
            }

            return true;
        } else if (lowPath.contains("topic.list.html")) {
            // Without a medalId, topic tab 1 is selected. With one, MedalAcitvity opens for that
            // id and the current context is finished, so it must be an Activity.
            String medalid = dataUri.getQueryParameter("medalId");
            if (TextUtils.isEmpty(medalid)) {
                if (context instanceof MainActivity) {
                    ((MainActivity) context).selectTab(1);
                } else {
                    // 查询栈内MainActivity
                    for (Activity activity : MyApplication.activityStack) {
                        if (activity instanceof MainActivity) {
                            ((MainActivity) activity).selectTab(1);
                            ((Activity) context).finish();
                        }
                    }
                }
            } else {
                Intent intent = new Intent(context, MedalAcitvity.class);
                intent.putExtra("medalId", "" + medalid);
                context.startActivity(intent);
                ((Activity) context).finish();
            }

            return true;
        } else if (lowPath.contains("topic.list.mine.html")) {
            // Tested ahead of the mine.html branch, because this name also contains mine.html.
            Intent intent = new Intent(context, MyMedalActivity.class);
            context.startActivity(intent);
            ((Activity) context).finish();
            return true;
        } else if (lowPath.contains("mine.html")) {
            if (context instanceof MainActivity) {
                ((MainActivity) context).selectTab(3);
            } else {
                // 查询栈内MainActivity
                for (Activity activity : MyApplication.activityStack) {
                    if (activity instanceof MainActivity) {
                        ((MainActivity) activity).selectTab(3);
                        ((Activity) context).finish();
                    }
                }
            }

            return true;
        } else if (lowPath.contains("chat.p2p.html")) {

            // A missing accountId declines the route before any login check.
            String uid = dataUri.getQueryParameter("accountId");
            if (TextUtils.isEmpty(uid)) {
                return false;
            }

            // Pages that need a signed-in user call requireLogin first, and the route counts as
            // handled when it starts LoginActivity. The force flag is true when the activity stack
            // holds one activity or none.
            if (requireLogin(context, MyApplication.activityStack.size() <= 1)) {
                return true;
            }
            // The route's result is whatever P2pChatBuilder.send returns.
            return new P2pChatBuilder(context, uid).withFrom("MESSAGE_PAGE_VISITED").send();
        } else if (lowPath.contains("mine.edit.html")) {

            if (requireLogin(context, MyApplication.activityStack.size() <= 1)) {
                return true;
            }
            EditInfoActivity.start(context);
            return true;
        } else if (lowPath.contains("user.wechat.html")) {
            if (requireLogin(context, MyApplication.activityStack.size() <= 1)) {
                return true;
            }
            Intent intent = new Intent(context, WeChatNumActivity.class);
            context.startActivity(intent);
            return true;
        } else if (lowPath.contains("other.html")) {

            String uid = dataUri.getQueryParameter("accountId");
            if (TextUtils.isEmpty(uid)) {
                return false;
            }

            if (requireLogin(context, MyApplication.activityStack.size() <= 1)) {
                return true;
            }

            UserHomeOtherSeeyaActivity.startWithAccountAndType(context, uid, 1);

            return true;
        } else if (lowPath.contains("mine.pocket.html")) {
            if (requireLogin(context, MyApplication.activityStack.size() <= 1)) {
                return true;
            }
            // tab 1 opens the wallet on coupon. 0, a missing value, or any other number such as 5
            // falls back to gold.
            String tag = dataUri.getQueryParameter("tab");
            int tabIndex = ParseUtils.parseInt(tag, 0);
            Intent intent = new Intent(context, WalletActivity.class);
            if (tabIndex == 0) {
                intent.putExtra("tag", "gold");
            } else if (tabIndex == 1) {
                intent.putExtra("tag", "coupon");
            } else {
                intent.putExtra("tag", "gold");
            }
            // Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK.
            // Activity contexts start it in their own task.
            if (context instanceof MyApplication) {
                Log.d("TAGG", "context=" + context);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } else if (lowPath.contains("mine.vip.html")) {
            if (requireLogin(context, MyApplication.activityStack.size() <= 1)) {
                return true;
            }
            context.startActivity(new Intent(context, MyVipActivity.class));
            return true;
        } else if (lowPath.contains("mine.auth.html")) {
            if (requireLogin(context, MyApplication.activityStack.size() <= 1)) {
                return true;
            }
            Intent intent = new Intent(context, VideoVerifyActivity.class);
            context.startActivity(intent);
            return true;
        } else if (lowPath.contains("third.auth.html")) {
            // No login check here. startFaceVerify casts context to FragmentActivity.
            startFaceVerify(context);
            return true;
        } else if (lowPath.contains("topic.publish.html")) {
            if (requireLogin(context, MyApplication.activityStack.size() <= 1)) {
                return true;
            }
            // isNotifyNeed is forwarded as the fresh flag for DynamicIssueActivity.
            openMedalPublishFresh(context, isNotifyNeed);
            return true;
        } else if (lowPath.contains("user.frontcover.html")) {
            if (requireLogin(context, MyApplication.activityStack.size() <= 1)) {
                return true;
            }
            Intent intent = new Intent(context, EmptyActivity.class);
            intent.putExtra(EmptyActivity.TAG, 1);
            context.startActivity(intent);
            return true;
        } else if (lowPath.contains("rmb.pop.html")) {
            if (requireLogin(context, MyApplication.activityStack.size() <= 1)) {
                return true;
            }

            // These popups need an Activity, so other contexts decline after the login check.
            if (!(context instanceof Activity)) {
                return false;
            }

            Activity activity = ((Activity) context);
            Resources resources = context.getResources();
            String type = dataUri.getQueryParameter("type");
            // type is compared case-sensitively. VISITED, CLUBMEMBER, VIP and retain each pick a
            // popup, and any other value declines.
            if (TextUtils.equals("VISITED", type)) {
                String[] mFormArray = resources.getStringArray(R.array.VisitForm);
                // VisitForm entry 10 here, and VipForm entry 15 below, are the source tags passed
                // to the purchase popups. Those resource arrays must keep these positions.
                new BuyVisitPGPopup(activity, mFormArray[10], null);
            } else if (TextUtils.equals("CLUBMEMBER", type)) {
                if (!ClubPopupWindowNew.hasClubPopup()) {
                    new ClubPopupWindowNew(activity).showPopupWindow();
                }
            } else if (TextUtils.equals("VIP", type)) {
                String[] mFormArray = activity.getResources().getStringArray(R.array.VipForm);
                // type is passed as null, with the VipForm entry as the popup's source.
                new BuyVipPopupWindow(activity, null, mFormArray[15]);
            } else if (TextUtils.equals("retain", type)) {
                new RetainVipPopup(activity, null).showPopupWindow();
            } else {
                return false;
            }
            return true;
        } else if (lowPath.contains("coins.pop.html")) {
            if (requireLogin(context, MyApplication.activityStack.size() <= 1)) {
                return true;
            }
            if (!(context instanceof Activity)) {
                return false;
            }
            Activity activity = ((Activity) context);
            // Types matching CoinUseType entries 1, 2 or 3 return true with no further action in
            // this branch. Any other type declines.
            String flowType = context.getResources().getStringArray(R.array.CoinUseType)[1];
            String type = dataUri.getQueryParameter("type");
            if (TextUtils.equals(flowType, type)) {

            } else if (TextUtils.equals(context.getResources().getStringArray(R.array.CoinUseType)[2], type)) {

            } else if (TextUtils.equals(context.getResources().getStringArray(R.array.CoinUseType)[3], type)) {

            } else {
                return false;
            }
            return true;
        } else if (lowPath.contains("message.gift.html")) {

            if (requireLogin(context, MyApplication.activityStack.size() <= 1)) {
                return true;
            }

            // The gift target is read from the sessionId query parameter. context must be an
            // AppCompatActivity for the cast, and an empty value declines.
            String accountId = dataUri.getQueryParameter("sessionId");
            if (context instanceof Activity && !TextUtils.isEmpty(accountId)) {
                new GiftPopupNew((AppCompatActivity) context, accountId).showPopupWindow();
            } else {
                return false;
            }
            return true;
        } else if (lowPath.contains("mine.redpacket.html")) {
            if (requireLogin(context, MyApplication.activityStack.size() <= 1)) {
                return true;
            }
            context.startActivity(new Intent(context, RedEnvelopeActivity.class));

            return true;
        } else if (lowPath.contains("vip.pop.html")) {
            if (requireLogin(context, MyApplication.activityStack.size() <= 1)) {
                return true;
            }

            // type and from pass straight through to the purchase popup. context must be an
            // Activity.
            String type = dataUri.getQueryParameter("type");
            String mFrom = dataUri.getQueryParameter("from");

            new BuyVipPopupWindow((Activity) context, type, mFrom);

            return true;
        } else if (lowPath.contains("visit.pop.html")) {
            if (requireLogin(context, MyApplication.activityStack.size() <= 1)) {
                return true;
            }

            String type = dataUri.getQueryParameter("type");
            String mFrom = dataUri.getQueryParameter("from");

            // The from value becomes the popup's second argument.
            new BuyVisitPGPopup((Activity) context, mFrom, null);

            return true;
        } else if (lowPath.contains("vmsg.pop.html")) {
            if (requireLogin(context, MyApplication.activityStack.size() <= 1)) {
                return true;
            }

            // The vmsg query value is handed to AddWechatPopup as its second argument.
            String form = dataUri.getQueryParameter("vmsg");
            new AddWechatPopup(context, form).showPopupWindow();

            return true;
        } else if (lowPath.contains("goddess.select.html")) {

            // No login check. The gallery opens only after the storage permission check in
            // openGalleryWithPermission.
            openGalleryWithPermission(context);

            return true;
        } else if (lowPath.contains("supperrec.pop.html")) {

            QuickSelectPopup.showRecReasonPopup((Activity) context);

            return true;
        } else if (lowPath.contains("share.code.pop.html")) {
            new AddCodePopup(context).showPopupWindow();

            return true;
        } else if (lowPath.contains("visitorlikeme.html")) {
            // Opens the notification list in SEEME mode and calls markNotificationsRead with 1.
            // notifymsg.html below uses SYSTEM and 0.
            Bundle bundle = new Bundle();
            String eventPath = "SEEME";
            bundle.putString("type", eventPath);
            // The bundle arrives as SystemNotifyActivity's extras, with type read by that screen.
            ActivityUtils.startActivity(bundle, SystemNotifyActivity.class);

            NotifyHandler.markNotificationsRead(1);

            return true;
        } else if (lowPath.contains("notifymsg.html")) {
            Log.e("TAGG", "跳转通知页面");
            Bundle bundle = new Bundle();
            String eventPath = "SYSTEM";
            bundle.putString("type", eventPath);
            ActivityUtils.startActivity(bundle, SystemNotifyActivity.class);

            NotifyHandler.markNotificationsRead(0);

            return true;
        } else if (lowPath.contains("bombmsg.pop.html")) {

            BasePopupWindow basePopupWindow;
            String bombType = dataUri.getQueryParameter("type");
            String itemSex = dataUri.getQueryParameter("sex");

            // sex MALE or FEMALE picks the popup. Any other or missing value shows nothing but
            // still returns true.
            if ("MALE".equals(itemSex)) {//男用户点击
                basePopupWindow = new MessageBoomMalePop(context, bombType);
            } else if ("FEMALE".equals(itemSex)) {
                basePopupWindow = new MessageBoomFeMalePop(context, bombType);
            } else {
                return true;
            }

            basePopupWindow.showPopupWindow();

            return true;
        } else if (lowPath.contains("chat.html")) {
            // Unlike chat.p2p.html, no login check runs, and an empty other still returns true.
            String other = dataUri.getQueryParameter("other");

            if (!TextUtils.isEmpty(other)) {
                new P2pChatBuilder(context, other).withFrom("MESSAGE_PAGE_VISITED").send();
            }

            return true;
        } else if (lowPath.contains("vmessage.pop.html")) {
            String other = dataUri.getQueryParameter("other");

            // other may be null. It only reaches the popup binding, not the request.
            showVxProductPop(context, other);

            return true;
        } else if (lowPath.contains("user.impeach.html")) {
            String other = dataUri.getQueryParameter("other");

            // ReportActivity receives other as given, even when it is absent.
            ReportActivity.startWithAccount(context, other);

            return true;
        } else if (lowPath.contains("gift.lock.pop.html")) {
            String other = dataUri.getQueryParameter("other");

            // The listener closes the gift popup once a send succeeds.
            SendGiftPopup sendGiftPopup = new SendGiftPopup(context, other);
            sendGiftPopup.showPopupWindow();
            sendGiftPopup.setSuccessListener(new SendGiftPopup.SuccessListener() {
                @Override
                public void onSendSuccess() {
                    sendGiftPopup.dismiss();
                }
            });

            return true;
        } else if (lowPath.contains("privilege.unlock.html")) {
            String other = dataUri.getQueryParameter("other");

            // The answer closes the loading indicator shown inside requestPrivilegeUnlock; a refusal
            // is reported as ChatLockSubscriber reports it.
            requestPrivilegeUnlock(context, other).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<ResultResponse<Boolean>>() {
                        @Override
                        public void onNext(ResultResponse<Boolean> response) {
                            LoadingHelper.dismiss();
                            ExceptionUtils.serviceException(response.code, response.msg, true);
                        }

                        @Override
                        public void onError(Throwable e) {
                            LoadingHelper.dismiss();
                            ExceptionUtils.handleException(e);
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
            // Returns true at once. The unlock answer arrives later on the main thread.
            return true;
        } else if (lowPath.contains("userphoto.pop.html")) {
            // With no other value, the user's own album opens, and that path needs an Activity
            // context. A value opens that user's album.
            String other = dataUri.getQueryParameter("other");

            if (TextUtils.isEmpty(other)) {//查看自己
                AlbumActivity.launchFromMine((Activity) context);
            } else {//查看user
                AlbumActivity.launchForOther(context, other);
            }
            return true;
        } else if (lowPath.contains("share.mine.friends.html")) {
            String tab = dataUri.getQueryParameter("tab");

            Intent mIntent = new Intent(context, InviteFriendActivity.class);
            // tab is passed as a raw string, and is null when absent.
            mIntent.putExtra("tab", tab);
            context.startActivity(mIntent);

            return true;
        } else if (lowPath.contains("vmsg.send.html")) {
            // This route reads its source from vipfrom, while vmsg.view.html reads from.
            String mFrom = dataUri.getQueryParameter("vipfrom");
            String otherUID = dataUri.getQueryParameter("other");

            // sendVipMessage always sends other as toAccountId, even when it is absent.
            sendVipMessage(context, mFrom, otherUID);

            return true;
        } else if (lowPath.contains("vmsg.view.html")) {
            String mFrom = dataUri.getQueryParameter("from");
            String otherUID = dataUri.getQueryParameter("other");

            requestVmsgView(context, mFrom, otherUID);

            return true;
        } else if (lowPath.contains("accostchat.pop.html")) {

            BuyChatTimesPopup buyChatTimesPopup = new BuyChatTimesPopup((Activity) context);

            return true;
        } else if (lowPath.contains("supperrec.status.pop.html")) {

            // These status and purchase routes skip the login check and rely on the helpers' own
            // error reporting.
            showSuperRecStatusPop(context);

            return true;
        } else if (lowPath.contains("bombmsg.status.pop.html")) {
            showBoomStatusPop(context);

            return true;
        } else if (lowPath.contains("mine.propsstore.html")) {
            context.startActivity(new Intent(context, PropsActivity.class));

            return true;
        } else if (lowPath.contains("bombmsg.buy.pop.html")) {
            showBoomBuyPop(context);

            return true;
        } else if (lowPath.contains("supperrec.buy.pop.html")) {
            showSuperRecBuyPop(context);

            return true;
        } else if (lowPath.contains("guide.topic.photo.html")) {
            String auditId = dataUri.getQueryParameter("auditId");
            // auditId may be null, and auditTopicPhoto then leaves it out of the form.
            auditTopicPhoto(context, auditId);

            return true;
        } else if (lowPath.contains("guide.topic.position.html")) {
            String cityCode = dataUri.getQueryParameter("cityCode");
            // An empty cityCode is left out of the check-in form rather than declining the route.
            punchCardAtCity(context, cityCode);

            return true;
        } else if (lowPath.contains("invite.reward.cartoon.html")) {
            String type = dataUri.getQueryParameter("type");
            // An empty extend, so no eventType is sent with the reward request.
            showRewardCartoon(context, type, "");

            return true;
        } else if (lowPath.contains("nearby.html")) {
            // Selects main tab 0 and then home sub-tab 1 with false, on the current or a stacked
            // MainActivity as in home.html.
            if (context instanceof MainActivity) {
                ((MainActivity) context).selectTab(0);
                ((MainActivity) context).openHomeTab(1,false);
            } else {
                // 查询栈内MainActivity
                for (Activity activity : MyApplication.activityStack) {
                    if (activity instanceof MainActivity) {
                        ((MainActivity) activity).selectTab(0);
                        ((MainActivity) activity).openHomeTab(1,false);
                        ((Activity) context).finish();
                    }
                }
            }
            return true;
        }

        // Unknown page names decline, so the caller sees the link as unhandled.
        return false;
    }

    /**
     * Starts an endless 2000 ms animation that moves view's Y from fromY to toY, easing in and out
     * and restarting at fromY each cycle. The returned animator keeps running until the caller
     * cancels or ends it.
     */
    public static ValueAnimator animateViewY(final View view, final float start, final float end, final float fromY, final float toY) {
        //这里提供插值器和动画监听回调
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(fromY, toY);
        valueAnimator.setDuration(2000);
        //插值器，此插值器效果为开始结束时慢，中间快
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        //动画循环次数 ：无限循环
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.start();
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // getAnimatedValue is the eased float between fromY and toY. For example, halfway
                // through with 0 and 100 the interpolator gives 0.5, so Y is 50.
                float value = (Float) animation.getAnimatedValue();
                view.setY(value);
            }
        });
        return valueAnimator;
    }
}

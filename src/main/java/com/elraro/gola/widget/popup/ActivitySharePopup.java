/*
 * Shows an invite-share popup for one ShareConfigBean, in one of two layouts picked by its
 * popType: a grid of share targets with a copy button, or a pulsing save-QR button with a pointing
 * finger. bindShareConfig fills the views bound in onCreateContentView, so the content view must
 * exist first. It also installs the click handlers, which route through SchemeRouter, copy the
 * invite code and call saveLongPoster. saveLongPoster sets the shared saved flag. The close button
 * reads that flag to choose between dismissing and a one-time save keyed by the "key_first_share"
 * preference. The popup registers with EventBus when built, and in onDismiss it stops the
 * animations and unregisters.
 */
package com.elraro.gola.widget.popup;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.FemaleShareGuideBean;
import com.elraro.gola.model.LongPosterBean;
import com.elraro.gola.model.ShareConfigBean;
import com.elraro.gola.ui.mine.adapter.ShareAdapter;
import com.elraro.gola.widget.LongPosterHeadShot;
import com.elraro.gola.widget.LongPosterShot;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;

import de.hdodenhof.circleimageview.CircleImageView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;

import app.api.ApiClient;
import app.util.QrCodeUtils;
import app.scheme.router.SchemeRouter;
import app.player.ui.RotateBitmapTransformation;
import app.util.LoadingHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

public class ActivitySharePopup extends BasePopupWindow {
    @BindView(R.id.iv_pop_activate_share_head)
    public CircleImageView ivHead;
    @BindView(R.id.tv_pop_activity_share_code)
    public TextView tvCode;
    @BindView(R.id.tv_pop_activity_share_copy)
    public TextView tvCopy;
    @BindView(R.id.iv_pop_activate_share_close)
    public ImageView ivClose;
    @BindView(R.id.iv_pop_activate_share_qr)
    public ImageView ivQr;
    @BindView(R.id.iv_pop_activite_share_finger)
    public ImageView ivFinger;
    @BindView(R.id.tv_pop_activity_share_select)
    public TextView tvShareSelected;
    @BindView(R.id.tv_pop_activate_share_btn)
    public TextView btnQr;
    @BindView(R.id.rv_pop_activity_share)
    public RecyclerView rvShare;
    @BindView(R.id.tv_pop_activite_share_buble)
    public TextView tvBuble;

    /**
     * Both fields are filled on each copy tap, from the invite code and the Activity's clipboard
     * service.
     */
    public ClipboardManager clipboardManager;
    public ClipData clipData;
    public Context context;
    /**
     * Becomes true only in a poster save callback. Once it is true, the close button just
     * dismisses.
     */
    public boolean saved = false;
    /**
     * Set through setShareGuide and posted to EventBus on close taps. While it is null nothing is
     * posted.
     */
    public FemaleShareGuideBean shareGuide;
    /**
     * Both sets are kept so cancelAnimators can stop the endless QR-mode animations on rebind and
     * on dismiss.
     */
    private AnimatorSet btnAnimatorSet;
    private AnimatorSet fingerAnimatorSet;


    public ActivitySharePopup(Context context) {
        super(context);
        this.context = context;
        // Outside touches and back presses do not close the popup, so only the click handlers
        // below dismiss it.
        setOutSideDismiss(false);
        setBackPressEnable(false);
        // Paired with the unregister in onDismiss.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateContentView() {
        // ButterKnife fills the @BindView fields from this view, and bindShareConfig uses them, so
        // it has to run after this.
        View view = createPopupById(R.layout.popup_activity_share_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareGuideEvent(FemaleShareGuideBean femaleShareGuideBean) {
        Log.e("TAG", "efw");
    }

    /**
     * Fills the views from bean and installs every click handler. Each call replaces the
     * listeners, and in QR mode it restarts the two endless animations.
     */
    public void bindShareConfig(ShareConfigBean bean) {
        // Stops the animators from an earlier bind, so repeated calls don't leave old loops
        // running on the same views.
        cancelAnimators();
        Glide.with(context).load(MyApplication.getLoginHead()).into(ivHead);
        tvCode.setText(bean.getCode());
        // Any popType other than 2 takes the share-list branch, so only 2 selects QR mode.
        if (bean.getPopType() == 1 || bean.getPopType() != 2) {
            btnQr.setVisibility(View.GONE);
            ivFinger.setVisibility(View.GONE);
            tvBuble.setVisibility(View.GONE);
            tvShareSelected.setVisibility(View.VISIBLE);
            rvShare.setVisibility(View.VISIBLE);
            populateShareOptions(bean);
        } else {
            btnQr.setVisibility(View.VISIBLE);
            // The four keyframes over 2000 ms give about 667 ms growing from 0.8 to 0.9, 667 ms
            // holding and 667 ms shrinking back. A repeat count of -1 loops until cancel.
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(btnQr, "scaleX", 0.8F, 0.9F, 0.9F, 0.8F);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(btnQr, "scaleY", 0.8F, 0.9F, 0.9F, 0.8F);
            animator1.setRepeatCount(-1);
            animator2.setRepeatCount(-1);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(animator1, animator2);
            animatorSet.setDuration(2000);
            animatorSet.setInterpolator(new LinearInterpolator());
            animatorSet.start();
            // Stored so cancelAnimators can stop it.
            btnAnimatorSet = animatorSet;
            ivFinger.setVisibility(View.VISIBLE);
            ObjectAnimator animator3 = ObjectAnimator.ofFloat(ivFinger, "scaleX", 0.8F, 0.9F, 0.9F, 0.8F);
            ObjectAnimator animator4 = ObjectAnimator.ofFloat(ivFinger, "scaleY", 0.8F, 0.9F, 0.9F, 0.8F);
            animator3.setRepeatCount(-1);
            animator4.setRepeatCount(-1);
            AnimatorSet animatorSet1 = new AnimatorSet();
            animatorSet1.playTogether(animator3, animator4);
            animatorSet1.setDuration(2000);
            animatorSet1.setInterpolator(new LinearInterpolator());
            animatorSet1.start();
            fingerAnimatorSet = animatorSet1;
            // The finger icon goes through RotateBitmapTransformation with -45f before it is
            // shown.
            Glide.with(context).load(R.mipmap.icon_invite_finger).apply(RequestOptions.bitmapTransform(new RotateBitmapTransformation(-45f))).into(ivFinger);
            // The bubble is hidden when its text is null or empty.
            if (TextUtils.isEmpty(bean.getSaveQrCodeBubble())) {
                tvBuble.setVisibility(View.GONE);
            } else {
                tvBuble.setVisibility(View.VISIBLE);
                tvBuble.setText(bean.getSaveQrCodeBubble());
            }
            tvShareSelected.setVisibility(View.GONE);
            rvShare.setVisibility(View.GONE);
            if (bean.getQrConfig() != null) {
                ivQr.setVisibility(View.VISIBLE);
                // The bitmap is drawn from the config's QR URL at 170 dp square, converted to
                // pixels for this context's density.
                Bitmap bitmap1 = QrCodeUtils.createQrCodeBitmap(bean.getQrConfig().getQrUrl(), DensityUtils.dip2px(context, 170), DensityUtils.dip2px(context, 170), "UTF-8",
                        "H", "1", Color.BLACK, Color.WHITE, null, 0.2f);
                Glide.with(context).load(bitmap1).into(ivQr);
            } else {
                ivQr.setVisibility(View.GONE);
            }

            // In QR mode this handler also falls back to the SHARE_SECOND_STEP route and dismisses
            // after copying, unlike the list-mode handler.
            tvCopy.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(bean.getSaveQrGotoUrl())) {
                    Uri url = Uri.parse(bean.getSaveQrGotoUrl());
                    // If the lower-cased scheme-specific part contains invite.reward.cartoon.html,
                    // the route named by the type query parameter opens. Any other URL is opened
                    // as it is. The type value comes from the original URI, not the lower-cased
                    // text.
                    final String schemeSpecificPart = url.getSchemeSpecificPart().toLowerCase();
                    final String type = url.getQueryParameter("type");
                    if (schemeSpecificPart.contains("invite.reward.cartoon.html")) {
                        SchemeRouter.openByType(context, type, "inviteCode");
                    } else {
                        SchemeRouter.openUrl(context, bean.getSaveQrGotoUrl(), false);
                    }
                } else {
                    SchemeRouter.openByType(context, "SHARE_SECOND_STEP", "inviteCode");
                }
                SchemeRouter.trackEvent("SHARE_CLICK", "inviteCode", "", "");
                clipData = ClipData.newPlainText("text", bean.getCode());
                // The cast needs context to be an Activity; any other Context throws
                // ClassCastException here.
                clipboardManager = (ClipboardManager) ((Activity) context).getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setPrimaryClip(clipData);
                Toast.makeText(context, "已复制", Toast.LENGTH_LONG).show();
                dismiss();
            });
        }

        // Installed in both modes, though btnQr is visible only in QR mode. It routes with the
        // qrsave source, then saveLongPoster tracks the tap and saves, dismissing on success.
        btnQr.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(bean.getSaveQrGotoUrl())) {
                Uri url = Uri.parse(bean.getSaveQrGotoUrl());
                final String schemeSpecificPart = url.getSchemeSpecificPart().toLowerCase();
                final String type = url.getQueryParameter("type");
                if (schemeSpecificPart.contains("invite.reward.cartoon.html")) {
                    SchemeRouter.openByType(context, type, "qrsave");
                } else {
                    SchemeRouter.openUrl(context, bean.getSaveQrGotoUrl(), false);
                }
            } else {
                SchemeRouter.openByType(context, "SHARE_SECOND_STEP", "qrsave");
            }
            saveLongPoster(bean, true, true);

        });
        // Read at bind time and checked again on each tap, so only the first close tap tries the
        // save and later close taps dismiss.
        final boolean firstShare = SPUtils.getInstance().getBoolean("key_first_share", true);
        ivClose.setOnClickListener(v -> {
            if (saved) {
                dismiss();
            } else {
                // Both the bind-time value and the current preference must be true. Because
                // isFinish is true, the popup dismisses only if the save succeeds.
                if (firstShare && SPUtils.getInstance().getBoolean("key_first_share", true)) {
                    saveLongPoster(bean, true, false);
                    // The flag is cleared whether or not the save succeeds or even starts. When it
                    // fails or qrConfig is null, the popup stays and the next close tap dismisses.
                    SPUtils.getInstance().put("key_first_share", false);
                } else {
                    dismiss();
                }
                // Posted on every close tap made while saved is false, whether that tap saves or
                // dismisses.
                if (shareGuide != null) {
                    EventBus.getDefault().post(shareGuide);
                }
            }
        });
    }

    /**
     * Builds share-target labels in a fixed order, one for each non-null config. For example, only
     * WeChat and QR configs give 微信 then 复制二维码. The QR image is shown only when a QR config
     * exists.
     */
    private void populateShareOptions(ShareConfigBean bean) {
        List<String> shareList = new ArrayList<>();
        if (bean.getWechatConfig() != null) {
            shareList.add("微信");
        }
        if (bean.getVxConfig() != null) {
            shareList.add("朋友圈");
        }
        if (bean.getQqConfig() != null) {
            shareList.add("QQ");
        }
        if (bean.getQzoneConfig() != null) {
            shareList.add("QQ空间");
        }
        if (bean.getQrConfig() != null) {
            shareList.add("复制二维码");
            ivQr.setVisibility(View.VISIBLE);
            Bitmap bitmap = QrCodeUtils.createQrCodeBitmap(bean.getQrConfig().getQrUrl(), DensityUtils.dip2px(context, 170), DensityUtils.dip2px(context, 170), "UTF-8",
                    "H", "1", Color.BLACK, Color.WHITE, null, 0.2f);
            Glide.with(context).load(bitmap).into(ivQr);
        } else {
            ivQr.setVisibility(View.GONE);
        }
        if (bean.getShareUrl() != null) {
            shareList.add("复制链接");
        }

        // List-mode copy handler. It routes only when getSaveQrGotoUrl is non-empty, then tracks,
        // copies the code, toasts and leaves the popup open.
        tvCopy.setOnClickListener(v -> {

            if (!TextUtils.isEmpty(bean.getSaveQrGotoUrl())) {
                Uri url = Uri.parse(bean.getSaveQrGotoUrl());
                final String schemeSpecificPart = url.getSchemeSpecificPart().toLowerCase();
                final String type = url.getQueryParameter("type");
                if (schemeSpecificPart.contains("invite.reward.cartoon.html")) {
                    SchemeRouter.openByType(context, type, "inviteCode");
                } else {
                    SchemeRouter.openUrl(context, bean.getSaveQrGotoUrl(), false);
                }
            }
            SchemeRouter.trackEvent("SHARE_CLICK", "inviteCode", "", "");
            clipData = ClipData.newPlainText("text", bean.getCode());
            clipboardManager = (ClipboardManager) ((Activity) context).getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setPrimaryClip(clipData);
            Toast.makeText(context, "已复制", Toast.LENGTH_LONG).show();
        });

        // The adapter starts with null data and gets the label list through setNewData, laid out
        // four per row.
        BaseQuickAdapter shareAdapter = new ShareAdapter(null, bean, context);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        rvShare.setLayoutManager(layoutManager);
        rvShare.setAdapter(shareAdapter);
        shareAdapter.setNewData(shareList);

    }

    /**
     * Renders and saves the long poster for bean's QR URL, and does nothing when bean.getQrConfig() is null.
     * isFinish dismisses the popup after a successful save, and byHand only decides whether the
     * qrsave click is tracked. A qrType other than empty, "1" or "2" renders nothing and leaves
     * saved false.
     */
    private void saveLongPoster(ShareConfigBean bean, boolean isFinish, boolean byHand) {

        // Tracking comes before the null check, so a tap is tracked even when no poster can be
        // made.
        if (byHand) {
            SchemeRouter.trackEvent("SHARE_CLICK", "qrsave", "", "");
        }
        if (bean.getQrConfig() == null) {
            return;
        }
        LongPosterBean longPosterBean = new LongPosterBean();
        // The QR URL is the only value set on the poster bean.
        longPosterBean.setQrCodeUrl(bean.getQrConfig().getQrUrl());
        // Empty or "1" renders the plain poster, "2" the poster with the head shot
        if (TextUtils.isEmpty(bean.getQrConfig().getQrType())) {
            LongPosterShot.showShot(context, longPosterBean, new LongPosterShot.ShotCallback() {
                // onSaved is the only place saved becomes true. onFailed leaves it false, so a
                // later save tap tries again.
                @Override
                public void onSaved(String path) {
                    LoadingHelper.hide();
                    Log.e("TAG", "path" + path);
                    saved = true;
                    if (isFinish) {
                        dismiss();
                    }
                }

                @Override
                public void onFailed() {
                    LoadingHelper.hide();
                }
            });
        } else if ("1".equals(bean.getQrConfig().getQrType())) {
            LongPosterShot.showShot(context, longPosterBean, new LongPosterShot.ShotCallback() {
                @Override
                public void onSaved(String path) {
                    LoadingHelper.hide();
                    Log.e("TAG", "path" + path);
                    saved = true;
                    if (isFinish) {
                        dismiss();
                    }
                }

                @Override
                public void onFailed() {
                    LoadingHelper.hide();
                }
            });
        } else if ("2".equals(bean.getQrConfig().getQrType())) {
            // The head-shot variant also receives the whole QR config.
            LongPosterHeadShot.showShot(context, longPosterBean, bean.getQrConfig(), new LongPosterHeadShot.HeadShotCallback() {
                @Override
                public void onSaved(String path) {
                    LoadingHelper.hide();
                    Log.e("TAG", "path" + path);
                    saved = true;
                    if (isFinish) {
                        dismiss();
                    }
                }

                @Override
                public void onFailed() {
                    LoadingHelper.hide();
                }
            });
        }

    }

    /**
     * Posts a form to markPopShown with type and with the stored accountId and sessionId, each
     * only when non-empty. The loading indicator is hidden on any result. Code 100 needs nothing
     * more, while other codes and errors go to ExceptionUtils.
     */
    private void reportShareType(String shareType) {
        HashMap<String, String> params = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        params.put("type", shareType);
        RequestBody body = ApiClient.toFormBody(params);
        ApiClient.getInstance()
                .markPopShown(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultResponse<Boolean> response) {
                        LoadingHelper.hide();
                        if (response.code == 100) {
                        } else {
                            ExceptionUtils.serviceException(response.code, response.msg, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.hide();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void setShareGuide(FemaleShareGuideBean shareGuide) {
        this.shareGuide = shareGuide;
    }

    /**
     * Null sets are skipped, so calling this before any bind or twice in a row does nothing more.
     */
    private void cancelAnimators() {
        if (btnAnimatorSet != null) {
            btnAnimatorSet.cancel();
            btnAnimatorSet = null;
        }
        if (fingerAnimatorSet != null) {
            fingerAnimatorSet.cancel();
            fingerAnimatorSet = null;
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Stops the endless animations and unregisters, so EventBus no longer holds this popup.
        cancelAnimators();
        EventBus.getDefault().unregister(this);
    }
}

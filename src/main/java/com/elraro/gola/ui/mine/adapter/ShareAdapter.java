/*
 * Builds a share grid from label strings. convert matches each label against a fixed set, loads
 * the matching icon and gives the icon and the name the same click action. Platform labels only
 * report a SHARE_CLICK action through SchemeRouter, each with its own second argument. The
 * copy-link label puts shareConfig's share URL on the clipboard. The QR label goes through
 * shareQrCode, which picks a poster renderer from the QR config's qrType. reportShare posts a
 * typed report to markPopShown with the stored login ids.
 */
package com.elraro.gola.ui.mine.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.elraro.gola.R;
import com.elraro.gola.model.LongPosterBean;
import com.elraro.gola.model.ShareConfigBean;
import com.elraro.gola.widget.LongPosterHeadShot;
import com.elraro.gola.widget.LongPosterShot;
import com.elraro.gola.widget.library.base.adapter.MyBaseQuickAdapter;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import app.api.ApiClient;
import app.util.LoadingHelper;
import app.scheme.router.SchemeRouter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * <pre>
 *     desc   : 分享列表
 * </pre>
 */
public class ShareAdapter extends MyBaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Read on every click. It must be non-null, with a non-null QR config, for the QR and
     * copy-link actions.
     */
    public final ShareConfigBean shareConfig;
    /**
     * Used for Glide, toasts and the clipboard lookup. The copy-link action casts it to Activity,
     * so a non-Activity context throws ClassCastException there.
     */
    public final Context context;
    /**
     * Both fields are reassigned on every copy-link click and hold only the latest copy.
     */
    public ClipboardManager clipboardManager;
    public ClipData clipData;


    public ShareAdapter(@Nullable List<String> data, ShareConfigBean dataBeans, Context context) {
        super(R.layout.item_share_layout, data);
        this.shareConfig = dataBeans;
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder holder, String item) {
        ImageView ivItemProps = holder.getView(R.id.iv_item_share_image);
        TextView mTvItemPropsName = holder.getView(R.id.tv_item_share_name);

        // The label itself is the displayed name. A label that matches none of the branches gets
        // text only, with no icon loaded or listener set in this call.
        mTvItemPropsName.setText(item);
        // Each branch sets the same action on the icon and the name, so either can be tapped. The
        // second argument to reportActionWithExtend differs per label, such as "wechat" here and
        // "vx" in the next branch.
        if ("微信".equals(item)) {
            Glide.with(context).load(R.mipmap.wxfx_icon).into(ivItemProps);
            ivItemProps.setOnClickListener(v -> {
                SchemeRouter.reportActionWithExtend("SHARE_CLICK", "wechat", "", "");
            });
            mTvItemPropsName.setOnClickListener(v -> {
                SchemeRouter.reportActionWithExtend("SHARE_CLICK", "wechat", "", "");
            });
        } else if ("朋友圈".equals(item)) {
            Glide.with(context).load(R.mipmap.wxqfx_icon).into(ivItemProps);
            ivItemProps.setOnClickListener(v -> {
                SchemeRouter.reportActionWithExtend("SHARE_CLICK", "vx", "", "");
            });
            mTvItemPropsName.setOnClickListener(v -> {
                SchemeRouter.reportActionWithExtend("SHARE_CLICK", "vx", "", "");
            });
        } else if ("QQ".equals(item)) {
            Glide.with(context).load(R.mipmap.qqfx_icon).into(ivItemProps);
            ivItemProps.setOnClickListener(v -> {
                SchemeRouter.reportActionWithExtend("SHARE_CLICK", "qq", "", "");
            });
            mTvItemPropsName.setOnClickListener(v -> {
                SchemeRouter.reportActionWithExtend("SHARE_CLICK", "qq", "", "");
            });
        } else if ("QQ空间".equals(item)) {
            Glide.with(context).load(R.mipmap.icon_share_qq_zone).into(ivItemProps);
            ivItemProps.setOnClickListener(v -> {
                SchemeRouter.reportActionWithExtend("SHARE_CLICK", "qzone", "", "");
            });
            mTvItemPropsName.setOnClickListener(v -> {
                SchemeRouter.reportActionWithExtend("SHARE_CLICK", "qzone", "", "");
            });
        } else if ("复制二维码".equals(item)) {
            Glide.with(context).load(R.mipmap.icon_share_qr).into(ivItemProps);
            ivItemProps.setOnClickListener(v -> {
                shareQrCode();
            });
            mTvItemPropsName.setOnClickListener(v -> {
                shareQrCode();
            });
        } else if ("复制链接".equals(item)) {
            Glide.with(context).load(R.mipmap.icon_share_copy).into(ivItemProps);
            ivItemProps.setOnClickListener(v -> {
                // Shows the reward animation using mContext from the base adapter, reports the
                // click, copies the share URL as plain text under the label "text", and confirms
                // with a long toast.
                SchemeRouter.showRewardCartoon(mContext, "SHARE_SECOND_STEP", "shareUrl");
                SchemeRouter.reportActionWithExtend("SHARE_CLICK", "shareUrl", "", "");
                // 获取剪贴板管理器
                clipData = ClipData.newPlainText(
                        "text", shareConfig.getShareUrl());
                clipboardManager = (ClipboardManager) ((Activity) context).getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setPrimaryClip(clipData);
                Toast.makeText(context, "链接已复制", Toast.LENGTH_LONG).show();
            });
            mTvItemPropsName.setOnClickListener(v -> {
                SchemeRouter.showRewardCartoon(mContext, "SHARE_SECOND_STEP", "shareUrl");
                SchemeRouter.reportActionWithExtend("SHARE_CLICK", "shareUrl", "", "");
                // 获取剪贴板管理器
                clipData = ClipData.newPlainText(
                        "text", shareConfig.getShareUrl());
                clipboardManager = (ClipboardManager) ((Activity) context).getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setPrimaryClip(clipData);
                Toast.makeText(context, "链接已复制", Toast.LENGTH_LONG).show();
            });
        }
    }

    /**
     * Reports the QR click, then builds a LongPosterBean holding only the QR URL. An empty or null
     * qrType, or "1", renders with LongPosterShot. A qrType of "2" renders with
     * LongPosterHeadShot, which also receives the QR config. Any other qrType renders nothing
     * after the report.
     */
    private void shareQrCode() {
        SchemeRouter.showRewardCartoon(mContext, "SHARE_SECOND_STEP", "qr");
        SchemeRouter.reportActionWithExtend("SHARE_CLICK", "qr", "", "");

        LongPosterBean data = new LongPosterBean();
        data.setQrCodeUrl(shareConfig.getQrConfig().getQrUrl());
        if (TextUtils.isEmpty(shareConfig.getQrConfig().getQrType())) {
            LongPosterShot.showShot(context, data, new LongPosterShot.ShotCallback() {
                @Override
                public void onSaved(String path) {
                    // Dismisses the loading indicator and logs the saved file path. onFailed
                    // leaves the indicator as it is.
                    LoadingHelper.dismiss();
                    Log.e("TAG", "path" + path);
                }

                @Override
                public void onFailed() {
                }
            });
        } else if ("1".equals(shareConfig.getQrConfig().getQrType())) {
            LongPosterShot.showShot(context, data, new LongPosterShot.ShotCallback() {
                @Override
                public void onSaved(String path) {
                    LoadingHelper.dismiss();
                    Log.e("TAG", "path" + path);
                }

                @Override
                public void onFailed() {
                }
            });
        } else if ("2".equals(shareConfig.getQrConfig().getQrType())) {
            LongPosterHeadShot.showShot(context, data, shareConfig.getQrConfig(), new LongPosterHeadShot.HeadShotCallback() {
                @Override
                public void onSaved(String path) {
                    LoadingHelper.dismiss();
                    Log.e("TAG", "path" + path);
                }

                @Override
                public void onFailed() {
                }
            });
        }
    }

    /**
     * 上报操作
     *
     * @param type 上报类型
     */
    private void reportShare(String type) {
        // Builds a form body from the stored login ids, each included only when non-empty, plus
        // the type, and posts it to markPopShown.
        HashMap<String, String> map = new HashMap<>();
        String account = SPUtils.getInstance().getString("key_login_accountId");
        String session = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(account)) {
            map.put("accountId", account);
        }
        if (!StringUtils.isEmpty(session)) {
            map.put("sessionId", session);
        }
        map.put("type", type);
        RequestBody body = ApiClient.toFormBody(map);
        // A plain Observer requires onSubscribe, which ignores the Disposable here. Code 100 needs
        // no further step, other codes go to ExceptionUtils.serviceException, and transport errors
        // go to the one-argument ExceptionUtils.handleException.
        ApiClient.getInstance().markPopShown(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResultResponse<Boolean>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResultResponse<Boolean> value) {
                LoadingHelper.dismiss();
                if (value.code != 100) {
                    ExceptionUtils.serviceException(value.code, value.msg, true);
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
}

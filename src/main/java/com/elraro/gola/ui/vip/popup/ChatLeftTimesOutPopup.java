/*
 * Asks the server for confirm texts as soon as it is constructed, and shows itself only when the
 * reply code is 100, filling the title, button labels and an optional subtitle from the reply. A
 * check row toggles a flag, and the main button posts confirmPayResult with toAccountId and that
 * flag. Code 100 notifies the callback and closes the popup, code 211 opens a BuyChatTimesPopup
 * and closes it, and other codes are reported while the popup stays open. A failure of either
 * request closes the popup.
 */
package com.elraro.gola.ui.vip.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.elraro.gola.R;
import app.api.ApiClient;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.AccostChatConfirmBean;
import app.util.LoadingHelper;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.observers.DefaultObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;

public class ChatLeftTimesOutPopup extends BasePopupWindow {
    @BindView(R.id.ctl_pop_left_times_container)
    public ConstraintLayout ctlContainer;

    @BindView(R.id.banner_popup_left_times_head)
    public ImageView banner;

    @BindView(R.id.ll_left_times_container)
    public LinearLayout llCheckContainer;

    @BindView(R.id.iv_left_times_img)
    public ImageView ivChecked;

    @BindView(R.id.tv_left_times_desc)
    public TextView tvCheckedDes;

    @BindView(R.id.tv_pop_left_times_title)
    public TextView tvTitle;

    @BindView(R.id.tv_pop_left_times_use_now)
    public TextView tvUseNow;

    @BindView(R.id.tv_pop_left_times_use_now_des)
    public TextView tvUseNowDes;

    @BindView(R.id.tv_pop_left_times_cancle)
    public TextView tvCancleBtn;


    /**
     * Invoked only when confirmPayResult answers 100; it is not null-checked there, so setCallback
     * must be called before the user can confirm.
     */
    public SuccessCallback callback;

    public void setCallback(SuccessCallback callback) {
        this.callback = callback;
    }

    /**
     * Holds the constructor's Activity; it feeds LoadingHelper, Glide and color lookups, and is
     * cast back to Activity in the code 211 branch.
     */
    public Context context;

    /**
     * Sent as the toAccountId form field by doBuyVisitP; requestConfirm does not send it.
     */
    public String toAccountId;

    /**
     * 是否勾选，默认勾选
     */
    public boolean checked =true;

    public ChatLeftTimesOutPopup(Activity context, String toAccountId) {
        super(context);
        this.context = context;
        this.toAccountId = toAccountId;
        // The request starts inside the constructor, and display happens later in
        // applyConfirmResult, so creating an instance is enough to make it appear on a 100 reply.
        requestConfirm();
        setBackgroundColor(Color.parseColor("#f2000000"));
        // With outside touch and the back key both disabled, this class closes itself only through
        // doClose or the request callbacks.
        setOutSideDismiss(false);
        setBackPressEnable(false);
        // llCheckContainer is dereferenced here, so the view must already be bound when
        // super(context) returns; each tap flips checked and redraws the icon.
        llCheckContainer.setOnClickListener(v -> {
            checked = !checked;
            updateCheckIcon();
        });
    }

    @Override
    public View onCreateContentView() {
        // ButterKnife.bind fills the @BindView fields and registers the @OnClick handlers through
        // ChatLeftTimesOutPopup_ViewBinding; the fields stay null until this runs.
        View view = createPopupById(R.layout.pop_chat_left_times_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.ct_pop_left_times_btn)
    public void doBuyVisitP() {
        HashMap<String, String> params = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        // Each login value is added only when StringUtils.isEmpty returns false for it. Otherwise the key is left
        // out of the form.
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        params.put("toAccountId", toAccountId);
        // checked true sends "1" and false sends "0", so with the default of true an untouched row
        // sends "1".
        params.put("nextShowConfirm", checked ? "1" : "0");
        RequestBody requestBody = ApiClient.toFormBody(params);
        LoadingHelper.show(context);
        ApiClient.getInstance().confirmPayResult(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<Boolean>>() {

                    @Override
                    public void onNext(ResultResponse<Boolean> responseRes) {
                        LoadingHelper.dismiss();
                        // Code 100 shows a toast, calls callback, then dismisses; code 211
                        // constructs a BuyChatTimesPopup on the same Activity and also dismisses;
                        // any other code goes to ExceptionUtils with true and returns before
                        // dismiss, leaving the popup open.
                        if (responseRes.code == 100) {
                            ToastUtils.showShort("\u89e3\u9501\u7545\u804a\u6210\u529f\uff01");
                            callback.onSuccess();
                        } else if (responseRes.code == 211) {
                            new BuyChatTimesPopup((Activity) context);
                        } else {
                            ExceptionUtils.serviceException(responseRes.code, responseRes.msg, true);
                            return;
                        }
                        dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.dismiss();
                        dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @OnClick(R.id.tv_pop_left_times_cancle)
    public void doClose() {
        dismiss();
    }

    /**
     * Posts only the stored login ids and passes code, msg and data of the reply to
     * applyConfirmResult.
     */
    private void requestConfirm() {
        HashMap<String, String> params = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        RequestBody requestBody = ApiClient.toFormBody(params);
        LoadingHelper.show(context);
        ApiClient.getInstance().fetchAccostConfirm(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<AccostChatConfirmBean>>() {

                    @Override
                    public void onNext(ResultResponse<AccostChatConfirmBean> responseRes) {
                        LoadingHelper.dismiss();
                        applyConfirmResult(responseRes.code, responseRes.msg, responseRes.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.dismiss();
                        dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Picks the selected or unselected mipmap from checked; it runs only from the check row's
     * listener, so nothing here sets the icon before the first tap.
     */
    private void updateCheckIcon() {
        (checked ? Glide.with(context).load(R.mipmap.icon_vip_selected)
                : Glide.with(context).load(R.mipmap.icon_vip_unselected)).into(ivChecked);
    }

    private void applyConfirmResult(int code, String msg, AccostChatConfirmBean data) {
        // data is read without a null check on this branch, so a code 100 reply must carry a body.
        if (code == 100) {
            // Showing only when not yet visible lets a repeated result refresh the texts without
            // showing the popup twice.
            if (!isShowing()) {
                showPopupWindow();
            }
            ForegroundColorSpan titleSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_fe5435));
            tvTitle.setText(MyApplication.applySpans(data.getContent(), titleSpan));
            tvUseNow.setText(data.getMainBtnName());
            tvCancleBtn.setText(data.getMinorBtnName());
            // An empty sub name hides the subtitle and a non-empty one shows it again, so each
            // result fully sets its visibility.
            if (TextUtils.isEmpty(data.getMainBtnSubName())) {
                tvUseNowDes.setVisibility(View.GONE);
            } else {
                tvUseNowDes.setVisibility(View.VISIBLE);
                tvUseNowDes.setText(data.getMainBtnSubName());
            }
        } else {
            // Other codes close the popup if it is open and report through ExceptionUtils with
            // false, unlike the true passed by doBuyVisitP.
            if (isShowing()) {
                dismiss();
            }
            ExceptionUtils.serviceException(code, msg, false);
        }
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
    }

    @Override
    public void dismiss(boolean tryDismissObjectAnimation) {
        super.dismiss(tryDismissObjectAnimation);
    }

    /**
     * Single hook fired after a successful confirm, before the popup dismisses.
     */
    public interface SuccessCallback {
        void onSuccess();
    }
}

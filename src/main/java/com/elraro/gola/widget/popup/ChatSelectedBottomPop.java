/*
 * A bottom sheet where the user picks one of two chat modes, free chat (type "1") or chat that
 * needs a gift first (type "2"), and turns an invisibility switch on or off. Each choice is sent
 * at once to updateChatSetting, with the login account and session ids read from SPUtils. The
 * constructor first sets the rows and the switch from the values passed in. Picking the gift mode
 * is blocked by a chain of verification checks on the bean, which open other popups or show a
 * toast instead. A saved mode change notifies the callback and closes the sheet, while a saved
 * switch change only restyles the switch and leaves the sheet open.
 */
package com.elraro.gola.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.elraro.gola.R;
import com.elraro.gola.model.UserVideoVerifyBean;
import com.elraro.gola.ui.vip.popup.VideoVerifyChatPop;
import com.elraro.gola.ui.vip.popup.VideoVerifyChatSelectedPop;
import com.elraro.gola.widget.CheckableRelativeLayout;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;
import com.kyleduo.switchbutton.SwitchButton;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;

import io.reactivex.schedulers.Schedulers;

import app.api.ApiClient;

import java.util.HashMap;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;

public class ChatSelectedBottomPop extends BasePopupWindow {
    @BindView(R.id.tv_pop_chat_selected_title)
    public TextView tvTitle;
    @BindView(R.id.rl_pop_chat_selected_chat)
    public CheckableRelativeLayout rlChat;
    @BindView(R.id.rl_pop_chat_selected_gift)
    public CheckableRelativeLayout rlGift;
    @BindView(R.id.tv_pop_chat_seleted_gift_des)
    public TextView tvDes;
    @BindView(R.id.cl_pop_chat_selected)
    public QMUIConstraintLayout clContainer;
    @BindView(R.id.switch_pop_chat_selected_yinshen)
    public SwitchButton switchButton;
    /**
     * Minimum coin amount, used only to build the gift description text.
     */
    public int coinAmount;

    /**
     * Optional listener, checked for null before use; it receives "1" or "2" after the server
     * accepts a mode change.
     */
    public TypeListener callback;
    public Context context;

    /**
     * selectType 1 checks the chat row and 2 checks the gift row; any other value leaves both rows
     * as the layout sets them. invisible == 1 turns the switch on.
     */
    public ChatSelectedBottomPop(Context context, int coinAmount, UserVideoVerifyBean videoVerifyBean, int selectType, int invisible) {
        super(context);
        this.context = context;
        this.coinAmount = coinAmount;
        // ARGB colour, so the backdrop is black at about 80% opacity (0xCC = 204 of 255).
        setBackgroundColor(Color.parseColor("#CC000000"));
        // setupViews uses the bound views right away, so they must already be bound when
        // super(context) returns.
        setupViews(videoVerifyBean, selectType, invisible);
    }

    private void setupViews(UserVideoVerifyBean videoVerifyBean, int selectType, int invisible) {
        // The 15dp corner radius is converted to pixels for the current screen density.
        clContainer.setRadius(DensityUtils.dip2px(context, 15), 3);
        // The coin amount is placed inside the text, e.g. coinAmount 50 gives "…超过50金币…".
        tvDes.setText("聊天前需要先送我礼物（超过" + coinAmount + "金币）");

        if (selectType == 1) {
            rlChat.setChecked(true);
            rlGift.setChecked(false);
        } else if (selectType == 2) {
            rlChat.setChecked(false);
            rlGift.setChecked(true);
        }

        // The switch is set before its listener is attached, so setting its first state does not
        // send a request.
        switchButton.setChecked(invisible == 1);
        if (switchButton.isChecked()) {
            switchButton.setBackDrawable(context.getDrawable(R.drawable.green_bg_full_corner));
        } else {
            switchButton.setBackDrawable(context.getDrawable(R.drawable.gray_bg_full_corner));
        }
        // Each toggle sends a request at once. The switch keeps its new checked state even if the
        // request fails; only its background is left unchanged.
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                submitInvisible(isChecked ? "1" : "0");
            }
        });

        // The rows switch before the request is sent, and a failed request does not switch them
        // back.
        rlChat.setOnClickListener(v -> {
            rlChat.setChecked(true);
            rlGift.setChecked(false);
            submitChatType("1");
        });
        rlGift.setOnClickListener(v -> {
            // The gift mode is only selectable once avatar, real-name and level checks have passed
            if (TextUtils.equals("FAIL", videoVerifyBean.getAvatarStatus())) {
                VideoVerifyChatSelectedPop videoVerifyChatSelectedPop = new VideoVerifyChatSelectedPop(
                        context, videoVerifyBean, "avatarStatusgod", 104);
                videoVerifyChatSelectedPop.showPopupWindow();
            } else if (TextUtils.equals("NONE", videoVerifyBean.getRealStatus())) {
                VideoVerifyChatSelectedPop videoVerifyChatSelectedPop = new VideoVerifyChatSelectedPop(
                        context, videoVerifyBean, "godStatus", 104);
                videoVerifyChatSelectedPop.showPopupWindow();
            } else if (TextUtils.equals("FAIL", videoVerifyBean.getRealStatus())) {
                VideoVerifyChatSelectedPop videoVerifyChatSelectedPop = new VideoVerifyChatSelectedPop(
                        context, videoVerifyBean, "realFailGod", 104);
                videoVerifyChatSelectedPop.showPopupWindow();
            } else if (TextUtils.equals("FAIL", videoVerifyBean.getUserLevel())) {
                VideoVerifyChatSelectedPop videoVerifyChatSelectedPop = new VideoVerifyChatSelectedPop(
                        context, videoVerifyBean, "godFail", 104);
                videoVerifyChatSelectedPop.showPopupWindow();
            } else if (TextUtils.equals("NONE", videoVerifyBean.getUserLevel())) {
                // A level status of "NONE" opens a different popup, which gets only the bean.
                VideoVerifyChatPop videoVerifyChatPop = new VideoVerifyChatPop(context, videoVerifyBean);
                videoVerifyChatPop.showPopupWindow();
            } else if (TextUtils.equals("INIT", videoVerifyBean.getUserLevel())
                    || TextUtils.equals("MANUAL", videoVerifyBean.getUserLevel())
            ) {
                // "INIT" or "MANUAL" means a review is still pending, so only a toast is shown.
                ToastUtils.showShort("您已提交认证，请等待认证结果");
            } else {
                // Only when none of the status checks match does the gift mode get selected and
                // sent.
                rlGift.setChecked(true);
                rlChat.setChecked(false);
                submitChatType("2");
            }
        });
    }

    /**
     * Builds a form with accountId and sessionId (each added only when non-empty) and the mode
     * type. The invisibility flag is not sent here.
     */
    public void submitChatType(String type) {
        HashMap<String, String> params = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        params.put("type", type);

        RequestBody requestBody = ApiClient.toFormBody(params);
        // The request runs on the io scheduler and its result comes back on the main thread, so
        // dismiss and the callback run on the UI thread.
        ApiClient.getInstance().updateChatSetting(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<Boolean>>() {
                    @Override
                    public void onNext(ResultResponse<Boolean> booleanResultResponse) {
                        // Code 100 means success. Any other code goes to serviceException with the
                        // server message, and the sheet stays open.
                        if (booleanResultResponse.code.intValue() == 100) {
                            // 设置成功
                            if (callback != null) {
                                callback.onTypeSelected(type);
                            }
                            dismiss();
                        } else {
                            ExceptionUtils.serviceException(booleanResultResponse.code.intValue(), booleanResultResponse.msg, true);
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
     * Sends the invisibility flag together with the current mode, which is read from the row
     * checks.
     */
    public void submitInvisible(String invisible) {
        HashMap<String, String> params = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        if (rlChat.isChecked()) {
            params.put("type", "1");
        }
        // This check comes after the chat check, so if both rows were checked, "2" would overwrite
        // "1". If neither row is checked, no type is sent.
        if (rlGift.isChecked()) {
            params.put("type", "2");
        }
        params.put("invisible", invisible);

        RequestBody requestBody = ApiClient.toFormBody(params);
        ApiClient.getInstance().updateChatSetting(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<Boolean>>() {
                    @Override
                    public void onNext(ResultResponse<Boolean> booleanResultResponse) {
                        // On success only the switch background changes; the callback is not
                        // called and the sheet stays open.
                        if (booleanResultResponse.code.intValue() == 100) {
                            // 设置成功
                            if ("1".equals(invisible)) {
                                switchButton.setBackDrawable(context.getDrawable(R.drawable.green_bg_full_corner));
                            } else if ("0".equals(invisible)) {
                                switchButton.setBackDrawable(context.getDrawable(R.drawable.gray_bg_full_corner));
                            }
                        } else {
                            ExceptionUtils.serviceException(booleanResultResponse.code.intValue(), booleanResultResponse.msg, true);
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
     * The callback must be set before a mode change succeeds, or that change goes unreported.
     */
    public void setCallback(TypeListener callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateContentView() {
        // The bound fields are null until this inflate-and-bind step has run.
        View view = createPopupById(R.layout.pop_chat_selected_bottom_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public Animation onCreateShowAnimation() {
        // Slides the sheet up from two of its own heights below its final place to that place,
        // over 300 ms at a steady speed.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_SELF, 2f,
                Animation.RELATIVE_TO_SELF, 0f);
        translateAnimation.setDuration(300);
        translateAnimation.setInterpolator(new LinearInterpolator());
        return translateAnimation;
    }

    @Override
    public Animation onCreateDismissAnimation() {
        // Slides the sheet down by one of its own heights over 300 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f);
        translateAnimation.setDuration(300);
        translateAnimation.setInterpolator(new LinearInterpolator());
        return translateAnimation;
    }

    public interface TypeListener {
        void onTypeSelected(String type);
    }
}

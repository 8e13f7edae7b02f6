/*
 * Shows a full-screen dimmed popup offering three users from a GuideMsgBean, each with an avatar,
 * a name, an age and distance line and a check icon that starts checked. The three boolean fields
 * hold the shared selection: a card click flips one of them, updateCheckBoxes redraws all three
 * icons, and joinSelectedIds turns the checked users into a comma-separated account id list. The
 * consent button and the content area send that list with the button's from value and then
 * dismiss. The close icon either just dismisses or, for action type 2, sends the list with the
 * close from value. The back key is consumed, and every dismiss clears the shared
 * MessageInfoHolder.
 */
package com.elraro.gola.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elraro.gola.R;
import com.elraro.gola.model.GuideMsgBean;
import com.elraro.gola.model.MessageInfoHolder;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import app.util.ImageLoader;
import e.n.a.m.popup.ChatGuideSubscriber;

import app.api.ApiClient;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;

import android.text.TextUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;

public class ChatGuideDPopup extends BasePopupWindow {

    /**
     * Used by ImageLoader for every avatar and check icon load in this popup.
     */
    public Context context;
    public GuideMsgBean guideMsg;
    /**
     * Selection flags for the first, second and third user; each starts true, so all three are
     * selected until the user taps a card.
     */
    public boolean firstChecked = true;
    public boolean secondChecked = true;
    public boolean thirdChecked = true;

    /**
     * guideMsg is assigned before bindView because binding reads its users list, subtitle and
     * button name.
     */
    public ChatGuideDPopup(Context context, GuideMsgBean guideMsgBean) {
        super(context);
        this.context = context;
        guideMsg = guideMsgBean;
        bindView();
        // The color is ARGB, so alpha 0xf2 (242 of 255) gives a nearly opaque black backdrop.
        setBackgroundColor(Color.parseColor("#f2000000"));
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_chat_guided_layout);
    }

    @Override
    public boolean onBackPressed() {
        // Returning true consumes the back key, so back does not close this popup.
        return true;
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        //释放数据引用
        MessageInfoHolder.getInstance().clear();
    }

    // Gives the request callbacks access to the guide message
    public static GuideMsgBean getGuideMsg(ChatGuideDPopup popup) {
        return popup.guideMsg;
    }

    /**
     * Looks up each view once and captures it in the click lambdas, so later clicks reuse the same
     * references.
     */
    private void bindView() {
        ImageView close = findViewById(R.id.iv_popup_chat_guide_d_close);
        TextView desc = findViewById(R.id.tv_popup_chat_guide_d_des);
        ImageView check0 = findViewById(R.id.iv_pop_chat_guide_d_a_0);
        ImageView check1 = findViewById(R.id.iv_pop_chat_guide_d_a_1);
        ImageView check2 = findViewById(R.id.iv_pop_chat_guide_d_a_2);

        ImageView cc0 = findViewById(R.id.iv_pop_chat_guide_d_check0);
        ImageView cc1 = findViewById(R.id.iv_pop_chat_guide_d_check1);
        ImageView cc2 = findViewById(R.id.iv_pop_chat_guide_d_check2);

        TextView name0 = findViewById(R.id.tv_pop_chat_guide_d_name0);
        TextView name1 = findViewById(R.id.tv_pop_chat_guide_d_name1);
        TextView name2 = findViewById(R.id.tv_pop_chat_guide_d_name2);

        TextView des0 = findViewById(R.id.tv_pop_chat_guide_d_des0);
        TextView des1 = findViewById(R.id.tv_pop_chat_guide_d_des1);
        TextView des2 = findViewById(R.id.tv_pop_chat_guide_d_des2);
        TextView consent = findViewById(R.id.tv_popup_chat_guide_d_consent);

        CardView cv0 = findViewById(R.id.cv_pop_chat_guide_d_0);
        CardView cv1 = findViewById(R.id.cv_pop_chat_guide_d_1);
        CardView cv2 = findViewById(R.id.cv_pop_chat_guide_d_2);

        ConstraintLayout ct = findViewById(R.id.ct_popup_chat_guide_d_content);
        // bindUserInfo reads users 0, 1 and 2, so it needs a list of at least three entries.
        bindUserInfo(desc, check0, check1, check2, name0, name1, name2, des0, des1, des2, consent);

        // Draws the initial icons, all checked, before any click has happened.
        updateCheckBoxes(cc0, cc1, cc2);

        // Each card flips only its own flag, then redraws all three icons, because
        // updateCheckBoxes sets every icon from the current flags.
        cv0.setOnClickListener(v -> {
            firstChecked = !firstChecked;
            updateCheckBoxes(cc0, cc1, cc2);
        });

        cv1.setOnClickListener(v -> {
            secondChecked = !secondChecked;
            updateCheckBoxes(cc0, cc1, cc2);
        });

        cv2.setOnClickListener(v -> {
            thirdChecked = !thirdChecked;
            updateCheckBoxes(cc0, cc1, cc2);
        });

        close.setOnClickListener(v -> {
            if (guideMsg != null) {
                // Action types 1 and 3 only dismiss, and type 2 reports the selection before
                // dismissing. Any other type matches no case, so the click does nothing and the
                // popup stays open.
                switch (guideMsg.getActionType()) {
                    case 1:
                    case 3:
                        dismiss();
                        break;
                    case 2:
                        // With nothing checked, a toast is shown and the handler returns without
                        // dismissing, so the user has to pick at least one person first.
                        if (!firstChecked && !secondChecked && !thirdChecked) {
                            ToastUtils.showShort("请选择一个聊天对象");
                            return;
                        }
                        HashMap<String, String> params = new HashMap<>();
                        // For users with ids A, B and C where the first and third are checked,
                        // this puts "A,C".
                        params.put("toAccountId", joinSelectedIds(guideMsg.getUsers().get(0).getAccountId(), guideMsg.getUsers().get(1).getAccountId(), guideMsg.getUsers().get(2).getAccountId()));
                        // The login account and session ids come from SharedPreferences and are
                        // added only when non-empty, so the form can be sent without them.
                        String accountId = SPUtils.getInstance().getString("key_login_accountId");
                        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
                        if (!StringUtils.isEmpty(accountId)) {
                            params.put("accountId", accountId);
                        }
                        if (!StringUtils.isEmpty(sessionId)) {
                            params.put("sessionId", sessionId);
                        }
                        params.put("from", guideMsg.getCloseFrom());
                        RequestBody body = ApiClient.toFormBody(params);
                        // The request runs on the RxJava IO scheduler and its result is handled on
                        // the main thread by ChatGuideSubscriber, which is given this popup. The
                        // dismiss below does not wait for the response.
                        ApiClient.getInstance().sendRawVoid(body)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new ChatGuideSubscriber(this));
                        dismiss();
                        break;
                }
            }
        });

        // Consent and the content area behave the same way. They send the selection with the
        // button's from value and dismiss. There is no empty-selection check here, so with nothing
        // checked toAccountId is an empty string.
        consent.setOnClickListener(v -> {
            requestChat(joinSelectedIds(guideMsg.getUsers().get(0).getAccountId(), guideMsg.getUsers().get(1).getAccountId(), guideMsg.getUsers().get(2).getAccountId()));
            dismiss();
        });

        ct.setOnClickListener(v -> {
            requestChat(joinSelectedIds(guideMsg.getUsers().get(0).getAccountId(), guideMsg.getUsers().get(1).getAccountId(), guideMsg.getUsers().get(2).getAccountId()));
            dismiss();
        });
    }

    /**
     * Builds the same form as the type 2 close path, but takes from from getBtnFrom. The request
     * is fired and not awaited, and the response is handled on the main thread.
     */
    private void requestChat(String toAccountId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("toAccountId", toAccountId);
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        params.put("from", guideMsg.getBtnFrom());
        RequestBody body = ApiClient.toFormBody(params);
        ApiClient.getInstance().sendRawVoid(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport and parsing failures end up here, while server-side codes are
                        // handled in onNext.
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onNext(ResultResponse resultResponse) {
                        // A code of 100 shows the guide message's toast text. Any other code,
                        // together with the message, goes to ExceptionUtils.serviceException.
                        if (resultResponse.code == 100) {
                            ToastUtils.showShort(getGuideMsg(ChatGuideDPopup.this).getToastMsg());
                        } else {
                            ExceptionUtils.serviceException(resultResponse.code, resultResponse.msg);
                        }
                    }
                });
    }

    /**
     * Joins the ids of the checked users in first, second, third order, using commas and no
     * spaces. All seven non-empty combinations are written out. For example, only the second
     * checked gives "B", and all three give "A,B,C". When no flag is set, no branch matches and
     * the empty builder returns an empty string.
     */
    private String joinSelectedIds(String first, String second, String third) {
        StringBuilder stringBuilder = new StringBuilder();
        if (firstChecked && secondChecked && thirdChecked) {
            stringBuilder.append(first).append(",").append(second).append(",").append(third);
        } else if (firstChecked && secondChecked && !thirdChecked) {
            stringBuilder.append(first).append(",").append(second);
        } else if (firstChecked && !secondChecked && thirdChecked) {
            stringBuilder.append(first).append(",").append(third);
        } else if (!firstChecked && secondChecked && thirdChecked) {
            stringBuilder.append(second).append(",").append(third);
        } else if (firstChecked && !secondChecked && !thirdChecked) {
            stringBuilder.append(first);
        } else if (!firstChecked && secondChecked && !thirdChecked) {
            stringBuilder.append(second);
        } else if (!firstChecked && !secondChecked && thirdChecked) {
            stringBuilder.append(third);
        }
        return stringBuilder.toString();
    }

    /**
     * Parameters c1, c2 and c3 map to the first, second and third flags. Every call reloads all
     * three icons, so one call after any single toggle brings them all in line.
     */
    private void updateCheckBoxes(ImageView c1, ImageView c2, ImageView c3) {
        (firstChecked ? ImageLoader.with(context).load(R.mipmap.icon_cheked) : ImageLoader.with(context).load(R.mipmap.icon_unchecked)).into(c1);
        (secondChecked ? ImageLoader.with(context).load(R.mipmap.icon_cheked) : ImageLoader.with(context).load(R.mipmap.icon_unchecked)).into(c2);
        (thirdChecked ? ImageLoader.with(context).load(R.mipmap.icon_cheked) : ImageLoader.with(context).load(R.mipmap.icon_unchecked)).into(c3);
    }

    /**
     * Reads users 0, 1 and 2 from guideMsg, and fewer than three entries makes get throw
     * IndexOutOfBoundsException. An empty subtitle or button name falls back to fixed default
     * text.
     */
    private void bindUserInfo(TextView desc, ImageView avatar1, ImageView avatar2, ImageView avatar3,
                              TextView name1, TextView name2, TextView name3, TextView des1, TextView des2, TextView des3, TextView consent) {
        desc.setText(TextUtils.isEmpty(guideMsg.getSubTitle()) ? "为你精心挑选了优质女生" : guideMsg.getSubTitle());
        String url1 = guideMsg.getUsers().get(0).getAvatarGif();
        String url2 = guideMsg.getUsers().get(1).getAvatarGif();
        String url3 = guideMsg.getUsers().get(2).getAvatarGif();
        ImageLoader.with(context).load(url1).into(avatar1);
        ImageLoader.with(context).load(url2).into(avatar2);
        ImageLoader.with(context).load(url3).into(avatar3);
        int age1 = guideMsg.getUsers().get(0).getAge();
        int age2 = guideMsg.getUsers().get(1).getAge();
        int age3 = guideMsg.getUsers().get(2).getAge();
        String distance1 = guideMsg.getUsers().get(0).getDistance();
        String distance2 = guideMsg.getUsers().get(1).getDistance();
        String distance3 = guideMsg.getUsers().get(2).getDistance();
        // The line is the age with a suffix, followed by "/" and the distance plus "km" when a
        // distance is present. For example, age 23 with distance "1.5" gives "23岁/1.5km", and with
        // an empty distance it gives just "23岁".
        des1.setText(TextUtils.isEmpty(distance1) ? age1 + "岁" : age1 + "岁" + "/" + distance1 + "km");
        des2.setText(TextUtils.isEmpty(distance2) ? age2 + "岁" : age2 + "岁" + "/" + distance2 + "km");
        des3.setText(TextUtils.isEmpty(distance3) ? age3 + "岁" : age3 + "岁" + "/" + distance3 + "km");
        String uName1 = guideMsg.getUsers().get(0).getNickName();
        String uName2 = guideMsg.getUsers().get(1).getNickName();
        String uName3 = guideMsg.getUsers().get(2).getNickName();
        name1.setText(uName1);
        name2.setText(uName2);
        name3.setText(uName3);
        String names = guideMsg.getBtnName();
        consent.setText(TextUtils.isEmpty(names) ? "去搭讪" : names);
    }

}

/*
 * Shows a prompt with both users' avatars from a VisitedMsgBean and, on a tap, routes the user by
 * stored permission and the bean's action type. The tap leads to the chats tab, a VIP or visit
 * purchase popup, or a server call that spends a free view. initViews looks up the views and
 * attaches all click handlers. The free-view reply is handled by VisitedObserver or
 * VisitedRefreshObserver, which receive this popup, the count read at tap time and the VisitForm
 * array. Closing can refresh key_visit_times from the server and show a SeeMeSurplusPop, and
 * onDismiss clears MessageInfoHolder and unregisters from string events.
 */
package com.elraro.gola.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.MessageInfoHolder;
import com.elraro.gola.model.SeeMePopwonBean;
import com.elraro.gola.model.VisitedMsgBean;
import com.elraro.gola.ui.main.activity.MainActivity;
import com.elraro.gola.ui.vip.popup.BuyVipPopupWindow;
import com.elraro.gola.ui.vip.popup.BuyVisitPGPopup;
import com.elraro.gola.ui.vip.popup.SeeMeSurplusPop;
import com.elraro.gola.widget.library.http.ResultResponse;

import de.hdodenhof.circleimageview.CircleImageView;

import app.api.ApiClient;
import app.callbacks.ListenerRegistry;
import app.callbacks.StringEventListener;
import e.n.a.m.popup.VisitedObserver;
import e.n.a.m.popup.VisitedRefreshObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;

public class VisitedFPopup extends BasePopupWindow implements StringEventListener {
    public Context context;
    public String otherAccountId;
    public CircleImageView avatarMe;
    public CircleImageView avatarShe;
    public RelativeLayout buttonLayout;
    public TextView contentText;
    public TextView actionText;
    public ImageView closeImage;
    public RelativeLayout contentLayout;

    public BuyVisitPGPopup visitPopup;
    public boolean visitOtherRight;
    public BuyVipPopupWindow vipPopup;
    public int actionType;
    public int closeActionType;

    /**
     * These static accessors take the popup explicitly, so code holding a VisitedFPopup reference
     * can read its account id and context and set its visitPopup through them.
     */
    public static String getOtherAccountId(VisitedFPopup popup) {
        return popup.otherAccountId;
    }

    public static Context getPopupContext(VisitedFPopup popup) {
        return popup.context;
    }

    public static void setVisitPopup(VisitedFPopup popup, BuyVisitPGPopup visitPopup) {
        popup.visitPopup = visitPopup;
    }

    public VisitedFPopup(Context context, VisitedMsgBean bean) {
        super(context);
        this.context = context;
        actionType = bean.getActionType();
        otherAccountId = bean.getOtherAccountId();
        // Only -1 makes the close icon request the see-me info after dismissing.
        closeActionType = bean.getCloseActionType();
        // initViews finds views in the content from onCreateContentView, so that layout must
        // already be attached when the constructor reaches this line.
        initViews(bean);
        visitOtherRight = SPUtils.getInstance().getBoolean("key_login_visit_other_right", false);
        ListenerRegistry.addStringEventListener(this);
        // ARGB with alpha 0xf2, which is 242 of 255, giving a nearly opaque black backdrop.
        setBackgroundColor(Color.parseColor("#f2000000"));
    }

    private void initViews(VisitedMsgBean bean) {
        avatarMe = findViewById(R.id.iv_pop_match_me);
        avatarShe = findViewById(R.id.iv_pop_match_she);
        buttonLayout = findViewById(R.id.rl_pop_match_button);
        contentText = findViewById(R.id.tv_pop_match_text);
        actionText = findViewById(R.id.tv_pop_match_btn);
        closeImage = findViewById(R.id.iv_pop_match_close);
        contentLayout = findViewById(R.id.rl_pop_match_conent);

        // Glide loads each avatar from the bean into its circle view asynchronously, so the views
        // can appear before the images do.
        Glide.with(context).load(bean.getMyAvatarGif()).into(avatarMe);
        Glide.with(context).load(bean.getOtherAvatarGif()).into(avatarShe);
        contentText.setText(bean.getContent());
        // An empty or null button name falls back to the built-in label.
        if (TextUtils.isEmpty(bean.getBtnName()))
            actionText.setText("看她说了什么");
        else
            actionText.setText(bean.getBtnName());

        // 跳转
        buttonLayout.setOnClickListener(v -> {
            // Re-read on every tap so a permission stored after construction takes effect
            // immediately.
            visitOtherRight = SPUtils.getInstance().getBoolean("key_login_visit_other_right", false);
            // Snapshot handed to the reply observer, so any decrement starts from the count seen
            // at tap time.
            int visitTimes = SPUtils.getInstance().getInt("key_visit_times");
            if (visitOtherRight) {// 有查看他人的权限
                MessageInfoHolder.getInstance().clear();
                if (context instanceof MainActivity)
                    ((MainActivity) context).openChatsTab(1, true);
                dismiss();
            } else {
                String[] arrayScene = context.getResources().getStringArray(R.array.VisitForm);
                if (actionType == 3) {// 解锁VIP
                    String[] strArr = context.getResources().getStringArray(R.array.VipForm);
                    // The indexes differ from VisitedEPopup: VipForm needs at least 9 entries and
                    // VisitForm at least 6, and each purchase path casts context to Activity.
                    vipPopup = new BuyVipPopupWindow((Activity) context, "VISITED", strArr[8]);
                } else if (actionType == 2) {
                    visitPopup = new BuyVisitPGPopup((Activity) context, arrayScene[5], null);
                } else if (actionType == 1) {
                    // Only a positive count uses a free view; 0 or less goes to the visit purchase
                    // popup instead.
                    if (visitTimes > 0) {
                        ToastUtils.showShort("通过试用权限解锁!");
                        ApiClient.getInstance()
                                .fetchSeeMeSurplus(otherAccountId)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new VisitedObserver(this, visitTimes, arrayScene));
                    } else
                        visitPopup = new BuyVisitPGPopup((Activity) context, arrayScene[5], null);
                } else
                    visitPopup = new BuyVisitPGPopup((Activity) context, arrayScene[5], null);
            }
        });

        // Same branching as the button handler, differing only in handing the reply to
        // VisitedRefreshObserver instead of VisitedObserver.
        contentLayout.setOnClickListener(v -> {
            int visitTimes = SPUtils.getInstance().getInt("key_visit_times");
            visitOtherRight = SPUtils.getInstance().getBoolean("key_login_visit_other_right", false);
            if (visitOtherRight) {// 有查看他人的权限
                MessageInfoHolder.getInstance().clear();
                if (context instanceof MainActivity)
                    ((MainActivity) context).openChatsTab(1, true);
                dismiss();
            } else {
                String[] strArr1 = context.getResources().getStringArray(R.array.VisitForm);
                if (actionType == 3) {// 解锁VIP
                    String[] strArr = context.getResources().getStringArray(R.array.VipForm);
                    vipPopup = new BuyVipPopupWindow((Activity) context, "VISITED", strArr[8]);
                } else if (actionType == 2) {
                    visitPopup = new BuyVisitPGPopup((Activity) context, strArr1[5], null);
                } else if (actionType == 1) {
                    if (visitTimes > 0) {
                        ToastUtils.showShort("通过试用权限解锁!");
                        ApiClient.getInstance()
                                .fetchSeeMeSurplus(otherAccountId)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new VisitedRefreshObserver(this, visitTimes, strArr1));
                    } else
                        visitPopup = new BuyVisitPGPopup((Activity) context, strArr1[5], null);
                } else
                    visitPopup = new BuyVisitPGPopup((Activity) context, strArr1[5], null);
            }
        });

        // 关闭
        closeImage.setOnClickListener(v -> {
            // Dismissing first unregisters and clears the holder; the refresh request only needs
            // the context field, so it still runs afterwards.
            dismiss();
            if (closeActionType == -1)
                requestSeeMeInfo();
        });
    }

    /**
     * Only runs when logged in, and posts accountId and sessionId as form fields, leaving out
     * whichever is stored empty.
     */
    private void requestSeeMeInfo() {
        //   查看次数
        if (MyApplication.isLoggedIn()) {
            HashMap<String, String> map = new HashMap<>();
            String accountId = SPUtils.getInstance().getString("key_login_accountId");
            String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
            if (!StringUtils.isEmpty(accountId))
                map.put("accountId", accountId);
            if (!StringUtils.isEmpty(sessionId))
                map.put("sessionId", sessionId);
            RequestBody body = ApiClient.toFormBody(map);
            ApiClient.getInstance()
                    .fetchSeeMePopup(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableObserver<ResultResponse<SeeMePopwonBean>>() {
                        @Override
                        public void onNext(ResultResponse<SeeMePopwonBean> response) {
                            // Code 100 with data stores times and shows SeeMeSurplusPop, and code
                            // 100 with null data does nothing. Any other code stores 0, so a
                            // stored 2 becomes 0.
                            if (response.code == 100) {
                                if (response.data != null) {
                                    SPUtils.getInstance().put("key_visit_times", response.data.getTimes());
                                    new SeeMeSurplusPop(context, response.data).showPopupWindow();
                                }
                            } else {
                                SPUtils.getInstance().put("key_visit_times", 0);
                            }
                        }

                        // Empty, so a failed request leaves the stored count unchanged.
                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    @Override
    public void onStringEvent(String event) {
        // VIP closes only when this popup opened a BuyVipPopupWindow, and VISITED closes whenever
        // showing.
        if (TextUtils.equals(event, "VIP")) {
            if (vipPopup != null && isShowing())
                dismiss();
        } else if (TextUtils.equals(event, "VISITED")) {
            if (isShowing())
                dismiss();
        }
    }

    @Override
    public View onCreateContentView() {
        // Only inflates the layout; no binding class is attached here, because initViews finds the
        // views by id.
        return createPopupById(R.layout.pop_image_match_success_layout);
    }

    @Override
    public boolean onBackPressed() {
        // Returns true without dismissing, so the close icon, a completed tap and string events
        // remain the ways to close.
        return true;
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Clearing here pairs with the constructor's registration, so events stop reaching a
        // closed popup.
        MessageInfoHolder.getInstance().clear();
        ListenerRegistry.removeStringEventListener(this);
    }

}

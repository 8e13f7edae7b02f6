/*
 * Shows a visit prompt built from a VisitedMsgBean and, on a tap, routes the user by stored
 * permission and the bean's action type. The tap leads to the chats tab, to a VIP or visit
 * purchase popup, or to a server call that spends one locally stored free view. The constructor
 * copies bean values into fields, fills the views bound in onCreateContentView and registers for
 * string events; onDismiss clears MessageInfoHolder and unregisters. The count under
 * key_visit_times is shared with the close path, which can refresh it from the server and show a
 * SeeMeSurplusPop.
 */
package com.elraro.gola.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.MessageInfoHolder;
import com.elraro.gola.model.SeeMePopwonBean;
import com.elraro.gola.model.SeeMeSurplusBean;
import com.elraro.gola.model.VisitedMsgBean;
import com.elraro.gola.ui.home.activity.UserHomeOtherSeeyaActivity;
import com.elraro.gola.ui.main.activity.MainActivity;
import com.elraro.gola.ui.vip.popup.BuyVipPopupWindow;
import com.elraro.gola.ui.vip.popup.BuyVisitPGPopup;
import com.elraro.gola.ui.vip.popup.SeeMeSurplusPop;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;

import app.api.ApiClient;
import app.callbacks.ListenerRegistry;
import app.callbacks.StringEventListener;
import app.chat.P2pChatBuilder;
import app.util.LoadingHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;

public class VisitedEPopup extends BasePopupWindow implements StringEventListener {
    public Context context;
    public String otherAccountId;
    /**
     * Copied from the bean; doResponse branches on 3, 2 and 1, and any other value takes the visit
     * purchase path.
     */
    public int actionType;
    public BuyVisitPGPopup buyVisitPopup;

    @BindView(R.id.tv_pop_visited_e_num)
    public TextView tvNum;
    @BindView(R.id.tv_pop_visited_e_desc)
    public TextView tvDesc;
    @BindView(R.id.tv_pop_visited_e_btn)
    public TextView tvBtn;

    /**
     * Set in the constructor but re-read from SPUtils on each tap, so a permission stored after
     * construction is honoured on the next tap.
     */
    public boolean visitOtherRight;
    public BuyVipPopupWindow buyVipPopup;
    /**
     * Only -1 makes closeThis request the see-me info after dismissing; any other value just
     * closes.
     */
    public int closeActionType;

    public VisitedEPopup(Context context, VisitedMsgBean bean) {
        super(context);
        this.context = context;
        actionType = bean.getActionType();
        otherAccountId = bean.getOtherAccountId();
        closeActionType = bean.getCloseActionType();
        // bindContent writes to tvDesc, tvNum and tvBtn, so it relies on onCreateContentView
        // having bound those fields before this line.
        bindContent(context, bean);
        visitOtherRight = SPUtils.getInstance().getBoolean("key_login_visit_other_right", false);
        // Undone in onDismiss; while registered, VIP and VISITED string events can close this
        // popup.
        ListenerRegistry.addStringEventListener(this);
    }


    private void bindContent(Context context, VisitedMsgBean bean) {
        String content = bean.getContent();
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#EE4C4A"));
        // The span colours text as #EE4C4A; which parts of content receive it is decided inside
        // MyApplication.applySpans.
        CharSequence spannableString = MyApplication.applySpans(content, span);
        tvDesc.setText(spannableString);

        String num = bean.getNum();
        tvNum.setText(num);

        // An empty or null button name falls back to the built-in label, so the button never shows
        // blank.
        if (TextUtils.isEmpty(bean.getBtnName()))
            tvBtn.setText("看看ta是谁");
        else
            tvBtn.setText(bean.getBtnName());
    }

    /**
     * Refreshes the free-view count only when logged in, posting accountId and sessionId as form
     * fields and leaving out whichever is stored empty.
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
                        // Empty, so a failed request leaves key_visit_times as it was and shows
                        // nothing.
                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onNext(ResultResponse<SeeMePopwonBean> response) {
                            // Code 100 with data stores the returned times and shows
                            // SeeMeSurplusPop, code 100 with null data changes nothing, and any
                            // other code resets the count. For example, a non-100 reply turns a
                            // stored 3 into 0.
                            if (response.code == 100) {
                                if (response.data != null) {
                                    SPUtils.getInstance().put("key_visit_times", response.data.getTimes());
                                    new SeeMeSurplusPop(context, response.data).showPopupWindow();
                                }
                            } else {
                                SPUtils.getInstance().put("key_visit_times", 0);
                            }
                        }

                    });
        }
    }

    // 取消查看
    @OnClick(R.id.iv_pop_visited_e_close)
    public void closeThis(View v) {
        // Dismissing first unregisters the listener and clears MessageInfoHolder; the follow-up
        // request still runs because it only needs the context field.
        dismiss();
        if (closeActionType == -1)
            requestSeeMeInfo();
    }

    // 拜访
    @OnClick({R.id.tv_pop_visited_e_btn, R.id.ct_pop_visited_e_content})
    public void doResponse(View v) {
        String[] arrayScene = context.getResources().getStringArray(R.array.VisitForm);
        // Snapshot taken at tap time; the async success handler decrements from this snapshot, not
        // from whatever is stored when the reply arrives.
        int visitTimes = SPUtils.getInstance().getInt("key_visit_times");
        visitOtherRight = SPUtils.getInstance().getBoolean("key_login_visit_other_right", false);
        // With this right no purchase or server check happens: the holder is cleared, only a
        // MainActivity context switches to its chats tab, and the popup closes.
        if (visitOtherRight) {// 有查看他人的权限
            MessageInfoHolder.getInstance().clear();
            if (context instanceof MainActivity)
                ((MainActivity) context).openChatsTab(1, true);
            dismiss();
        } else {
            String[] strArr = context.getResources().getStringArray(R.array.VipForm);
            if (actionType == 3) {// 解锁VIP
                // Every purchase branch casts context to Activity, so these paths need the popup
                // to be built with an Activity. They also need at least 8 VipForm entries and at
                // least 5 VisitForm entries for the indexes used.
                buyVipPopup = new BuyVipPopupWindow((Activity) context, "VISITED", strArr[7]);
            } else if (actionType == 2) {
                buyVisitPopup = new BuyVisitPGPopup((Activity) context, arrayScene[4], null);
            } else if (actionType == 1) {
                // Only a positive stored count spends a free view; 0 or less goes to the visit
                // purchase popup.
                if (visitTimes > 0) {
                    ToastUtils.showShort("通过试用权限解锁!");
                    //   免费查看
                    ApiClient.getInstance()
                            .fetchSeeMeSurplus(otherAccountId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<ResultResponse<SeeMeSurplusBean>>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(ResultResponse<SeeMeSurplusBean> response) {
                                    LoadingHelper.dismiss();
                                    if (response.code == 100) {
                                        // A true result consumes one view, so a snapshot of 3 is
                                        // stored as 2. It then opens the user's home page when the
                                        // reply's actionType is 1, or a P2P chat otherwise, and
                                        // closes the popup. A false result opens the visit
                                        // purchase popup without changing the count.
                                        if (response.data.isResult()) {
                                            SPUtils.getInstance().put("key_visit_times", visitTimes - 1);
                                            if (response.data.getActionType() == 1) { // 跳转个人主页
                                                UserHomeOtherSeeyaActivity.startWithAccountAndType(getContext(), otherAccountId, 4);
                                            } else {
                                                new P2pChatBuilder(getContext(), otherAccountId).send();
                                            }
                                            dismiss();
                                        } else {
                                            buyVisitPopup = new BuyVisitPGPopup((Activity) context, arrayScene[4], null);
                                        }
                                    } else {
                                        // Non-100 codes go to ExceptionUtils with the server's
                                        // code and message; the count and popup stay as they were.
                                        ExceptionUtils.serviceException(response.code, response.msg);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    LoadingHelper.dismiss();
                                    // Stream errors go to ExceptionUtils; the popup stays open and
                                    // the stored count is unchanged.
                                    ExceptionUtils.handleException(e);
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                } else {
                    buyVisitPopup = new BuyVisitPGPopup((Activity) context, arrayScene[4], null);
                }
            } else
                buyVisitPopup = new BuyVisitPGPopup((Activity) context, arrayScene[4], null);
        }
    }

    @Override
    public void onStringEvent(String event) {
        // VIP closes the popup only if this popup opened a BuyVipPopupWindow, VISITED closes it
        // whenever it is showing, and other strings are ignored.
        if (TextUtils.equals(event, "VIP")) {
            if (buyVipPopup != null && isShowing())
                dismiss();
        } else if (TextUtils.equals(event, "VISITED")) {
            if (isShowing())
                dismiss();
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Runs on every dismiss, including those triggered by string events, so the shared holder
        // never outlives the popup.
        MessageInfoHolder.getInstance().clear();
        ListenerRegistry.removeStringEventListener(this);
    }

    @Override
    public View onCreateContentView() {
        // ButterKnife.bind locates VisitedEPopup_ViewBinding, which fills the @BindView fields and
        // wires the three click targets to this popup.
        View v = createPopupById(R.layout.pop_visited_e_layout);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public boolean onBackPressed() {
        // Returns true without dismissing, so the close icon, a completed tap and the string
        // events remain the ways this popup closes.
        return true;
    }

}

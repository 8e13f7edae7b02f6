/*
 * Shows a prompt about someone who visited the user, with the visitor's avatar, a reason text with
 * a color span and an action button, and decides on tap whether to open chats, spend a trial use
 * or offer a purchase. The constructor copies the message fields, maps fromType to one VIP label
 * and one visit label, reads the stored visit right, fills the views and registers for string
 * events; onDismiss clears MessageInfoHolder and removes that registration. Taps reach closeThis
 * and doResponse through VisitedPopup_ViewBinding, and the string events "VIP" or "VISITED" close
 * the popup.
 */
package com.elraro.gola.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.MessageInfoHolder;
import com.elraro.gola.model.SeeMeSurplusBean;
import com.elraro.gola.model.VisitedMsgBean;
import com.elraro.gola.ui.home.activity.UserHomeOtherSeeyaActivity;
import com.elraro.gola.ui.main.activity.MainActivity;
import com.elraro.gola.ui.vip.popup.BuyVipPopupWindow;
import com.elraro.gola.ui.vip.popup.BuyVisitPGPopup;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SPUtils;
import app.api.ApiClient;
import app.callbacks.ListenerRegistry;
import app.callbacks.StringEventListener;
import app.chat.P2pChatBuilder;
import app.util.ImageLoader;
import app.util.ImageRequest;
import app.util.LoadingHelper;

import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import jp.wasabeef.glide.transformations.BlurTransformation;

import razerdp.basepopup.BasePopupWindow;

public class VisitedPopup extends BasePopupWindow implements StringEventListener{

    public Context context;
    @BindView(R.id.iv_pop_visited_title)
    public ImageView ivImg;
    @BindView(R.id.tv_pop_visited_desc)
    public TextView tvDesc;
    @BindView(R.id.tv_pop_visited_btn)
    public TextView tvBtn;
    /**
     * Server-chosen branch for doResponse: 3 offers VIP, 2 offers a visit package, 1 tries a trial
     * use first, and any other value also offers a visit package.
     */
    public int actionType;
    public String otherAccountId;
    public String fromType;
    public BuyVipPopupWindow vipPopup;
    public BuyVisitPGPopup visitPayPopup;
    /**
     * Label tables loaded from string-array resources; only the indices picked in the constructor
     * are read from them.
     */
    public String[] visitForms;
    public String[] vipForms;
    /**
     * Both stay empty unless fromType is "b", "c" or "d", in which case each holds the matching
     * table entry.
     */
    public String visitForm = "";
    public String vipForm = "";
    /**
     * Read at construction to choose a blurred or clear avatar, and read again on each tap so that
     * a right granted in the meantime is honoured on click.
     */
    public boolean hasVisitRight;
    public String pageTag;
    /**
     * @param context  上下文
     * @param msgBean  访问消息
     * @param fromType 消息来源
     */
    public VisitedPopup(Context context, VisitedMsgBean msgBean, String fromType) {
        super(context);
        this.context = context;
        this.actionType = msgBean.getActionType();
        this.otherAccountId = msgBean.getOtherAccountId();
        this.fromType = fromType;
        visitForms = this.context.getResources().getStringArray(R.array.VisitForm);
        vipForms = this.context.getResources().getStringArray(R.array.VipForm);
        // Worked example: fromType "c" picks vipForms[5] and visitForms[2]; a null or unknown
        // fromType keeps both labels empty, because equals is called on the literal.
        if ("b".equals(fromType)) {
            this.vipForm = this.vipForms[4];
            this.visitForm = this.visitForms[1];
        } else if ("c".equals(fromType)) {
            this.vipForm = this.vipForms[5];
            this.visitForm = this.visitForms[2];
        } else if ("d".equals(fromType)) {
            this.vipForm = this.vipForms[6];
            this.visitForm = this.visitForms[3];
        }
        this.hasVisitRight = SPUtils.getInstance().getBoolean("key_login_visit_other_right", false);
        //加载数据
        bindContent(context, msgBean);
        // Paired with the removal in onDismiss; until then onStringEvent can close this popup.
        ListenerRegistry.addStringEventListener(this);
        //设置背景
        setBackgroundColor(Color.parseColor("#00000000"));
    }


    /**
     * 绑定内容信息
     *
     * @param context 上下文
     * @param msgBean 访问消息
     */
    private void bindContent(Context context, VisitedMsgBean msgBean) {
        String avatarPotraitUrl = msgBean.getAvatarGif();
        boolean hasRight = hasVisitRight;
        ImageRequest<Drawable> drawableImageRequest = ImageLoader.with(context).load(avatarPotraitUrl);

        // Without the visit right the avatar goes through a blur transform (radius 25, sampling
        // 3), so the visitor is not recognisable until the right is obtained.
        if (!hasRight) {
            drawableImageRequest.transform(new BlurTransformation(25, 3)).into(ivImg);
        } else {
            drawableImageRequest.into(ivImg);
        }
        String desc = msgBean.getReason();
        //设置文本中存在变色
        ForegroundColorSpan noteSpan = new ForegroundColorSpan(Color.parseColor("#EE4C4A"));
        // The span is handed to applySpans together with the reason text, and applySpans decides
        // which parts of the text receive it.
        tvDesc.setText(MyApplication.applySpans(desc, noteSpan));
        // A null or empty button name falls back to a fixed label.
        if (TextUtils.isEmpty(msgBean.getBtnName())) {
            tvBtn.setText("看看ta是谁");
        } else {
            tvBtn.setText(msgBean.getBtnName());
        }
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public View onCreateContentView() {
        // Inflates the layout, then binds the annotated fields and click handlers through
        // VisitedPopup_ViewBinding.
        View contentView = createPopupById(R.layout.pop_visited_layout);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @OnClick({R.id.iv_pop_visited_close})
    public void closeThis(View v) {
        dismiss();
    }

    @OnClick({R.id.ct_pop_visited_content, R.id.tv_pop_visited_btn})
    public void doResponse(View v) {
        // Remaining trial uses, stored under key_visit_times by
        // VisitiedRetainPopup.loadSurplusInfo and decremented below after a successful trial.
        int visitTimes = SPUtils.getInstance().getInt("key_visit_times");
        //从登录信息里面获取是否有访问权限
        this.hasVisitRight = SPUtils.getInstance().getBoolean("key_login_visit_other_right", false);
        // With the right, MessageInfoHolder is cleared and, when the host is MainActivity,
        // openChatsTab(1, true) is called before the popup closes.
        if (hasVisitRight) {
            //清除短消息记录
            MessageInfoHolder.getInstance().clear();
            if(context instanceof MainActivity) ((MainActivity)context).openChatsTab(1,true);
            dismiss();
            return;
        }
        // The purchase branches only construct another popup and leave this one open, so a later
        // "VIP" or "VISITED" event can close it.
        if (actionType == 3) {
            vipPopup = new BuyVipPopupWindow((Activity) context, "VISITED", this.vipForm);
        } else if (actionType == 2) {
            visitPayPopup = new BuyVisitPGPopup((Activity) context, this.visitForm, null);
        } else if (actionType == 1) {
            // The trial path runs only while at least one use remains; at 0 the visit package is
            // offered instead.
            if (visitTimes > 0) {
                ToastUtils.showShort("通过试用权限解锁!");
                ApiClient.getInstance().fetchSeeMeSurplus(otherAccountId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ResultResponse<SeeMeSurplusBean>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(ResultResponse<SeeMeSurplusBean> stringResultResponse) {
                                LoadingHelper.hide();
                                // Code 100 is the success code; other codes are passed to
                                // serviceException with the server message.
                                if (stringResultResponse.code == 100) {
                                    if (stringResultResponse.data.isResult()) {
                                        //剩余访问次数
                                        SPUtils.getInstance().put("key_visit_times", visitTimes - 1);
                                        // The response's own action type picks the destination: 1
                                        // opens the visitor's home page with mode 4, and any other
                                        // value opens a one-to-one chat.
                                        if (stringResultResponse.data.getActionType() == 1) {
                                            UserHomeOtherSeeyaActivity.startWithAccountAndType(getContext(),otherAccountId,4);
                                        }else {
                                            new P2pChatBuilder(getContext(), otherAccountId).send();
                                        }
                                        dismiss();
                                    } else {
                                        // The server declined the trial use, so the visit package
                                        // is offered and this popup stays open.
                                        visitPayPopup = new BuyVisitPGPopup((Activity) context, visitForm, null);
                                    }
                                } else {
                                    ExceptionUtils.serviceException(stringResultResponse.code, stringResultResponse.msg);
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

            } else {
                visitPayPopup = new BuyVisitPGPopup((Activity) context, visitForm, null);
            }



        } else {
            visitPayPopup = new BuyVisitPGPopup((Activity) context, visitForm, null);
        }
    }


    @Override
    public void onDismiss() {
        super.onDismiss();
        // Clears the same holder as the with-right branch in doResponse, so each way of closing
        // leaves it empty.
        MessageInfoHolder.getInstance().clear();
        ListenerRegistry.removeStringEventListener(this);
    }

    @Override
    public void onStringEvent(String event) {
        if (TextUtils.equals(event,"VIP")){
            // A "VIP" event closes only popups that took the actionType 3 path, because vipPopup
            // is assigned only there.
            if (vipPopup!=null&&isShowing()){
                dismiss();
            }
        }else if (TextUtils.equals(event,"VISITED")){
            if (isShowing()){
                dismiss();
            }
        }
    }
}

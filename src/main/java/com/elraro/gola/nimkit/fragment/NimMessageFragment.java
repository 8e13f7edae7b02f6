/*
 * Runs a one-to-one chat screen as a fragment. It builds the message list and input panel around
 * one shared Container, checks each message passed to sendMessage with the server before it goes
 * to the NIM message service, and draws the peer's profile header, gift strip, quick-action bar
 * and VIP prompts from the user-top data. Call order matters: setupHeader must run before
 * parseIntent, which creates the panels, actions and NIM observers, and then the top info is bound
 * from the arguments or from the network. bindUserTop fans out into every section of the screen
 * and ends by sending any pending topic messages. Observers registered in parseIntent are removed
 * in onDestroy.
 */
package com.elraro.gola.nimkit.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.AntiSpamBean;
import com.elraro.gola.model.CheckMsgResBean;
import com.elraro.gola.model.ConsumeResBean;
import com.elraro.gola.model.DynamicBean;
import com.elraro.gola.model.GiftFreeSendBean;
import com.elraro.gola.model.GiftPopBean;
import com.elraro.gola.model.GiftVoBean;
import com.elraro.gola.model.MsgLockPopBean;
import com.elraro.gola.model.MsgUserTopBean;
import com.elraro.gola.model.SystemNotifyAlertBean;
import com.elraro.gola.nimkit.actions.CheckWxAction;
import com.elraro.gola.nimkit.actions.NimImageAction;
import com.elraro.gola.nimkit.actions.NimLocationAction;
import com.elraro.gola.nimkit.actions.NimPhotoAction;
import com.elraro.gola.nimkit.actions.NimWeixinAction;
import com.elraro.gola.nimkit.actions.SendGiftAction;
import com.elraro.gola.nimkit.actions.SendWeChatAction;
import com.elraro.gola.nimkit.actions.ShockAction;
import com.elraro.gola.nimkit.actions.SnapChatAction;
import com.elraro.gola.nimkit.actions.VideoAuthAction;
import com.elraro.gola.nimkit.actions.WxRequestAction;
import com.elraro.gola.nimkit.activity.NimP2PMessageActivity;
import com.elraro.gola.nimkit.adapter.GiftSendAdapter;
import com.elraro.gola.nimkit.adapter.ImageTopAdapter;
import com.elraro.gola.nimkit.extension.DialogGuideAttachment;
import com.elraro.gola.nimkit.extension.MessageMomentAttachment;
import com.elraro.gola.nimkit.extension.SendWeChatAttachment;
import com.elraro.gola.nimkit.extension.TipsAttachment;
import com.elraro.gola.nimkit.extension.WalletAttachment;
import com.elraro.gola.nimkit.extension.WalletTipsAttachment;
import com.elraro.gola.nimkit.extension.WxAlertAttachment;
import com.elraro.gola.nimkit.message.CustomMessageListPanelEx;
import com.elraro.gola.ui.home.activity.UserHomeOtherSeeyaActivity;
import com.elraro.gola.ui.mine.activity.CustomFaceLivenessActivity;
import com.elraro.gola.ui.vip.popup.BuyChatTimesPopup;
import com.elraro.gola.ui.vip.popup.BuyCoinByBCPopup;
import com.elraro.gola.ui.vip.popup.BuyVipPopupWindow;
import com.elraro.gola.ui.vip.popup.ChatLeftTimesPopup;
import com.elraro.gola.ui.vip.popup.ConsumeCoinByPGPopup;
import com.elraro.gola.ui.vip.popup.GiftPopupNew;
import com.elraro.gola.ui.vip.popup.RestrainChatPopup;
import com.elraro.gola.widget.library.base.mvp.BaseFragment;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;
import com.elraro.gola.widget.popup.ChatLockPopup;
import com.elraro.gola.widget.popup.ImageAuditFailPop;
import com.elraro.gola.widget.popup.PermissionSetPopup;
import com.elraro.gola.widget.popup.RetainVipPopup;
import com.elraro.gola.widget.popup.SendFreeGiftPopup;
import com.elraro.gola.widget.popup.SystemNotifyPop;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nim.uikit.listener.CustomPushContentProvider;
import com.netease.nim.uikit.session.SessionCustomization;
import com.netease.nim.uikit.session.actions.BaseAction;
import com.netease.nim.uikit.session.module.Container;
import com.netease.nim.uikit.session.module.ModuleProxy;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;


import io.reactivex.schedulers.Schedulers;

import app.account.register.OnePassLoginManager;
import app.scheme.router.SchemeRouter;
import app.callbacks.ListenerRegistry;
import app.callbacks.StringEventListener;
import app.callbacks.VarargsListener;
import app.chat.GiftFloatView;
import app.chat.support.ActionPageHelper;
import app.chat.support.BagCheckSubscriber;
import app.chat.support.GiftConsumeSubscriber;
import app.chat.support.MarketImageListener;
import app.chat.viewholder.InputPanel;
import app.cache.keys.AppConstants;
import app.util.ImageLoader;
import app.util.DensityUtils2;
import app.util.GsonHelper;
import app.util.ImageSizeUtils;
import app.util.LoadingHelper;
import app.util.ParseUtils;
import app.util.PermissionUtils;
import app.util.SpanTextBuilder;
import app.common.util.VipPopupLauncher;
import app.api.ApiClient;
import app.verify.AccountVerifier;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import e.b0.a.a.g.a_2;

/**
 * Serves as the ModuleProxy that the NIM UI kit panels call back into. It is also a
 * StringEventListener for app-wide events and the callback for a gift chosen in a gift popup
 * (onValues).
 */
public class NimMessageFragment extends BaseFragment implements ModuleProxy, StringEventListener,
        VarargsListener<GiftVoBean> {

    // constant
    public static final String LOG_TAG = "MessageActivity";

    // contact
    public String targetAccount;
    /**
     * Read from the "type" argument; passed to the Container and to setChattingAccount while the
     * fragment is resumed.
     */
    public SessionTypeEnum sessionType;

    /**
     * Built once in parseIntent; a later parseIntent call reloads the existing panel with the new
     * container instead of creating a new one.
     */
    public InputPanel inputPanel;
    /**
     * Built in parseIntent with headerView and tvWeChatCount, so setupHeader and view binding must
     * have run first.
     */
    public CustomMessageListPanelEx messageListPanel;
    /**
     * Holds the target account, session type and this proxy; shared by both panels and handed to
     * the actions that are added later.
     */
    public Container container;
    /**
     * Filled from the "topic_content" argument; checkMsg sends a request only while this is
     * non-empty.
     */
    public String topicContent;
    /**
     * Consumed by sendTopicMessages, which sets it back to null at the end so that a later
     * bindUserTop does not send the topic messages or the gift again.
     */
    public GiftVoBean topicGift;
    public boolean topicGiftFree;
    /**
     * Starts true. markOutgoingRead clears it after the first outgoing message it marks, so later
     * incoming messages skip the read-marking query in incomingObserver.
     */
    public boolean incomingEnabled = true;
    /**
     * Created lazily by showGiftFloat when the gift stub is inflated; released in onDestroy.
     */
    public GiftFloatView giftFloatView;

    @BindView(R.id.messageActivityLayout)
    public View viewParent;
    /**
     * Set in initViews; parseIntent passes it to both panels and refreshActionPager searches it
     * for the pager views.
     */
    public View rootView;

    /**
     * A ViewStub can be inflated only once, so showGiftFloat inflates it only while giftAnimView
     * is still null.
     */
    @BindView(R.id.stub_nim_fg_p2p_gift_anim)
    public ViewStub viewStub;

    @BindView(R.id.message_activity_list_view_container)
    public ConstraintLayout viewContainer;

    /**
     * Assigned by getActionList. Later code changes it in place: setupWechatEntry adds entries,
     * updateWechatAction adds or removes a NimWeixinAction, and onActivityResult removes a
     * VideoAuthAction. Each change is followed by refreshActionPager.
     */
    public List<BaseAction> actions;

    public SessionCustomization sessionCustomization;

    @BindView(R.id.quickAction)
    public ConstraintLayout actionContian;
    @BindView(R.id.action1)
    public ImageView ivAction1;
    @BindView(R.id.action2)
    public ImageView ivAction2;
    @BindView(R.id.action3)
    public ImageView ivAction3;
    @BindView(R.id.action4)
    public ImageView ivAction4;

    /**
     * Makes sure wxRequestAction is appended to actions at most once, however many times
     * bindUserTop runs.
     */
    public boolean wxRequestAdded = false;

    // ui
    @BindView(R.id.iv_nim_p2p_vip_retain_img)
    public ImageView ivRetainImg;

    /**
     * The shake animation on tvWeChatCount, created in setupWechatEntry and cancelled when the
     * counter drops to zero or the fragment is destroyed.
     */
    public Animation blinkAnimation;
    /**
     * Compared with entries of the VideoVerifyStatus array; in the code shown it is assigned only
     * in onActivityResult.
     */
    public String videoVerifyStatus;
    /**
     * Reset to zero by initAntiSpam; checkVideoAuthTip increments it on every call and acts only
     * when the new value is 1.
     */
    public int authCheckCount;
    public RxPermissions rxPermissions;
    /**
     * Reminder words parsed from stored JSON; stays null when nothing is stored or the JSON holds
     * no remind list.
     */
    public List<String> antiSpamList;

    @BindView(R.id.rlv_nim_fg_p2p_gift)
    public RecyclerView rlvGiftSend;
    public GiftSendAdapter giftSendAdapter;
    public LinearLayout headerView;
    public LinearLayout realAuthContainer;
    public ImageView realAuthSign;
    public TextView realAuthDesc;
    public ConstraintLayout topContainer;
    public RecyclerView galleryView;
    public TextView dataMoreText;
    public TextView constellationText;
    public TextView ageText;
    public ImageTopAdapter imageTopAdapter;
    @BindView(R.id.messageListView)
    public RecyclerView rlvMsgList;
    /**
     * Copied from the top info in bindUserTop and forwarded to messageListPanel.setMsgLimitTime.
     */
    public long msgLimitTime;
    public LinearLayout giftHeaderView;
    public View friendSayBg;
    public TextView friendSayText;
    public TextView friendSayContent;
    public LinearLayoutCompat giftAnimView;
    /**
     * Set false just before a paid gift consume request so that repeated taps on the strip do
     * nothing; the popup paths set it back to true.
     */
    public boolean giftClickEnabled = true;
    public ConstraintLayout vipHintView;
    public BuyVipPopupWindow vipPopup;
    /**
     * Read from the arguments in parseIntent and again in onActivityCreated; passed to
     * SendWeChatAction when it is built.
     */
    public MsgUserTopBean userTopInfo;
    public MarketScrollListener scrollListener;
    public TextView titleView;
    @BindView(R.id.stub_nim_fg_p2p_vip_hint)
    public ViewStub stubVipHint;
    public View giftHeaderIcon;
    /**
     * Set to "true" when the "VIP" string event arrives.
     */
    public String vipFlag;
    public SendWeChatAction sendWeChatAction;
    public WxRequestAction wxRequestAction;
    public CheckWxAction checkWxAction;
    public NimImageAction imageAction;
    public NimLocationAction locationAction;
    public SendGiftAction sendGiftAction;
    public SnapChatAction snapChatAction;
    public NimPhotoAction photoAction;
    public ShockAction shockAction;
    public String fromSource;
    public DynamicBean topicBean;
    /**
     * Set in initData and cleared by updateChatGuide the first time its conditions all hold on a
     * resume.
     */
    public boolean chatGuideArmed;

    @Override
    public int getLayoutId() {
        return R.layout.nim_chat_p2p_fragment;
    }


    /**
     * getActivity returns null once the fragment is detached, so network callbacks that end here
     * do nothing after detach.
     */
    private void showVipPopup(){
        if (getActivity() != null){
            VipPopupLauncher.show(getActivity());
        }
    }

    /**
     * Requires at least four titles; setupActionBar calls this only when there are exactly four.
     * Slot i shows the icon for titles.get(i), and an unknown key leaves that slot's icon as it
     * was. In every slot "vmview" resizes the image to 44x44 dp. "vmgive" and "vmsend" resize it
     * to 32x42 dp only in slots two to four; slot one keeps its layout size for them. Layout
     * params are set before Glide starts the load.
     */
    private void setupQuickActionIcons(List<String> titles){
        switch (titles.get(0)){
            case "readafter":
                Glide.with(getActivity()).load(R.mipmap.icon_action_readafter).into(ivAction1);
                break;
            case "shock":
                Glide.with(getActivity()).load(R.mipmap.msg_shock).into(ivAction1);
                break;
            case "camara":
                Glide.with(getActivity()).load(R.mipmap.icon_camara).into(ivAction1);
                break;
            case "picture":
                Glide.with(getActivity()).load(R.mipmap.icon_action_picture).into(ivAction1);
                break;
            case "vmgive":
                Glide.with(getActivity()).load(R.mipmap.icon_action_vmgive).into(ivAction1);
                break;
            case "vmsend":
                Glide.with(getActivity()).load(R.mipmap.icon_action_vmsend).into(ivAction1);
                break;
            case "giftsmall":
                Glide.with(getActivity()).load(R.mipmap.icon_action_gift_small).into(ivAction1);
                break;
            case "giftbig":
                Glide.with(getActivity()).load(R.mipmap.icon_action_gift_big).into(ivAction1);
                break;
            case "location":
                Glide.with(getActivity()).load(R.mipmap.icon_action_location).into(ivAction1);
                break;
            case "vmview":
                ViewGroup.LayoutParams layoutParams1 = ivAction1.getLayoutParams();
                layoutParams1.width = DensityUtils.dip2px(getActivity(), 44);
                layoutParams1.height = DensityUtils.dip2px(getActivity(), 44);
                ivAction1.setLayoutParams(layoutParams1);
                Glide.with(getActivity()).load(R.mipmap.icon_quick_action_check_wechat).into(ivAction1);
                break;
        }
        switch (titles.get(1)){
            case "readafter":
                Glide.with(getActivity()).load(R.mipmap.icon_action_readafter).into(ivAction2);
                break;
            case "shock":
                Glide.with(getActivity()).load(R.mipmap.msg_shock).into(ivAction2);
                break;
            case "camara":
                Glide.with(getActivity()).load(R.mipmap.icon_camara).into(ivAction2);
                break;
            case "picture":
                Glide.with(getActivity()).load(R.mipmap.icon_action_picture).into(ivAction2);
                break;
            case "vmgive":
                ViewGroup.LayoutParams layoutParams2 = ivAction2.getLayoutParams();
                layoutParams2.width = DensityUtils.dip2px(getActivity(), 32);
                layoutParams2.height = DensityUtils.dip2px(getActivity(), 42);
                ivAction2.setLayoutParams(layoutParams2);
                Glide.with(getActivity()).load(R.mipmap.icon_action_vmgive).into(ivAction2);
                break;
            case "vmsend":
                ViewGroup.LayoutParams layoutParams3 = ivAction2.getLayoutParams();
                layoutParams3.width = DensityUtils.dip2px(getActivity(), 32);
                layoutParams3.height = DensityUtils.dip2px(getActivity(), 42);
                ivAction2.setLayoutParams(layoutParams3);
                Glide.with(getActivity()).load(R.mipmap.icon_action_vmsend).into(ivAction2);
                break;
            case "giftsmall":
                Glide.with(getActivity()).load(R.mipmap.icon_action_gift_small).into(ivAction2);
                break;
            case "giftbig":
                Glide.with(getActivity()).load(R.mipmap.icon_action_gift_big).into(ivAction2);
                break;
            case "location":
                Glide.with(getActivity()).load(R.mipmap.icon_action_location).into(ivAction2);
                break;
            case "vmview":
                ViewGroup.LayoutParams layoutParams12 = ivAction2.getLayoutParams();
                layoutParams12.width = DensityUtils.dip2px(getActivity(), 44);
                layoutParams12.height = DensityUtils.dip2px(getActivity(), 44);
                ivAction2.setLayoutParams(layoutParams12);
                Glide.with(getActivity()).load(R.mipmap.icon_quick_action_check_wechat).into(ivAction2);
                break;
        }
        switch (titles.get(2)){
            case "readafter":
                Glide.with(getActivity()).load(R.mipmap.icon_action_readafter).into(ivAction3);
                break;
            case "shock":
                Glide.with(getActivity()).load(R.mipmap.msg_shock).into(ivAction3);
                break;
            case "camara":
                Glide.with(getActivity()).load(R.mipmap.icon_camara).into(ivAction3);
                break;
            case "picture":
                Glide.with(getActivity()).load(R.mipmap.icon_action_picture).into(ivAction3);
                break;
            case "vmgive":
                ViewGroup.LayoutParams layoutParams5 = ivAction3.getLayoutParams();
                layoutParams5.width = DensityUtils.dip2px(getActivity(), 32);
                layoutParams5.height = DensityUtils.dip2px(getActivity(), 42);
                ivAction3.setLayoutParams(layoutParams5);
                Glide.with(getActivity()).load(R.mipmap.icon_action_vmgive).into(ivAction3);
                break;
            case "vmsend":
                ViewGroup.LayoutParams layoutParams4 = ivAction3.getLayoutParams();
                layoutParams4.width = DensityUtils.dip2px(getActivity(), 32);
                layoutParams4.height = DensityUtils.dip2px(getActivity(), 42);
                ivAction3.setLayoutParams(layoutParams4);
                Glide.with(getActivity()).load(R.mipmap.icon_action_vmsend).into(ivAction3);
                break;
            case "giftsmall":
                Glide.with(getActivity()).load(R.mipmap.icon_action_gift_small).into(ivAction3);
                break;
            case "giftbig":
                Glide.with(getActivity()).load(R.mipmap.icon_action_gift_big).into(ivAction3);
                break;
            case "location":
                Glide.with(getActivity()).load(R.mipmap.icon_action_location).into(ivAction3);
                break;
            case "vmview":
                ViewGroup.LayoutParams layoutParams13 = ivAction3.getLayoutParams();
                layoutParams13.width = DensityUtils.dip2px(getActivity(), 44);
                layoutParams13.height = DensityUtils.dip2px(getActivity(), 44);
                ivAction3.setLayoutParams(layoutParams13);
                Glide.with(getActivity()).load(R.mipmap.icon_quick_action_check_wechat).into(ivAction3);
                break;
        }
        switch (titles.get(3)){
            case "readafter":
                Glide.with(getActivity()).load(R.mipmap.icon_action_readafter).into(ivAction4);
                break;
            case "shock":
                Glide.with(getActivity()).load(R.mipmap.msg_shock).into(ivAction4);
                break;
            case "camara":
                Glide.with(getActivity()).load(R.mipmap.icon_camara).into(ivAction4);
                break;
            case "picture":
                Glide.with(getActivity()).load(R.mipmap.icon_action_picture).into(ivAction4);
                break;
            case "vmgive":
                ViewGroup.LayoutParams layoutParams6 = ivAction4.getLayoutParams();
                layoutParams6.width = DensityUtils.dip2px(getActivity(), 32);
                layoutParams6.height = DensityUtils.dip2px(getActivity(), 42);
                ivAction4.setLayoutParams(layoutParams6);
                Glide.with(getActivity()).load(R.mipmap.icon_action_vmgive).into(ivAction4);
                break;
            case "vmsend":
                ViewGroup.LayoutParams layoutParams7 = ivAction4.getLayoutParams();
                layoutParams7.width = DensityUtils.dip2px(getActivity(), 32);
                layoutParams7.height = DensityUtils.dip2px(getActivity(), 42);
                ivAction4.setLayoutParams(layoutParams7);
                Glide.with(getActivity()).load(R.mipmap.icon_action_vmsend).into(ivAction4);
                break;
            case "giftsmall":
                Glide.with(getActivity()).load(R.mipmap.icon_action_gift_small).into(ivAction4);
                break;
            case "giftbig":
                Glide.with(getActivity()).load(R.mipmap.icon_action_gift_big).into(ivAction4);
                break;
            case "location":
                Glide.with(getActivity()).load(R.mipmap.icon_action_location).into(ivAction4);
                break;
            case "vmview":
                ViewGroup.LayoutParams layoutParams14 = ivAction4.getLayoutParams();
                layoutParams14.width = DensityUtils.dip2px(getActivity(), 44);
                layoutParams14.height = DensityUtils.dip2px(getActivity(), 44);
                ivAction4.setLayoutParams(layoutParams14);
                Glide.with(getActivity()).load(R.mipmap.icon_quick_action_check_wechat).into(ivAction4);
                break;
        }
    }

    /**
     * Applies only to text messages with non-empty content. The stored "sensitivewords" string is
     * split on '|' and each word is matched case-insensitively as a substring. Example: stored
     * "abc|Xyz" and text "hello XYZ!" gives lowercased "hello xyz!", which contains "xyz", so the
     * result is true. The result is false when nothing is stored.
     */
    private boolean containsSensitiveWord(IMMessage message) {
        boolean isText = message != null && message.getMsgType() == MsgTypeEnum.text;
        if (isText && !TextUtils.isEmpty(message.getContent())) {
            String sensitiveWords = SPUtils.getInstance().getString("sensitivewords");
            Log.i(LOG_TAG, "checkMessageContainsSensitiveWords: " + sensitiveWords);
            if (!TextUtils.isEmpty(sensitiveWords)) {
                List<String> splitList = Arrays.asList(sensitiveWords.split("\\|"));
                String lowSendText = message.getContent().toLowerCase();
                for (String s : splitList) {
                    if (lowSendText.contains(s.toLowerCase())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Non-text messages leave the input untouched. The views are looked up by id in the fragment
     * view each time because they belong to the input panel layout rather than to the ButterKnife
     * bindings. A view that is missing is skipped.
     */
    private void resetInputButtons(IMMessage message) {
        if (message.getMsgType() != MsgTypeEnum.text) {
            return;
        }
        View rootView = getView();
        if (rootView == null) {
            return;
        }
        EditText editTextMessage = rootView.findViewById(R.id.editTextMessage);
        if (editTextMessage != null) {
            editTextMessage.setText("");
        }
        View sendButton = rootView.findViewById(R.id.buttonSendMessage);
        if (sendButton != null) {
            sendButton.setVisibility(View.GONE);
        }
        View moreButton = rootView.findViewById(R.id.buttonMoreFuntionInText);
        if (moreButton != null) {
            moreButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The message is appended to the list before it is sent so that it shows at once. The false
     * argument marks it as a new send rather than a resend. Only a result code of 200 with a
     * non-empty guide text in checkBean adds the local guide message.
     */
    private void sendMessageWithCheck(final IMMessage message, final CheckMsgResBean checkBean) {
        messageListPanel.appendMessage(message);
        resetInputButtons(message);
        checkVideoAuthTip();
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallbackWrapper<Void>() {
            @Override
            public void onResult(int code, Void result, Throwable exception) {
                if (code == 200 && checkBean != null) {
                    if (!TextUtils.isEmpty(checkBean.getText())) sendDialogGuide(checkBean);
                }
            }
        });
    }

    /**
     * Sends toAccountId and, only when they are non-empty, the stored accountId and sessionId; the
     * same parameter pattern is used by every request in this class. CheckMsgObserver receives the
     * result on the main thread.
     */
    private void checkMsg() {
        if (!TextUtils.isEmpty(topicContent)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("toAccountId", targetAccount);
            String accountId = SPUtils.getInstance().getString("key_login_accountId");
            String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
            if (!StringUtils.isEmpty(accountId)) {
                params.put("accountId", accountId);
            }
            if (!StringUtils.isEmpty(sessionId)) {
                params.put("sessionId", sessionId);
            }
            RequestBody requestBody = ApiClient.toFormBody(params);
            ApiClient.getInstance().fetchCheckMsg(requestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CheckMsgObserver(this));
        }
    }

    // Accessors for CheckMsgObserver and its callbacks (this package). They repeat the steps of
    // sendTopicMessages (append, resetInputButtons, checkVideoAuthTip) and of onCheckResult
    // (vipPopup, showVipPopup after a refused code, sendMessageWithCheck after the lock popup).
    static DynamicBean getMomentBean(NimMessageFragment fragment) {
        return fragment.topicBean;
    }

    static String getDefaultTip(NimMessageFragment fragment) {
        return fragment.topicContent;
    }

    static String getPendingMessage(NimMessageFragment fragment) {
        return fragment.topicContent;
    }

    /**
     * Replaces topicContent before calling checkMsg, so empty content sends no request.
     */
    static void checkMessage(NimMessageFragment fragment, String content) {
        fragment.topicContent = content;
        fragment.checkMsg();
    }

    static void appendMessage(NimMessageFragment fragment, IMMessage message) {
        fragment.resetInputButtons(message);
    }

    static void scrollToBottom(NimMessageFragment fragment) {
        fragment.checkVideoAuthTip();
    }

    static void resetSendState(NimMessageFragment fragment) {
        fragment.showVipPopup();
    }

    static void showBuyVipPopup(NimMessageFragment fragment, BuyVipPopupWindow popup) {
        fragment.vipPopup = popup;
    }

    static void sendLockedMessage(NimMessageFragment fragment, IMMessage message, CheckMsgResBean bean) {
        fragment.sendMessageWithCheck(message, bean);
    }

    /**
     * Shows the server's warning text; the flagged message is not sent either way.
     */
    public class SensitiveSubscriber extends DefaultObserver<ResultResponse<String>> {

        /**
         * Exposes DefaultObserver.cancel, which is protected, so that sendMessage and onDestroy
         * can dispose a request that is still running.
         */
        public void cancelRequest() {
            cancel();
        }

        @Override
        public void onNext(ResultResponse<String> value) {
            a_2.h(value.data);
        }

        @Override
        public void onError(Throwable e) {
            ExceptionUtils.handleException(e);
        }

        @Override
        public void onComplete() {

        }

    }

    /**
     * Keeps the message that is waiting for server approval. onNext hands the result to
     * onCheckResult, which either sends the message or opens a popup. A network error goes to
     * ExceptionUtils, and the message is then not sent.
     */
    public class SendCheckSubscriber extends DefaultObserver<ResultResponse<CheckMsgResBean>> {

        public IMMessage message;

        public SendCheckSubscriber(IMMessage message) {
            this.message = message;
        }

        public void cancelRequest() {
            cancel();
        }

        @Override
        public void onNext(ResultResponse<CheckMsgResBean> value) {
            onCheckResult(message, value.code, value.msg, value.data);
        }

        @Override
        public void onError(Throwable e) {
            ExceptionUtils.handleException(e);
        }

        @Override
        public void onComplete() {

        }

    }

    /**
     * sendMessage cancels this before starting a new check, so at most one check is pending. A
     * message whose check is cancelled this way is never sent.
     */
    public SendCheckSubscriber sendCheckSubscriber;
    public SensitiveSubscriber sensitiveSubscriber;

    /**
     * Code 100 sends the message. A negative code passes msg to a_2.h. Any other code opens a
     * popup, launches the VIP screen or reports the error, and the message stays unsent.
     */
    private void onCheckResult(IMMessage message, int code, String msg, CheckMsgResBean bean) {
        // Before sending, the last message in the list may pass a bomb marker on to the reply. The
        // extension values must be stored as Integer, and actionTypeBomb must be present next to
        // the type key.
        if (code == 100) {
            List<IMMessage> messages = messageListPanel.getMessages();
            if (messages != null && messages.size() != 0) {
                IMMessage lastMessage = messages.get(messages.size() - 1);
                Map<String, Object> latestObject = lastMessage.getRemoteExtension();
                if (lastMessage.getDirect() == MsgDirectionEnum.In) {
                    if (latestObject != null && latestObject.get("bombType") != null) {
                        int bombType = (Integer) latestObject.get("bombType");
                        int actionType = (Integer) latestObject.get("actionTypeBomb");
                        // Only an odd type is passed on, as type + 1 with the same actionTypeBomb.
                        // Example: the last incoming message has bombType 3 and actionTypeBomb 7,
                        // so the reply gets bombType 4 and actionTypeBomb 7; a last type of 4 adds
                        // nothing. setRemoteExtension replaces any extension the message already
                        // had.
                        if (bombType % 2 == 1) {
                            Map<String, Object> remoteObj = new HashMap<>();
                            remoteObj.put("bombType", bombType + 1);
                            remoteObj.put("actionTypeBomb", actionType);
                            message.setRemoteExtension(remoteObj);
                        }
                    }
                } else {
                    // For an outgoing last message the type is read from "msgTypeForBomb" instead,
                    // but it is still written to the reply under "bombType".
                    if (latestObject != null && latestObject.get("msgTypeForBomb") != null) {
                        int bombType = (Integer) latestObject.get("msgTypeForBomb");
                        int actionType = (Integer) latestObject.get("actionTypeBomb");
                        if (bombType % 2 == 1) {
                            Map<String, Object> remoteObj = new HashMap<>();
                            remoteObj.put("bombType", bombType + 1);
                            remoteObj.put("actionTypeBomb", actionType);
                            message.setRemoteExtension(remoteObj);
                        }
                    }
                }
            }
            sendMessageWithCheck(message, bean);
        } else {
            if (code < 0) {
                a_2.h(msg);
            } else {
                BasePopupWindow popup = null;
                if (code == 105) { // 图片检测不通过
                    popup = new ImageAuditFailPop(getActivity(), true);
                    ((ImageAuditFailPop) popup).bindData(msg, true);
                    popup.showPopupWindow();
                } else if (code == 114 || code == 115) {
                    String[] coinType = getResources().getStringArray(R.array.CoinUseType);
                    // Code 114 takes entry 1 of CoinUseType and 115 takes entry 2.
                    String type = code == 114 ? coinType[1] : coinType[2];
                    ConsumeCoinByPGPopup goldPopup = new ConsumeCoinByPGPopup(getActivity(), type);
                    goldPopup.showPopupWindow();
                } else if (code == 214 || code == 215) {
                    String[] coinArr = getResources().getStringArray(R.array.CoinUseType);
                    String coinType;
                    if (code == 214) {
                        coinType = coinArr[1];
                    } else {
                        coinType = coinArr[2];
                    }
                    String[] vipDesc = getResources().getStringArray(R.array.VipForm);
                    vipPopup = new BuyVipPopupWindow(getActivity(), coinType, vipDesc[18]);
                } else if (code == 219) {
                    RestrainChatPopup chatPopup = new RestrainChatPopup(getActivity(), targetAccount);
                    chatPopup.setGiftCallback(this);
                    chatPopup.showPopupWindow();
                } else {
                    // Codes 211, 212 and 227 return right after building their popup, so they skip
                    // showVipPopup below.
                    if (code == 211) {
                        new BuyChatTimesPopup(getActivity());
                        return;
                    }
                    if (code == 212) {
                        new ChatLeftTimesPopup(getActivity(), messageListPanel, message, inputPanel);
                        return;
                    }
                    // The lock popup's listener is given the message and bean so that the message
                    // can be sent after the popup. When the bean has no lock pop, nothing is shown
                    // and the message is dropped.
                    if (code == 227) {
                        MsgLockPopBean pop = bean.getMsgLockPop();
                        if (pop != null) {
                            ChatLockPopup popupEx = new ChatLockPopup(getActivity(), pop);
                            popupEx.showPopupWindow();
                            popupEx.setListener(new ChatLockCallback(this, message, bean));
                        }
                        return;
                    }
                    // Codes 101, 401, 102 and 103 also open the VIP screen, and 103 also passes
                    // msg to a_2.h. Every code that reaches this point is then passed to
                    // serviceException.
                    if (code == 101 || code == 401 || code == 102 || code == 103) {
                        showVipPopup();
                        if (code == 103) {
                            a_2.h(msg);
                        }
                    }
                    ExceptionUtils.serviceException(code, msg);
                    return;
                }
                // Reached after the 105, 114/115, 214/215 and 219 branches, so each of them also
                // opens the VIP screen after its own popup.
                showVipPopup();
            }
        }
    }

    /**
     * The guide message goes into the P2P session with the peer but is only saved locally, never
     * sent. Unread counting is turned off and the status is set to success, so it neither raises
     * the badge nor shows as pending.
     */
    private void sendDialogGuide(CheckMsgResBean bean) {
        String text = bean.getText();
        String url = bean.getGotoUrl();
        DialogGuideAttachment attachment = new DialogGuideAttachment();
        attachment.setText(text);
        attachment.setGotoUrl(url);
        IMMessage message = MessageBuilder.createCustomMessage(targetAccount,
                SessionTypeEnum.P2P, attachment);

        CustomMessageConfig config = new CustomMessageConfig();
        config.enableUnreadCount = false;
        message.setConfig(config);
        message.setStatus(MsgStatusEnum.success);
        NIMClient.getService(MsgService.class).saveMessageToLocal(message, true);
    }

    /**
     * In either audit mode the strip is hidden, but the adapter, decoration and click handling are
     * still installed. With a 7 dp margin the first item gets 7 dp on the left, and every item
     * gets 7 dp on the right, so neighbours are 7 dp apart, not 14.
     */
    private void setupGiftSend() {
        if (MyApplication.isOnlineAudit() || MyApplication.isTuiguangAudit()) {
            rlvGiftSend.setVisibility(View.GONE);
        } else {
            rlvGiftSend.setVisibility(View.VISIBLE);
        }
        giftSendAdapter = new GiftSendAdapter(null);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        rlvGiftSend.setLayoutManager(manager);
        rlvGiftSend.setAdapter(giftSendAdapter);
        int margin = DensityUtils2.dp2px(getActivity(), 7);
        rlvGiftSend.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Once the bag header is added it holds adapter position 0, so the header gets the
                // left margin and the first gift does not. A view with no adapter position gets 0
                // on the left.
                int itemPosition = parent.getChildAdapterPosition(view);
                if (itemPosition == 0) {
                    outRect.left = margin;
                } else {
                    outRect.left = 0;
                }
                outRect.right = margin;
            }
        });
        giftSendAdapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter, view, position) -> {
            GiftVoBean bean = giftSendAdapter.getItem(position);
            if (giftClickEnabled && bean != null) {
                // The sentinel entry from createMoreButton opens the full gift popup instead of
                // sending.
                if (bean.isMoreButtonBean()) {
                    GiftPopupNew giftPopup = new GiftPopupNew((AppCompatActivity) getActivity(), targetAccount);
                    giftPopup.setGiftSelectListener(NimMessageFragment.this);
                    giftPopup.showPopupWindow();
                    giftClickEnabled = true;
                } else if (bean.isCheckBag()) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("giftId", bean.getId());
                    params.put("toAccountId", String.valueOf(targetAccount));
                    String accountId = SPUtils.getInstance().getString("key_login_accountId");
                    String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
                    if (!StringUtils.isEmpty(accountId)) {
                        params.put("accountId", accountId);
                    }
                    if (!StringUtils.isEmpty(sessionId)) {
                        params.put("sessionId", sessionId);
                    }
                    RequestBody body = ApiClient.toFormBody(params);
                    LoadingHelper.show(getContext());
                    ApiClient.getInstance().sendRawPut(body)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BagCheckSubscriber(this, position));
                } else {
                    // Any other gift is bought and sent in one consume request, using entry 6 of
                    // CoinUseType, the gift's product id and coin amount, and the peer as target.
                    LoadingHelper.show(getActivity());
                    String coinUseType = getResources().getStringArray(R.array.CoinUseType)[6];
                    String productId = bean.getId();
                    String coinAmount = bean.getCoinAmount();
                    HashMap<String, String> params = new HashMap<>();
                    params.put("productId", productId);
                    params.put("consumeType", coinUseType);
                    params.put("coinAmount", coinAmount);
                    params.put("targetAccountId", String.valueOf(targetAccount));
                    String accountId = SPUtils.getInstance().getString("key_login_accountId");
                    String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
                    if (!StringUtils.isEmpty(accountId)) {
                        params.put("accountId", accountId);
                    }
                    if (!StringUtils.isEmpty(sessionId)) {
                        params.put("sessionId", sessionId);
                    }
                    RequestBody body = ApiClient.toFormBody(params);

                    giftClickEnabled = false;
                    ApiClient.getInstance().fetchConsume(body)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new GiftConsumeSubscriber(this, bean));
                }
            }
        });
    }

    /**
     * Both views are inflated with a parent so they get layout params but are not attached.
     * headerView is handed to the message list panel in parseIntent, and giftHeaderView is added
     * to the gift adapter by setupGiftList. The gift header opens the gift popup on tab 1.
     */
    private void setupHeader() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        headerView = (LinearLayout) inflater.inflate(R.layout.nim_chat_p2p_header_view, (ViewGroup) rlvMsgList.getParent(), false);
        realAuthContainer = headerView.findViewById(R.id.ll_act_nim_p2p_real_auth_container);
        realAuthSign = headerView.findViewById(R.id.iv_act_nim_p2p_real_auth_sign);
        realAuthDesc = headerView.findViewById(R.id.tv_act_nim_p2p_real_auth_desc);
        topContainer = headerView.findViewById(R.id.ctl_act_nim_p2p_top_container);
        galleryView = headerView.findViewById(R.id.rlv_act_nim_p2p_gallery);
        dataMoreText = headerView.findViewById(R.id.tv_act_nim_p2p_data_more);
        friendSayBg = headerView.findViewById(R.id.view_act_nim_p2p_friend_say_bg);
        friendSayText = headerView.findViewById(R.id.tv_act_nim_p2p_friend_say);
        friendSayContent = headerView.findViewById(R.id.tv_act_nim_p2p_friend_say_content);
        ageText = headerView.findViewById(R.id.tv_act_nim_p2p_age);
        constellationText = headerView.findViewById(R.id.tv_act_nim_p2p_constellation);

        giftHeaderView = (LinearLayout) inflater.inflate(R.layout.gift_head_layout, (ViewGroup) rlvGiftSend.getParent(), false);
        giftHeaderIcon = giftHeaderView.findViewById(R.id.iv_gift_header);
        giftHeaderView.setOnClickListener(v -> {
            GiftPopupNew giftPopup = new GiftPopupNew((AppCompatActivity) getActivity(), targetAccount);
            giftPopup.setGiftSelectListener(NimMessageFragment.this);
            giftPopup.switchTab(1);
            giftPopup.showPopupWindow();
            giftClickEnabled = true;
        });
    }

    public int bagGiftCount = 0;
    public boolean bagHeaderAdded = false;

    /**
     * Called from a network callback, so it returns once the fragment is detached. Two lists are
     * prepared: dataList for when sending is allowed and the no-send quick list otherwise. The
     * no-send list gets its own more button when it is non-empty.
     */
    private void setupGiftList(GiftPopBean bean) {
        if (!isAdded()) return;
        boolean sendVisible = ParseUtils.parseBoolean(bean.getSend(), false);
        giftSendAdapter.setSendEnabled(sendVisible);
        if (bean.getBagGifts() != null) {
            bagGiftCount = bean.getBagGifts().size();
        }
        List<GiftVoBean> quickGiftProducts = bean.getQuickGiftProducts();
        List<GiftVoBean> quickGiftSend = bean.getNoSendQuickGiftProducts();
        List<GiftVoBean> dataList = new ArrayList<>();
        if (quickGiftProducts != null && !quickGiftProducts.isEmpty()) {
            // Example: bag gifts [B1, B2] and quick products [Q1] give dataList [B1, B2, Q1, More]
            // and bagGiftCount 2. When the quick products are empty, dataList stays empty even if
            // there are bag gifts. The bean's quick list itself gets the More entry.
            quickGiftProducts.add(createMoreButton());
            if (bean.getBagGifts() != null && bean.getBagGifts().size() != 0) {
                bagGiftCount = bean.getBagGifts().size();
                dataList.addAll(bean.getBagGifts());
            }
            dataList.addAll(quickGiftProducts);
        }
        if (quickGiftSend != null && !quickGiftSend.isEmpty()) {
            quickGiftSend.add(createMoreButton());
        }
        // bagHeaderAdded keeps the header to a single instance across repeated loads; both
        // branches add it the same way and differ only in which list they show.
        if (sendVisible) {
            if (bagGiftCount > 0 && !bagHeaderAdded) {
                giftSendAdapter.addHeaderView(giftHeaderView, 0, LinearLayout.HORIZONTAL);
                bagHeaderAdded = true;
            }
            giftSendAdapter.setNewData(dataList);
        } else {
            if (bagGiftCount > 0 && !bagHeaderAdded) {
                giftSendAdapter.addHeaderView(giftHeaderView, 0, LinearLayout.HORIZONTAL);
                bagHeaderAdded = true;
            }
            giftSendAdapter.setNewData(quickGiftSend);
        }
        messageListPanel.updateLayout();
    }

    /**
     * The adapter starts empty; setupHeaderInfo fills it and sets its click listener.
     */
    private void setupImageTop() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        galleryView.setLayoutManager(manager);
        imageTopAdapter = new ImageTopAdapter(null);
        galleryView.setAdapter(imageTopAdapter);
    }

    /**
     * In online audit mode the bar uses a fixed set of four keys; otherwise it uses the server's
     * quickActions. The bar is shown only when there are exactly four keys. The list is copied to
     * a final local because the click lambdas capture it.
     */
    private void setupActionBar(final MsgUserTopBean bean) {
        List<String> titles = null;
        if (MyApplication.isOnlineAudit()) {
            titles = new ArrayList<>();
            titles.add("picture");
            titles.add("camara");
            titles.add("location");
            titles.add("shock");
        }else {
            titles = bean.getQuickActions();
        }
        if(titles != null && (titles.size() == 4)){
            actionContian.setVisibility(View.VISIBLE);
            setupQuickActionIcons(titles);

            List<String> finalTitles = titles;
            ivAction1.setOnClickListener(v-> onQuickActionClick(finalTitles, 0));
            ivAction2.setOnClickListener(v-> onQuickActionClick(finalTitles, 1));
            ivAction3.setOnClickListener(v-> onQuickActionClick(finalTitles, 2));
            ivAction4.setOnClickListener(v-> onQuickActionClick(finalTitles, 3));
        }else {
            actionContian.setVisibility(View.GONE);
        }
    }

    /**
     * Calls the action objects built in parseIntent. "giftsmall" and "giftbig" share the gift
     * action, and an unknown key does nothing. The keys match those in setupQuickActionIcons.
     */
    private void onQuickActionClick(List<String> finalTitles, int index) {
        switch (finalTitles.get(index)){
            case "readafter":
                snapChatAction.onClick();
                break;
            case "shock":
                shockAction.onClick();
                break;
            case "camara":
                photoAction.onClick();
                break;
            case "picture":
                imageAction.onClick();
                break;
            case "vmgive":
                wxRequestAction.onClick();
                break;
            case "vmsend":
                sendWeChatAction.onClick();
                break;
            case "giftsmall":
            case "giftbig":
                sendGiftAction.onClick();
                break;
            case "location":
                locationAction.onClick();
                break;
            case "vmview":
                checkWxAction.onClick();
                break;
        }
    }

    /**
     * getView returns null once the view is destroyed, and then this returns early. The background
     * depends on isWechatEnabled. A click restores the default selector and resets the input mode;
     * setOnClickListener replaces any listener already on the button.
     */
    private void updateMoreButton(int accountFlag) {
        View rootView = getView();

        final ImageView moreButton = rootView != null ? rootView.findViewById(R.id.buttonMoreFuntionInText) : null;

        if (moreButton == null) {
            return;
        }

        boolean wechat = isWechatEnabled(accountFlag);
        moreButton.setBackgroundResource(wechat ? R.mipmap.ic_more_wx_btn : R.drawable.nim_message_button_bottom_add_selector);
        moreButton.setOnClickListener(v -> {
            moreButton.setBackgroundResource(R.drawable.nim_message_button_bottom_add_selector);
            inputPanel.resetInputMode();
        });
    }

    /**
     * Runs at every local append, but only the first call after initAntiSpam checks anything.
     * Example: three messages sent give counts 1, 2, 3, and only the first one evaluates. The tip
     * is hidden when the status equals entry 0 or 3 of VideoVerifyStatus and AccountVerifier.check
     * passes for the peer.
     */
    private void checkVideoAuthTip() {
        authCheckCount++;
        if (authCheckCount == 1 && !TextUtils.isEmpty(videoVerifyStatus)) {
            String[] verifyStatus = getResources().getStringArray(R.array.VideoVerifyStatus);
            if (TextUtils.equals(verifyStatus[0], videoVerifyStatus) || TextUtils.equals(verifyStatus[3], videoVerifyStatus)) {
                if (AccountVerifier.check(targetAccount)) {
                    ivAuthTip.setVisibility(View.GONE);
                }
            }
        }
    }

    private void showPermissionPopup(CharSequence content) {
        PermissionSetPopup popup = new PermissionSetPopup(getActivity());
        popup.setContent(content);
        popup.showPopupWindow();
    }

    /**
     * Stops for good once the stored first-chat flag is set or the user is logged out. Otherwise
     * it waits until initData has armed it and the input field exists, then disarms, so later
     * resumes pass through.
     */
    private void updateChatGuide() {
        if (com.luck.picture.lib.tools.SPUtils.getInstance().getBoolean("key_first_chat_guide_tag", false) || !MyApplication.isLoggedIn()) {
            return;
        }
        if (!chatGuideArmed || viewParent.findViewById(R.id.editTextMessage) == null) {
            return;
        }
        chatGuideArmed = false;
    }

    /**
     * Code 100 shows the floating gift. Code 112 reopens the gift popup in buy-coin mode and
     * passes msg to a_2.h. Any other code goes to serviceException. Returns at once when the
     * fragment is detached.
     */
    public void applyGiftSendResult(int code, String msg, GiftVoBean bean) {
        if (!isAdded()) return;
        if (code == 100) {
            showGiftFloat(bean);
        } else if (code == 112) {
            GiftPopupNew giftPopup = new GiftPopupNew((AppCompatActivity) getActivity(), targetAccount);
            giftPopup.setNeedBuyCoin(true);
            giftPopup.setGiftSelectListener(NimMessageFragment.this);
            giftPopup.showPopupWindow();
            a_2.h(msg);
        } else {
            ExceptionUtils.serviceException(code, msg);
        }
    }

    /**
     * The "gift_pop_immediately" argument is not cleared, so every resume while it is true opens
     * the popup again.
     */
    private void showGiftPopIfRequested() {
        if (isResumed() && getArguments() != null && getArguments().getBoolean("gift_pop_immediately", false)) {
            GiftPopupNew giftPopup = new GiftPopupNew((AppCompatActivity) getActivity(), targetAccount);
            giftPopup.setGiftSelectListener(NimMessageFragment.this);
            giftPopup.showPopupWindow();
        }
    }

    /**
     * Needs both a gift id and a normal image URL. The popup is shown only after Glide has loaded
     * the image into its cache, and the isShowing check stops a second delivery from showing it
     * twice.
     */
    private void showFreeGiftPop(final GiftFreeSendBean bean) {
        if (bean != null) {
            String giftId = bean.getId();
            String giftImgUrl = bean.getNormalUrl();
            if (!TextUtils.isEmpty(giftId) && !TextUtils.isEmpty(giftImgUrl)) {
                final SendFreeGiftPopup popup = new SendFreeGiftPopup(getActivity(), targetAccount, bean);
                popup.setResultCallback(NimMessageFragment.this);
                ImageLoader.with(getActivity()).load(giftImgUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                if (!popup.isShowing()) {
                                    popup.showPopupWindow();
                                }
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
            }
        }
    }

    /**
     * Hides the auth tip and resets authCheckCount, which starts a new one-time check.
     * RxPermissions is bound to this fragment here, before checkCameraPermission can use it.
     */
    private void initAntiSpam() {
        ivAuthTip.setVisibility(View.GONE);
        authCheckCount = 0;
        rxPermissions = new RxPermissions(this);
        String antiSpamJson = SPUtils.getInstance().getString("key_anti_spam_remind");
        AntiSpamBean spamBean = GsonHelper.getInstance().fromJson(antiSpamJson, AntiSpamBean.class);
        if (spamBean != null && spamBean.getRemind() != null) {
            antiSpamList = spamBean.getRemind();
            Log.d("TAGK", new StringBuilder("mAntiSpamList=").append(antiSpamList.toString()).toString());
        }
    }

    /**
     * Does nothing in online audit mode. The list is rebuilt only on code 100 with data; other
     * codes and network errors are ignored.
     */
    private void loadGiftPop() {
        if (MyApplication.isOnlineAudit()) {
            return;
        }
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
        ApiClient.getInstance().fetchGiftPop(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<GiftPopBean>>() {
                    @Override
                    public void onNext(ResultResponse<GiftPopBean> response) {
                        if (response.code == 100 && response.data != null) {
                            setupGiftList(response.data);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }
                });
    }

    /**
     * A blank bean with only the more-button flag set; the strip's click listener checks the flag
     * before any gift logic.
     */
    private GiftVoBean createMoreButton() {
        GiftVoBean bean = new GiftVoBean();
        bean.setMoreButtonBean(true);
        return bean;
    }

    @BindView(R.id.tv_nim_fg_p2p_auth_tip)
    public ImageView ivAuthTip;

    @BindView(R.id.tv_nim_fg_p2p_count)
    public TextView tvWeChatCount;

    /**
     * With camera and read permission already granted, face liveness opens at once. Otherwise
     * requestEachCombined emits one result, which is granted only if all three requested
     * permissions are granted.
     */
    @SuppressLint("CheckResult")
    public void checkCameraPermission() {
        final boolean cameraEnable = PermissionUtils.hasPermission(getActivity(), "android.permission.CAMERA");
        final boolean readEnable = PermissionUtils.hasPermission(getActivity(), "android.permission.READ_EXTERNAL_STORAGE");
        if (cameraEnable && readEnable) {
            openFaceLiveness();
        } else {
            // When denied, the message names only the permissions that were missing before the
            // request, using the pre-request flags; write permission is requested but never named.
            rxPermissions.requestEachCombined("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE").subscribe(permission -> {
                if (permission.granted) {
                    openFaceLiveness();
                } else {
                    String video = getString(R.string.video_verify);
                    StringBuilder builder = new StringBuilder();
                    if (!cameraEnable) {
                        builder.append(getString(R.string.camera_permission));
                        builder.append("、");
                    }
                    if (!readEnable) {
                        builder.append(getString(R.string.sd_permission));
                        builder.append("、");
                    }
                    // Each name is followed by "、"; the last one is removed. Example: both missing
                    // gives camera、sd, with the two resource texts.
                    if (builder.length() > 0) {
                        builder.deleteCharAt(builder.length() - 1);
                    }
                    String message = getString(R.string.permission_show_desc, video, String.valueOf(builder));
                    showPermissionPopup(message);
                }
            });
        }
    }

    /**
     * Request code 106 is the one onActivityResult checks for this flow.
     */
    private void openFaceLiveness() {
        Intent intent = new Intent(getActivity(), CustomFaceLivenessActivity.class);
        startActivityForResult(intent, 106);
    }

    @OnClick(R.id.iv_nim_p2p_vip_retain_img)
    public void doClickMarketImg(View view) {
        new RetainVipPopup(getActivity(), null).showPopupWindow();
    }

    /**
     * Registered only when the UI kit option shouldHandleReceipt is set.
     */
    public Observer<List<MessageReceipt>> receiptObserver = new Observer<List<MessageReceipt>>() {

        @Override
        public void onEvent(List<MessageReceipt> messageReceipts) {
            messageListPanel.refreshReceipts();
        }
    };

    public Observer<List<IMMessage>> incomingObserver = new Observer<List<IMMessage>>() {

        @Override
        public void onEvent(List<IMMessage> imMessages) {
            if (imMessages.isEmpty()) {
                return;
            }
            // Checks are made on the first message of the batch only, but the whole batch is added
            // to the list.
            IMMessage imMessage = imMessages.get(0);
            LogUtil.e("incomingMessageObserver", imMessage.getContent());
            if (imMessage.getDirect() == MsgDirectionEnum.In) {
                if (imMessage.getAttachment() instanceof SendWeChatAttachment) {
                    tvWeChatCount.clearAnimation();
                    tvWeChatCount.setVisibility(View.GONE);
                }
            }
            messageListPanel.addMessages(processIncomingMessages(imMessages));
            // A batch whose first message carries a TipsAttachment is added without scrolling to
            // the bottom.
            if (!(imMessage.getAttachment() instanceof TipsAttachment)) {
                messageListPanel.scrollToBottom();
            }
            // Once incomingEnabled is false, incoming messages are still added but no longer start
            // the read-marking query.
            if (!incomingEnabled) return;
            if (imMessage.getDirect() == MsgDirectionEnum.In) {
                markOutgoingRead(imMessage);
            }
        }
    };

    /**
     * 处理接收到的消息
     */
    private List<IMMessage> processIncomingMessages(List<IMMessage> messageList) {
        boolean hasSpam = antiSpamList != null && !antiSpamList.isEmpty();
        List<IMMessage> tempList = new ArrayList<>();
        for (IMMessage imMessage : messageList) {
            tempList.add(imMessage);
            String senderId = imMessage.getFromAccount();
            boolean isIncoming = messageListPanel.isIncomingMessage(imMessage);
            boolean hasNoSendingAction = TextUtils.equals(senderId, MyApplication.getAccountId());
            boolean isTextMsg = imMessage.getMsgType() == MsgTypeEnum.text;
            boolean isWalletMessage = imMessage.getMsgType() == MsgTypeEnum.custom
                    && imMessage.getAttachment() instanceof WalletAttachment;
            // Every message is returned unchanged; only incoming wallet messages cause extra work.
            if (isIncoming) {
                if (hasSpam && isTextMsg) {
                    String expectMessage = imMessage.getContent();
                    if (!TextUtils.isEmpty(expectMessage)) {
                        for (String spamWord : antiSpamList) {
                            if (expectMessage.contains(spamWord)) {
                                break;
                            }
                        }
                    }
                } else if (isWalletMessage) {
                    // A local tip message is saved for each incoming wallet message. Tips type 1
                    // is used when the sender is the logged-in account, with the fixed text passed
                    // to a_2.h; otherwise tips type 2.
                    WalletTipsAttachment attachment = new WalletTipsAttachment();
                    if (hasNoSendingAction) {
                        a_2.h("红包发送成功");
                        attachment.setTipsType(1);
                    } else {
                        attachment.setTipsType(2);
                    }
                    IMMessage message = MessageBuilder.createCustomMessage(targetAccount,
                            SessionTypeEnum.P2P, attachment);
                    CustomMessageConfig config = new CustomMessageConfig();
                    config.enableUnreadCount = false;
                    message.setConfig(config);
                    message.setStatus(MsgStatusEnum.success);
                    NIMClient.getService(MsgService.class).saveMessageToLocal(message, true);
                }
            }
        }
        Log.d("TAGK", new StringBuilder("Temp.size=").append(tempList.size()).toString());
        return tempList;
    }

    private boolean isWechatEnabled(int accountFlag) {
        return false;
    }

    /**
     * -1 leaves everything as it is. Otherwise the action list is made to match isWechatEnabled: a
     * NimWeixinAction is added when it is missing or the first one found is removed, and the pager
     * is rebuilt only when the list changed.
     */
    private void updateWechatAction(int accountFlag) {
        if (accountFlag == -1) {
            return;
        }
        updateMoreButton(accountFlag);
        boolean newState = isWechatEnabled(accountFlag);
        if (actions == null) {
            return;
        }
        int index = -1;
        for (int i = 0; i < actions.size(); i++) {
            if (actions.get(i) instanceof NimWeixinAction) {
                index = i;
                break;
            }
        }
        boolean changed = false;
        if (newState) {
            if (index < 0) {
                NimWeixinAction action = new NimWeixinAction();
                action.setContainer(container);
                action.setContactId(targetAccount);
                actions.add(action);
                changed = true;
            }
        } else if (index >= 0) {
            actions.remove(index);
            changed = true;
        }
        if (changed) {
            refreshActionPager();
        }
    }

    // Rebuilds the action pager only when both the pager and its indicator are present
    private void refreshActionPager() {
        View viewPager = rootView.findViewById(R.id.viewPager);
        View indicator = rootView.findViewById(R.id.actions_page_indicator);
        if (actions != null && !actions.isEmpty() && viewPager instanceof ViewPager && indicator instanceof LinearLayout) {
            ActionPageHelper.bind(rootView, actions);
        }
    }

    /**
     * Call it with true to register and false to unregister, so it must be called in pairs. The
     * receipt observer is included only when shouldHandleReceipt is set at the time of the call.
     */
    private void registerObservers(boolean register) {
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeReceiveMessage(incomingObserver, register);
        if (NimUIKitImpl.getOptions().shouldHandleReceipt) {
            service.observeMessageReceipt(receiptObserver, register);
        }
    }

    /**
     * Reads up to 10 older messages from the incoming message's position and sets each outgoing
     * one to read, both in memory and in the local store. Failures are ignored.
     */
    private void markOutgoingRead(final IMMessage msg) {
        NIMClient.getService(MsgService.class).queryMessageListExTime(msg, 0, QueryDirectionEnum.QUERY_OLD, 10).setCallback(new RequestCallback<List<IMMessage>>() {
            @Override
            public void onSuccess(List<IMMessage> param) {
                for (int i = 0; i < param.size(); i++) {
                    if (param.get(i).getDirect() == MsgDirectionEnum.Out) {
                        param.get(i).setStatus(MsgStatusEnum.read);
                        NIMClient.getService(MsgService.class).updateIMMessageStatus(param.get(i));
                        // incomingEnabled is cleared inside the loop, so only the first outgoing
                        // message passes true. Example: three outgoing results pass true, false,
                        // false.
                        messageListPanel.updateReadState(incomingEnabled);
                        incomingEnabled = false;
                    }
                }
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
    }

    /**
     * setupHeader must run before setupImageTop because galleryView comes from the inflated
     * header. The string listener added here is removed in onDestroy.
     */
    @Override
    public void initViews(View rootView) {
        ListenerRegistry.addStringEventListener(this);
        this.rootView = rootView;
        initAntiSpam();
        setupGiftSend();
        setupHeader();
        setupImageTop();
    }

    /**
     * The scroll listener is kept in a field so that onDestroyView can remove that same instance.
     * Tapping the root layout hides a visible Wx counter.
     */
    @Override
    public void initListener() {
        ivAuthTip.setVisibility(View.GONE);
        ivAuthTip.setOnClickListener(v -> checkCameraPermission());
        scrollListener = new MarketScrollListener();
        rlvMsgList.addOnScrollListener(scrollListener);
        viewParent.setOnClickListener(v -> {
            if (tvWeChatCount.getVisibility() == View.VISIBLE) {
                tvWeChatCount.clearAnimation();
                tvWeChatCount.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Reads getArguments without a null check, so the arguments must be present.
     */
    private void parseIntent() {
        targetAccount = getArguments().getString("account");
        sessionType = (SessionTypeEnum) getArguments().getSerializable("type");
        fromSource = getArguments().getString("from");
        topicContent = getArguments().getString("topic_content");
        topicGift = (GiftVoBean) getArguments().getSerializable("topic_gift");
        topicGiftFree = getArguments().getBoolean("topic_gift_FREE");
        userTopInfo = (MsgUserTopBean) getArguments().getSerializable("msgUserTopInfo");
        sessionCustomization = (SessionCustomization) getArguments().getSerializable("customization");
        topicBean = (DynamicBean) getArguments().getSerializable("topic_bean");
        // A new Container is built on every call; on the first call both panels are created, and
        // on later calls they are reloaded with it.
        container = new Container(getActivity(), targetAccount, sessionType, this, true);
        if (messageListPanel == null) {
            messageListPanel = new CustomMessageListPanelEx(container, rootView, false, false, headerView, tvWeChatCount);
        } else {
            messageListPanel.reload(container, null);
        }

        // The action objects must exist before InputPanel is built, because getActionList puts
        // them into the list the panel receives.
        sendWeChatAction = new SendWeChatAction(targetAccount, this, messageListPanel, userTopInfo);
        wxRequestAction = new WxRequestAction(targetAccount, this);
        checkWxAction = new CheckWxAction(targetAccount, this,tvWeChatCount);
        imageAction = new NimImageAction();
        imageAction.setSessionId(targetAccount);
        locationAction = new NimLocationAction();
        locationAction.setSessionId(targetAccount);
        sendGiftAction = new SendGiftAction(targetAccount, this);
        snapChatAction = new SnapChatAction();
        photoAction = new NimPhotoAction();
        shockAction = new ShockAction(targetAccount);
        if (inputPanel == null){
            inputPanel = new InputPanel(container, rootView, getActionList(), true, this);
            inputPanel.setCustomization(sessionCustomization);
        }else{
            inputPanel.reload(container, sessionCustomization);
        }

        // Starts incoming and receipt delivery. After that the page view for this peer is
        // reported.
        registerObservers(true);
        if (sessionCustomization != null) {
            messageListPanel.setBackground(sessionCustomization.backgroundUri, sessionCustomization.backgroundColor);
        }
        SchemeRouter.reportActionWithExtend("chatPage", "pageView", targetAccount, "");
    }

    /**
     * ************************ ModuleProxy ****************************
     */
    @Override
    public boolean sendMessage(IMMessage message) {
        if (!isAllowSendMessage(message)) {
            return false;
        }
        if (!MyApplication.isLoggedIn()) {
            new OnePassLoginManager(getActivity()).startOnePassLogin();
            return false;
        }
        // Push content and payload are added before the check, so they travel with the message if
        // it is sent later.
        appendPushConfig(message);

        // 发送消息前返回请求接口检测是否符合发送条件
        HashMap<String, String> params = new HashMap<>();
        params.put("toAccountId", String.valueOf(targetAccount));
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        RequestBody requestBody = ApiClient.toFormBody(params);
        // A message with a sensitive word never reaches the send check: the same body goes to a
        // different endpoint and the message is dropped. Any earlier request of this kind is
        // cancelled first.
        if (containsSensitiveWord(message)) {
            if (sensitiveSubscriber != null) {
                sensitiveSubscriber.cancelRequest();
            }
            sensitiveSubscriber = new SensitiveSubscriber();
            ApiClient.getInstance().fetchStringByPayload(requestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(sensitiveSubscriber);
            return false;
        }
        // A newer message cancels the pending check for an older one, and the older message is
        // then never sent.
        if (sendCheckSubscriber != null) {
            sendCheckSubscriber.cancelRequest();
        }
        sendCheckSubscriber = new SendCheckSubscriber(message);
        ApiClient.getInstance().fetchCheckMsg(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sendCheckSubscriber);
        return false;
    }

    /**
     * 是否允许发送消息
     */
    public boolean isAllowSendMessage(final IMMessage message) {
        return true;
    }

    @Override
    public boolean isLongClickEnabled() {
        // Long-press on messages is turned off while the input panel is recording.
        return !(inputPanel.isRecording());
    }

    /**
     * Without a provider the message is left as it is; an empty content or a null payload leaves
     * that field unset.
     */
    private void appendPushConfig(IMMessage message) {
        CustomPushContentProvider pushProvider = NimUIKitImpl.getCustomPushContentProvider();
        if (pushProvider == null) {
            return;
        }
        String content = pushProvider.getPushContent(message);
        Map<String, Object> payload = pushProvider.getPushPayload(message);
        if (!TextUtils.isEmpty(content)) {
            message.setPushContent(content);
        }
        if (payload != null) {
            message.setPushPayload(payload);
        }
    }

    @Override
    public void onInputPanelExpand() {
        messageListPanel.updateLayout();
    }

    @Override
    public void shouldCollapseInputPanel() {
        inputPanel.collapse(false);
    }

    @Override
    public void onItemFooterClick(IMMessage message) {

    }

    @Override
    public void initData() {
        chatGuideArmed = true;
    }

    /**
     * ****************** BaseFragment ***************************
     */

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        parseIntent();
        if (getArguments() != null) {
            MsgUserTopBean topInfo = (MsgUserTopBean) getArguments().getSerializable("msgUserTopInfo");
            userTopInfo = topInfo;
            if (topInfo != null){
                bindUserTop(topInfo);
            }else {
                loadUserTopInfo();
            }
        } else {
            loadUserTopInfo();
        }
        LogUtils.d(MyApplication.getAccountId(), targetAccount);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        inputPanel.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK sets the status to entry 1; any other result falls back to the stored login
        // status. Entries 1 and 2 both count as passed.
        if (requestCode == 106) {
            String[] verifyStatus = getResources().getStringArray(R.array.VideoVerifyStatus);
            if (resultCode == Activity.RESULT_OK) {
                videoVerifyStatus = verifyStatus[1];
            } else {
                videoVerifyStatus = SPUtils.getInstance().getString("key_login_user_video_status");
            }
            boolean isPass = TextUtils.equals(videoVerifyStatus, verifyStatus[1]) || TextUtils.equals(videoVerifyStatus, verifyStatus[2]);
            if (isPass) {
                ivAuthTip.setVisibility(View.GONE);
                if (this.actions != null) {
                    int index = -1;
                    // Searches from the end and removes only the last VideoAuthAction, then
                    // rebuilds the pager.
                    for (int i = this.actions.size() - 1; i >= 0; i--) {
                        if (this.actions.get(i) instanceof VideoAuthAction) {
                            index = i;
                            break;
                        }
                    }
                    if (index >= 0) {
                        this.actions.remove(index);
                        refreshActionPager();
                    }
                }
            }
        }
    }

    /**
     * Collapsing the input panel takes priority over the list panel; false lets the host activity
     * handle back.
     */
    public boolean onBackPressed() {
        if (inputPanel.collapse(true)) {
            return true;
        }

        if (messageListPanel.handleBackPressed()) {
            return true;
        }

        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        messageListPanel.onResume();
        NIMClient.getService(MsgService.class).setChattingAccount(targetAccount, sessionType);
        // Stream 0 is AudioManager.STREAM_VOICE_CALL, so the volume keys control that stream on
        // this screen.
        getActivity().setVolumeControlStream(0);
        updateChatGuide();
        showGiftPopIfRequested();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the chatting account set in onResume so that no session counts as active while
        // paused.
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
        inputPanel.onPause();
        messageListPanel.onPause();
    }

    /**
     * Pending send and sensitive-word requests are cancelled so their callbacks do not run against
     * a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ListenerRegistry.removeStringEventListener(this);
        messageListPanel.release();
        registerObservers(false);
        if (sendCheckSubscriber != null) {
            sendCheckSubscriber.cancelRequest();
        }
        if (sensitiveSubscriber != null) {
            sensitiveSubscriber.cancelRequest();
        }
        if (giftFloatView != null) {
            giftFloatView.release();
        }
        if (blinkAnimation != null) {
            blinkAnimation.cancel();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rlvMsgList.removeOnScrollListener(scrollListener);
    }

    public void refreshMessageList() {
        messageListPanel.refresh();
    }

    /**
     * "VIP" marks the user as VIP, hides the retain image and hint, and sets VIP mode before
     * reloading. "CLUBMEMBER" and "VMESSAGE" only reload the top info; other events are ignored.
     */
    @Override
    public void onStringEvent(String event) {
        if (TextUtils.equals(event, "VIP")) {
            vipFlag = "true";
            if (ivRetainImg != null) {
                ivRetainImg.setVisibility(View.GONE);
            }
            if (vipHintView != null) {
                // Parks the hint off-screen by dp_80, the same distance as
                // MarketScrollListener.hideOffset.
                vipHintView.setVisibility(View.INVISIBLE);
                vipHintView.setTranslationX(getResources().getDimensionPixelOffset(R.dimen.dp_80));
            }
            if (messageListPanel != null) {
                messageListPanel.setVipMode(true, true);
            }
        } else if (!TextUtils.equals(event, "CLUBMEMBER")
                && !TextUtils.equals(event, "VMESSAGE")) {
            return;
        }
        loadUserTopInfo();
    }

    public void showGiftFloat(GiftVoBean bean) {
        if (!isAdded()) return;
        if (giftAnimView == null) {
            giftAnimView = (LinearLayoutCompat) viewStub.inflate();
            giftFloatView = new GiftFloatView(getActivity(), giftAnimView);
        }
        giftFloatView.bindGift(bean);
        // Reloads the gift list when sending is turned off or the gift is not one of the strip's
        // entries.
        if (!giftSendAdapter.isSendEnabled() || !giftSendAdapter.getData().contains(bean)) {
            loadGiftPop();
        }
    }

    @Override
    public void onValues(GiftVoBean... args) {
        if (args != null && args.length > 0) {
            showGiftFloat(args[0]);
        }
    }

    public String marketingGotoUrl;

    /**
     * post defers loading until ivRetainImg has been measured, because its width decides the
     * override size; calculateSize returns width and height in that order. An empty URL hides the
     * image.
     */
    public void setupMarketing(String imgUrl, String gotoUrl) {
        this.marketingGotoUrl = gotoUrl;
        if (TextUtils.isEmpty(imgUrl)) {
            ivRetainImg.setVisibility(View.GONE);
        } else {
            ivRetainImg.post(() -> {
                int[] wh = ImageSizeUtils.calculateSize(imgUrl, ivRetainImg.getWidth(), true);
                ImageLoader.with(NimMessageFragment.this).load(imgUrl)
                        .override(wh[0], wh[1])
                        .listener(new MarketImageListener(NimMessageFragment.this))
                        .into(ivRetainImg);
            });
        }
    }

    /**
     * Slides the VIP hint sideways out of view while the message list scrolls and back when
     * scrolling stops. It reads vipHintView from the fragment and does nothing while the hint is
     * missing or not visible.
     */
    public class MarketScrollListener extends RecyclerView.OnScrollListener {
        public int scrollState = 0;
        /**
         * Read from resources when the listener is built, so it must be created while the fragment
         * is attached.
         */
        public float hideOffset = getResources().getDimension(R.dimen.dp_80);
        public boolean animating = false;

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            scrollState = newState;
            if (vipHintView != null && vipHintView.getVisibility() == View.VISIBLE) {
                // When scrolling stops with the hint fully out, it slides back. If slideOut is
                // still running, its end listener slides the hint back instead.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (vipHintView.getTranslationX() >= hideOffset) {
                        slideIn(hideOffset);
                    }
                }
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (vipHintView != null && vipHintView.getVisibility() == View.VISIBLE) {
                if (dy != 0) {
                    if (animating) return;
                    // Starts sliding out only when the hint is at rest, less than one pixel from
                    // 0; animating stops a second start during the 500 ms run.
                    if (vipHintView.getTranslationX() < 1) {
                        animating = true;
                        slideOut(hideOffset);
                    }
                }
            }
        }

        private void slideOut(float offset) {
            animating = true;
            ObjectAnimator animator = ObjectAnimator.ofFloat(vipHintView, View.TRANSLATION_X, 0f, offset);
            animator.setDuration(500L);
            animator.start();
            // On end the hint returns only if scrolling has stopped by then; a cancel just clears
            // the flag.
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    animating = false;
                    if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                        slideIn(offset);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    animating = false;
                }
            });
        }

        private void slideIn(float offset) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(vipHintView, View.TRANSLATION_X, offset, 0);
            animator.setDuration(500L);
            animator.start();
        }
    }

    public void setTitleView(TextView titleView) {
        this.titleView = titleView;
    }

    /**
     * Needs the header views, so it does nothing before setupHeader. It also sets VIP mode from
     * otherCheckVip and passes the bean to the host when that is a NimP2PMessageActivity.
     */
    public void setupMsgWarn(MsgUserTopBean bean) {
        if (bean == null) return;
        if (realAuthContainer == null) return;
        MsgUserTopBean.MsgWarnBean payWxDialog = bean.getMsgWarn();
        if (payWxDialog != null && !TextUtils.isEmpty(payWxDialog.getMsgWarnText())) {
            realAuthContainer.setVisibility(View.VISIBLE);
            ImageLoader.with(getActivity()).load(payWxDialog.getMsgWarnIcon()).into(realAuthSign);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#197DFF"));
            realAuthDesc.setText(MyApplication.applySpans(payWxDialog.getMsgWarnText(), colorSpan));
            // Without a custom alert the click follows gotoUrl; with one it opens a system notice
            // popup on the top activity.
            realAuthContainer.setOnClickListener(v -> {
                if (payWxDialog.getCustomAlert() == null) {
                    SchemeRouter.handleSkipUrl(getActivity(), payWxDialog.getGotoUrl(), false);
                } else {
                    SystemNotifyAlertBean alert = new SystemNotifyAlertBean();
                    alert.setCustomAlert(payWxDialog.getCustomAlert());
                    SystemNotifyPop pop = new SystemNotifyPop(MyApplication.getTopActivity(), alert);
                    pop.showPopupWindow();
                }
            });
        } else {
            realAuthContainer.setVisibility(View.GONE);
        }
        boolean otherCheckVip = bean.isOtherCheckVip();
        if (messageListPanel != null) {
            messageListPanel.setVipMode(otherCheckVip, false);
        }
        bean.getRealPersonAuthStatus();
        if (getActivity() instanceof NimP2PMessageActivity) {
            ((NimP2PMessageActivity) getActivity()).showUserTopInfo(bean);
        }
    }

    /**
     * Has three states: hidden when there are neither images nor text, a gallery with age and
     * constellation when there are images, and the signature text otherwise.
     */
    public void setupHeaderInfo(List<String> imageList, String text, MsgUserTopBean bean) {
        if (topContainer == null) return;
        topContainer.setOnClickListener(v -> {
            UserHomeOtherSeeyaActivity.startWithAccount(NimMessageFragment.this.getActivity(), targetAccount);
        });
        imageTopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UserHomeOtherSeeyaActivity.startWithAccount(NimMessageFragment.this.getActivity(), targetAccount);
            }
        });
        boolean isEmptyImageList = imageList == null || imageList.isEmpty();
        boolean isEmptyText = TextUtils.isEmpty(text);
        if (isEmptyImageList && isEmptyText) {
            topContainer.setVisibility(View.GONE);
        } else {
            topContainer.setVisibility(View.VISIBLE);
            if (!isEmptyImageList) {
                galleryView.setVisibility(View.VISIBLE);
                dataMoreText.setVisibility(View.VISIBLE);
                friendSayBg.setVisibility(View.GONE);
                friendSayText.setVisibility(View.GONE);
                friendSayContent.setVisibility(View.GONE);
                imageTopAdapter.setNewData(imageList);

                ageText.setVisibility(View.VISIBLE);
                constellationText.setVisibility(View.VISIBLE);
                String sex = bean.getOtherSex();
                // Age text changes only for "MALE" or "FEMALE"; any other value keeps the previous
                // text while the view is visible.
                if (TextUtils.equals("MALE", sex)) {
                    SpanTextBuilder builder = new SpanTextBuilder();
                    Drawable drawable = ContextCompat.getDrawable(getActivity(), R.mipmap.icon_card_sex_male);
                    int size = getResources().getDimensionPixelSize(R.dimen.dp_size_12);
                    builder.addDrawable(drawable, 1, size, size);
                    builder.appendText(" " + bean.getAge());
                    ageText.setText(builder.build());
                } else if (TextUtils.equals("FEMALE", sex)) {
                    SpanTextBuilder builder = new SpanTextBuilder();
                    Drawable drawable = ContextCompat.getDrawable(getActivity(), R.mipmap.icon_card_sex_female);
                    int size = getResources().getDimensionPixelSize(R.dimen.dp_size_12);
                    builder.addDrawable(drawable, 1, size, size);
                    builder.appendText(" " + bean.getAge());
                    ageText.setText(builder.build());
                }
                constellationText.setText(bean.getConstellation());
            } else { // 相册无数据
                galleryView.setVisibility(View.GONE);
                dataMoreText.setVisibility(View.INVISIBLE);

                friendSayBg.setVisibility(View.VISIBLE);
                friendSayText.setVisibility(View.VISIBLE);
                friendSayContent.setVisibility(View.VISIBLE);
                friendSayContent.setText(text);

                ageText.setVisibility(View.INVISIBLE);
                constellationText.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Does nothing without a target account. The result is bound only on code 100 with data while
     * attached; other codes go to serviceException and network errors are ignored.
     */
    public void loadUserTopInfo() {
        if (TextUtils.isEmpty(targetAccount)) return;
        HashMap<String, String> params = new HashMap<>();
        params.put("toAccountId", targetAccount);
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        RequestBody requestBody = ApiClient.toFormBody(params);
        ApiClient.getInstance().fetchMsgUserTop(requestBody)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<MsgUserTopBean>>() {
                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(ResultResponse<MsgUserTopBean> bean) {
                        if (bean.code == 100 && bean.data != null && isAdded()) {
                            bindUserTop(bean.data);
                        } else {
                            ExceptionUtils.serviceException(bean.code, bean.msg, false);
                        }
                    }
                });
    }

    private void bindUserTop(MsgUserTopBean bean) {
        String text = bean.getPersonalSignature();
        List<String> imageList = bean.getImages();
        setupMsgWarn(bean);
        setupHeaderInfo(imageList, text, bean);
        msgLimitTime = bean.getMsgLimitTime();
        if (messageListPanel != null) {
            messageListPanel.setMsgLimitTime(msgLimitTime);
        }
        boolean checkVip = ParseUtils.parseBoolean(bean.getCheckVip(), false);
        boolean checkVipPop = ParseUtils.parseBoolean(bean.getCheckVipPop(), false);
        // vipPopupShown limits this automatic popup, and the one in setupVipHint, to a single one
        // per fragment instance; it passes CoinUseType entry 2 and VipForm entry 20.
        if (checkVipPop && !vipPopupShown) {
            String[] coinType = getResources().getStringArray(R.array.VipForm);
            String[] vipDesc = getResources().getStringArray(R.array.CoinUseType);
            vipPopup = new BuyVipPopupWindow(getActivity(), vipDesc[2], coinType[20]);
            vipPopupShown = true;
        }

        setupWechatEntry(bean);
        setupVipHint(checkVip, bean);
        loadGiftPop();
        setupMarketing(bean.getMarketingImageUrl(), bean.getMarketingGotoUrl());
        showFreeGiftPop(bean.getPopGift());
        setupActionBar(bean);

        MsgUserTopBean.VxAuthInfoBean vxAuthInfoBean = bean.getVxAuthInfo();
        // A pending status sets one state, and then missing messages or "FAIL" overwrite it.
        // Example: "INIT" with both messages empty ends with the second state.
        if (vxAuthInfoBean != null){
            if (vxAuthInfoBean.getAuthStatus().equals("INIT") || vxAuthInfoBean.getAuthStatus().equals("MANUAL")){
                sendWeChatAction.setState("审核中");
            }
            if ((TextUtils.isEmpty(vxAuthInfoBean.getAuthVMessage()) && TextUtils.isEmpty(vxAuthInfoBean.getVmessage())) || vxAuthInfoBean.getAuthStatus().equals("FAIL")){
                sendWeChatAction.setState("待添加");
            }
            sendWeChatAction.setVxInfo(vxAuthInfoBean);
        }


        // The pending topic check and topic messages run last, after the header, actions and
        // panels are configured.
        checkMsg();
        sendTopicMessages();
    }

    public boolean vipPopupShown = false;

    private void setupVipHint(boolean checkVip, MsgUserTopBean bean) {
        if (messageListPanel != null) {
            messageListPanel.setVipMode(checkVip, true);
        }
        // VIP mode is set even when there are no bottom activities; the hint needs at least one.
        if (bean.getBottomActivities() == null || bean.getBottomActivities().size() == 0) return;
        if (vipHintView == null) {
            vipHintView = (ConstraintLayout) stubVipHint.inflate();
            vipHintView.setOnClickListener(v -> {
                String[] coinType = getResources().getStringArray(R.array.CoinUseType);
                String[] vipDesc = getResources().getStringArray(R.array.VipForm);
                vipPopup = new BuyVipPopupWindow(getActivity(), coinType[2], vipDesc[1]);
                showVipPopup();
            });
        }
        // The hint is shown and slid back only when the list is idle.
        if (rlvMsgList.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            vipHintView.setVisibility(View.VISIBLE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(vipHintView, View.TRANSLATION_X, vipHintView.getTranslationX(), 0);
            animator.setDuration(500L);
            animator.start();
        }
        // The automatic popup needs the fragment to be resumed and a stored amount greater than
        // zero.
        if (isResumed()) {
            int amount = SPUtils.getInstance().getInt(AppConstants.getVipPopAmountKey(), 0);
            if (amount > 0 && !vipPopupShown) {
                String[] coinType = getResources().getStringArray(R.array.CoinUseType);
                String[] vipDesc = getResources().getStringArray(R.array.VipForm);
                vipPopup = new BuyVipPopupWindow(getActivity(), coinType[2], vipDesc[0]);
                showVipPopup();
                vipPopupShown = true;
            }
        }
    }

    private void setupWechatEntry(MsgUserTopBean bean) {
        int checkShowVx = bean.getCheckShowVx();
        // Mode 1 adds the request action only for male users outside both audit modes;
        // wxRequestAdded stops duplicates.
        if (actions != null && checkShowVx == 1 && !MyApplication.isOnlineAudit()
                && !MyApplication.isTuiguangAudit() && MyApplication.isMale()) {
            wxRequestAction.setContainer(container);
            if (!wxRequestAdded) {
                actions.add(wxRequestAction);
            }
            wxRequestAdded = true;
        }
        // Mode 2 adds the check action once, using contains to avoid duplicates.
        if (actions != null && checkShowVx == 2 && !MyApplication.isOnlineAudit() && !MyApplication.isTuiguangAudit()) {
            checkWxAction.setContainer(container);
            if (!actions.contains(checkWxAction)) {
                actions.add(checkWxAction);
            }
        }
        if (messageListPanel != null) {
            messageListPanel.setViewVxStatus(bean.getViewVxStatus() == 1);
        }
        // A positive count shows the counter with an endless shake; tapping it runs the check
        // action. The pager is rebuilt afterwards so new actions appear.
        if (bean.getVmsgLeftNum() > 0) {
            tvWeChatCount.setVisibility(View.VISIBLE);
            tvWeChatCount.setText("点击免费查看微信\n（还剩" + bean.getVmsgLeftNum() + "次）");
            blinkAnimation = createShakeAnimation(5);
            blinkAnimation.setRepeatCount(Animation.INFINITE);
            tvWeChatCount.setAnimation(blinkAnimation);
            tvWeChatCount.setOnClickListener(v -> checkWxAction.onClick());
        } else {
            if (blinkAnimation != null) {
                blinkAnimation.cancel();
            }
            tvWeChatCount.setVisibility(View.GONE);
        }
        refreshActionPager();
    }

    /**
     * Builds a new list every call, assigns it to actions and returns that same list object. The
     * contents depend on audit mode and gender, the shock action always follows them, and session
     * customization actions come last.
     */
    public List<BaseAction> getActionList() {
        actions = new ArrayList<>();
        if (MyApplication.isOnlineAudit()) {
            actions.add(imageAction);
            actions.add(locationAction);
            actions.add(photoAction);
        } else if (!MyApplication.isMale()) {
            actions.add(imageAction);
            actions.add(locationAction);
            actions.add(sendWeChatAction);
            actions.add(snapChatAction);
            actions.add(photoAction);
            actions.add(sendGiftAction);
        } else {
            actions.add(imageAction);
            actions.add(locationAction);
            actions.add(sendGiftAction);
            actions.add(snapChatAction);
            actions.add(photoAction);
        }
        actions.add(shockAction);
        if (sessionCustomization != null && sessionCustomization.actions != null) {
            actions.addAll(sessionCustomization.actions);
        }
        return actions;
    }

    /**
     * Moves 50 px on the Y axis. CycleInterpolator swings between -1 and 1, so the view moves
     * between -50 and +50 px; 5 cycles over 10000 ms is one swing every 2 seconds.
     */
    public Animation createShakeAnimation(int shakes) {
        Animation shakeAnimation = new TranslateAnimation(0, 0, 0, 50);
        shakeAnimation.setInterpolator(new CycleInterpolator(shakes)); // 定义震动次数
        shakeAnimation.setDuration(10000); // 定义总动画时间
        return shakeAnimation;
    }

    private void sendTopicMessages() {
        // Runs only when a topic gift came in the arguments. It sends two custom messages and then
        // a free or paid gift request.
        if (topicGift != null) {
            String accountId = SPUtils.getInstance().getString("key_login_accountId");
            String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
            WxAlertAttachment attachment = new WxAlertAttachment();
            // The from-texts are chosen by the viewer's gender; the to-texts and goto URL are
            // fixed.
            if (MyApplication.isMale()) {
                attachment.setFromText("通过动态向她发起私聊");
            } else {
                attachment.setFromText("通过动态向他发起私聊");
            }
            if (MyApplication.isMale()) {
                attachment.setFromTitle("通过动态向她发起私聊");
            } else {
                attachment.setFromTitle("通过动态向他发起私聊");
            }
            attachment.setToText("对方通过<#你的动态#>发起私聊");
            attachment.setToTitle("对方通过<#你的动态#>发起私聊");
            attachment.setToGotoUrl("gooapp://topic.list.mine.html");
            attachment.setShowBackGround(true);
            IMMessage message = MessageBuilder.createCustomMessage(targetAccount,
                    sessionType, attachment);
            // Both messages share this config with unread counting turned off.
            CustomMessageConfig config = new CustomMessageConfig();
            config.enableUnreadCount = false;
            message.setConfig(config);

            MessageMomentAttachment message2Attachment = new MessageMomentAttachment();

            // With no topicBean the moment message is still sent with an empty attachment;
            // getImgList must not be null.
            if (topicBean != null){
                List<String> list=new ArrayList<>();
                // Only the first image is sent, when the moment has any.
                if (!topicBean.getImgList().isEmpty()) {
                    list.add(topicBean.getImgList().get(0));
                }
                message2Attachment.setContent(topicBean.getContent());
                message2Attachment.setMedalName(topicBean.getMedalName());
                message2Attachment.setCreateTime(topicBean.getShowCreateTime());
                message2Attachment.setFromAccountId(MyApplication.getAccountId());
                message2Attachment.setToName(topicBean.getNickName());
                message2Attachment.setToAccountId(targetAccount);
                message2Attachment.setImgList(list);
                message2Attachment.setTopicId(topicBean.getTopicId() + "");
            }
            IMMessage message2 = MessageBuilder.createCustomMessage(targetAccount,
                    sessionType, message2Attachment);
            config.enableUnreadCount = false;
            message2.setConfig(config);

            // Each message is appended, the input reset and the auth tip checked before sending,
            // like sendMessageWithCheck but without the server check.
            messageListPanel.appendMessage(message);
            resetInputButtons(message);
            checkVideoAuthTip();
            NIMClient.getService(MsgService.class).sendMessage(message, false);

            messageListPanel.appendMessage(message2);
            resetInputButtons(message2);
            checkVideoAuthTip();
            NIMClient.getService(MsgService.class).sendMessage(message2, false);

            // A free gift is sent by giftId through sendRawPut; the loading indicator is dismissed
            // on both success and error.
            if (topicGiftFree){
                HashMap<String, String> params = new HashMap<>();
                params.put("giftId", topicGift.getId());
                params.put("toAccountId", targetAccount);
                if (!StringUtils.isEmpty(accountId)) {
                    params.put("accountId", accountId);
                }
                if (!StringUtils.isEmpty(sessionId)) {
                    params.put("sessionId", sessionId);
                }
                RequestBody body = ApiClient.toFormBody(params);
                LoadingHelper.show(getContext());
                ApiClient.getInstance().sendRawPut(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultObserver<ResultResponse>() {
                            @Override
                            public void onNext(ResultResponse response) {
                                LoadingHelper.dismiss();
                                if (response.code != 100) {
                                    ExceptionUtils.serviceException(response.code, response.msg, true);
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
            }else {
                // A paid gift uses the consume endpoint with entry 6 of CoinUseType; code 112
                // opens the coin purchase popup with the server message as title.
                String coinUseType = MyApplication.getInstance().getResources().getStringArray(R.array.CoinUseType)[6];
                String productId = topicGift.getId();
                String coinAmount = topicGift.getCoinAmount();
                HashMap<String, String> params = new HashMap<>();
                params.put("productId", productId);
                params.put("consumeType", coinUseType);
                params.put("coinAmount", coinAmount);
                params.put("targetAccountId", targetAccount);
                if (!StringUtils.isEmpty(accountId)) {
                    params.put("accountId", accountId);
                }
                if (!StringUtils.isEmpty(sessionId)) {
                    params.put("sessionId", sessionId);
                }
                RequestBody body = ApiClient.toFormBody(params);
                LoadingHelper.show(getContext());
                ApiClient.getInstance().fetchConsume(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultObserver<ResultResponse<ConsumeResBean>>() {
                            @Override
                            public void onNext(ResultResponse<ConsumeResBean> response) {
                                LoadingHelper.dismiss();
                                if (response.code == 112) {
                                    BuyCoinByBCPopup goldPopup = new BuyCoinByBCPopup(getActivity());
                                    goldPopup.setTitle(response.msg);
                                    goldPopup.showPopupWindow();
                                } else if (response.code != 100){
                                    ExceptionUtils.serviceException(response.code, response.msg, true);
                                }
                            }

                            @Override
                            public void onComplete() {

                            }

                            @Override
                            public void onError(Throwable throwable) {
                                LoadingHelper.dismiss();
                                ExceptionUtils.handleException(throwable);
                            }
                        });
            }
            topicGift = null;
        }
    }

}

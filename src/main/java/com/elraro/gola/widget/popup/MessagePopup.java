/*
 * Shows a transient banner at the top of the screen for an incoming chat message (showMessage) or
 * a system push (showPushPopup), and hides it after 3 seconds. A show method fills the bound views
 * and records what the popup stands for in imMessage or pushContent, and the touch listener set up
 * in the constructor reads those fields to decide what a tap opens. Since showMessage clears
 * pushContent, the last show call decides how a tap is routed. Background colours depend on
 * whether ClubPopupWindowNew reports an open club popup, and avatars are blurred unless the stored
 * "key_login_visit_other_right" flag is true.
 */
package com.elraro.gola.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.PushContentBean;
import com.elraro.gola.nimkit.extension.GiftAttachment;
import com.elraro.gola.nimkit.extension.RequestWxAttachment;
import com.elraro.gola.nimkit.extension.SendWeChatAttachment;
import com.elraro.gola.nimkit.extension.ShockAttachment;
import com.elraro.gola.nimkit.extension.SnapChatAttachment;
import com.elraro.gola.nimkit.extension.WalletAttachment;
import com.elraro.gola.nimkit.extension.WalletTipsAttachment;
import com.elraro.gola.nimkit.extension.WxAlertAttachment;
import com.elraro.gola.ui.home.activity.UserHomeOtherSeeyaActivity;
import com.elraro.gola.ui.vip.popup.BuyVisitPGPopup;
import com.elraro.gola.ui.vip.popup.ClubPopupWindowNew;
import com.elraro.gola.ui.web.WebViewActivity;
import com.elraro.gola.widget.RoundAngleImageViewCorner;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.session.emoji.MoonUtil;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.util.StringUtils;
import com.blankj.utilcode.util.SPUtils;
import app.scheme.router.SchemeRouter;
import app.util.ImageRequest;
import app.util.ImageLoader;
import app.util.ViewBackgroundUtils;

import jp.wasabeef.glide.transformations.BlurTransformation;

import app.callbacks.ListenerRegistry;
import app.callbacks.StringEventListener;
import app.chat.P2pChatBuilder;

import java.util.List;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

public class MessagePopup extends BasePopupWindow {

    @BindView(R.id.iv_pop_message_head1)
    public RoundAngleImageViewCorner ivPopMessageHead;
    @BindView(R.id.iv_pop_message_head2)
    public HeadImageView ivPopMessageHead2;
    @BindView(R.id.iv_pop_message_head3)
    public HeadImageView ivPopMessageHead3;
    @BindView(R.id.iv_pop_message_new)
    public ImageView ivPopMessageNew;
    @BindView(R.id.tv_pop_message_nickname)
    public TextView tvPopMessageNickname;
    @BindView(R.id.tv_pop_message_content)
    public TextView tvPopMessageContent;
    @BindView(R.id.tv_pop_newmessage_content)
    public TextView tvPopNewMessageContent;
    @BindView(R.id.ctl_pop_message_content)
    public ConstraintLayout ctlPopMessageContent;
    @BindView(R.id.vf_pop_message_content)
    public ViewFlipper vfPopMessageContent;
    @BindView(R.id.iv_pop_message_verify_state)
    public ImageView ivPopMessageVerifyState;
    @BindView(R.id.cl_pop_message)
    public ConstraintLayout ctlPopMessage;
    /**
     * The Context given to the constructor; both show methods cast it to Activity, so it must be
     * an Activity.
     */
    public Context context;
    public int touchX;
    /**
     * Y positions from the content view's touch events, relative to that view; ACTION_UP compares
     * them to tell a tap from an upward swipe.
     */
    public int touchCurrentY;
    public int touchDownY;

    public List<SpannableString> messageSpans;

    /**
     * The message last passed to showMessage; a tap opens a chat with its session id.
     */
    public IMMessage imMessage;

    /**
     * Set by showPushPopup, even to null, and reset to null by showMessage after the verify badge
     * is updated; while it is non-null a tap takes the push branch.
     */
    public PushContentBean pushContent;

    /**
     * The title last passed to showPushPopup.
     */
    public String pushTitle;

    /**
     * The views are used right after super(context), so onCreateContentView must already have
     * bound them through ButterKnife; otherwise these fields are null here.
     */
    public MessagePopup(Context context) {
        super(context);
        this.context = context;
        // The window is transparent and touches outside it reach the screen underneath, but an
        // outside touch does not dismiss it; only a tap, a swipe or the 3-second timer does.
        setAlignBackground(true);
        setOutSideTouchable(true);
        setOutSideDismiss(false);
        setClipChildren(false);
        setBackgroundColor(Color.parseColor("#00000000"));
        initFlipper();
        // The listener returns true for every event, so the content view handles the whole gesture
        // itself. DOWN stores the start Y, MOVE tracks the current position, and UP decides
        // between acting on a tap and just dismissing.
        ctlPopMessageContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        setTouchDownY(MessagePopup.this, y);
                        Log.e("event", " onTouchEventDOWN    x:  " + x + "  y:  " + y);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        setTouchX(MessagePopup.this, x);
                        setTouchCurrentY(MessagePopup.this, y);
                        break;
                    case MotionEvent.ACTION_UP:
                        setTouchCurrentY(MessagePopup.this, y);
                        // Scrolly is positive for a downward drag and is only logged; the check
                        // below uses the opposite difference, the upward distance.
                        int Scrolly = getTouchCurrentY(MessagePopup.this) - getTouchDownY(MessagePopup.this);
                        Log.e("event", " onTouchEventUP    x:  " + x + "  y:  " + y + " Scrolly:  " + Scrolly);
                        // A swipe up of more than 100px only dismisses the popup
                        if (getTouchDownY(MessagePopup.this) - getTouchCurrentY(MessagePopup.this) <= 100) {
                            boolean hasClubPopup = ClubPopupWindowNew.hasClubPopup();
                            // Once showPushPopup has set pushContent on this instance, later taps
                            // take this push branch until showMessage clears it.
                            if (getPushContent(MessagePopup.this) != null) {
                                String gotoUrl = getPushContent(MessagePopup.this).getGotoUrl();
                                String type = getPushContent(MessagePopup.this).getType();
                                String[] notifyTypes = getContext().getResources().getStringArray(R.array.SystemNotifyTypeEnum);
                                // Pushes of the three types at indices 1, 2 and 30 of
                                // SystemNotifyTypeEnum, or any push without a gotoUrl, go straight
                                // to openVisitPage. For other types openVisitPage does nothing.
                                if (!TextUtils.equals(notifyTypes[1], type) && !TextUtils.equals(notifyTypes[2], type) && !TextUtils.equals(notifyTypes[30], type)
                                        && !TextUtils.isEmpty(gotoUrl)) {
                                    // A URL starting with "http" opens in WebViewActivity.
                                    // Anything else goes to SchemeRouter, and openVisitPage is
                                    // used only when the router returns false.
                                    if (gotoUrl.startsWith("http")) {
                                        WebViewActivity.start(getAppContext(MessagePopup.this), gotoUrl);
                                    } else {
                                        if (!SchemeRouter.handleSkipUrl(getAppContext(MessagePopup.this), gotoUrl, false)) {
                                            startVisitFlow(MessagePopup.this, getPushContent(MessagePopup.this).getFromAccountId(), getPushContent(MessagePopup.this).getCheckVisited(), type);
                                        }
                                    }
                                } else {
                                    startVisitFlow(MessagePopup.this, getPushContent(MessagePopup.this).getFromAccountId(), getPushContent(MessagePopup.this).getCheckVisited(), type);
                                }
                            } else {
                                if (!hasClubPopup && getImMessage(MessagePopup.this) != null) {
                                    // Opens the chat only when showMessage has set imMessage on
                                    // this instance.
                                    new P2pChatBuilder(getAppContext(MessagePopup.this), getImMessage(MessagePopup.this).getSessionId()).send();
                                }
                                // The message branch always dismisses here, so isShowing() is
                                // false below and the second dismiss is skipped.
                                dismiss();
                            }
                            // When a club popup or a ReceivePraisePopup is present, or the popup
                            // has already closed, the handler returns now. Otherwise a tap from
                            // the push branch falls through and the popup is dismissed.
                            if (ClubPopupWindowNew.hasClubPopup()  ||  ReceivePraisePopup.hasPopup() || !isShowing()) {
                                return true;
                            }
                        }
                        dismiss();
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Static accessors that take the popup as an argument and read or write its fields for the
     * touch listener; each setter returns the value it stored.
     */
    public static int getTouchCurrentY(MessagePopup popup) {
        return popup.touchCurrentY;
    }

    public static int setTouchCurrentY(MessagePopup popup, int touchCurrentY) {
        popup.touchCurrentY = touchCurrentY;
        return touchCurrentY;
    }

    public static PushContentBean getPushContent(MessagePopup popup) {
        return popup.pushContent;
    }

    /**
     * Sends a push tap to the instance's openVisitPage.
     */
    public static void startVisitFlow(MessagePopup popup, String account, String checkVisited, String type) {
        popup.openVisitPage(account, checkVisited, type);
    }

    public static Context getAppContext(MessagePopup popup) {
        return popup.context;
    }

    public static IMMessage getImMessage(MessagePopup popup) {
        return popup.imMessage;
    }

    /**
     * Acts only when the context is set and the type is at index 1, 2 or 30 of
     * SystemNotifyTypeEnum. With the visit right, the user's home page opens. Without it, the home
     * page still opens while MyApplication.isOnlineAudit() is true; otherwise a BuyVisitPGPopup is
     * shown on the top activity, built from entry 10 of the VisitForm array.
     */
    private void openVisitPage(String account, String checkVisited, String type) {
        if (context != null) {
            String[] notifyTypes = context.getResources().getStringArray(R.array.SystemNotifyTypeEnum);
            if (TextUtils.equals(notifyTypes[1], type) || TextUtils.equals(notifyTypes[2], type)
                    || TextUtils.equals(notifyTypes[30], type)) {
                boolean canVisitHomePage = SPUtils.getInstance().getBoolean("key_login_visit_other_right", false);
                if (!canVisitHomePage) {
                    if (MyApplication.isOnlineAudit()) {
                        UserHomeOtherSeeyaActivity.startWithAccount(context, account);
                    } else {
                        String[] strings = context.getResources().getStringArray(R.array.VisitForm);
                        new BuyVisitPGPopup(MyApplication.getTopActivity(), strings[10], null);
                    }
                } else {
                    UserHomeOtherSeeyaActivity.startWithAccount(context, account);
                }
            }
        }
    }

    /**
     * Maps a custom attachment to a short preview line for the banner, sometimes depending on
     * whether the current account sent it or, for a shake, on the sender's sex value (1 picks the
     * first wording). The gift text includes a font tag, which showMessage renders through
     * Html.fromHtml. Any attachment type not listed here gives null.
     */
    private CharSequence buildAttachmentText(IMMessage message, MsgAttachment attachment) {
        String fromId = message.getFromAccount();
        boolean isFromMe = TextUtils.equals(MyApplication.getAccountId(), fromId);
        String content = null;
        if (attachment instanceof WalletAttachment) {
            content = "[红包]";
        } else if (attachment instanceof WalletTipsAttachment) {
            if (((WalletTipsAttachment) attachment).getTipsType() == 1) {
                content = "[红包已被领取]";
            } else {
                content = "[红包已自动领取]";
            }
        } else if (attachment instanceof SnapChatAttachment) {
            content = "[阅后即焚]";
        } else if (attachment instanceof GiftAttachment) {
            String msg = "<font color='#ffffff'>[礼物]</font>";
            msg = StringUtils.concat(msg, ((GiftAttachment) attachment).getGiftName()).toString();
            if (isFromMe) {
                content = msg;
            } else {
                content = msg;
            }
        } else if (attachment instanceof WxAlertAttachment) {
            if (isFromMe) {
                content = "[您已拒绝对方的查看微信请求]";
            } else {
                content = "[对方暂时不想发送微信，不要气馁哦～]";
            }
        } else if (attachment instanceof ShockAttachment) {
            int sex = ((ShockAttachment) attachment).getSex();
            if (isFromMe) {
                content = "发送了一个窗口震动";
            } else {
                if (sex == 1) {
                    content = "[他发来一个窗口震动]";
                } else {
                    content = "[她发来一个窗口震动]";
                }
            }
        } else if (attachment instanceof SendWeChatAttachment) {
            content = "发来了微信号";
        } else if (attachment instanceof RequestWxAttachment) {
            if (isFromMe) {
                content = "[要微信]";
            } else {
                content = "[他想要你的微信]";
            }
        }
        return content;
    }

    /**
     * Builds the ViewFlipper transitions, with the duration set on the set so that both child
     * animations share it. The incoming child starts two of its own heights below its place and
     * fades in over 1000 ms. The outgoing child rises 1.2 of its heights and fades out over 500
     * ms. The fill flags keep the translation at its start before running and at its end
     * afterwards.
     */
    private Animation createFlipAnimation(boolean isIn) {
        AnimationSet animationSet = new AnimationSet(true);
        long duration;
        TranslateAnimation translateAnimation;
        AlphaAnimation alphaAnimation;
        if (isIn) {
            duration = 1000;
            animationSet.setDuration(duration);
            translateAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_SELF, 2.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f);
            translateAnimation.setFillEnabled(true);
            translateAnimation.setFillAfter(true);
            translateAnimation.setFillBefore(true);
            alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        } else {
            duration = 500;
            animationSet.setDuration(duration);
            translateAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, -1.2f);
            translateAnimation.setFillEnabled(true);
            translateAnimation.setFillAfter(true);
            translateAnimation.setFillBefore(true);
            alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        }
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        return animationSet;
    }

    /**
     * Auto-start flips children every 2000 ms, which is longer than the 1000 ms entry animation,
     * so each transition finishes before the next flip. onDismiss stops the flipping.
     */
    private void initFlipper() {
        vfPopMessageContent.setFlipInterval(2000);
        vfPopMessageContent.setAutoStart(true);
        vfPopMessageContent.setInAnimation(createFlipAnimation(true));
        vfPopMessageContent.setOutAnimation(createFlipAnimation(false));
    }

    public static int getTouchDownY(MessagePopup popup) {
        return popup.touchDownY;
    }

    public static int setTouchDownY(MessagePopup popup, int touchDownY) {
        popup.touchDownY = touchDownY;
        return touchDownY;
    }

    public static int setTouchX(MessagePopup popup, int touchX) {
        popup.touchX = touchX;
        return touchX;
    }

    /**
     * Same as showMessage.
     */
    public void setMessage(IMMessage message) {
        showMessage(message);
    }

    /**
     * 显示新消息弹窗
     */
    public void showMessage(IMMessage message) {
        // A finishing Activity returns early and nothing on the banner changes. The cast throws if
        // the Context is not an Activity.
        if (context == null || ((Activity) context).isFinishing()) {
            return;
        }
        // Rounding of 75 is used for a round avatar. showPushPopup switches to 20 for one push
        // type, so each call sets it again.
        ivPopMessageHead.setRoundWidth(75);
        ivPopMessageHead.setRoundHeight(75);
        this.imMessage = message;
        boolean hasClubPopup = ClubPopupWindowNew.hasClubPopup();
        // When a club popup is open, the background is a purple gradient, or the WeChat bitmap for
        // SendWeChatAttachment. Otherwise it is a pink-to-orange gradient, or the bitmap for
        // either WeChat attachment, and the "new" badge is hidden. Each gradient uses a 10 dp
        // corner radius.
        if (context != null) {
            if (hasClubPopup) {
                if (message.getAttachment() instanceof SendWeChatAttachment) {
                    ctlPopMessageContent.setBackgroundResource(R.mipmap.bg_msg_notice_wechat);
                } else {
                    int rid = DensityUtils.dip2px(context, 10.0f);
                    ViewBackgroundUtils.applyBackground(
                            ViewBackgroundUtils.createGradient(
                                    rid,
                                    new int[]{
                                            Color.parseColor("#5D3AE7"),
                                            Color.parseColor("#C05FF1")
                                    }),
                            ctlPopMessageContent
                    );
                }
            } else {
                if (message.getAttachment() instanceof SendWeChatAttachment || message.getAttachment() instanceof RequestWxAttachment) {
                    ctlPopMessageContent.setBackgroundResource(R.mipmap.bg_msg_notice_wechat);
                } else {
                    int rid = DensityUtils.dip2px(context, 10.0f);
                    ViewBackgroundUtils.applyBackground(
                            ViewBackgroundUtils.createGradient(
                                    rid,
                                    new int[]{
                                            Color.parseColor("#FE377B"),
                                            Color.parseColor("#FF5D47")
                                    }),
                            ctlPopMessageContent
                    );
                }
                ivPopMessageNew.setVisibility(View.GONE);
            }
        }
        NimUIKit.getUserInfoProvider().getUserInfo(message.getSessionId());
        // The avatar comes only from the "avatarGif" entry of the push payload. With no payload,
        // the image view keeps whatever it showed before.
        Map<String, Object> pushPayload = message.getPushPayload();
        if (pushPayload != null) {
            String avatar = (String) pushPayload.get("avatarGif");
            boolean canVisitHomePage = SPUtils.getInstance().getBoolean("key_login_visit_other_right", false);
            ImageRequest<Drawable> avatarRequest = ImageLoader.with(context).load(avatar).prepare();
            // Without the visit right the avatar gets the extra BlurTransformation(25).
            if (!canVisitHomePage) {
                avatarRequest = avatarRequest.transform(new BlurTransformation(25));
            }
            avatarRequest.into(ivPopMessageHead);
        }
        // A pushContent left by an earlier showPushPopup sets the verify badge, visible only for
        // status "PASS". It is then cleared, so taps from now on open the chat instead of
        // following the push.
        if (pushContent != null) {
            String realPersonAuthStatus = pushContent.getRealPersonAuthStatus();
            if (!TextUtils.isEmpty(realPersonAuthStatus) && TextUtils.equals("PASS", realPersonAuthStatus)) {
                ivPopMessageVerifyState.setVisibility(View.VISIBLE);
            } else {
                ivPopMessageVerifyState.setVisibility(View.GONE);
            }
            pushContent = null;
        }
        tvPopMessageNickname.setText(message.getFromNick());
        tvPopMessageContent.setVisibility(View.VISIBLE);
        tvPopNewMessageContent.setVisibility(View.GONE);
        // For custom messages, MoonUtil first sets the plain preview text, or "" when the
        // attachment type is not recognized. A non-null preview is then replaced with its
        // Html.fromHtml rendering, so the gift font tag shows as colour and not as raw markup.
        if (message.getMsgType() == MsgTypeEnum.custom) {
            TextView textView = tvPopMessageContent;
            CharSequence attach = buildAttachmentText(message, message.getAttachment());
            String text = attach != null ? attach.toString() : "";
            MoonUtil.identifyFaceExpressionAndTags(context, textView, text, 0, 0.45f);
            if (attach != null) {
                tvPopMessageContent.setText(Html.fromHtml(attach.toString()));
            }
        } else if (message.getMsgType() == MsgTypeEnum.text) {
            MoonUtil.identifyFaceExpressionAndTags(context, tvPopMessageContent, message.getContent(), 0, 0.45f);
        } else if (message.getMsgType() == MsgTypeEnum.audio) {
            tvPopMessageContent.setText("[语音]");
        } else if (message.getMsgType() == MsgTypeEnum.image) {
            tvPopMessageContent.setText("[图片]");
        } else if (message.getMsgType() == MsgTypeEnum.location) {
            tvPopMessageContent.setText("[位置]");
        } else {
            // Any other message type shows the message's own push content string.
            tvPopMessageContent.setText(message.getPushContent());
        }
        // Each call posts its own delayed dismiss, so a banner shown again within 3 seconds still
        // closes 3 seconds after the earlier call.
        tvPopMessageContent.postDelayed(this::dismiss, 3000);
    }

    /**
     * 显示新消息弹窗
     */
    public void showPushPopup(String title, PushContentBean message, List<PushContentBean> pushContentBeans) {
        // Same Activity precondition as showMessage. Storing message here makes later taps on this
        // instance follow the push branch until showMessage runs.
        if (context == null || ((Activity) context).isFinishing()) {
            return;
        }
        // The background rules are the same as in showMessage, except that pushes never use the
        // WeChat bitmap.
        this.pushContent = message;
        this.pushTitle = title;
        boolean hasClubPopup = ClubPopupWindowNew.hasClubPopup();
        if (hasClubPopup) {
            int rid = DensityUtils.dip2px(context, 10.0f);
            ViewBackgroundUtils.applyBackground(
                    ViewBackgroundUtils.createGradient(
                            rid,
                            new int[]{
                                    Color.parseColor("#5D3AE7"),
                                    Color.parseColor("#C05FF1")
                            }),
                    ctlPopMessageContent
            );
        } else {
            int rid = DensityUtils.dip2px(context, 10.0f);
            ViewBackgroundUtils.applyBackground(
                    ViewBackgroundUtils.createGradient(
                            rid,
                            new int[]{
                                    Color.parseColor("#FE377B"),
                                    Color.parseColor("#FF5D47")
                            }),
                    ctlPopMessageContent
            );
            ivPopMessageNew.setVisibility(View.GONE);
        }

        // For the single-push layout, the title becomes the name line only for the type at index
        // 0. The other types replace it below.
        String nickName = message == null ? null : message.getTitle();
        String head = message == null ? null : message.getAvatarGif();
        String checkVisited = message == null ? null : message.getCheckVisited();
        boolean canVisitHomePage = SPUtils.getInstance().getBoolean("key_login_visit_other_right", false);
        // With more than three pushes the banner shows a summary. Types at indices 1 and 30 count
        // as likes, index 2 counts as views, and other types are not counted. Example: 2 views and
        // 3 likes give "2人看了你  3人赞了你"; with no views the first part is empty.
        if (pushContentBeans != null && pushContentBeans.size() > 3) {
            ivPopMessageHead.setRoundWidth(75);
            ivPopMessageHead.setRoundHeight(75);
            String[] notifyTypes = context.getResources().getStringArray(R.array.SystemNotifyTypeEnum);
            int likeCount = 0;
            int viewCount = 0;
            for (PushContentBean item : pushContentBeans) {
                if (TextUtils.equals(notifyTypes[1], item.getType()) || TextUtils.equals(notifyTypes[30], item.getType())) {
                    likeCount++;
                } else if (TextUtils.equals(notifyTypes[2], item.getType())) {
                    viewCount++;
                }
            }
            tvPopMessageContent.setVisibility(View.GONE);
            tvPopNewMessageContent.setVisibility(View.VISIBLE);
            tvPopNewMessageContent.setText((viewCount > 0 ? (viewCount + "人看了你" + "  ") : "") + (likeCount > 0 ? (likeCount + "人赞了你") : ""));
            tvPopMessageNickname.setText("你不在的时候");
            // The three avatars come from the items StringUtils.getItem returns for 1, 2 and 3,
            // and each is blurred when the visit right is missing.
            ImageRequest<Drawable> h1 = ImageLoader.with(context).load(((PushContentBean) StringUtils.getItem(pushContentBeans, 1)).getImgUrl()).prepare();
            ImageRequest<Drawable> h2 = ImageLoader.with(context).load(((PushContentBean) StringUtils.getItem(pushContentBeans, 2)).getImgUrl()).prepare();
            ImageRequest<Drawable> h3 = ImageLoader.with(context).load(((PushContentBean) StringUtils.getItem(pushContentBeans, 3)).getImgUrl()).prepare();
            ivPopMessageHead.setVisibility(View.VISIBLE);
            ivPopMessageHead2.setVisibility(View.VISIBLE);
            ivPopMessageHead3.setVisibility(View.VISIBLE);
            if (canVisitHomePage) {
                h1.into(ivPopMessageHead);
                h2.into(ivPopMessageHead2);
                h3.into(ivPopMessageHead3);
            } else {
                // Without the visit right all three avatars get BlurTransformation(25).
                h1.transform(new BlurTransformation(25)).into(ivPopMessageHead);
                h2.transform(new BlurTransformation(25)).into(ivPopMessageHead2);
                h3.transform(new BlurTransformation(25)).into(ivPopMessageHead3);
            }
        } else if (message != null) {
            String[] strings = context.getResources().getStringArray(R.array.SystemNotifyTypeEnum);
            String type = message.getType();
            StringBuilder sb = new StringBuilder();
            StringBuilder msg = new StringBuilder();
            // The type at index 0 uses rounding 20, shows the title and never has its avatar
            // blurred. Types 1, 30 and 2 show the sender's nickname; without the visit right it is
            // cut to its first character plus "****", so "Abc" becomes "A****", and an empty
            // nickname leaves the name line blank. Any other type shows the message body on the
            // name line.
            if (TextUtils.equals(strings[0], type)) {
                ivPopMessageHead.setRoundWidth(20);
                ivPopMessageHead.setRoundHeight(20);
                sb.append(nickName);
            } else if (TextUtils.equals(strings[1], type)) {
                ivPopMessageHead.setRoundWidth(75);
                ivPopMessageHead.setRoundHeight(75);
                nickName = message.getNickName();
                if (canVisitHomePage) {
                    sb.append(nickName);
                } else {
                    if (!TextUtils.isEmpty(nickName)) {
                        sb.append(message.getNickName().substring(0, 1)).append("****");
                    }
                }
            } else if (TextUtils.equals(strings[30], type)) {
                ivPopMessageHead.setRoundWidth(75);
                ivPopMessageHead.setRoundHeight(75);
                nickName = message.getNickName();
                if (canVisitHomePage) {
                    sb.append(nickName);
                } else {
                    if (!TextUtils.isEmpty(nickName)) {
                        sb.append(message.getNickName().substring(0, 1)).append("****");
                    }
                }
            } else if (TextUtils.equals(strings[2], type)) {
                ivPopMessageHead.setRoundWidth(75);
                ivPopMessageHead.setRoundHeight(75);
                nickName = message.getNickName();
                if (canVisitHomePage) {
                    sb.append(nickName);
                } else {
                    if (!TextUtils.isEmpty(nickName)) {
                        sb.append(message.getNickName().substring(0, 1)).append("****");
                    }
                }
            } else {
                ivPopMessageHead.setRoundWidth(75);
                ivPopMessageHead.setRoundHeight(75);
                nickName = message.getMessageBody();
                sb.append(nickName);
            }
            // The second line always shows the message body, in tvPopNewMessageContent;
            // tvPopMessageContent is hidden.
            msg.append(message.getMessageBody());
            tvPopMessageContent.setVisibility(View.GONE);
            tvPopNewMessageContent.setVisibility(View.VISIBLE);
            tvPopNewMessageContent.setText(msg);
            tvPopMessageNickname.setText(sb);
            ImageRequest<Drawable> drawableImageRequest = ImageLoader.with(context).load(head).prepare();
            // Blur applies when the type is empty or not the type at index 0, and the visit right
            // is missing.
            if ((TextUtils.isEmpty(type) || !type.equals(strings[0])) && !canVisitHomePage) {
                drawableImageRequest = drawableImageRequest.transform(new BlurTransformation(25));
            }
            drawableImageRequest.into(ivPopMessageHead);
        }
        // As in showMessage, each call schedules its own dismiss 3 seconds later.
        tvPopNewMessageContent.postDelayed(this::dismiss, 3000);
    }

    /**
     * The banner slides down from 40% of its height above its place while alpha rises from 0.8 to
     * 1, linearly over 300 ms. onCreateDismissAnimation plays the reverse.
     */
    @Override
    public Animation onCreateShowAnimation() {
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -0.4f,
                Animation.RELATIVE_TO_SELF, 0);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.8f, 1.0f);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setDuration(300);
        animationSet.setInterpolator(new LinearInterpolator());
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        return animationSet;
    }

    @Override
    public Animation onCreateDismissAnimation() {
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -0.4f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.8f);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setDuration(300);
        animationSet.setInterpolator(new LinearInterpolator());
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        return animationSet;
    }

    /**
     * Inflates pop_message_layout and binds the annotated view fields to it; the constructor and
     * both show methods depend on this binding.
     */
    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_message_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Removes MessagePopup entries from the shared listener registry while walking it by index. It
     * then stops the flipper so the auto-flip does not keep running on a closed window.
     */
    @Override
    public void onDismiss() {
        List<StringEventListener> stringEventListeners = ListenerRegistry.getStringEventListeners();
        for (int i = 0; i < stringEventListeners.size(); i++) {
            StringEventListener stringEventListener = stringEventListeners.get(i);
            if (stringEventListener instanceof MessagePopup) {
                stringEventListeners.remove(stringEventListener);
            }
        }
        super.onDismiss();
        vfPopMessageContent.stopFlipping();
    }

    /**
     * Passes the setting through to the base popup unchanged.
     */
    @Override
    public BasePopupWindow setBackPressEnable(boolean backPressEnable) {
        return super.setBackPressEnable(backPressEnable);
    }
}

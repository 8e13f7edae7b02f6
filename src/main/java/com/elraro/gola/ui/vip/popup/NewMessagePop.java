/*
 * Transparent in-app banner for an incoming chat message: bindMessage fills the avatar and a
 * preview text, playSlideAnimation slides the banner in from the right and hides it later, and a
 * tap opens the sender's chat. View fields are injected by ButterKnife when the content view is
 * created. The tap handler reads the message stored by bindMessage, so bindMessage must run before
 * a tap.
 */
package com.elraro.gola.ui.vip.popup;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.nimkit.extension.GiftAttachment;
import com.elraro.gola.nimkit.extension.ShockAttachment;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.chat.P2pChatBuilder;

import razerdp.basepopup.BasePopupWindow;

public class NewMessagePop extends BasePopupWindow {
    @BindView(R.id.rl_pop_new_message_content)
    public RelativeLayout rlContent;
    @BindView(R.id.tv_pop_new_message_content)
    public TextView tvContent;
    @BindView(R.id.iv_pop_new_message_top)
    public HeadImageView ivHead;
    @BindView(R.id.iv_pop_new_message_unread)
    public ImageView ivUnread;
    @BindView(R.id.ctl_pop_new_message_content)
    public ConstraintLayout ctlContent;

    public IMMessage message;
    public Context context;

    public NewMessagePop(Context context) {
        super(context);
        this.context = context;
        // Outside touches pass through and do not dismiss it, so the screen behind stays usable
        // while the banner shows.
        setAlignBackground(true);
        setOutSideTouchable(true);
        setOutSideDismiss(false);
        setClipChildren(false);
        setBackgroundColor(Color.parseColor("#00000000"));
    }

    @Override
    public void dismiss(boolean tryBackPressed) {
        super.dismiss(tryBackPressed);
    }

    /**
     * Opens a one-to-one chat with the message's session id, tagged MESSAGE_PAGE_VISITED, and then
     * dismisses; message is null until bindMessage has been called.
     */
    @OnClick(R.id.ctl_pop_new_message_content)
    public void doGetFreeGift(View view) {
        String uid = message.getSessionId();
        new P2pChatBuilder(context, uid)
                .withFrom("MESSAGE_PAGE_VISITED")
                .send();
        dismiss();
    }

    @Override
    public View onCreateContentView() {
        View contentView = createPopupById(R.layout.pop_new_message_layout);
        // Binding here injects rlContent, tvContent, ivHead, ivUnread and ctlContent and attaches
        // the click handler to ctlContent.
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public BasePopupWindow setBackPressEnable(boolean backPressEnable) {
        return super.setBackPressEnable(backPressEnable);
    }

    public void playSlideAnimation() {
        // Width is only known after layout, so the animation waits for the next global layout
        // pass.
        rlContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes each call animate once instead of on every
                // later layout.
                rlContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int width = rlContent.getWidth();
                // Moves the banner fully off to the right within 10 ms so the slide-in starts from
                // outside the banner's width.
                final ObjectAnimator hideContent = ObjectAnimator.ofFloat(rlContent, "translationX", 0, width);
                hideContent.setDuration(10);
                hideContent.start();
                hideContent.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The slide-in takes 2000 ms; the banner is made invisible 4000 ms after
                        // this point, so it rests in place for about 2 seconds.
                        rlContent.setVisibility(View.VISIBLE);
                        ObjectAnimator showContent = ObjectAnimator.ofFloat(rlContent,
                                "translationX", width, 0);
                        showContent.setDuration(2000);
                        showContent.start();


                        //延迟隐藏
                        rlContent.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                rlContent.setVisibility(View.INVISIBLE);

                            }
                        }, 4 * 1000);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            }
        });
    }

    public void bindMessage(IMMessage message) {
        this.message = message;
        // The avatar is loaded by the session id, the same id the tap handler uses to open the
        // chat.
        ivHead.loadBuddyAvatar(message.getSessionId());
        MsgAttachment attachment = message.getAttachment();
        // Shake and gift attachments get fixed texts instead of the message content; any other
        // message shows getContent().
        if (attachment instanceof ShockAttachment) {
            int sex = ((ShockAttachment) attachment).getSex();
            // sex 1 selects the "他" (he) wording, any other value the "她" (she) wording.
            if (sex == 1) {
                tvContent.setText("[他发来一个窗口震动]");
            } else {
                tvContent.setText("[她发来一个窗口震动]");
            }
        } else if (attachment instanceof GiftAttachment) {
            // A male current user sees the "她" (she) gift text, otherwise the "他" (he) text.
            String msgString = MyApplication.isMale() ? "[她送你一个礼物]" : "[他送你一个礼物]";
            tvContent.setText(msgString);
        } else {
            tvContent.setText(message.getContent());
        }
    }
}

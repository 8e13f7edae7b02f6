/*
 * Shows a blurred popup that cannot be closed from outside, with the avatar, nickname and medals
 * of the other side of a flash chat. The constructor finds the views and wires both buttons, and
 * bindVideo fills the views from a VideoVoBean. Both buttons dismiss first. Cancel then calls
 * listener.onClose, or, with no listener, finishes each FlashChatActivity found in
 * MyApplication.activityStack. Back calls listener.onOpen only when a listener is set.
 */
package com.elraro.gola.ui.vip.popup;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.MedalBean;
import com.elraro.gola.model.VideoVoBean;
import com.elraro.gola.ui.chats.activity.FlashChatActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import app.callbacks.LifecycleListener;
import app.util.ImageLoader;
import app.util.SpanTextBuilder;
import com.blankj.utilcode.util.ToastUtils;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 闪聊挽留
 */
public class ChatRetainPopup extends BasePopupWindow {


    private Activity activity;
    private CircleImageView avatarView;
    private TextView nickView;
    private TextView medalView;
    private TextView cancelBtn;
    private TextView backBtn;
    private VideoVoBean videoBean;
    private boolean mustAnswer = false;
    /**
     * Medal colors, cycled by medal index in bindVideo.
     */
    private int[] colors;
    /**
     * When null, cancel falls back to finishing FlashChatActivity instances, and back only
     * dismisses.
     */
    private LifecycleListener listener;

    public ChatRetainPopup(Activity context, boolean _mustAnswer) {
        super(context);
        this.activity = context;
        this.mustAnswer = _mustAnswer;
        setOutSideDismiss(false);
        setBackPressEnable(false);
        initViews();
        // The blur settings are fixed: pre-scale ratio 1.0 and radius 20.
        setBlurBackgroundEnable(true, option -> {
            option.setBlurPreScaleRatio(1.0f);
            option.setBlurRadius(20.0f);
        });
        setBackgroundColor(Color.parseColor("#f2000000"));
    }

    private void initViews() {
        // There are four colors, so medal i gets colors[i % 4]. For example, the fifth medal (i =
        // 4) reuses the first color.
        colors = new int[]{Color.parseColor("#ee736f"),Color.parseColor("#ffd134"), Color.parseColor("#7b83fa"), Color.parseColor("#0bb207")};
        // Views are found with findViewById, so they must already exist in the content view when
        // the constructor calls initViews.
        avatarView = findViewById(R.id.civ_pop_chat_retain_avatar);
        nickView = findViewById(R.id.tv_pop_chat_retain_nick);
        medalView = findViewById(R.id.tv_pop_chat_retain_medal);

        cancelBtn = findViewById(R.id.tv_pop_chat_retain_cancel);
        backBtn = findViewById(R.id.tv_pop_chat_retain_back);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View v) {
                                             // dismiss runs before the listener callback or the
                                             // activity finish.
                                             dismiss();
                                             if (listener != null) {
                                                 listener.onClose();
                                             } else {
                                                 // Without a listener, every FlashChatActivity in the
                                                 // stack is finished, and the hung-up toast shows
                                                 // once for each one finished.
                                                 for (Activity activity : MyApplication.activityStack) {
                                                     if (activity instanceof FlashChatActivity) {
                                                         activity.finish();
                                                         ToastUtils.showShort(R.string.had_hung_up);
                                                     }
                                                 }
                                             }
                                         }
                                     }
        );
        backBtn.setOnClickListener(new View.OnClickListener() {
                                       @Override
                                       public void onClick(View v) {
                                           dismiss();
                                           if (listener != null) {
                                               listener.onOpen();
                                           }
                                       }
                                   }
        );
    }

    /**
     * The listener is read at click time, so it can be set any time after construction.
     */
    public void setListener(LifecycleListener _listener) {
        this.listener =_listener;
    }
    /**
     * 绑定视频通话
     */
    public void bindVideo(VideoVoBean _videoBean) {
        this.videoBean = _videoBean;
        // A null bean is stored, but every view keeps its current content.
        if (videoBean != null) {
            String nick = videoBean.getNickName();
            String url = videoBean.getAvatarGif();
            List<MedalBean> medals = videoBean.getMedals();
            nickView.setText(nick);

            // The avatar comes from getAvatarGif and is loaded through ImageLoader into the circle
            // view.
            ImageLoader.with(activity).load(url).into(avatarView);

            // A null or empty medal list clears medalView. Otherwise each name is wrapped as "
            // 'name' " in its color, so medals A and B give " 'A'  'B' " with A in the first color
            // and B in the second.
            if (medals != null && !medals.isEmpty()) {
                SpanTextBuilder spanBuilder = new SpanTextBuilder();
                for (int i = 0, len = medals.size(); i < len; i++) {
                    String medalName = medals.get(i).getMedalName();
                    int color = colors[i % colors.length];
                    spanBuilder.append(" '", color);
                    spanBuilder.append(medalName, color);
                    spanBuilder.append("' ", color);
                }
                medalView.setText(spanBuilder.build());
            } else {
                medalView.setText("");
            }

        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_chat_retain_layout);
    }

    /**
     * Both animations come from the base class getters.
     */
    @Override
    public Animation onCreateShowAnimation() {
        return getShowAnimation();
    }

    @Override
    public Animation onCreateDismissAnimation() {
        return getDismissAnimation();
    }

    /**
     * Same as setListener.
     */
    public void setOnActionListener(LifecycleListener listener) {
        setListener(listener);
    }

    /**
     * Same as bindVideo.
     */
    public void setVideoBean(VideoVoBean videoBean) {
        bindVideo(videoBean);
    }

    public LifecycleListener getListener() {
        return listener;
    }
}

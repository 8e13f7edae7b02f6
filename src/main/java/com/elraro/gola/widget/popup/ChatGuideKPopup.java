/*
 * Shows an incoming-call style guide popup: avatar, blurred avatar backdrop, title, name and
 * distance, with vibration and a looping ringtone while it is open. The vibrator and ringtone
 * player are static, so all instances share them, and onDismiss stops whichever objects the last
 * constructed popup stored. Accept or a tap on the content opens a one-to-one chat tagged with
 * btnFrom, and refuse acts by actionType. onDismiss releases the sound, cancels vibration and
 * clears MessageInfoHolder.
 */
package com.elraro.gola.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.GuideMsgBean;
import com.elraro.gola.model.MessageInfoHolder;
import com.elraro.gola.widget.CustomTagFlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import app.util.ImageLoader;

import app.chat.P2pChatBuilder;
import app.util.AppImageLoader;

import jp.wasabeef.glide.transformations.BlurTransformation;

import razerdp.basepopup.BasePopupWindow;

public class ChatGuideKPopup extends BasePopupWindow {
    public Context context;
    public TextView titleText, nameText, distanceText;
    public CircleImageView avatarImage;
    public CustomTagFlowLayout tagLayout;
    public ConstraintLayout contentLayout;
    public ImageView backImage;
    public ImageView refuseButton, acceptButton;
    public static Vibrator vibrator;
    public static MediaPlayer ringtonePlayer;

    public ChatGuideKPopup(Context context, GuideMsgBean guideMsgBean) {
        super(context);

        this.context = context;
        initViews(guideMsgBean);
        // The background is black with alpha 0xb3, about 70% opaque.
        setBackgroundColor(Color.parseColor("#b3000000"));
    }


    private void initViews(GuideMsgBean guideMsgBean) {
        titleText = findViewById(R.id.tv_pop_chat_k_title);
        avatarImage = findViewById(R.id.iv_pop_chat_k_head);
        backImage = findViewById(R.id.iv_pop_chat_k_back);
        nameText = findViewById(R.id.tv_pop_chat_k_name);
        distanceText = findViewById(R.id.tv_pop_k_distance);
        acceptButton = findViewById(R.id.iv_pop_k_accept);
        refuseButton = findViewById(R.id.iv_pop_k_refuse);
        contentLayout = findViewById(R.id.ct_pop_chat_k_content);

        //加载头像
        ImageLoader.with(context)
                .load(guideMsgBean.getAvatarGif())
                .into(avatarImage);
        // For the backdrop, a URL containing _small has every _small removed, so a/b_small.jpg
        // becomes a/b.jpg. The image is then blurred with radius 25 and sampling 3.
        if (guideMsgBean.getAvatarGif().contains("_small")) {
            String avatar = guideMsgBean.getAvatarGif().replace("_small", "");
            AppImageLoader.with(context)
                    .load(avatar)
                    .asDrawable()
                    .transform(new BlurTransformation(25, 3))
                    .into(backImage);
        } else {
            AppImageLoader.with(context)
                    .load(guideMsgBean.getAvatarGif())
                    .asDrawable()
                    .transform(new BlurTransformation(25, 3))
                    .into(backImage);
        }

        // 振动
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // The pattern repeats from index 0 until cancel: wait 1000 ms, vibrate 500 ms, wait 1000
        // ms, vibrate 500 ms.
        vibrator.vibrate(new long[]{1000, 500, 1000, 500}, 0);

        // 铃声
        try {
            // The player is created even when the app is in the background, but it is started and
            // looped only in the foreground. Any exception here is printed, and the popup still
            // shows.
            ringtonePlayer = MediaPlayer.create(context, R.raw.answerring);
            if (!MyApplication.isAppInBackground(context)) {
                ringtonePlayer.start();
                ringtonePlayer.setLooping(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        titleText.setText(guideMsgBean.getTitle());
        nameText.setText(guideMsgBean.getNickName());
        distanceText.setText(guideMsgBean.getDistance());

        // Accept and the content area share the same action: each opens the chat once and closes
        // the popup.
        acceptButton.setOnClickListener(view -> {
            new P2pChatBuilder(context, guideMsgBean.getAccountId()).withFrom(guideMsgBean.getBtnFrom()).send();
            dismiss();
        });
        contentLayout.setOnClickListener(view -> {
            new P2pChatBuilder(context, guideMsgBean.getAccountId()).withFrom(guideMsgBean.getBtnFrom()).send();
            dismiss();
        });
        // An actionType of 1 or 2 just closes the popup. A value of 3 opens the chat tagged with
        // closeFrom, then closes. Other values leave the popup open.
        refuseButton.setOnClickListener(view -> {
            if (guideMsgBean != null) {
                switch (guideMsgBean.getActionType()) {
                    case 1:
                    case 2:
                        dismiss();
                        break;
                    case 3:
                        new P2pChatBuilder(context, guideMsgBean.getAccountId())
                                .withFrom(guideMsgBean.getCloseFrom())
                                .send();
                        dismiss();
                        break;
                    default:
                        break;
                }
            }
        });

    }

    /**
     * Consumes the back key without dismissing.
     */
    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_chat_guide_k_layout);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // When a player exists, stop only while playing, then release and clear the reference.
        if (ringtonePlayer != null) {
            if (ringtonePlayer.isPlaying()) {
                ringtonePlayer.stop();
            }
            ringtonePlayer.release();
            ringtonePlayer = null;
        }
        MessageInfoHolder.getInstance().clear();
        // Stops the repeating vibration started in initViews. The static field holds the last
        // vibrator assigned.
        vibrator.cancel();
    }
}

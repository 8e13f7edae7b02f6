/*
 * Builds a profile-card guide popup from a GuideMsgBean: avatar, title, name with age, an optional
 * online marker, a badge icon and recommendation tags. initViews does all setup once, from the
 * constructor. The action button and the content area both open a one-to-one chat with the bean's
 * accountId, tagged with btnFrom, and the close icon acts by actionType. Dismissal clears the
 * shared MessageInfoHolder, and the back key is consumed without closing the popup.
 */
package com.elraro.gola.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.elraro.gola.R;
import com.elraro.gola.model.GuideMsgBean;
import com.elraro.gola.model.MessageInfoHolder;
import com.elraro.gola.widget.CustomTagFlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import app.util.ImageLoader;

import app.adapter.item.FlowTagAdapter;
import app.chat.P2pChatBuilder;
import app.player.ui.BaseTagAdapter;

import razerdp.basepopup.BasePopupWindow;

public class ChatGuideJPopup extends BasePopupWindow {
    public Context context;
    public TextView titleText, onlineText, nameText, btnText;
    public CircleImageView headImage;
    public CustomTagFlowLayout tagLayout;
    public ConstraintLayout contentLayout;
    public ImageView closeButton;
    /**
     * Set only on the non-female VIP branch and read right after. It stays null when vipLevel
     * matches no known level.
     */
    public Drawable vipDrawable;

    /**
     * The background is black with alpha 0xf2, about 95% opaque. initViews depends on the content
     * view from onCreateContentView already being available to findViewById.
     */
    public ChatGuideJPopup(Context context, GuideMsgBean guideMsgBean) {
        super(context);
        this.context = context;
        initViews(guideMsgBean);
        setBackgroundColor(Color.parseColor("#f2000000"));
    }


    private void initViews(GuideMsgBean guideMsgBean) {
        titleText = findViewById(R.id.tv_pop_chat_j_title);
        headImage = findViewById(R.id.iv_pop_chat_j_head);
        onlineText = findViewById(R.id.tv_pop_chat_j_online);
        nameText = findViewById(R.id.tv_pop_chat_j_name);
        tagLayout = findViewById(R.id.flow_pop_chat_j);
        btnText = findViewById(R.id.tv_pop_chat_j_btn);
        closeButton = findViewById(R.id.iv_pop_chat_j_close);
        contentLayout = findViewById(R.id.ct_pop_chat_j_content);

        //加载头像
        ImageLoader.with(context)
                .load(guideMsgBean.getAvatarGif())
                .into(headImage);
        titleText.setText(guideMsgBean.getTitle());
        // Only the visibility follows activeTime: null or empty hides the online label. Its text
        // is never set here.
        if (TextUtils.isEmpty(guideMsgBean.getActiveTime())) {
            onlineText.setVisibility(View.GONE);
        } else {
            onlineText.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(guideMsgBean.getBtnName())) {
            btnText.setText("勾搭一下");
        } else {
            btnText.setText(guideMsgBean.getBtnName());
        }
        // Joins nickname and age with a full-width comma, so a nickname of Lin and an age of 23
        // give "Lin，23".
        nameText.setText(guideMsgBean.getNickName() + "，" + guideMsgBean.getAge());
        String checkStatus = guideMsgBean.getRealPersonAuthStatus();
        // A female profile gets at most one badge, and the goddess flag wins over a PASS
        // real-person status. Any other sex gets a VIP badge only when vipLevel is non-empty.
        if ("FEMALE".equals(guideMsgBean.getSex())) {
            Drawable drawable;
            if (guideMsgBean.isGoddessFlag()) {
                //  高颜值
                drawable = context.getResources().getDrawable(R.mipmap.icon_godness_small);
            } else if (TextUtils.equals("PASS", checkStatus)) {
                //  真人认证
                drawable = context.getResources().getDrawable(R.mipmap.icon_real_verify_small);
            } else {
                //  无认证
                drawable = null;
            }
            // setCompoundDrawables draws with the bounds it is given, so the drawable is first
            // sized to its minimum width and height. The padding is 5 pixels.
            if (drawable != null) {
                drawable.setBounds(0, 0,
                        drawable.getMinimumWidth(), drawable.getMinimumHeight());
                nameText.setCompoundDrawables(null, null, drawable, null);
                nameText.setCompoundDrawablePadding(5);
            }
        } else if (!TextUtils.isEmpty(guideMsgBean.getVipLevel())) {
            // Only the strings lv1 through lv6 map to icons. Any other value leaves vipDrawable
            // null and the name without a badge.
            switch (guideMsgBean.getVipLevel()) {
                case "lv1":
                    vipDrawable = ContextCompat.getDrawable(context, R.mipmap.icon_vip_small_1);
                    break;
                case "lv2":
                    vipDrawable = ContextCompat.getDrawable(context, R.mipmap.icon_vip_small_2);
                    break;
                case "lv3":
                    vipDrawable = ContextCompat.getDrawable(context, R.mipmap.icon_vip_small_3);
                    break;
                case "lv4":
                    vipDrawable = ContextCompat.getDrawable(context, R.mipmap.icon_vip_small_4);
                    break;
                case "lv5":
                    vipDrawable = ContextCompat.getDrawable(context, R.mipmap.icon_vip_small_5);
                    break;
                case "lv6":
                    vipDrawable = ContextCompat.getDrawable(context, R.mipmap.icon_vip_small_6);
                    break;
                default:
                    break;
            }
            if (vipDrawable != null) {
                vipDrawable.setBounds(0, 0,
                        vipDrawable.getMinimumWidth(), vipDrawable.getMinimumHeight());
                nameText.setCompoundDrawables(null, null, vipDrawable, null);
                nameText.setCompoundDrawablePadding(5);
            }
        }

        // Tags are bound only for a non-empty reason list and are shown read-only. With no
        // reasons, the flow layout gets no adapter.
        if (guideMsgBean.getRecReasons() != null && guideMsgBean.getRecReasons().size() != 0) {
            BaseTagAdapter<String> flowTagAdapter = new FlowTagAdapter(context, guideMsgBean.getRecReasons(), 4);
            flowTagAdapter.setEditable(false);
            tagLayout.setAdapter(flowTagAdapter);
        }
        btnText.setOnClickListener(view -> {
            new P2pChatBuilder(context, guideMsgBean.getAccountId()).withFrom(guideMsgBean.getBtnFrom()).send();
            dismiss();
        });
        contentLayout.setOnClickListener(view -> {
            new P2pChatBuilder(context, guideMsgBean.getAccountId()).withFrom(guideMsgBean.getBtnFrom()).send();
            dismiss();
        });
        // An actionType of 1 or 2 just closes the popup. A value of 3 opens the chat tagged with
        // closeFrom and then closes. Other values do nothing, so the popup stays open.
        closeButton.setOnClickListener(view -> {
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
        return createPopupById(R.layout.pop_chat_guide_j_layout);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        MessageInfoHolder.getInstance().clear();
    }
}

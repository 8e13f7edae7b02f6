/*
 * Shows a full-screen greeting popup in one of three layouts chosen from the guide type of a
 * GuideChatObjBean, and turns its taps into dismissal or opening a peer-to-peer chat. The
 * constructor stores the bean and calls bindGuide, which shows one layout's views, hides the rest
 * and fills them from the nested GuideMsgBean. The click handlers dismissPop and doChat read the
 * same isTypeA/B/C flags and guideChatObj later, so they act on whatever bindGuide last decided.
 * onDismiss clears the shared MessageInfoHolder every time the popup closes.
 */
package com.elraro.gola.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.GuideChatObjBean;
import com.elraro.gola.model.GuideMsgBean;
import com.elraro.gola.model.MessageInfoHolder;
import com.elraro.gola.widget.WaveView;

import de.hdodenhof.circleimageview.CircleImageView;

import app.chat.P2pChatBuilder;
import app.util.ImageLoader;
import app.util.DensityUtils2;
import app.util.ImageSizeUtils;
import app.util.SpanTextBuilder;
import com.bumptech.glide.Glide;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import razerdp.basepopup.BasePopupWindow;

/**
 * 打招呼弹窗，按引导类型分为 A、B、C 三种样式
 */
public class GreetPopup extends BasePopupWindow {

    @BindView(R.id.ctl_pop_greet_container)
    public ConstraintLayout ctlContainer;
    @BindView(R.id.iv_pop_greet_dismiss)
    public ImageView ivDismissAC;
    //A
    @BindView(R.id.wave_pop_greet_a)
    public WaveView waveViewA;
    @BindView(R.id.civ_pop_greet_avatar_a)
    public CircleImageView civAvatarA;
    @BindView(R.id.tv_pop_greet_online_a)
    public TextView tvOnlineA;
    @BindView(R.id.tv_pop_greet_nick_a)
    public TextView tvNickA;
    @BindView(R.id.tv_pop_greet_distance_a)
    public TextView tvDistanceA;
    @BindView(R.id.tv_pop_greet_medal_01_a)
    public TextView tvMedal01A;
    @BindView(R.id.tv_pop_greet_medal_02_a)
    public TextView tvMedal02A;
    @BindView(R.id.tv_pop_greet_a_active_hint_a)
    public TextView tvActiveHintA;
    @BindView(R.id.tv_pop_greet_btn)
    public TextView tvBtn;
    //B
    @BindView(R.id.tv_pop_greet_nick_b)
    public TextView tvNickB;
    @BindView(R.id.civ_pop_greet_avatar_b)
    public ImageView ivAvatarB;
    @BindView(R.id.iv_pop_greet_online_b)
    public ImageView ivOnlineB;
    @BindView(R.id.iv_pop_greet_top_img_b)
    public ImageView ivTopImgB;
    @BindView(R.id.iv_pop_greet_dismiss_b)
    public ImageView ivDismissB;

    //C
    @BindView(R.id.tv_pop_greet_bottom_desc_c)
    public TextView tvBottomDescC;
    @BindView(R.id.tv_pop_greet_center_desc_c)
    public TextView tvCenterDescC;
    @BindView(R.id.iv_pop_greet_chat_c)
    public ImageView ivChatImgC;
    @BindView(R.id.tv_pop_greet_chat_c_title)
    public TextView tvChatTitleC;
    @BindView(R.id.iv_pop_greet_gif_img)
    public ImageView ivGifImg;

    /**
     * After bindGuide exactly one of these three flags is true, because isTypeC is defined as
     * neither A nor B.
     */
    public boolean isTypeA;
    public boolean isTypeB;
    public boolean isTypeC;
    /**
     * Kept so that the click handlers can read the action type, account id and source values after
     * construction.
     */
    public GuideChatObjBean guideChatObj;
    /**
     * Set only in the non-female branch of layout A; a level outside lv1 to lv6 leaves whatever
     * value the field already had, which is null on the first bind.
     */
    public Drawable vipDrawable;

    public Context context;

    /**
     * bindGuide writes straight to the view fields, so it relies on them being bound by the time
     * the super constructor returns.
     */
    public GreetPopup(Context context, @NonNull GuideChatObjBean guideChatObj) {
        super(context);

        this.context = context;
        // A tap outside the popup closes it only when isDebugBuild returns true; otherwise only
        // the buttons can close it.
        setOutSideDismiss(MyApplication.isDebugBuild());
        setBackgroundColor(Color.parseColor("#f2000000"));

        this.guideChatObj = guideChatObj;
        bindGuide(guideChatObj);
    }

    private void bindGuide(GuideChatObjBean guideChat) {
        // Guide type 1 selects A and 2 selects B; any other value, such as 0, 3 or -1, falls
        // through to C.
        int guideTypeInt = guideChat.getGuideTypeInt();
        isTypeA = guideTypeInt == 1;
        isTypeB = guideTypeInt == 2;
        isTypeC = !isTypeA && !isTypeB;

        int typeAVis = isTypeA ? View.VISIBLE : View.GONE;
        int typeBVis = isTypeB ? View.VISIBLE : View.GONE;
        int typeCVis = isTypeC ? View.VISIBLE : View.GONE;

        // Shown for both A and C here, but the C branch below hides it again, so in practice only
        // A shows this icon.
        ivDismissAC.setVisibility(isTypeA || isTypeC ? View.VISIBLE : View.GONE);

        waveViewA.setVisibility(typeAVis);
        civAvatarA.setVisibility(typeAVis);
        tvOnlineA.setVisibility(typeAVis);
        tvNickA.setVisibility(typeAVis);
        tvDistanceA.setVisibility(typeAVis);
        tvActiveHintA.setVisibility(typeAVis);

        tvNickB.setVisibility(typeBVis);
        ivAvatarB.setVisibility(typeBVis);
        ivOnlineB.setVisibility(typeBVis);
        ivTopImgB.setVisibility(typeBVis);
        ivDismissB.setVisibility(typeBVis);

        // This runs for every type, even though the image view is only visible in layout B.
        if (MyApplication.isMale()) {
            Glide.with(context).load(R.mipmap.ic_greet_b_top_img).into(ivTopImgB);
        } else {
            Glide.with(context).load(R.mipmap.ic_greet_b_top_shuaige).into(ivTopImgB);
        }

        tvBottomDescC.setVisibility(typeCVis);
        tvCenterDescC.setVisibility(typeCVis);
        ivChatImgC.setVisibility(typeCVis);
        tvChatTitleC.setVisibility(typeCVis);

        // The message can be null; each branch checks it before reading, and A and B then leave
        // their views unfilled.
        GuideMsgBean guideMsg = guideChat.getGuideMsg();
        if (isTypeA) {
            ctlContainer.setBackgroundResource(R.drawable.pop_greet_a_bg);

            // The wave animation runs only in layout A; the else branch stops it so that a view
            // which is not shown does not keep animating.
            waveViewA.start();

            //设置用户头像
            if (guideMsg != null) {
                ImageLoader.with(getContext()).load(guideMsg.getAvatarGif()).into(civAvatarA);

                // The online label shows the active-time text itself and is hidden when that text
                // is empty or null.
                if (TextUtils.isEmpty(guideMsg.getActiveTime())) {
                    tvOnlineA.setVisibility(View.GONE);
                } else {
                    tvOnlineA.setVisibility(View.VISIBLE);
                    tvOnlineA.setText(guideMsg.getActiveTime());
                }

                String nickName = guideMsg.getNickName();
                String age = guideMsg.getAge();
                String realPersonAuthStatus = guideMsg.getRealPersonAuthStatus();
                SpanTextBuilder spanBuilder = new SpanTextBuilder();

                // For FEMALE, the goddess badge takes priority; the real-person badge is added
                // only when the goddess flag is false and the auth status equals "PASS".
                if ("FEMALE".equals(guideMsg.getSex())) {
                    Drawable verifyDrawable = ContextCompat.getDrawable(context, R.mipmap.icon_real_verify_small);
                    Drawable goddessDrawable = ContextCompat.getDrawable(context, R.mipmap.icon_godness_small);
                    // The same pixel size is passed as both width and height of the badge image.
                    int compoundDrawablePadding = context.getResources().getDimensionPixelSize(R.dimen.dp_18);
                    spanBuilder.appendText(nickName, -1);

                    if (guideMsg.isGoddessFlag()) {
                        spanBuilder.appendImage(goddessDrawable, 1, compoundDrawablePadding, compoundDrawablePadding);
                    } else {
                        if (TextUtils.equals(realPersonAuthStatus, "PASS"))
                            spanBuilder.appendImage(verifyDrawable, 1, compoundDrawablePadding, compoundDrawablePadding);
                    }

                } else {
                    // For any other sex, the VIP level string lv1 to lv6 chooses an icon, which is
                    // drawn at its own minimum size after the nickname.
                    if (!TextUtils.isEmpty(guideMsg.getVipLevel())) {
                        switch (guideMsg.getVipLevel()) {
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
                        }
                        int compoundDrawablePadding = context.getResources().getDimensionPixelSize(R.dimen.dp_18);
                        spanBuilder.appendText(nickName, -1);
                        if (vipDrawable != null) {
                            spanBuilder.appendImage(vipDrawable, 1, vipDrawable.getMinimumWidth(), vipDrawable.getMinimumHeight());
                        }
                    }
                }
                tvNickA.setText(spanBuilder.build());
                // For example, age "25" and distance "3.2" give "25岁/3.2km"; a null value is
                // joined as the text "null".
                tvDistanceA.setText(age + "岁/" + guideMsg.getDistance() + "km");

                // With no medals both labels are hidden, with one only the first is shown, and
                // with two or more only the first two are shown.
                List<String> medals = guideMsg.getMedals();
                if (medals != null && !medals.isEmpty()) {
                    if (medals.size() != 1) {
                        tvMedal01A.setVisibility(View.VISIBLE);
                        tvMedal02A.setVisibility(View.VISIBLE);
                        tvMedal01A.setText(medals.get(0));
                        tvMedal02A.setText(medals.get(1));
                    } else {
                        tvMedal01A.setVisibility(View.VISIBLE);
                        tvMedal01A.setText(medals.get(0));
                        tvMedal02A.setVisibility(View.GONE);
                    }
                } else {
                    tvMedal01A.setVisibility(View.GONE);
                    tvMedal02A.setVisibility(View.GONE);
                }

                // The female label comes from a string resource, while the label for every other
                // sex is a literal string.
                if ("FEMALE".equals(guideMsg.getSex())) {
                    tvBtn.setText(R.string.chat_with_her);
                } else {
                    tvBtn.setText("和他聊天");
                }

                tvBtn.setTextColor(context.getResources().getColor(R.color.btn_text));
                // setCompoundDrawables draws with the drawable's existing bounds, so the bounds
                // must be set first or the icon would not appear.
                Drawable imgDrawable = context.getResources().getDrawable(R.mipmap.icon_dialog_hi);
                imgDrawable.setBounds(0, 0, imgDrawable.getMinimumWidth(), imgDrawable.getMinimumHeight());
                tvBtn.setCompoundDrawables(imgDrawable, null, null, null);
                tvBtn.setCompoundDrawablePadding(DensityUtils.dip2px(context, 6));
            }

            refreshState(true);
        } else {
            ctlContainer.setBackgroundResource(R.drawable.pop_greet_bc_bg);
            waveViewA.stop();
            // The medal labels are not among the per-type visibility calls above, so B and C must
            // hide them here.
            tvMedal01A.setVisibility(View.GONE);
            tvMedal02A.setVisibility(View.GONE);
            if (isTypeB) {
                if (guideMsg != null) {
                    tvNickB.setText(guideMsg.getNickName());

                    tvBtn.setText(R.string.chat_immediate);
                    tvBtn.setTextColor(context.getResources().getColor(R.color.btn_text));
                    //用户头像
                    ivAvatarB.post(() -> {
                        int[] size = ImageSizeUtils.getImageSize(guideMsg.getAvatarGif(), ivAvatarB.getWidth(), true);
                        ImageLoader.with(getContext())
                                .load(guideMsg.getAvatarGif())
                                .override(size[0], size[1])
                                .transform(new RoundedCornersTransformation(DensityUtils2.dp2px(getContext(), 12.0), 0))
                                .into(ivAvatarB);
                    });

                    // The online icon is only an indicator; the active-time text itself is not
                    // shown in layout B.
                    if (TextUtils.isEmpty(guideMsg.getActiveTime())) {
                        ivOnlineB.setVisibility(View.GONE);
                    } else {
                        ivOnlineB.setVisibility(View.VISIBLE);
                    }
                }
                refreshState(true);
            } else {
                // Layout C hides both close icons, so the popup can only be closed through the
                // button, which doChat turns into a dismiss.
                ivDismissAC.setVisibility(View.GONE);
                ivDismissB.setVisibility(View.GONE);
                tvBtn.setText(R.string.got_it);
                tvBtn.setTextColor(context.getResources().getColor(R.color.btn_text));

                // A null message or an empty title falls back to a fixed title string.
                if (guideMsg == null || TextUtils.isEmpty(guideMsg.getTitle())) {
                    tvChatTitleC.setText("喜欢直接开聊");
                } else {
                    tvChatTitleC.setText(guideChat.getGuideMsg().getTitle());
                }

                String guideMessageStr = guideMsg == null ? null : guideMsg.getContent();
                //处理换行回车问题
                if (guideMessageStr != null) {
                    // Turns the two-character sequence backslash-n from the content into a real
                    // line break, so "a\nb" typed literally is shown on two lines.
                    guideMessageStr = guideMessageStr.replace("\\n", "\n");
                }
                tvCenterDescC.setText(guideMessageStr);

                // With no sub-content the bottom text comes from an HTML string resource;
                // otherwise the content is passed to applySpans with a foreground-colour span.
                if (guideMsg == null || TextUtils.isEmpty(guideMsg.getSubContent())) {
                    tvBottomDescC.setText(Html.fromHtml(getContext().getString(R.string.greet_c_bottom_desc)));
                } else {
                    String content = guideChat.getGuideMsg().getSubContent();
                    ForegroundColorSpan highLightSpan = new ForegroundColorSpan(Color.parseColor("#EE4C4A"));
                    CharSequence msgSpan = MyApplication.applySpans(content, highLightSpan);
                    tvBottomDescC.setText(msgSpan);
                }

                refreshState(false);
            }
        }
        // Requests a new layout pass after the many visibility changes above.
        ctlContainer.requestLayout();
    }

    private void refreshState(boolean isWave) {
    }

    @Override
    public View onCreateContentView() {
        // Inflates the popup layout and binds every annotated field and click handler to it.
        View contentView = createPopupById(R.layout.pop_greet_layout);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public boolean onBackPressed() {
        // Returns true without calling dismiss, so a back press is reported as handled and the
        // popup stays open.
        return true;
    }

    /**
     * Does something only for A or B when a message exists: action types 1 and 2 just dismiss, 3
     * opens a chat tagged with the close source and then dismisses, and any other value leaves the
     * popup open.
     */
    @OnClick({R.id.iv_pop_greet_dismiss, R.id.iv_pop_greet_dismiss_b})
    public void dismissPop(View view) {
        if ((isTypeA || isTypeB) && guideChatObj != null && guideChatObj.getGuideMsg() != null) {
            int actionType = guideChatObj.getGuideMsg().getActionType();
            switch (actionType) {
                case 1:
                case 2:
                    dismiss();
                    break;
                case 3:
                    String accountId = guideChatObj.getGuideMsg().getAccountId();
                    new P2pChatBuilder(context, accountId)
                            .withFrom(guideChatObj.getGuideMsg().getCloseFrom())
                            .send();
                    dismiss();
                    break;
            }
        }
    }

    /**
     * In A or B, a tap on the container or either button opens a chat tagged with the button
     * source and dismisses; in C, only the two button views dismiss and a tap on the container
     * does nothing.
     */
    @OnClick({R.id.ctl_pop_greet_container, R.id.tv_pop_greet_btn, R.id.rl_pop_greet_btn})
    public void doChat(View view) {
        if (isTypeB || isTypeA) {
            GuideMsgBean guideMsg = guideChatObj.getGuideMsg();
            if (guideMsg == null) return;

            String accountId = guideMsg.getAccountId();
            new P2pChatBuilder(context, accountId)
                    .withFrom(guideChatObj.getGuideMsg().getBtnFrom())
                    .send();
            dismiss();
        } else if (isTypeC) {
            if (view.getId() == R.id.tv_pop_greet_btn || view.getId() == R.id.rl_pop_greet_btn) {
                dismiss();
            }
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Runs on every dismissal, whichever path triggered it.
        MessageInfoHolder.getInstance().clear();
    }

}

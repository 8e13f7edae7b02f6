/*
 * Shows a club-membership offer popup whose content comes from an ActivatePopBean, either passed
 * to the constructor or fetched through the presenter when showPopupWindow runs without one. The
 * bean's type picks one of two layouts (8 or 10), and type 10 can also run a countdown that
 * appears only once, tracked by an SPUtils flag. Each allowed show registers the popup in
 * ListenerRegistry; a "CLUBMEMBER" string event then dismisses it and shows the success popups.
 * Dismissal unregisters it and stops the flipper and countdown. bindView and bindClickListeners
 * use ButterKnife fields, so they rely on onCreateContentView having bound them before they run.
 */
package com.elraro.gola.ui.vip.popup;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.ActivatePopBean;
import com.elraro.gola.model.NoticeBean;
import com.elraro.gola.ui.vip.adapter.ForceProductAdapter;
import vip.contract.ActivatePopContract;
import vip.presenter.ActivatePopPresenter;

import app.callbacks.ListenerRegistry;
import app.callbacks.StringEventListener;

import com.blankj.utilcode.util.SPUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class ClubPopupWindow extends BasePopupWindow implements ActivatePopContract.ClubView, CountdownView.OnCountdownEndListener, StringEventListener {

    @BindView(R.id.flipper_pop_club)
    public ViewFlipper flipper;
    @BindView(R.id.tv_club_des)
    public TextView tvActDesc;

    public ForceProductAdapter productAdapter;

    @BindView(R.id.iv_pop_club_dismiss)
    public ImageView ivDismiss;

    @BindView(R.id.btn_pop_club_join)
    public TextView tvJoinBtn;

    @BindView(R.id.cdv_pop_club)
    public CountdownView mCountdownView;
    @BindView(R.id.tv_pop_club_bottom_desc)
    public TextView tvBottomDesc;

    @BindView(R.id.ctl_pop_club_top_root)
    public ConstraintLayout ctlParentRoot;
    @BindView(R.id.ctl_pop_club_container)
    public ConstraintLayout ctlContentRoot;

    @BindView(R.id.tv_club_type10_title)
    public TextView tvClubType10Title;
    @BindView(R.id.tv_pop_club_congratulation_8)
    public TextView tvPopClubCongratulation8;
    @BindView(R.id.tv_club_type10_dir_02)
    public TextView tvClubType10Dir02;
    @BindView(R.id.tv_club_type10_title_8)
    public TextView tvClubType10Title8;
    @BindView(R.id.iv_pop_club_dismiss_8)
    public ImageView ivPopClubDismiss8;
    @BindView(R.id.tv_club_des_8)
    public TextView tvClubDes8;
    @BindView(R.id.tv_club_type10_dir_02_8)
    public TextView tvClubType10Dir028;
    @BindView(R.id.tv_club_type10_dir_03_8)
    public TextView tvClubType10Dir038;
    @BindView(R.id.btn_pop_club_join_8)
    public TextView btnPopClubJoin8;
    @BindView(R.id.ctl_pop_club_container8)
    public ConstraintLayout ctlPopClubContainer8;
    @BindView(R.id.tv_club_type10_dir_03)
    public TextView tvClubType10Dir03;

    public Activity activity;
    public String cachedText;

    public View contentView;


    /**
     * Null means nothing is loaded yet; showPopupWindow uses this to decide between fetching
     * through the presenter and showing directly.
     */
    public ActivatePopBean popBean;

    public ActivatePopContract.ClubPresenter presenter;

    /**
     * Static, so it is shared by every instance; each show that is allowed resets it to false.
     */
    public static boolean loginPending = false;

    /**
     * Returning false cancels the show while the app is in online-audit mode. Otherwise the popup
     * registers as a string listener on each show, which lets isClubPopupShowing find it and lets
     * onStringEvent receive payment events.
     */
    private void setupBeforeShowCallback() {
        setOnBeforeShowCallback((popupWindow, alignAnchor, isShowing) -> {
            boolean isNotShow = MyApplication.isOnlineAudit();
            if (!isNotShow) {
                loginPending = false;
                ListenerRegistry.addStringEventListener(this);
            }
            return !isNotShow;
        });
    }

    /**
     * Leaves popBean null, so the first showPopupWindow call loads the bean through the presenter.
     */
    public ClubPopupWindow(Activity context) {
        this(context, null);
    }

    public ClubPopupWindow(Activity context, ActivatePopBean popBean) {
        super(context);
        this.activity = context;
        presenter = new ActivatePopPresenter(this);
        setOutSideDismiss(false);
        // Taps outside never close the popup, and the back key closes it only in debug builds.
        setBackPressEnable(MyApplication.isDebugBuild());//返回键是否可用
        bindView();
        bindClickListeners();
        if (popBean != null) {
            this.popBean = popBean;
            applyPopBean(popBean);
        }
        setupBeforeShowCallback();
    }

    private void bindClickListeners() {
        mCountdownView.setOnCountdownEndListener(this);
        // Only types 4 and 6 open a detail popup; any other type, or a missing bean, makes the tap
        // do nothing.
        tvBottomDesc.setOnClickListener(v -> {
            if (popBean == null) {
                return;
            }
            BasePopupWindow popupWindow = null;
            int type = popBean.getType();
            if (type == 4) {
                popupWindow = new TyrantEliteDescPop(activity);
            } else if (type == 6) {
                popupWindow = new TyrantDetailPopup(activity);
            }
            if (popupWindow != null) {
                popupWindow.showPopupWindow();
            }
        });
        tvJoinBtn.setOnClickListener(v -> {
            if (popBean == null) {
                return;
            }
            // Assumes getProduct() is non-null, which onActivatePopLoaded checks for fetched
            // beans. The + "" turns a numeric id such as 123 into "123" for the string map.
            HashMap<String, String> param = new HashMap<>();
            ActivatePopBean.ProductBean product = popBean.getProduct();
            param.put("productId", product.getProductId() + "");
            param.put("productType", "CLUBMEMBER");
            param.put("payAmount", product.getSalePrice());
            param.put("payProductType", "CLUBMEMBER");
            PayPopupWindow payPopup = new PayPopupWindow(activity, param);
            payPopup.setOutSideDismiss(true);
            payPopup.setBackPressEnable(true);
            payPopup.showPopupWindow();
        });
        // Same payment flow, wired to the join button of the type-8 layout.
        btnPopClubJoin8.setOnClickListener(v -> {
            if (popBean == null) {
                return;
            }
            HashMap<String, String> param = new HashMap<>();
            ActivatePopBean.ProductBean product = popBean.getProduct();
            param.put("productId", product.getProductId() + "");
            param.put("productType", "CLUBMEMBER");
            param.put("payAmount", product.getSalePrice());
            param.put("payProductType", "CLUBMEMBER");
            PayPopupWindow payPopup = new PayPopupWindow(activity, param);
            payPopup.setOutSideDismiss(true);
            payPopup.setBackPressEnable(true);
            payPopup.showPopupWindow();
        });
    }

    private void onBeanChanged(ActivatePopBean bean) {

    }

    /**
     * Stays 1 until a bean is applied, then holds the bean's type.
     */
    public int popupType = 1;

    /**
     * The dismiss icon is shown only when the bean allows closing; INVISIBLE keeps its layout
     * space. Types other than 8 and 10 leave both containers as the layout defines them.
     */
    private void applyPopBean(ActivatePopBean bean) {
        if (bean.isClose()) {
            ivDismiss.setVisibility(View.VISIBLE);
        } else {
            ivDismiss.setVisibility(View.INVISIBLE);
        }
        bean.getProduct();
        popupType = bean.getType();
        switch (popupType) {
            case 8:
                ctlPopClubContainer8.setVisibility(View.VISIBLE);
                ctlContentRoot.setVisibility(View.GONE);
                tvClubType10Dir028.setText("" + bean.getGivenCoinNum());
                tvClubDes8.setText(bean.getGivenCoinText());
                btnPopClubJoin8.setText(bean.getButtonName());
                break;
            case 10:
                ctlContentRoot.setVisibility(View.VISIBLE);
                ctlPopClubContainer8.setVisibility(View.GONE);
                fillType10Views(bean);
                // The countdown shows only when time remains and the stored flag is still true,
                // which is its default when unset. Example: 90 seconds left on a first showing
                // starts a 90000 ms countdown and writes false, so later showings hide it.
                long leftSeconds = bean.getPreferentialLeftSeconds();
                boolean firstTimeCountdown = SPUtils.getInstance().getBoolean("key_first_club_countdown", true);
                if (leftSeconds > 0 && firstTimeCountdown) {
                    mCountdownView.setVisibility(View.VISIBLE);
                    mCountdownView.start(leftSeconds * 1000L);
                    SPUtils.getInstance().put("key_first_club_countdown", false);
                } else {
                    mCountdownView.setVisibility(View.GONE);
                }
                tvBottomDesc.setText(bean.getPreferentialText());
                break;
        }
    }

    /**
     * Flips every 2000 ms; the incoming animation lasts 1000 ms and the outgoing one 500 ms, so
     * both finish within each interval.
     */
    private void setupFlipper() {
        flipper.setFlipInterval(2000);
        flipper.setAutoStart(true);
        flipper.setInAnimation(createFlipAnimation(true));
        flipper.setOutAnimation(createFlipAnimation(false));
    }

    private void bindView() {
        ivDismiss.setVisibility(View.INVISIBLE);

        setupFlipper();

        ivDismiss.setOnClickListener(v -> dismiss());
    }

    /**
     * The gradient runs vertically from y=0 to the text size in pixels. For 40 px text, the start
     * color sits at the top and the end color at 40 px, and CLAMP extends the end color below
     * that.
     */
    private void applyGradientText(TextView textView) {
        int colorGradientStart = ContextCompat.getColor(activity, R.color.color_txt_start);
        int colorGradientEnd = ContextCompat.getColor(activity, R.color.color_txt_end);
        LinearGradient lg = new LinearGradient(0, 0, 0, textView.getPaint().getTextSize(),
                colorGradientStart, colorGradientEnd, Shader.TileMode.CLAMP);
        textView.getPaint().setShader(lg);
        textView.invalidate();
    }

    private void fillType10Views(ActivatePopBean bean) {
        tvClubType10Dir02.setText("" + bean.getGivenCoinNum());
        tvActDesc.setText(bean.getGivenCoinText());
        tvJoinBtn.setText(bean.getButtonName());
    }

    private void loadAvatarNotices() {
        AssetManager assetManager = activity.getAssets();
        String assetPath = "img";
        String[] pics = null;
        String[] desc = activity.getResources().getStringArray(R.array.ClubType8Txt);
        try {
            pics = assetManager.list(assetPath);
            if (pics != null) {
                List<NoticeBean> foodArticleBeans = new ArrayList<>();
                for (int i = 0; i < pics.length; i++) {
                    String assetPic = "file:///android_asset/img/" + pics[i];
                    NoticeBean noticeBean = new NoticeBean();
                    noticeBean.setAvatarGif(assetPic);
                    String text = null;
                    // With 3 captions and 5 pictures, indices 0 to 2 take their own caption, index
                    // 3 takes desc[2], and index 4 falls back to desc[0].
                    if (i < desc.length) {
                        text = desc[i];
                    } else if (i - 1 < desc.length) {
                        text = desc[i - 1];
                    } else {
                        text = desc[0];
                    }
                    noticeBean.setText(text);
                    foodArticleBeans.add(noticeBean);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing once the activity is destroyed; each of the two popups appears only if the bean
     * supplies its data, so both may show together.
     */
    private void showSuccessPopups() {
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        if (popBean != null && popBean.getPop1() != null) {
            new BuyClubSuccessPopup1(activity, popBean.getPop1()).showPopupWindow();
        }
        if (popBean != null && popBean.getPop2() != null) {
            new BuyClubSuccessPopup2(activity, popBean.getPop2()).showPopupWindow();
        }
    }

    /**
     * Incoming views slide up from two of their own heights below while fading in over 1000 ms.
     * Outgoing views slide up by 1.2 heights while fading out over 500 ms. The set's duration
     * applies to both child animations.
     */
    private Animation createFlipAnimation(boolean isIn) {
        AnimationSet set = new AnimationSet(true);

        //创建移动动画,并有一个过渡的效果
        long animtime = 1000;
        if (!isIn) {
            animtime = 500;
        }
        set.setDuration(animtime);
        Animation animation1;
        Animation alphaAnimation;
        if (isIn) {
            animation1 = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0f,
                    TranslateAnimation.RELATIVE_TO_PARENT, 0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 2f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
            animation1.setFillEnabled(true);//使其可以填充效果从而不回到原地
            animation1.setFillAfter(true);//不回到起始位置
            animation1.setFillBefore(true);
            alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        } else {
            animation1 = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0f,
                    TranslateAnimation.RELATIVE_TO_PARENT, 0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, -1.2f);
            animation1.setFillEnabled(true);//使其可以填充效果从而不回到原地
            animation1.setFillAfter(true);//不回到起始位置
            animation1.setFillBefore(true);
            alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        }

        set.addAnimation(animation1);
        set.addAnimation(alphaAnimation);
        return set;
    }

    /**
     * Reports true if any registered string listener is a ClubPopupWindow. Registration happens in
     * the before-show callback and is removed on dismiss, so this follows those two points rather
     * than isShowing().
     */
    public static boolean isClubPopupShowing() {
        List<StringEventListener> listeners = ListenerRegistry.getStringEventListeners();
        if (listeners.isEmpty()) {
            return false;
        }
        for (int i = 0; i < listeners.size(); i++) {
            StringEventListener stringEventListener = listeners.get(i);
            if (stringEventListener instanceof ClubPopupWindow) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onStringEvent(String event) {
        // Any other event is ignored. The 50 ms post on the root view delays the dismissal and the
        // success popups instead of running them inside the event callback.
        if (TextUtils.equals(event, "CLUBMEMBER")) {
            ctlParentRoot.postDelayed(() -> {
                dismiss();
                showSuccessPopups();
            }, 50);
        }
    }

    /**
     * A missing bean or product dismisses the popup instead of showing it. Otherwise the bean is
     * stored before showPopupWindow, so that call goes to the superclass show rather than loading
     * again.
     */
    @Override
    public void onActivatePopLoaded(ActivatePopBean popBean) {
        if (popBean == null || popBean.getProduct() == null) {
            dismiss();
            return;
        }
        this.popBean = popBean;
        applyPopBean(popBean);
        loadAvatarNotices();
        showPopupWindow();
    }

    @Override
    public void onActivatePopError(Throwable e) {
        dismiss();
    }

    @Override
    public View onCreateContentView() {
        // Binds the @BindView fields to the inflated layout, and every method that touches those
        // views depends on this.
        View view = createPopupById(R.layout.pop_club_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void showPopupWindow() {
        // Lazy path: with no bean, the presenter loads one and onActivatePopLoaded calls back here
        // once popBean is set.
        if (popBean == null) {
            presenter.loadActivatePop();
        } else {
            super.showPopupWindow();
        }
    }

    @Override
    public void dismiss(boolean animateDismiss) {
        super.dismiss(animateDismiss);
        ListenerRegistry.removeStringEventListener(this);
        flipper.stopFlipping();
        mCountdownView.stop();
    }

    @Override
    public void onEnd(CountdownView cv) {
        // If the popup is no longer showing, the countdown view and bottom text are left as they
        // are; otherwise the countdown hides and the preferential text is rewritten.
        if (isShowing()) {
            mCountdownView.setVisibility(View.GONE);
            tvBottomDesc.setText(popBean.getPreferentialText());
        }
    }
}

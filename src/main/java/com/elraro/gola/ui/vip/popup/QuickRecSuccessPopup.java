/*
 * Shows a full-screen result popup for a recommended profile, filled from an EditDetailBean plus a
 * list of words (bindDetail) or from a SuperRecMsgsBean (bindSuperRec). The constructor binds
 * whichever sources are non-null, reports an exposure action and registers on EventBus. onDismiss
 * stops the spinning image, clears the first-recommend flag in SPUtils and unregisters.
 * showIfValid is the entry point for the detail case: it fetches the logged-in user's profile over
 * the network and shows the popup on the main thread. updateRecommendState then chooses which
 * badge views are visible, partly from that stored flag.
 */
package com.elraro.gola.ui.vip.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elraro.gola.R;
import com.elraro.gola.model.EditDetailBean;
import com.elraro.gola.model.SemBean;
import com.elraro.gola.ui.home.activity.UserHomeOtherSeeyaActivity;
import com.elraro.gola.widget.CustomTagFlowLayout;
import com.elraro.gola.widget.RoundAngleImageView;
import com.elraro.gola.widget.library.http.ResultResponse;

import app.api.ApiClient;
import app.chat.P2pChatBuilder;
import app.adapter.item.FlowTagAdapter;
import app.scheme.router.SchemeRouter;
import app.player.ui.BaseTagAdapter;
import app.util.ImageLoader;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;
import com.bumptech.glide.Glide;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;

public class QuickRecSuccessPopup extends BasePopupWindow {
    @BindView(R.id.view_pqrs_h_line)
    public View viewPqrsHLine;
    @BindView(R.id.flow_qprs_data)
    public CustomTagFlowLayout flowQprsData;
    @BindView(R.id.iv_fg_home_quick_bottom_bg)
    public ImageView ivFgHomeQuickBottomBg;
    @BindView(R.id.iv_fg_home_quick_anim_img)
    public ImageView ivFgHomeQuickAnimImg;
    @BindView(R.id.iv_fg_mine_quick_flash)
    public ImageView ivFgMineQuickFlash;
    @BindView(R.id.iv_fg_home_quick_super_recommend)
    public ImageView ivFgHomeQuickSuperRecommend;
    @BindView(R.id.iv_fg_home_card_quick_rec)
    public ConstraintLayout ivFgHomeCardQuickRec;
    @BindView(R.id.card_pop_quick_success)
    public CardView cardPopQuickSuccess;
    @BindView(R.id.tv_pop_quick_btn)
    public TextView tvPopQuickBtn;

    @BindView(R.id.tv_pop_quick_success)
    public TextView tvSelectedSuccess;
    @BindView(R.id.iv_pqrs_user_avatar)
    public RoundAngleImageView ivAvatar;
    @BindView(R.id.tv_pqrs_words)
    public TextView tvQuickWords;
    @BindView(R.id.tv_pqrs_user_name)
    public TextView tvUserName;
    @BindView(R.id.iv_pqrs_video_auth)
    public ImageView ivRealAuth;
    @BindView(R.id.iv_pqrs_vip_auth)
    public ImageView ivVipAuth;
    @BindView(R.id.ct_pop_quick_container)
    public ConstraintLayout ctContainer;

    public Context context;
    public EditDetailBean detail;
    public List<String> words;

    /**
     * If both sources are given, bindSuperRec runs last and its avatar, name, words, tags and
     * button handler replace those from bindDetail. type only matters for the super-recommend
     * button.
     */
    public QuickRecSuccessPopup(Context c, EditDetailBean detail, List<String> words, SemBean.SuperRecMsgsBean superBean, int type) {
        super(c);
        this.detail = detail;
        this.context = c;
        this.words = words;
        // Outside touches and the back key both dismiss; a tap on the container does too, through
        // the listener below.
        setOutSideDismiss(true);
        setBackPressEnable(true);
        if (this.detail != null && words != null) {
            bindDetail();
        }

        if (superBean != null) {
            bindSuperRec(superBean, type);
        }
        setBackgroundColor(Color.parseColor("#f2000000"));
        ctContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        SchemeRouter.reportAction("EXPOSURE_SUCCESS");
        // EventBus rejects a class with no @Subscribe method, which onMessageEvent provides;
        // onDismiss undoes this registration.
        EventBus.getDefault().register(this);
    }

    // Loads the logged-in user's profile and shows the popup with the given words.
    public static void showIfValid(final Activity c, final List<String> words) {
        // Returns without any request when there is no activity or no word to show.
        if (c == null || words == null || words.isEmpty()) {
            return;
        }

        HashMap<String, String> keyValues = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        // Only non-empty credentials go into the form body; missing ones are left out rather than
        // sent as empty values.
        if (!StringUtils.isEmpty(accountId)) {
            keyValues.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            keyValues.put("sessionId", sessionId);
        }

        RequestBody body = ApiClient.toFormBody(keyValues);
        // The request runs on the IO scheduler and the result is handled on the main thread, where
        // the popup has to be built.
        ApiClient.getInstance().fetchEditDetail(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<EditDetailBean>>() {
                    @Override
                    public void onNext(ResultResponse<EditDetailBean> resp) {
                        // The popup appears only for code 100 with data, and only while the
                        // activity is alive. Any other response, and any error reaching the empty
                        // onError, ends with nothing shown.
                        if (resp.code == 100 && resp.data != null && !c.isDestroyed()) {
                            QuickRecSuccessPopup popup = new QuickRecSuccessPopup(c, resp.data, words, null, 0);
                            // false hides the success text; the super-recommend image then depends
                            // on the stored first-recommend flag.
                            popup.updateRecommendState(false);
                            popup.showPopupWindow();
                        }

                    }

                    @Override
                    public void onError(Throwable th) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private void bindDetail() {
        // Expects at least one avatar, since get(0) on an empty list throws.
        ImageLoader.with(context).load(detail.getAvatars().get(0).getImageUrl()).centerCrop().into(ivAvatar);
        tvUserName.setText(detail.getNickName());
        String[] vArray = context.getResources().getStringArray(R.array.VideoVerifyStatus);
        // The real-person icon shows only when the status equals the third entry of the
        // VideoVerifyStatus array.
        if (TextUtils.equals(detail.getRealPersonStatus(), vArray[2])) {
            ivRealAuth.setVisibility(View.VISIBLE);
        } else {
            ivRealAuth.setVisibility(View.GONE);
        }


        StringBuilder sb = new StringBuilder();
        int size = words.size();
        // Removes literal backslash-n sequences and puts two spaces after each word; with exactly
        // three words the second gets four. For [a, b, c] the builder holds "a  b    c  " and trim
        // leaves "a  b    c"; an empty list gives an empty string.
        for (int i = 0; i < size; i++) {
            sb.append(words.get(i).replace("\\n", ""));
            sb.append("  ");
            if (i == 1 && size == 3) {
                sb.append("  ");
            }
        }

        String combWords = sb.toString().trim();
        tvQuickWords.setText(combWords);

        startRotation(ivFgHomeQuickAnimImg);
        List<String> parentTags = detail.getPersonalLabel();
        List<String> showTags = new ArrayList<>();
        // With no label list, tags are derived from height, weight and income; otherwise at most
        // the first three labels are shown. An empty label list yields no tags, not the derived
        // ones.
        if (parentTags == null) {
            parentTags = buildDetailTags(detail);
            showTags.addAll(parentTags);
        } else {
            if (parentTags.size() > 3) {
                for (int i = 0; i < 3; i++) {
                    showTags.add(parentTags.get(i));
                }
            } else {
                showTags.addAll(parentTags);
            }
        }

        BaseTagAdapter<String> adapter = new FlowTagAdapter(context, showTags, 4);
        // Tags are display-only, so selection is switched off.
        adapter.setSelectable(false);
        flowQprsData.setAdapter(adapter);

        // "fresh" is posted before dismissing, while this popup is still registered, so its own
        // onMessageEvent receives it too.
        tvPopQuickBtn.setOnClickListener(v -> {
            EventBus.getDefault().post("fresh");
            dismiss();
        });
    }

    /**
     * Fills the same views from a super-recommend bean. Unlike bindDetail, it can also set the
     * button label, and tapping the card opens the user's page.
     */
    private void bindSuperRec(SemBean.SuperRecMsgsBean bean, final int type) {
        ImageLoader.from(getContext()).load(bean.getHeadImg()).centerCrop().into(ivAvatar);
        tvUserName.setText(bean.getNickName());
        String[] vArray = getContext().getResources().getStringArray(R.array.VideoVerifyStatus);
        boolean realAuth = TextUtils.equals(bean.getRealPersonAuth(), vArray[2]);
        // The goddess flag takes precedence: its icon is shown instead of the real-person icon
        // even when both apply.
        if (bean.isGoddessFlag()) {
            ivRealAuth.setVisibility(View.VISIBLE);
            Glide.with(context).load(R.mipmap.icon_god_ness).into(ivRealAuth);
        } else if (realAuth) {
            ivRealAuth.setVisibility(View.VISIBLE);
            Glide.with(context).load(R.mipmap.icon_real_verify_small).into(ivRealAuth);
        } else {
            ivRealAuth.setVisibility(View.GONE);
        }

        bean.getSex();

        StringBuilder sb = new StringBuilder();
        // Same joining rule as bindDetail, applied to the bean's reasons; getReasons must not
        // return null here.
        int size = bean.getReasons().size();
        for (int i = 0; i < size; i++) {
            sb.append(bean.getReasons().get(i).replace("\\n", ""));
            sb.append("  ");
            if (i == 1 && size == 3) {
                sb.append("  ");
            }
        }

        String combWords = sb.toString().trim();
        tvQuickWords.setText(combWords);

        List<String> parentTags = bean.getTags();
        // Derived tags (height, weight, constellation) come first, then up to five of the bean's
        // own tags. With height 170, weight 0, no constellation and tags [x, y], the list is
        // [170cm, x, y].
        List<String> finalTags = buildSuperRecTags(bean);

        List<String> showTags = new ArrayList<>();
        if (parentTags != null) {
            if (parentTags.size() > 5) {
                for (int i = 0; i < 5; i++) {
                    showTags.add(parentTags.get(i));
                }
            } else {
                showTags.addAll(parentTags);
            }
        }

        finalTags.addAll(showTags);
        BaseTagAdapter<String> adapter = new FlowTagAdapter(context, finalTags, 4);
        adapter.setSelectable(false);
        flowQprsData.setAdapter(adapter);
        // An empty button name keeps whatever label the layout defines.
        if (!TextUtils.isEmpty(bean.getButtonName())) {
            tvPopQuickBtn.setText(bean.getButtonName());
        }
        startRotation(ivFgHomeQuickAnimImg);
        tvPopQuickBtn.setOnClickListener(v -> {
            // type 1 opens the user's home page, type 2 starts a chat with them, and any other
            // value only dismisses.
            if (type == 1) {
                String id = bean.getAccountId();
                UserHomeOtherSeeyaActivity.startWithAccountAndType(context, id, 1);
            } else if (type == 2) {
                new P2pChatBuilder(context, bean.getAccountId()).send();
            }
            dismiss();
        });

        // Tapping the card always opens the user's home page, whatever type was passed.
        cardPopQuickSuccess.setOnClickListener(v -> {
            String id = bean.getAccountId();
            UserHomeOtherSeeyaActivity.startWithAccountAndType(context, id, 1);
            dismiss();
        });
    }

    /**
     * Starts an endless 5000 ms turn around the view's centre unless an unfinished animation is
     * already attached, so repeated calls do not restart or stack spins.
     */
    private void startRotation(ImageView ivRotation) {
        Animation hasAnimation = ivRotation.getAnimation();
        if (hasAnimation == null || hasAnimation.hasEnded()) {
            RotateAnimation ra = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            ra.setDuration(5000);
            ra.setRepeatCount(-1);
            ra.setInterpolator(new LinearInterpolator());
            ivRotation.startAnimation(ra);
        }
    }

    /**
     * A height or weight of 0 counts as unset and is skipped, as is an empty income name. Height
     * 165, weight 0 and income X give [165cm, X].
     */
    private List<String> buildDetailTags(EditDetailBean bean) {
        List<String> tags = new ArrayList<>();
        if (bean.getHeight() != 0) {
            tags.add(bean.getHeight() + "cm");
        }
        if (bean.getWeight() != 0) {
            tags.add(bean.getWeight() + "kg");
        }
        if (!TextUtils.isEmpty(bean.getIncomeName())) {
            tags.add(bean.getIncomeName());
        }
        return tags;
    }

    private List<String> buildSuperRecTags(SemBean.SuperRecMsgsBean bean) {
        List<String> tags = new ArrayList<>();
        if (bean.getHeight() != 0) {
            tags.add(bean.getHeight() + "cm");
        }
        if (bean.getWeight() != 0) {
            tags.add(bean.getWeight() + "kg");
        }
        String ctl = bean.getConstellation();
        if (!TextUtils.isEmpty(ctl)) {
            tags.add(ctl);
        }

        return tags;
    }

    @Override
    public View onCreateContentView() {
        // Binding here fills the @BindView fields that the constructor and the bind methods write
        // to.
        View view = createPopupById(R.layout.pop_quick_rec_success_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDismiss() {
        // Checked because no animation is attached when neither bind method ran.
        if (ivFgHomeQuickAnimImg.getAnimation() != null) {
            ivFgHomeQuickAnimImg.getAnimation().cancel();
        }

        // Before any dismissal the flag defaults to true and updateRecommendState(false) shows the
        // super-recommend image. After this write, later popups hide it.
        SPUtils.getInstance().put("key_first_recommend", false);
        super.onDismiss();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives every String posted on EventBus while registered, including "fresh" from this
     * popup's button, and only writes a log line.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        Log.e("TAG", "efw");
    }

    /**
     * true shows both the success text and the super-recommend image. false hides the text and
     * shows the image only while key_first_recommend is absent or true.
     */
    public void updateRecommendState(boolean recommend) {
        tvSelectedSuccess.setVisibility(recommend ? View.VISIBLE : View.GONE);
        if (recommend) {
            ivFgHomeQuickSuperRecommend.setVisibility(View.VISIBLE);
        } else {
            if (SPUtils.getInstance().getBoolean("key_first_recommend", true)) {
                ivFgHomeQuickSuperRecommend.setVisibility(View.VISIBLE);
            } else {
                ivFgHomeQuickSuperRecommend.setVisibility(View.GONE);
            }
        }
    }
}

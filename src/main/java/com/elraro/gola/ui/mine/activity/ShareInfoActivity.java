/*
 * Shows an invite/share screen in one of three layouts, chosen by the "type" intent extra.
 * initView reads the type, and initData creates the presenter and asks it for the share config.
 * The presenter hands the config back through showShareConfig, which fills either a share-channel
 * grid (types 1 and 2) or a leaderboard (type 3). Type 3 then asks for rank data, and the
 * presenter hands it back through showRankData. State shared across these calls: the stored
 * config, the type, periodIndex and the checked state of the three period tabs, which
 * getPeriodType reads when the user pages between periods.
 */
package com.elraro.gola.ui.mine.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elraro.gola.R;
import app.api.ApiClient;
import com.elraro.gola.base.app.BaseCustomActivity;
import com.elraro.gola.base.app.MyApplication;
import app.player.ui.RotateBitmapTransformation;
import app.platform.util.StatusBarHelper;
import app.util.ImageLoader;
import app.util.GsonHelper;
import app.util.LoadingHelper;
import app.util.ParseUtils;
import com.elraro.gola.model.CustomAlertBean;
import com.elraro.gola.model.RankDateBean;
import com.elraro.gola.model.SaveBean;
import com.elraro.gola.model.ShareConfigBean;
import com.elraro.gola.model.SystemNotifyAlertBean;
import com.elraro.gola.model.WithdrawCheckBean;
import app.ui.flipper.FlipperBuilder;
import app.scheme.router.SchemeRouter;
import app.contract.ShareConfigContract;
import app.network.presenter.ShareRankPresenterImpl;
import com.elraro.gola.ui.mine.adapter.InviteAdapter;
import com.elraro.gola.ui.mine.adapter.ShareAdapter;
import com.elraro.gola.ui.mine.adapter.TextAdapter;
import com.elraro.gola.ui.web.WebViewActivity;
import app.util.ZodiacUtil;
import com.elraro.gola.widget.CheckableRelativeLayout;
import com.elraro.gola.widget.library.http.ResultResponse;
import com.elraro.gola.widget.popup.ActivityRulePopup;
import com.elraro.gola.widget.popup.ActivitySharePopup;
import com.elraro.gola.widget.popup.AddCodeDialog;
import com.elraro.gola.widget.popup.SystemNotifyPop;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Implements the View2 contract so that ShareRankPresenterImpl can deliver the share config and
 * the rank data back to this screen.
 */
public class ShareInfoActivity extends BaseCustomActivity implements ShareConfigContract.View2 {

    /**
     * Created in initData with this activity as its view. requestRankList and the previous/next
     * period handlers call it, and those only run after the presenter has already called back into
     * showShareConfig.
     */
    public ShareConfigContract.Presenter presenter;
    /**
     * Holds the most recent config passed to showShareConfig and stays null until then, which is
     * why the copy action in shareWx checks it first.
     */
    public ShareConfigBean shareConfig;
    /**
     * Holds "1", "2" or "3" from the intent. With any other value, showShareConfig runs none of
     * its layout branches, so only the header and the code text are filled.
     */
    public String shareType;
    /**
     * Position of the shown period inside the last periods list. The previous/next handlers read
     * it when clicked, not when created, so they always use the value set by the latest
     * showRankData.
     */
    public int periodIndex;
    /**
     * The endless pulses of the type 3 head button and finger, cancelled in onDestroy.
     */
    public AnimatorSet headSet, fingerSet;
    @BindView(R.id.rv_share_1)
    public RecyclerView rvShare1;
    @BindView(R.id.rv_share_2)
    public RecyclerView rvShare2;
    @BindView(R.id.img_type2_share)
    public ImageView img_type2_share;
    @BindView(R.id.img_share)
    public ImageView img_share;
    @BindView(R.id.ll_type1)
    public LinearLayout ll_type1;
    @BindView(R.id.ll_type2)
    public LinearLayout ll_type2;
    @BindView(R.id.tv_share_type_2_invite_number)
    public TextView tvInviteNumber;
    @BindView(R.id.tv_share_type_2_invite_title)
    public TextView tvInviteTitle;
    @BindView(R.id.tv_share_type_2_reward_number)
    public TextView tvReward;
    @BindView(R.id.tv_share_type_2_reward_title)
    public TextView tvRewardTitle;
    @BindView(R.id.tv_share_type_2_withdraw)
    public TextView tvWithDraw;
    @BindView(R.id.ct_share_type_2_my_grade)
    public ConstraintLayout ctInviteNumber;
    @BindView(R.id.ct_share_type_3)
    public ConstraintLayout ct_type3;
    @BindView(R.id.tv_share_type_3_tips)
    public TextView tvTips;
    @BindView(R.id.iv_share_type_3_tips_title)
    public ImageView ivTipsTitle;
    @BindView(R.id.tv_share_type_3_tips_subtitle)
    public TextView tvSubtitle;
    @BindView(R.id.tv_share_type_3_tips_ps)
    public TextView tvTipsPs;
    @BindView(R.id.rv_share_type_3_list_tips_content)
    public RecyclerView rvTipsContent;
    @BindView(R.id.iv_share_type_3_head)
    public ImageView ivHead3;
    @BindView(R.id.tv_share_type_3_head_buble)
    public TextView tvThirdBuble;
    /**
     * The day, week and month tabs are checkable containers. Exactly one is checked at a time
     * through the click handlers, and getPeriodType and updatePeriodTabs read that checked state.
     */
    @BindView(R.id.rl_share_type_3_day)
    public CheckableRelativeLayout rlDay;
    @BindView(R.id.tv_share_type_3_day)
    public TextView tvDay;
    @BindView(R.id.rl_share_type_3_week)
    public CheckableRelativeLayout rlWeek;
    @BindView(R.id.tv_share_type_3_week)
    public TextView tvWeek;
    @BindView(R.id.rl_share_type_3_month)
    public CheckableRelativeLayout rlMonth;
    @BindView(R.id.tv_share_type_3_month)
    public TextView tvMonth;
    @BindView(R.id.tv_share_type_3_share_code_pop)
    public TextView tvCodePop;
    @BindView(R.id.tv_share_type_3_last)
    public TextView tvLastPeriod;
    @BindView(R.id.tv_share_type_3_next)
    public TextView tvNextPeriod;
    @BindView(R.id.tv_share_type_3_activity_rule)
    public TextView tvRule;
    @BindView(R.id.tv_share_type_3_date)
    public TextView tvDate;
    @BindView(R.id.tv_share_type_3_first_rank_bonus)
    public TextView tvFirstBonus;
    @BindView(R.id.tv_share_type_3_second_rank_bonus)
    public TextView tvSecondBonus;
    @BindView(R.id.tv_share_type_3_third_rank_bonus)
    public TextView tvThirdBonus;
    @BindView(R.id.tv_share_type_3_fourth_rank_bonus)
    public TextView tvFourthBonus;
    @BindView(R.id.tv_share_type_3_tenth_rank_bonus)
    public TextView tvTenthBonus;
    @BindView(R.id.ct_share_type_3_my_grade)
    public ConstraintLayout ctMyGrade;
    @BindView(R.id.tv_share_type_3_grade_content)
    public TextView tvGradeContent;
    @BindView(R.id.rl_share_type_3_first)
    public RelativeLayout rlFirst;
    @BindView(R.id.iv_share_type_3_first_head)
    public CircleImageView ivFirstHead;
    @BindView(R.id.tv_share_type_3_first_name)
    public TextView tvFirstName;
    @BindView(R.id.tv_share_type_3_first_grade)
    public TextView tvFirstGrade;
    @BindView(R.id.tv_share_type_3_first_code)
    public TextView tvFirstCode;
    @BindView(R.id.rl_share_type_3_second)
    public RelativeLayout rlSecond;
    @BindView(R.id.iv_share_type_3_second_head)
    public CircleImageView ivSecondHead;
    @BindView(R.id.tv_share_type_3_second_name)
    public TextView tvSecondName;
    @BindView(R.id.tv_share_type_3_second_grade)
    public TextView tvSecondGrade;
    @BindView(R.id.tv_share_type_3_second_code)
    public TextView tvSecondCode;
    @BindView(R.id.rl_share_type_3_third)
    public RelativeLayout rlThird;
    @BindView(R.id.iv_share_type_3_third_head)
    public CircleImageView ivThirdHead;
    @BindView(R.id.tv_share_type_3_third_name)
    public TextView tvThirdName;
    @BindView(R.id.tv_share_type_3_third_grade)
    public TextView tvThirdGrade;
    @BindView(R.id.tv_share_type_3_third_code)
    public TextView tvThirdCode;
    /**
     * The tag on this toggle and on tvCheckTenth stores "up" while its list is collapsed and
     * "down" while it is expanded. showRankData resets both tags to "up" every time it runs.
     */
    @BindView(R.id.tv_share_type_3_check_fourth)
    public TextView tvCheckFourth;
    @BindView(R.id.rv_share_type_3_list_forth)
    public RecyclerView rvFourthList;
    @BindView(R.id.tv_share_type_3_check_tenth)
    public TextView tvCheckTenth;
    @BindView(R.id.rv_share_type_3_list_tenth)
    public RecyclerView rvTenthList;
    @BindView(R.id.rl_share_notices)
    public RelativeLayout rl_share_notices;
    @BindView(R.id.flipper_fg_see_me_tip_off)
    public ViewFlipper flipperTipOff;
    @BindView(R.id.tv_share_type_3_head_button)
    public TextView tvHeadButton;
    @BindView(R.id.tv_share_type_3_bottom_button)
    public TextView tvBottomButton;
    @BindView(R.id.ll_share_type_3_tenth)
    public ConstraintLayout llTenth;
    @BindView(R.id.ll_share_type_3_fourth)
    public ConstraintLayout llFourth;
    @BindView(R.id.ct_share_type_3_tips)
    public ConstraintLayout ctTips;
    /**
     * The finger image is loaded rotated by -45 degrees and pulses in step with tvHeadButton.
     */
    @BindView(R.id.iv_pop_invite_friend_finger)
    public ImageView ivFinger;


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_info;
    }

    /**
     * Assigned only when the copy-code button is tapped.
     */
    public ClipData clipData;
    public ClipboardManager clipboardManager;
    @BindView(R.id.tv_code)
    public TextView tv_code;
    @BindView(R.id.tv_copycode)
    public TextView tv_copycode;
    @BindView(R.id.tv_sharecode_pop)
    public TextView tv_sharecode_pop;

    @Override
    public void initView() {
        // Read here and passed as-is to loadShareConfig in initData. showShareConfig also branches
        // on it.
        shareType = getIntent().getStringExtra("type");
        StatusBarHelper.setLightMode(this, true);
        setHeaderLeftIcon(R.mipmap.ic_back_left_black, v -> finish());
        // The notice flipper fed by FlipperBuilder uses these marquee animations when it swaps one
        // notice for the next.
        flipperTipOff.setInAnimation(this, R.anim.anim_marquee_in);
        flipperTipOff.setOutAnimation(this, R.anim.anim_marquee_out);
        // Enlarges the tap area of the small previous/next period arrows by 50 on each call, so
        // they are easier to hit.
        ZodiacUtil.expandTouchArea(tvLastPeriod, 50);
        ZodiacUtil.expandTouchArea(tvNextPeriod, 50);
    }

    @Override
    public void initData() {
        // A loading indicator is shown before the config request goes out. The presenter answers
        // through showShareConfig.
        presenter = new ShareRankPresenterImpl(this);
        LoadingHelper.show(ShareInfoActivity.this);
        presenter.loadShareConfig(shareType);
    }


    @Override
    public void showShareConfig(ShareConfigBean config) {
        shareConfig = config;
        setHeaderCenterTitle(config.getTitle());
        // The help icon opens the config's help URL, or the "inviteUrl" value from
        // SharedPreferences when the config gives none.
        setHeaderRightIcon(R.mipmap.icon_complain, view -> WebViewActivity.start(ShareInfoActivity.this, !TextUtils.isEmpty(config.getHelpUrl()) ? config.getHelpUrl() : SPUtils.getInstance().getString("inviteUrl")));
        tv_code.setText(config.getCode());

        if ("2".equals(shareType)) {
            // An invite count that parses to -1 hides the whole stats block. Any other value shows
            // the count and the reward and wires up their tap targets.
            int myInviteNum = ParseUtils.toInt(config.getInviteNum());
            if (myInviteNum == -1) {
                ctInviteNumber.setVisibility(View.GONE);
            } else {
                ctInviteNumber.setVisibility(View.VISIBLE);

                tvReward.setText(config.getInviteReward());
                tvInviteNumber.setText(myInviteNum + "");
                // Withdraw runs checkWithdraw. The count and its title both open
                // InviteFriendActivity on tab "1", and the reward and its title both open
                // WalletActivity with tag "gold".
                tvWithDraw.setOnClickListener(v -> {
                    checkWithdraw();
                });
                tvInviteTitle.setOnClickListener(v -> {
                    Intent intent = new Intent(ShareInfoActivity.this, InviteFriendActivity.class);
                    intent.putExtra("tab", "1");
                    startActivity(intent);
                });
                tvInviteNumber.setOnClickListener(v -> {
                    Intent intent = new Intent(ShareInfoActivity.this, InviteFriendActivity.class);
                    intent.putExtra("tab", "1");
                    startActivity(intent);
                });
                tvRewardTitle.setOnClickListener(v -> {
                    Intent intent = new Intent(ShareInfoActivity.this, WalletActivity.class);
                    intent.putExtra("tag", "gold");
                    startActivity(intent);
                });
                tvReward.setOnClickListener(v -> {
                    Intent intent = new Intent(ShareInfoActivity.this, WalletActivity.class);
                    intent.putExtra("tag", "gold");
                    startActivity(intent);
                });
            }

            // Only the type 2 container stays visible. The other two are hidden, so a config for
            // this type never shows leftover views.
            ll_type2.setVisibility(View.VISIBLE);
            ll_type1.setVisibility(View.GONE);
            ct_type3.setVisibility(View.GONE);
            ImageLoader.with(this)
                    .load(config.getImageUrl())
                    .into(img_type2_share);

            // Notices come from a SaveBean stored as JSON under "load_file_bean". The rolling bar
            // appears only with two or more notices, so a list of exactly one notice hides it as
            // well.
            String json = SPUtils.getInstance().getString("load_file_bean");
            SaveBean saveBean = GsonHelper.getInstance().fromJson(json, SaveBean.class);
            if (saveBean != null && saveBean.getShareNotices() != null && saveBean.getShareNotices().size() > 1) {
                rl_share_notices.setVisibility(View.VISIBLE);
                FlipperBuilder.showShareTips(this, flipperTipOff, saveBean.getShareNotices());
            } else {
                rl_share_notices.setVisibility(View.GONE);
            }

            // One label is added per non-null channel config, in a fixed order, plus a copy-link
            // label when a share URL is present. In the 4-column grid, six labels give two rows of
            // 4 and 2.
            List<String> shareList = new ArrayList<>();
            if (config.getWechatConfig() != null) {
                shareList.add("微信");
            }
            if (config.getVxConfig() != null) {
                shareList.add("朋友圈");
            }
            if (config.getQqConfig() != null) {
                shareList.add("QQ");
            }
            if (config.getQzoneConfig() != null) {
                shareList.add("QQ空间");
            }
            if (config.getQrConfig() != null) {
                shareList.add("复制二维码");
            }
            if (config.getShareUrl() != null) {
                shareList.add("复制链接");
            }
            // The adapter starts with no data and receives the config and this activity.
            // setNewData then fills it with the labels built above.
            BaseQuickAdapter adapter = new ShareAdapter(null, config, this);
            GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
            rvShare2.setLayoutManager(layoutManager);
            rvShare2.setAdapter(adapter);
            adapter.setNewData(shareList);
        } else if ("1".equals(shareType)) {
            // Type 1 uses the same channel labels and 4-column grid but its own image and
            // RecyclerView, and it always hides the notice bar.
            ll_type1.setVisibility(View.VISIBLE);
            ll_type2.setVisibility(View.GONE);
            ct_type3.setVisibility(View.GONE);

            ImageLoader.with(this)
                    .load(config.getImageUrl())
                    .into(img_share);
            rl_share_notices.setVisibility(View.GONE);

            List<String> shareList = new ArrayList<>();
            if (config.getWechatConfig() != null) {
                shareList.add("微信");
            }
            if (config.getVxConfig() != null) {
                shareList.add("朋友圈");
            }
            if (config.getQqConfig() != null) {
                shareList.add("QQ");
            }
            if (config.getQzoneConfig() != null) {
                shareList.add("QQ空间");
            }
            if (config.getQrConfig() != null) {
                shareList.add("复制二维码");
            }
            if (config.getShareUrl() != null) {
                shareList.add("复制链接");
            }

            BaseQuickAdapter adapter = new ShareAdapter(null, config, this);
            GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
            rvShare1.setLayoutManager(layoutManager);
            rvShare1.setAdapter(adapter);
            adapter.setNewData(shareList);

        } else if ("3".equals(shareType)) {
            // Type 3 shows the leaderboard. Its header and bottom buttons share one label but lead
            // to different actions, as set further below.
            ll_type1.setVisibility(View.GONE);
            ll_type2.setVisibility(View.GONE);
            ct_type3.setVisibility(View.VISIBLE);
            tvHeadButton.setText(config.getBtnName());
            tvBottomButton.setText(config.getBtnName());
            Glide.with(this)
                    .load(config.getImageUrl())
                    .into(ivHead3);
            // Empty rank tips hide the tips line instead of leaving a blank TextView.
            if (TextUtils.isEmpty(config.getRankTips())) {
                tvTips.setVisibility(View.GONE);
            } else {
                tvTips.setVisibility(View.VISIBLE);
                tvTips.setText(config.getRankTips());
            }
            // Same rule as type 2 (the bar shows only with more than one notice), but it reads the
            // share3Notices list.
            String json = SPUtils.getInstance().getString("load_file_bean");
            SaveBean saveBean = GsonHelper.getInstance().fromJson(json, SaveBean.class);
            if (saveBean != null && saveBean.getShare3Notices() != null && saveBean.getShare3Notices().size() > 1) {
                rl_share_notices.setVisibility(View.VISIBLE);
                FlipperBuilder.showShareTips(this, flipperTipOff, saveBean.getShare3Notices());
            } else {
                rl_share_notices.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(config.getBubble())) {
                tvThirdBuble.setVisibility(View.GONE);
            } else {
                tvThirdBuble.setVisibility(View.VISIBLE);
                tvThirdBuble.setText(config.getBubble());
            }
            // A null welfare hides the whole tips card. Otherwise its content strings are listed
            // vertically through TextAdapter.
            ShareConfigBean.WelfareBean welfare = config.getWelfare();
            if (welfare == null) {
                ctTips.setVisibility(View.GONE);
            } else {
                ctTips.setVisibility(View.VISIBLE);
                tvSubtitle.setText(welfare.getSubTitle());
                tvTipsPs.setText(welfare.getPsText());
                BaseQuickAdapter<String, BaseViewHolder> adapter = new TextAdapter(null);
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                rvTipsContent.setLayoutManager(layoutManager);
                rvTipsContent.setAdapter(adapter);
                adapter.setNewData(welfare.getContents());
            }
            // rankFocus chooses the first rank request and the checked tab. With a value other
            // than day, week or month, the request is still sent but no tab is checked, so
            // getPeriodType later falls back to "day". With an empty value, no rank request is
            // made until a tab is tapped.
            if (!TextUtils.isEmpty(config.getRankFocus())) {
                requestRankList(null, config.getRankFocus());
                if ("day".equals(config.getRankFocus())) {
                    rlDay.setChecked(true);
                    rlWeek.setChecked(false);
                    rlMonth.setChecked(false);
                    updatePeriodTabs();
                } else if ("week".equals(config.getRankFocus())) {
                    rlDay.setChecked(false);
                    rlWeek.setChecked(true);
                    rlMonth.setChecked(false);
                    updatePeriodTabs();
                } else if ("month".equals(config.getRankFocus())) {
                    rlDay.setChecked(false);
                    rlWeek.setChecked(false);
                    rlMonth.setChecked(true);
                    updatePeriodTabs();
                }
            }

            // Each tab checks itself, unchecks the other two, restyles all three, and then
            // requests its ranking with a null period. Keeping exactly one tab checked keeps
            // getPeriodType in line with the visible tab.
            rlDay.setOnClickListener(v -> {
                rlDay.setChecked(true);
                rlWeek.setChecked(false);
                rlMonth.setChecked(false);
                updatePeriodTabs();
                requestRankList(null, "day");
            });
            rlWeek.setOnClickListener(v -> {
                rlDay.setChecked(false);
                rlWeek.setChecked(true);
                rlMonth.setChecked(false);
                updatePeriodTabs();
                requestRankList(null, "week");
            });
            rlMonth.setOnClickListener(v -> {
                rlDay.setChecked(false);
                rlWeek.setChecked(false);
                rlMonth.setChecked(true);
                updatePeriodTabs();
                requestRankList(null, "month");
            });
            // Parts of the entry text are coloured red through MyApplication.applySpans, and
            // tapping it hands entryGotoUrl to SchemeRouter.
            ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.text_red));
            tvCodePop.setText(MyApplication.applySpans(config.getEntryText(), redSpan));
            ZodiacUtil.expandTouchArea(tvCodePop, 20);
            tvCodePop.setOnClickListener(v -> {
                SchemeRouter.handleSkipUrl(ShareInfoActivity.this, config.getEntryGotoUrl(), false);
            });
            // The rules link exists only when the config carries a detail object, and the popup is
            // bound to that detail when it opens.
            if (config.getDetail() == null) {
                tvRule.setVisibility(View.GONE);
            } else {
                tvRule.setVisibility(View.VISIBLE);
                tvRule.setOnClickListener(v -> {
                    ActivityRulePopup rulePopup = new ActivityRulePopup(ShareInfoActivity.this);
                    rulePopup.bindDetail(config.getDetail());
                    rulePopup.showPopupWindow();
                });
            }
            // Tapping the head image opens the share popup, the same as the bottom button.
            ivHead3.setOnClickListener(v -> {
                showSharePopup(config);
            });

            // Each pulse scales from 0.8 to 0.9, holds, and returns to 0.8. With four evenly
            // spaced keyframes over 2000 ms at linear speed, each of the grow, hold and shrink
            // phases lasts about 667 ms, and both axes repeat without end.
            final ObjectAnimator animator1 = ObjectAnimator.ofFloat(tvHeadButton, "scaleX", 0.8f, 0.9f, 0.9f, 0.8f);
            final ObjectAnimator animator2 = ObjectAnimator.ofFloat(tvHeadButton, "scaleY", 0.8f, 0.9f, 0.9f, 0.8f);
            animator1.setRepeatCount(ValueAnimator.INFINITE);
            animator2.setRepeatCount(ValueAnimator.INFINITE);
            headSet = new AnimatorSet();
            headSet.playTogether(animator1, animator2);
            headSet.setDuration(2000);
            headSet.setInterpolator(new LinearInterpolator());
            headSet.start();
            // RotateBitmapTransformation(-45) tilts the finger bitmap before it is placed in
            // ivFinger.
            Glide.with(this)
                    .load(R.mipmap.icon_invite_finger_white)
                    .apply(RequestOptions.bitmapTransform(new RotateBitmapTransformation(-45)))
                    .into(ivFinger);
            // The header button follows topBtnGotoUrl through SchemeRouter, while the bottom
            // button opens the share popup.
            tvHeadButton.setOnClickListener(v -> SchemeRouter.handleSkipUrl(ShareInfoActivity.this, config.getTopBtnGotoUrl(), false));
            tvBottomButton.setOnClickListener(v -> showSharePopup(config));

            // The finger uses the same scale keyframes and timing as the header button, and it is
            // started right after it.
            final ObjectAnimator fingerAnimator1 = ObjectAnimator.ofFloat(ivFinger, "scaleX", 0.8f, 0.9f, 0.9f, 0.8f);
            final ObjectAnimator fingerAnimator2 = ObjectAnimator.ofFloat(ivFinger, "scaleY", 0.8f, 0.9f, 0.9f, 0.8f);
            fingerAnimator1.setRepeatCount(ValueAnimator.INFINITE);
            fingerAnimator2.setRepeatCount(ValueAnimator.INFINITE);
            fingerSet = new AnimatorSet();
            fingerSet.playTogether(fingerAnimator1, fingerAnimator2);
            fingerSet.setDuration(2000);
            fingerSet.setInterpolator(new LinearInterpolator());
            fingerSet.start();
        }
    }

    @Override
    public void showRankData(RankDateBean data) {
        if (data != null) {
            // This orange span colours the highlighted parts of the grade and invite texts through
            // applySpans.
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#FE6C2E"));
            tvDate.setText(data.getPeriod());
            List<String> bouns = data.getPeriodBouns();
            // Bonus texts change only when at least five amounts arrive. Otherwise the previous
            // texts stay. For the top three, the amount is bold and the appended unit is 20dp. For
            // example, "300" becomes "300元" with bold over characters 0 to 3 and the size span
            // over character 3 to 4.
            if (bouns != null && bouns.size() >= 5) {
                String firstBonus = bouns.get(0) + "元";
                String secondBonus = bouns.get(1) + "元";
                String thirdBonus = bouns.get(2) + "元";
                SpannableString firstSpan = new SpannableString(firstBonus);
                firstSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, bouns.get(0).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                firstSpan.setSpan(new AbsoluteSizeSpan(20, true), bouns.get(0).length(), firstBonus.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvFirstBonus.setText(firstSpan);
                SpannableString secondSpan = new SpannableString(secondBonus);
                secondSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, bouns.get(1).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                secondSpan.setSpan(new AbsoluteSizeSpan(20, true), bouns.get(1).length(), secondBonus.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvSecondBonus.setText(secondSpan);
                SpannableString thirdSpan = new SpannableString(thirdBonus);
                thirdSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, bouns.get(2).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                thirdSpan.setSpan(new AbsoluteSizeSpan(20, true), bouns.get(2).length(), thirdBonus.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvThirdBonus.setText(thirdSpan);
                tvFourthBonus.setText(bouns.get(3) + "元");
                tvTenthBonus.setText(bouns.get(4) + "元");
            }
            // Finds the shown period's position by string match, and the last match wins. If
            // nothing matches, periodIndex keeps the value from the previous call.
            List<String> periods = data.getPeriods();
            if (periods != null && periods.size() != 0) {
                for (int i = 0; i < periods.size(); i++) {
                    if (data.getPeriod().equals(periods.get(i))) {
                        periodIndex = i;
                    }
                }
                // With three periods, index 0 hides the previous arrow and index 2 hides the next
                // arrow. Index 1 shows both.
                if (periodIndex - 1 < 0) {
                    tvLastPeriod.setVisibility(View.GONE);
                } else {
                    tvLastPeriod.setVisibility(View.VISIBLE);
                }
                if (periodIndex + 1 == periods.size()) {
                    tvNextPeriod.setVisibility(View.GONE);
                } else {
                    tvNextPeriod.setVisibility(View.VISIBLE);
                }
                // The handlers hold this periods list and read periodIndex when clicked. For
                // example, at index 1, previous loads periods[0] using the currently checked tab's
                // type.
                tvLastPeriod.setOnClickListener(v -> {
                    LoadingHelper.show(ShareInfoActivity.this);
                    presenter.loadRankList(periods.get(periodIndex - 1), getPeriodType());
                });
                tvNextPeriod.setOnClickListener(v -> {
                    LoadingHelper.show(ShareInfoActivity.this);
                    presenter.loadRankList(periods.get(periodIndex + 1), getPeriodType());
                });
            }
            // The user's own grade line appears only when rankText is non-empty, with highlighted
            // parts in orange.
            if (TextUtils.isEmpty(data.getRankText())) {
                ctMyGrade.setVisibility(View.GONE);
            } else {
                ctMyGrade.setVisibility(View.VISIBLE);
                tvGradeContent.setText(MyApplication.applySpans(data.getRankText(), redSpan));
            }
            // A period status of 1 hides the podium and both expandable lists. Any other status
            // shows the toggles and fills the podium from ranks.
            if (data.getPeriodStatus() == 1) {
                tvCheckFourth.setVisibility(View.GONE);
                tvCheckTenth.setVisibility(View.GONE);
                rlFirst.setVisibility(View.GONE);
                rlSecond.setVisibility(View.GONE);
                rlThird.setVisibility(View.GONE);
                rvFourthList.setVisibility(View.GONE);
                rvTenthList.setVisibility(View.GONE);
            } else {
                tvCheckFourth.setVisibility(View.VISIBLE);
                tvCheckTenth.setVisibility(View.VISIBLE);
                // setCompoundDrawables draws a drawable using its current bounds, so the bounds
                // are set to the drawable's minimum size first. Without them the arrows would not
                // appear.
                Drawable upDrawable = getResources().getDrawable(R.mipmap.icon_check_up);
                upDrawable.setBounds(0, 0, upDrawable.getMinimumWidth(), upDrawable.getMinimumHeight());
                Drawable downDrawable = getResources().getDrawable(R.mipmap.icon_check_down);
                downDrawable.setBounds(0, 0, downDrawable.getMinimumWidth(), downDrawable.getMinimumHeight());
                // Both toggles start collapsed with a down arrow and an "up" tag, and their lists
                // are hidden and detached from adapters. This way a new period never shows list
                // rows from the previous one.
                tvCheckFourth.setCompoundDrawables(null, null, downDrawable, null);
                tvCheckFourth.setCompoundDrawablePadding(5);
                tvCheckFourth.setTag("up");
                tvCheckTenth.setCompoundDrawables(null, null, downDrawable, null);
                tvCheckTenth.setCompoundDrawablePadding(5);
                tvCheckTenth.setTag("up");
                rvFourthList.setVisibility(View.GONE);
                rvTenthList.setVisibility(View.GONE);
                rvFourthList.setAdapter(null);
                rvTenthList.setAdapter(null);
                // Each entry gets its 1-based rank written onto the bean as a string before the
                // list is split. Index 0 becomes "1", index 3 becomes "4", and so on.
                List<RankDateBean.RanksBean> ranks = data.getRanks();
                if (ranks != null && ranks.size() != 0) {
                    int size = ranks.size();
                    for (int i = 0; i < size; i++) {
                        ranks.get(i).setPosition((i + 1) + "");
                    }
                    // The podium shows as many of the three slots as there are entries: one entry
                    // shows only first place, two show first and second, three or more show all
                    // three.
                    if (size == 1) {
                        rlSecond.setVisibility(View.GONE);
                        rlThird.setVisibility(View.GONE);
                        RankDateBean.RanksBean rankBean1 = ranks.get(0);
                        rlFirst.setVisibility(View.VISIBLE);
                        Glide.with(this)
                                .load(rankBean1.getAvatarGif())
                                .into(ivFirstHead);
                        tvFirstName.setText(rankBean1.getNickName());
                        tvFirstGrade.setText(MyApplication.applySpans(rankBean1.getInviteText(), redSpan));
                        tvFirstCode.setText(rankBean1.getShareCode());
                    } else if (size == 2) {
                        rlThird.setVisibility(View.GONE);
                        RankDateBean.RanksBean rankBean1 = ranks.get(0);
                        rlFirst.setVisibility(View.VISIBLE);
                        Glide.with(this)
                                .load(rankBean1.getAvatarGif())
                                .into(ivFirstHead);
                        tvFirstName.setText(rankBean1.getNickName());
                        tvFirstGrade.setText(MyApplication.applySpans(rankBean1.getInviteText(), redSpan));
                        tvFirstCode.setText(rankBean1.getShareCode());
                        RankDateBean.RanksBean rankBean2 = ranks.get(1);
                        rlSecond.setVisibility(View.VISIBLE);
                        Glide.with(this)
                                .load(rankBean2.getAvatarGif())
                                .into(ivSecondHead);
                        tvSecondName.setText(rankBean2.getNickName());
                        tvSecondGrade.setText(MyApplication.applySpans(rankBean2.getInviteText(), redSpan));
                        tvSecondCode.setText(rankBean2.getShareCode());
                    } else if (size >= 3) {
                        RankDateBean.RanksBean rankBean1 = ranks.get(0);
                        rlFirst.setVisibility(View.VISIBLE);
                        Glide.with(this)
                                .load(rankBean1.getAvatarGif())
                                .into(ivFirstHead);
                        tvFirstName.setText(rankBean1.getNickName());
                        tvFirstGrade.setText(MyApplication.applySpans(rankBean1.getInviteText(), redSpan));
                        tvFirstCode.setText(rankBean1.getShareCode());
                        RankDateBean.RanksBean rankBean2 = ranks.get(1);
                        rlSecond.setVisibility(View.VISIBLE);
                        Glide.with(this)
                                .load(rankBean2.getAvatarGif())
                                .into(ivSecondHead);
                        tvSecondName.setText(rankBean2.getNickName());
                        tvSecondGrade.setText(MyApplication.applySpans(rankBean2.getInviteText(), redSpan));
                        tvSecondCode.setText(rankBean2.getShareCode());
                        RankDateBean.RanksBean rankBean3 = ranks.get(2);
                        rlThird.setVisibility(View.VISIBLE);
                        Glide.with(this)
                                .load(rankBean3.getAvatarGif())
                                .into(ivThirdHead);
                        tvThirdName.setText(rankBean3.getNickName());
                        tvThirdGrade.setText(MyApplication.applySpans(rankBean3.getInviteText(), redSpan));
                        tvThirdCode.setText(rankBean3.getShareCode());
                    }

                    // With 4 to 10 entries, everything from index 3 goes to the fourth-place list.
                    // Example: with 7 entries, indexes 3 to 6 are shown as positions 4 to 7.
                    if (size > 3 && size <= 10) {
                        List<RankDateBean.RanksBean> listBean1 = new ArrayList<RankDateBean.RanksBean>();
                        for (int i = 3; i < ranks.size(); i++) {
                            listBean1.add(ranks.get(i));
                        }
                        BaseQuickAdapter adapter = new InviteAdapter(null);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                        rvFourthList.setLayoutManager(layoutManager);
                        rvFourthList.setAdapter(adapter);
                        adapter.setNewData(listBean1);
                        // A tag of "up" means collapsed. Tapping then shows the list with an up
                        // arrow and sets "down", and the next tap reverses this.
                        tvCheckFourth.setOnClickListener(v -> {
                            if ("up".equals(tvCheckFourth.getTag())) {
                                tvCheckFourth.setCompoundDrawables(null, null, upDrawable, null);
                                tvCheckFourth.setCompoundDrawablePadding(5);
                                tvCheckFourth.setTag("down");
                                rvFourthList.setVisibility(View.VISIBLE);
                            } else {
                                tvCheckFourth.setCompoundDrawables(null, null, downDrawable, null);
                                tvCheckFourth.setCompoundDrawablePadding(5);
                                tvCheckFourth.setTag("up");
                                rvFourthList.setVisibility(View.GONE);
                            }
                        });
                        tvCheckTenth.setOnClickListener(v -> {

                        });
                    }
                    // With more than ten entries, indexes 3 to 9 (ranks 4 to 10, seven rows) go to
                    // the fourth-place list and the rest go to the tenth-place list. For example,
                    // 15 entries put ranks 11 to 15 in the second list.
                    if (size > 10) {
                        List<RankDateBean.RanksBean> listBean = new ArrayList<RankDateBean.RanksBean>();
                        for (int i = 3; i < 10; i++) {
                            listBean.add(ranks.get(i));
                        }
                        BaseQuickAdapter fourthAdapter = new InviteAdapter(null);
                        LinearLayoutManager fourthManager = new LinearLayoutManager(this);
                        rvFourthList.setLayoutManager(fourthManager);
                        rvFourthList.setAdapter(fourthAdapter);
                        fourthAdapter.setNewData(listBean);
                        // Same collapse/expand toggle as for four to ten entries, driven by the
                        // "up"/"down" tag.
                        tvCheckFourth.setOnClickListener(v -> {
                            if ("up".equals(tvCheckFourth.getTag())) {
                                tvCheckFourth.setCompoundDrawables(null, null, upDrawable, null);
                                tvCheckFourth.setCompoundDrawablePadding(5);
                                tvCheckFourth.setTag("down");
                                rvFourthList.setVisibility(View.VISIBLE);
                            } else {
                                tvCheckFourth.setCompoundDrawables(null, null, downDrawable, null);
                                tvCheckFourth.setCompoundDrawablePadding(5);
                                tvCheckFourth.setTag("up");
                                rvFourthList.setVisibility(View.GONE);
                            }
                        });
                        List<RankDateBean.RanksBean> listBean1 = new ArrayList<RankDateBean.RanksBean>();
                        for (int i = 10; i < size; i++) {
                            listBean1.add(ranks.get(i));
                        }
                        BaseQuickAdapter tenthAdapter = new InviteAdapter(null);
                        LinearLayoutManager tenthManager = new LinearLayoutManager(this);
                        rvTenthList.setLayoutManager(tenthManager);
                        rvTenthList.setAdapter(tenthAdapter);
                        tenthAdapter.setNewData(listBean1);
                        // Toggles the second list the same way, using tvCheckTenth's own tag, so
                        // each list opens and closes on its own.
                        tvCheckTenth.setOnClickListener(v -> {
                            if ("up".equals(tvCheckTenth.getTag())) {
                                tvCheckTenth.setCompoundDrawables(null, null, upDrawable, null);
                                tvCheckTenth.setCompoundDrawablePadding(5);
                                tvCheckTenth.setTag("down");
                                rvTenthList.setVisibility(View.VISIBLE);
                            } else {
                                tvCheckTenth.setCompoundDrawables(null, null, downDrawable, null);
                                tvCheckTenth.setCompoundDrawablePadding(5);
                                tvCheckTenth.setTag("up");
                                rvTenthList.setVisibility(View.GONE);
                            }
                        });
                    }
                } else {
                    rlFirst.setVisibility(View.GONE);
                    rlSecond.setVisibility(View.GONE);
                    rlThird.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Shows the loading indicator before each rank request. A null period is passed from the tab
     * handlers and from the first load.
     */
    private void requestRankList(String period, String focus) {
        LoadingHelper.show(ShareInfoActivity.this);
        presenter.loadRankList(period, focus);
    }

    /**
     * The checked tab is drawn in the highlight colour at 18sp and the others in white at 16sp. It
     * must run after the checked states change, because it reads them.
     */
    private void updatePeriodTabs() {
        if (rlDay.isChecked()) {
            tvDay.setTextColor(Color.parseColor("#594BEE"));
            tvDay.setTextSize(18);
        } else {
            tvDay.setTextColor(Color.parseColor("#ffffff"));
            tvDay.setTextSize(16);
        }
        if (rlWeek.isChecked()) {
            tvWeek.setTextColor(Color.parseColor("#594BEE"));
            tvWeek.setTextSize(18);
        } else {
            tvWeek.setTextColor(Color.parseColor("#ffffff"));
            tvWeek.setTextSize(16);
        }
        if (rlMonth.isChecked()) {
            tvMonth.setTextColor(Color.parseColor("#594BEE"));
            tvMonth.setTextSize(18);
        } else {
            tvMonth.setTextColor(Color.parseColor("#ffffff"));
            tvMonth.setTextSize(16);
        }
    }

    /**
     * Returns the first checked tab in day, week, month order, and "day" when none is checked. The
     * previous/next handlers use it to keep the period type of the visible tab.
     */
    private String getPeriodType() {
        if (rlDay.isChecked()) {
            return "day";
        } else if (rlWeek.isChecked()) {
            return "week";
        } else if (rlMonth.isChecked()) {
            return "month";
        }
        return "day";
    }

    @OnClick({R.id.tv_copycode, R.id.tv_sharecode_pop})
    public void shareWx(View source) {
        if (shareConfig != null && ("2".equals(shareType) || !TextUtils.isEmpty(shareConfig.getCode())))
            shareConfig.getCode();
        switch (source.getId()) {
            case R.id.tv_copycode:
                if (shareConfig == null) break;
                clipData = ClipData.newPlainText("text", shareConfig.getCode());//用以复制的剪贴板对象
                clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                clipboardManager.setPrimaryClip(clipData);
                Toast.makeText(this, "邀请码已复制", Toast.LENGTH_LONG).show();
                break;
            case R.id.tv_sharecode_pop:
                AddCodeDialog addDialog = new AddCodeDialog();
                addDialog.show(getSupportFragmentManager(), "myDialog");
                break;
        }
    }

    /**
     * Binds the whole config to a new share popup on each call and shows it. The head image and
     * the bottom button both open it.
     */
    private void showSharePopup(ShareConfigBean config) {
        ActivitySharePopup sharePopup = new ActivitySharePopup(ShareInfoActivity.this);
        sharePopup.bindShareConfig(config);
        sharePopup.showPopupWindow();
    }

    /**
     * Posts accountId and sessionId from SharedPreferences as a form body. Either field is left
     * out when it is stored empty. The request runs on the IO scheduler and its result is handled
     * on the main thread.
     */
    private void checkWithdraw() {
        Map<String, String> params = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        RequestBody body = ApiClient.toFormBody(params);
        ApiClient.getInstance().fetchWithdrawCheck(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<WithdrawCheckBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResultResponse<WithdrawCheckBean> result) {
                        // The loading indicator is dismissed as soon as any response arrives,
                        // before the result code is checked.
                        LoadingHelper.dismiss();
                        if (result.data != null) {
                            // Result 1 opens the withdrawal screen with the whole response bean.
                            // Result 2 shows a notice popup. Result 3 opens real-name verification
                            // with the phone number. Result 4 opens add-bank with the real name.
                            // Any other code, or null data, does nothing.
                            switch (result.data.getResult()) {
                                case 1:
                                    Intent intent1 = new Intent(ShareInfoActivity.this, WalletWithdrawalActivity.class);
                                    intent1.putExtra("bean", result.data);
                                    startActivity(intent1);
                                    break;
                                case 2:
                                    // Builds a closable alert whose two buttons, in order, take
                                    // their names and links from the response. It is shown over
                                    // MyApplication.getTopActivity().
                                    SystemNotifyAlertBean alertBean = new SystemNotifyAlertBean();
                                    CustomAlertBean customAlert = new CustomAlertBean();
                                    List<CustomAlertBean.ButtonsBean> btnlist = new ArrayList<>();
                                    CustomAlertBean.ButtonsBean btn1 = new CustomAlertBean.ButtonsBean();
                                    CustomAlertBean.ButtonsBean btn2 = new CustomAlertBean.ButtonsBean();
                                    btn1.setName(result.data.getBtnName1());
                                    btn1.setGotoUrl(result.data.getGotoUrl1());
                                    btn2.setName(result.data.getBtnName2());
                                    btn2.setGotoUrl(result.data.getGotoUrl2());
                                    btnlist.add(btn1);
                                    btnlist.add(btn2);
                                    customAlert.setCanClose(true);
                                    customAlert.setContent(result.data.getContent());
                                    customAlert.setImageUrl(result.data.getImage());
                                    customAlert.setTitle(result.data.getTitle());
                                    customAlert.setButtons(btnlist);
                                    alertBean.setCustomAlert(customAlert);
                                    new SystemNotifyPop(MyApplication.getTopActivity(), alertBean).showPopupWindow();
                                    break;
                                case 3:
                                    Intent intent3 = new Intent(ShareInfoActivity.this, RealNameActivity.class);
                                    intent3.putExtra("phone", result.data.getMobile());
                                    startActivity(intent3);
                                    break;
                                case 4:
                                    Intent intent4 = new Intent(ShareInfoActivity.this, AddBankActivity.class);
                                    intent4.putExtra("name", result.data.getRealName());
                                    startActivity(intent4);
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.dismiss();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onStateChanged(Boolean show) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (flipperTipOff != null) {
            flipperTipOff.stopFlipping();
        }
        if (headSet != null) {
            headSet.cancel();
            fingerSet.cancel();
        }
    }
}

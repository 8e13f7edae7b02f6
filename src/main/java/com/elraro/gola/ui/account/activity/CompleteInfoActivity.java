/*
 * Runs a registration wizard on one screen. It has panels for an invite code, sex, nickname and
 * birthday, then height, and then either annual income (for MALE) or weight (otherwise); showStep
 * makes one panel visible and hides the others. Answers go into the RegisterInfoHolder singleton,
 * and after most steps they are serialized with GsonHelper to the SPUtils key
 * key_registerinfoholder, which restoreRegisterInfo reads at start to resume at the furthest
 * answered step. The int field currentStep is the shared state: each confirm button acts only when
 * it matches its own step, and server or presenter callbacks set it before calling showStep. The
 * sex is saved through presenter2.saveUserData, and its onUserDataSaved result opens the
 * invite-code step. The last step either opens UpLoadHeadActivity or, when maleAvatarType is 1,
 * submits the profile through presenter2.fetchUserData and onUserDataLoaded to reach MainActivity.
 */
package com.elraro.gola.ui.account.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.IBinder;
import android.os.Vibrator;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elraro.gola.R;
import com.elraro.gola.base.app.BaseCustomActivity;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.RegisterInfoHolder;
import com.elraro.gola.model.SaveBean;
import com.elraro.gola.ui.account.IncomeAdapter;
import com.elraro.gola.ui.main.activity.MainActivity;
import com.elraro.gola.widget.CheckableRelativeLayout;
import com.elraro.gola.widget.ClearEditText;
import com.elraro.gola.widget.RulerView;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;
import com.elraro.gola.widget.popup.LeftAndRightPop;

import app.account.contract.UserDataContract;
import app.account.presenter.UserDataPresenterImpl;
import app.scheme.router.SchemeRouter;
import app.api.ApiClient;
import app.util.PickerDataProvider;
import app.util.ZodiacUtil;
import app.cache.keys.AppConstants;
import app.util.DateUtil;
import app.util.DeviceTokenHelper;
import app.util.GsonHelper;
import app.util.LoadingHelper;
import app.util.ParseUtils;
import app.util.ImageLoader;
import app.platform.util.StatusBarHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

/**
 * 补充信息页 或者 创建信息页
 */
public class CompleteInfoActivity extends BaseCustomActivity implements UserDataContract.UserDataView {
    /**
     * The single layout holds every step panel at once; the wizard only changes their visibility.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_complete_info;
    }

    /**
     * Skip link on the nickname step; setupSkipButton shows it for any sex but MALE and makes it
     * call saveHolderAndGoNext.
     */
    @BindView(R.id.tv_complete_info_btn_jump)
    public TextView tvCompleteInfoJump;
    /**
     * 性别选择页面
     */
    @BindView(R.id.ct_complete_info_sex)
    public ConstraintLayout ctCompleteInfoSex;
    /**
     * 昵称输入页面
     */
    @BindView(R.id.ct_complete_info_name)
    public ConstraintLayout ctCompleteInfoName;
    /**
     * 昵称输入框
     */
    @BindView(R.id.et_complete_info_name)
    public ClearEditText etCompleteInfoName;
    /**
     * 昵称输入框数据更换
     */
    @BindView(R.id.tv_complete_info_change)
    public TextView tvCompleteInfoChange;
    /**
     * 生日选择页面
     */
    @BindView(R.id.ct_complete_info_birthday)
    public ConstraintLayout ctCompleteInfoBirthday;
    @BindView(R.id.iv_complete_info_female)
    public ImageView ivCompleteInfoFemale;
    /**
     * Checkable container for the female choice; onViewClicked unchecks the male container
     * whenever this one is checked, and the reverse.
     */
    @BindView(R.id.rl_complete_info_female)
    public CheckableRelativeLayout rlCompleteInfoFemale;
    /**
     * Sex confirm button; showStep disables it while neither box is checked, and applySelectedSex
     * enables it again.
     */
    @BindView(R.id.tv_complete_info_btn_sex)
    public Button tvCompleteInfoBtnSex;
    @BindView(R.id.tv_complete_info_name)
    public TextView tvCompleteInfoName;
    /**
     * Its text is not set by this class; it only carries a man or woman icon as its left compound
     * drawable, set at the end of showStep and by the sex clicks.
     */
    @BindView(R.id.tv_complete_info_constellation)
    public TextView tvCompleteInfoConstellation;
    @BindView(R.id.ic_complete_info_head)
    public ImageView icCompleteInfoHead;
    /**
     * Year wheel for the birthday step; only the year comes from it, because getBirthdayFromPicker
     * takes the month and day from today's date.
     */
    @BindView(R.id.picker_login_birthday_left)
    public WheelPicker pickerLoginBirthdayLeft;
    @BindView(R.id.tv_complete_info_btn_birthday)
    public Button tvCompleteInfoBtnBirthday;
    /**
     * initView gives this view a top margin equal to the status-bar height.
     */
    @BindView(R.id.rootView)
    public ConstraintLayout rootView;

    @BindView(R.id.ct_complete_info_height)
    public ConstraintLayout ctCompleteInfoHeight;
    @BindView(R.id.ct_complete_info_income)
    public ConstraintLayout ctCompleteInfoIncome;
    @BindView(R.id.ct_complete_info_weight)
    public ConstraintLayout ctCompleteInfoWeight;
    @BindView(R.id.rl_complete_info_male)
    public CheckableRelativeLayout rlCompleteInfoMale;

    /**
     * Current wizard step, one of the STEP_ constants. It starts at STEP_SEX (2) and
     * restoreRegisterInfo may overwrite it. Many places assign raw numbers 1, 3, 5 and 6, which
     * equal STEP_NAME, STEP_BIRTHDAY, STEP_INCOME and STEP_CODE, so renumbering the constants
     * means updating those literals too.
     */
    public int currentStep = 2;
    @BindView(R.id.iv_complete_info_male)
    public ImageView ivCompleteInfoMale;
    @BindView(R.id.tv_complete_info_btn_name)
    public Button tvCompleteInfoBtnName;
    /**
     * Invite-code panel; onUserDataSaved opens it after the sex is saved successfully.
     */
    @BindView(R.id.ct_complete_info_code)
    public ConstraintLayout ctCompleteInfoCode;
    /**
     * Invite-code field; its text is trimmed before use, so input made only of spaces counts as
     * empty.
     */
    @BindView(R.id.et_complete_info_code)
    public ClearEditText etCompleteInfoCode;
    @BindView(R.id.tv_complete_info_btn_jump_code)
    public TextView tvCompleteInfoJumpCode;
    @BindView(R.id.tv_complete_info_btn_code)
    public Button tvCompleteInfoBtnCode;
    @BindView(R.id.ct_complete_info_topinfo)
    public ConstraintLayout ctCompleteInfoTopinfo;
    @BindView(R.id.view_complete_info_background)
    public View viewCompleteInfoBackground;

    /**
     * Shows the panel for the given step, hides the rest, and refreshes the header labels and the
     * sex icon. When slideAnimation exists, the outgoing panel slides left and the swap happens in
     * onAnimationEnd. When slideAnimation is null, as during restoreRegisterInfo, visibility
     * changes at once. Every case except STEP_SEX calls equals on the holder's sex, so the sex
     * must be non-null before any other step is shown.
     */
    private void showStep(int step) {
        // Keeps the field in step with the panel on screen, so the button guards that compare
        // currentStep act on the step now displayed.
        if (currentStep != step) {
            currentStep = step;
        }

        // Stays null for STEP_SEX and for unknown steps; both return before the drawable code at
        // the end of the method.
        Drawable dra = null;
        // Header text used when no nickname is stored.
        String name = "";
        switch (step) {
            case STEP_NAME:
                // All steps share one TranslateAnimation, so setting its listener here replaces
                // any listener an earlier showStep call attached.
                if (slideAnimation != null) {
                    // Only the early panel that is currently on screen slides out; the name panel
                    // itself appears in onAnimationEnd.
                    if (ctCompleteInfoSex.getVisibility()==View.VISIBLE) {
                        ctCompleteInfoSex.startAnimation(slideAnimation);
                    }
                    if (ctCompleteInfoCode.getVisibility()==View.VISIBLE) {
                        ctCompleteInfoCode.startAnimation(slideAnimation);
                    }
                    slideAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // The swap waits for the slide to end, so the outgoing panel stays
                            // visible while it moves.
                            ctCompleteInfoName.setVisibility(View.VISIBLE);
                            if (ctCompleteInfoSex.getVisibility()==View.VISIBLE) {
                                ctCompleteInfoSex.setVisibility(View.GONE);
                            }
                            if (ctCompleteInfoCode.getVisibility()==View.VISIBLE) {
                                ctCompleteInfoCode.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }else {
                    // No animation object exists yet, so the panels switch immediately.
                    ctCompleteInfoName.setVisibility(View.VISIBLE);
                    ctCompleteInfoSex.setVisibility(View.GONE);
                    ctCompleteInfoCode.setVisibility(View.GONE);
                }
                // These later panels are hidden at once because none of them is the one sliding
                // out.
                ctCompleteInfoBirthday.setVisibility(View.GONE);
                ctCompleteInfoHeight.setVisibility(View.GONE);
                ctCompleteInfoIncome.setVisibility(View.GONE);
                ctCompleteInfoWeight.setVisibility(View.GONE);
                // The header shows the stored nickname, or the empty fallback when none was
                // chosen.
                final String nickName2 = RegisterInfoHolder.getInstance().getNickName();
                tvCompleteInfoName.setText(nickName2 != null ? RegisterInfoHolder.getInstance().getNickName() : name);
                // The man icon is chosen for MALE and the woman icon for any other non-null value.
                if (RegisterInfoHolder.getInstance().getSex().equals("MALE")) {
                    dra = getResources().getDrawable(R.mipmap.man);
                } else {
                    dra = getResources().getDrawable(R.mipmap.woman);
                }
                break;
            // The sex panel is shown without animation, and the icon is left alone because no sex
            // may be chosen yet.
            case STEP_SEX:
                ctCompleteInfoSex.setVisibility(View.VISIBLE);
                ctCompleteInfoName.setVisibility(View.GONE);
                ctCompleteInfoBirthday.setVisibility(View.GONE);
                ctCompleteInfoHeight.setVisibility(View.GONE);
                ctCompleteInfoIncome.setVisibility(View.GONE);
                ctCompleteInfoWeight.setVisibility(View.GONE);
                ctCompleteInfoCode.setVisibility(View.GONE);
                // The confirm button stays disabled until a box is ticked.
                if (!rlCompleteInfoMale.isChecked() && !rlCompleteInfoFemale.isChecked()) {
                    tvCompleteInfoBtnSex.setEnabled(false);
                }
                // Returns early so the drawable code at the end never receives a null dra.
                return;
            case STEP_BIRTHDAY:
                // Slides out whichever early panel is on screen: the name panel is checked first,
                // then the invite-code panel, and the sex panel is the fallback.
                final View fromPanel = ctCompleteInfoName.getVisibility()==View.VISIBLE ? ctCompleteInfoName
                        : ctCompleteInfoCode.getVisibility()==View.VISIBLE ? ctCompleteInfoCode : ctCompleteInfoSex;
                // If the fallback sex panel is also hidden, no slide runs and the birthday panel
                // is shown directly.
                if (slideAnimation != null && fromPanel.getVisibility()==View.VISIBLE) {
                    fromPanel.startAnimation(slideAnimation);
                    slideAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            ctCompleteInfoBirthday.setVisibility(View.VISIBLE);
                            ctCompleteInfoName.setVisibility(View.GONE);
                            ctCompleteInfoSex.setVisibility(View.GONE);
                            ctCompleteInfoCode.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }else {
                    ctCompleteInfoBirthday.setVisibility(View.VISIBLE);
                    ctCompleteInfoName.setVisibility(View.GONE);
                    ctCompleteInfoSex.setVisibility(View.GONE);
                    ctCompleteInfoCode.setVisibility(View.GONE);
                }
                ctCompleteInfoHeight.setVisibility(View.GONE);
                ctCompleteInfoIncome.setVisibility(View.GONE);
                ctCompleteInfoWeight.setVisibility(View.GONE);

                tvCompleteInfoTitleBirthday.setText("你的生日");
                if (RegisterInfoHolder.getInstance().getSex().equals("MALE")) {
                    dra = getResources().getDrawable(R.mipmap.man);
                } else {
                    dra = getResources().getDrawable(R.mipmap.woman);
                }
                break;
            // The birthday panel is the one that slides out here; the name, sex and invite panels
            // are hidden at once.
            case STEP_HEIGHT:
                ctCompleteInfoName.setVisibility(View.GONE);
                ctCompleteInfoSex.setVisibility(View.GONE);
                ctCompleteInfoCode.setVisibility(View.GONE);
                if (slideAnimation != null) {
                    // With an animation present, the birthday panel slides whether or not it is
                    // visible.
                    ctCompleteInfoBirthday.startAnimation(slideAnimation);
                    slideAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // The height ruler preset is applied after the slide, with a different
                            // starting index for MALE than for other values.
                            if (RegisterInfoHolder.getInstance().getSex().equals("MALE")) {
                                ruleView.setSelectedIndex(35);
                            } else {
                                ruleView.setSelectedIndex(25);
                            }
                            ctCompleteInfoHeight.setVisibility(View.VISIBLE);
                            ctCompleteInfoBirthday.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }else {
                    // Without animation, the panel is shown and the ruler preset is applied at
                    // once.
                    ctCompleteInfoHeight.setVisibility(View.VISIBLE);

                    if (RegisterInfoHolder.getInstance().getSex().equals("MALE")) {
                        ruleView.setSelectedIndex(35);
                    } else {
                        ruleView.setSelectedIndex(25);
                    }
                    ctCompleteInfoBirthday.setVisibility(View.GONE);
                }

                ctCompleteInfoIncome.setVisibility(View.GONE);
                ctCompleteInfoWeight.setVisibility(View.GONE);

                tvCompleteInfoTitleHeight.setText("你的身高");
                // The birthday is stored as year-month-day. getBirthdayFromPicker writes it
                // without zero padding, for example 1997-3-5, and this parser still accepts that.
                @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                int age = 0;
                try {
                    // Despite its name, tvCompleteInfoHeight shows the age followed by the yearold
                    // string resource.
                    age = ZodiacUtil.getAge(sdf.parse(RegisterInfoHolder.getInstance().getBirthday()));
                    final String nickName = RegisterInfoHolder.getInstance().getNickName();
                    tvCompleteInfoName.setText(nickName != null ? RegisterInfoHolder.getInstance().getNickName() : name);
                    tvCompleteInfoHeight.setText(age + getString(R.string.yearold));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (RegisterInfoHolder.getInstance().getSex().equals("MALE")) {
                    dra = getResources().getDrawable(R.mipmap.man);
                } else {
                    dra = getResources().getDrawable(R.mipmap.woman);
                }

                break;
            // This step shows the income panel for MALE and the weight panel for FEMALE; any other
            // sex value shows neither panel.
            case STEP_INCOME:

                ctCompleteInfoName.setVisibility(View.GONE);
                ctCompleteInfoSex.setVisibility(View.GONE);
                ctCompleteInfoCode.setVisibility(View.GONE);
                // Slides out the height panel if it is on screen, otherwise the birthday panel,
                // because MALE can arrive from either.
                final View fromPanel2 = ctCompleteInfoHeight.getVisibility()==View.VISIBLE ? ctCompleteInfoHeight : ctCompleteInfoBirthday;
                if (slideAnimation != null) {
                    fromPanel2.startAnimation(slideAnimation);
                } else {
                    ctCompleteInfoBirthday.setVisibility(View.GONE);
                }

                // The sex is read once for both branches; an unset sex throws on equals.
                final String sex = RegisterInfoHolder.getInstance().getSex();
                if( sex.equals("MALE")){

                    tvCompleteInfoTitleIncome.setText("你的年收入");
                    if (slideAnimation != null) {
                        slideAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                ctCompleteInfoIncome.setVisibility(View.VISIBLE);
                                ctCompleteInfoHeight.setVisibility(View.GONE);
                                ctCompleteInfoBirthday.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                    }else {
                        ctCompleteInfoIncome.setVisibility(View.VISIBLE);
                        ctCompleteInfoHeight.setVisibility(View.GONE);
                    }

                    if(!TextUtils.isEmpty(income)){

                    }

                    ctCompleteInfoWeight.setVisibility(View.GONE);
                }else if(sex.equals("FEMALE")){
                    tvCompleteInfoTitleWeight.setText("你的体重");
                    if (slideAnimation != null) {
                        slideAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // The weight ruler is reset to the value 50 each time this panel
                                // is entered.
                                ruleViewWeight.setSelectedValue(50);
                                ctCompleteInfoWeight.setVisibility(View.VISIBLE);
                                // The weight summary label is hidden while the ruler is on screen.
                                tvCompleteInfoWeight.setVisibility(View.GONE);
                                ctCompleteInfoHeight.setVisibility(View.GONE);
                                ctCompleteInfoBirthday.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                    }else {
                        ruleViewWeight.setSelectedValue(50);
                        ctCompleteInfoWeight.setVisibility(View.VISIBLE);
                        tvCompleteInfoWeight.setVisibility(View.GONE);
                        ctCompleteInfoHeight.setVisibility(View.GONE);
                    }

                }
                // The age is computed again so the header is current for MALE users, who reach
                // this step from birthday without passing through the height step.
                @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf2= new SimpleDateFormat("yyyy-MM-dd");
                int age2= 0;
                try {
                    age2 = ZodiacUtil.getAge(sdf2.parse(RegisterInfoHolder.getInstance().getBirthday()));
                    final String nickName = RegisterInfoHolder.getInstance().getNickName();
                    // On this step the nickname gets two trailing spaces before the age label.
                    tvCompleteInfoName.setText(nickName != null ? RegisterInfoHolder.getInstance().getNickName()+"  " : name);
                    // Makes the age label visible for MALE too; other users get that visibility on
                    // the way to the height step.
                    tvCompleteInfoHeight.setVisibility(View.VISIBLE);
                    tvCompleteInfoHeight.setText(age2 + getString(R.string.yearold));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (RegisterInfoHolder.getInstance().getSex().equals("MALE")) {
                    dra = getResources().getDrawable(R.mipmap.man);
                } else {
                    dra = getResources().getDrawable(R.mipmap.woman);
                }

                break;

            // The invite-code panel follows the sex panel, so the sex panel is the one that slides
            // out.
            case STEP_CODE:
                if (slideAnimation != null) {
                    ctCompleteInfoSex.startAnimation(slideAnimation);
                    slideAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            ctCompleteInfoCode.setVisibility(View.VISIBLE);
                            ctCompleteInfoSex.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }else {
                    ctCompleteInfoCode.setVisibility(View.VISIBLE);
                    ctCompleteInfoSex.setVisibility(View.GONE);
                }
                ctCompleteInfoBirthday.setVisibility(View.GONE);
                ctCompleteInfoHeight.setVisibility(View.GONE);
                ctCompleteInfoIncome.setVisibility(View.GONE);
                ctCompleteInfoWeight.setVisibility(View.GONE);
                ctCompleteInfoName.setVisibility(View.GONE);

                if (RegisterInfoHolder.getInstance().getSex().equals("MALE")) {
                    dra = getResources().getDrawable(R.mipmap.man);
                } else {
                    dra = getResources().getDrawable(R.mipmap.woman);
                }
                break;

            // An unknown step number leaves the screen unchanged.
            default:
                return;
        }
        /// 这一步必须要做,否则不会显示.
        dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
        tvCompleteInfoConstellation.setCompoundDrawables(dra, null, null, null);

    }

    @BindView(R.id.tv_complete_info_title_sex)
    public TextView tvCompleteInfoTitleSex;
    /**
     * Birthday panel title; its text is set each time STEP_BIRTHDAY is shown.
     */
    @BindView(R.id.tv_complete_info_title_birthday)
    public TextView tvCompleteInfoTitleBirthday;
    @BindView(R.id.tv_complete_info_title_height)
    public TextView tvCompleteInfoTitleHeight;
    @BindView(R.id.tv_complete_info_hint_weight)
    public TextView tvCompleteInfoHintWeight;
    /**
     * Shows the age text derived from the birthday, not a height.
     */
    @BindView(R.id.tv_complete_info_height)
    public TextView tvCompleteInfoHeight;
    /**
     * Mirrors the weight ruler; the weight button saves this label's text as the weight.
     */
    @BindView(R.id.tv_complete_info_weight_bottom)
    public TextView tvCompleteInfoWeightBottom;
    @BindView(R.id.tv_complete_info_hint_height)
    public TextView tvCompleteInfoHintHeight;
    @BindView(R.id.rule_view)
    public RulerView ruleView;
    /**
     * Mirrors the height ruler; the height button saves this label's text as the height.
     */
    @BindView(R.id.tv_complete_info_height_bottom)
    public TextView tvCompleteInfoHeightBottom;
    @BindView(R.id.tv_complete_info_btn_height)
    public Button tvCompleteInfoBtnHeight;
    /**
     * Hint line whose first four characters are colored red in initView.
     */
    @BindView(R.id.tv_complete_info_hint)
    public TextView tvCompleteInfoHint;
    @BindView(R.id.tv_complete_info_income)
    public TextView tvCompleteInfoIncome;

    public int minNameLength = 1; // 昵称最小长度
    public int maxNameLength = 8; // 昵称最大长度
    /**
     * Income choices grid, filled by initIncomeList.
     */
    @BindView(R.id.rv_login_income)
    public RecyclerView rvIncome;
    @BindView(R.id.rule_view_weight)
    public RulerView ruleViewWeight;
    @BindView(R.id.tv_complete_info_title_income)
    public TextView tvCompleteInfoTitleIncome;
    @BindView(R.id.tv_complete_info_title_weight)
    public TextView tvCompleteInfoTitleWeight;
    /**
     * Shared confirm button for the income and weight panels; it acts only while currentStep is
     * STEP_INCOME.
     */
    @BindView(R.id.tv_complete_info_btn_weight)
    public Button tvCompleteInfoBtnWeight;
    /**
     * Weight summary, given a kg suffix by the weight button.
     */
    @BindView(R.id.tv_complete_info_weight)
    public TextView tvCompleteInfoWeight;

    public static final int STEP_NAME = 1; // 昵称页
    public static final int STEP_SEX = 2; // 性别选择页
    public static final int STEP_BIRTHDAY = 3; // 生日选择页
    public static final int STEP_HEIGHT = 4; // 身高
    public static final int STEP_INCOME = 5; // 年收入
    public static final int STEP_CODE = 6; // 邀请码
    /**
     * Adapter for the income grid; setSelectedPosition tells it which item to mark as chosen.
     */
    public IncomeAdapter incomeAdapter;
    /**
     * Created in initView after restoreRegisterInfo, so the restored step appears without a slide;
     * all later transitions share this one instance.
     */
    public TranslateAnimation slideAnimation;
    /**
     * Display text of the last tapped income item, not the code sent to the server; the code is
     * looked up from this text.
     */
    public String income;
    /**
     * Saves the sex and submits the profile; the results come back through onUserDataSaved and
     * onUserDataLoaded.
     */
    public UserDataContract.UserDataPresenter presenter2;

    /**
     * Setup order matters. restoreRegisterInfo calls showStep before initSlideAnimation runs, so
     * restored state appears instantly, and presenter2 is only created afterwards because restore
     * does not use it.
     */
    @Override
    public void initView() {

        StatusBarHelper.setLightStatusBar(this, true);
        // Moves the content down by the status-bar height so it starts below the status bar.
        final int statusBarHeight = getStatusBarHeight();
        if (rootView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            final ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) rootView.getLayoutParams();
            p.setMargins(0, statusBarHeight, 0, 0);
            rootView.requestLayout();
        }
        // Sets this flag to false in the magnify_class preferences file; applySelectedSex sets it
        // to false again on each sex pick.
        SPUtils.getInstance("magnify_class").put("key_first_splash", false);
        // Limits typed nicknames to maxNameLength (8) characters; minNameLength is checked
        // separately on submit.
        etCompleteInfoName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxNameLength)});
        //二.添加选择器数据
        initBirthdayPicker();

        initIncomeList();

        restoreRegisterInfo();

        initSlideAnimation();

        // Colors characters 0 to 3 red, because the end index 4 is exclusive.
        SpannableStringBuilder spannableString = new SpannableStringBuilder("如实填写有助于约会哦～");
        ForegroundColorSpan  red = new ForegroundColorSpan (Color.RED);
        spannableString.setSpan(red,0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvCompleteInfoHint.setText(spannableString);

        // This activity is passed as the UserDataView, so the presenter's results arrive in
        // onUserDataLoaded and onUserDataSaved.
        presenter2 = new UserDataPresenterImpl(this);

        // Starts the image prefetch each time the screen opens; its results go to preferences and
        // the image cache, not to this screen.
        preloadImages();
    }

    /**
     * Requests a string for the nickname field using the stored account and session ids; the
     * change link calls this method again.
     */
    @Override
    public void initData() {

        HashMap<String, String> mMap = new HashMap<>();

        // Each id is sent only when it is stored and non-empty; every request in this class builds
        // its form the same way.
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            mMap.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            mMap.put("sessionId", sessionId);
        }

        final RequestBody body =  ApiClient.toFormBody(mMap);

        // The network call runs on the io scheduler and the result is handled on the main thread,
        // as with every request in this class.
        ApiClient.getInstance().fetchStringResult(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<ResultResponse<String>>() {
                    @Override
                    public void onNext(ResultResponse<String> resp) {
                        // Code 100 counts as success throughout this class; any other code goes to
                        // ExceptionUtils.serviceException.
                        if (resp.code == 100 && resp.data != null) {
                            String name = resp.data;
                            // An empty string hides the change link and leaves the field as it
                            // was.
                            if(TextUtils.isEmpty(name)){
                                tvCompleteInfoChange.setVisibility(View.GONE);
                                return;
                            }else {
                                tvCompleteInfoChange.setVisibility(View.VISIBLE);
                            }
                            etCompleteInfoName.setText(name);
                        } else {
                            ExceptionUtils.serviceException(resp.code, resp.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        ExceptionUtils.handleException(t);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Wires both rulers to their labels, and the keyboard Next action of both text fields to the
     * same logic as their buttons.
     */
    @Override
    public void initListener() {
        ruleView.setOnValueChangeListener(new RulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(RulerView view, int value) {
                // This label is the only copy of the height value; the height button reads it back
                // from here.
                tvCompleteInfoHeightBottom.setText("" + value);
                Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                if (vibrator != null) {
                    // A 4 ms vibration on each value change gives tick feedback while the ruler
                    // scrolls.
                    vibrator.vibrate(4L);
                }
            }
        });
        ruleViewWeight.setOnValueChangeListener(new RulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(RulerView view, int value) {
                tvCompleteInfoWeightBottom.setText("" + value);
                Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                if (vibrator != null) {
                    vibrator.vibrate(4L);
                }
            }
        });
        // Keyboard Next on the nickname field works like the name button, with one difference: a
        // valid name always goes to the birthday step here, while the button sends MALE users
        // straight to submitUserInfo.
        etCompleteInfoName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    String name = etCompleteInfoName.getText().toString().trim();
                    // An empty nickname is allowed; the step is skipped through
                    // saveHolderAndGoNext without any server check.
                    if (TextUtils.isEmpty(name)) {
                        saveHolderAndGoNext(RegisterInfoHolder.getInstance());
                    } else {
                        if (name.length() < minNameLength) {
                            ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                            ToastUtils.showShort("昵称长度不能小于" + minNameLength + "位");
                            return false;
                        }

                        // Asks the server whether the trimmed name can be used; a true data value
                        // accepts it.
                        HashMap<String, String> mMap = new HashMap<>();

                        String accountId = SPUtils.getInstance().getString("key_login_accountId");
                        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
                        if (!StringUtils.isEmpty(accountId)) {
                            mMap.put("accountId", accountId);
                        }
                        if (!StringUtils.isEmpty(sessionId)) {
                            mMap.put("sessionId", sessionId);
                        }
                        mMap.put("nickName", name);

                        RequestBody body =  ApiClient.toFormBody(mMap);

                        ApiClient.getInstance().checkRequest(body)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new DisposableObserver<ResultResponse<Boolean>>() {
                                    @Override
                                    public void onNext(ResultResponse<Boolean> resp) {
                                        if (resp.code == 100 && resp.data != null) {
                                            Boolean isuse = resp.data;
                                            // Once accepted, the name is stored and the holder
                                            // JSON saved, so a restart resumes past this step, and
                                            // then STEP_BIRTHDAY (3) is shown.
                                            if (isuse) {
                                                RegisterInfoHolder.getInstance().setNickName(name);
                                                tvCompleteInfoName.setText(name);
                                                RegisterInfoHolder mRegiterInfoHolder = RegisterInfoHolder.getInstance();
                                                if (mRegiterInfoHolder != null) {
                                                    //将注册数据保存
                                                    String holder = GsonHelper.getInstance().toJson(mRegiterInfoHolder);
                                                    SPUtils.getInstance().put("key_registerinfoholder", holder);
                                                }
                                                currentStep = 3;
                                                showStep(currentStep);
                                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                                imm.hideSoftInputFromWindow(etCompleteInfoName.getWindowToken(), 0);
                                                etCompleteInfoName.clearFocus();
                                            } else {
                                                // A rejected name shows the server's message, and
                                                // the user stays on the name step.
                                                ToastUtils.showShort(resp.msg);
                                            }
                                        } else {
                                            ExceptionUtils.serviceException(resp.code, resp.msg);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable t) {
                                        ExceptionUtils.handleException(t);
                                    }

                                    @Override
                                    public void onComplete() {
                                    }
                                });
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default Next
                // handling also runs.
                return false;
            }
        });
        // Keyboard Next on the invite field: an empty code is routed by nickNameType, and a
        // non-empty code is checked with verifyInviteCode.
        etCompleteInfoCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    String code = etCompleteInfoCode.getText().toString().trim();
                    if (TextUtils.isEmpty(code)) {
                        // This routing repeats in many places. A nickNameType of 2 shows the skip
                        // link and goes to STEP_NAME (1). A value of 0 goes straight to
                        // STEP_BIRTHDAY (3). The default 1, or any other value, goes to STEP_NAME.
                        int nickNameType = SPUtils.getInstance().getInt("nickNameType",1);
                        if(nickNameType==2) {
                            setupSkipButton();
                            currentStep = 1;
                        } else if(nickNameType==0){
                            currentStep = 3;
                        }else {
                            currentStep = 1;
                        }
                        showStep(currentStep);
                    } else {
                        verifyInviteCode(code);
                    }
                    // The keyboard is hidden at once, before any server answer arrives.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etCompleteInfoCode.getWindowToken(), 0);
                    etCompleteInfoCode.clearFocus();
                }
                return false;
            }
        });
    }

    /**
     * Moves a panel left by its own full width, from 0 to -100% on X with no change on Y, over 200
     * ms.
     */
    private void initSlideAnimation() {
        slideAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        slideAnimation.setRepeatMode(Animation.REVERSE);//重复模式
        slideAnimation.setDuration(200);
    }

    /**
     * Rebuilds the singleton from the saved JSON and picks the step to resume at. Later fields
     * overwrite currentStep, so each stored answer moves the step forward. For example, a FEMALE
     * holder with a nickname and birthday but no height resumes at STEP_HEIGHT (4), and a MALE
     * holder with a birthday resumes at STEP_INCOME (5).
     */
    private void restoreRegisterInfo() {
        String registerData = SPUtils.getInstance().getString("key_registerinfoholder");
        RegisterInfoHolder mRegiterInfoHolder = GsonHelper.getInstance().fromJson(registerData, RegisterInfoHolder.class);
        // If nothing parses to a holder, currentStep keeps its initial STEP_SEX.
        if (mRegiterInfoHolder != null) {
            // Only non-empty fields are copied into the singleton, so values already there are
            // never cleared by blanks.
            if (!TextUtils.isEmpty(mRegiterInfoHolder.getSex())) {
                RegisterInfoHolder.getInstance().setSex(mRegiterInfoHolder.getSex());
                // Also writes the login sex preference, but only when the sex matches a SexEnum
                // entry.
                saveLoginSex(mRegiterInfoHolder.getSex());

                int nickNameType = SPUtils.getInstance().getInt("nickNameType",1);
                if(nickNameType==2) {
                    setupSkipButton();
                    currentStep = 1;
                } else if(nickNameType==0){
                    currentStep = 3;
                }else {
                    currentStep = 1;
                }
            }

            if (!TextUtils.isEmpty(mRegiterInfoHolder.getNickName())) {
                RegisterInfoHolder.getInstance().setNickName(mRegiterInfoHolder.getNickName());
                // A stored nickname overrides the nickNameType routing and resumes at the birthday
                // step.
                currentStep = 3;
            }

            if (!TextUtils.isEmpty(mRegiterInfoHolder.getBirthday())) {
                RegisterInfoHolder.getInstance().setBirthday(mRegiterInfoHolder.getBirthday());
                if (TextUtils.equals(mRegiterInfoHolder.getSex(), "MALE")) {
                    currentStep = 5;
                } else {
                    currentStep = 4;
                    // The age label is made visible here because showStep's height case sets its
                    // text but not its visibility.
                    tvCompleteInfoHeight.setVisibility(View.VISIBLE);
                }
            }


            // With a height saved, a FEMALE profile is finished, and so is a MALE profile that
            // also has an income; both open UpLoadHeadActivity.
            if (!TextUtils.isEmpty(mRegiterInfoHolder.getHeight())) {
                RegisterInfoHolder.getInstance().setHeight(mRegiterInfoHolder.getHeight());
                if (TextUtils.equals(mRegiterInfoHolder.getSex(), "MALE")) {
                    if (!TextUtils.isEmpty(mRegiterInfoHolder.getIncome())) {
                        RegisterInfoHolder.getInstance().setIncome(mRegiterInfoHolder.getIncome());
                        ActivityUtils.startActivity(UpLoadHeadActivity.class);
                        // finish() does not end this method, so the step assignment and the
                        // showStep call below still run before the screen closes.
                        finish();
                    }
                } else if (TextUtils.equals(mRegiterInfoHolder.getSex(), "FEMALE")) {
                    ActivityUtils.startActivity(UpLoadHeadActivity.class);
                    finish();
                }
                // In other cases, such as MALE with a height but no income, the user resumes at
                // STEP_INCOME.
                currentStep = 5;
            }
        }
        // slideAnimation is still null at this point, so the resumed panel appears without a
        // slide.
        showStep(currentStep);
    }

    /**
     * Fills a three-column grid with the first six IncomeStr entries, giving two rows; the array
     * must hold at least six entries.
     */
    private void initIncomeList() {
        final List<String> str = Arrays.asList(getResources().getStringArray(R.array.IncomeStr));
        List<String> mDatas = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            mDatas.add(str.get(i));
        }
        incomeAdapter = new IncomeAdapter(null);
        incomeAdapter.setNewData(mDatas);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rvIncome.setLayoutManager(gridLayoutManager);
        rvIncome.setAdapter(incomeAdapter);
        // For MALE, a tap both records the choice and submits the profile at once.
        incomeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stores the display text; the server code is looked up from it below.
                income = incomeAdapter.getData().get(position);
                incomeAdapter.setSelectedPosition(position, incomeAdapter.getData());
                final String sex = RegisterInfoHolder.getInstance().getSex();
                if (sex.equals("MALE")) {
                    final String income2 = income;
                    final String[] incomeEnum = getResources().getStringArray(R.array.IncomeEnum);
                    final String[] incomeStr = getResources().getStringArray(R.array.IncomeStr);
                    String incomeCode = null;
                    // IncomeStr and IncomeEnum are parallel arrays, so the index of the matching
                    // display string selects the code. The loop runs over IncomeEnum's length, so
                    // IncomeStr must be at least that long, and if a string repeats, the last
                    // match wins.
                    for (int i = 0; i < incomeEnum.length; i++) {
                        if (TextUtils.equals(income2, incomeStr[i])) {
                            incomeCode = incomeEnum[i];
                        }
                    }
                    if (!TextUtils.isEmpty(incomeCode)) {
                        RegisterInfoHolder.getInstance().setIncome(incomeCode);
                        tvCompleteInfoIncome.setText(income);
                        tvCompleteInfoIncome.setVisibility(View.VISIBLE);
                    } else {
                        ToastUtils.showShort("请选择年收入");
                    }
                    // Reports stage 5 of REG_PAGE, the same number as STEP_INCOME.
                    SchemeRouter.reportActionWithExtend("REG_PAGE", String.valueOf(5), "", "");
                    submitUserInfo(sex);
                }
            }
        });
    }

    /**
     * Fills the year wheel from PickerDataProvider type 1 and preselects index 15 without
     * animation.
     */
    private void initBirthdayPicker() {
        List<String> mData = PickerDataProvider.getOptionsByType(1);
        pickerLoginBirthdayLeft.setData(mData);
        pickerLoginBirthdayLeft.setSelectedItemPosition(15,false);

        pickerLoginBirthdayLeft.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrollStateChanged(int state) {
                // The pattern {0,4} with repeat -1 vibrates once for 4 ms, starting at once, on
                // each scroll-state change.
                Vibrator vibrator  = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                if (vibrator != null) {
                    vibrator.vibrate(new long[] {0,4}, -1);
                }
            }

            @Override
            public void onWheelSelected(int position) {
                Log.e("TAG", "position== " + position);
            }

            @Override
            public void onWheelScrolled(int offset) {
                Log.e("TAG", "offset== " + offset);
            }
        });
    }

    /**
     * Writes key_login_account_sex only when the sex equals the first or second SexEnum entry and
     * ignores any other value; SexEnum needs at least two entries.
     */
    private void saveLoginSex(String sex) {
        final String[] sexEnum = getResources().getStringArray(R.array.SexEnum);
        if (TextUtils.equals(sexEnum[0], sex) || TextUtils.equals(sexEnum[1], sex)) {
            SPUtils.getInstance().put("key_login_account_sex", sex);
        }
    }

    /**
     * 点击前进
     */
    private void saveHolderAndGoNext(RegisterInfoHolder mHolder) {
        // Saves the holder when it is non-null, then always moves to STEP_BIRTHDAY (3); both the
        // skip link and an empty nickname use this route.
        if (mHolder != null) {
            String holder = GsonHelper.getInstance().toJson(mHolder);
            SPUtils.getInstance().put("key_registerinfoholder", holder);
        }
        currentStep = 3;

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etCompleteInfoName.getWindowToken(), 0); //强制隐藏键盘
        etCompleteInfoName.clearFocus();

        showStep(currentStep);
    }

    /**
     * Shows the skip link unless the stored sex is MALE, and makes it save and jump to the
     * birthday step; a repeated call only replaces the click listener.
     */
    private void setupSkipButton() {
        final RegisterInfoHolder registerInfoHolder = RegisterInfoHolder.getInstance();
        tvCompleteInfoJump.setVisibility(registerInfoHolder != null && TextUtils.equals("MALE", registerInfoHolder.getSex()) ? View.GONE : View.VISIBLE);
        tvCompleteInfoJump.setOnClickListener(view -> {
            saveHolderAndGoNext(registerInfoHolder);
        });
    }

    /**
     * Finishes the income path, and also the MALE path right after the nickname. With
     * maleAvatarType at 1 it sends the profile through presenter2.fetchUserData; otherwise it
     * fills in missing fields and hands over to UpLoadHeadActivity.
     */
    private void submitUserInfo(final String sex) {
        // The preference maleAvatarType, default 0, selects the route; only the value 1 submits
        // from here.
        int gender = SPUtils.getInstance().getInt("maleAvatarType",0);
        final RegisterInfoHolder registerInfoHolder = RegisterInfoHolder.getInstance();
        final String birthday = registerInfoHolder.getBirthday();
        final String img = registerInfoHolder.getImgUrl();
        final String height = registerInfoHolder.getHeight();
        final String nickName = registerInfoHolder.getNickName();
        final String weight = registerInfoHolder.getWeight();
        final String income = registerInfoHolder.getIncome();

        // Only non-empty values go into the form, so missing answers are left out rather than sent
        // blank.
        if ( gender == 1 ) {
            HashMap<String, String> mMap = new HashMap<>();
            if (!TextUtils.isEmpty(nickName)) {
                mMap.put("nickName", nickName);
            }
            if (!TextUtils.isEmpty(sex)) {
                mMap.put("sex", sex);
            }
            if (!TextUtils.isEmpty(birthday)) {
                mMap.put("birthday", birthday);
            }
            if (!TextUtils.isEmpty(img)) {
                mMap.put("userPhoto", img);
            }

            if (!TextUtils.isEmpty(height)) {
                mMap.put("height", height);
            }

            if (!TextUtils.isEmpty(income)) {
                mMap.put("income", income);
            }
            // The loading view is dismissed inside the request that onUserDataLoaded starts.
            LoadingHelper.show(this);
            presenter2.fetchUserData(mMap);
        } else {
            // Before the photo screen, a missing birthday is taken from the wheel's year plus
            // today's month and day, and a missing income gets the fixed code W2.
            if(TextUtils.isEmpty(birthday)){
                final String birthday2 = getBirthdayFromPicker();
                registerInfoHolder.setBirthday(birthday2);
            }
            if(TextUtils.isEmpty(income)){
                registerInfoHolder.setIncome("W2");
            }
            //将注册数据保存
            String holder = GsonHelper.getInstance().toJson(registerInfoHolder);
            SPUtils.getInstance().put("key_registerinfoholder", holder);
            ActivityUtils.startActivity(UpLoadHeadActivity.class);
            finish();
        }
    }

    /**
     * Presenter callback for fetchUserData. It passes the stored init_app_key to
     * MyApplication.loginNim, then requests a string that is saved under
     * AppConstants.getClubMemberKey() before MainActivity opens.
     */
    @Override
    public void onUserDataLoaded(String result) {
        HashMap<String, String> mMap = new HashMap<>();

        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            mMap.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            mMap.put("sessionId", sessionId);
        }

        final String appKey = SPUtils.getInstance().getString("init_app_key");
        MyApplication.loginNim(appKey);

        RequestBody body =  ApiClient.toFormBody(mMap);

        ApiClient.getInstance().fetchStringByPath(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<ResultResponse<String>>() {
                    @Override
                    public void onNext(ResultResponse<String> resp) {
                        LoadingHelper.dismiss();
                        // Only code 100 sets the completion flags, hands the image URL to
                        // handlePushData and stores the string. goToMain runs for any response
                        // code, while a network error only dismisses the loading view.
                        if (resp.code == 100) {
                            SPUtils.getInstance().put("key_login_user_data_finish", true);
                            SPUtils.getInstance().put("key_system_show_free_gift", true);
                            handlePushData(RegisterInfoHolder.getInstance().getImgUrl());
                            String member = resp.data;
                            // An empty string leaves the stored value untouched.
                            if (!TextUtils.isEmpty(member)) {
                                SPUtils.getInstance().put(AppConstants.getClubMemberKey(), member);
                            }

                        }
                        goToMain();
                    }

                    @Override
                    public void onError(Throwable t) {
                        LoadingHelper.dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * The isDestroyed check matters because this runs from a network callback, which may arrive
     * after the activity is gone.
     */
    private void goToMain() {
        if (!isDestroyed()) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    /**
     * Result of saving the sex. Success moves to the invite-code step (6), and failure is routed
     * by nickNameType as elsewhere. A null Boolean would throw when unboxed by !success.
     */
    @Override
    public void onUserDataSaved(Boolean success) {
        int nickNameType = SPUtils.getInstance().getInt("nickNameType",1);
        if (!success) {
            if(nickNameType==2) {
                setupSkipButton();
                currentStep = 1;
            } else if(nickNameType==0){
                currentStep = 3;
            }else {
                currentStep = 1;
            }
        } else {
            currentStep = 6;
        }
        showStep(currentStep);
    }

    @Override
    @CallSuper
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the initial finger-down is checked, so drags and lifts never hide the keyboard.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, event)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * A null or non-EditText view returns false, which also keeps dispatchTouchEvent from asking a
     * null view for its token. The comparisons are strict, so edges count as outside: for a box at
     * left 100 with width 200, x = 150 is inside, while 100 or 300 is outside.
     */
    public boolean isTouchOutsideEditText(View v, MotionEvent event) { // 触点是否落在当前输入框之外
        if (v instanceof EditText) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * A null token, as from a view not attached to a window, skips the call.
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, 0);
        }
    }

    /**
     * Routes the clicks of every bound button; each step's confirm button first compares
     * currentStep, so a tap on a panel that is not current does nothing.
     */
    @OnClick({R.id.rl_complete_info_female, R.id.rl_complete_info_male, R.id.tv_complete_info_btn_sex, R.id.tv_complete_info_btn_weight, R.id.tv_complete_info_btn_code, R.id.tv_complete_info_btn_jump_code, R.id.tv_complete_info_btn_name, R.id.tv_complete_info_change, R.id.tv_complete_info_btn_height, R.id.tv_complete_info_btn_birthday})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping female records the sex at once through applySelectedSex, then asks for
            // confirmation. Only Continue uploads; Change just closes the popup, with FEMALE still
            // recorded.
            case R.id.rl_complete_info_female: {
                rlCompleteInfoFemale.setChecked(true);
                rlCompleteInfoMale.setChecked(false);

                applySelectedSex();

                LeftAndRightPop popup = new LeftAndRightPop(this);
                popup.setContentText("设置性别后不可修改哦～");
                popup.setEnsureText("继续");
                popup.setCancelText("修改");
                popup.showPopupWindow();
                popup.setOnActionListener(new LeftAndRightPop.OnOptionListener() {
                    @Override
                    public void onCancel() {
                        popup.dismiss();
                    }

                    @Override
                    public void onEnsure() {
                        // The upload leads to onUserDataSaved, which moves on to the invite-code
                        // step.
                        uploadRegisterInfo();
                        // The icon switches to woman only after the user confirms.
                        final Drawable dra = getResources().getDrawable(R.mipmap.woman);
                        dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
                        tvCompleteInfoConstellation.setCompoundDrawables(dra, null, null, null);
                    }
                });
            }
            break;
            // Male needs no popup, because applySelectedSex already uploads for MALE.
            case R.id.rl_complete_info_male: {
                rlCompleteInfoMale.setChecked(true);
                rlCompleteInfoFemale.setChecked(false);

                applySelectedSex();

                // Holds right after applySelectedSex set MALE, so the man icon is shown.
                if (RegisterInfoHolder.getInstance().getSex().equals("MALE")) {
                    final Drawable dra = getResources().getDrawable(R.mipmap.man);
                    dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
                    tvCompleteInfoConstellation.setCompoundDrawables(dra, null, null, null);
                }
            }
            break;
            case R.id.tv_complete_info_btn_sex: { // 选定
                if (currentStep == STEP_SEX) {
                    if (!rlCompleteInfoMale.isChecked() && !rlCompleteInfoFemale.isChecked()) {
                        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                        ToastUtils.showShort("请选择性别");
                        return;
                    }
                    // Only FEMALE goes through the confirmation popup; a checked male box uploads
                    // directly.
                    if (rlCompleteInfoFemale.isChecked()) {
                        LeftAndRightPop popup = new LeftAndRightPop(this);
                        popup.setContentText("设置性别后不可修改哦～");
                        popup.setEnsureText("继续");
                        popup.setCancelText("修改");
                        popup.showPopupWindow();
                        popup.setOnActionListener(new LeftAndRightPop.OnOptionListener() {
                            @Override
                            public void onCancel() {
                                popup.dismiss();
                            }

                            @Override
                            public void onEnsure() {
                                uploadRegisterInfo();
                            }
                        });
                    } else {
                        uploadRegisterInfo();
                    }
                }
            }
            break;
            // Uses the same checks as the keyboard Next path and adds a REG_PAGE 1 report; MALE
            // users then finish through submitUserInfo instead of visiting the birthday step.
            case R.id.tv_complete_info_btn_name: { // 选定昵称
                if (currentStep == STEP_NAME) {

                    String name = etCompleteInfoName.getText().toString().trim();
                    if (TextUtils.isEmpty(name)) {
                        saveHolderAndGoNext(RegisterInfoHolder.getInstance());
                        return;
                    }
                    if (name.length() < minNameLength) {
                        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                        ToastUtils.showShort("昵称长度不能小于" + minNameLength + "位");
                        return;
                    }

                    SchemeRouter.reportActionWithExtend("REG_PAGE",String.valueOf(1),"","");

                    HashMap<String, String> mMap = new HashMap<>();

                    String accountId = SPUtils.getInstance().getString("key_login_accountId");
                    String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
                    if (!StringUtils.isEmpty(accountId)) {
                        mMap.put("accountId", accountId);
                    }
                    if (!StringUtils.isEmpty(sessionId)) {
                        mMap.put("sessionId", sessionId);
                    }
                    mMap.put("nickName", name);

                    RequestBody body =  ApiClient.toFormBody(mMap);

                    ApiClient.getInstance().checkRequest(body)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new DisposableObserver<ResultResponse<Boolean>>() {
                                @Override
                                public void onNext(ResultResponse<Boolean> resp) {
                                    if (resp.code == 100 && resp.data != null) {
                                        Boolean isuse = resp.data;
                                        if (isuse) {
                                            RegisterInfoHolder.getInstance().setNickName(name);
                                            tvCompleteInfoName.setText(name);
                                            RegisterInfoHolder mRegiterInfoHolder = RegisterInfoHolder.getInstance();
                                            if (mRegiterInfoHolder != null) {
                                                //将注册数据保存
                                                String holder = GsonHelper.getInstance().toJson(mRegiterInfoHolder);
                                                SPUtils.getInstance().put("key_registerinfoholder", holder);
                                            }
                                            // isMale decides the route, and submitUserInfo fills
                                            // in a missing birthday and income for this shortcut.
                                            if (mRegiterInfoHolder!=null&&mRegiterInfoHolder.isMale()) {
                                                submitUserInfo("MALE");
                                            } else {

                                                currentStep = 3;
                                                showStep(currentStep);
                                            }
                                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                            imm.hideSoftInputFromWindow(etCompleteInfoName.getWindowToken(), 0); //强制隐藏键盘
                                            etCompleteInfoName.clearFocus();
                                        } else {
                                            ToastUtils.showShort(resp.msg);
                                        }
                                    } else {
                                        ExceptionUtils.serviceException(resp.code, resp.msg);
                                    }
                                }

                                @Override
                                public void onError(Throwable t) {
                                    ExceptionUtils.handleException(t);
                                }

                                @Override
                                public void onComplete() {
                                }

                            });
                }
            }
            break;
            // Requests the nickname string again and puts it in the field.
            case R.id.tv_complete_info_change: {
                initData();
            }
            break;
            case R.id.tv_complete_info_btn_birthday: { // 选定生日
                if (currentStep == STEP_BIRTHDAY) {
                    // The birthday is the wheel's year plus today's month and day, for example
                    // 1997-3-5 when today is 5 March.
                    final String birthday2 = getBirthdayFromPicker();
                    RegisterInfoHolder.getInstance().setBirthday(birthday2);
                    final String nickName2 = RegisterInfoHolder.getInstance().getNickName();
                    // A parse error leaves the age label unchanged, but the date is still saved
                    // and the step still advances.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        int ageValue = ZodiacUtil.getAge(sdf.parse(birthday2));
                        tvCompleteInfoHeight.setText(ageValue + getString(R.string.yearold));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    RegisterInfoHolder mRegiterInfoHolder = RegisterInfoHolder.getInstance();
                    if (mRegiterInfoHolder != null) {
                        //将注册数据保存
                        String holder = GsonHelper.getInstance().toJson(mRegiterInfoHolder);
                        SPUtils.getInstance().put("key_registerinfoholder", holder);
                    }
                    // After the birthday, MALE goes to STEP_INCOME (5), skipping height, and
                    // anyone else goes to STEP_HEIGHT (4).
                    if (TextUtils.equals(RegisterInfoHolder.getInstance().getSex(), "MALE")) {
                        currentStep = 5;
                    } else {
                        currentStep = 4;
                        tvCompleteInfoHeight.setVisibility(View.VISIBLE);
                    }
                    SchemeRouter.reportActionWithExtend("REG_PAGE",String.valueOf(3),"","");

                    showStep(currentStep);
                }

            }
            break;
            case R.id.tv_complete_info_btn_height: { // 选定身高
                if (currentStep == STEP_HEIGHT) {
                    final String sex = RegisterInfoHolder.getInstance().getSex();

                    // Takes whatever the ruler label shows, which the ruler listener keeps
                    // updated.
                    RegisterInfoHolder.getInstance().setHeight(tvCompleteInfoHeightBottom.getText().toString());
                    RegisterInfoHolder mRegiterInfoHolder = RegisterInfoHolder.getInstance();
                    if (mRegiterInfoHolder != null) {
                        //将注册数据保存
                        String holder = GsonHelper.getInstance().toJson(mRegiterInfoHolder);
                        SPUtils.getInstance().put("key_registerinfoholder", holder);
                    }

                    SchemeRouter.reportActionWithExtend("REG_PAGE",String.valueOf(4),"","");

                    // After the height, MALE continues to income, while anyone else is done and
                    // moves to UpLoadHeadActivity.
                    if (sex.equals("MALE")) {
                        currentStep = STEP_INCOME;
                        showStep(STEP_INCOME);
                    } else {

                        ActivityUtils.startActivity(UpLoadHeadActivity.class);
                        finish();
                    }
                }
            }
            break;
            case R.id.tv_complete_info_btn_weight: { // 选定年收入
                if (currentStep == STEP_INCOME) {
                    final String sex = RegisterInfoHolder.getInstance().getSex();
                    // MALE needs a mapped income code here, while FEMALE saves the weight and
                    // leaves for UpLoadHeadActivity.
                    if (sex.equals("MALE")) {
                        final String income2 = income;
                        final String[] incomeEnum = getResources().getStringArray(R.array.IncomeEnum);
                        final String[] incomeStr = getResources().getStringArray(R.array.IncomeStr);
                        String incomeCode = null;
                        for (int i = 0; i < incomeEnum.length; i++) {
                            if (TextUtils.equals(income2, incomeStr[i])) {
                                incomeCode = incomeEnum[i];
                            }
                        }
                        // For MALE this button only stores the code and label; tapping the income
                        // grid is what calls submitUserInfo.
                        if (!TextUtils.isEmpty(incomeCode)) {
                            RegisterInfoHolder.getInstance().setIncome(incomeCode);
                            tvCompleteInfoIncome.setText(income);
                            tvCompleteInfoIncome.setVisibility(View.VISIBLE);
                        } else {
                            ToastUtils.showShort("请选择年收入");
                            return;
                        }
                    } else if (sex.equals("FEMALE")) {
                        RegisterInfoHolder.getInstance().setWeight(tvCompleteInfoWeightBottom.getText().toString());
                        // The label gets a kg suffix, while the holder keeps the bare number.
                        tvCompleteInfoWeight.setText(tvCompleteInfoWeightBottom.getText().toString() + "kg");

                        RegisterInfoHolder mRegiterInfoHolder = RegisterInfoHolder.getInstance();
                        if (mRegiterInfoHolder != null) {
                            //将注册数据保存
                            String holder = GsonHelper.getInstance().toJson(mRegiterInfoHolder);
                            SPUtils.getInstance().put("key_registerinfoholder", holder);
                        }

                        ActivityUtils.startActivity(UpLoadHeadActivity.class);
                        finish();

                    }
                }
            }
            break;
            case R.id.tv_complete_info_btn_code: { // 选填邀请码
                if (currentStep == STEP_CODE) {
                    String name = etCompleteInfoCode.getText().toString().trim();

                    // An empty code is routed like the other empty-code paths; a non-empty code
                    // must pass verifyInviteCode to move on.
                    if (TextUtils.isEmpty(name)) {
                        int nickNameType = SPUtils.getInstance().getInt("nickNameType",1);
                        if(nickNameType==2) {
                            setupSkipButton();
                            currentStep = 1;
                        } else if(nickNameType==0){
                            currentStep = 3;
                        }else {
                            currentStep = 1;
                        }
                        showStep(currentStep);
                        return;
                    }

                    verifyInviteCode(name);
                }
            }
            break;
            case R.id.tv_complete_info_btn_jump_code: { //不填也可以
                if (currentStep == STEP_CODE) {
                    String name = etCompleteInfoCode.getText().toString().trim();

                    // An empty field is routed directly; a typed code is still sent, but
                    // submitCodeAndSkip moves on whatever the answer.
                    if (TextUtils.isEmpty(name)) {
                        int nickNameType = SPUtils.getInstance().getInt("nickNameType",1);
                        if(nickNameType==2) {
                            setupSkipButton();
                            currentStep = 1;
                        } else if(nickNameType==0){
                            currentStep = 3;
                        }else {
                            currentStep = 1;
                        }
                        showStep(currentStep);
                        return;
                    }

                    submitCodeAndSkip(name, true);

                }
            }
            break;
        }
    }

    /**
     * Saves the holder, then sends the sex plus an optional cutContent value to
     * presenter2.saveUserData. The save waits until DeviceTokenHelper's callback delivers that
     * value, so the loading view and the REG_PAGE 2 report happen inside the callback.
     */
    private void uploadRegisterInfo() {
        final RegisterInfoHolder registerInfoHolder = RegisterInfoHolder.getInstance();
        if (registerInfoHolder != null) {
            //将注册数据保存
            String holder = GsonHelper.getInstance().toJson(registerInfoHolder);
            SPUtils.getInstance().put("key_registerinfoholder", holder);
        }

        HashMap<String, String> mMap = new HashMap<>();
        // The map is filled before the callback runs and captured by it; an empty sex is simply
        // left out.
        if (!TextUtils.isEmpty(RegisterInfoHolder.getInstance().getSex())) {
            mMap.put("sex", RegisterInfoHolder.getInstance().getSex());
        }

        DeviceTokenHelper.requestCutContent(this, new DeviceTokenHelper.Callback() {
            @Override
            public void onResult(String cutInfo) {
                if (!TextUtils.isEmpty(cutInfo)) {
                    mMap.put("cutContent", cutInfo);
                }
                LoadingHelper.show(CompleteInfoActivity.this);
                presenter2.saveUserData(mMap);

                SchemeRouter.reportActionWithExtend("REG_PAGE",String.valueOf(2),"","");
            }
        });
    }

    /**
     * Records whichever box is checked into the holder, the preferences and the user tag, and
     * swaps the icons. The click handlers uncheck the other box first, so only one branch runs.
     * Only the MALE branch uploads at once; FEMALE waits for the popup.
     */
    private void applySelectedSex() {
        if (rlCompleteInfoMale.isChecked()) {
            RegisterInfoHolder.getInstance().setSex("MALE");
            saveLoginSex("MALE");
            Glide.with(this).load(R.mipmap.icon_male_selected).into(ivCompleteInfoMale);
            Glide.with(this).load(R.mipmap.icon_female_unselected_head).into(ivCompleteInfoFemale);
            SPUtils.getInstance("magnify_class").put("key_first_splash", false);

            final String[] sexEnum = getResources().getStringArray(R.array.SexEnum);
            // SexEnum index 0 is paired with MALE and index 1 with FEMALE; this direct put
            // overwrites whatever saveLoginSex wrote just before.
            MyApplication.getInstance().setUserTag(sexEnum[0]);
            SPUtils.getInstance().put("key_login_account_sex", sexEnum[0]);
            tvCompleteInfoBtnSex.setEnabled(true);
            uploadRegisterInfo();
        }

        if (rlCompleteInfoFemale.isChecked()) {
            RegisterInfoHolder.getInstance().setSex("FEMALE");
            saveLoginSex("FEMALE");
            SPUtils.getInstance("magnify_class").put("key_first_splash", false);

            final String[] sexEnum = getResources().getStringArray(R.array.SexEnum);
            MyApplication.getInstance().setUserTag(sexEnum[1]);
            SPUtils.getInstance().put("key_login_account_sex", sexEnum[1]);

            Glide.with(this).load(R.mipmap.icon_male_unselected_head).into(ivCompleteInfoMale);
            Glide.with(this).load(R.mipmap.icon_female_selected_head).into(ivCompleteInfoFemale);
            tvCompleteInfoBtnSex.setEnabled(true);
        }
    }

    /**
     * Sends the code with the account and session ids. Code 100 accepts it and routes by
     * nickNameType; any other code shows the server error, and the user stays on the invite step.
     * Network errors also leave the step unchanged.
     */
    private void verifyInviteCode(String code) {

        HashMap<String, String> mMap = new HashMap<>();
        mMap.put("code", code);

        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            mMap.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            mMap.put("sessionId", sessionId);
        }

        RequestBody body =  ApiClient.toFormBody(mMap);

        ApiClient.getInstance().fetchStringByName(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultResponse<String> resp) {

                        if (resp.code == 100) {
                            int nickNameType = SPUtils.getInstance().getInt("nickNameType",1);
                            if(nickNameType==2) {
                                CompleteInfoActivity.this.setupSkipButton();
                                currentStep = 1;
                            } else if(nickNameType==0){
                                currentStep = 3;
                            }else {
                                currentStep = 1;
                            }
                            showStep(currentStep);
                        } else {
                            ExceptionUtils.serviceException(resp.code, resp.msg, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Sends the same request as verifyInviteCode, but the step advances on any response and on
     * errors too, so the server's answer never blocks the skip.
     */
    private void submitCodeAndSkip(String code, boolean jump) {
        HashMap<String, String> mMap = new HashMap<>();
        mMap.put("code", code);

        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            mMap.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            mMap.put("sessionId", sessionId);
        }

        RequestBody body =  ApiClient.toFormBody(mMap);

        ApiClient.getInstance().fetchStringByName(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultResponse<String> resp) {
                        int nickNameType = SPUtils.getInstance().getInt("nickNameType",1);
                        if(nickNameType==2) {
                            setupSkipButton();
                            currentStep = 1;
                        } else if(nickNameType==0){
                            currentStep = 3;
                        }else {
                            currentStep = 1;
                        }
                        showStep(currentStep);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the step still advances first, and the error is reported
                        // afterwards.
                        int nickNameType = SPUtils.getInstance().getInt("nickNameType",1);
                        if(nickNameType==2) {
                            setupSkipButton();
                            currentStep = 1;
                        } else if(nickNameType==0){
                            currentStep = 3;
                        }else {
                            currentStep = 1;
                        }
                        showStep(currentStep);
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Builds year-month-day from the wheel's year and today's month and day. For example, with the
     * wheel on 1995年 on 12 August, the result is 1995-8-12. The month and day are never
     * zero-padded.
     */
    private String getBirthdayFromPicker() {
        int day;
        int month;
        String year;
        final Calendar calendar = Calendar.getInstance();
        year = getPickerValue(pickerLoginBirthdayLeft, "1997年");//设置左边wheelPicker默认值
        // Calendar months count from 0, hence the added 1.
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);

        // The month and day are plain numbers, so stripping 月 and 日 leaves them unchanged; only
        // the year loses its 年 suffix.
        return joinDate(substringBefore(year, "年"), substringBefore(month + "", "月"), substringBefore(day + "", "日"));
    }

    /**
     * Returns the wheel's current item when the position lies inside the data and the item is a
     * String; otherwise it returns defaultValue.
     */
    private String getPickerValue(WheelPicker picker, String defaultValue) {
        String value;
        final List data = picker.getData();
        final int position = picker.getCurrentItemPosition();
        if (data != null && !data.isEmpty() && position >= 0 && position < data.size()) {
            Object item = data.get(position);
            value = item instanceof String ? ((String) item) : defaultValue;
        } else {
            value = defaultValue;
        }
        return value;
    }

    private String joinDate(String year, String month, String day) {
        return year + "-" + month + "-" + day;
    }

    /**
     * Lists months from 01月 up to the current month, zero-padded below 10; in March the result is
     * 01月, 02月, 03月.
     */
    private List<String> getMonthList() {
        final List<String> mData = new ArrayList<>();
        final int month = Calendar.getInstance().get(Calendar.MONTH) + 1;   // 获取当天的月份
        for (int i = 1; i <= month; i++) {
            final StringBuilder builder = new StringBuilder();
            if (i < 10) {
                builder.append(0);
            }
            final String item = builder
                    .append(i)
                    .append("月")
                    .toString();
            mData.add(item);
        }
        return mData;
    }

    /**
     * split treats mark as a regular expression, and the single characters passed here match
     * literally. For example, 1997年 gives 1997, and a value without the mark comes back unchanged.
     */
    private String substringBefore(String value, String mark) {
        if (value.contains(mark)) {
            return value.split(mark)[0];
        }
        return value;
    }

    /**
     * The arguments only go to DateUtil.validateYearMonth; the number of days comes from today's
     * day of month minus one. On the 5th the list is 01日 to 04日, and on the 1st it is empty.
     */
    private List<String> getDayList(int year, int month) {
        DateUtil.validateYearMonth(year, month);
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1;
        final List<String> mData = new ArrayList<>();
        for (int i = 1; i <= day; i++) {
            final StringBuilder builder = new StringBuilder();
            if (i < 10) {
                builder.append(0);
            }
            final String item = builder
                    .append(i)
                    .append("日")
                    .toString();
            mData.add(item);
        }
        return mData;
    }

    /**
     * Parses the digits before 年 in the selected wheel item through ParseUtils.parseInt, so 1997年
     * gives 1997. An out-of-range position, empty text or nothing before 年 returns 1.
     */
    private int getPickerYear() {
        int position = pickerLoginBirthdayLeft.getCurrentItemPosition();
        List data = pickerLoginBirthdayLeft.getData();

        String value = position >= 0 && position < data.size() ? ((String) data.get(position)) : "";
        if (!TextUtils.isEmpty(value)) {
            int yearIndex = value.indexOf("年");
            if (yearIndex > 0) {
                String year = value.substring(0, yearIndex);
                return ParseUtils.parseInt(year);
            }
        }
        return 1;
    }

    /**
     * Asks the server for a SaveBean, stores it as JSON under load_file_bean, and prefetches each
     * listed image into Glide's disk cache.
     */
    public void preloadImages() {

        HashMap<String, String> mMap = new HashMap<>();

        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            mMap.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            mMap.put("sessionId", sessionId);
        }

        RequestBody body =  ApiClient.toFormBody(mMap);

        ApiClient.getInstance().saveData(body).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<ResultResponse<SaveBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultResponse<SaveBean> resp) {
                        // With code 100 and data present, the whole payload is saved as JSON
                        // before any download starts.
                        if (resp.code == 100 && resp.data != null) {
                            String loadBean = GsonHelper.getInstance().toJson(resp.data);
                            SPUtils.getInstance().put("load_file_bean", loadBean);
                            int size = resp.data.getImages().size();
                            for (int i = 0; i < size; i++) {
                                // The loads use the application context, so they are not tied to
                                // this activity, and DATA caching keeps the downloaded source
                                // bytes.
                                ImageLoader.with(MyApplication.getInstance())
                                        .load((String) resp.data.getImages().get(i))
                                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                                        .listener(new RequestListener<Drawable>() {
                                            @Override
                                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                Log.d("kkk", "预加载成功");
                                                // Returning true marks the event as handled, so
                                                // Glide does not pass it on to the target; the load
                                                // only fills the cache.
                                                return true;
                                            }

                                            @Override
                                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                Log.d("kkk", "预加载失败");
                                                return true;
                                            }
                                        })
                                        .submit();
                            }
                        } else {
                            ExceptionUtils.serviceException(resp.code, resp.msg, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed prefetch is only printed; nothing on this screen waits for it.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}

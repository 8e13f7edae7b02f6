/*
 * Runs a one-screen registration wizard that collects a nickname, sex, birth year, height and
 * weight for female users, or income for male users. The integer field step selects the current
 * stage, and showStep swaps which ConstraintLayout panel is visible, sliding the outgoing panel
 * left when slideAnimation exists. Answers accumulate in the RegisterInfoHolder singleton. After
 * most stages the holder is written as JSON under key_registerinfoholder, so restoreRegisterInfo
 * can resume a half-finished profile on the next launch. The flow ends either in
 * UpLoadHeadActivity or, when maleAvatarType is 1, in presenter.fetchUserData, then
 * onUserDataLoaded, finishUserData and MainActivity.
 */
package com.elraro.gola.ui.account.activity;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Vibrator;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elraro.gola.R;
import com.elraro.gola.base.app.BaseCustomActivity;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.RegisterInfoHolder;
import com.elraro.gola.ui.account.IncomeAdapter;
import com.elraro.gola.ui.main.activity.MainActivity;
import com.elraro.gola.widget.CheckableRelativeLayout;
import com.elraro.gola.widget.ClearEditText;
import com.elraro.gola.widget.RulerView;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;
import com.elraro.gola.widget.popup.LeftAndRightPop;
import com.netease.nim.uikit.common.util.string.StringUtil;

import app.api.ApiClient;
import app.util.GsonHelper;
import app.util.LoadingHelper;
import app.cache.keys.AppConstants;
import app.platform.util.StatusBarHelper;
import app.account.contract.UserDataContract;
import app.account.presenter.UserDataPresenterImpl;
import app.scheme.router.SchemeRouter;
import app.util.PickerDataProvider;
import app.util.ZodiacUtil;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;
import com.blankj.utilcode.util.ActivityUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Acts as the presenter's view: the presenter created in initView calls back onUserDataLoaded once
 * the profile map sent by submitProfile has been handled.
 */
public class CompleteInfoNameActivity extends BaseCustomActivity implements UserDataContract.UserDataView {
    /**
     * Stage identifiers held in step and compared by every button handler. Their values also
     * become the second argument of reportActionWithExtend, so STEP_NAME is reported as "1" and
     * STEP_SEX as "2"; the income click reports a literal "5".
     */
    public static final int STEP_NAME = 1;
    public static final int STEP_SEX = 2;
    public static final int STEP_BIRTHDAY = 3;
    public static final int STEP_HEIGHT = 4;
    public static final int STEP_WEIGHT = 5;
    /**
     * Each ct* ConstraintLayout below is the panel for one stage, and showStep leaves at most one
     * of them meant to be visible; the tv*Btn* buttons advance from the stage whose panel holds
     * them.
     */
    @BindView(R.id.et_complete_info_name)
    public ClearEditText etCompleteInfoName;
    @BindView(R.id.picker_login_birthday_left)
    public WheelPicker pickerLoginBirthdayLeft;
    @BindView(R.id.tv_complete_info_name)
    public TextView tvCompleteInfoName;
    @BindView(R.id.ic_complete_info_head)
    public ImageView icCompleteInfoHead;
    @BindView(R.id.tv_complete_info_change)
    public TextView tvCompleteInfoChange;
    /**
     * Panel for the nickname stage, hidden by every stage other than STEP_NAME.
     */
    @BindView(R.id.ct_complete_info_name)
    public ConstraintLayout ctCompleteInfoName;
    @BindView(R.id.tv_complete_info_title_name)
    public TextView tvCompleteInfoTitleName;
    @BindView(R.id.tv_complete_info_title_sex)
    public TextView tvCompleteInfoTitleSex;
    @BindView(R.id.tv_complete_info_hint)
    public TextView tvCompleteInfoHint;
    @BindView(R.id.rl_complete_info_male)
    public CheckableRelativeLayout rlCompleteInfoMale;
    @BindView(R.id.rl_complete_info_female)
    public CheckableRelativeLayout rlCompleteInfoFemale;
    @BindView(R.id.tv_complete_info_btn_sex)
    public Button tvCompleteInfoBtnSex;
    @BindView(R.id.ct_complete_info_sex)
    public ConstraintLayout ctCompleteInfoSex;
    @BindView(R.id.tv_complete_info_btn_name)
    public Button tvCompleteInfoBtnName;
    @BindView(R.id.tv_complete_info_title_birthday)
    public TextView tvCompleteInfoTitleBirthday;
    @BindView(R.id.tv_complete_info_constellation)
    public TextView tvCompleteInfoConstellation;
    @BindView(R.id.tv_complete_info_height)
    public TextView tvCompleteInfoHeight;
    @BindView(R.id.tv_complete_info_btn_birthday)
    public Button tvCompleteInfoBtnBirthday;
    @BindView(R.id.ct_complete_info_birthday)
    public ConstraintLayout ctCompleteInfoBirthday;
    @BindView(R.id.tv_complete_info_title_height)
    public TextView tvCompleteInfoTitleHeight;
    @BindView(R.id.tv_complete_info_height_bottom)
    public TextView tvCompleteInfoHeightBottom;
    @BindView(R.id.tv_complete_info_hint_height)
    public TextView tvCompleteInfoHintHeight;
    @BindView(R.id.tv_complete_info_btn_height)
    public Button tvCompleteInfoBtnHeight;
    @BindView(R.id.ct_complete_info_height)
    public ConstraintLayout ctCompleteInfoHeight;
    /**
     * Height ruler; its listener copies each integer value into tvCompleteInfoHeightBottom, and
     * the height button reads the value back from that TextView, not from the ruler.
     */
    @BindView(R.id.rule_view)
    public RulerView ruleView;
    @BindView(R.id.rootView)
    public ConstraintLayout rootView;
    @BindView(R.id.iv_complete_info_male)
    public ImageView ivCompleteInfoMale;
    @BindView(R.id.iv_complete_info_female)
    public ImageView ivCompleteInfoFemale;
    /**
     * Three-column grid of income choices filled by setupIncomeList; for male users a tap on it
     * both records and submits the profile.
     */
    @BindView(R.id.rv_login_income)
    public RecyclerView rvIncome;
    @BindView(R.id.tv_complete_info_hint_weight)
    public TextView tvCompleteInfoHintWeight;
    /**
     * Weight ruler for female users, mirrored into tvCompleteInfoWeightBottom the same way the
     * height ruler is mirrored.
     */
    @BindView(R.id.rule_view_weight)
    public RulerView ruleViewWeight;
    @BindView(R.id.tv_complete_info_weight)
    public TextView tvCompleteInfoWeight;
    @BindView(R.id.tv_complete_info_income)
    public TextView tvCompleteInfoIncome;
    @BindView(R.id.tv_complete_info_weight_bottom)
    public TextView tvCompleteInfoWeightBottom;
    @BindView(R.id.tv_complete_info_btn_weight)
    public Button tvCompleteInfoBtnWeight;
    @BindView(R.id.ct_complete_info_weight)
    public ConstraintLayout ctCompleteInfoWeight;
    @BindView(R.id.ct_complete_info_income)
    public ConstraintLayout ctCompleteInfoIncome;
    @BindView(R.id.tv_complete_info_title_weight)
    public TextView tvCompleteInfoTitleWeight;
    @BindView(R.id.tv_complete_info_title_income)
    public TextView tvCompleteInfoTitleIncome;
    /**
     * Skip link for the nickname stage; restoreRegisterInfo shows it only when nickNameType is 2
     * and the saved holder is not male.
     */
    @BindView(R.id.tv_complete_info_btn_jump)
    public TextView tvCompleteInfoJump;
    @BindView(R.id.view_complete_info_background)
    public View viewCompleteInfoBackground;
    /**
     * Lower bound checked on the trimmed name before each server check: "  a " trims to "a",
     * length 1, and passes, while "   " trims to "" and raises the length toast.
     */
    public int minNameLength = 1;
    /**
     * Upper bound enforced at input time by the LengthFilter that initView installs, so at most 8
     * characters are ever kept in the field.
     */
    public int maxNameLength = 8;

    @BindView(R.id.ct_complete_info_topinfo)
    public ConstraintLayout ctCompleteInfoTopinfo;

    /**
     * Current stage, one of the STEP_* values. It starts at STEP_NAME, may be advanced by
     * restoreRegisterInfo, and is rewritten by showStep, so handlers ignore clicks from panels
     * that are no longer current.
     */
    public int step = STEP_NAME;
    //选择的年收入
    public String selectedIncome;
    //平移动画
    public TranslateAnimation slideAnimation;
    public IncomeAdapter incomeAdapter;
    /**
     * Created at the end of initView; submitProfile is its only user and calls fetchUserData on
     * it.
     */
    public UserDataContract.UserDataPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_complete_info;
    }


    @Override
    public void initView() {
        StatusBarHelper.setStatusBarMode(this, true);
        // The root layout is pushed down by the status bar height because the status bar mode is
        // set here; the cast is guarded because only MarginLayoutParams has setMargins.
        int statusBarHeight = getStatusBarHeight();
        // 通过 LayoutParams 动态设置最外层布局的 topMargin
        if (rootView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) rootView.getLayoutParams()).setMargins(0, statusBarHeight, 0, 0);
            rootView.requestLayout(); // 请求重新布局
        }
        // Stores false for key_first_splash in the separate magnify_class preference file;
        // saveSelectedSex writes the same value again on each sex choice.
        SPUtils.getInstance("magnify_class").put("key_first_splash" , false);
        // An InputFilter also applies to text set in code, so a random nickname from initData
        // longer than 8 characters is cut to 8 as well.
        InputFilter[] filters = {new InputFilter.LengthFilter(maxNameLength)};
        etCompleteInfoName.setFilters(filters);
        setupBirthdayPicker();
        setupIncomeList();
        // restoreRegisterInfo runs before initSlideAnimation, so slideAnimation is still null here
        // and showStep takes its non-animated branches, showing the resumed panel at once instead
        // of sliding.
        restoreRegisterInfo();
        //平移动画
        initSlideAnimation();

        // The span covers indices 0 to 3, so the first four characters of the hint are drawn in
        // opaque red (0xffff0000); SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing if text is
        // inserted at its edges.
        String snStr = "如实填写有助于约会哦～";
        SpannableStringBuilder spannableString = 
                new SpannableStringBuilder(snStr);
        ForegroundColorSpan goldColor = new ForegroundColorSpan(0xffff0000);
        spannableString.setSpan(goldColor, 0,
                4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvCompleteInfoHint.setText(spannableString);
        // Nothing earlier in initView reaches submitProfile, so the presenter is in place before
        // any click can use it.
        presenter = new UserDataPresenterImpl(this);
    }

    @Override
    public void initData() {
        HashMap<String, String> bodyMap = new HashMap<>();
        String userId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionID = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(userId)) {
            bodyMap.put("accountId", userId);
        }
        if (!StringUtils.isEmpty(sessionID)) {
            bodyMap.put("sessionId", sessionID);
        }
        RequestBody body = ApiClient.toFormBody(bodyMap);
        ApiClient.getInstance().getRandomNickName(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<String>>() {
                    @Override
                    public void onNext(ResultResponse<String> result) {
                        // Code 100 with non-null data counts as success. Any other code, or code
                        // 100 with null data, falls through to serviceException with the server's
                        // code and message.
                        if (result.code == 100) {
                            if (result.data != null) {
                                String nickName = result.data;
                                // An empty suggestion hides the change link. A non-empty one fills
                                // the field, which fires the TextWatcher and so enables the name
                                // button.
                                if(TextUtils.isEmpty(nickName)) {
                                    tvCompleteInfoChange.setVisibility(View.GONE);
                                } else {
                                    tvCompleteInfoChange.setVisibility(View.VISIBLE);
                                    etCompleteInfoName.setText(nickName);
                                }
                                return;
                            }
                        }
                        ExceptionUtils.serviceException(result.code, result.msg);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ExceptionUtils.handleException(throwable);
                    }
                });
    }

    @Override
    public void initListeners() {
        // Keeps the name button in step with the field: afterTextChanged ends in updateNameButton,
        // so the final state is enabled exactly when the text holds a non-blank character,
        // whatever the earlier lines set.
        etCompleteInfoName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (s.toString().length() == 0) {
                    tvCompleteInfoBtnName.setEnabled(false);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String content = editable.toString();
                if (content.length() == 0) {
                    tvCompleteInfoBtnName.setEnabled(false);
                } 
                updateNameButton();
            }
        });
        // Each ruler value is written as plain decimal text (170 becomes "170") and gives a 4 ms
        // vibration tick; the vibrator is null-checked because getSystemService can return null.
        ruleView.setOnValueChangeListener(new RulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(RulerView rulerView, int i) {
                String s = "" + i;
                tvCompleteInfoHeightBottom.setText(s);
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                if (vibrator != null) {
                    vibrator.vibrate(4);
                }
            }
        });

        ruleViewWeight.setOnValueChangeListener(new RulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(RulerView rulerView, int i) {
                String s = "" + i;
                tvCompleteInfoWeightBottom.setText(s);
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                if (vibrator != null) {
                    vibrator.vibrate(4);
                }
            }
        });
        // The keyboard's Next action runs the same nickname check as the name button, except it
        // sends no REG_PAGE report. It returns false on every path, so the default editor-action
        // handling still runs.
        etCompleteInfoName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    final String nickName = etCompleteInfoName.getText().toString().trim();
                    // Rejects names shorter than minNameLength before any network call; the toast
                    // is centred by changing the shared default toast maker.
                    if (nickName.length() < minNameLength) {
                        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                        ToastUtils.showShort("昵称长度不能小于" + minNameLength  + "位");
                        return false;
                    }
                    // The form carries accountId and sessionId when stored, plus the trimmed
                    // nickname under test.
                    HashMap<String, String> bodyMap = new HashMap<>();
                    String userId = SPUtils.getInstance().getString("key_login_accountId");
                    String sessionID = SPUtils.getInstance().getString("key_login_sessionId");
                    if (!StringUtils.isEmpty(userId)) {
                        bodyMap.put("accountId", userId);
                    }
                    if (!StringUtils.isEmpty(sessionID)) {
                        bodyMap.put("sessionId", sessionID);
                    }
                    bodyMap.put("nickName", nickName);
                    RequestBody body = ApiClient.toFormBody(bodyMap);
                    ApiClient.getInstance().checkNickName(body)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new DefaultObserver<ResultResponse<Boolean>>() {
                                @Override
                                public void onNext(ResultResponse<Boolean> result) {
                                    // A true result means the name is accepted: it goes into the
                                    // holder and the header, the holder is saved as JSON, the
                                    // stage moves to sex and the keyboard is closed. A false
                                    // result only shows the server message. Null data or a code
                                    // other than 100 goes to serviceException.
                                    if (result.code == 100) {
                                        if (result.data != null) {
                                            if (result.data) {
                                                //更新RegisterInfo
                                                RegisterInfoHolder.getInstance().setNickName(nickName);
                                                tvCompleteInfoName.setText(nickName);
                                                RegisterInfoHolder registerInfoHolder = RegisterInfoHolder.getInstance();
                                                if (registerInfoHolder != null) {
                                                    //将其放置缓存中
                                                    String registerInfoStr = GsonHelper.getInstance().toJson(registerInfoHolder);
                                                    SPUtils.getInstance().put("key_registerinfoholder", registerInfoStr);
                                                }
                                                step = STEP_SEX;
                                                showStep(step);
                                                //关闭键盘
                                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                                // Hidden after showStep so the keyboard does not
                                                // stay over the sex panel; clearFocus keeps it from
                                                // reopening on the name field.
                                                imm.hideSoftInputFromWindow(etCompleteInfoName.getWindowToken(), 0);
                                                etCompleteInfoName.clearFocus();
                                            } else {
                                                ToastUtils.showShort(result.msg);
                                            }
                                            return;
                                        }
                                    }
                                    ExceptionUtils.serviceException(result.code, result.msg);
                                }

                                @Override
                                public void onComplete() {
                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    ExceptionUtils.handleException(throwable);
                                }
                            });
                }
                return false;
            }
        });
    }

    /**
     * Uses a blank test rather than an empty test, so a field of only spaces still leaves the
     * button disabled.
     */
    private void updateNameButton() {
        boolean hasInput = !StringUtil.isBlank(etCompleteInfoName.getText().toString());
        tvCompleteInfoBtnName.setEnabled(hasInput);
    }

    /**
     * Joins the parts with dashes and no zero padding, so "1997", "3" and "5" become "1997-3-5".
     */
    private String joinDate(String year, String month, String day) {
        return year + "-" + month + "-" + day;
    }

    /**
     * Only the year comes from the wheel; month and day are today's date. Calendar.MONTH counts
     * from 0, hence the +1. Example: wheel item "1997年" on 5 March gives "1997", "3" and "5", so
     * the result is "1997-3-5".
     */
    private String buildBirthday() {
        Calendar calendar = Calendar.getInstance();
        String year = getWheelSelection(pickerLoginBirthdayLeft, "1997年");
        String month = calendar.get(Calendar.MONTH) + 1 + "";
        String day = calendar.get(Calendar.DATE) + "";
        // trimAfter strips the unit character after the year; month and day built from Calendar
        // hold no unit, so for them it returns the input unchanged.
        return joinDate(trimAfter(year, "年"), trimAfter(month, "月"), trimAfter(day, "日"));
    }

    /**
     * Returns the fallback when the picker has no data, when its position is outside 0 to size-1,
     * or when the item at that position is not a String.
     */
    private String getWheelSelection(WheelPicker picker, String fallback) {
        List<?> pickerData = picker.getData();
        int currentItemPosition = picker.getCurrentItemPosition();
        if (pickerData == null || pickerData.isEmpty() || currentItemPosition < 0 || currentItemPosition >= pickerData.size()) {
            return fallback;
        }
        Object value = pickerData.get(currentItemPosition);
        return value instanceof String ? (String) value : fallback;
    }

    @Override
    @CallSuper
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so the keyboard closes once per touch. The event is always
        // passed on to super, so the tapped view still gets the touch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            // isTouchOutsideEditText returns false for a null focus, so view is non-null whenever
            // its window token is read here.
            if (isTouchOutsideEditText(view, ev)) {
                hideKeyboard(view.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void hideKeyboard(IBinder token) {
        // A null token can come from a focused view that is not attached, and then the call is
        // skipped.
        if (token == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(token, 0);
    }

    /**
     * Rebuilds progress from the JSON saved under key_registerinfoholder. The checks run in stage
     * order and each one found moves step further, so the last field present wins. Example: name,
     * sex FEMALE and birthday saved gives STEP_HEIGHT, and a saved height then moves it to
     * STEP_WEIGHT. A finished profile opens UpLoadHeadActivity and finishes.
     */
    private void restoreRegisterInfo() {
        String registerInfoHolderStr = SPUtils.getInstance().getString("key_registerinfoholder");
        RegisterInfoHolder registerInfoHolder = GsonHelper.getInstance().fromJson(registerInfoHolderStr, RegisterInfoHolder.class);
        // Defaults to 1, which takes neither branch below; a value of 0 starts at the sex stage
        // without the skip link, and 2 shows the skip link.
        int nickNameType = SPUtils.getInstance().getInt("nickNameType", 1);
        if (nickNameType == 2) {
            if (registerInfoHolder != null && registerInfoHolder.isMale())
                tvCompleteInfoJump.setVisibility(View.GONE);
            else
                tvCompleteInfoJump.setVisibility(View.VISIBLE);

            // The skip link saves the current holder and moves to the sex stage with no nickname,
            // closing the keyboard before the panel change.
            tvCompleteInfoJump.setOnClickListener(v -> {
                RegisterInfoHolder registerHolder = RegisterInfoHolder.getInstance();
                if (registerHolder != null) {
                    //将其放置缓存中
                    String registerInfoStr = GsonHelper.getInstance().toJson(registerHolder);
                    SPUtils.getInstance().put("key_registerinfoholder", registerInfoStr);
                }
                step = STEP_SEX;
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etCompleteInfoName.getWindowToken(), 0);
                etCompleteInfoName.clearFocus();
                showStep(step);
            });
        } else if (nickNameType == 0) {
            step = STEP_SEX;
        }
        if (registerInfoHolder != null) {
            // Each saved field is copied into the live singleton, because later stages and
            // submitProfile read from RegisterInfoHolder.getInstance(), not from the parsed copy.
            if (!TextUtils.isEmpty(registerInfoHolder.getNickName())) {
                RegisterInfoHolder.getInstance().setNickName(registerInfoHolder.getNickName());
                step = STEP_SEX;
            }
            if (!TextUtils.isEmpty(registerInfoHolder.getSex())) {
                RegisterInfoHolder.getInstance().setSex(registerInfoHolder.getSex());
                step = STEP_BIRTHDAY;
            }
            if (!TextUtils.isEmpty(registerInfoHolder.getBirthday())) {
                RegisterInfoHolder.getInstance().setBirthday(registerInfoHolder.getBirthday());
                // A MALE birthday jumps to STEP_WEIGHT, which for males shows the income panel,
                // skipping height; any other sex goes to height and shows the age label.
                if (TextUtils.equals(registerInfoHolder.getSex(), "MALE")) {
                    step = STEP_WEIGHT;
                } else {
                    step = STEP_HEIGHT;
                    tvCompleteInfoHeight.setVisibility(View.VISIBLE);
                }
            }
            if (!TextUtils.isEmpty(registerInfoHolder.getHeight())) {
                RegisterInfoHolder.getInstance().setHeight(registerInfoHolder.getHeight());
                step = STEP_WEIGHT;
            }
            // Completion depends on sex: a MALE holder counts as complete once an income is saved,
            // a FEMALE holder once a weight is saved. Any other sex value never counts as complete
            // here.
            if (TextUtils.equals(registerInfoHolder.getSex(), "MALE")) {
                if (!TextUtils.isEmpty(registerInfoHolder.getIncome())) {
                    RegisterInfoHolder.getInstance().setIncome(registerInfoHolder.getIncome());
                    ActivityUtils.startActivity(UpLoadHeadActivity.class);
                    finish();
                }
            } else if (TextUtils.equals(registerInfoHolder.getSex(), "FEMALE")) {
                if (!TextUtils.isEmpty(registerInfoHolder.getWeight())) {
                    RegisterInfoHolder.getInstance().setWeight(registerInfoHolder.getWeight());
                    ActivityUtils.startActivity(UpLoadHeadActivity.class);
                    finish();
                }
            }
        }
        showStep(step);
    }

    private void setupIncomeList() {
        // Only the first six display strings are offered, so IncomeStr must hold at least six
        // entries or get(i) throws; a three-column grid lays them out as two rows.
        String[] incomeList = getResources().getStringArray(R.array.IncomeStr);
        final List<String> incomeIdList = Arrays.asList(incomeList);
        final List<String> dataList = new ArrayList<>();
        //当前取前6个
        for (int i = 0; i < 6; i++) {
            dataList.add(incomeIdList.get(i));
        }
        incomeAdapter = new IncomeAdapter(null);
        incomeAdapter.setNewData(dataList);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        rvIncome.setLayoutManager(layoutManager);
        rvIncome.setAdapter(incomeAdapter);
        incomeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stores the tapped display text and lets the adapter mark that position as
                // selected before any sex check.
                selectedIncome = incomeAdapter.getData().get(position);
                //更新页面
                incomeAdapter.setSelectedPosition(position, incomeAdapter.getData());
                // getSex must be non-null here; only MALE users act on a tap, others just see the
                // highlight.
                if (RegisterInfoHolder.getInstance().getSex().equals("MALE")) {
                    String selectedName = selectedIncome;
                    String[] mIncomeEnum = getResources().getStringArray(R.array.IncomeEnum);
                    String[] incomeList = getResources().getStringArray(R.array.IncomeStr);
                    String finalIncome = null;
                    // Maps display text to a server code by parallel index; the loop runs over
                    // IncomeEnum's length, so IncomeStr must be at least that long. Example:
                    // tapping the item equal to incomeList[2] yields mIncomeEnum[2]. With
                    // duplicate texts the last match wins.
                    for (int i = 0; i < mIncomeEnum.length; i++) {
                        if (TextUtils.equals(selectedName, incomeList[i])) {
                            finalIncome = mIncomeEnum[i];
                        }
                    }
                    if (!TextUtils.isEmpty(finalIncome)) {
                        //更新RegisterInfo
                        RegisterInfoHolder.getInstance().setIncome(finalIncome);
                        tvCompleteInfoIncome.setText(selectedIncome);
                        tvCompleteInfoIncome.setVisibility(View.VISIBLE);
                    } else {
                        ToastUtils.showShort("请选择年收入");
                    }
                    SchemeRouter.reportActionWithExtend("REG_PAGE", String.valueOf(5), "", "");
                    // Submits after every tap, even when no code matched; in that case the
                    // non-avatar branch of submitProfile fills the income with "W2".
                    submitProfile("MALE");
                }
            }
        });
    }

    private void setupBirthdayPicker() {
        // The year list comes from PickerDataProvider and position 15 is preselected without
        // animation; the chosen year is read later through getCurrentItemPosition, not through
        // these callbacks.
        List<String> data = PickerDataProvider.getYearList(1);
        pickerLoginBirthdayLeft.setData(data);
        pickerLoginBirthdayLeft.setSelectedItemPosition(15, false);
        pickerLoginBirthdayLeft.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {

            @Override
            public void onWheelScrollStateChanged(int i) {
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                if (vibrator != null) {
                    // Pattern {0, 4} means no delay, then 4 ms on; repeat index -1 plays it once
                    // per scroll-state change.
                    vibrator.vibrate(new long[]{0, 4}, -1);
                }
            }

            @Override
            public void onWheelSelected(int i) {
                Log.e("TAG", "position== " + i);
            }

            @Override
            public void onWheelScrolled(int i) {
                Log.e("TAG", "offset== " + i);
            }
        });
    }

    /**
     * Makes value the current stage and shows its panel. When slideAnimation exists, the previous
     * panel slides out and onAnimationEnd reveals the next one; otherwise the swap is immediate.
     * Every later stage reads the nickname, sex and birthday from the holder, so those must be set
     * before reaching them.
     */
    private void showStep(int value) {
        if (step != value)
            step = value;

        switch (value) {
            case STEP_NAME:
                ctCompleteInfoName.setVisibility(View.VISIBLE);
                ctCompleteInfoSex.setVisibility(View.GONE);
                ctCompleteInfoBirthday.setVisibility(View.GONE);
                ctCompleteInfoHeight.setVisibility(View.GONE);
                ctCompleteInfoIncome.setVisibility(View.GONE);
                ctCompleteInfoWeight.setVisibility(View.GONE);
                // Recomputes the button state from the current text, so a field restored or
                // prefilled earlier is not left with a stale state.
                updateNameButton();
                break;
            case STEP_SEX:
                if (null != slideAnimation) {
                    ctCompleteInfoName.startAnimation(slideAnimation);
                    slideAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            ctCompleteInfoSex.setVisibility(View.VISIBLE);
                            ctCompleteInfoName.setVisibility(View.GONE);
                        }
                    });
                } else {
                    ctCompleteInfoSex.setVisibility(View.VISIBLE);
                    ctCompleteInfoName.setVisibility(View.GONE);
                }
                // Panels other than sex are hidden at once; the sex panel itself appears either in
                // onAnimationEnd or in the else branch above.
                ctCompleteInfoName.setVisibility(View.GONE);
                ctCompleteInfoBirthday.setVisibility(View.GONE);
                ctCompleteInfoHeight.setVisibility(View.GONE);
                ctCompleteInfoIncome.setVisibility(View.GONE);
                ctCompleteInfoWeight.setVisibility(View.GONE);
                String nickName = RegisterInfoHolder.getInstance().getNickName();
                tvCompleteInfoName.setText(nickName != null ? nickName : "");
                // The sex button starts disabled until one of the two options is checked;
                // saveSelectedSex enables it again.
                if (rlCompleteInfoMale.isChecked() || rlCompleteInfoFemale.isChecked()) {

                } else {
                    //未选性别禁用
                    tvCompleteInfoBtnSex.setEnabled(false);
                }
                break;
            case STEP_BIRTHDAY:
                ctCompleteInfoName.setVisibility(View.GONE);
                if (null != slideAnimation) {
                    ctCompleteInfoSex.startAnimation(slideAnimation);
                    slideAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            ctCompleteInfoBirthday.setVisibility(View.VISIBLE);
                            ctCompleteInfoSex.setVisibility(View.GONE);
                        }
                    });
                } else {
                    ctCompleteInfoBirthday.setVisibility(View.VISIBLE);
                    ctCompleteInfoSex.setVisibility(View.GONE);
                }
                ctCompleteInfoHeight.setVisibility(View.GONE);
                ctCompleteInfoIncome.setVisibility(View.GONE);
                ctCompleteInfoWeight.setVisibility(View.GONE);

                tvCompleteInfoTitleBirthday.setText("你的生日");

                final String nickName2 = RegisterInfoHolder.getInstance().getNickName();
                tvCompleteInfoName.setText(nickName2 != null ? nickName2 : "");
                break;
            case STEP_HEIGHT:
                ctCompleteInfoName.setVisibility(View.GONE);
                ctCompleteInfoSex.setVisibility(View.GONE);
                if (null != slideAnimation) {
                    ctCompleteInfoBirthday.startAnimation(slideAnimation);
                    slideAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // The default ruler position is chosen by sex: selected index 35 for
                            // MALE, 25 otherwise. The same choice is repeated in the non-animated
                            // branch.
                            if (RegisterInfoHolder.getInstance().getSex().equals("MALE"))
                                ruleView.setSelectedIndex(35);
                            else
                                ruleView.setSelectedIndex(25);
                            ctCompleteInfoHeight.setVisibility(View.VISIBLE);
                            ctCompleteInfoBirthday.setVisibility(View.GONE);
                        }
                    });
                } else {
                    ctCompleteInfoHeight.setVisibility(View.VISIBLE);
                    if (RegisterInfoHolder.getInstance().getSex().equals("MALE"))
                        ruleView.setSelectedIndex(35);
                    else
                        ruleView.setSelectedIndex(25);
                    ctCompleteInfoBirthday.setVisibility(View.GONE);
                }
                ctCompleteInfoIncome.setVisibility(View.GONE);
                ctCompleteInfoWeight.setVisibility(View.GONE);
                tvCompleteInfoTitleHeight.setText("你的身高");

                // The birthday must be in yyyy-MM-dd form; on a ParseException only the age text
                // and name are left unchanged, and the zodiac label below is still set.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    int age = ZodiacUtil.getAge(sdf.parse(RegisterInfoHolder.getInstance().getBirthday()));
                    final String nickName3 = RegisterInfoHolder.getInstance().getNickName();
                    // Two trailing spaces separate the name from the age shown in
                    // tvCompleteInfoHeight.
                    tvCompleteInfoName.setText(nickName3 != null ? nickName3 + "  " : "");
                    tvCompleteInfoHeight.setVisibility(View.VISIBLE);
                    tvCompleteInfoHeight.setText(age + getString(R.string.yearold));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                String constellation = ZodiacUtil.getConstellationByBirthday(RegisterInfoHolder.getInstance().getBirthday());
                tvCompleteInfoConstellation.setText(constellation);
                break;
            // Despite the name, this stage serves both sexes: MALE shows the income panel titled
            // for income, FEMALE shows the weight ruler reset to 50. Any other sex value hides the
            // earlier panels but shows neither.
            case STEP_WEIGHT:
                ctCompleteInfoName.setVisibility(View.GONE);
                ctCompleteInfoSex.setVisibility(View.GONE);
                ctCompleteInfoBirthday.setVisibility(View.GONE);
                if (null != slideAnimation) {
                    ctCompleteInfoHeight.startAnimation(slideAnimation);
                }
                String sex = RegisterInfoHolder.getInstance().getSex();

                if (sex.equals("MALE")) {
                    tvCompleteInfoTitleIncome.setText("你的年收入");
                    if (null != slideAnimation) {
                        slideAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                ctCompleteInfoIncome.setVisibility(View.VISIBLE);
                                ctCompleteInfoHeight.setVisibility(View.GONE);
                            }
                        });
                    } else {
                        ctCompleteInfoIncome.setVisibility(View.VISIBLE);
                        ctCompleteInfoHeight.setVisibility(View.GONE);
                    }
                    if (TextUtils.isEmpty(selectedIncome)) {
                        // 未选收入
                    }
                    ctCompleteInfoWeight.setVisibility(View.GONE);

                } else if (sex.equals("FEMALE")) {
                    tvCompleteInfoTitleWeight.setText("你的体重");
                    if (null != slideAnimation) {
                        slideAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // The weight ruler is reset to 50 each time the stage is shown, so
                                // a value picked earlier is not carried over.
                                ruleViewWeight.setSelectedValue((float) 50);
                                ctCompleteInfoWeight.setVisibility(View.VISIBLE);
                                tvCompleteInfoWeight.setVisibility(View.VISIBLE);
                                ctCompleteInfoHeight.setVisibility(View.GONE);
                            }
                        });
                    } else {
                        ruleViewWeight.setSelectedValue((float) 50);
                        ctCompleteInfoWeight.setVisibility(View.VISIBLE);
                        tvCompleteInfoWeight.setVisibility(View.VISIBLE);
                        ctCompleteInfoHeight.setVisibility(View.GONE);
                    }
                }

                SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    int age = ZodiacUtil.getAge(sdf2.parse(RegisterInfoHolder.getInstance().getBirthday()));
                    final String nickName4 = RegisterInfoHolder.getInstance().getNickName();
                    // Here the age joins the name in one label, for example "Ann  24", or just
                    // "24" when no nickname is stored.
                    tvCompleteInfoName.setText(nickName4 != null ? nickName4 + "  " + age : "" + age);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                String constellation2 = ZodiacUtil.getConstellationByBirthday(RegisterInfoHolder.getInstance().getBirthday());
                tvCompleteInfoConstellation.setText(constellation2);
                break;
        }
    }

    /**
     * Runs after every tap on either sex option. It writes the choice to the holder and to
     * key_login_account_sex, sets the application user tag from SexEnum (index 0 for male, 1 for
     * female), swaps the two head images and enables the sex button. The holder JSON is saved only
     * when the sex button is pressed.
     */
    private void saveSelectedSex() {
        if (rlCompleteInfoMale.isChecked()) {
            RegisterInfoHolder.getInstance().setSex("MALE");
            // Writes "MALE" only if SexEnum contains it; the unconditional put of sexList[0] just
            // below overwrites the key, so the SexEnum value is what stays stored.
            saveSexPreference("MALE");

            Glide.with(this).load(R.mipmap.icon_male_selected_head).into(ivCompleteInfoMale);
            Glide.with(this).load(R.mipmap.icon_female_unselected_head).into(ivCompleteInfoFemale);

            SPUtils.getInstance("magnify_class").put("key_first_splash", false);

            String[] sexList = getResources().getStringArray(R.array.SexEnum);
            MyApplication.getInstance().setUserTag(sexList[0]);
            SPUtils.getInstance().put("key_login_account_sex", sexList[0]);

            tvCompleteInfoBtnSex.setEnabled(true);
        }
        if (rlCompleteInfoFemale.isChecked()) {
            RegisterInfoHolder.getInstance().setSex("FEMALE");
            saveSexPreference("FEMALE");

            SPUtils.getInstance("magnify_class").put("key_first_splash", false);

            String[] sexList = getResources().getStringArray(R.array.SexEnum);
            MyApplication.getInstance().setUserTag(sexList[1]);
            SPUtils.getInstance().put("key_login_account_sex", sexList[1]);

            Glide.with(this).load(R.mipmap.icon_male_unselected_head).into(ivCompleteInfoMale);
            Glide.with(this).load(R.mipmap.icon_female_selected_head).into(ivCompleteInfoFemale);

            tvCompleteInfoBtnSex.setEnabled(true);
        }
    }

    /**
     * Stores the value only when it equals one of the first two SexEnum entries; anything else
     * leaves the stored sex untouched.
     */
    private void saveSexPreference(String sex) {
        String[] sexList = getResources().getStringArray(R.array.SexEnum);
        if (TextUtils.equals(sexList[0], sex) || TextUtils.equals(sexList[1], sex)) {
            SPUtils.getInstance().put("key_login_account_sex", sex);
        }
    }

    /**
     * Returns the part before the first occurrence of split, or the input unchanged if split is
     * absent. Example: "1997年" becomes "1997". split takes a regular expression, which suits the
     * plain unit characters used here.
     */
    private String trimAfter(String source, String split) {
        if (source.contains(split)) {
            String[] parts = source.split(split);
            return parts[0];
        }
        return source;
    }

    private void goToMain() {
        // The network callback can arrive after the activity is gone, so navigation is skipped
        // once it is destroyed.
        if (!isDestroyed()) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    /**
     * Chooses between two endings by maleAvatarType. When it is 1, the non-empty fields go to the
     * presenter behind a loading dialog, and onUserDataLoaded continues. Otherwise a missing
     * birthday is built from the wheel and today's date, a missing income becomes "W2", the holder
     * is saved as JSON and UpLoadHeadActivity replaces this screen.
     */
    private void submitProfile(String sex) {
        int maleAvatarType = SPUtils.getInstance().getInt("maleAvatarType", 0);
        final RegisterInfoHolder instance = RegisterInfoHolder.getInstance();
        String birthday = instance.getBirthday();
        String photoId = instance.getImgUrl();
        String height = instance.getHeight();
        String nikeName = instance.getNickName();
        String weight = instance.getWeight();
        String income = instance.getIncome();
        if (maleAvatarType == 1) {
            HashMap<String, String> bodyMap = new HashMap<>();
            // Each field is added only when non-empty, so the server receives just the keys that
            // were collected; the sex argument is used instead of the holder's sex.
            if (!TextUtils.isEmpty(nikeName)) {
                bodyMap.put("nickName", nikeName);
            }
            if (!TextUtils.isEmpty(sex)) {
                bodyMap.put("sex", sex);
            }
            if (!TextUtils.isEmpty(birthday)) {
                bodyMap.put("birthday", birthday);
            }
            if (!TextUtils.isEmpty(photoId)) {
                bodyMap.put("userPhoto", photoId);
            }
            if (!TextUtils.isEmpty(height)) {
                bodyMap.put("height", height);
            }
            if (!TextUtils.isEmpty(income)) {
                bodyMap.put("income", income);
            }
            // The loading dialog opened here is dismissed in onUserDataLoaded's callbacks.
            LoadingHelper.show(this);
            //修改用户信息
            presenter.fetchUserData(bodyMap);
        }
        else{
            if (TextUtils.isEmpty(birthday)) {
                birthday = buildBirthday();
                instance.setBirthday(birthday);
            }
            if (TextUtils.isEmpty(income)) {
                instance.setIncome("W2");
            }
            String registerInfo = GsonHelper.getInstance().toJson(instance);
            SPUtils.getInstance().put("key_registerinfoholder", registerInfo);
            ActivityUtils.startActivity(UpLoadHeadActivity.class);
            finish();
        }
    }

    /**
     * Sex taps set the two options and break out of the switch into the check-and-save code after
     * it. Every button case returns early and acts only when step equals its own stage, so a late
     * click from a panel that is sliding away does nothing.
     */
    @OnClick({R.id.rl_complete_info_male, R.id.rl_complete_info_female, R.id.tv_complete_info_btn_birthday,
            R.id.tv_complete_info_btn_height, R.id.tv_complete_info_btn_name, R.id.tv_complete_info_btn_sex,
            R.id.tv_complete_info_btn_weight, R.id.tv_complete_info_change})
    public void onViewClicked(View view) {
        CheckableRelativeLayout mNeedCheck = null;
        CheckableRelativeLayout mNoNeedCheck = null;
        switch (view.getId()) {

            case R.id.rl_complete_info_male:
                mNeedCheck = rlCompleteInfoMale;
                mNoNeedCheck = rlCompleteInfoFemale;
                break;
            case R.id.rl_complete_info_female:
                mNeedCheck = rlCompleteInfoFemale;
                mNoNeedCheck = rlCompleteInfoMale;
                break;
            case R.id.tv_complete_info_btn_birthday:
                // Builds the birthday, updates the zodiac and age labels, saves the holder and
                // moves on: MALE goes to STEP_WEIGHT (the income panel), any other sex to
                // STEP_HEIGHT.
                if (step == STEP_BIRTHDAY) {
                    String birthday = buildBirthday();
                    RegisterInfoHolder.getInstance().setBirthday(birthday);
                    RegisterInfoHolder.getInstance().getNickName();
                    String constellation = ZodiacUtil.getConstellationByBirthday(birthday);
                    tvCompleteInfoConstellation.setText(constellation);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        // A ParseException is only printed, leaving the age label with its earlier
                        // text.
                        int age = ZodiacUtil.getAge(sdf.parse(birthday));
                        tvCompleteInfoHeight.setText(age + getString(R.string.yearold));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    RegisterInfoHolder registerInfoHolder = RegisterInfoHolder.getInstance();
                    if (registerInfoHolder != null) {
                        //将其放置缓存中
                        String registerInfoStr = GsonHelper.getInstance().toJson(registerInfoHolder);
                        SPUtils.getInstance().put("key_registerinfoholder", registerInfoStr);
                    }

                    if (TextUtils.equals(RegisterInfoHolder.getInstance().getSex(), "MALE")) {
                        step = STEP_WEIGHT;
                    } else {
                        step = STEP_HEIGHT;
                        tvCompleteInfoHeight.setVisibility(View.VISIBLE);
                    }
                    SchemeRouter.reportActionWithExtend("REG_PAGE", String.valueOf(STEP_BIRTHDAY), "", "");
                    showStep(step);
                }
                return;
            case R.id.tv_complete_info_btn_height:
                if (step == STEP_HEIGHT) {
                    // The height is whatever text the ruler listener last wrote; if the ruler
                    // never moved, it is the text that TextView started with.
                    final String height = tvCompleteInfoHeightBottom.getText().toString();
                    RegisterInfoHolder.getInstance().setHeight(height);
                    RegisterInfoHolder registerInfoHolder = RegisterInfoHolder.getInstance();
                    if (registerInfoHolder != null) {
                        //将其放置缓存中
                        String registerInfoStr = GsonHelper.getInstance().toJson(registerInfoHolder);
                        SPUtils.getInstance().put("key_registerinfoholder", registerInfoStr);
                    }
                    SchemeRouter.reportActionWithExtend("REG_PAGE", String.valueOf(STEP_HEIGHT), "", "");
                    step = STEP_WEIGHT;
                    showStep(step);
                }
                return;
            case R.id.tv_complete_info_btn_name:
                if (step == STEP_NAME) {
                    // Same validation and server check as the keyboard Next action, plus a
                    // REG_PAGE report of step 1 sent before the request.
                    final String nickName = etCompleteInfoName.getText().toString().trim();
                    if (nickName.length() < minNameLength) {
                        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                        ToastUtils.showShort("昵称长度不能小于" + minNameLength  + "位");
                        return;
                    }
                    SchemeRouter.reportActionWithExtend("REG_PAGE", String.valueOf(STEP_NAME), "", "");
                    HashMap<String, String> bodyMap = new HashMap<>();
                    String userId = SPUtils.getInstance().getString("key_login_accountId");
                    String sessionID = SPUtils.getInstance().getString("key_login_sessionId");
                    if (!StringUtils.isEmpty(userId)) {
                        bodyMap.put("accountId", userId);
                    }
                    if (!StringUtils.isEmpty(sessionID)) {
                        bodyMap.put("sessionId", sessionID);
                    }
                    bodyMap.put("nickName", nickName);
                    RequestBody body = ApiClient.toFormBody(bodyMap);
                    ApiClient.getInstance().checkNickName(body)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new DefaultObserver<ResultResponse<Boolean>>() {
                                @Override
                                public void onNext(ResultResponse<Boolean> result) {
                                    if (result.code == 100) {
                                        if (result.data != null) {
                                            if (result.data) {
                                                //更新RegisterInfo
                                                RegisterInfoHolder.getInstance().setNickName(nickName);
                                                tvCompleteInfoName.setText(nickName);
                                                RegisterInfoHolder registerInfoHolder = RegisterInfoHolder.getInstance();
                                                if (registerInfoHolder != null) {
                                                    //将其放置缓存中
                                                    String registerInfoStr = GsonHelper.getInstance().toJson(registerInfoHolder);
                                                    SPUtils.getInstance().put("key_registerinfoholder", registerInfoStr);
                                                }
                                                step = STEP_SEX;
                                                showStep(step);
                                                //关闭键盘
                                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                                imm.hideSoftInputFromWindow(etCompleteInfoName.getWindowToken(), 0);
                                                etCompleteInfoName.clearFocus();
                                            } else {
                                                ToastUtils.showShort(result.msg);
                                            }
                                            return;
                                        }
                                    }
                                    ExceptionUtils.serviceException(result.code, result.msg);
                                }

                                @Override
                                public void onComplete() {
                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    ExceptionUtils.handleException(throwable);
                                }
                            });
                }
                return;

            case R.id.tv_complete_info_btn_sex:
                if (step == STEP_SEX) {
                    // Requires one checked option; with neither checked, a centred toast is shown
                    // and the handler stops.
                    if (rlCompleteInfoMale.isChecked() || rlCompleteInfoFemale.isChecked()) {

                    } else {
                        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                        ToastUtils.showShort("请选择性别");
                        return;
                    }
                    RegisterInfoHolder registerInfoHolder;
                    // A female choice needs confirmation in a popup. Ensure saves the holder and
                    // moves to the birthday stage, while Cancel only closes the popup. Both close
                    // the keyboard after a 100 ms delay posted on the name field.
                    if (rlCompleteInfoFemale.isChecked()) {
                        final LeftAndRightPop popup = new LeftAndRightPop(this);
                        popup.setContentText("设置性别后不可修改哦～");
                        popup.setEnsureText("继续");
                        popup.setCancelText("修改");
                        popup.showPopupWindow();
                        popup.setOnActionListener(new LeftAndRightPop.OnOptionListener() {
                            @Override
                            public void onCancel() {
                                popup.dismiss();
                                etCompleteInfoName.postDelayed(() -> {
                                    InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                    im.hideSoftInputFromWindow(etCompleteInfoName.getWindowToken(), 0);
                                    etCompleteInfoName.clearFocus();
                                }, 100);
                            }

                            @Override
                            public void onEnsure() {
                                //更新RegisterInfo
                                RegisterInfoHolder registerInfoHolder = RegisterInfoHolder.getInstance();
                                if (registerInfoHolder != null) {
                                    //将其放置缓存中
                                    String registerInfoStr = GsonHelper.getInstance().toJson(registerInfoHolder);
                                    SPUtils.getInstance().put("key_registerinfoholder", registerInfoStr);
                                }
                                step = STEP_BIRTHDAY;
                                showStep(step);
                                etCompleteInfoName.postDelayed(() -> {
                                    InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                    im.hideSoftInputFromWindow(etCompleteInfoName.getWindowToken(), 0);
                                    etCompleteInfoName.clearFocus();
                                }, 100);
                            }
                        });
                    } else {
                        // A male choice saves the holder at once. If the holder reports male, the
                        // profile is submitted straight away, skipping birthday, height and
                        // income; otherwise the birthday stage follows.
                        registerInfoHolder = RegisterInfoHolder.getInstance();
                        if (registerInfoHolder != null) {
                            //将其放置缓存中
                            String registerInfoStr = GsonHelper.getInstance().toJson(registerInfoHolder);
                            SPUtils.getInstance().put("key_registerinfoholder", registerInfoStr);
                        }
                        if (registerInfoHolder != null && registerInfoHolder.isMale()) {
                            submitProfile("MALE");
                        } else {
                            step = STEP_BIRTHDAY;
                            showStep(step);
                        }
                    }
                    // The REG_PAGE report for step 2 is sent as soon as the button is handled,
                    // before a female user answers the popup.
                    SchemeRouter.reportActionWithExtend("REG_PAGE", String.valueOf(STEP_SEX), "", "");
                }
                return;

            case R.id.tv_complete_info_btn_weight:
                if (step == STEP_WEIGHT) {
                    // getSex must be non-null here. For MALE users this button only maps and shows
                    // the chosen income and never submits, because submission happens on the
                    // income tap.
                    String sex = RegisterInfoHolder.getInstance().getSex();
                    if (sex.equals("MALE")) {
                        String selectedName = selectedIncome;
                        String[] mIncomeEnum = getResources().getStringArray(R.array.IncomeEnum);
                        String[] incomeList = getResources().getStringArray(R.array.IncomeStr);
                        String finalIncome = null;
                        for (int i = 0; i < mIncomeEnum.length; i++) {
                            if (TextUtils.equals(selectedName, incomeList[i])) {
                                finalIncome = mIncomeEnum[i];
                            }
                        }
                        if (!TextUtils.isEmpty(finalIncome)) {
                            //更新RegisterInfo
                            RegisterInfoHolder.getInstance().setIncome(finalIncome);
                            tvCompleteInfoIncome.setText(selectedIncome);
                            tvCompleteInfoIncome.setVisibility(View.VISIBLE);
                        } else {
                            ToastUtils.showShort("请选择年收入");
                        }
                        return;
                    } else if (sex.equals("FEMALE")) {
                        // For FEMALE users the weight is the ruler text, for example "50", shown
                        // as "50kg", saved with the holder, and then UpLoadHeadActivity replaces
                        // this screen.
                        final String weight = tvCompleteInfoWeightBottom.getText().toString();
                        RegisterInfoHolder.getInstance().setWeight(weight);
                        tvCompleteInfoWeight.setText(weight + "kg");
                        RegisterInfoHolder registerInfoHolder = RegisterInfoHolder.getInstance();
                        if (registerInfoHolder != null) {
                            //将其放置缓存中
                            String registerInfoStr = GsonHelper.getInstance().toJson(registerInfoHolder);
                            SPUtils.getInstance().put("key_registerinfoholder", registerInfoStr);
                        }
                        // 跳转下一个页面...
                        ActivityUtils.startActivity(UpLoadHeadActivity.class);
                        finish();
                    }
                }
                return;
            case R.id.tv_complete_info_change:
                // 请求接口并修改ui
                initData();
                return;
            default:
                return;
        }
        // Only sex taps reach this point: the tapped option is checked and the other unchecked, so
        // at most one stays checked, and then the choice is stored.
        if (null != mNeedCheck) {
            mNeedCheck.setChecked(true);
        }
        if (null != mNoNeedCheck) {
            mNoNeedCheck.setChecked(false);
        }
        saveSelectedSex();
    }

    /**
     * Returns true only when the focus is an EditText and the touch lies outside its bounds in
     * window coordinates. The comparisons are strict, so a touch exactly on an edge counts as
     * outside. Example: a field at (40, 300) sized 200 by 50 holds touches with 40 < x < 240 and
     * 300 < y < 350.
     */
    public boolean isTouchOutsideEditText(View currentFocus, MotionEvent ev) {
        if (currentFocus == null || !(currentFocus instanceof EditText)) {
            return false;
        }
        int[] location = {0, 0};
        currentFocus.getLocationInWindow(location);
        int left = location[0], top = location[1];
        int bottom = top + currentFocus.getHeight();
        int right = left + currentFocus.getWidth();
        return !(ev.getX() > left && ev.getX() < right
                && ev.getY() > top && ev.getY() < bottom);
    }

    /**
     * 平移动画
     */
    private void initSlideAnimation() {
        // Moves the view from its own position to one full width to the left, in its own
        // coordinates, with no vertical change. No repeat count is set, so it plays once over 200
        // ms and the reverse mode has no visible effect.
        slideAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF,// fromXType
                0.0f, Animation.RELATIVE_TO_SELF,// toXType
                -1.0f,// toXValue
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        slideAnimation.setRepeatMode(Animation.REVERSE); //设置模式
        slideAnimation.setDuration(200);
    }

    /**
     * Continues a successful profile save. It logs in through MyApplication.loginNim with the
     * stored init_app_key, then calls finishUserData with the account form. On code 100 it sets
     * the finished and free-gift flags, passes the head image to handlePushData and stores any
     * club member value. Any response then leads to MainActivity, while an error only closes the
     * loading dialog and stays here.
     */
    @Override
    public void onUserDataLoaded(String nickName) {
        HashMap<String, String> bodyMap = new HashMap<>();
        String userId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionID = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(userId)) {
            bodyMap.put("accountId", userId);
        }
        if (!StringUtils.isEmpty(sessionID)) {
            bodyMap.put("sessionId", sessionID);
        }
        MyApplication.loginNim(SPUtils.getInstance().getString("init_app_key"));
        RequestBody body = ApiClient.toFormBody(bodyMap);
        ApiClient.getInstance().finishUserData(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<String>>() {
                    @Override
                    public void onNext(ResultResponse<String> response1) {
                        // The dialog is dismissed before checking the code, so it closes on
                        // failure codes too.
                        LoadingHelper.dismiss();
                        if (response1.code == 100) {
                            SPUtils.getInstance().put("key_login_user_data_finish", true);
                            SPUtils.getInstance().put("key_system_show_free_gift", true);
                            handlePushData(RegisterInfoHolder.getInstance().getImgUrl());
                            String clubMember = response1.data;
                            if (!TextUtils.isEmpty(clubMember)) {
                                SPUtils.getInstance().put(AppConstants.getClubMemberKey(), clubMember);
                            }
                        }
                        CompleteInfoNameActivity.this.goToMain();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LoadingHelper.dismiss();
                    }
                });
    }

    /**
     * Left empty, so a saved-data callback from the presenter changes nothing on this screen.
     */
    @Override
    public void onUserDataSaved(Boolean response) {

    }
}

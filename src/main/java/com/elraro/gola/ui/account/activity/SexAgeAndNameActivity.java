/*
 * Runs a two-step registration screen. The first step collects a nickname, a sex and a birthday;
 * the second asks men for an income bracket and women for height and weight. Choices are written
 * as they are confirmed into the RegisterInfoHolder singleton, which carries them on to the avatar
 * upload screen. The field currentStep is the only record of which step is showing: showStep
 * switches the panels, and the back key, the header back icon and the submit button all read it
 * and change it. The pickers are built once in initView and only shown later from click handlers,
 * so they must exist before any click arrives.
 */
package com.elraro.gola.ui.account.activity;

import app.util.StringUtils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.contrarywind.view.WheelView;
import com.elraro.gola.R;
import com.elraro.gola.base.app.BaseCustomActivity;
import com.elraro.gola.model.RegisterInfoHolder;
import com.elraro.gola.widget.CheckableRelativeLayout;
import com.elraro.gola.widget.RulerView;
import com.netease.nim.uikit.common.util.string.StringUtil;

import app.account.contract.UserDataContract;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;

public class SexAgeAndNameActivity extends BaseCustomActivity implements UserDataContract.UserDataView {

    @BindView(R.id.fl_headerview_left_logo_container)
    public FrameLayout flHeaderviewLeftLogoContainer;
    @BindView(R.id.tv_headerview_left_txt)
    public TextView tvHeaderviewLeftTxt;
    @BindView(R.id.view_headerview_left_txt_under_line)
    public View viewHeaderviewLeftTxtUnderLine;
    @BindView(R.id.fl_headerview_right_logo_container)
    public FrameLayout flHeaderviewRightLogoContainer;
    @BindView(R.id.tv_headerview_right_txt)
    public TextView tvHeaderviewRightTxt;

    /**
     * Upper limit on nickname length, applied as an InputFilter.LengthFilter in
     * applyNameLengthFilter, so typing or pasting past 8 characters is cut off at the input.
     */
    public int maxNameLength = 8;

    /**
     * Lower limit, checked only when the first step is submitted. A one-character name is rejected
     * there with a toast, while the button itself is enabled by any non-blank name.
     */
    public int minNameLength = 2;

    @BindView(R.id.tv_headerview_center_txt)
    public TextView tvHeaderviewCenterTxt;
    @BindView(R.id.iv_headerview_center_icon)
    public ImageView ivHeaderviewCenterIcon;
    @BindView(R.id.tv_headerview_sub_title)
    public TextView tvHeaderviewSubTitle;

    @BindView(R.id.iv_headerview_left_logo)
    public ImageView ivHeaderviewLeftLogo;

    @BindView(R.id.iv_headerview_right_logo)
    public ImageView ivHeaderviewRightLogo;

    /**
     * The two steps are the only values currentStep, showStep and the back handlers act on; any
     * other value falls through with no effect.
     */
    public static final int STEP_NAME = 1;
    public static final int STEP_DETAILS = 2;

    @BindView(R.id.et_act_userinfo_data)
    public TextView etActUserinfoData;
    @BindView(R.id.rl_act_userinfo_data)
    public RelativeLayout rlActUserinfoData;
    @BindView(R.id.rl_act_userinfo_income)
    public RelativeLayout rlActUserinfoIncome;
    @BindView(R.id.tv_userinfo_male)
    public TextView tvUserinfoMale;
    @BindView(R.id.tv_userinfo_female)
    public TextView tvUserinfoFemale;

    @BindView(R.id.iv_userinfo_male)
    public ImageView ivUserinfoMale;
    @BindView(R.id.iv_userinfo_female)
    public ImageView ivUserinfoFemale;
    @BindView(R.id.rl_userinfo_male)
    public CheckableRelativeLayout rlUserinfoMale;
    @BindView(R.id.rl_userinfo_female)
    public CheckableRelativeLayout rlUserinfoFemale;
    @BindView(R.id.tv_act_userinfo_hint_name)
    public TextView tvActUserinfoHintName;
    @BindView(R.id.et_act_userinfo_name)
    public EditText etActUserinfoName;
    @BindView(R.id.et_act_userinfo_sex)
    public TextView etActUserinfoSex;
    @BindView(R.id.tv_act_userinfo_choose_data)
    public TextView tvActUserinfoChooseData;
    @BindView(R.id.ct_act_userinfo_name)
    public ConstraintLayout ctActUserinfoName;
    @BindView(R.id.rule_view)
    public RulerView ruleView;
    @BindView(R.id.tv_act_userinfo_hint_height)
    public TextView tvActUserinfoHintHeight;
    @BindView(R.id.tv_act_userinfo_height)
    public TextView tvActUserinfoHeight;
    @BindView(R.id.cl_act_userinfo_height)
    public ConstraintLayout clActUserinfoHeight;
    @BindView(R.id.tv_act_userinfo_hint_income)
    public TextView tvActUserinfoHintIncome;
    @BindView(R.id.tv_act_userinfo_choose_income)
    public TextView tvActUserinfoChooseIncome;
    @BindView(R.id.cl_act_userinfo_income)
    public ConstraintLayout clActUserinfoIncome;
    @BindView(R.id.tv_act_userinfo_hint_weight)
    public TextView tvActUserinfoHintWeight;
    @BindView(R.id.tv_act_userinfo_weight)
    public TextView tvActUserinfoWeight;
    @BindView(R.id.rule_view_weight)
    public RulerView ruleViewWeight;
    @BindView(R.id.ct_act_userinfo_weight)
    public ConstraintLayout ctActUserinfoWeight;
    @BindView(R.id.cl_act_userinfo_weight_female)
    public ConstraintLayout clActUserinfoWeightFemale;
    @BindView(R.id.ll_act_userinfo_male)
    public LinearLayout llActUserinfoMale;
    @BindView(R.id.view_header_comment_root)
    public ConstraintLayout viewHeaderCommentRoot;
    @BindView(R.id.tv_act_userinfo_complete)
    public TextView tvActUserinfoComplete;
    @BindView(R.id.btn_login_jump)
    public Button btnLoginJump;
    public TimePickerView birthdayPicker;
    public OptionsPickerView<String> incomePicker;
    public String jumpPages;
    public int loginType;
    public SexAgeAndNameActivity activity;

    /**
     * Starts on the name step. restoreCurrentStep shows whichever step this holds at initView
     * time.
     */
    public int currentStep = STEP_NAME;


    /**
     * Static entry point to updateSubmitButton, used by the text watcher, the picker callback and
     * the click handler.
     */
    public static void refreshSubmitButton(SexAgeAndNameActivity at) {
        at.updateSubmitButton();
    }

    /**
     * Enables the submit button only when all three first-step inputs are present: a non-blank
     * name, a birthday label that no longer reads the placeholder "请选择", and one of the two sex
     * rows checked. It does not look at the second step.
     */
    private void updateSubmitButton() {
        boolean enable = !StringUtil.isBlank(etActUserinfoName.getText().toString())
                && !TextUtils.equals("请选择", tvActUserinfoChooseData.getText().toString())
                && (rlUserinfoMale.isChecked() || rlUserinfoFemale.isChecked());
        btnLoginJump.setEnabled(enable);
    }

    /**
     * Maps a displayed income label to the entry at the same index in the IncomeEnum resource
     * array. It matches against IncomeStr, so the two arrays must be kept in the same order and
     * length.
     */
    private String toIncomeEnum(String income) {

        int index = -1;
        String[] incomeArray = getResources().getStringArray(R.array.IncomeEnum);
        String[] incomeStrArray = getResources().getStringArray(R.array.IncomeStr);
        for (int x = 0; x < incomeArray.length; x++) {
            if (TextUtils.equals(income, incomeStrArray[x])) {
                index = x;
                break;
            }
        }
        // If no label matches, index stays -1 here.
        return incomeArray[index];
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sex_age_name;
    }

    @Override
    public void initView() {
        // Order matters. The back icon, the name filter and both pickers are ready before
        // restoreCurrentStep shows the first step and requests the keyboard.
        setupBackButton();
        applyNameLengthFilter();
        initBirthdayPicker();
        initIncomePicker();
        activity = this;
        jumpPages = getIntent().getStringExtra("jumpPages");
        loginType = ScreenUtils.getScreenWidth();
        restoreCurrentStep();
    }

    @Override
    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void initData() {

    }

    @Override
    public void initListeners() {

        // Keeps the submit button in step with the name field as the user types.
        etActUserinfoName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // s is the text before the edit, so this disables the button when the field starts
                // out empty. afterTextChanged then re-evaluates the full rule.
                if (s.toString().length() == 0) {
                    btnLoginJump.setEnabled(false);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 0) {
                    btnLoginJump.setEnabled(false);
                }
                // Recomputes the button from all three conditions, which can enable it again once
                // the name is non-empty.
                refreshSubmitButton(SexAgeAndNameActivity.this);
            }
        });

        // Each ruler writes its current value into the matching label. The second step later reads
        // these labels, not the rulers, so an untouched ruler leaves whatever text the layout gave
        // the label.
        ruleView.setOnValueChangeListener((ruleView, value) -> tvActUserinfoHeight.setText(value + ""));
        ruleViewWeight.setOnValueChangeListener((ruleView, value) -> tvActUserinfoWeight.setText(value + ""));

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on the second step returns to the first step instead of closing the screen. Back on
        // the first step finishes the activity. Other keys return false without calling the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (currentStep == STEP_DETAILS) {
                currentStep = STEP_NAME;
                showStep(STEP_NAME);
                return true;
            } else if (currentStep == STEP_NAME) {
                finish();
                return true;
            }
        }
        return false;
    }

    @OnClick({R.id.rl_act_userinfo_data, R.id.tv_act_userinfo_choose_data, R.id.btn_login_jump,
            R.id.rl_userinfo_male, R.id.rl_userinfo_female, R.id.rl_act_userinfo_income,
            R.id.tv_act_userinfo_choose_income})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_act_userinfo_data:
            case R.id.tv_act_userinfo_choose_data:
                // The picker is asynchronous, so this refresh runs before a date is picked. The
                // real update happens in the picker's onTimeSelect callback.
                birthdayPicker.show();
                refreshSubmitButton(this);
                break;

            case R.id.rl_act_userinfo_income:
            case R.id.tv_act_userinfo_choose_income:
                incomePicker.show();
                break;

            // The two sex rows behave as a radio pair. Checking one unchecks the other before
            // applySelectedSex reads the checked state.
            case R.id.rl_userinfo_male:
                rlUserinfoMale.setChecked(true);
                rlUserinfoFemale.setChecked(false);
                applySelectedSex();
                refreshSubmitButton(this);
                break;
            case R.id.rl_userinfo_female:
                rlUserinfoFemale.setChecked(true);
                rlUserinfoMale.setChecked(false);
                applySelectedSex();
                refreshSubmitButton(this);
                break;
            case R.id.btn_login_jump:
                // The first-step submit checks its inputs in a fixed order: sex first, then
                // minimum name length. It then stores the name and birthday and moves to the
                // second step. showStep(STEP_DETAILS) depends on applySelectedSex having already
                // stored the sex.
                if (currentStep == STEP_NAME) {
                    if (!(rlUserinfoMale.isChecked() || rlUserinfoFemale.isChecked())) {
                        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                        ToastUtils.showShort("请选择性别");
                        return;
                    }

                    String nickName = StringUtils.getText(etActUserinfoName);
                    if (nickName.length() < minNameLength) {
                        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                        ToastUtils.showShort("昵称长度不能小于" + minNameLength + "位");
                        return;
                    }
                    RegisterInfoHolder.getInstance().setNickName(nickName);


                    //生日
                    String birthday = tvActUserinfoChooseData.getText().toString();
                    RegisterInfoHolder.getInstance().setBirthday(birthday);

                    // Setting currentStep here is redundant with showStep, which also assigns it.
                    // Either way the back handlers then see the second step.
                    currentStep = STEP_DETAILS;
                    showStep(STEP_DETAILS);

                } else if (currentStep == STEP_DETAILS) {

                    //获取当前设置的性别
                    String saveSex = RegisterInfoHolder.getInstance().getSex();

                    // The stored sex decides which fields are validated and saved. It is compared
                    // as the literal strings "MALE" and "FEMALE" written by applySelectedSex.
                    if (saveSex.equals("MALE")) {

                        if (tvActUserinfoChooseIncome.getText().toString().equals("请选择")) {
                            ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                            ToastUtils.showShort("请选择年收入");
                            return;
                        }

                        //年收入处理
                        String str_income = tvActUserinfoChooseIncome.getText().toString();
                        String[] incomeArray = getResources().getStringArray(R.array.IncomeEnum);
                        String[] incomeStrArray = getResources().getStringArray(R.array.IncomeStr);
                        // Default used when the label matches no IncomeStr entry. The loop below
                        // has no break, so the last matching index wins. Example: the label
                        // "30–50万" is stored as IncomeEnum[x], where x is the position of "30–50万"
                        // in IncomeStr.
                        String income = incomeArray[3];
                        for (int x = 0; x < incomeArray.length; x++) {
                            if (TextUtils.equals(str_income, incomeStrArray[x])) {
                                income = incomeArray[x];
                            }
                        }
                        RegisterInfoHolder.getInstance().setIncome(income);

                    } else if (saveSex.equals("FEMALE")) {
                        //身高
                        RegisterInfoHolder.getInstance().setHeight(tvActUserinfoHeight.getText().toString());
                        //体重
                        RegisterInfoHolder.getInstance().setWeight(tvActUserinfoWeight.getText().toString());

                    }

                    // Reached for either sex once its fields are handled. The collected values
                    // stay in RegisterInfoHolder for the next screen.
                    ActivityUtils.startActivity(UpLoadHeadActivity.class);
                }
                break;
        }
    }

    private void setupBackButton() {
        // Mirrors onKeyDown, so the header icon and the hardware back key give the same step
        // navigation.
        setHeaderLeftIcon(R.mipmap.ic_back_left_black, view -> {
            if (currentStep == STEP_DETAILS) {
                currentStep = STEP_NAME;
                showStep(STEP_NAME);
            } else if (currentStep == STEP_NAME) {
                finish();
            }
        });
    }

    private void applyNameLengthFilter() {

        // Replaces any filters set in the layout with this single length filter.
        InputFilter lengthfilter = new InputFilter.LengthFilter(maxNameLength);
        etActUserinfoName.setFilters(new InputFilter[]{lengthfilter});
    }

    private void initIncomePicker() {

        final ArrayList<String> incomeArray = new ArrayList<>();
        // These seven labels are what the picker shows and what gets written into the income
        // label. The second-step submit maps them through the IncomeStr resource, so the entries
        // must match those strings exactly.
        incomeArray.add("0–10万");
        incomeArray.add("10–20万");
        incomeArray.add("20–30万");
        incomeArray.add("30–50万");
        incomeArray.add("50–100万");
        incomeArray.add("100–200万");
        incomeArray.add("200万以上");

        incomePicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tvActUserinfoChooseIncome.setText(incomeArray.get(options1));
            }
        })
                .setTitleText("选择问题类型")
                .setSubmitText("确定")
                .setContentTextSize(23)
                .setDividerColor(getResources().getColor(R.color.grey_ee))
                .setDividerType(WheelView.DividerType.WRAP)
                .setSelectOptions(1)
                .setBgColor(getResources().getColor(R.color.white))
                .setTitleBgColor(getResources().getColor(R.color.white))
                .setTitleColor(getResources().getColor(R.color.black20))
                .setCancelColor(getResources().getColor(R.color.grey_d8))
                .setSubmitColor(getResources().getColor(R.color.color_blue_0888ff))
                .setLineSpacingMultiplier(2.5f)
                .setTextColorCenter(getResources().getColor(R.color.black20))
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setItemVisibleCount(9)
                .build();
        incomePicker.setPicker(incomeArray);


    }

    private void initBirthdayPicker() {
        Calendar selectedDate = Calendar.getInstance();
        // Calendar months are zero-based, so month 0 makes the wheel start on 1 January 1995.
        selectedDate.set(1995, 0, 1);

        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        Calendar nowdate = Calendar.getInstance();
        int yeae = nowdate.get(Calendar.YEAR);
        int month = nowdate.get(Calendar.MONTH) + 1;
        int day = nowdate.get(Calendar.DAY_OF_MONTH);

        // The month +1 and -1 cancel out. The day is shifted back by one, so the selectable range
        // runs from 50 years before yesterday to 18 years before yesterday. On the first of a
        // month, day 0 rolls back to the last day of the previous month under lenient Calendar
        // arithmetic.
        startDate.set(yeae - 50, month - 1, day - 1);
        endDate.set(yeae - 18, month - 1, day - 1);

        birthdayPicker = new TimePickerBuilder(SexAgeAndNameActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Writes the formatted date into the label that updateSubmitButton compares
                // against the placeholder. The refresh after it is what can enable the button.
                tvActUserinfoChooseData.setText(formatBirthday(date));
                refreshSubmitButton(SexAgeAndNameActivity.this);
            }
        })
                .setTitleText("设置生日")
                .setType(new boolean[]{true, true, true, false, false, false})
                .setDate(selectedDate)
                .setTitleText("设置生日")
                .setTitleSize(18)
                .setSubCalSize(16)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setContentTextSize(23)
                .setDividerColor(Color.LTGRAY)
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.WHITE)
                .setTitleColor(Color.BLACK)
                .setCancelColor(Color.GRAY)
                .setSubmitColor(Color.BLUE)
                .setRangDate(startDate, endDate)
                .setLineSpacingMultiplier(2.5f)
                .setTextColorCenter(Color.BLACK)
                .isAlphaGradient(true)
                .build();
        // Reconfigures the picker's dialog form so it fills the width and slides in from the
        // bottom over a dimmed background. If the picker was not built as a dialog, getDialog
        // returns null and this is skipped.
        Dialog mDialog = birthdayPicker.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    Gravity.BOTTOM);

            birthdayPicker.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.37f);//设置背景
            }
        }
    }

    private String formatDate(Date date) {
        // Produces year-month-day with zero-padded month and day, using the device's default
        // locale and time zone.
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    private void hideKeyboard(IBinder token) {
        // A null token means there is no focused window to act on, so nothing is hidden.
        if (token != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    @CallSuper
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a finger-down event is checked, so a drag that starts inside the name field does
        // not close the keyboard. The event is always passed on to super afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isOutsideEditText(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its window
     * bounds. Both the view position and the activity-level event coordinates are window-relative.
     * The comparisons are strict, so a touch exactly on an edge counts as outside.
     */
    public boolean isOutsideEditText(View v, MotionEvent event) {
        if (v != null && v instanceof EditText) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    private void restoreCurrentStep() {
        // Called from initView. currentStep is STEP_NAME there, so the first step is shown with
        // the keyboard requested.
        showStep(currentStep);
    }

    private void showStep(int step) {
        if (currentStep != step) {
            currentStep = step;
        }
        // The first step hides the detail panel with INVISIBLE and the second hides the name panel
        // with GONE, so only the second step collapses the other panel's space.
        switch (step) {
            case STEP_NAME:
                ctActUserinfoName.setVisibility(View.VISIBLE);
                ctActUserinfoWeight.setVisibility(View.INVISIBLE);
                etActUserinfoName.setFocusable(true);
                etActUserinfoName.setFocusableInTouchMode(true);
                // Focus must be granted before showSoftInput, which only acts on a view that holds
                // focus.
                etActUserinfoName.requestFocus();

                InputMethodManager imm = (InputMethodManager) etActUserinfoName.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                //显示软键盘
                imm.showSoftInput(etActUserinfoName, 0);
                // Re-evaluates the button on returning to the first step, since the second step
                // leaves its enabled state unchanged.
                updateSubmitButton();
                break;
            case STEP_DETAILS:
                ctActUserinfoName.setVisibility(View.GONE);
                ctActUserinfoWeight.setVisibility(View.VISIBLE);

                // Men see the income panel, and height and weight are hidden. Women see height and
                // weight, and the income panel is collapsed. A stored sex that is neither value
                // leaves the panels as they were.
                String saveSex = RegisterInfoHolder.getInstance().getSex();
                if (saveSex.equals("MALE")) {
                    clActUserinfoHeight.setVisibility(View.INVISIBLE);
                    clActUserinfoIncome.setVisibility(View.VISIBLE);
                    clActUserinfoWeightFemale.setVisibility(View.INVISIBLE);
                } else if (saveSex.equals("FEMALE")) {
                    clActUserinfoHeight.setVisibility(View.VISIBLE);
                    clActUserinfoIncome.setVisibility(View.GONE);
                    clActUserinfoWeightFemale.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    private String formatBirthday(Date date) {
        return formatDate(date);
    }

    /**
     * Both checks are independent ifs. The click handlers uncheck the other row first, so only one
     * branch runs per click. Each branch updates the holder, the persisted preference, the text
     * colours and both avatar images together.
     */
    private void applySelectedSex() {
        if (rlUserinfoMale.isChecked()) {
            RegisterInfoHolder.getInstance().setSex("MALE");
            saveSex("MALE");
            tvUserinfoMale.setTextColor(Color.WHITE);
            tvUserinfoFemale.setTextColor(Color.parseColor("#999999"));
            Glide.with(this).load(R.mipmap.icon_male_selected_head).into(ivUserinfoMale);
            Glide.with(this).load(R.mipmap.icon_female_unselected_head).into(ivUserinfoFemale);
        }
        if (rlUserinfoFemale.isChecked()) {
            RegisterInfoHolder.getInstance().setSex("FEMALE");
            saveSex("FEMALE");
            tvUserinfoFemale.setTextColor(Color.WHITE);
            tvUserinfoMale.setTextColor(Color.parseColor("#999999"));
            Glide.with(this).load(R.mipmap.icon_male_unselected_head).into(ivUserinfoMale);
            Glide.with(this).load(R.mipmap.icon_female_selected_head).into(ivUserinfoFemale);
        }
    }

    private void saveSex(String sex) {
        // Persists the sex only if it equals one of the first two entries of the SexEnum resource
        // array. The holder, by contrast, is updated unconditionally by the caller.
        String[] sexEnums = getResources().getStringArray(R.array.SexEnum);
        if (TextUtils.equals(sexEnums[0], sex) || TextUtils.equals(sexEnums[1], sex)) {
            // Stored under "key_login_account_sex" in the default SPUtils preferences, so the
            // value outlives this screen.
            SPUtils.getInstance().put("key_login_account_sex", sex);
        }
    }

    @Override
    public void onUserDataLoaded(String result) {
    }

    @Override
    public void onUserDataSaved(Boolean result) {
    }

}

/*
 * Collects a new account's registration details, keeping each pick in the shared
 * RegisterInfoHolder and showing it in its row. Row clicks, and checkRequiredInfo on start, open
 * SelectInfoActivity with a numeric tag. The pick comes back through onIntString, which stores it
 * in the holder, formats it into its row and refreshes which rows show for the chosen sex.
 * initView stores each row's hint as that view's tag before any value is shown, so setHintOrText
 * can tell a hint from a real value. The activity registers with SelectInfoActivity in
 * initListeners, unregisters in onDestroy, and copies the holder into the saved-state bundle and
 * back.
 */
package com.elraro.gola.ui.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.elraro.gola.R;
import com.elraro.gola.base.app.BaseCustomActivity;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.RegisterInfoHolder;

import app.callbacks.IntStringListener;
import app.util.ParseUtils;
import app.util.SpUtils;

import java.util.ArrayList;

/**
 * Screen for filling in registration details. Picks come back from SelectInfoActivity through
 * onIntString with a numeric tag: 1 nick name, 2 sex, 3 birthday, 4 height, 5 weight, 6 income,
 * 8 play goal.
 * The same numbers are passed to SelectInfoActivity.start to choose which selector opens.
 */
public class InformationActivity extends BaseCustomActivity implements IntStringListener {

    @BindView(R.id.tv_act_info_nick)
    public TextView      tvNick;
    @BindView(R.id.tv_act_info_nick_edit)
    public TextView      tvNickEdit;
    /**
     * The selected state of tvMale and tvFemale marks the chosen sex, and updateSexSelection
     * selects exactly one of them when it recognises the value.
     */
    @BindView(R.id.tv_act_info_male_img)
    public TextView      tvMale;
    @BindView(R.id.tv_act_info_female_img)
    public TextView      tvFemale;
    @BindView(R.id.tv_act_info_birthday)
    public TextView      tvBirthday;
    @BindView(R.id.tv_act_info_height)
    public TextView      tvHeight;
    @BindView(R.id.tv_act_info_weight)
    public TextView      tvWeight;
    @BindView(R.id.tv_act_info_income)
    public TextView      tvIncome;
    @BindView(R.id.tv_act_info_object_hint)
    public TextView      tvObjectHint;
    @BindView(R.id.tv_act_info_object)
    public TextView      tvObject;
    @BindView(R.id.tv_act_info_play_goal_hint)
    public TextView      tvPlayGoalHint;
    /**
     * The visibility of this row also gates checkRequiredInfo, which opens the play-goal selector
     * on its own only while the row is shown.
     */
    @BindView(R.id.tv_act_info_play_goal)
    public TextView      tvPlayGoal;
    /**
     * These are the female-only and male-only row groups, and updateContainerVisibility leaves at
     * most one of them visible.
     */
    @BindView(R.id.ll_act_info_female_container)
    public View          llFemaleContainer;
    @BindView(R.id.ll_act_info_male_container)
    public View          llMaleContainer;

    /**
     * Turns a stored income key into its display label through two parallel resource arrays: the
     * key's position in IncomeEnum picks the entry at the same position in IncomeStr.
     */
    private String mapIncomeToText(String incomeKey) {
        String[] enumIncome = getResources().getStringArray(R.array.IncomeEnum);
        String[] strIncome  = getResources().getStringArray(R.array.IncomeStr);
        // -1 stands for "not found" and stays -1 when incomeKey is null or matches no entry, so
        // the method returns null.
        int      index      = -1;
        for (int i = 0; i < enumIncome.length; i++) {
            if (TextUtils.equals(incomeKey, enumIncome[i])) {
                index = i;
                break;
            }
        }
        // This bounds check covers IncomeStr being shorter than IncomeEnum. For example, a key
        // found at position 2 returns IncomeStr[2] only if IncomeStr has at least 3 entries,
        // otherwise null, which setHintOrText then shows as the hint.
        if (index >= 0 && index < strIncome.length) {
            return strIncome[index];
        }
        return null;
    }

    // Opens the selector for the first piece of registration info that is still missing
    private void checkRequiredInfo() {
        // The check order is sex, nick name, then birthday, and after that height and weight for
        // female or play goal and income for male. Only the first gap found opens a selector, and
        // when the application has no account sex, the sex selector opens whatever the holder
        // holds.
        if (!TextUtils.isEmpty(MyApplication.getInstance().getAccountSex())) {
            if (TextUtils.isEmpty(RegisterInfoHolder.getInstance().getSex())) {
                SelectInfoActivity.start(this, 2);
            } else if (TextUtils.isEmpty(RegisterInfoHolder.getInstance().getNickName())) {
                SelectInfoActivity.start(this, 1);
            } else if (TextUtils.isEmpty(RegisterInfoHolder.getInstance().getBirthday())) {
                SelectInfoActivity.start(this, 3);
            } else if (RegisterInfoHolder.getInstance().isMale()) {
                // The play goal is only required while its row is visible, so
                // updateContainerVisibility must have run first for this check to be current.
                if (TextUtils.isEmpty(RegisterInfoHolder.getInstance().getPlayedGoal()) && tvPlayGoal.getVisibility() == View.VISIBLE) {
                    SelectInfoActivity.start(this, 8);
                } else if (TextUtils.isEmpty(RegisterInfoHolder.getInstance().getIncome())) {
                    SelectInfoActivity.start(this, 6);
                }
            } else {
                if (TextUtils.isEmpty(RegisterInfoHolder.getInstance().getHeight())) {
                    SelectInfoActivity.start(this, 4);
                } else if (TextUtils.isEmpty(RegisterInfoHolder.getInstance().getWeight())) {
                    SelectInfoActivity.start(this, 5);
                }
            }
        } else {
            SelectInfoActivity.start(this, 2);
        }
    }

    /**
     * rawValue is compared with SexEnum, where position 0 drives the male view and position 1 the
     * female view.
     */
    private void updateSexSelection(String rawValue) {
        String[] sexes = getResources().getStringArray(R.array.SexEnum);
        if (TextUtils.equals(sexes[0], rawValue)) {
            tvMale.setSelected(true);
            tvFemale.setSelected(false);
        } else if (TextUtils.equals(sexes[1], rawValue)) {
            tvMale.setSelected(false);
            tvFemale.setSelected(true);
        } else {
            // An unrecognised value, including null, leaves both the selection and the stored
            // preference unchanged.
            return;
        }
        // The recognised value is persisted under this key only after the views were updated.
        SpUtils.getInstance().put("key_login_account_sex", rawValue);
    }

    /**
     * Shows the row group for the holder's current sex and hides both groups when the sex is unset
     * or unrecognised.
     */
    private void updateContainerVisibility() {
        String innerSex     = RegisterInfoHolder.getInstance().getSex();
        String male         = getResources().getStringArray(R.array.SexEnum)[0];
        String female       = getResources().getStringArray(R.array.SexEnum)[1];
        if (TextUtils.equals(male, innerSex)) {
            if (llMaleContainer.getVisibility() != View.VISIBLE) {
                llMaleContainer.setVisibility(View.VISIBLE);
            }
            if (llFemaleContainer.getVisibility() != View.GONE) {
                llFemaleContainer.setVisibility(View.GONE);
            }
            // An unparsable or null show-layer value counts as false, so the play-goal rows stay
            // hidden.
            boolean showPlayGoalLayer = ParseUtils.parseBoolean(RegisterInfoHolder.getInstance().getShowLayer(), false);
            ArrayList<String> layerList = RegisterInfoHolder.getInstance().getLayerBean() == null ? null : RegisterInfoHolder.getInstance().getLayerBean().getContents();
            // A null layer bean, null contents and an empty list all count as empty.
            boolean listEmpty = !(layerList != null && !layerList.isEmpty());
            if (showPlayGoalLayer && !listEmpty) {
                tvPlayGoalHint.setVisibility(View.VISIBLE);
                tvPlayGoal.setVisibility(View.VISIBLE);
            } else {
                tvPlayGoalHint.setVisibility(View.GONE);
                tvPlayGoal.setVisibility(View.GONE);
            }
        } else if (TextUtils.equals(female, innerSex)) {
            if (llFemaleContainer.getVisibility() != View.VISIBLE) {
                llFemaleContainer.setVisibility(View.VISIBLE);
            }
            if (llMaleContainer.getVisibility() != View.GONE) {
                llMaleContainer.setVisibility(View.GONE);
            }
        } else {
            if (llMaleContainer.getVisibility() !=  View.GONE) {
                llMaleContainer.setVisibility(View.GONE);
            }
            if (llFemaleContainer.getVisibility() !=  View.GONE) {
                llFemaleContainer.setVisibility(View.GONE);
            }
        }
        // The communication-object row and its hint end up hidden whatever the sex is.
        tvObjectHint.setVisibility(View.GONE);
        tvObject.setVisibility(View.GONE);
    }

    // Shows the hint stored in the view's tag when the text is empty or equals that hint
    private void setHintOrText(TextView textView, String text) {
        int textBlack = ContextCompat.getColor(this, R.color.black7f);
        int hintGrey  = ContextCompat.getColor(this, R.color.blackd9);
        int bigText   = getResources().getDimensionPixelSize(R.dimen.sp_16);
        int smallText = getResources().getDimensionPixelSize(R.dimen.sp_16);
        boolean showHint;
        // A tag that is not a String gives an empty hint, so such a view never treats its text as
        // the hint.
        Object tag = textView.getTag();
        String hintStr = "";
        if (tag instanceof String) {
            hintStr = (String) tag;
            showHint = TextUtils.equals(hintStr, text);
        } else {
            showHint = false;
        }
        // Null or empty text always falls back to the hint, or to an empty string when no hint tag
        // is set.
        if (TextUtils.isEmpty(text)) {
            showHint = true;
            textView.setText(hintStr);
        } else {
            textView.setText(text);
        }
        // The colour and the pixel size are both chosen by showHint, so hint text and value text
        // can be styled differently.
        textView.setTextColor(showHint ? textBlack : hintGrey);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, showHint ? smallText : bigText);
    }

    /**
     * Each hint is put into the view tag before setHintOrText runs, because setHintOrText reads
     * the tag to recognise hint text.
     */
    private void initHints() {
        String hint1 = getString(R.string.please_enter_nick_name);
        tvNick.setTag(hint1);
        setHintOrText(tvNick, hint1);

        String hint2 = getString(R.string.please_select_birthday);
        tvBirthday.setTag(hint2);
        setHintOrText(tvBirthday, hint2);

        String hint3 = getString(R.string.please_select_height);
        tvHeight.setTag(hint3);
        setHintOrText(tvHeight, hint3);

        String hint4 = getString(R.string.please_select_weight);
        tvWeight.setTag(hint4);
        setHintOrText(tvWeight, hint4);

        String hint5 = getString(R.string.please_select_income);
        tvIncome.setTag(hint5);
        setHintOrText(tvIncome, hint5);

        String hint6 = getString(R.string.please_select_communication_object);
        tvObject.setTag(hint6);
        setHintOrText(tvObject, hint6);
        String hint7 = getString(R.string.please_select_play_goal);
        tvPlayGoal.setTag(hint7);
        setHintOrText(tvPlayGoal, hint7);
    }

    /**
     * The application's account sex takes precedence and is copied into the holder; only when it
     * is empty does the holder's own sex get used.
     */
    private void restoreSex() {
        String sex = MyApplication.getInstance().getAccountSex();
        if (TextUtils.isEmpty(sex)) {
            sex = RegisterInfoHolder.getInstance().getSex();
        } else {
            RegisterInfoHolder.getInstance().setSex(sex);
        }
        if (!TextUtils.isEmpty(sex)) {
            updateSexSelection(sex);
        }
    }

    @Override
    public void onIntString(int tag, String data) {
        // Refreshes the row groups before the new value is handled, so the rows match the holder
        // even for tags this switch does not handle.
        updateContainerVisibility();
        switch (tag) {
            case 1:
                RegisterInfoHolder.getInstance().setNickName(data);
                setHintOrText(tvNick, data);
                break;
            case 2:
                RegisterInfoHolder.getInstance().setSex(data);
                updateSexSelection(data);
                // Runs a second time because the holder's sex has just changed, and the first
                // refresh used the old value.
                updateContainerVisibility();
                break;
            case 3:
                RegisterInfoHolder.getInstance().setBirthday(data);
                setHintOrText(tvBirthday, data);
                break;
            case 4:
                RegisterInfoHolder.getInstance().setHeight(data);
                // The holder keeps the bare value and only the row gets the unit, for example
                // "170" is stored and "170cm" is shown.
                data = data + "cm";
                setHintOrText(tvHeight, data);
                break;
            case 5:
                RegisterInfoHolder.getInstance().setWeight(data);
                data = data + "kg";
                setHintOrText(tvWeight, data);
                break;
            case 6:
                RegisterInfoHolder.getInstance().setIncome(data);
                // The holder keeps the income key while the row shows its label, and a key with no
                // label makes the row fall back to the income hint.
                data = mapIncomeToText(data);
                setHintOrText(tvIncome, data);
                break;
            case 8:
                // PlayGoalFragment has already stored the goal in the holder.
                setHintOrText(tvPlayGoal, data);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_information;
    }

    @Override
    public void initView() {
        // Hints must be in place before restoreSex and later picks write values into the rows.
        initHints();
        restoreSex();
    }

    @Override
    public void initData() {
        // Visibility is set first because checkRequiredInfo reads the play-goal row's visibility
        // to decide whether that field is still required.
        updateContainerVisibility();
        checkRequiredInfo();
    }

    @Override
    public void initListeners() {
        // SelectInfoActivity delivers picks to the listeners registered here, and onDestroy
        // removes this one again.
        SelectInfoActivity.addListener(this);
    }

    @OnClick(value = {R.id.tv_act_info_nick, R.id.tv_act_info_nick_edit})
    public void selectNick(View view) {
        SelectInfoActivity.start(this, 1);
    }

    @OnClick(R.id.ctl_act_info_sex_container)
    public void selectSex(View view) {
        SelectInfoActivity.start(this, 2);
    }

    @OnClick(R.id.tv_act_info_birthday)
    public void selectBirthday(View view) {
        SelectInfoActivity.start(this, 3);
    }

    @OnClick(R.id.tv_act_info_height)
    public void selectHeight(View view) {
        SelectInfoActivity.start(this, 4);
    }

    @OnClick(R.id.tv_act_info_weight)
    public void selectWeight(View view) {
        SelectInfoActivity.start(this, 5);
    }

    @OnClick(R.id.tv_act_info_income)
    public void selectIncome(View view) {
        SelectInfoActivity.start(this, 6);
    }

    @OnClick(R.id.tv_act_info_object)
    public void selectCommunicationObject(View view) {
    }

    @OnClick(R.id.tv_act_info_play_goal)
    public void selectPlayGoal(View view) {
        SelectInfoActivity.start(this, 8);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 112 closes this screen whatever the result code is.
        if (requestCode == 112) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SelectInfoActivity.removeListener(this);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The holder is process-wide state, so its fields are read back from the bundle rather
        // than kept by this activity.
        RegisterInfoHolder.getInstance().restoreMemberState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the holder's current picks into the bundle so onRestoreInstanceState can put them
        // back.
        RegisterInfoHolder.getInstance().saveMemberState(outState);
    }

}

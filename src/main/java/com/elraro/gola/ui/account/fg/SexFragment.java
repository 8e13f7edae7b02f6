/*
 * Lets the user pick a sex by tapping either the image or the hint text for each option. A choice
 * is saved to SpUtils under a fixed key and to RegisterInfoHolder, and it updates both images and
 * both text colors. It then sends tag 2 to SelectInfoActivity.listeners and switches to step 1.
 * updateSelection also creates a default nickname for a male choice when none exists and sends tag
 * 1, so nickname listeners fire on every selection, including restoration. On start, a stored sex
 * matching SexEnum plus a non-empty user tag from MyApplication skips straight to step 1.
 */
package com.elraro.gola.ui.account.fg;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.RegisterInfoHolder;
import com.elraro.gola.ui.account.activity.SelectInfoActivity;
import com.elraro.gola.widget.library.base.mvp.BaseFragment;

import app.callbacks.IntStringListener;

import app.util.SpUtils;

import java.util.Random;

public class SexFragment extends BaseFragment {

    @BindView(R.id.iv_fg_sex_male_img)
    public ImageView ivMale;

    @BindView(R.id.iv_fg_sex_female_img)
    public ImageView ivFemale;

    @BindView(R.id.tv_fg_sex_male_hint)
    public TextView tvMaleHint;

    @BindView(R.id.tv_fg_sex_female_hint)
    public TextView tvFemaleHint;

    public static SexFragment newInstance() {
        return new SexFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fg_sex_layout;
    }

    /**
     * The image and the hint both route here, so either tap counts as the male choice.
     */
    @OnClick({
            R.id.iv_fg_sex_male_img,
            R.id.tv_fg_sex_male_hint,
    })
    public void selectMale(View v) {
        saveSex(true);
    }

    @OnClick({
            R.id.iv_fg_sex_female_img,
            R.id.tv_fg_sex_female_hint,
    })
    public void selectFemale(View v) {
        saveSex(false);
    }

    @Override
    public void initData() {
        restoreSelection();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initViews(View rootView) {
        initToolbar();
    }

    private void restoreSelection() {
        boolean isUserTag = false;
        // Index 0 of SexEnum is treated as male and index 1 as female, matching saveSex. A stored
        // value matching neither leaves both options unselected and never skips ahead.
        String[] sexItems = getResources().getStringArray(R.array.SexEnum);
        String registerSex = RegisterInfoHolder.getInstance().getSex();
        if (TextUtils.equals(registerSex, sexItems[0])) {
            updateSelection(true);
            isUserTag = true;
        } else if (TextUtils.equals(registerSex, sexItems[1])){
            updateSelection(false);
            isUserTag = true;
        }
        MyApplication myApplication = MyApplication.getInstance();
        String userTag = myApplication.getUserTag();
        // Skipping needs both a recognized stored sex and a non-empty user tag; either one alone
        // keeps this fragment on screen.
        if (isUserTag && !TextUtils.isEmpty(userTag) && getActivity() instanceof SelectInfoActivity) {
            SelectInfoActivity selectInfoActivity = (SelectInfoActivity) getActivity();
            selectInfoActivity.switchFragment(this, 1);
        }
    }

    private void initToolbar() {
        setHeaderCenterTextRes(R.string.select_your_sex);
        setHeaderLeftIcon(R.mipmap.ic_back_left_black, v -> {
            if (getActivity() instanceof SelectInfoActivity) {
                SelectInfoActivity selectInfoActivity = (SelectInfoActivity) getActivity();
                selectInfoActivity.popBackStackOrFinish();
            }
        });
    }

    private void updateSelection(boolean isMale) {
        // The chosen option gets blackd9 text and its selected image, and the other option gets
        // black7f text and its normal image.
        tvMaleHint.setTextColor(isMale ?
                ContextCompat.getColor(getActivity(), R.color.blackd9) :
                ContextCompat.getColor(getActivity(), R.color.black7f));
        tvFemaleHint.setTextColor(isMale ?
                ContextCompat.getColor(getActivity(), R.color.black7f) :
                ContextCompat.getColor(getActivity(), R.color.blackd9));
        ivMale.setImageResource(isMale ? R.mipmap.ic_male_default_selected : R.mipmap.ic_male_default_normal);
        ivFemale.setImageResource(isMale ? R.mipmap.ic_female_default_normal : R.mipmap.ic_female_default_selected);
        String mobile = RegisterInfoHolder.getInstance().getMobile();
        String nickName = RegisterInfoHolder.getInstance().getNickName();
        // Only a male choice generates a name; for a female choice the existing nickname, possibly
        // empty or null, is stored and broadcast unchanged.
        if (isMale && TextUtils.isEmpty(nickName)) {
            // Default nickname: prefix plus the last four digits of the mobile number,
            // or a zero-padded random number when no usable mobile number is known
            String prefix = "用户";
            StringBuilder nameBuilder = new StringBuilder(prefix);
            // A mobile number of at least four characters contributes its last four, e.g. one
            // ending in 5678 gives the prefix followed by 5678.
            if (!TextUtils.isEmpty(mobile) && mobile.length() >= 4) {
                String lastNum = mobile.substring(mobile.length() - 4);
                nameBuilder.append(lastNum);
            } else {
                // nextInt(10000) yields 0 to 9999, and shorter values are left-padded. For
                // example, 42 has length 2, so the loop adds 4 - 2 = 2 zeros, giving 0042.
                String randomRange = String.valueOf(new Random().nextInt(10000));
                if (randomRange.length() < 4) {
                    for (int i = 0; i < 4 - randomRange.length(); i++) {
                        nameBuilder.append("0");
                    }
                    nameBuilder.append(randomRange);
                } else if (randomRange.length() > 4) {
                    nameBuilder.append(randomRange.substring(0, 4));
                } else {
                    nameBuilder.append(randomRange);
                }
            }
            nickName = nameBuilder.toString();
        }
        // Runs even when the existing nickname is kept, so listeners receive tag 1 on each call.
        RegisterInfoHolder.getInstance().setNickName(nickName);
        for (IntStringListener listener : SelectInfoActivity.listeners) {
            listener.onIntString(1, nickName);
        }
    }

    private void saveSex(boolean isMale) {
        String[] sexItems = getResources().getStringArray(R.array.SexEnum);
        String userSex = isMale ? sexItems[0] : sexItems[1];
        // The value is saved to SpUtils before the selection UI, the holder and the listeners are
        // updated.
        SpUtils.getInstance().put("key_login_account_sex", userSex);
        updateSelection(isMale);
        RegisterInfoHolder.getInstance().setSex(userSex);
        for (IntStringListener listener : SelectInfoActivity.listeners) {
            listener.onIntString(2, userSex);
        }
        if (getActivity() instanceof SelectInfoActivity) {
            SelectInfoActivity selectInfoActivity = (SelectInfoActivity) getActivity();
            // Advances to the same step 1 that restoreSelection skips to.
            selectInfoActivity.switchFragment(this, 1);
        }
    }

}

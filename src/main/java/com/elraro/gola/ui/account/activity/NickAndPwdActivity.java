/*
 * Collects the nickname and password for registration, merges them with values already held in the
 * RegisterInfoHolder singleton, and sends them through the user-data presenter. When the presenter
 * reports loaded data, the activity calls finishMainActivities and then starts MainActivity.
 * Maximum lengths are enforced while typing by input filters set in initView, and minimum lengths
 * are checked only when the next button is pressed. The password visibility icon is shown only
 * while the password field has text, and its image follows the field's current transformation
 * method.
 */
package com.elraro.gola.ui.account.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.elraro.gola.R;
import com.elraro.gola.base.app.BaseCustomActivity;
import com.elraro.gola.model.RegisterInfoHolder;
import com.elraro.gola.ui.main.activity.MainActivity;

import app.account.contract.UserDataContract;
import app.account.presenter.UserDataPresenterImpl;

import app.util.ToastUtils;
import app.util.StringUtils;

import java.util.HashMap;

public class NickAndPwdActivity extends BaseCustomActivity<UserDataPresenterImpl> implements UserDataContract.UserDataView {
    /**
     * nextStep checks the minimums and setFilters applies the maximums, so a nickname may be 2 to
     * 8 characters and a password 6 to 14.
     */
    public int minPswLength = 6;
    public int minNickLength = 2;
    public int maxNickLength = 8;
    public int maxPswLength = 14;
    /**
     * This presenter is built with this activity as its view, and nextStep sends the request
     * through it; results come back through onUserDataLoaded and onUserDataSaved.
     */
    public UserDataContract.UserDataPresenter mUPresenter = new UserDataPresenterImpl(this);
    @BindView(R.id.et_act_nick_pwd_name)
    public EditText etName;
    @BindView(R.id.et_act_nick_pwd)
    public EditText etPassword;
    @BindView(R.id.iv_act_nick_psw_switch)
    public ImageView ivPswSwitch;

    @Override
    public int getLayoutId() {
        return R.layout.activity_nick_pwd;
    }

    @Override
    public void initView() {
        setLeftImage(R.mipmap.ic_back_left_black,view -> finish());
        setFilters();
    }

    @Override
    public void initData() {
        // The text-changed callback only runs on later edits, so the icon's starting visibility
        // has to be set here.
        if (TextUtils.isEmpty(etPassword.getText())) {
            ivPswSwitch.setVisibility(View.INVISIBLE);
        } else {
            ivPswSwitch.setVisibility(View.VISIBLE);
        }
        // Pairs the same way as switchPswHideState: a masked field shows ic_psw_visible and a
        // plain field shows ic_psw_invisible.
        if (etPassword.getTransformationMethod() instanceof PasswordTransformationMethod) {
            ivPswSwitch.setImageResource(R.mipmap.ic_psw_visible);
        } else {
            ivPswSwitch.setImageResource(R.mipmap.ic_psw_invisible);
        }
        // A nickname kept from an earlier step is filled in with the caret at its end, and focus
        // moves to the password field.
        String nickName = RegisterInfoHolder.getInstance().getNickName();
        if (!TextUtils.isEmpty(nickName)) {
            etName.setText(nickName);
            etName.setSelection(nickName.length());
            etPassword.requestFocus();
        }
    }

    @Override
    public void initListener() {

    }

    private void setFilters() {
        // setFilters replaces the view's whole filter array, so these length filters are the only
        // filters on both fields.
        etName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxNickLength)});
        etPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxPswLength)});
    }

    @OnTextChanged(value = R.id.et_act_nick_pwd, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onPswChanged(Editable editable) {
        // INVISIBLE hides the icon but keeps its layout space, so the row does not shift as the
        // field empties and refills.
        if (TextUtils.isEmpty(editable)) {
            ivPswSwitch.setVisibility(View.INVISIBLE);
        } else {
            ivPswSwitch.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.iv_act_nick_psw_switch)
    public void switchPswHideState() {
        // Swapping the transformation method can move the caret, so its position is saved first
        // and put back afterward; a negative value means there is no selection, and restoring it
        // is skipped.
        final int selectionEnd = etPassword.getSelectionEnd();
        if (etPassword.getTransformationMethod() instanceof PasswordTransformationMethod) {
            etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            ivPswSwitch.setImageResource(R.mipmap.ic_psw_invisible);
        } else {
            ivPswSwitch.setImageResource(R.mipmap.ic_psw_visible);
            etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        if (selectionEnd >= 0) {
            etPassword.setSelection(selectionEnd);
        }
    }

    @OnClick(R.id.btn_act_nick_pawd_next)
    public void nextStep() {
        final String name = StringUtils.getInputText(etName);
        final String pwd = StringUtils.getInputText(etPassword);
        // The nickname is checked before the password, and the first failure shows its toast and
        // returns before any request is made; the texts say the nickname, or the password, must
        // not be shorter than the given number of characters.
        if (name.length() < minNickLength) {
            ToastUtils.show("昵称长度不能小于" + minNickLength + "位");
            return;
        }
        if (pwd.length() < minPswLength) {
            ToastUtils.show("密码长度不能小于" + minPswLength + "位");
            return;
        }
        final String mobile = RegisterInfoHolder.getInstance().getMobile();
        final String sex = RegisterInfoHolder.getInstance().getSex();
        final String birthday = RegisterInfoHolder.getInstance().getBirthday();
        final String imgUrl = RegisterInfoHolder.getInstance().getImgUrl();
        final String height = RegisterInfoHolder.getInstance().getHeight();
        // nickName and password are always sent, and each holder value is added only when it is
        // non-empty. For example, a holder with a mobile and a sex but no birthday, image or
        // height gives four keys.
        HashMap params = StringUtils.mapOf("nickName",name,"password",pwd);
        if (!TextUtils.isEmpty(mobile)) {
            params.put("mobile",mobile);
        }
        if (!TextUtils.isEmpty(sex)) {
            params.put("sex",sex);
        }
        if (!TextUtils.isEmpty(birthday)) {
            params.put("birthday",birthday);
        }
        if (!TextUtils.isEmpty(imgUrl)) {
            params.put("imgUrl",imgUrl);
        }
        if (!TextUtils.isEmpty(height)) {
            params.put("height",height);
        }
        mUPresenter.fetchUserData(params);
    }

    @Override
    public void onUserDataLoaded(String data) {
        // The returned data string is not read here; any loaded result leads straight to the main
        // screen.
        finishMainActivities();
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    public void onUserDataSaved(Boolean isSaveSuccess) {

    }
}

/*
 * Feedback screen that collects a contact, a text of up to maxLength characters and one selected
 * type, then submits them through AccountPresenter. The submit button is enabled only while both
 * text fields are non-empty, and this is re-checked after each edit of either field. The contact
 * field is prefilled from the stored login telephone. A successful result closes the screen after
 * a short delay.
 */
package com.elraro.gola.ui.mine.activity;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.elraro.gola.R;
import com.elraro.gola.base.app.BaseCustomActivity;
import com.elraro.gola.widget.CustomTagFlowLayout;

import app.adapter.item.FlowTagAdapter;
import app.contract.FriendContract;
import app.network.presenter.AccountPresenter;
import app.util.LoadingHelper;
import app.util.ParseUtils;

import app.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SPUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseCustomActivity implements FriendContract.View2 {

  @BindView(R.id.tv_act_feedback_btn)
  public TextView                       tvBtn;
  @BindView(R.id.et_act_feedback_phone)
  public EditText                     etContact;
  @BindView(R.id.et_act_feedback_input)
  public EditText                     etFeedBack;
  @BindView(R.id.flow_act_feedback)
  public CustomTagFlowLayout flowLayout;

  public FriendContract.Presenter presenter;
  public String                       selectedType;
  public int                          maxLength = 300;

  @OnClick(R.id.tv_act_feedback_btn)
  public void doFeedback(View view) {
    // With no tag selected, the type falls back to a fixed default, so the request always carries
    // a type.
    if (TextUtils.isEmpty(selectedType)) {
      selectedType = "其他";
    }
    String contact = StringUtils.getText(etContact);
    String content = StringUtils.getText(etFeedBack);
    // Contact is checked before content, so when both are empty only the contact toast shows.
    if (TextUtils.isEmpty(contact)) {
      ToastUtils.showShort(getString(R.string.please_set_your_contact));
      return;
    }
    if (TextUtils.isEmpty(content)) {
      ToastUtils.showShort(getString(R.string.feed_back_hint));
      return;
    }

    HashMap<String, String> map = new HashMap<>();
    map.put("type", selectedType);
    map.put("content", content);
    map.put("mobile", contact);
    // A new presenter is created for each submit, and the loading indicator appears after the
    // request is issued.
    presenter = new AccountPresenter(this);
    presenter.submitAccount(map);
    LoadingHelper.show(this);
  }

  @OnTextChanged(value = R.id.et_act_feedback_input, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
  public void onFeedbackChanged(Editable s) {
    updateSubmitState();
  }

  @OnTextChanged(value = R.id.et_act_feedback_phone, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
  public void onContactChanged(Editable s) {
    updateSubmitState();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_feed_back;
  }

  @Override
  public void initView() {
    initHeader();
    updateSubmitState();
    initTypeFlow();
  }

  @Override
  public void initData() {
    // LengthFilter caps input at maxLength (300) characters, and pasted text is truncated to fit.
    etFeedBack.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    String telephone = SPUtils.getInstance().getString("key_login_telephone");
    if (!TextUtils.isEmpty(telephone)) {
      etContact.setText(telephone);
    }
  }

  @Override
  public void initListeners() {
  }

  private void initHeader() {
    setHeaderCenterTitle(R.string.feedback);
    setHeaderLeftIcon(R.mipmap.ic_back_left_black, v -> {
      finish();
    });
  }

  private void updateSubmitState() {
    String content = StringUtils.getText(etFeedBack);
    String contact = StringUtils.getText(etContact);
    if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(contact)) {
      tvBtn.setEnabled(true);
    }
    else {
      tvBtn.setEnabled(false);
    }
  }

  private void initTypeFlow() {
    // Resetting to null means a submit made without tapping a tag uses the default type in
    // doFeedback.
    selectedType = null;
    List<String> flowDatas = Arrays.asList(getResources().getStringArray(R.array.FeedBackType));
    FlowTagAdapter adapter = new FlowTagAdapter(this, flowDatas, 1) {

      @Override
      public void onItemClick(int pos, View view) {
        super.onItemClick(pos, view);
        selectedType = getItem(pos);
      }
    };
    // Single selection, so selectedType holds the most recently tapped tag.
    flowLayout.setMaxSelectCount(1);
    flowLayout.setAdapter(adapter);
  }

  @Override
  public void onSubmitResult(String result) {
    if (ParseUtils.isSuccess(result, false)) {
      ToastUtils.showShort("提交成功");
      // Waits 1500 ms after a success so the toast stays visible before the screen closes.
      tvBtn.postDelayed(() -> {
        finish();
      }, 1500);
    }
    else {
      ToastUtils.showShort("提交失败");
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // presenter is set only once a submit has run, hence the null check.
    if (presenter != null) {
      presenter.onFailure();
    }
  }
}

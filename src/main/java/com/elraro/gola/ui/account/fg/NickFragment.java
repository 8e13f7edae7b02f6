/*
 * Collects a nickname. The text field is pre-filled from RegisterInfoHolder, and the confirm
 * button is enabled only while the trimmed text is non-blank. Confirming stores the name, sends it
 * to every listener in SelectInfoActivity.listeners with tag 1, then asks the activity to switch
 * to step 3. Input is capped at maxLength characters by a filter set in initViews, while minLength
 * is checked only when confirming.
 */
package com.elraro.gola.ui.account.fg;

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
import com.elraro.gola.model.RegisterInfoHolder;
import com.elraro.gola.ui.account.activity.SelectInfoActivity;
import com.elraro.gola.widget.library.base.mvp.BaseFragment;

import app.callbacks.IntStringListener;

import app.util.ToastUtils;
import app.util.StringUtils;

public class NickFragment extends BaseFragment {

    @BindView(R.id.et_fg_nick_name)
    public EditText etNick;

    @BindView(R.id.tv_fg_nick_ensure)
    public TextView tvEnsure;

    /**
     * Checked only in ensureNick; a shorter name shows a toast and nothing is saved or broadcast.
     */
    public int minLength = 1;

    /**
     * Read once when initViews installs the LengthFilter, so changing it later does not change the
     * field's limit.
     */
    public int maxLength = 8;

    public static NickFragment newInstance() {
        return new NickFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fg_nick_layout;
    }

    @OnClick(R.id.tv_fg_nick_ensure)
    public void ensureNick(View v) {
        String content = StringUtils.getText(etNick);
        // With minLength 1, an empty string fails here and the method returns before storing,
        // notifying or switching.
        if (content.length() < minLength) {
            ToastUtils.show(StringUtils.builderOf("昵称长度不能小于")
                    .append(minLength)
                    .append("位")
                    .toString());
            return;
        }
        RegisterInfoHolder.getInstance().setNickName(content);
        // Listeners are notified before the switch, so they get the new name even when the host is
        // not SelectInfoActivity and no switch happens.
        for (IntStringListener listener : SelectInfoActivity.listeners) {
            listener.onIntString(1, content);
        }
        if (getActivity() instanceof SelectInfoActivity) {
            SelectInfoActivity selectInfoActivity = (SelectInfoActivity) getActivity();
            selectInfoActivity.switchFragment(this, 3);
        }
    }

    @OnTextChanged(value = R.id.et_fg_nick_name, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onNickChanged(Editable editable) {
        String nickText = editable.toString().trim();
        // Whitespace-only text keeps the button disabled, e.g. three spaces trim to an empty
        // string.
        tvEnsure.setEnabled(!TextUtils.isEmpty(nickText));
    }

    @Override
    public void initData() {
        String name = RegisterInfoHolder.getInstance().getNickName();
        if (!TextUtils.isEmpty(name)) {
            etNick.setText(name);
            // Moves the cursor to the end of the restored name so typing appends to it.
            etNick.setSelection(name.length());
        }
    }

    @Override
    public void initListener() {
        setHeaderLeftIcon(R.mipmap.ic_back_left_black, v -> {
            if (getActivity() instanceof SelectInfoActivity) {
                SelectInfoActivity selectInfoActivity = (SelectInfoActivity) getActivity();
                selectInfoActivity.popBackStackOrFinish();
            }
        });
    }

    @Override
    public void initViews(View rootView) {
        etNick.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(maxLength)
        });
        setHeaderCenterTextRes(R.string.enter_nickname);
    }

}

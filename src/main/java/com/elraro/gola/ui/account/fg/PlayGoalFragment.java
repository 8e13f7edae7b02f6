/*
 * Shows a wheel of play-goal options taken from the LayerBean in RegisterInfoHolder, with the
 * bean's title and subtitle as header and hint. Confirming reads the picker's current item and
 * stores it as the played goal. It then sends it with tag 8 to SelectInfoActivity.listeners and
 * switches to step 6. A missing bean or empty data falls back to the string resource title, a
 * hidden hint and seven blank picker entries.
 */
package com.elraro.gola.ui.account.fg;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.elraro.gola.R;
import com.elraro.gola.model.LayerBean;
import com.elraro.gola.model.RegisterInfoHolder;
import com.elraro.gola.ui.account.activity.SelectInfoActivity;
import com.elraro.gola.widget.library.base.mvp.BaseFragment;

import app.callbacks.IntStringListener;

import java.util.Arrays;
import java.util.List;

public class PlayGoalFragment extends BaseFragment {

    @BindView(R.id.ctl_fg_common_info_content)
    public View ctlContentContainer;

    @BindView(R.id.picker_fg_common_info)
    public WheelPicker wpPlayGoal;

    @BindView(R.id.tv_fg_common_info_ensure)
    public TextView tvEnsure;

    @BindView(R.id.tv_fg_common_info_hint)
    public TextView tvHint;

    @BindView(R.id.pbar_fg_common_info)
    public ProgressBar progressBar;

    public static PlayGoalFragment newInstance() {
        return new PlayGoalFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fg_common_info_layout;
    }

    @OnClick(R.id.tv_fg_common_info_ensure)
    public void selectPlayObject(View v) {
        // The position is bounds-checked against the picker data; an out-of-range index such as -1
        // or size() stores an empty goal instead of throwing.
        int position = wpPlayGoal.getCurrentItemPosition();

        List<String> dataList = wpPlayGoal.getData();
        String goal;
        if (position >= 0 && position < dataList.size()) {
            goal = dataList.get(position);
        } else {
            goal = "";
        }
        RegisterInfoHolder.getInstance().setPlayedGoal(goal);
        for (IntStringListener listener : SelectInfoActivity.listeners) {
            listener.onIntString(8, goal);
        }
        if (getActivity() instanceof SelectInfoActivity) {
            SelectInfoActivity selectInfoActivity = (SelectInfoActivity) getActivity();
            selectInfoActivity.switchFragment(this, 6);
        }
    }

    @Override
    public void initData() {
        // The container is hidden and the progress bar removed, then fillPlayGoalOptions makes the
        // container visible again once the data is set.
        ctlContentContainer.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.GONE);
        fillPlayGoalOptions();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initViews(View rootView) {
        showLayerInfo();
        setProgressTint();
    }

    private void setProgressTint() {
        // The indeterminate spinner is tinted with one fixed color parsed from a hex string.
        ColorStateList tintList = ColorStateList.valueOf(Color.parseColor("#040404"));
        progressBar.setIndeterminateTintList(tintList);
    }

    private void fillPlayGoalOptions() {
        ctlContentContainer.setVisibility(View.VISIBLE);
        List<String> contentList;
        // The assignment inside the following condition runs only when the bean is non-null, so
        // contentList ends up as either the bean's non-empty list or the blank fallback.
        LayerBean layerBean = RegisterInfoHolder.getInstance().getLayerBean();
        // Without server contents the picker shows seven blank entries
        if (layerBean == null || (contentList = layerBean.getContents()) == null || contentList.isEmpty()) {
            contentList = Arrays.asList("", "", "", "", "", "", "");
        }
        wpPlayGoal.setData(contentList);
    }


    private void showLayerInfo() {
        LayerBean layerBean = RegisterInfoHolder.getInstance().getLayerBean();
        // A null bean gives null title and subtitle, which TextUtils.isEmpty treats as empty, so
        // both fall back below.
        String title = layerBean == null ? null : layerBean.getTitle();
        String subTitle = layerBean == null ? null : layerBean.getSubTitle();
        if (TextUtils.isEmpty(subTitle)) {
            // INVISIBLE rather than GONE keeps the hint's space, so the layout does not shift when
            // no subtitle exists.
            tvHint.setVisibility(View.INVISIBLE);
        } else {
            tvHint.setVisibility(View.VISIBLE);
            tvHint.setText(subTitle);
        }
        if (TextUtils.isEmpty(title)) {
            setHeaderCenterTextRes(R.string.play_goal_reason_desc);
        } else {
            setHeaderCenterText(title);
        }
        // Back pops the activity's stack or finishes it; outside SelectInfoActivity the icon does
        // nothing.
        setHeaderLeftIcon(R.mipmap.ic_back_left_black, v -> {
            if (getActivity() instanceof SelectInfoActivity) {
                SelectInfoActivity selectInfoActivity = (SelectInfoActivity) getActivity();
                selectInfoActivity.popBackStackOrFinish();
            }
        });
    }

}

/*
 * Presents the play-object step on the same common-info layout as PlayGoalFragment, with the hint
 * and header taken from fixed string resources. initData hides the content container and shows the
 * spinner. Confirming stores and broadcasts nothing; it only asks SelectInfoActivity to switch to
 * step 8.
 */
package com.elraro.gola.ui.account.fg;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.elraro.gola.R;
import com.elraro.gola.ui.account.activity.SelectInfoActivity;
import com.elraro.gola.widget.library.base.mvp.BaseFragment;

public class PlayObjectFragment extends BaseFragment {

    @BindView(R.id.ctl_fg_common_info_content)
    public View ctlContentContainer;

    @BindView(R.id.picker_fg_common_info)
    public WheelPicker wpPlayObj;

    @BindView(R.id.tv_fg_common_info_ensure)
    public TextView tvEnsure;

    @BindView(R.id.tv_fg_common_info_hint)
    public TextView tvHint;

    @BindView(R.id.pbar_fg_common_info)
    public ProgressBar progressBar;

    public static PlayObjectFragment newInstance() {
        return new PlayObjectFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fg_common_info_layout;
    }

    @OnClick(R.id.tv_fg_common_info_ensure)
    public void selectPlayObject(View v) {
        // Outside SelectInfoActivity the click has no effect.
        if (getActivity() instanceof SelectInfoActivity) {
            SelectInfoActivity selectInfoActivity = (SelectInfoActivity) getActivity();
            selectInfoActivity.switchFragment(this, 8);
        }
    }

    @Override
    public void initData() {
        // The container stays INVISIBLE and the spinner VISIBLE until other code changes them;
        // this class has no call that reveals the container.
        ctlContentContainer.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initViews(View rootView) {
        showTitleAndHint();
        setProgressTint();
    }

    private void setProgressTint() {
        // Uses the same fixed spinner tint as PlayGoalFragment.
        ColorStateList tintList = ColorStateList.valueOf(Color.parseColor("#040404"));
        progressBar.setIndeterminateTintList(tintList);
    }

    private void showTitleAndHint() {
        // The hint is always shown with a fixed string, unlike PlayGoalFragment, which hides it
        // when no subtitle exists.
        tvHint.setVisibility(View.VISIBLE);
        tvHint.setText(R.string.play_object_reason_desc);
        setHeaderCenterTextRes(R.string.your_play_object);
        setHeaderLeftIcon(R.mipmap.ic_back_left_black, v -> {
            if (getActivity() instanceof SelectInfoActivity) {
                SelectInfoActivity selectInfoActivity = (SelectInfoActivity) getActivity();
                selectInfoActivity.popBackStackOrFinish();
            }
        });
    }

}

/*
 * Shows a filter popup with age, height and income range sliders plus a grid of medals, of which
 * at most three can be chosen, and hands the chosen values to a FilterCallback as a string map.
 * The constructor binds the views, sets the slider ranges and builds the medal grid, in that
 * order. Medals arrive through showMedals after requestMedals, which runs when a logged-in user
 * builds the popup and again on every showPopupWindow. Slider moves only refresh the range labels.
 * The values are read back from the sliders in buildFilterParams when Finish is tapped, and then
 * the popup dismisses.
 */
package com.elraro.gola.widget.popup;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.MedalBean;
import com.elraro.gola.ui.medal.adapter.MedalBeanAdapter;
import com.elraro.gola.ui.vip.popup.BuyVipPopupWindow;
import com.elraro.gola.widget.MedalItemDecoration;
import com.elraro.gola.widget.library.base.mvp.MyPopupWindow;
import com.jaygoo.widget.RangeSeekBar;

import app.mvp.contract.MedalContract;
import app.mvp.presenter.MedalPresenterImpl;
import app.util.ParseUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jaygoo.widget.OnRangeChangedListener;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 简述：筛选pop
 */
public class FilterPopup extends MyPopupWindow<MedalPresenterImpl> implements OnRangeChangedListener, View.OnClickListener, MedalContract.MedalContractView {

    /**
     * Spacing between income slider positions. Slider values are multiples of it, so value /
     * stepValue gives an index where 0 means no limit and n means incomeArray[n - 1].
     */
    public final int stepValue = 20;
    /**
     * Display labels for income levels, loaded from R.array.IncomeStr. incomeCount is their number
     * and sets how many steps the income slider has.
     */
    public String[] incomeArray;
    public int incomeCount;
    public View medalLayout;
    public RecyclerView medalRecyclerView;
    public TextView ageRangeText;
    public TextView heightRangeText;
    public TextView incomeRangeText;
    public RangeSeekBar ageSeekBar;
    public RangeSeekBar heightSeekBar;
    public RangeSeekBar incomeSeekBar;
    public Button clearButton;
    public Button finishButton;
    public MedalBeanAdapter medalAdapter;
    public Activity activity;
    public String userId;
    public FilterCallback callback;
    /**
     * Created during field initialisation, before the constructor body runs, so it already exists
     * when the constructor requests medals.
     */
    public MedalContract.MedalContractPresenter medalPresenter = new MedalPresenterImpl(this);

    public FilterPopup(Activity context) {
        super(context);
        activity = context;
        incomeArray = context.getResources().getStringArray(R.array.IncomeStr);
        incomeCount = incomeArray.length;
        // bindView must run first, because initSeekBars and initMedalList dereference the views it
        // looks up.
        bindView();
        initSeekBars();
        initMedalList();
        setOutSideTouchable(true);
        // Medals are loaded here only for a logged-in user; showPopupWindow requests them again
        // regardless of login.
        if (MyApplication.isLoggedIn()) {
            medalPresenter.requestMedals("1");
        }
    }

    /**
     * 拼接String
     */
    private String formatRange(float start, float end, String startX, String endX) {
        // Example: formatRange(18, 50, "岁—", "岁") yields "18岁—50岁", with both ends rounded to
        // whole numbers by formatNumber.
        String startText = formatNumber(start) + startX;
        String endText = formatNumber(end);
        return startText + endText + endX;
    }

    /**
     * 为RangeSeekBar设置值区间 取值范围等
     */
    private void setSeekBarRange(RangeSeekBar seekBar, float min, float max, float current1, float current2) {
        // Step 1 keeps age and height on whole numbers. The range is set before the progress,
        // which has to fall inside it.
        seekBar.setRange(min, max, 1f);
        seekBar.setProgress(current1, current2);
    }

    private void initMedalList() {
        medalAdapter = new MedalBeanAdapter(null);
        // The same limit of three is enforced in the click listener below, which shows a toast
        // instead of selecting a fourth medal.
        medalAdapter.setMaxSelectCount(3);
        GridLayoutManager manager = new GridLayoutManager(activity, 5);
        medalRecyclerView.setLayoutManager(manager);
        MedalItemDecoration decoration = new MedalItemDecoration(activity, 0);
        medalRecyclerView.addItemDecoration(decoration);
        medalRecyclerView.setAdapter(medalAdapter);


        // Only selecting is gated: tapping an already selected medal skips the checks and goes
        // straight to toggleItemSelected.
        medalAdapter.setOnItemClickListener((adapter, view, position) -> {
            MedalBean bean = medalAdapter.getItem(position);
            if (bean != null) {
                if (!bean.isSelected()) {
                    // A user counts as eligible when userId is empty or passes ParseUtils.isValid.
                    // Debug builds and online audit mode bypass the check.
                    boolean isVip = TextUtils.isEmpty(userId) || ParseUtils.isValid(userId, false);
                    if (MyApplication.isDebugBuild() || MyApplication.isOnlineAudit()) {
                        isVip = true;
                    }
                    if (isVip) {
                        // An eligible user may hold at most three selected medals; a fourth tap
                        // only shows a toast and leaves the selection unchanged.
                        if (medalAdapter.getSelectedBeans().size() >= 3) {
                            ToastUtils.showShort("多给别人一点撩你的机会");
                            return;
                        }
                    } else {
                        // An ineligible user gets a BuyVipPopupWindow built with entry 15 of
                        // R.array.VipForm, and the medal stays unselected.
                        String[] strings = activity.getResources().getStringArray(R.array.VipForm);
                        new BuyVipPopupWindow(activity, null, strings[15]);
                        return;
                    }
                }
                medalAdapter.toggleItemSelected(position);
            }
        });
    }

    private void initSeekBars() {
        setSeekBarRange(ageSeekBar, 18, 50, 18, 50);
        setSeekBarRange(heightSeekBar, 150, 220, 150, 220);
        // Example: with 5 income labels the slider spans 0..100 in steps of 20 and both thumbs
        // start at the ends, so the left thumb at 0 means no lower income limit.
        incomeSeekBar.setSteps(incomeCount);
        incomeSeekBar.setRange(0, incomeCount * stepValue, stepValue);
        incomeSeekBar.setProgress(0, incomeCount * stepValue);
        incomeSeekBar.requestLayout();
    }

    private void bindView() {
        medalRecyclerView = findViewById(R.id.rlv_popup_filter_medal);
        ageRangeText = findViewById(R.id.tv_popup_filter_age_range);
        heightRangeText = findViewById(R.id.tv_popup_filter_height_range);
        incomeRangeText = findViewById(R.id.tv_popup_filter_income_range);
        ageSeekBar = findViewById(R.id.rsb_popup_filter_age);
        heightSeekBar = findViewById(R.id.rsb_popup_filter_height);
        incomeSeekBar = findViewById(R.id.rsb_popup_filter_income);
        medalLayout = findViewById(R.id.rl_popup_filter_medal);
        clearButton = findViewById(R.id.btn_popup_filter_clear);
        finishButton = findViewById(R.id.btn_popup_filter_finish);
        // The popup itself listens to all three sliders and both buttons; the handlers tell the
        // sources apart by view id.
        ageSeekBar.setOnRangeChangedListener(this);
        heightSeekBar.setOnRangeChangedListener(this);
        incomeSeekBar.setOnRangeChangedListener(this);
        clearButton.setOnClickListener(this);
        finishButton.setOnClickListener(this);
    }

    private String formatNumber(float f) {
        // Pattern "0" prints no decimals, and DecimalFormat rounds half-even, so 18.5 gives "18"
        // and 19.5 gives "20".
        DecimalFormat decimalFormat = new DecimalFormat("0");
        return decimalFormat.format(f);
    }

    /**
     * 拼接服务端需要的String格式 '1,2,3,4,5,6'
     */
    private String joinMedalIds() {
        // Example: selected ids 4, 7 and 9 give "4,7,9". With nothing selected the result is an
        // empty string, not null.
        int size = medalAdapter.getSelectedBeans().size();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < size; i++) {
            builder.append(medalAdapter.getSelectedBeans().get(i).getId());
            builder.append(",");
        }
        // Removes the trailing comma the loop leaves behind; skipped when nothing was appended.
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        return String.valueOf(builder);
    }

    public String getUserId() {
        return userId;
    }

    public void setFilterCallback(FilterCallback callback) {
        this.callback = callback;
    }

    public void setUserId(String userId) {

        this.userId = userId;
    }

    @Override
    public void showMedals(List<MedalBean> beans) {
        // Null or empty data hides the whole medal section instead of showing an empty grid;
        // otherwise the adapter's data is replaced.
        if (beans == null || beans.isEmpty()) {
            medalLayout.setVisibility(View.GONE);
        } else {
            medalLayout.setVisibility(View.VISIBLE);
            medalAdapter.setNewData(beans);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The presenter's onFailure runs after each dismiss call, including the one triggered by
        // the Finish button.
        medalPresenter.onFailure();
    }

    @Override
    public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {
        // Only the left (min) value of the income slider drives its label, while the age and
        // height labels show both ends.
        switch (view.getId()) {
            case R.id.rsb_popup_filter_age:
                ageRangeText.setText(formatRange(min, max, "岁—", "岁"));
                break;
            case R.id.rsb_popup_filter_height:
                heightRangeText.setText(formatRange(min, max, "cm—", "cm"));
                break;
            case R.id.rsb_popup_filter_income:
                // Example with stepValue 20: min 60 gives pos 3 and the label incomeArray[2], and
                // min 0 shows no_limit. A value that is not a multiple of 20, or a pos outside
                // 0..incomeCount, leaves the label unchanged.
                int position = (int) min;
                if (position % stepValue == 0) {
                    int pos = position / stepValue;
                    if (pos < 0 || pos > incomeCount) {
                        return;
                    }
                    if (pos == 0) {
                        incomeRangeText.setText(R.string.no_limit);
                    } else {
                        incomeRangeText.setText(incomeArray[pos - 1]);
                    }
                }
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
    }

    @Override
    public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_popup_filter_clear:
                // Clear resets all sliders to their full ranges and deselects every medal, but
                // keeps the popup open.
                initSeekBars();
                medalAdapter.clearSelection();
                break;
            case R.id.btn_popup_filter_finish:
                // Without a callback, Finish just closes the popup; otherwise the params are built
                // before dismiss runs.
                if (callback != null) {
                    Map<String, String> filterParams = buildFilterParams();
                    callback.onFilter(filterParams);
                }
                dismiss();
                break;
        }
    }

    public Map<String, String> buildFilterParams() {
        Map<String, String> params = new HashMap<>();
        // Ages and heights are sent as whole-number strings read from the left and right thumbs.
        params.put("minAge", formatNumber(ageSeekBar.getLeftSeekBar().getProgress()));
        params.put("maxAge", formatNumber(ageSeekBar.getRightSeekBar().getProgress()));
        params.put("minHeight", formatNumber(heightSeekBar.getLeftSeekBar().getProgress()));
        params.put("maxHeight", formatNumber(heightSeekBar.getRightSeekBar().getProgress()));
        // Income uses the same index rule as its label but reads R.array.IncomeEnum, so that array
        // has to line up with IncomeStr. Position 0 leaves incomeEnum out of the map.
        int position = (int) incomeSeekBar.getLeftSeekBar().getProgress();
        if (position % stepValue == 0) {
            String[] incomes = activity.getResources().getStringArray(R.array.IncomeEnum);
            int pos = position / stepValue;
            if (pos > 0 && pos <= incomeCount) {
                params.put("incomeEnum", incomes[pos - 1]);
            }
        }
        // medalIdList is always present, possibly as an empty string.
        params.put("medalIdList", joinMedalIds());
        return params;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_filter_layout);
    }

    @Override
    public void showPopupWindow(int widthSpec, int heightSpec) {
        // Medals are requested on every show, before the window opens, so each opening asks for a
        // fresh list.
        medalPresenter.requestMedals("1");
        super.showPopupWindow(widthSpec, heightSpec);
    }


    /**
     * Receives the map built by buildFilterParams when Finish is tapped.
     */
    public interface FilterCallback {
        /**
         * 响应
         */
        void onFilter(Map<String, String> params);
    }
}

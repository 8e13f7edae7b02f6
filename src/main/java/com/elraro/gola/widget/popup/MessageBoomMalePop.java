/*
 * Shows a filter popup with age-range, distance and height-range sliders plus a checkbox, and
 * gathers their values into one MessageFilterBean. The constructor creates and binds the layout,
 * then bindView seeds the bean from the default fields and registers listeners. Each listener
 * writes a slider or checkbox change into both its field and the shared bean. The send button
 * hands that same bean to a MessageBoomUseingPop, shows it and dismisses this popup.
 */
package com.elraro.gola.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elraro.gola.R;
import com.elraro.gola.model.MessageFilterBean;
import com.jaygoo.widget.RangeSeekBar;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

import app.util.DimenUtil;
import com.jaygoo.widget.OnRangeChangedListener;

import razerdp.basepopup.BasePopupWindow;

/**
 * 炸弹设置
 */
public class MessageBoomMalePop extends BasePopupWindow{
    /**
     * Kept for the dp conversion and for building the follow-up popup on send.
     */
    private Context context;
    /**
     * Copied into the filter bean unchanged.
     */
    private String type;
    @BindView(R.id.cl_message_boom_male)
    QMUIConstraintLayout clMale;
    @BindView(R.id.tv_message_boom_age_num)
    TextView tvAgeNum;
    @BindView(R.id.sb_range_age)
    RangeSeekBar sbAge;
    @BindView(R.id.tv_message_boom_distance_num)
    TextView tvDistanceNum;
    @BindView(R.id.sb_range_distance)
    RangeSeekBar sbDistance;
    @BindView(R.id.tv_message_boom_height_num)
    TextView tvHeightNum;
    @BindView(R.id.sb_range_height)
    RangeSeekBar sbHeight;
    @BindView(R.id.rl_pop_message_boom_cb)
    RelativeLayout rlCheck;
    @BindView(R.id.cb_pop_message_boom)
    CheckBox checkBox;
    @BindView(R.id.tv_btn_message_boom)
    TextView tvBtnSend;

    /**
     * Mirrors the checkbox; starts true and is flipped on each tap of rlCheck.
     */
    private boolean checked = true;
    /**
     * These defaults match the setProgress calls in bindView; the bean is seeded from these
     * fields, not read back from the sliders, so both must be kept in step.
     */
    private int ageLeft = 18;
    private int ageRight = 40;
    private int distance = 50;
    private int heightLeft = 140;
    private int heightRight = 195;
    public MessageBoomMalePop(Context context,String type) {
        super(context);
        this.context=context;
        this.type=type;
        // With outside taps and the back key disabled, the only dismiss() in this class is in the
        // send button handler.
        setOutSideDismiss(false);
        setBackPressEnable(false);
        setBackgroundColor(Color.parseColor("#CC000000"));
        // bindView dereferences the bound views, so it relies on onCreateContentView having run
        // and bound them during super(context).
        bindView();

    }

    @Override
    public View onCreateContentView() {
      View view= createPopupById(R.layout.pop_message_boom_male_layout);
      ButterKnife.bind(this,view);
      return view;
    }
    private void bindView(){
        clMale.setRadius(DimenUtil.dp2px(context,15),3);
        // These run before any listener is registered, so they update no label text; the labels
        // keep the layout's text until the user moves a slider.
        sbAge.setProgress(18,40);
        sbDistance.setProgress(50);
        sbHeight.setProgress(140,195);
        // One bean instance is captured by every listener and by the send handler, so it holds the
        // latest values when it is passed on.
        MessageFilterBean messageFilterBean=new MessageFilterBean();
        messageFilterBean.setType(type);
        // Read from the box, so the initial real flag follows the layout's checked state rather
        // than the checked field.
        messageFilterBean.setReal(checkBox.isChecked());
        messageFilterBean.setAgeLeft(ageLeft);
        messageFilterBean.setAgeRight(ageRight);
        messageFilterBean.setDistance(distance);
        messageFilterBean.setHeightLeft(heightLeft);
        messageFilterBean.setHeightRight(heightRight);

        rlCheck.setOnClickListener(view -> {
            // Flips the field first and pushes the new value onto the box, so the box follows the
            // field.
            checkBox.setChecked(checked=!checked);
            messageFilterBean.setReal(checkBox.isChecked());
        });
        sbAge.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // The casts truncate, e.g. 24.8 gives 24.
                int left = (int)leftValue;
                int right = (int)rightValue;
                ageLeft=left;
                ageRight=right;
                // 40 matches ageRight's default and the value given in sbAge.setProgress(18,40); at that end
                // the label reads open-ended, e.g. "25~40+".
                if(right==40) {
                    tvAgeNum.setText(left + "~" + right + "+");
                }
                else{
                    tvAgeNum.setText(left + "~" + right);
                }
                messageFilterBean.setAgeLeft(ageLeft);
                messageFilterBean.setAgeRight(ageRight);
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });
        sbDistance.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // Only the left value is read, e.g. 32.6 gives distance 32 and a label of 32
                // followed by the unit suffix.
                int left = (int)leftValue;
                tvDistanceNum.setText(left+"km以内");
                distance=left;
                messageFilterBean.setDistance(distance);
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });
        sbHeight.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                int left = (int)leftValue;
                int right = (int)rightValue;
                // e.g. values 150.2 and 180.9 show "150~180cm".
                tvHeightNum.setText(left+"~"+right+"cm");
                heightLeft=left;
                heightRight=right;
                messageFilterBean.setHeightLeft(heightLeft);
                messageFilterBean.setHeightRight(heightRight);
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });
        // The next popup receives the shared bean with every change made so far, and this popup
        // closes after showing it.
        tvBtnSend.setOnClickListener(view -> {
            MessageBoomUseingPop messageBoomUseingPop=new MessageBoomUseingPop(context);
            messageBoomUseingPop.bindFilter(messageFilterBean);
            messageBoomUseingPop.showPopupWindow();
            dismiss();
        });

    }
}

/*
 * Lets the user edit their personal labels. The labels from the passed UserInfoBean fill a flow
 * layout of chosen tags, and preset label groups fill a non-scrolling RecyclerView through
 * LabelAdapter. The shared state is the list labels, which holds the chosen tags plus one sentinel
 * entry, "FlowTagAdapter.TAG.Edit.input"; this activity keeps the sentinel last, and the flow
 * adapter and LabelAdapter are both handed this same list object. onReadArguments must set
 * userInfo before initView builds the lists, and initView must create labelAdapter before initData
 * fills it. On leaving, labels is compared with the starting labels to decide between asking,
 * saving and finishing; saving posts the labels as one comma-joined string.
 */
package com.elraro.gola.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elraro.gola.R;
import com.elraro.gola.base.app.BaseCustomActivity;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.LabBean;
import com.elraro.gola.model.UserInfoBean;
import com.elraro.gola.ui.mine.adapter.LabelAdapter;
import com.elraro.gola.widget.CustomTagFlowLayout;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;
import com.elraro.gola.widget.popup.EditHintPop;
import com.elraro.gola.widget.popup.InputPop;
import com.elraro.gola.widget.popup.LeftAndRightPop;
import com.elraro.gola.widget.popup.TagDeletePop;
import com.zhy.view.flowlayout.FlowLayout;

import app.api.ApiClient;
import app.adapter.item.FlowLabelAdapter;
import app.shared.core.ui.mine.callback.LabInputListener;
import app.util.ZodiacUtil;
import app.util.LoadingHelper;
import app.platform.util.StatusBarHelper;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import okhttp3.RequestBody;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Serves as the callback for both confirmation popups: EditHintPop is given it through setCallback
 * and LeftAndRightPop through setOnActionListener.
 */
public class MyLabActivity extends BaseCustomActivity implements EditHintPop.EditHintCallback, LeftAndRightPop.OnOptionListener {
    @BindView(R.id.position_view)
    public View positionView;
    @BindView(R.id.iv_headerview_left_logo)
    public ImageView ivHeaderviewLeftLogo;
    @BindView(R.id.fl_headerview_left_logo_container)
    public FrameLayout flHeaderviewLeftLogoContainer;
    @BindView(R.id.tv_headerview_sub_title)
    public TextView tvHeaderviewSubTitle;
    @BindView(R.id.tv_headerview_left_txt)
    public TextView tvHeaderviewLeftTxt;
    @BindView(R.id.tv_headerview_center_txt)
    public TextView tvHeaderviewCenterTxt;
    @BindView(R.id.iv_headerview_center_icon)
    public ImageView ivHeaderviewCenterIcon;
    @BindView(R.id.iv_headerview_right_logo)
    public ImageView ivHeaderviewRightLogo;
    @BindView(R.id.fl_headerview_right_logo_container)
    public FrameLayout flHeaderviewRightLogoContainer;
    @BindView(R.id.tv_headerview_right_txt)
    public TextView tvHeaderviewRightTxt;
    @BindView(R.id.view_header_comment_root)
    public ConstraintLayout viewHeaderCommentRoot;
    @BindView(R.id.tv_mine_mylable_mytitle)
    public TextView tvMineMylableMytitle;
    @BindView(R.id.tv_mine_mylable_num)
    public TextView tvMineMylableNum;
    @BindView(R.id.flow_mine_mylable_seleted)
    public CustomTagFlowLayout flowMineMylableSeleted;
    /**
     * Starting labels as returned by userInfo.getPersonalLabel(); may be null or empty, and is the
     * baseline that hasLabelChanges compares against.
     */
    public List<String> originalLabels;
    /**
     * Working list of chosen tags followed by the sentinel entry, so the real tag count is size()
     * - 1; for example, two tags give a size of 3.
     */
    public List<String> labels;
    public UserInfoBean userInfo;
    public UserInfoBean userInfoCopy;
    public FlowLabelAdapter flowAdapter;
    public LabelAdapter labelAdapter;
    public List<LabBean> labBeans;
    public TagDeletePop tagDeletePop;
    /**
     * Created on first need and reused on later back presses.
     */
    public LeftAndRightPop leftAndRightPop;
    public EditHintPop editHintPop;
    @BindView(R.id.rl_mine_mylabel)
    public RecyclerView rlMineMylabel;
    @BindView(R.id.tv_mine_mylabel_add)
    public TextView tvMineMylabelAdd;
    public Intent intent;
    /**
     * Kept as a field so removeLabelAt can pass it to LabelAdapter.unselectTag.
     */
    public LinearLayoutManager layoutManager;

    /**
     * Builds labels from userInfo and then wires both the chosen-tag flow layout and the preset
     * group list to it; userInfo must already be set by parseUserInfo.
     */
    private void initLabelList() {

        labels = new ArrayList<>();

        List<String> labelList = userInfo.getPersonalLabel();
        originalLabels = labelList;
        // A null personal-label list leaves labels holding only the sentinel.
        if (labelList != null) {
            labels.addAll(labelList);
        }

        // The sentinel is appended after the real tags; the other methods recognise it by this
        // exact text and skip it or strip it out.
        labels.add("FlowTagAdapter.TAG.Edit.input");
        flowAdapter = new FlowLabelAdapter(this, labels, 2) {

            // Reports every position as selected, whatever the label.
            @Override
            public boolean setSelected(int position, String label) {
                return true;
            }
        };

        // 绑定所选标签适配器
        flowMineMylableSeleted.setAdapter(flowAdapter);
        flowMineMylableSeleted.setOnTagClickListener(new CustomTagFlowLayout.OnTagClickListener() {

            @Override
            public void onTagLongClick(View view, int position, FlowLayout parent) {
            }

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Tapping a real tag removes it and consumes the tap; tapping the sentinel returns
                // false, so the tap is not consumed here.
                String item = flowAdapter.getItem(position);
                if (!TextUtils.equals(item, "FlowTagAdapter.TAG.Edit.input")) {
                    removeLabelAt(position, item);
                    return true;
                }

                return false;
            }
        });

        // 封装label，以及处理标签展开，收起关闭，
        labelAdapter = new LabelAdapter(null);
        // LabelAdapter receives the flow adapter, the flow layout and the same labels list object
        // that this activity edits.
        labelAdapter.setFlowState(flowAdapter, flowMineMylableSeleted, labels);

        // 设置布局
        layoutManager = new LinearLayoutManager(this) {
            // Turns off vertical scrolling for the preset group list.
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        rlMineMylabel.setLayoutManager(layoutManager);
        rlMineMylabel.setAdapter(labelAdapter);

        // 更新标签数量
        labelAdapter.setCountListener(new LabelAdapter.TagCountListener() {

            @Override
            public void onCountChanged(int selectCount) {
                // The count reported by LabelAdapter replaces the count text.
                tvMineMylableNum.setText(String.valueOf(selectCount));
            }
        });
    }

    /**
     * Sizes the placeholder view to the status bar height and sets up the title and the back and
     * save actions.
     */
    private void initHeader() {
        StatusBarHelper.setStatusBarLightMode(this, true);
        int statusBarHeight = getStatusBarHeight();
        ViewGroup.LayoutParams layoutParams = positionView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        positionView.setLayoutParams(layoutParams);
        setHeaderCenterTitle("选择标签");

        setHeaderLeftIcon(R.mipmap.ic_back_left_black, (View v) -> {
            // When labels have changed, back opens LeftAndRightPop instead of closing, and this
            // activity handles the choice in onCancel or onEnsure.
            if (hasLabelChanges()) {
                if (leftAndRightPop == null) {
                    leftAndRightPop = new LeftAndRightPop(this);
                    leftAndRightPop.setCancelText("放弃");
                    leftAndRightPop.setOnActionListener(this);
                }
                leftAndRightPop.showPopupWindow();
            } else {
                finish();
            }
        });

        ZodiacUtil.expandTouchArea(tvHeaderviewRightTxt, 40);
        // Save sends a request only when labels differ from the start; otherwise it just closes
        // the screen.
        setHeaderRightTitle(R.string.save, (View v) -> {
            if (hasLabelChanges()) {
                saveLabels();
            } else {
                finish();
            }
        });
    }

    /**
     * Shows the starting label count; when there are no starting labels, the count text is left
     * unchanged.
     */
    private void updateLabelCount() {
        if (userInfo.getPersonalLabel() == null || userInfo.getPersonalLabel().size() == 0) {
            return;
        }
        tvMineMylableNum.setText(String.valueOf(userInfo.getPersonalLabel().size()));
    }

    /**
     * Takes the UserInfoBean under the key "userinfo", from the launch intent on first creation or
     * from the saved state after recreation. Any other value, including a missing extra (null),
     * finishes the activity.
     */
    private void parseUserInfo(Bundle savedInstanceState) {
        Serializable user;
        if (savedInstanceState == null) {
            intent = getIntent();
            user = intent.getSerializableExtra("userinfo");
        } else {
            user = savedInstanceState.getSerializable("userinfo");
        }
        if (user instanceof UserInfoBean) {
            userInfo = (UserInfoBean) user;
            userInfoCopy = new UserInfoBean();
        } else {
            finish();
        }
    }

    /**
     * Compares labels without the sentinel against originalLabels, ignoring order. Examples:
     * original [a, b] with labels [b, a, sentinel] gives false; an empty original with [c,
     * sentinel] gives true; original [a] with only [sentinel] gives true through the last branch.
     */
    private boolean hasLabelChanges() {
        boolean hasChange = false;
        if (originalLabels != null && labels.size() > 1 && originalLabels.size() != 0) {
            // The sentinel is removed so it is not compared, then re-added at the end. Copies are
            // passed because isDifferent sorts its arguments in place.
            labels.remove("FlowTagAdapter.TAG.Edit.input");
            hasChange = isDifferent(new ArrayList<>(originalLabels), new ArrayList<>(labels));
            labels.add("FlowTagAdapter.TAG.Edit.input");
        }
        // 适用于原来为空的, 在选择后没有改动的情况
        if (originalLabels == null || originalLabels.size() == 0) {
            hasChange = labels.size() > 1;
        }
        // 适用于原来有标签, 在选择后又全部删除了
        if (labels.size() == 1 && labels.get(0).equals("FlowTagAdapter.TAG.Edit.input")) {
            if (originalLabels != null && originalLabels.size() != 0) {
                hasChange = true;
            }
        }
        return hasChange;
    }

    /**
     * 移除标签
     *
     * @param position 移除哪个位置在布局中的标签
     * @param tagTxt   标签文字内容
     */
    private void removeLabelAt(int position, String tagTxt) {
        // 判断是否是新增的
        int index = labels.indexOf(tagTxt);
        // 新添加的删除
        if (index == -1) {
            // Both branches remove by the tapped position. Only when the text is found in labels
            // are the preset groups also searched, so that a preset tag can be unselected.
            labels.remove(position);
            flowAdapter.notifyDataChanged();
        } else {
            labels.remove(position);
            flowAdapter.notifyDataChanged();

            // 通知主适配器取消选中状态, 更改标签状态
            int groupCount = labelAdapter.getItemCount();
            int groupIndex = -1;
            int childIndex = 0;
            // Uses the last group and child whose text equals tagTxt. If none matches, no preset
            // tag is unselected.
            for (int g = 0; g < groupCount; g++) {
                // 遍历标签
                for (int c = 0; c < Objects.requireNonNull(labelAdapter.getItem(g)).getLabels().size(); c++) {
                    String tag = Objects.requireNonNull(labelAdapter.getItem(g)).getLabels().get(c);
                    if (tag.equals(tagTxt)) {
                        groupIndex = g;
                        childIndex = c;
                    }
                }
            }
            // groupIndex stays -1 when no preset group contains this text, and then no group is
            // touched.
            if (groupIndex != -1) {
                labelAdapter.unselectTag(groupIndex, childIndex, layoutManager);
            }

            // The count excludes the sentinel; after a removal that leaves [a, sentinel], it shows
            // 1.
            tvMineMylableNum.setText(String.valueOf(labels.size() - 1));
        }
    }

    /**
     * Joins the non-sentinel labels with commas and posts them. For example, [a, b, sentinel]
     * gives "a,b", and [sentinel] alone gives an empty string.
     */
    private void saveLabels() {
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < labels.size(); i++) {
            String label = labels.get(i);
            if (!TextUtils.equals(label, "FlowTagAdapter.TAG.Edit.input")) {
                buffer.append(label).append(",");
            }
        }
        String labelStr = "";
        if (buffer.length() > 0) {
            // Drops the trailing comma that the loop leaves after the last label.
            buffer.deleteCharAt(buffer.length() - 1);
            labelStr = String.valueOf(buffer);
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("personalLabel", labelStr);
        // Account and session IDs come from SPUtils and are sent only when they are stored and
        // non-empty.
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        RequestBody body = ApiClient.toFormBody(map);

        // The loading indicator shown here is dismissed in both onNext and onError.
        LoadingHelper.show(this);
        // The request runs on the io scheduler and results arrive on the main thread, so the
        // callbacks can update the UI and finish the activity.
        ApiClient.getInstance().fetchStringFlag(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResultResponse<String> response) {
                        LoadingHelper.dismiss();

                        // Code 100 counts as success: the caller gets RESULT_OK and the screen
                        // closes. Any other code is passed with its message to ExceptionUtils, and
                        // the screen stays open.
                        if (response.code == 100) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ExceptionUtils.serviceException(response.code, response.msg, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.dismiss();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Returns true when the sizes differ or when any position differs after both lists are sorted.
     * Order is ignored but duplicates count, so [a, a] versus [a, b] is different. Both arguments
     * are sorted in place.
     */
    public synchronized <T extends Comparable<T>> boolean isDifferent(List<T> oldList, List<T> newList) {
        if (oldList.size() != newList.size()) {
            return true;
        }
        Collections.sort(oldList);
        Collections.sort(newList);
        for (int i = 0; i < oldList.size(); i++) {
            if (!oldList.get(i).equals(newList.get(i))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onCancel() {
        // Closes the screen without saving.
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_mylab;
    }

    /**
     * initData relies on the labelAdapter that initLabelList creates here, and updateLabelCount
     * relies on the count view being bound.
     */
    @Override
    public void initView() {
        //init header
        initHeader();
        initLabelList();
        updateLabelCount();
    }

    @Override
    public void onEnsure() {
        // Saves the current labels; the screen closes only when the server reports success.
        saveLabels();
    }

    @Override
    public void onReadArguments(Bundle savedInstanceState) {
        parseUserInfo(savedInstanceState);
    }

    /**
     * Fills LabelAdapter with the preset groups; labelAdapter must already exist from initView.
     */
    @Override
    public void initData() {
        //init标签数据
        labBeans = new ArrayList<>();
        // The preset groups shown depend on MyApplication.isMale(). Group order here is the display
        // order.
        if (MyApplication.isMale()) {
            //经济
            LabBean labBean1 = new LabBean();
            labBean1.setGroupName("经济");
            List<String> economics = new ArrayList<>();
            economics.add("腕表");
            economics.add("家有爱车");
            economics.add("奢侈品");
            economics.add("一夜暴富");
            economics.add("旅行");
            labBean1.setLabels(economics);
            labBeans.add(labBean1);
            //外貌
            LabBean labBean2 = new LabBean();
            labBean2.setGroupName("外貌");
            List<String> appearances = new ArrayList<>();
            appearances.add("胡子");
            appearances.add("声音堪比播音员");
            appearances.add("纹身");
            appearances.add("八块腹肌");
            appearances.add("人鱼线");
            labBean2.setLabels(appearances);
            labBeans.add(labBean2);
            //穿搭
            LabBean labBean3 = new LabBean();
            labBean3.setGroupName("穿搭");
            List<String> dressups = new ArrayList<>();
            dressups.add("白衬衫");
            dressups.add("西服");
            dressups.add("AJ控");
            dressups.add("潮牌爱好者");
            labBean3.setLabels(dressups);
            labBeans.add(labBean3);
            //偏好
            LabBean labBean4 = new LabBean();
            labBean4.setGroupName("偏好");
            List<String> habbits = new ArrayList<>();
            habbits.add("萝莉控");
            habbits.add("声控");
            habbits.add("腿控");
            habbits.add("脱单告急");
            habbits.add("人生苦短及时行乐");
            habbits.add("我有酒也有故事");
            labBean4.setLabels(habbits);
            labBeans.add(labBean4);
            //生活
            LabBean labBean5 = new LabBean();
            labBean5.setGroupName("生活");
            List<String> labs = new ArrayList<>();
            labs.add("健身");
            labs.add("户外");
            labs.add("机车");
            labs.add("漫画迷");
            labs.add("宠物");
            labs.add("游戏");
            labBean5.setLabels(labs);
            labBeans.add(labBean5);
        } else {
            //外貌
            LabBean labBean2 = new LabBean();
            labBean2.setGroupName("外貌");
            List<String> appearances = new ArrayList<>();
            appearances.add("长发");
            appearances.add("短发");
            appearances.add("酒窝");
            appearances.add("声音堪比演员");
            appearances.add("纹身");
            appearances.add("A4腰");
            appearances.add("马甲线");
            appearances.add("蜜桃臀");
            appearances.add("腿长2米");
            appearances.add("S型身材");
            labBean2.setLabels(appearances);
            labBeans.add(labBean2);
            //穿搭
            LabBean labBean3 = new LabBean();
            labBean3.setGroupName("穿搭");
            List<String> dressups = new ArrayList<>();
            dressups.add("口红控");
            dressups.add("耳钉控");
            dressups.add("最爱短裙");
            dressups.add("丝袜控");
            dressups.add("制服控");
            dressups.add("高跟控");
            dressups.add("AJ控");
            dressups.add("潮牌爱好者");
            dressups.add("cosplay");
            labBean3.setLabels(dressups);
            labBeans.add(labBean3);
            //偏好
            LabBean labBean4 = new LabBean();
            labBean4.setGroupName("偏好");
            List<String> habbits = new ArrayList<>();
            habbits.add("大叔控");
            habbits.add("声控");
            habbits.add("爱豪车");
            habbits.add("爱旅行");
            habbits.add("购物狂");
            habbits.add("脱单告急");
            habbits.add("人生苦短及时行乐");
            habbits.add("我有酒也有故事");
            labBean4.setLabels(habbits);
            labBeans.add(labBean4);
            //生活
            LabBean labBean5 = new LabBean();
            labBean5.setGroupName("生活");
            List<String> labs = new ArrayList<>();
            labs.add("健身");
            labs.add("P图小能手");
            labs.add("漫画迷");
            labs.add("宠物");
            labs.add("游戏");
            labs.add("艺术");
            labBean5.setLabels(labs);
            labBeans.add(labBean5);
        }
        // Hands the adapter the whole group list at once, after every group is built.
        labelAdapter.setNewData(labBeans);
    }

    @Override
    public void initListeners() {
        // Each tap opens a new InputPop whose listener is a LabInputListener holding this
        // activity.
        tvMineMylabelAdd.setOnClickListener((View v) -> {
            InputPop pop = new InputPop(this);
            pop.showPopupWindow();
            pop.setListener(new LabInputListener(this));
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press with changes is consumed and EditHintPop is shown instead; without changes,
        // the default back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (hasLabelChanges()) {
                if (editHintPop == null) {
                    editHintPop = new EditHintPop(this);
                    editHintPop.setCallback(this);
                }
                editHintPop.showPopupWindow();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}

/*
 * Shows one post (a DynamicBean) in detail: the author's avatar, name and VIP badge, the like
 * count, text led by a coloured medal tag, and its images as either a single sized image or a
 * nine-photo grid. onReadArguments takes the bean from the arguments or intent extras, and
 * onSaveInstanceState writes it back under the same key. initView, initData and initListeners fill
 * the views from the bean. Liking goes through the presenter; on success the count rises by one
 * and the new value is passed through ListenerRegistry to other listeners. This activity also
 * listens there for counts and account ids. The registrations made in initListeners are removed in
 * onDestroy.
 */
package com.elraro.gola.ui.dynamic.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.elraro.gola.R;
import com.elraro.gola.base.app.BaseCustomActivity;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import com.elraro.gola.bingoogolapple.photopicker.widget.BGANinePhotoLayout;
import com.elraro.gola.model.DynamicBean;
import com.elraro.gola.ui.account.activity.LoginActivity;
import com.elraro.gola.ui.chats.activity.ReportActivity;
import com.elraro.gola.ui.home.activity.UserHomeOtherSeeyaActivity;
import com.elraro.gola.widget.ExpandableTextView;
import com.elraro.gola.widget.popup.ReportTopicPop;

import de.hdodenhof.circleimageview.CircleImageView;

import app.callbacks.ListenerRegistry;
import app.callbacks.TextIntListener;
import app.callbacks.TextListener;
import app.account.register.OnePassLoginManager;
import app.feed.contract.TopicActionContract;
import app.feed.presenter.TopicActionPresenterImpl;
import app.util.ImageLoader;
import app.util.ImageSizeUtils;
import app.util.SpanTextBuilder;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 *  动态详情
 */
public class DynamicDetailActivity extends BaseCustomActivity implements BGANinePhotoLayout.Delegate, View.OnClickListener
        , TopicActionContract.TopicActionView, TextListener, TextIntListener {
    /**
     * Extra key for the serialized DynamicBean. onSaveInstanceState also writes under it.
     */
    public static final String KEY_DYNAMIC_BEAN = "tag_dynamic_detail_bean";
    /**
     * Result extra key that carries the topic id back to the caller when a report is made from the
     * popup.
     */
    public static final String KEY_DELETE_TOPIC_ID = "tag_dynamic_detail_delete_topic_id";

    @BindView(R.id.iv_act_dynamic_detail_head)
    public CircleImageView ivHead;
    @BindView(R.id.iv_act_dynamic_detail_vip)
    public ImageView ivVip;
    @BindView(R.id.tv_act_dynamic_detail_name)
    public TextView tvName;
    @BindView(R.id.tv_act_dynamic_detail_date)
    public TextView tvDate;
    @BindView(R.id.iv_act_dynamic_detail_like)
    public ImageView ivLike;
    @BindView(R.id.tv_act_dynamic_detail_like_num)
    public TextView tvLikeNum;
    @BindView(R.id.expand_act_dynamic_detail_content)
    public ExpandableTextView expandableTextView;
    @BindView(R.id.npl_act_dynamic_detail_grid)
    public BGANinePhotoLayout nplGrid;
    @BindView(R.id.iv_act_dynamic_img_one)
    public ImageView ivOneImg;
    @BindView(R.id.iv_act_dynamic_detail_report)
    public ImageView ivReportBtn;
    public ReportTopicPop reportPop;
    /**
     * Created with this activity as its view, so results such as onDeleteSuccess are delivered
     * here.
     */
    public TopicActionContract.TopicActionPresenter presenter = new TopicActionPresenterImpl(this);

    /**
     * Post being shown. It stays null only when onReadArguments found no DynamicBean, in which
     * case finish has been called.
     */
    public DynamicBean bean;

    /**
     * Author and topic ids are set only when a bean exists; the topic id is made into a string by
     * concatenation. Choosing report sets RESULT_OK with the topic id under KEY_DELETE_TOPIC_ID
     * and closes the screen.
     */
    private void setupReportPop() {
        reportPop = new ReportTopicPop(this);
        if (bean != null) {
            reportPop.setAuthorId(bean.getAccountId());
            reportPop.setTopicId(bean.getTopicId() + "");
        }
        reportPop.setListener(new ReportTopicPop.TopicActionListener() {
            @Override
            public void onDelete(String authorId, String topicId) {

            }

            @Override
            public void onReport(String authorId, String topicId) {
                Intent intent = new Intent();
                intent.putExtra(KEY_DELETE_TOPIC_ID, topicId);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @SuppressLint("CheckResult")
    private void previewImages() {
        if (nplGrid == null) {
            return;
        }
        openImagePreview();
    }

    /**
     * Builds the preview intent from the grid's current data, with downloads saved to a folder
     * under external storage.
     */
    private void openImagePreview() {
        File downloadDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerDownload");
        BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(this)
                .saveImgDir(downloadDir);
        // With one item, the clicked URL is previewed, or the first item if no click was recorded.
        // With more, the clicked position is clamped into range: for 4 items, -1 becomes 0 and 7
        // becomes 3. With zero items, neither branch runs and the intent is started without
        // photos.
        if (nplGrid.getItemCount() == 1) {
            // 预览单张图片
            String clickItem = nplGrid.getCurrentClickItem();
            photoPreviewIntentBuilder.previewPhoto(TextUtils.isEmpty(clickItem) ? nplGrid.getData().get(0) : clickItem);
        } else if (nplGrid.getItemCount() > 1) {
            // 预览多张图片
            int pos = nplGrid.getCurrentClickItemPosition();
            if (pos < 0) {
                pos = 0;
            } else if (pos >= nplGrid.getItemCount()) {
                pos = nplGrid.getItemCount() - 1;
            }
            photoPreviewIntentBuilder.previewPhotos(nplGrid.getData())
                    .currentPosition(pos);
        }
        startActivity(photoPreviewIntentBuilder.build());
    }

    /**
     * Requires a non-null bean. It shows likeNum, switches to the liked icon and marks the bean as
     * liked. Later like requests are then skipped by the isUserLiked checks in doDianZanDynamic
     * and onClick.
     */
    private void updateLikeState(int likeNum) {
        tvLikeNum.setText(String.valueOf(likeNum));
        tvLikeNum.setVisibility(View.VISIBLE);

        ivLike.clearColorFilter();
        ivLike.setImageResource(R.mipmap.icon_like_selected);

        bean.setUserLiked(true);
    }

    /**
     * Builds the medal name between # marks in the medal colour. When the content is non-empty, it
     * appends a full-width comma and the content in the text colour. Medal X with content hi gives
     * #X#，hi; with empty content it gives just #X#.
     */
    private void setContentText(DynamicBean bean) {
        // 设置内容
        String hashTitle = bean.getMedalName();
        String content = bean.getContent();

        int colorPrimary = ContextCompat.getColor(this, R.color.dynamic_detail_medal);
        int colorWhite = ContextCompat.getColor(this, R.color.blackText);

        SpanTextBuilder next = new SpanTextBuilder()
                .append("#" + hashTitle + "#", colorPrimary);

        if (!TextUtils.isEmpty(content)) {
            next.append("，", colorWhite)
                    .append(content, colorWhite);
        }
        expandableTextView.setText(next.build());
    }

    /**
     * Sets the back button, the title, and a black-tinted report button that opens ReportActivity
     * for the author when a bean exists.
     */
    private void setupTitleBar() {
        setLeftButton(R.mipmap.ic_back_left_black, view -> finish());

        setTitleText(R.string.str_ta_dynamic);

        final Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.icon_report_white);
        drawable.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);
        setRightButton(drawable, view -> {
            if (bean != null) {
                ReportActivity.startWithAccount(this, bean.getAccountId());
            }
        });

        // The report image button is hidden when there is no bean or when the author is the
        // logged-in account.
        boolean isGoneRightBtn = bean == null
                || TextUtils.equals(bean.getAccountId(), MyApplication.getAccountId());

        ivReportBtn.setVisibility(isGoneRightBtn ? View.GONE : View.VISIBLE);
        // API 23 and later use the layered drawable; older versions use the plain mipmap.
        ivReportBtn.setImageResource(Build.VERSION.SDK_INT >= 23
                ? R.drawable.ic_topic_report_layer
                : R.mipmap.ic_topic_report_tip);
    }

    /**
     * Gives the grid the image list, then picks one display: with no images both views are hidden,
     * with one only ivOneImg shows, with two or more only the grid shows. The cast requires
     * getImgList to return an ArrayList, or it throws ClassCastException.
     */
    private void loadImages() {
        if (bean != null) {
            List<String> images = bean.getImgList();
            nplGrid.setData(((ArrayList<String>) images));

            if (images.isEmpty()) {
                ivOneImg.setVisibility(View.GONE);
                nplGrid.setVisibility(View.GONE);
            } else if (images.size() == 1) {

                nplGrid.setVisibility(View.GONE);
                ivOneImg.setVisibility(View.VISIBLE);

                final String imageUrl = images.get(0);
                // Posted so it runs after layout, when ivOneImg has its measured width.
                // calculateSize turns that width into two values, which are passed in order to
                // override.
                ivOneImg.post(() -> {
                    int[] imgSizes = ImageSizeUtils
                            .calculateSize(imageUrl, ivOneImg.getWidth(), true);
                    ImageLoader.with(this)
                            .load(imageUrl)
                            .placeholder(R.mipmap.bga_pp_ic_holder_light)
                            .error(R.mipmap.bga_pp_ic_holder_light)
                            .override(imgSizes[0], imgSizes[1])
                            .into(ivOneImg);
                });
            } else {
                nplGrid.setVisibility(View.VISIBLE);
                ivOneImg.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The like count is shown only when it is above zero. A liked post shows the selected icon and
     * the like view is disabled. Otherwise a grey-tinted outline icon is shown and stays enabled.
     */
    private void bindData() {
        if (bean != null) {
            ImageLoader
                    .with(this)
                    .load(bean.getAvatarGif())
                    .into(ivHead);

            tvName.setText(bean.getNickName());
            tvLikeNum.setText(String.valueOf(bean.getLikeNum()));

            if (bean.getLikeNum() > 0) {
                tvLikeNum.setVisibility(View.VISIBLE);
            } else {
                tvLikeNum.setVisibility(View.GONE);
            }

            if (bean.isUserLiked()) {
                ivLike.setImageResource(R.mipmap.icon_like_selected);
                ivLike.clearColorFilter();
                ivLike.setEnabled(false);
            } else {
                ivLike.setColorFilter(Color.parseColor("#ff444444"));
                ivLike.setImageResource(R.mipmap.icon_list_like_unselected);
                ivLike.setEnabled(true);
            }

            setContentText(bean);
            boolean vipStatus = bean.isVipStatus();
            ivVip.setVisibility(vipStatus ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Presenter callback after the like request succeeds. It reads the bean's count, adds one and
     * updates the views and the bean's liked flag. For example, 4 becomes 5.
     */
    @Override
    public void onDeleteSuccess() {
        int likeNum = bean.getLikeNum();

        tvLikeNum.setVisibility(View.VISIBLE);
        likeNum += 1;
        updateLikeState(likeNum);

        List<TextIntListener> textIntListeners = ListenerRegistry.getTextIntListeners();
        for (TextIntListener textIntListener : textIntListeners) {
            // Every DynamicDetailActivity, this one included, is skipped; only other kinds of
            // listener receive the topic id and the new count.
            if (!(textIntListener instanceof DynamicDetailActivity)) {
                textIntListener.onTextInt(bean.getTopicId() + "", likeNum);
            }
        }
    }


    @Override
    public void onClickNinePhotoItem(BGANinePhotoLayout photoLayout, View view, int position, String model, List<String> models) {
        // Stores the clicked layout so openImagePreview reads the clicked item and position from
        // it.
        this.nplGrid = photoLayout;
        previewImages();
    }

    @Override
    public void onTextInt(String topicId, int likeNum) {
        // Only a count whose topic id matches this post's, compared as strings, updates the view;
        // others are ignored.
        if (bean != null && TextUtils.equals(topicId, bean.getTopicId() + "")) {
            updateLikeState(likeNum);
        }
    }

    @OnClick(R.id.iv_act_dynamic_detail_like)
    public void doDianZanDynamic(View view) {
        if (MyApplication.isLoggedIn()) {
            if (bean != null && !bean.isUserLiked()) {
                final String topicId = bean.getTopicId() + "";
                presenter.deleteTopic(topicId);
            }
        } else {
            final OnePassLoginManager loginManager = new OnePassLoginManager(this);
            loginManager.startOnePassLogin();
        }
    }

    @OnClick(R.id.iv_act_dynamic_detail_report)
    public void doReportTopic(View view) {
        // reportPop is created by setupReportPop during initView.
        reportPop.showAtLocation(getRootView(), Gravity.BOTTOM, 0, 0);
    }

    @OnClick(R.id.iv_act_dynamic_img_one)
    public void doViewOneImage(View view) {
        previewImages();
    }

    @OnClick({R.id.iv_act_dynamic_detail_head, R.id.tv_act_dynamic_detail_name})
    public void doViewOtherHomePage(View view) {
        // When logged in, opens the author's home page with type 2. Otherwise starts LoginActivity
        // with its TAG extra set to false.
        if (MyApplication.isLoggedIn()) {
            if (bean != null) {
                UserHomeOtherSeeyaActivity.startWithAccountAndType(
                        this, bean.getAccountId(), 2);
            }
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra(LoginActivity.TAG, false);
            startActivity(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamic_detail;
    }

    @Override
    public void initView() {
        setupTitleBar();
        bindData();
        setupReportPop();
    }

    @Override
    public void onText(String accountId) {
        // Closes the screen when the account id received through ListenerRegistry matches the
        // post's author.
        if (bean != null && TextUtils.equals(accountId, bean.getAccountId())) {
            finish();
        }
    }

    @Override
    public void onReadArguments(Bundle arguments) {
        // Uses the given arguments if present, otherwise the intent extras. Anything other than a
        // DynamicBean under KEY_DYNAMIC_BEAN, including a missing bundle, finishes the activity.
        Bundle bundle = null;
        if (arguments != null) {
            bundle = arguments;
        } else {
            bundle = getIntent().getExtras();
        }
        Serializable extra = null;
        if (bundle != null) {
            extra = bundle.getSerializable(KEY_DYNAMIC_BEAN);
        }
        if (extra instanceof DynamicBean) {
            bean = (DynamicBean) extra;
        } else {
            finish();
        }
    }

    @Override
    public void initData() {
        loadImages();
    }

    @Override
    public void initListeners() {
        // The grid forwards item taps to onClickNinePhotoItem. The registry registrations let
        // onText and onTextInt receive values and are removed in onDestroy.
        nplGrid.setDelegate(this);

        ListenerRegistry.addTextListener(this);
        ListenerRegistry.addTextIntListener(this);
    }

    @Override
    public void onClick(View v) {
        // Requires a non-null bean. It sends the like request only while the post is not yet
        // liked.
        if (!bean.isUserLiked()) {
            presenter.deleteTopic(bean.getTopicId() + "");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ListenerRegistry.removeTextListener(this);
        ListenerRegistry.removeTextIntListener(this);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under KEY_DYNAMIC_BEAN, the key onReadArguments looks up.
        outState.putSerializable(KEY_DYNAMIC_BEAN, bean);
    }
}

/*
 * Binds a user's posts into item_user_dynamic_layout, showing the nickname, medal-prefixed text,
 * like count and state, photos and a report button. Clicks leave through one StringCallback
 * carrying the topic id: onFirst for delete, onSecond for like, onThird for report. No photos
 * hides both image views, one photo shows a single image sized after layout, and more photos use
 * the nine-photo grid. Tapping either view opens BGAPhotoPreviewActivity through previewImages.
 * One report popup is built in the constructor and shared by all rows, and it is given the author
 * and topic id before each show.
 */
package com.elraro.gola.ui.home.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.elraro.gola.R;
import com.elraro.gola.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import com.elraro.gola.bingoogolapple.photopicker.widget.BGANinePhotoLayout;
import com.elraro.gola.model.DynamicBean;
import com.elraro.gola.widget.library.base.adapter.MyBaseQuickAdapter;
import com.elraro.gola.widget.popup.ReportTopicPop;

import app.callbacks.StringCallback;

import app.util.StringUtils;
import app.util.ImageLoader;
import app.util.ImageSizeUtils;
import app.util.SpanTextBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UserDynamicAdapter extends MyBaseQuickAdapter<DynamicBean, BaseViewHolder> implements BGANinePhotoLayout.Delegate {

    /**
     * Used for colors, the popup, the root-view lookup and starting the preview activity.
     */
    public Activity activity;
    /**
     * May be null; each use checks it before calling.
     */
    public StringCallback itemListener;


    public UserDynamicAdapter(Activity activity, @Nullable List<DynamicBean> data) {
        super(R.layout.item_user_dynamic_layout, data);
        this.activity = activity;
        // Runs after activity is assigned because the popup is constructed with it.
        initReportPop();
    }

    public ReportTopicPop reportPop;


    private void initReportPop() {
        reportPop = new ReportTopicPop(activity);
        // Delete goes to onFirst and report goes to onThird, both with the topic id; the report's
        // first string argument is not forwarded.
        reportPop.setListener(new ReportTopicPop.TopicActionListener() {
            @Override
            public void onDelete(String userId, String topicId) {
                if (itemListener != null) {
                    itemListener.onFirst(topicId);
                }
            }

            @Override
            public void onReport(String s, String topicId) {
                if (itemListener != null) {
                    itemListener.onThird(topicId);
                }
            }
        });
    }

    @Override
    public void convert(BaseViewHolder helper, DynamicBean item) {
        TextView tvContent = helper.getView(R.id.tv_user_dynamic_content);
        ImageView ivReport = helper.getView(R.id.iv_user_dynamic_report);
        TextView tvDate = helper.getView(R.id.tv_user_dynamic_date);
        ImageView ivHeart = helper.getView(R.id.iv_user_dynamic_heart);
        TextView tvHeartNum = helper.getView(R.id.tv_user_dynamic_like_num);
        BGANinePhotoLayout ninePhotoLayout = helper.getView(R.id.npl_user_dynamic_grid);
        ImageView singleImageView = helper.getView(R.id.iv_user_dynamic_img_one);

        helper.setText(R.id.tv_user_dynamic_nick, item.getNickName());
        // API 23 and above use the layered drawable; older versions get the mipmap image.
        ivReport.setImageResource(Build.VERSION.SDK_INT >= 23 ? R.drawable.ic_topic_report_layer : R.mipmap.ic_topic_report_tip);


        //View拼接 "#哈哈哈 我就是那个哈哈#，接受你的挑战"
        String medalName = item.getMedalName();
        String content = item.getContent();

        SpanTextBuilder stb = new SpanTextBuilder();
        // The medal name is wrapped in '#', so medal "Runner" with content "hi" renders
        // "#Runner#，hi", and with empty content only "#Runner#".
        stb.appendColored(StringUtils.join("#", medalName, "#"), ContextCompat.getColor(activity, R.color.dynamic_detail_medal));
        if (TextUtils.isEmpty(content)) {
            stb.appendText("");
        } else {
            stb.appendColored("，", ContextCompat.getColor(activity, R.color.blackText))
                    .appendColored(content, ContextCompat.getColor(activity, R.color.blackText));
        }

        tvContent.setText(stb.build());
        // The count text is set even when it will be hidden; a like count of 0 hides it.
        tvHeartNum.setText(String.valueOf(item.getLikeNum()));
        if (item.getLikeNum() > 0) {
            tvHeartNum.setVisibility(View.VISIBLE);
        } else {
            tvHeartNum.setVisibility(View.GONE);
        }


        // A liked post disables the heart so it cannot be tapped again. clearColorFilter removes
        // the grey tint a recycled view may still carry from an unliked item.
        if (item.isUserLiked()) {
            ivHeart.setEnabled(false);
            ivHeart.clearColorFilter();
            ivHeart.setImageResource(R.mipmap.icon_like_selected);
        } else {
            ivHeart.setEnabled(true);
            ivHeart.setColorFilter(Color.parseColor("#ff444444"));
            ivHeart.setImageResource(R.mipmap.icon_list_like_unselected);
        }

        // The cast requires getImgList to return an ArrayList or null; another List type would
        // throw ClassCastException here.
        ArrayList<String> photoList = (ArrayList<String>) item.getImgList();
        // The grid always receives the data, even when hidden, because previewImages reads the
        // photos and count from it for a single-image tap too.
        ninePhotoLayout.setData(photoList);
        ninePhotoLayout.setDelegate(this);

        singleImageView.setOnClickListener(v -> previewImages(ninePhotoLayout));
        if (photoList == null || photoList.isEmpty()){
            ninePhotoLayout.setVisibility(View.GONE);
            singleImageView.setVisibility(View.GONE);
        }else if (photoList.size() == 1) {
            ninePhotoLayout.setVisibility(View.GONE);
            singleImageView.setVisibility(View.VISIBLE);
            String imageUrl = photoList.get(0);
            // post defers the work until after layout so getWidth returns the measured width
            // instead of 0; calculateSize returns {width, height} for the override.
            singleImageView.post(() -> {
                int[] imageSize = ImageSizeUtils.calculateSize(imageUrl, singleImageView.getWidth(), true);
                // photoList.get(0) is the same URL as imageUrl.
                ImageLoader.with(activity).load(photoList.get(0)).override(imageSize[0],imageSize[1]).into(singleImageView);
            });
        } else {
            ninePhotoLayout.setVisibility(View.VISIBLE);
            singleImageView.setVisibility(View.GONE);
        }

        ivHeart.setOnClickListener(v -> {
            if (itemListener != null) {
                // The numeric topic id is turned into a string by concatenation with "".
                itemListener.onSecond("" + item.getTopicId());
            }
        });

        ivReport.setOnClickListener(v -> {
            if (activity != null) {
                // The first child of the content frame serves as the anchor, and the popup is
                // shown at the bottom with zero offsets.
                View rootview = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                reportPop.setAuthorId(item.getAccountId());
                reportPop.setTopicId("" + item.getTopicId());
                reportPop.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    public StringCallback getItemListener() {
        return itemListener;
    }

    public void setItemListener(StringCallback itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
        previewImages(ninePhotoLayout);
    }

    private void previewImages(BGANinePhotoLayout ninePhotoLayout) {
        if (ninePhotoLayout == null) return;

        // Previewed photos can be saved into "BGAPhotoPickerDownload" under the external storage
        // root.
        File downloadDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerDownload");

        BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(activity)
                .setSavePhotoDir(downloadDir);
        // For one photo, the clicked item is used, or the grid's first data item if no click was
        // recorded, as after a tap on the single image.
        if (ninePhotoLayout.getItemCount() == 1) {
            // 预览单张图片
            String currentClickItem = ninePhotoLayout.getCurrentClickItem();
            photoPreviewIntentBuilder.setPhoto(TextUtils.isEmpty(currentClickItem) ?
                    (String) ninePhotoLayout.getData().get(0) :
                    currentClickItem);
        } else if (ninePhotoLayout.getItemCount() > 1) {
            // 预览多张图片
            int clickItemPosition = ninePhotoLayout.getCurrentClickItemPosition();
            // The click position is clamped to 0..count-1: for example -1 becomes 0, and 9 with 4
            // photos becomes 3.
            if (clickItemPosition < 0) {
                clickItemPosition = 0;
            } else if (clickItemPosition >= ninePhotoLayout.getItemCount()) {
                clickItemPosition = ninePhotoLayout.getItemCount() - 1;
            }


            photoPreviewIntentBuilder.setPhotos(ninePhotoLayout.getData())
                    .setCurrentPosition(clickItemPosition);
        }
        activity.startActivity(photoPreviewIntentBuilder.build());
    }
}

package com.elraro.gola.ui.mine.adapter;

import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elraro.gola.R;
import com.elraro.gola.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import com.elraro.gola.model.DynamicBean;
import com.elraro.gola.widget.GSYExoSubTitleVideoView;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.Glide;
import app.util.ScreenUtils;
import app.util.SpanTextBuilder;
import app.util.PermissionUtils;
import app.util.ImageLoader;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class OtherMovingAdapter extends BaseQuickAdapter<DynamicBean, BaseViewHolder> {


    public OtherMovingAdapter(@Nullable List<DynamicBean> data) {
        super(R.layout.item_moving, data);
    }

    /**
     * Binds one post row. The chat entry is always hidden in this list. Media is bound last and
     * shows either a single video player or an image pager, never both.
     */
    @Override
    public void convert(BaseViewHolder helper, DynamicBean item) {
        CircleImageView head = helper.getView(R.id.iv_item_moving_head);
        TextView name = helper.getView(R.id.tv_item_moving_name);
        ImageView verify = helper.getView(R.id.iv_item_moving_verify);
        ImageView ivVip = helper.getView(R.id.iv_item_moving_vip);
        ImageView ivGodness = helper.getView(R.id.iv_item_moving_godness);
        ImageView more = helper.getView(R.id.iv_item_moving_more);
        TextView content = helper.getView(R.id.tv_item_moving_content);
        TextView medal = helper.getView(R.id.tv_item_moving_medal);
        TextView chat = helper.getView(R.id.tv_item_moving_chat);

        //多图
        ViewPager vpPic = helper.getView(R.id.vp_item_moving);

        TextView time = helper.getView(R.id.tv_item_moving_time);
        ImageView ivZan = helper.getView(R.id.iv_item_moving_zan);
        TextView tvNum = helper.getView(R.id.tv_item_moving_num);
        //视频播放控件
        GSYExoSubTitleVideoView videoPlayer = helper.getView(R.id.detail_player);
        ConstraintLayout cl = helper.getView(R.id.cl_item_moving);
        //多图 viewPager下的 下标指示器
        RelativeLayout rlIndicator = helper.getView(R.id.rl_item_indicator_container);
        TextView tvIndicator = helper.getView(R.id.tv_item_indicator);


        chat.setVisibility(View.GONE);

        helper.addOnClickListener(R.id.iv_item_moving_more);
        helper.addOnClickListener(R.id.iv_item_moving_zan);
        helper.addOnClickListener(R.id.rl_item_moving);
        helper.addOnClickListener(R.id.iv_item_moving_head);
        helper.addOnClickListener(R.id.tv_item_moving_chat);
        helper.addOnClickListener(R.id.tv_item_moving_medal);

        // The verified flag is true only when the status is exactly "PASS". A null, empty or
        // differently cased value counts as not verified.
        boolean pass = false;
        if (!TextUtils.isEmpty(item.getRealPersonAuthStatus())) {
            pass = TextUtils.equals(item.getRealPersonAuthStatus(), "PASS");
        }
        helper.setGone(R.id.iv_item_moving_verify, pass);

        //头像
        Glide.with(mContext).load(item.getAvatarGif()).into(head);
        //昵称
        name.setText(item.getNickName());
        //vip
        if (item.isVipStatus()) {
            // The badge stays visible only when the user is VIP and has a non-empty level.
            // Recognised levels are "lv1" to "lv6".
            ivVip.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.getVipLevel())) {
                switch (item.getVipLevel()) {
                    case "lv1":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_1).into(ivVip);
                        break;
                    case "lv2":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_2).into(ivVip);
                        break;
                    case "lv3":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_3).into(ivVip);
                        break;
                    case "lv4":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_4).into(ivVip);
                        break;
                    case "lv5":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_5).into(ivVip);
                        break;
                    case "lv6":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_6).into(ivVip);
                        break;
                }
            } else {
                ivVip.setVisibility(View.GONE);
            }
        } else {
            ivVip.setVisibility(View.GONE);
        }
        if (item.isGoddessFlag()) {
            ivGodness.setVisibility(View.VISIBLE);
        } else {
            ivGodness.setVisibility(View.GONE);
        }
        //设置内容
        if (!TextUtils.isEmpty(item.getContent())) {
            content.setVisibility(View.VISIBLE);
            bindContent(content, item);
        } else {
            content.setVisibility(View.GONE);
        }

        //赞
        if (item.isUserLiked()) {
            Glide.with(mContext).load(R.mipmap.icon_zan).into(ivZan);
        } else {
            Glide.with(mContext).load(R.mipmap.icon_unzan).into(ivZan);
        }

        tvNum.setText(item.getLikeNum() == 0 ? "0" : "" + item.getLikeNum());

        medal.setText(item.getMedalName());

        bindMedia(vpPic, rlIndicator, item, helper, videoPlayer, tvIndicator);
    }

    /**
     * @Description 加载各种媒体数据
     */
    private void bindMedia(ViewPager pager, RelativeLayout rlIndicator, DynamicBean item, BaseViewHolder helper, StandardGSYVideoPlayer videoPlayer, TextView tvIndicator) {
        // The media views are hidden when the image list is null or empty. If the first entry contains "mp4" anywhere
        // in its text, the whole post is shown as one video built from that first entry, and any
        // later entries are not shown.
        if (item.getImgList() != null && !item.getImgList().isEmpty()) {
            //视频：图片列表中第一个包含有mp4字样则为视频
            if (item.getImgList().get(0).contains("mp4")) {
                Uri uri = Uri.parse(item.getImgList().get(0));
                // The video cover comes from the "p" query parameter of the video URL. When that
                // parameter is absent the value is null.
                String oss = uri.getQueryParameter("p");
                GSYVideoOptionBuilder b = new GSYVideoOptionBuilder();
                // This is a static setter, so it changes the show type for every player, not only
                // this row.
                GSYVideoType.setShowType(0);
                String videoUrl = item.getImgList().get(0);
                pager.setVisibility(View.GONE);
                videoPlayer.setVisibility(View.VISIBLE);
                ImageView imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(mContext).load(oss).into(imageView);
                // The play tag together with the row's layout position identifies which list item
                // a playing video belongs to.
                b.setUrl(videoUrl).setPlayTag("video")
                        .setThumbImageView(imageView)
                        .setPlayPosition(helper.getLayoutPosition())
                        .build(videoPlayer);
                //隐藏多余的按钮
                videoPlayer.getBackButton().setVisibility(View.GONE);
                //隐藏横屏按钮
                videoPlayer.getFullscreenButton().setVisibility(View.GONE);
                // A video has no pages, so the page indicator is hidden.
                rlIndicator.setVisibility(View.GONE);
            } else {
                //多张图
                pager.setVisibility(View.VISIBLE);
                videoPlayer.setVisibility(View.GONE);
                ArrayList<LinearLayout> listLayouts = createImageViews(item.getImgList(), item, helper);
                MyViewPagerAdapter adapter = new MyViewPagerAdapter(listLayouts);
                pager.setAdapter(adapter);
                // Keeps one page on each side attached, so neighbouring images stay ready while
                // swiping.
                pager.setOffscreenPageLimit(1);
                pager.clearOnPageChangeListeners();
                pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        updateIndicator(position, rlIndicator, tvIndicator, item.getImgList().size());
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                // Moves the indicator above the pager in drawing order so the pager does not cover
                // it.
                rlIndicator.bringToFront();
                // ViewPager does not call onPageSelected for the initial page, so the first label
                // is set here.
                updateIndicator(0, rlIndicator, tvIndicator, item.getImgList().size());
            }
        } else {
            pager.setVisibility(View.GONE);
            videoPlayer.setVisibility(View.GONE);
            rlIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Positions are 0-based and the label is 1-based, so position 0 of 3 images shows "1/3". A
     * list of one image hides the indicator instead.
     */
    private void updateIndicator(int position, RelativeLayout rlIndicator, TextView tvIndicator, int size) {
        if (size > 1) {
            rlIndicator.setVisibility(View.VISIBLE);
            tvIndicator.setText("" + (position % (size > 0 ? size : 1) + 1) + "/" + size);
        } else {// 单图
            rlIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定内容
     *
     * @param content
     * @param item
     */
    private void bindContent(TextView content, DynamicBean item) {
        // The whole content is drawn in a single colour, the blackText resource.
        String medalName = item.getMedalName();
        String authStr = item.getContent();
        int ml = ContextCompat.getColor(mContext, R.color.blackText);
        int authColor = ml;
        SpanTextBuilder sb = new SpanTextBuilder();
        if (!TextUtils.isEmpty(authStr)) {
            sb.append(authStr, authColor);
        }
        content.setText(sb.build());
    }

    /**
     * 展示多图
     */
    private ArrayList<LinearLayout> createImageViews(List<String> urls, DynamicBean item, BaseViewHolder helper) {
        // Builds one centred page per URL, in list order.
        ArrayList<LinearLayout> list = new ArrayList<>();
        for (int i = 0; i < urls.size(); i++) {
            LinearLayout ll = new LinearLayout(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ll.setLayoutParams(params);
            ll.setGravity(Gravity.CENTER);
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Images are square and as wide as the screen minus 24dp. For example, a 1080px screen
            // at density 3 gives 1080 - 72 = 1008, so each image is 1008x1008 px.
            int screenWidth = ScreenUtils.getScreenWidth() - DensityUtils.dip2px(mContext, 24); // 减去屏边距。
            int viewH = (int) (screenWidth / 1f);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(screenWidth, viewH);
            params.gravity = Gravity.CENTER_VERTICAL;
            Log.e("width--height", "width = " + params.width + "---height = " + params.height);
            imageView.setLayoutParams(lp);
            ImageLoader.with(mContext).load(urls.get(i)).centerCrop().dontAnimate().placeholder(R.color.grey_d8).error(R.color.grey_d8).into(imageView);
            // A keyed tag is used so the view's plain tag is left untouched.
            imageView.setTag(R.id.glide_tag_id, urls.get(i));
            ll.addView(imageView);
            imageView.setOnClickListener(v -> {
                ArrayList<String> imagePreview = (ArrayList<String>) urls;
                BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(mContext);
                photoPreviewIntentBuilder.previewPhotos(imagePreview);
                // A save folder is passed to the preview only when write permission is already
                // granted. Otherwise the preview opens without one.
                if (PermissionUtils.hasPermission(mContext, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    //有写外部存储权限时设置保存图片的目录
                    photoPreviewIntentBuilder.saveImgDir(new File(Environment.getExternalStorageDirectory(), "MagnifyDownload"));
                }
                mContext.startActivity(photoPreviewIntentBuilder.build());
            });
            list.add((ll));
        }
        return list;
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
    }

    //自定义页面适配器
    public class MyViewPagerAdapter extends PagerAdapter {
        //界面列表
        public List<LinearLayout> pages;

        /**
         * Holds pages built in advance. The same view objects are added on instantiate and removed
         * on destroy, so each view sits in the container at most once.
         */
        public MyViewPagerAdapter(List<LinearLayout> imageViews) {
            this.pages = imageViews;
        }


        @Override
        public boolean isViewFromObject(@NonNull View arg0,
                                        @NonNull Object arg1) {
            // Identity check is correct because instantiateItem returns the page view itself as
            // the key object.
            return arg0 == arg1;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((LinearLayout) object);
        }

        @NonNull
        @Override
        public LinearLayout instantiateItem(@NonNull ViewGroup container, int position) {
            LinearLayout view = pages.get(position);
            container.addView(view);
            return view;
        }
    }
}

/*
 * Binds feed rows for posts. Each row gets an author header with avatar, nickname and badges for
 * real-person, goddess and VIP status, the post text, the like icon and count, and the medal name.
 * bindMedia then fills the media area from the first entry of the image list. An entry containing
 * "mp4" goes to a looping GSY video player whose thumbnail comes from the URL's "p" query
 * parameter. Otherwise one square page per image is built by buildImageViews into a ViewPager,
 * with a "current/total" indicator kept up to date by updateIndicator. Tapping an image opens
 * BGAPhotoPreviewActivity at that image. changeVideoSize is a separate public helper that resizes
 * a player's layout from the video and screen proportions.
 */
package com.elraro.gola.ui.dynamic.adapter;

import android.Manifest;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import app.util.ImageLoader;
import app.util.SpanTextBuilder;
import app.util.PermissionUtils;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 动态页adapter
 */
public class MovingAdapter extends BaseQuickAdapter<DynamicBean, BaseViewHolder> {

    /**
     * Every row inflates R.layout.item_moving; media type is handled inside the row, not by view
     * types.
     */
    public MovingAdapter(@Nullable List<DynamicBean> data) {
        super(R.layout.item_moving, data);
    }

    @Override
    public void convert(BaseViewHolder helper, DynamicBean item) {
        CircleImageView iv_item_moving_head = helper.getView(R.id.iv_item_moving_head);
        TextView tv_item_moving_name = helper.getView(R.id.tv_item_moving_name);
        ImageView iv_item_moving_vip = helper.getView(R.id.iv_item_moving_vip);
        TextView tv_item_moving_content = helper.getView(R.id.tv_item_moving_content);
        TextView tv_item_moving_medal = helper.getView(R.id.tv_item_moving_medal);
        ViewPager vp_item_moving = helper.getView(R.id.vp_item_moving);
        TextView tv_item_moving_time = helper.getView(R.id.tv_item_moving_time);
        ImageView iv_item_moving_zan = helper.getView(R.id.iv_item_moving_zan);
        TextView tv_item_moving_num = helper.getView(R.id.tv_item_moving_num);
        GSYExoSubTitleVideoView detail_player = helper.getView(R.id.detail_player);
        RelativeLayout rl_item_indicator_container = helper.getView(R.id.rl_item_indicator_container);
        TextView tv_item_indicator = helper.getView(R.id.tv_item_indicator);
        //更多
        helper.addOnClickListener(R.id.iv_item_moving_more);
        //点赞
        helper.addOnClickListener(R.id.iv_item_moving_zan);
        // Taps on these child views (more, like, the row container, avatar, chat, medal) are
        // reported through the item-child click callback using the view id.
        helper.addOnClickListener(R.id.rl_item_moving);
        //头像
        helper.addOnClickListener(R.id.iv_item_moving_head);
        //聊天
        helper.addOnClickListener(R.id.tv_item_moving_chat);
        //勋章
        helper.addOnClickListener(R.id.tv_item_moving_medal);
        //是否真人
        helper.setVisible(R.id.iv_item_moving_verify, TextUtils.isEmpty(item.getRealPersonAuthStatus()) ? false : TextUtils.equals(item.getRealPersonAuthStatus(), "PASS"));
        //是否女神
        helper.setVisible(R.id.iv_item_moving_godness, item.isGoddessFlag());
        //头像
        Glide.with(mContext).load(item.getAvatarGif()).into(iv_item_moving_head);
        //用户昵称
        tv_item_moving_name.setText(item.getNickName());
        //是不是vip
        if (!item.isVipStatus()) {
            // Non-VIP rows hide the badge without touching the loaded drawable.
            iv_item_moving_vip.setVisibility(View.GONE);

        } else {
            iv_item_moving_vip.setVisibility(View.VISIBLE);
            // A VIP with an empty level also has the badge hidden (else branch below).
            if (!TextUtils.isEmpty(item.getVipLevel())) {

                // Only "lv1" through "lv6" load a drawable; any other non-empty value leaves the
                // badge visible with whatever drawable the view already holds.
                switch (item.getVipLevel()) {
                    case "lv1":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_1).into(iv_item_moving_vip);
                        break;
                    case "lv2":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_2).into(iv_item_moving_vip);
                        break;
                    case "lv3":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_3).into(iv_item_moving_vip);
                        break;
                    case "lv4":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_4).into(iv_item_moving_vip);
                        break;
                    case "lv5":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_5).into(iv_item_moving_vip);
                        break;
                    case "lv6":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_6).into(iv_item_moving_vip);
                        break;
                }
            } else {
                iv_item_moving_vip.setVisibility(View.GONE);
            }
        }
        //动态内容
        if (TextUtils.isEmpty(item.getContent())) {
            // Empty or null content hides the text view, so bindContent only ever receives
            // non-empty text from here.
            tv_item_moving_content.setVisibility(View.GONE);

        } else {
            tv_item_moving_content.setVisibility(View.VISIBLE);
            bindContent(tv_item_moving_content, item);

        }
        // 是否点赞
        if (item.isUserLiked()) {
            // The icon is reloaded on every bind, so a recycled row never keeps the previous
            // item's like state.
            Glide.with(mContext).load(R.mipmap.icon_zan).into(iv_item_moving_zan);
        } else {
            Glide.with(mContext).load(R.mipmap.icon_unzan).into(iv_item_moving_zan);
        }
        // 点赞数
        tv_item_moving_num.setText(item.getLikeNum() == 0 ? "0" : item.getLikeNum() + "");
        // 勋章
        tv_item_moving_medal.setText(item.getMedalName());
        // 多媒体
        bindMedia(vp_item_moving, rl_item_indicator_container, item, helper, detail_player, tv_item_indicator);

    }

    /**
     * Serves page views that were built beforehand. instantiateItem returns the view itself as the
     * page key, which is why isViewFromObject is an identity check.
     */
    public class MyViewPagerAdapter extends PagerAdapter {
        public List<LinearLayout> items;

        public MyViewPagerAdapter(List<LinearLayout> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view stays in items after removal, so it can be added to the container again
            // when the page comes back.
            container.removeView((LinearLayout) object);
        }

        @NonNull
        @Override
        public LinearLayout instantiateItem(ViewGroup container, int position) {
            LinearLayout item = items.get(position);
            // A view can have only one parent; this works because destroyItem detached it before
            // ViewPager asks for the page again.
            container.addView(item);
            return item;
        }
    }

    /**
     * Builds one centered wrapper per URL, each holding a square center-cropped image. The item
     * and helper arguments are not read here.
     */
    private ArrayList<LinearLayout> buildImageViews(List<String> imgList, DynamicBean item, BaseViewHolder helper) {
        ArrayList<LinearLayout> arrayList = new ArrayList<>();
        for (int i = 0; i < imgList.size(); i++) {
            LinearLayout ll_container = new LinearLayout(mContext);
            LinearLayout.LayoutParams llPara = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ll_container.setLayoutParams(llPara);
            ll_container.setGravity(Gravity.CENTER);

            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Side length is the screen width minus 24dp, e.g. 1080px at density 3 gives 1080 − 72
            // = 1008px.
            int size = ScreenUtils.getScreenWidth() - DensityUtils.dip2px(mContext, 24);
            // Dividing by 1.0f keeps height equal to width, so every page is square.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, (int) (size / 1.0f));
            llPara.gravity = Gravity.CENTER_VERTICAL;
            Log.e("width--height", "width = " + llPara.width + "---height = " + llPara.height);

            imageView.setLayoutParams(params);
            ImageLoader.with(mContext).load(imgList.get(i))
                    .placeholder(R.color.grey_d8)
                    .error(R.color.grey_d8)
                    .into(imageView);
            // The URL is stored under the glide_tag_id key, leaving the view's plain tag free.
            imageView.setTag(R.id.glide_tag_id, imgList.get(i));
            // The loop index is copied into a final local so each image opens the preview at its
            // own position.
            final int postions = i;
            imageView.setOnClickListener((v) -> {
                // The cast requires that getImgList() really returns an ArrayList; any other List
                // type throws ClassCastException on tap.
                ArrayList<String> list = (ArrayList<String>) imgList;
                BGAPhotoPreviewActivity.IntentBuilder builder = new BGAPhotoPreviewActivity.IntentBuilder(mContext);
                builder.setPhotos(list).setCurrentPosition(postions);
                // A save directory under external storage is set only if write permission is
                // already granted; otherwise the preview opens without one.
                if (PermissionUtils.hasPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    File downloadDir = new File(Environment.getExternalStorageDirectory(), "MagnifyDownload");
                    builder.setSavePhotoDir(downloadDir);
                }
                mContext.startActivity(builder.build());
            });
            ll_container.addView(imageView);
            arrayList.add(ll_container);
        }
        return arrayList;
    }

    /**
     * Only calls super; player and pager state are not released when a row is recycled.
     */
    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);

    }

    /**
     * Builds the post text as a span in the blackText color; the medal name read on the next line
     * is discarded.
     */
    private void bindContent(TextView view, DynamicBean bean) {
        bean.getMedalName();
        String content = bean.getContent();
        int contentColor = ContextCompat.getColor(mContext, R.color.blackText);
        SpanTextBuilder builder = new SpanTextBuilder();
        // With empty content nothing is appended and the view gets the builder's empty result.
        if (!TextUtils.isEmpty(content)) {
            builder.appendColor(content, contentColor);
        }

        //设置样式
        view.setText(builder.build());
    }

    /**
     * The media kind is decided from the first list entry only, so a list whose first entry is an
     * image and whose later entries are videos is shown entirely as images.
     */
    private void bindMedia(ViewPager viewPager,
            RelativeLayout indicator,
            DynamicBean item,
            BaseViewHolder helper,
            StandardGSYVideoPlayer youTubePlayerView,
            TextView tv_item_indicator
    ) {
        // A null or empty list hides both views and the indicator and returns early, since
        // entry 0 is read below.
        if (item.getImgList() == null || item.getImgList().isEmpty()) {
            viewPager.setVisibility(View.GONE);
            youTubePlayerView.setVisibility(View.GONE);
            indicator.setVisibility(View.GONE);
            return;
        }
        // contains matches "mp4" anywhere in the string, not only as an extension.
        if (item.getImgList().get(0).contains("mp4")) {//是视频url
            // The thumbnail source is the "p" query parameter of the first entry, while the player
            // below is given the whole entry as its URL.
            String videoUrl = Uri.parse(item.getImgList().get(0)).getQueryParameter("p");
            GSYVideoOptionBuilder videoOptionBuilder = new GSYVideoOptionBuilder();
            // setShowType is a static GSYVideoType setting, so it applies to every player, not
            // only this row.
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
            String videoUrl1 = item.getImgList().get(0);
            viewPager.setVisibility(View.GONE);
            youTubePlayerView.setVisibility(View.VISIBLE);

            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(mContext).load(videoUrl).into(imageView);
            // The player loops, and its thumbnail is the ImageView loaded from the "p" value; the
            // row's layout position is passed as the play position.
            videoOptionBuilder.setUrl(videoUrl1)
                    .setPlayTag("video")
                    .setThumbImageView(imageView)
                    .setPlayPosition(helper.getLayoutPosition())
                    .setLooping(true)
                    .build(youTubePlayerView);
            // Back and fullscreen buttons are hidden in the inline feed player.
            youTubePlayerView.getBackButton().setVisibility(View.GONE);
            youTubePlayerView.getFullscreenButton().setVisibility(View.GONE);
            indicator.setVisibility(View.GONE);
        } else {
            viewPager.setVisibility(View.VISIBLE);
            youTubePlayerView.setVisibility(View.GONE);
            ArrayList<LinearLayout> cell = buildImageViews(item.getImgList(), item, helper);
            MyViewPagerAdapter viewPagerAdapter = new MyViewPagerAdapter(cell);
            // A new adapter and new page views are created on every bind, so the pager always
            // starts at page 0 for the current item.
            viewPager.setAdapter(viewPagerAdapter);
            // 设置一下viewpager的缓存界面数
            viewPager.setOffscreenPageLimit(1);
            // The old listener is removed first; otherwise a recycled pager would keep updating
            // the indicator with the previous item's list size.
            viewPager.clearOnPageChangeListeners();
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // The page count is read from the item at the moment of the callback, not
                    // captured at bind time.
                    updateIndicator(position, indicator, tv_item_indicator, item.getImgList().size());
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            // Raises the indicator above the pager so it is drawn on top of the images.
            indicator.bringToFront();
            // Initializes the indicator for the first page, since onPageSelected does not fire for
            // the starting page.
            updateIndicator(0, indicator, tv_item_indicator, item.getImgList().size());
        }
    }

    /**
     * Shows a 1-based "current/total" label only when there is more than one image, e.g. pos 2
     * with size 5 shows "3/5"; with one image the indicator is hidden.
     */
    private void updateIndicator(int pos, RelativeLayout indicator, TextView tv_item_indicator, int size) {
        if (size > 1) {
            if (size > 0) {
                pos = pos % size;
            }
            // pos is always below size when it comes from the pager, so the modulo leaves it
            // unchanged.
            tv_item_indicator.setText((pos + 1) + "/" + size);
            indicator.setVisibility(View.VISIBLE);
        } else {
            indicator.setVisibility(View.GONE);
        }
    }

    /**
     * Writes a new width and height into the player's layout params. The player must sit in a
     * FrameLayout, because the params are cast to FrameLayout.LayoutParams.
     */
    public void changeVideoSize(StandardGSYVideoPlayer gsyVideoPlayer) {
        int videoWidth = gsyVideoPlayer.getCurrentVideoWidth();
        int videoHeight = gsyVideoPlayer.getCurrentVideoHeight();

        int deviceWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        int deviceHeight = mContext.getResources().getDisplayMetrics().heightPixels;
        Log.e("video", "videoWidth=" + videoWidth + "videoHeight" + videoHeight);
        Log.e("video", "changeVideoSize: deviceHeight=" + deviceHeight + "deviceWidth=" + deviceWidth);
        int finallyWidth = deviceWidth;
        int finallyHeight = deviceHeight;
        float devicePercent = 0;
        // devicePercent is short side over long side in either orientation, e.g. 1080×1920
        // portrait gives 0.5625.
        if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            devicePercent = (float) deviceWidth / (float) deviceHeight;
        } else {
            //横屏
            devicePercent = (float) deviceHeight / (float) deviceWidth;
        }
        // A video wider than tall keeps the device width and scales height by devicePercent, e.g.
        // 1080 × 0.5625 = 607 in portrait.
        if (videoWidth > videoHeight) {//代表横屏，按照视频宽度比例进行缩放
            finallyWidth = deviceWidth;
            finallyHeight = (int) ((float) deviceWidth * devicePercent);
        }
        //竖屏的处理 宽高比的差值小于0.3时保持屏幕尺寸
        else if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // This compares the video width against the device height, e.g. 720×1280 on 1080×1920
            // gives 0.375, a difference of about 0.19 from 0.5625.
            float videoPercent = (float) videoWidth / (float) deviceHeight;
            float differenceValue = Math.abs(videoPercent - devicePercent);
            Log.e("video", "devicePercent=" + devicePercent);
            Log.e("video", "videoPercent=" + videoPercent);
            Log.e("video", "differenceValue=" + differenceValue);
            // Differences below 0.3 fill the whole screen, so the 720×1280 example ends at
            // 1080×1920.
            if (differenceValue < 0.3) {//说明接近横屏
                finallyWidth = deviceWidth;
                finallyHeight = deviceHeight;
            } else {//不接近横屏  按照视频宽度与屏幕宽高比计算宽度
                // Otherwise the height fills the screen and the width becomes videoWidth /
                // devicePercent; before the video size is known both sizes are 0, which gives
                // width 0.
                finallyWidth = (int) ((float) videoWidth / devicePercent);
                finallyHeight = deviceHeight;
            }
        } else {
            //横屏
            finallyHeight = deviceHeight;
            // In landscape a square or taller video gets full height and width = height ×
            // devicePercent, e.g. 1080 × 0.5625 = 607 on a 1920×1080 screen.
            finallyWidth = (int) (finallyHeight * devicePercent);
        }
        // The params object is changed in place and set again so the player is laid out with the
        // new size.
        FrameLayout.LayoutParams videoParams = (FrameLayout.LayoutParams) gsyVideoPlayer.getLayoutParams();
        videoParams.width = finallyWidth;
        videoParams.height = finallyHeight;
        gsyVideoPlayer.setLayoutParams(videoParams);
    }
}

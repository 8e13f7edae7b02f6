/*
 * Binds each post into an item_moving row: the header (avatar, nickname, verify and VIP badges),
 * the text, the like state and count, the medal, and a media area. convert fills the views and
 * registers the child click ids, then hands the media to bindMedia. bindMedia shows a video player
 * when the first URL contains "mp4". Otherwise it builds one page per image with createImagePages
 * and serves them through MyViewPagerAdapter, and setIndicatorText keeps the "current/total" badge
 * in step with page changes. Tapping an image opens a photo preview of all the post's URLs.
 */
package com.elraro.gola.ui.mine.adapter;

import android.Manifest;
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
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elraro.gola.R;
import com.elraro.gola.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import com.elraro.gola.model.DynamicBean;
import com.elraro.gola.widget.GSYExoSubTitleVideoView;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import de.hdodenhof.circleimageview.CircleImageView;

import app.util.ScreenUtils;
import app.util.ImageLoader;
import app.util.PermissionUtils;
import app.util.SpanTextBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyMovingAdapter extends BaseQuickAdapter<DynamicBean, BaseViewHolder> {
    public MyMovingAdapter(@Nullable List<DynamicBean> data) {
        super(R.layout.item_moving, data);
    }

    /**
     * 适配
     *
     * @param helper helper
     * @param item   item
     */
    @Override
    public void convert(BaseViewHolder helper, DynamicBean item) {
        // 获取视图控件
        CircleImageView iv_head = helper.getView(R.id.iv_item_moving_head);
        TextView tv_nickname = helper.getView(R.id.tv_item_moving_name);
        ImageView iv_verify = helper.getView(R.id.iv_item_moving_verify);
        ImageView iv_vip = helper.getView(R.id.iv_item_moving_vip);
        ImageView iv_more = helper.getView(R.id.iv_item_moving_more);
        TextView tv_content = helper.getView(R.id.tv_item_moving_content);
        TextView tv_medal = helper.getView(R.id.tv_item_moving_medal);
        TextView tv_chat = helper.getView(R.id.tv_item_moving_chat);
        ViewPager vp_show = helper.getView(R.id.vp_item_moving);
        TextView tv_time = helper.getView(R.id.tv_item_moving_time);
        ImageView iv_zan = helper.getView(R.id.iv_item_moving_zan);
        TextView tv_zan = helper.getView(R.id.tv_item_moving_num);
        GSYExoSubTitleVideoView videoPlayer = helper.getView(R.id.detail_player);
        ConstraintLayout cl_item = helper.getView(R.id.cl_item_moving);
        RelativeLayout rl_indicator = helper.getView(R.id.rl_item_indicator_container);
        TextView tv_indicator = helper.getView(R.id.tv_item_indicator);
        // The chat entry is hidden on every bind, even though its click id is still registered
        // below.
        tv_chat.setVisibility(View.GONE);


        // These ids route taps on the child views to the adapter's item child click listener, so
        // the row click and the child clicks are handled outside this class.
        helper.addOnClickListener(R.id.iv_item_moving_more);
        helper.addOnClickListener(R.id.iv_item_moving_zan);
        helper.addOnClickListener(R.id.rl_item_moving);
        helper.addOnClickListener(R.id.iv_item_moving_head);
        helper.addOnClickListener(R.id.tv_item_moving_chat);
        helper.addOnClickListener(R.id.tv_item_moving_medal);

        // 设置
        helper.setGone(R.id.iv_item_moving_verify, TextUtils.isEmpty(item.getRealPersonAuthStatus()) ? false : TextUtils.equals(item.getRealPersonAuthStatus(), "PASS"));

        // The avatar comes from the GIF avatar URL, loaded by Glide into the circular head view.
        Glide.with(mContext).load(item.getAvatarGif()).into(iv_head);

        tv_nickname.setText(item.getNickName());

        if (!item.isVipStatus()) {
            iv_vip.setVisibility(View.GONE);
        } else {
            iv_vip.setVisibility(View.VISIBLE);
        }

        // A null or empty content string hides the text view entirely, so bindContent only runs
        // for posts that have text.
        if (TextUtils.isEmpty(item.getContent())) {
            tv_content.setVisibility(View.GONE);
        } else {
            tv_content.setVisibility(View.VISIBLE);
            bindContent(tv_content, item);
        }

        // The like icon reflects only the current user's like flag; the count beside it is bound
        // separately below.
        if (item.isUserLiked()) {
            Glide.with(mContext).load(R.mipmap.icon_zan).into(iv_zan);
        } else {
            Glide.with(mContext).load(R.mipmap.icon_unzan).into(iv_zan);
        }

        // Both branches give the count as decimal text, for example 0 becomes "0" and 12 becomes
        // "12".
        tv_zan.setText(item.getLikeNum() == 0 ? "0" : item.getLikeNum() + "");

        tv_medal.setText(item.getMedalName());

        // The media area ends up in one of three states: the video player, the image pager with
        // its indicator, or everything hidden.
        bindMedia(vp_show, rl_indicator, item, helper, videoPlayer, tv_indicator);

    }

    /**
     * 绑定内容
     *
     * @param content 内容文案
     * @param item    动态
     */
    private void bindContent(TextView content, DynamicBean item) {
        String medalName = item.getMedalName();
        String contents = item.getContent();
        // The text colour is resolved from the blackText resource against the adapter context on
        // each bind.
        int color = ContextCompat.getColor(mContext, R.color.blackText);
        SpanTextBuilder builder = new SpanTextBuilder();
        // A null or empty string adds nothing to the builder, so the view is set to an empty build
        // result.
        if (!TextUtils.isEmpty(contents)) {
            builder.addText(contents, color);
        }
        content.setText(builder.build());
    }


    /**
     * 绑定图片或者视频
     *
     * @param vp_show viewpage
     * @param item    item
     */
    private void bindMedia(ViewPager vp_show, RelativeLayout rl_indicator, DynamicBean item, BaseViewHolder helper, StandardGSYVideoPlayer videoPlayer, TextView tv_indicator) {
        // A post with a null or empty image list shows no pager, video or indicator.
        if (item.getImgList() != null && !item.getImgList().isEmpty()) {
            if (item.getImgList().get(0).contains("mp4")) {//视频

                // The thumbnail URL is read from the "p" query parameter of the video URL; if that
                // parameter is absent the result is null.
                String videoImageUrl = Uri.parse(item.getImgList().get(0)).getQueryParameter("p");
                GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
                // setShowType is a static setting of the player library, so it applies to every
                // player, not just this row's.
                GSYVideoType.setShowType(0);
                String mUrl = item.getImgList().get(0);

                vp_show.setVisibility(View.GONE);
                videoPlayer.setVisibility(View.VISIBLE);

                // A new thumbnail ImageView is created on every bind and handed to the player
                // through the option builder.
                ImageView imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                Glide.with(mContext).load(videoImageUrl).into(imageView);

                // The play tag and the row's layout position identify this player to the library's
                // list-playback handling, so the position must be the current one at bind time.
                gsyVideoOption.setUrl(mUrl)
                        .setPlayTag("video")
                        .setThumbImageView(imageView)
                        .setPlayPosition(helper.getLayoutPosition())
                        .build(videoPlayer);

                // A single video needs no back button, fullscreen button or page indicator, so
                // these are hidden.
                videoPlayer.getBackButton().setVisibility(View.GONE);
                videoPlayer.getFullscreenButton().setVisibility(View.GONE);
                rl_indicator.setVisibility(View.GONE);

            } else { //图片

                vp_show.setVisibility(View.VISIBLE);
                videoPlayer.setVisibility(View.GONE);

                // The pages are rebuilt and a fresh adapter is set on every bind, because a
                // recycled row's pager may still hold another post's pages.
                ArrayList<LinearLayout> pageViews = createImagePages(item.getImgList(), item, helper);
                vp_show.setAdapter(new MyViewPagerAdapter(pageViews));
                // A limit of 1 keeps one page on each side of the current page attached.
                vp_show.setOffscreenPageLimit(1);
                // Recycled pagers keep their old listeners, and a listener from a previous post
                // would write that post's count into this row's indicator; clearing them first
                // prevents this.
                vp_show.clearOnPageChangeListeners();
                vp_show.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // The listener captures this bind's item, so the total always comes from
                        // the post now shown in the row.
                        setIndicatorText(position, rl_indicator, tv_indicator, item.getImgList().size());
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });

                // Bringing the indicator to the front keeps the badge drawn on top of the pager.
                rl_indicator.bringToFront();
                // The badge starts at the first page; for a post with three images it reads "1/3".
                setIndicatorText(0, rl_indicator, tv_indicator, item.getImgList().size());


            }
        } else {
            // A post with no images hides the pager, the video player and the indicator together.
            vp_show.setVisibility(View.GONE);
            videoPlayer.setVisibility(View.GONE);
            rl_indicator.setVisibility(View.GONE);
        }
    }


    /**
     * The badge is shown only when there are at least two images; a single image hides it.
     */
    private void setIndicatorText(int position, RelativeLayout rl_indicator, TextView tv_indicator, int size) {
        if (size > 1) {
            rl_indicator.setVisibility(View.VISIBLE);
            int sizeInner = size > 0 ? size : 1;
            // Inside this branch size is at least 2, so sizeInner equals size; for position 1 and
            // size 3 this gives 1 % 3 + 1 = 2, and the text reads "2/3".
            tv_indicator.setText(position % sizeInner + 1 + "/" + size);
        } else {
            rl_indicator.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * 内部类，viewpage的适配器。
     */
    public class MyViewPagerAdapter extends PagerAdapter {

        /**
         * The list holds one prebuilt view per image, in the same order as the URLs, and is used
         * by reference.
         */
        public List<LinearLayout> pageViews;

        public MyViewPagerAdapter(List<LinearLayout> list) {
            pageViews = list;
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @NonNull
        @Override
        public LinearLayout instantiateItem(ViewGroup container, int position) {
            // The prebuilt page view is attached as it is. It can have only one parent, which is
            // why destroyItem must remove it before the pager adds it again.
            LinearLayout linearLayout = pageViews.get(position);
            container.addView(linearLayout);
            return linearLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((LinearLayout) object);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Each page's key object is its own view, so the identity comparison is enough.
            return arg0 == arg1;
        }
    }


    /**
     * 将图片描接进行分类为多个页面
     *
     * @param pageUrls 图片集合
     * @return 多个页面集合的list
     */
    private ArrayList<LinearLayout> createImagePages(List<String> pageUrls, DynamicBean item, BaseViewHolder helper) {
        // One centred LinearLayout is built for each URL, holding a single image view.
        ArrayList<LinearLayout> mylist = new ArrayList<>();
        for (int i = 0; i < pageUrls.size(); i++) {
            // 创建viewpage的view视图
            LinearLayout pageLayout = new LinearLayout(mContext);
            LinearLayout.LayoutParams vp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            pageLayout.setLayoutParams(vp);
            pageLayout.setGravity(Gravity.CENTER);

            // 创建ImageView，把图片添加进去
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The image is square, with its width set to the screen width minus 12dp on each side.
            // For a 1080px screen at density 3 this gives 1080 - 72 = 1008, so the image is 1008 ×
            // 1008 px, because max is 1.0.
            int maxWidth = ScreenUtils.getScreenWidth() - DensityUtils.dip2px(mContext, 12 * 2);
            float max = 1.0f;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(maxWidth, (int) (maxWidth / max));
            vp.gravity = Gravity.CENTER_VERTICAL;
            Log.e("width--height", "width = " + vp.width + "---height = " + vp.height);
            imageView.setLayoutParams(params);

            // 利用Glide框架加载图片
            ImageLoader.with(mContext).load(pageUrls.get(i))
                    .useDefaults()
                    .fade()
                    .placeholder(R.color.grey_d8)
                    .error(R.color.grey_d8)
                    .into(imageView);
            // The URL is stored on the view under a dedicated tag id, separate from the view's
            // plain tag.
            imageView.setTag(R.id.glide_tag_id, pageUrls.get(i));
            pageLayout.addView(imageView);
            // 点击小图片事件
            imageView.setOnClickListener(v -> {
                // This cast requires the post's image list to be an ArrayList; any other List type
                // throws ClassCastException when the image is tapped.
                ArrayList<String> photos = (ArrayList<String>) pageUrls;
                BGAPhotoPreviewActivity.IntentBuilder builder = new BGAPhotoPreviewActivity.IntentBuilder(mContext);
                builder.setPhotos(photos);
                // A save folder named MagnifyDownload under the external storage root is passed
                // only when write permission is already granted; otherwise the preview gets no
                // save folder.
                if (PermissionUtils.hasPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    //有写入权限则设置文件路径
                    builder.setSavePhotoDir(new File(Environment.getExternalStorageDirectory(), "MagnifyDownload"));
                }

                // The preview activity is started from the adapter's context with all the post's
                // photos.
                mContext.startActivity(builder.build());
            });
            mylist.add(pageLayout);
        }
        return mylist;
    }


}

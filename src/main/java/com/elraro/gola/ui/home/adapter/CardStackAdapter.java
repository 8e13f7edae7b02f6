/*
 * Binds each HomeBean into a profile card layout, filling the avatar, photo count, nickname, an
 * age/height/constellation line, active time and distance, verification and VIP badges, a
 * horizontal medal strip and a recommendation banner. convert does the work for each item and
 * calls the private helpers to build styled text, start looping breath and rotation animations,
 * and route taps through the base adapter's item-child listener. The attach, detach and recycle
 * callbacks share one rule for the nested medal list: one spacing decoration is added on attach
 * and removed on detach or recycle. Attach also restarts the wave view if it has stopped.
 */
package com.elraro.gola.ui.home.adapter;

import android.Manifest;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elraro.gola.R;
import com.elraro.gola.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import com.elraro.gola.model.HomeBean;
import com.elraro.gola.model.MedalBean;
import com.elraro.gola.ui.home.activity.UserHomeOtherSeeyaActivity;
import com.elraro.gola.ui.medal.adapter.MedalBeanAdapter;
import com.elraro.gola.widget.NestRecyclerView;
import com.elraro.gola.widget.RoundAngleImageView;
import com.elraro.gola.widget.WaveView;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

import app.util.StringUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import app.util.ImageLoader;
import app.util.ParseUtils;
import app.util.PermissionUtils;
import app.util.SpanTextBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class CardStackAdapter extends BaseQuickAdapter<HomeBean, BaseViewHolder> {
    public int[] colors = {Color.parseColor("#E7377E"), Color.parseColor("#3A76CD"), Color.parseColor("#AF45C6"), Color.parseColor("#32B3B3"), Color.parseColor("#EB572D")};
    public String label;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void updateVipState(String vipState) {
        setLabel(vipState);
    }

    public CardStackAdapter(@Nullable List<HomeBean> data) {
        super(R.layout.item_fg_home_card, data);
    }

    /**
     * 构建活跃状态文本
     */
    private CharSequence buildActiveStatusText(HomeBean item, ImageView sight) {
        // Returns text such as " 在线｜距离你3km" (online, 3 km away). The activity part gets a leading
        // space, and the full-width bar appears only when both parts are present. A distance alone
        // gives "距离你3km". As a side effect, the method shows and pulses the indicator for the two
        // "online"/"just active" values and hides it for any other value or an empty one.
        String content = item.getActiveTime();
        String distance = item.getDistance();
        SpanTextBuilder spanTextBuilder = new SpanTextBuilder();
        if (!TextUtils.isEmpty(content)) {
            if (content.equals("在线") || content.equals("刚刚活跃")) {
                sight.setVisibility(View.VISIBLE);
                // The breath animation repeats forever, so the indicator keeps pulsing for as long
                // as this card is shown.
                Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.anim_breath);
                animation.setRepeatCount(Animation.INFINITE);
                sight.startAnimation(animation);
            } else
                sight.setVisibility(View.GONE);
            spanTextBuilder.append(" " + content);
        } else {
            sight.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(distance)) {
            if (!TextUtils.isEmpty(content))
                spanTextBuilder.append("｜");
            spanTextBuilder.append("距离你").append(distance).append("km");
        }
        return spanTextBuilder.build();
    }

    /**
     * 移除勋章列表的间距装饰
     */
    private void removeItemDecoration(BaseViewHolder helper) {
        // Only index 0 is removed because onViewAttachedToWindow adds at most one decoration, so
        // repeated attach cycles cannot stack left offsets.
        RecyclerView recyclerView = helper.getView(R.id.rlv_fg_home_card);
        if (recyclerView.getItemDecorationCount() > 0)
            recyclerView.removeItemDecorationAt(0);
    }
    /**
     * 预览大图
     */
    private void previewMedals(List<MedalBean> medalList,int adapterPosition) {
        // Out-of-range positions return without opening the preview, because currentPosition
        // indexes the URL list built below, which has one entry per medal.
        if (null == medalList || adapterPosition < 0 || adapterPosition >= medalList.size())
            return;
        ArrayList<String> meadlUrls = new ArrayList<>();
        for (int i = 0; i < medalList.size(); i++) {
            MedalBean item = medalList.get(i);
            String userImgUrl = item.getUserImgUrl();
            String imgUrl = item.getImgUrl();
            // Prefers the user-specific image and falls back to the generic medal image when it is
            // empty, so each medal keeps exactly one URL and the positions line up.
            if (TextUtils.isEmpty(userImgUrl))
                meadlUrls.add(imgUrl);
            else
                meadlUrls.add(userImgUrl);
        }
        BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(mContext);
        photoPreviewIntentBuilder.previewPhotos(meadlUrls).currentPosition(adapterPosition);
        // A save folder under external storage is set only when write permission is held;
        // otherwise the preview opens without one.
        if (PermissionUtils.hasPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE))
            photoPreviewIntentBuilder.saveImgDir(new File(Environment.getExternalStorageDirectory(), "MagnifyDownload"));
        mContext.startActivity(photoPreviewIntentBuilder.build());
    }

    /**
     * 调整勋章、基本信息视图约束
     */
    private void arrangeContentLayout(ConstraintLayout ctlContent, TextView tvDesc, RelativeLayout rlDesc,View viewASpace, ConstraintLayout clActivity) {
        // Clones the container's current constraints, then places the activity block 10dp above
        // the vertical spacer and the description 10dp above the activity block, and applies the
        // set back. dip2px converts the 10dp margin to pixels for the screen density.
        ConstraintSet cs = new ConstraintSet();
        cs.clone(ctlContent);
        cs.connect(clActivity.getId(), ConstraintSet.BOTTOM, viewASpace.getId(), ConstraintSet.TOP, DensityUtils.dip2px(mContext, 10));
        cs.connect(rlDesc.getId(), ConstraintSet.BOTTOM, clActivity.getId(), ConstraintSet.TOP, DensityUtils.dip2px(mContext, 10));
        cs.applyTo(ctlContent);
        tvDesc.setTextColor(Color.WHITE);
    }

    /**
     * 处理活跃时间与状态信息
     */
    private void bindActiveInfo(HomeBean item, RelativeLayout rlDesc, TextView tvDescContent, ImageView ivActivePreindicator) {
        // When both active time and distance are empty, the text and the indicator are hidden.
        // Otherwise buildActiveStatusText decides the indicator's visibility itself.
        if (TextUtils.isEmpty(item.getActiveTime()) && TextUtils.isEmpty(item.getDistance())) {
            tvDescContent.setVisibility(View.GONE);
            ivActivePreindicator.setVisibility(View.GONE);
        } else {
            tvDescContent.setVisibility(View.VISIBLE);
            CharSequence description = buildActiveStatusText(item, ivActivePreindicator);
            tvDescContent.setText(description);
        }
    }

    /**
     * 设置呼吸动画开关
     */
    private void setBreathAnimation(ImageView imageView, boolean enable) {
        // Enabling loads a fresh infinite breath animation on each call; disabling clears whatever
        // animation the view currently holds.
        if (enable) {
            Animation breathAnim = AnimationUtils.loadAnimation(mContext, R.anim.anim_breath);
            breathAnim.setRepeatCount(Animation.INFINITE);
            imageView.startAnimation(breathAnim);
        } else {
            imageView.clearAnimation();
        }
    }

    /**
     * 启动快速推荐标识的旋转动画
     */
    private void startRotateAnimation(ImageView ivQuickAnim) {
        // Skips the start when a rotation is already attached and not finished, so rebinding the
        // same card does not restart the spin from 0 degrees.
        Animation quickAnim = ivQuickAnim.getAnimation();
        if (quickAnim == null || quickAnim.hasEnded()) {
            // Rotates about the view centre (0.5 relative on both axes) at one turn per 5000 ms,
            // at constant speed through LinearInterpolator, and repeats indefinitely.
            RotateAnimation rotateAnim = new RotateAnimation(0f, 359f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnim.setDuration(5000);
            rotateAnim.setRepeatCount(Animation.INFINITE);
            rotateAnim.setInterpolator(new LinearInterpolator());
            ivQuickAnim.startAnimation(rotateAnim);
        }
    }

    /**
     * Runs on each bind of a possibly recycled holder, so the branches below set views both
     * visible and hidden rather than relying on layout defaults.
     */
    @Override
    public void convert(@NonNull BaseViewHolder helper, HomeBean item) {
        // ---------- 视图引用 ----------
        CardView cardView = helper.getView(R.id.card_item_fg_home_parent);
        ConstraintLayout ctl_content = helper.getView(R.id.ctl_item_fg_home_container);
        ConstraintLayout clActivity = helper.getView(R.id.cl_item_fg_home_activity);
        TextView tvActivity = helper.getView(R.id.tv_item_fg_home_activity);
        TextView tvImgSum = helper.getView(R.id.tv_item_fg_home_gallery_count);
        RoundAngleImageView ivHead = helper.getView(R.id.iv_item_fg_home_head);//头像
        ConstraintLayout ivQuickRec = helper.getView(R.id.iv_fg_home_card_quick_rec);
        TextView tvCardWordsView = helper.getView(R.id.tv_fg_home_card_words);
        RelativeLayout rlDesc = helper.getView(R.id.tv_item_fg_home_desc);
        TextView tvDescContent = helper.getView(R.id.tv_item_fg_home_desc_content);
        ImageView ivActivePreindicator = helper.getView(R.id.iv_item_home_indicator);
        View viewASpace = helper.getView(R.id.view_home_card_line_vertical);

        ImageView ivMotion = helper.getView(R.id.iv_fg_home_chats);//呼吸
        ImageView ivQuickAnimImg = helper.getView(R.id.iv_fg_home_quick_anim_img);//旋转
        ImageView ivItemFgHomeVipAuth = helper.getView(R.id.iv_item_fg_home_vip_auth);//VIP认证
        ImageView ivSuperRec = helper.getView(R.id.iv_fg_home_quick_super_recommend);//超级推荐

        WaveView wvItemFgHome = helper.getView(R.id.wave_item_fg_home);//水波纹
        NestRecyclerView rv = helper.getView(R.id.rlv_fg_home_card);//勋章
        TextView tvItemFgHomeTitle = helper.getView(R.id.tv_item_fg_home_name_black);//昵称
        ImageView ivItemFgHomeRealAuth = helper.getView(R.id.iv_item_fg_home_video_auth_black);
        ImageView vIvItemFgHomeGodness = helper.getView(R.id.iv_item_fg_home_godness);

        QMUILinearLayout llItemFgHomeContent = helper.getView(R.id.ll_item_fg_home);

        TextView tvInfo = helper.getView(R.id.tv_info);

        // Sets no corner radius, a 40dp shadow elevation converted to pixels, and a shadow alpha
        // of 0.15.
        llItemFgHomeContent.setRadiusAndShadow(0,QMUIDisplayHelper.dp2px(mContext,40),0.15f);

        String activeDistrict = item.getActiveDistrict();
        // An empty district hides the whole activity row. Otherwise the text reads
        // "活跃在#<district>附近" with the hash and the district in the highlight colour; for example,
        // district "Xuhui" gives "活跃在#Xuhui附近".
        if (TextUtils.isEmpty(activeDistrict)) {
            clActivity.setVisibility(View.GONE);
        } else {
            clActivity.setVisibility(View.VISIBLE);
            SpanTextBuilder spanTextBuilder = new SpanTextBuilder();
            spanTextBuilder.append("活跃在");
            spanTextBuilder.appendWithColor("#", Color.parseColor("#FE4567"));
            spanTextBuilder.appendWithColor(activeDistrict, Color.parseColor("#FE4567"));
            spanTextBuilder.append("附近");
            tvActivity.setText(spanTextBuilder.build());
        }

        // ---------- 头像加载 ----------
        ImageLoader.with(mContext).load(item.getHeadImg()).centerCrop().into(ivHead);
        // A missing or non-numeric photo count parses as 0. The counter container shows only for
        // two or more photos: "3" shows 3, while "1" or "abc" hides it.
        int imgNum = ParseUtils.parseInt(item.getPhotoNum(), 0);
        helper.setVisible(R.id.ll_item_fg_home_gallery_count_container, imgNum > 1);
        tvImgSum.setText(String.valueOf(imgNum));

        // ---------- 快速推荐状态切换 ----------
        List<String> recReasons = item.getRecReasons();
        // A non-empty reason list switches the card to the recommended style; a null or empty list
        // uses the plain grey/white style.
        boolean hasRecommendReason = null != recReasons && !recReasons.isEmpty();
        if (hasRecommendReason) {
            cardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.color_7971fb));
            ctl_content.setBackground(mContext.getResources().getDrawable(R.drawable.bg_shape_pink_purple_corner));
            ivQuickRec.setVisibility(View.VISIBLE);
            tvCardWordsView.setVisibility(View.VISIBLE);

            StringBuilder stringBuilder = new StringBuilder();
            for (String string : recReasons) {
                // Strips literal backslash-n sequences and joins the reasons with single spaces,
                // so ["a","b"] becomes "a b". The list is non-empty at this point, so at least one
                // trailing space exists for deleteCharAt to remove.
                stringBuilder.append(string.replace("\\n", ""));
                stringBuilder.append(" ");
            }
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            tvCardWordsView.setText(stringBuilder);
            startRotateAnimation(ivQuickAnimImg);
            // 判断是否第一次展示超级推荐
            if (SPUtils.getInstance().getBoolean("key_first_recommend", true)) {
                ivSuperRec.setVisibility(View.VISIBLE);
                SPUtils.getInstance().put("key_first_recommend", false);
            }
        } else {
            cardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.background_grey));
            // The plain style zeroes the padding and uses a solid white background. INVISIBLE
            // rather than GONE keeps the banner's space in the layout.
            ctl_content.setPadding(0, 0, 0, 0);
            ctl_content.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            ivQuickRec.setVisibility(View.INVISIBLE);
            tvCardWordsView.setVisibility(View.INVISIBLE);
        }

        // ---------- 标题与描述 ----------
        tvItemFgHomeTitle.setText(item.getNickName());
        // Joins age, height and constellation with " | ". Age "25", height 170 and constellation
        // "Leo" give "25 | 170cm | Leo". A height of 0 is skipped, and an empty age makes the text
        // start with " | ".
        StringBuilder stringBuilder = new StringBuilder();
        if(!TextUtils.isEmpty(item.getAge())){
            stringBuilder.append(item.getAge());
        }
        if(item.getHeight()!=0){
            stringBuilder.append(" | ");
            stringBuilder.append(item.getHeight());
            stringBuilder.append("cm");
        }
        if(!TextUtils.isEmpty(item.getConstellation())){
            stringBuilder.append(" | ");
            stringBuilder.append(item.getConstellation());
        }

        tvInfo.setText(stringBuilder);

        bindActiveInfo(item, rlDesc, tvDescContent, ivActivePreindicator);

        // ---------- 其他属性及认证 ----------
        String[] RealPersonEnum = mContext.getResources().getStringArray(R.array.VideoVerifyStatus);

        boolean myRealAuth = TextUtils.equals(item.getRealPersonAuth(), RealPersonEnum[2]);//实人认证

        boolean myVip = ParseUtils.parseBoolean(item.getVipStatus(), false);//VIP

        boolean otherIsFemale = false;
        // Sex matches either the SexEnum resource entry (index 1 for female, index 0 for male) or
        // the literal Chinese character for that sex.
        String[] sexArrays = mContext.getResources().getStringArray(R.array.SexEnum);
        String sex = item.getSex();
        if (TextUtils.equals(sexArrays[1], sex) || TextUtils.equals(sex, "女"))
            otherIsFemale = true;

        boolean otherIsMale = false;
        if (TextUtils.equals(sexArrays[0], sex) || TextUtils.equals(sex, "男"))
            otherIsMale = true;

        // The VIP badge appears only for non-female profiles that have a true VIP status and a
        // non-empty level. "lv1" to "lv6" each load the matching mipmap icon through
        // StringUtils.Q.
        if (!otherIsFemale && myVip) {
            ivItemFgHomeVipAuth.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(item.getVipLevel())){
                String levelId = item.getVipLevel();
                switch (levelId) {
                    case "lv1":
                        StringUtils.Q(R.mipmap.icon_vip_middle_1, Glide.with(mContext), ivItemFgHomeVipAuth);
                        break;
                    case "lv2":
                        StringUtils.Q(R.mipmap.icon_vip_middle_2, Glide.with(mContext), ivItemFgHomeVipAuth);
                        break;
                    case "lv3":
                        StringUtils.Q(R.mipmap.icon_vip_middle_3, Glide.with(mContext), ivItemFgHomeVipAuth);
                        break;
                    case "lv4":
                        StringUtils.Q(R.mipmap.icon_vip_middle_4, Glide.with(mContext), ivItemFgHomeVipAuth);
                        break;
                    case "lv5":
                        StringUtils.Q(R.mipmap.icon_vip_middle_5, Glide.with(mContext), ivItemFgHomeVipAuth);
                        break;
                    case "lv6":
                        StringUtils.Q(R.mipmap.icon_vip_middle_6, Glide.with(mContext), ivItemFgHomeVipAuth);
                        break;
                }
            }else {
                ivItemFgHomeVipAuth.setVisibility(View.GONE);
            }
        }else {
            ivItemFgHomeVipAuth.setVisibility(View.GONE);
        }
        // The goddess badge takes precedence: when it is set, the real-person badge is hidden even
        // if the profile is verified.
        if (item.isGoddessFlag()){
            ivItemFgHomeRealAuth.setVisibility(View.GONE);
            vIvItemFgHomeGodness.setVisibility(View.VISIBLE);
        }else{
            vIvItemFgHomeGodness.setVisibility(View.GONE);
            ivItemFgHomeRealAuth.setVisibility(myRealAuth ? View.VISIBLE : View.GONE);
        }

        // ---------- 交友动画动作 ----------
        ivMotion.setImageResource(R.mipmap.icon_home_hi);
        // The wave is restarted on every bind; onViewAttachedToWindow starts it again only if it
        // has stopped.
        wvItemFgHome.setColor(ContextCompat.getColor(mContext, R.color.color_pink));
        wvItemFgHome.start();
        setBreathAnimation(ivMotion, true);
        // Forwards taps on the greeting button to the adapter's item-child listener with the
        // holder's current adapter position. That position can be NO_POSITION (-1) while the item
        // is being removed.
        ivMotion.setOnClickListener(view -> {
            if (null != getOnItemChildClickListener())
                getOnItemChildClickListener().onItemChildClick(this, view, helper.getAdapterPosition());
        });

        item.getTags();
        List<MedalBean> tempTags = new ArrayList<>();
        tempTags.clear();

        List<MedalBean> medalList = item.getMedals();
        List<MedalBean> medalList01 = new ArrayList<>();
        // A null or empty medal list makes the strip INVISIBLE, which keeps its height. Otherwise
        // at most the first four medals are shown; for example, six medals show indices 0 to 3.
        boolean noMeadl = null==medalList||medalList.size()==0;
        rv.setVisibility(noMeadl ? View.INVISIBLE:View.VISIBLE);
        if(!noMeadl){
            if(medalList.size()>4){
                for (int i = 0;i<4;i++){
                    medalList01.add(medalList.get(i));
                }
            }else {
                medalList01.addAll(medalList);
            }
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            layoutManager.setAutoMeasureEnabled(false);
            MedalBeanAdapter medalAdapter = new MedalBeanAdapter(medalList01);
            // A newly created adapter has no observers, so stable ids are enabled here.
            // RecyclerView throws if setHasStableIds is called after observers are registered.
            medalAdapter.setHasStableIds(medalAdapter.hasObservers() ? false : true);
            rv.setLayoutManager(layoutManager);
            rv.setAdapter(medalAdapter);
            RecyclerView.ItemAnimator itemAnimator = rv.getItemAnimator();
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
            // Tapping any medal opens the card owner's home page with type 1, not the medal
            // preview.
            medalAdapter.setOnItemClickListener((adapter, view, position) -> UserHomeOtherSeeyaActivity.startWithAccountAndType(mContext,item.getAccountId(), 1));
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
        // Drops the medal spacing decoration when the card leaves the window, which pairs with the
        // add in onViewAttachedToWindow.
        super.onViewDetachedFromWindow(holder);
        removeItemDecoration(holder);
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        // Recycled holders also lose the decoration, so a rebound card has none until it is
        // attached again.
        super.onViewRecycled(holder);
        removeItemDecoration(holder);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        WaveView wvItemFgHome = holder.getView(R.id.wave_item_fg_home);
        // Restarts the wave only if it is not running, so a running wave is not started a second
        // time.
        if (!wvItemFgHome.isRunning()) {
            wvItemFgHome.setColor(ContextCompat.getColor(mContext, R.color.color_pink));
            wvItemFgHome.start();
        }
        // 勋章分割
        RecyclerView recyclerView = holder.getView(R.id.rlv_fg_home_card);
        // The count check keeps one decoration per medal list. The first medal gets no left gap
        // and each later medal gets dp_8, so four medals get 0, 8dp, 8dp and 8dp.
        if (recyclerView.getItemDecorationCount() < 1) {
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                public int offset = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_8);

                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    outRect.left = parent.getChildAdapterPosition(view) == 0 ? 0 : offset;
                }
            });
        }
    }
}

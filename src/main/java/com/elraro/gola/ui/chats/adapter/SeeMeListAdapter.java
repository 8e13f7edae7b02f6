/*
 * Binds ChatsBean visitor rows into a see-me card and runs a floating-heart LoveView in each row.
 * convert sets the avatar, age and distance text, the visit count line, badges and online text.
 * The avatar is blurred unless the visitor was visited or the user holds visitor or VIP privilege.
 * Ten heart drawables are loaded once in the constructor, and every row's LoveView shares them.
 * onViewAttachedToWindow, not convert, configures that view and starts or stops its animation from
 * the item's strong flag. setHighlightEnabled stores its flag and rebinds every row.
 */
package com.elraro.gola.ui.chats.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.ChatsBean;
import com.elraro.gola.widget.LoveView;
import com.elraro.gola.widget.library.base.adapter.MyBaseQuickAdapter;

import jp.wasabeef.glide.transformations.BlurTransformation;
import app.util.ImageLoader;
import app.util.SpanTextBuilder;

import java.util.List;

public class SeeMeListAdapter extends MyBaseQuickAdapter<ChatsBean, BaseViewHolder> {

    /**
     * Indices 0 to 9 hold icon_message_heart_0 to icon_message_heart_9. The same array instance is
     * handed to every row's LoveView.
     */
    public Drawable[] heartDrawables;
    public int intervalDuration;
    public boolean highlightEnabled = false;

    public SeeMeListAdapter(@Nullable List<ChatsBean> data) {
        super(R.layout.item_chat_see_me_layout, data);

        loadHeartDrawables();
    }

    private void loadHeartDrawables() {
        // The drawables come from the application context, so they do not depend on any Activity
        // and are ready before the first row is bound.
        heartDrawables = new Drawable[10];
        Drawable drawable0 = ContextCompat.getDrawable(MyApplication.getAppContext(), R.mipmap.icon_message_heart_0);
        Drawable drawable1 = ContextCompat.getDrawable(MyApplication.getAppContext(), R.mipmap.icon_message_heart_1);
        Drawable drawable2 = ContextCompat.getDrawable(MyApplication.getAppContext(), R.mipmap.icon_message_heart_2);
        Drawable drawable3 = ContextCompat.getDrawable(MyApplication.getAppContext(), R.mipmap.icon_message_heart_3);
        Drawable drawable4 = ContextCompat.getDrawable(MyApplication.getAppContext(), R.mipmap.icon_message_heart_4);
        Drawable drawable5 = ContextCompat.getDrawable(MyApplication.getAppContext(), R.mipmap.icon_message_heart_5);
        Drawable drawable6 = ContextCompat.getDrawable(MyApplication.getAppContext(), R.mipmap.icon_message_heart_6);
        Drawable drawable7 = ContextCompat.getDrawable(MyApplication.getAppContext(), R.mipmap.icon_message_heart_7);
        Drawable drawable8 = ContextCompat.getDrawable(MyApplication.getAppContext(), R.mipmap.icon_message_heart_8);
        Drawable drawable9 = ContextCompat.getDrawable(MyApplication.getAppContext(), R.mipmap.icon_message_heart_9);

        heartDrawables[0] = drawable0;
        heartDrawables[1] = drawable1;
        heartDrawables[2] = drawable2;
        heartDrawables[3] = drawable3;
        heartDrawables[4] = drawable4;
        heartDrawables[5] = drawable5;
        heartDrawables[6] = drawable6;
        heartDrawables[7] = drawable7;
        heartDrawables[8] = drawable8;
        heartDrawables[9] = drawable9;
    }

    @Override
    public void convert(BaseViewHolder helper, ChatsBean item) {
        ConstraintLayout constraintLayout = helper.getView(R.id.ctl_item_see_me_parent);
        ImageView avatar = helper.getView(R.id.iv_item_see_me_avatar);
        TextView countTv = helper.getView(R.id.tv_item_see_me_count);
        TextView descTv = helper.getView(R.id.tv_item_see_me_desc);
        TextView prisedTv = helper.getView(R.id.tv_item_see_me_prise);
        ImageView achiveIv = helper.getView(R.id.iv_item_see_me_achive);
        ImageView chatIv = helper.getView(R.id.iv_item_see_me_chat);
        ImageView ivSurex = helper.getView(R.id.iv_item_see_me_surex);
        ImageView ivSuper = helper.getView(R.id.img_item_see_me_super);
        TextView tvOnlineState = helper.getView(R.id.tv_online_state);
        ImageView icon_rz = helper.getView(R.id.iv_icon_rz);
        // Registers the chat icon for the base adapter's child-click dispatch. The click itself is
        // handled by whatever item-child-click listener the host sets.
        helper.addOnClickListener(R.id.iv_item_see_me_chat);
        // The layer and gradient views exclude each other: unvisited rows show the layer and
        // visited rows show the gradient.
        helper.setVisible(R.id.view_item_see_me_layer, !item.isCheckVisited());
        helper.setVisible(R.id.view_item_see_me_gradient, item.isCheckVisited());
        String avatarUrl = item.getHeadImg();
        String count = item.getVisitCount();
        String distance = item.getDistance();
        String activeTime = item.getActiveTime();
        boolean praised = item.isCheckLiked();
        boolean surex = item.isSuperExposure();
        tvOnlineState.setText(TextUtils.isEmpty(activeTime) ? "" : activeTime);
        // Both the super image and the surex icon follow isSuperExposure, and each hides with GONE
        // when the flag is false.
        if (item.isSuperExposure()) {
            ivSuper.setVisibility(View.VISIBLE);
        } else {
            ivSuper.setVisibility(View.GONE);
        }
        ivSurex.setVisibility(surex ? View.VISIBLE : View.GONE);
        SpanTextBuilder descBuilder = new SpanTextBuilder();
        if (TextUtils.isEmpty(activeTime)) {
            achiveIv.setVisibility(View.GONE);
        } else {
            achiveIv.setVisibility(View.VISIBLE);
        }
        // Example: age 24 and distance 1.5 give 24 | 1.5km. An empty age drops both the age and
        // its separator, and an empty distance leaves 24 | as the text.
        if (!TextUtils.isEmpty(item.getAge())) {
            descBuilder.append(item.getAge()).append(" | ");
        }
        if (TextUtils.isEmpty(distance)) {
            descBuilder.append("");
        } else {
            descBuilder.append(distance).append("km");
        }
        ImageLoader.with(mContext).load(R.mipmap.icon_chat_see_me_new).into(chatIv);
        // The avatar is processed with BlurTransformation(25, 3) only when the visitor is unvisited and the user
        // has neither visitor nor VIP privilege.
        descTv.setText(descBuilder.build());
        (!item.isCheckVisited()
                && !MyApplication.hasVisitorPrivilege()
                && !MyApplication.hasVipPrivilege()
                ? ImageLoader.with(mContext).load(avatarUrl).transform(new BlurTransformation(25, 3))
                : ImageLoader.with(mContext).load(avatarUrl))
                .into(avatar);

        SpanTextBuilder builder = new SpanTextBuilder();
        builder.appendColor("看过你", Color.WHITE);
        // The raw visit count string goes between 看过你 and 次, all in white; a count of 3 reads
        // 看过你3次.
        builder.appendColor(count, Color.parseColor("#ffffff"));
        builder.appendColor("次", Color.WHITE);
        countTv.setText(builder.build());


        if (praised) {
            prisedTv.setVisibility(View.VISIBLE);
        } else {
            prisedTv.setVisibility(View.GONE);
        }
    }

    public boolean getHighlightEnabled() {
        return highlightEnabled;
    }

    public void setIntervalDuration(int intervalDuration) {
        this.intervalDuration = intervalDuration;
    }

    public void setHighlightEnabled(boolean enabled) {
        this.highlightEnabled = enabled;
        notifyDataSetChanged();
    }

    /**
     * Runs each time a row enters the window, so the heart animation starts again whenever a
     * strong row scrolls back into view.
     */
    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        LoveView counts = holder.getView(R.id.fly_heart_item_see_me);
        // The adapter position minus the header count gives the data index.
        // BaseQuickAdapter.getItem returns null for an index outside the list, and the check below
        // returns early in that case.
        ChatsBean item = getItem(holder.getAdapterPosition() - getHeaderLayoutCount());

        if (item == null || counts == null) {
            return;
        }

        // The interval is fixed at 500 ms on every attach, and null is passed through as the
        // interpolator set.
        counts.setIntervalDuration(500L);
        counts.setFlyDrawables(heartDrawables);
        counts.setInterpolates(null);

        // 按图片宽高比计算飘心尺寸，避免除零
        int drawHeight = heartDrawables[0].getIntrinsicHeight();
        int drawWidth = heartDrawables[0].getIntrinsicWidth();
        if (drawHeight <= 0) {
            drawHeight = 1;
        }
        if (drawWidth <= 0) {
            drawWidth = 1;
        }
        int width = mContext.getResources().getDimensionPixelSize(R.dimen.dp_18);
        // The height keeps the drawable's aspect ratio at an 18dp width. Example: a 60x54 drawable
        // with a 54px width gives 54*54/60 = 48px, since integer division truncates 48.6.
        int height = drawHeight * width / drawWidth;
        counts.setDrawableSize(width, height);
        // Strong items fly hearts within the LoveView's own layout-param width and height, and the
        // cast needs the view to sit in a ConstraintLayout. Other rows call stop so that a
        // recycled view does not keep animating.
        if (item.isCheckStrong()) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) counts.getLayoutParams();
            counts.setFlyAreaSize(params.width, params.height);
            counts.start(true);
        } else {
            counts.stop();
        }
    }
}

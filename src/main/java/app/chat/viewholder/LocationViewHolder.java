/*
 * Renders a location chat message. The attachment's address is split on commas, and the number of
 * pieces decides which text views show. It also decides whether the thumbnail is loaded from a URL
 * piece or from a bundled placeholder drawable. Every thumbnail is capped at half the screen width
 * and given rounded corners. Margins then depend on message direction, and a tap opens a location
 * screen with the coordinates and the raw address.
 */
package app.chat.viewholder;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.elraro.gola.R;
import com.elraro.gola.ui.location.ShowLocationActivity;
import com.netease.nim.uikit.common.ui.imageview.MsgThumbImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;

import app.util.ImageLoader;
import app.util.DensityUtils2;
import app.util.ImageSizeUtils;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class LocationViewHolder extends MsgViewHolderBase {

    public MsgThumbImageView thumbImage;

    public TextView nameView;

    public TextView addressView;

    public LocationViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /**
     * A plain "http" prefix check, so "https" addresses also pass.
     */
    private boolean isHttpUrl(@NonNull String url) {
        return url.startsWith("http");
    }

    /**
     * 使用本地默认的兜底图片
     */
    private void showPlaceholderImage(int maxWidth) {
        // When the placeholder has a positive intrinsic size, it is scaled to maxWidth keeping its
        // aspect ratio. For example, 300x200 with maxWidth 540 gives 200*540/300 = 360.
        // Multiplying before dividing keeps integer precision. Otherwise a 2:1 box is used.
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.nim_location_bk);

        int height = drawable.getIntrinsicHeight();
        int width = drawable.getIntrinsicWidth();

        // The corner radius comes from the dp_14 dimension, in pixels.
        int rounding = context.getResources().getDimensionPixelOffset(R.dimen.dp_14);

        if (height > 0 && width > 0) {
            height = height * maxWidth / width;

            ImageLoader.with(context)
                    .load(R.drawable.nim_location_bk)
                    .override(maxWidth, height)
                    .transform(new RoundedCornersTransformation(rounding, 0))
                    .into(thumbImage);
        } else {
            ImageLoader.with(context)
                    .load(R.drawable.nim_location_bk)
                    .override(maxWidth, maxWidth / 2)
                    .transform(new RoundedCornersTransformation(rounding, 0))
                    .into(thumbImage);
        }
    }

    /**
     * Used when there is no address at all: both texts are hidden and only the placeholder shows.
     */
    private void hideTextAndShowPlaceholder(int maxWidth) {
        nameView.setVisibility(View.GONE);
        addressView.setVisibility(View.GONE);
        showPlaceholderImage(maxWidth);
    }

    /**
     * Half the screen width, e.g. 540 on a 1080-pixel screen. This width caps the text views and
     * sizes the images.
     */
    private int getLocationDefEdge() {
        return (int) (ScreenUtil.screenWidth * 0.5);
    }

    @Override
    public void bindContentView() {
        int rounding = context.getResources().getDimensionPixelOffset(R.dimen.dp_14);

        // Any non-location attachment makes this cast throw ClassCastException.
        LocationAttachment attachment = (LocationAttachment) message.getAttachment();
        String address = attachment.getAddress();
        int maxWidth = getLocationDefEdge();

        nameView.setMaxWidth(maxWidth);
        addressView.setMaxWidth(maxWidth);

        if (TextUtils.isEmpty(address)) {
            hideTextAndShowPlaceholder(maxWidth);
        } else {
            String[] split = address.split(",");
            // A single piece that is a URL shows only the image. Any other text shows as the
            // address above the placeholder.
            if (split.length == 1) {
                String detail = split[0];
                boolean httpUrl = isHttpUrl(detail);

                if (httpUrl) {
                    nameView.setVisibility(View.GONE);
                    addressView.setVisibility(View.GONE);

                    // computeSize returns a pair used as width then height for the load override,
                    // with maxWidth passed as the cap.
                    int[] imageSize = ImageSizeUtils.computeSize(detail, maxWidth, true);

                    ImageLoader.with(context)
                            .load(detail)
                            .override(imageSize[0], imageSize[1])
                            .transform(new RoundedCornersTransformation(rounding, 0))
                            .into(thumbImage);
                } else {
                    nameView.setVisibility(View.GONE);
                    addressView.setVisibility(View.VISIBLE);
                    addressView.setText(detail);

                    showPlaceholderImage(maxWidth);
                }

            } else if (split.length == 2) {
                String derails = split[0];
                String url = split[1];
                boolean httpUrl = isHttpUrl(url);

                if (httpUrl) {
                    nameView.setVisibility(View.GONE);
                    addressView.setVisibility(View.VISIBLE);
                    addressView.setText(derails);

                    int[] imageSize = ImageSizeUtils.computeSize(url, maxWidth, true);

                    ImageLoader.with(context)
                            .load(url)
                            .override(imageSize[0], imageSize[1])
                            .transform(new RoundedCornersTransformation(rounding, 0))
                            .into(thumbImage);
                } else {
                    nameView.setVisibility(View.VISIBLE);
                    addressView.setVisibility(View.VISIBLE);
                    nameView.setText(derails);
                    addressView.setText(url);

                    showPlaceholderImage(maxWidth);
                }
            } else if (split.length == 3) {
                nameView.setVisibility(View.VISIBLE);
                addressView.setVisibility(View.VISIBLE);

                String name = split[0];
                String detail = split[1];
                String url = split[2];

                nameView.setText(name);
                addressView.setText(detail);

                boolean httpUrl = isHttpUrl(url);
                if (httpUrl) {
                    int[] imageSize = ImageSizeUtils.computeSize(url, maxWidth, true);

                    ImageLoader.with(context)
                            .load(url)
                            .override(imageSize[0], imageSize[1])
                            .transform(new RoundedCornersTransformation(rounding, 0))
                            .into(thumbImage);
                } else {
                    showPlaceholderImage(maxWidth);
                }
            } else {
                String name = split[0];
                String detail = split[1];
                String url = split[split.length - 1];

                nameView.setVisibility(View.VISIBLE);
                addressView.setVisibility(View.VISIBLE);
                nameView.setText(name);
                addressView.setText(detail);

                int[] imageSize = ImageSizeUtils.computeSize(url, maxWidth, true);

                ImageLoader.with(context)
                        .load(url)
                        .override(imageSize[0], imageSize[1])
                        .transform(new RoundedCornersTransformation(rounding, 0))
                        .into(thumbImage);
            }
        }

        // The cast needs the thumbnail's parent to supply MarginLayoutParams.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) thumbImage.getLayoutParams();
        int margin;
        // Received messages use a 1dp margin with a doubled 2dp top. Sent messages use 2dp on
        // every side.
        if (isReceivedMessage()) {
            margin = DensityUtils2.dip2px(context, 1.0);
            params.topMargin = margin * 2;
        } else {
            margin = DensityUtils2.dip2px(context, 2.0);
            params.topMargin = margin;
        }
        params.bottomMargin = margin;
        params.setMarginStart(margin);
        params.setMarginEnd(margin);
        thumbImage.setLayoutParams(params);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_msg_item_location;
    }

    @Override
    public void inflateContentView() {
        nameView = findViewById(R.id.tv_nim_msg_location_name);
        addressView = findViewById(R.id.tv_nim_msg_location_address);
        thumbImage = findViewById(R.id.thiv_msg_item_location_image);
    }

    @Override
    public void onItemClick() {
        LocationAttachment attachment = (LocationAttachment) message.getAttachment();
        // The arguments are passed longitude first, then latitude, then the unsplit address
        // string.
        double lng = attachment.getLongitude();
        double lat = attachment.getLatitude();
        String addr = attachment.getAddress();
        ShowLocationActivity.start(context, lng, lat, addr);
    }
}

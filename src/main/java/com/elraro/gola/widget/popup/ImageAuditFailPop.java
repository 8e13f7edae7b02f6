/*
 * Shows a popup telling the user that an uploaded image failed review, and sends them to
 * EditInfoActivity to fix it. The constructor finds the views and sets the button text from
 * reUpload. bindData must then be called to fill the image, the hint icon and the two description
 * lines for either the avatar case or the album case. The action button opens the edit screen,
 * closes the popup and then notifies the optional LifecycleListener through onOpen.
 */
package com.elraro.gola.widget.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.elraro.gola.R;
import com.elraro.gola.ui.mine.activity.EditInfoActivity;

import app.callbacks.LifecycleListener;
import app.util.ImageLoader;
import app.util.DensityUtils2;
import app.util.SpanTextBuilder;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import razerdp.basepopup.BasePopupWindow;

public class ImageAuditFailPop extends BasePopupWindow {
    public ImageView dismissIcon,urlImage,hintImage;
    public TextView descText1,descText2,actionButton,bottomDirText;
    public Context context;
    /**
     * Chosen once in the constructor and never changed: true labels the button with the reUpload
     * string and shows bottomDirText, false uses goto_see and hides it; the one-argument
     * constructor passes false.
     */
    public boolean reUpload;
    public boolean isAvatar;
    /**
     * Set by bindData, so it is still null if the action button is tapped before bindData has run.
     */
    public String imageUrl;
    public LifecycleListener callback;

    public ImageAuditFailPop(Context context) {
        this(context, false);
    }

    public ImageAuditFailPop(Context context, boolean reUpload) {
        super(context);
        this.context = context;
        this.reUpload = reUpload;
        // Touches outside the popup do not close it.
        setOutSideDismiss(false);
        initView();
    }

    private void initView(){
        dismissIcon = findViewById(R.id.iv_pop_image_fail_dismiss);
        urlImage = findViewById(R.id.iv_pop_image_fail_url);
        hintImage = findViewById(R.id.iv_pop_image_fail_hint);
        descText1 = findViewById(R.id.tv_pop_image_fail_desc_01);
        descText2 = findViewById(R.id.tv_pop_image_fail_desc_02);
        actionButton = findViewById(R.id.tv_pop_image_fail_btn);
        bottomDirText = findViewById(R.id.iv_pop_image_fail_bottom_dir);
        if (reUpload){
            actionButton.setText(R.string.reUpload);
            bottomDirText.setVisibility(View.VISIBLE);
        }else {
            actionButton.setText(R.string.goto_see);
            bottomDirText.setVisibility(View.GONE);
        }

        dismissIcon.setOnClickListener(v -> dismiss());
        // Tapping the action opens EditInfoActivity in both modes; dismiss runs before
        // callback.onOpen, so the listener is called with the popup already closing.
        actionButton.setOnClickListener(v -> {
            ArrayList<String> urls = new ArrayList<>();
            if (!TextUtils.isEmpty(imageUrl)){
                urls.add(imageUrl);
            }
            EditInfoActivity.start(context);
            dismiss();
            if (callback != null){
                callback.onOpen();
            }
        });
    }

    /**
     * Fills the content for one audit failure. For an avatar, the submitted imgUrl itself is shown
     * with rounded corners and a red exclamation hint sits flush with margins of 0. Otherwise a
     * camera placeholder takes the photo's place and a purple hint is offset by the dp_8 right and
     * dp_2 bottom dimensions. The first line reads either the avatar-not-compliant or the
     * album-photo-not-qualified message.
     */
    public void bindData(String imgUrl, boolean isAvatar){
        imageUrl = imgUrl;
        this.isAvatar = isAvatar;
        SpanTextBuilder builder1 = new SpanTextBuilder();
        // The same params object is edited in either branch and written back with setLayoutParams
        // below, so the new margins take effect.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) hintImage.getLayoutParams();
        if (isAvatar){
            builder1.append("设置头像不合规");
            hintImage.setImageResource(R.mipmap.ic_exclamation_red_stroke);
            params.rightMargin = 0;
            params.bottomMargin = 0;
            // dp2px turns the 6 dp corner radius into pixels for the screen density, e.g. 18 px at
            // density 3.0; the second argument 0 is the transformation's margin.
            ImageLoader.with(context).load(imgUrl).transform(new RoundedCornersTransformation(DensityUtils2.dp2px(context,6.0),0)).into(urlImage);
        }else {
            urlImage.setImageResource(R.mipmap.ic_camera_purplish);
            params.rightMargin = context.getResources().getDimensionPixelOffset(R.dimen.dp_8);
            params.bottomMargin = context.getResources().getDimensionPixelOffset(R.dimen.dp_2);
            builder1.append("相册照片设置不合格");
            hintImage.setImageResource(R.mipmap.ic_exclamation_purplish);
        }
        hintImage.setLayoutParams(params);
        // The words 真实 and 清晰 are set apart with the blackd9 colour plus the 1.2f and 1 arguments
        // of appendStyled, and are joined by a plain space.
        SpanTextBuilder builder2 = new SpanTextBuilder()
                .append("请上传本人")
                .appendStyled("真实", ContextCompat.getColor(context,R.color.blackd9),1.2f,1)
                .append(" ")
                .appendStyled("清晰", ContextCompat.getColor(context,R.color.blackd9),1.2f,1)
                .append("照片");
        descText1.setText(builder1.build());
        descText2.setText(builder2.build());
    }

    public void setCallback(LifecycleListener callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_image_audit_fail_layout);
    }

    public LifecycleListener getCallback() {
        return callback;
    }
}

/*
 * Renders a card with avatar, name, position and QR code into a display-sized bitmap, saves it as
 * a JPEG in the external cache directory and reports the path or a failure through
 * HeadShotCallback. showShot requests storage permissions, then builds an instance with the QR
 * config, sets the listener and calls setCurData. With an avatar URL, setCurData waits for Glide
 * to deliver the bitmap, builds the QR code with it and calls saveShot; without one, it builds the
 * QR code with no image and calls saveShot at once. saveShot lays out the three sections and draws
 * the shot layout onto a bitmap of the display width by display height minus 160dp.
 */
package com.elraro.gola.widget;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.elraro.gola.R;
import com.elraro.gola.model.LongPosterBean;
import com.elraro.gola.model.ShareConfigBean;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.request.target.ImageViewTarget;
import app.util.LoadingHelper;
import app.player.ui.BitmapUtils;
import app.util.QrCodeUtils;

import java.io.File;
import com.bumptech.glide.Glide;

//生成分享海报
public class LongPosterHeadShot extends LinearLayout {


    /**
     * Cast to FragmentActivity in showShot and saveShot, so it must be one.
     */
    private Context context;
    private String className = LongPosterHeadShot.class.getName();
    private View rootView;
    /**
     * topLayout is looked up inside contentLayout, so it is a descendant of it.
     */
    private LinearLayout contentLayout;
    private RelativeLayout topLayout;
    private ConstraintLayout shotLayout;
    private RoundAngleImageFourView avatarView;
    private ImageView qrView;
    private Bitmap qrBitmap;

    private TextView nameView;
    private TextView positionView;
    /**
     * Only the config constructor sets this; setCurData reads it without a null check, so it needs
     * that constructor.
     */
    private ShareConfigBean.QrConfigBean qrConfig;

    public LongPosterHeadShot(Context context) {
        super(context);
        init(context);
    }

    public LongPosterHeadShot(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LongPosterHeadShot(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public LongPosterHeadShot(Context context, ShareConfigBean.QrConfigBean qrConfigBean) {
        super(context);
        // Assigned before init because bindViews reads it to fill in name and position.
        this.qrConfig = qrConfigBean;
        init(context);
    }

    public static void showShot(Context context, LongPosterBean postBean,ShareConfigBean.QrConfigBean qrConfigBean, HeadShotCallback listener){
        // The context is cast to FragmentActivity for RxPermissions; on denial a toast is shown
        // and onFailed called.
        RxPermissions rxPermissions = new RxPermissions((FragmentActivity) context);
        rxPermissions
                .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        LoadingHelper.show(context);
                        LongPosterHeadShot longPoster = new LongPosterHeadShot(context,qrConfigBean);
                        longPoster.setListener(listener);
                        longPoster.setCurData(postBean);
                    }  else {
                        ToastUtils.showShort("请获取存储权限");
                        listener.onFailed();
                    }
                });
    }

    /**
     * Set to true when the Glide avatar load starts.
     */
    private boolean avatarLoaded = false;

    private void init(Context context){
        this.context = context;

        // Inflated with attachToRoot false; the views are measured and drawn by hand.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_draw_canvas_head, this, false);

        bindViews();
    }

    private void bindViews(){
        contentLayout = rootView.findViewById(R.id.ll_content);
        topLayout = contentLayout.findViewById(R.id.ct_top);
        avatarView = rootView.findViewById(R.id.iv_top_head);
        qrView = rootView.findViewById(R.id.iv_top_qr);

        nameView = topLayout.findViewById(R.id.tv_top_name);
        positionView = topLayout.findViewById(R.id.tv_top_position);
        //信息截图块
        shotLayout = rootView.findViewById(R.id.ct_shot);


        // Without a config only the view lookups are done and the text views keep their layout
        // values.
        if(qrConfig == null){
            return;
        }
        // Empty name or position leaves the layout's text in place.
        if(!TextUtils.isEmpty(qrConfig.getNickName())){
            nameView.setText(qrConfig.getNickName());
        }
        if(!TextUtils.isEmpty(qrConfig.getPosition())){
            positionView.setText(qrConfig.getPosition());
        }
    }

    //布局重绘
    private void layoutView(View view){
        //确定View大小
        view.layout(0, 0, DensityUtils.getDisplayWidth(context)
                , DensityUtils.getDisplayHeight(context));
        // Exact display width with a large AT_MOST height bound, so the height follows the
        // content.
        view.measure(
                View.MeasureSpec.makeMeasureSpec(DensityUtils.getDisplayWidth(context), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(536870911, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(),view.getMeasuredHeight());

    }

    //布局重绘
    private void layoutShot(View view){
        //确定View大小
        view.layout(0, 0, DensityUtils.getDisplayWidth(context)
                , DensityUtils.getDisplayHeight(context));
        // Measures at exactly the display size, then lays out 160dp shorter; with a 1920 px
        // display and 160dp at 480 px, the bounds end at 1440.
        view.measure(
                View.MeasureSpec.makeMeasureSpec(DensityUtils.getDisplayWidth(context), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(DensityUtils.getDisplayHeight(context), View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(),view.getMeasuredHeight() - DensityUtils.dip2px(context, 160));

    }
    //布局重绘
    private void layoutContent(View view){
        //确定View大小
        view.layout(0, 0, DensityUtils.getDisplayWidth(context)
                , DensityUtils.getDisplayHeight(context));
        // Height is fixed at display height minus 160dp, matching the bitmap saveShot creates.
        view.measure(
                View.MeasureSpec.makeMeasureSpec(DensityUtils.getDisplayWidth(context), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(DensityUtils.getDisplayHeight(context)- DensityUtils.dip2px(context, 160), View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(),view.getMeasuredHeight());

    }

    /**
     * Layout order is shot, top, then content; then the shot layout alone is rendered at the same
     * reduced size and drawn at the origin.
     */
    private void saveShot(){
        layoutShot(shotLayout);
        layoutView(topLayout);
        layoutContent(contentLayout);

        Bitmap topShot = null;
        Bitmap bitmap = Bitmap.createBitmap(DensityUtils.getDisplayWidth(context), DensityUtils.getDisplayHeight(context) - DensityUtils.dip2px(context, 160), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);
        topShot = BitmapUtils.viewToBitmap(shotLayout,DensityUtils.getDisplayWidth(context),DensityUtils.getDisplayHeight(context) - DensityUtils.dip2px(context, 160));

        canvas.drawBitmap(topShot,0,0,paint);

        // The current time in milliseconds names the file; onSaved gets the same directory plus
        // name.
        String fileName = String.valueOf(System.currentTimeMillis());
        final boolean isSaveSuccess = BitmapUtils.saveBitmap(bitmap,context.getExternalCacheDir() + File.separator, fileName, Bitmap.CompressFormat.JPEG, 80);
        if (listener != null) {
            if (isSaveSuccess) {
                // Receives the bitmap that was just written.
                BitmapUtils.handleSavedBitmap((FragmentActivity) context,bitmap,true);
                listener.onSaved(context.getExternalCacheDir() + File.separator + fileName);
            } else {
                listener.onFailed();
            }
        }

    }

    /**
     * Returns null for a view not yet measured; otherwise draws it over white at its measured size
     * in ARGB_8888.
     */
    public Bitmap captureView(View v) {
// 指定大小
        int w = v.getMeasuredWidth();
        int h = v.getMeasuredHeight();
        if (w <= 0 || h <= 0) {
            return null;
        }
// 将View绘制到bmp中
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        if (bmp == null) {
            return null;
        }
        Canvas c = new Canvas(bmp);
        c.drawColor(Color.WHITE);
        v.draw(c);
        return bmp;
    }


    /**
     * After this, saveShot and onLoadFailed report nothing.
     */
    public void clearListener()
    {
        listener = null;
    }

    /**
     * Must follow setListener: the branch with no avatar URL saves and reports inside this call.
     */
    public void setCurData(LongPosterBean longPosterBean) {
        String avatarGif = qrConfig.getAvatarGif();
        if(!TextUtils.isEmpty(avatarGif)) {
            Glide.with(context)
                    .asBitmap()
                    .load(avatarGif)
                    .into(new ImageViewTarget<Bitmap>(avatarView) {

                        @Override
                        public void onLoadStarted(@Nullable Drawable placeholder) {

                            super.onLoadStarted(placeholder);
                            Log.e("TAG","onLoadStarted");

                            // Marks that the avatar request has started.
                            avatarLoaded = true;

                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // On this path saveShot is not reached; the listener is told of the failure.
                            super.onLoadFailed(errorDrawable);
                            Log.e("TAG","onLoadFailed");
                            if (listener != null) {
                                listener.onFailed();
                            }

                        }

                        @Override
                        public void setResource(@Nullable Bitmap resource) {
                            Log.e("TAG","setResource");

                            // A null bitmap returns here, so neither saveShot nor a callback runs
                            // for it.
                            if(resource == null){
                               return;
                            }
                            avatarView.setImageBitmap(resource);

                            if(!TextUtils.isEmpty(longPosterBean.getQrCodeUrl())) {
                                // The avatar bitmap goes into the QR code, so it is built only
                                // after Glide delivers it.
                                qrBitmap = QrCodeUtils.createQrCode(longPosterBean.getQrCodeUrl(), DensityUtils.dip2px(context, 190), DensityUtils.dip2px(context, 190), "UTF-8", "H", "1", Color.BLACK, Color.WHITE, resource, 0.2F);
                                qrView.setImageBitmap(qrBitmap);
                            }
                            // Runs after the avatar and QR image are set, so both show in the
                            // rendered shot.
                            saveShot();
                        }
                    });


        }else{
            if(!TextUtils.isEmpty(longPosterBean.getQrCodeUrl())) {
                // Same QR settings as above, with null where the avatar bitmap would go.
                qrBitmap = QrCodeUtils.createQrCode(longPosterBean.getQrCodeUrl(), DensityUtils.dip2px(context, 190), DensityUtils.dip2px(context, 190), "UTF-8", "H", "1", Color.BLACK, Color.WHITE, null, 0.2F);
                qrView.setImageBitmap(qrBitmap);

            }
            saveShot();

        }
    }

    public interface HeadShotCallback {
        void onSaved(String imagePath);
        void onFailed();
    }

    public void setListener(HeadShotCallback listener) {
        // Read when a save finishes or the avatar fails to load.
        this.listener = listener;
    }

    private HeadShotCallback listener;
}

/*
 * Builds a long share poster from inflated but unattached views, saves it as a JPEG in the
 * external cache directory and reports the saved path or a failure through PosterCallback.
 * showPoster requests storage permissions and, when granted, creates an instance, sets the
 * listener and calls setCurData. setCurData puts the login avatar and a generated QR code into the
 * layout, collects the avatar URL and calls loadImages. Once every URL has a downloaded file in
 * imageMap, measureHeaders sizes the top and bottom sections, and buildPoster draws them onto one
 * bitmap, saves it, recycles the gathered bitmaps and deletes the downloads.
 */
package com.elraro.gola.widget;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.LongPosterBean;
import com.elraro.gola.ui.mine.activity.ShareInfoActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.blankj.utilcode.util.ToastUtils;
import app.util.LoadingHelper;
import app.player.ui.BitmapUtils;
import app.util.QrCodeUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import com.bumptech.glide.Glide;

//生成分享海报
public class LongPoster extends LinearLayout {
    /**
     * Used for inflation, resources, dp conversion and the cache directory; buildPoster casts it
     * to FragmentActivity, so it must be one.
     */
    private Context context;
    private String className = LongPoster.class.getName();
    private View rootView;
    /**
     * The top and bottom sections are the only views drawn into the poster; neither is ever added
     * to a window.
     */
    private LinearLayout topView;
    private FrameLayout bottomView;
    private ImageView headImage;
    private ImageView qrImage;
    /**
     * Also added to bitmapsToRecycle, so it is freed at the end of buildPoster.
     */
    private Bitmap qrBitmap;
    /**
     * Fixed at 1080 px in init and used as the poster bitmap width.
     */
    private int posterWidth;
    private int sidePadding;
    /**
     * Vertical bands of the poster: buildPoster draws the bottom view at y = topHeight +
     * middleHeight.
     */
    private int topHeight = 0;
    private int middleHeight = 0;
    private int bottomHeight = 0;
    /**
     * URLs to download, in order; setCurData clears and refills it.
     */
    private List<String> imagePaths;
    /**
     * Maps each URL to its downloaded file path; a URL listed twice takes one key, so its size
     * counts distinct completed URLs.
     */
    private LinkedHashMap<String,String> imageMap;
    /**
     * Index into imagePaths mapped to that image's scaled height, refilled on each
     * getAllImageHeight call.
     */
    private Map<Integer,Integer> heightMap;
    /**
     * When true, getAllImageHeight skips index 0 of imagePaths.
     */
    private boolean hasHeader = false;
    /**
     * Everything collected here is recycled and the list cleared at the end of buildPoster.
     */
    private List<Bitmap> bitmapsToRecycle;

    public LongPoster(Context context) {
        super(context);
        init(context);
    }

    public LongPoster(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LongPoster(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Runs the build only after the permission result; on denial it shows a toast and calls
     * onFailed instead.
     */
    public static void showPoster(ShareInfoActivity context, LongPosterBean postBean, PosterCallback listener){
        RxPermissions rxPermissions = new RxPermissions(context);
        rxPermissions
                .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        LoadingHelper.show(context);
                        LongPoster longPoster = new LongPoster(context);
                        longPoster.setListener(listener);
                        longPoster.setCurData(postBean);
                    }  else {
                        ToastUtils.showShort("请获取存储权限");
                        listener.onFailed();
                    }
                });
    }

    /**
     * Queues one download per URL; the poster is built from the completed callback, so the result
     * arrives asynchronously.
     */
    private void loadImages(){
        // With no paths nothing is downloaded, so the poster is built straight away.
        if(imagePaths.isEmpty()){
            measureHeaders();
            buildPoster();
            return;
        }
        // FileDownloader must be set up with a context before getImpl creates tasks.
        FileDownloader.setup(context);
        FileDownloadListener loadListener = new FileDownloadListener() {

            @Override
            public void blockComplete(BaseDownloadTask task) {

            }

            @Override
            public void completed(BaseDownloadTask task) {
                // Each finished download records its file; only the one that makes the map as
                // large as the list triggers the build.
                imageMap.put(task.getUrl(), task.getTargetFilePath());
                if(imageMap.size()==imagePaths.size()){
                    measureHeaders();
                    buildPoster();
                }
            }

            @Override
            public void connected(BaseDownloadTask task, String soFarBytes, boolean isDownloading, int progress, int speed) {

            }

            @Override
            public void error(BaseDownloadTask task, Throwable e) {
                // A failed download reports failure; imageMap then stays short of imagePaths, so
                // completed never starts the build.
                listener.onFailed();
                e.printStackTrace();

            }

            @Override
            public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            public void retry(BaseDownloadTask task, Throwable e, int soFarBytes, int totalBytes) {

            }

            @Override
            public void warn(BaseDownloadTask task) {

            }
        };
        // Every task shares loadListener and is queued rather than started on its own;
        // setCallbackProgressTimes(0) turns off progress callbacks.
        for(String path : imagePaths){
            String tag = BitmapUtils.createTaskTag();
            FileDownloader.getImpl().create(path)
                    .setCallbackProgressTimes(0)
                    .setListener(loadListener)
                    .setTag(tag)
                    .asInQueueTask()
                    .enqueue();
        }
        // Starts the queued tasks bound to loadListener one after another (serial mode).
        FileDownloader.getImpl().start(loadListener, true);
    }

    /**
     * Must run before buildPoster, which reads topHeight and bottomHeight.
     */
    private void measureHeaders(){
        layoutView(topView);
        layoutView(bottomView);
        //get頭及底圖大小
        topHeight = topView.getMeasuredHeight();
        bottomHeight = bottomView.getMeasuredHeight();
    }

    /**
     * Decodes each downloaded image, scales it to the content width and sums heights plus a 10dp
     * gap between images. With 3 paths and hasHeader true, index 0 is skipped, images 1 and 2 are
     * summed and 3 - 2 = 1 gap is added; with hasHeader false all 3 are summed with 2 gaps.
     */
    private int getAllImageHeight(){
        heightMap.clear();
        int total = 0;
        int start = 1;
        int extra;
        if(hasHeader){
            extra = 2;
        } else {
            extra = 1;
            start = 0;
        }
        for(int i = start; i < imagePaths.size(); i++){
            // Content width is the poster width minus both side paddings; the scaled copies are
            // kept for recycling.
            Bitmap bm = BitmapUtils.scaleToWidth(BitmapFactory.decodeFile(imageMap.get(imagePaths.get(i))),posterWidth - sidePadding * 2);
            total += bm.getHeight();
            heightMap.put(i,bm.getHeight());
            bitmapsToRecycle.add(bm);
        }
        int dis = DensityUtils.dip2px(context, 10);
        total += dis * (imagePaths.size() - extra);
        return total;
    }

    private void buildPoster(){
        int posterHeight = topHeight + middleHeight + bottomHeight ;
        // An extra 30dp is added below the bands; the bottom view is rendered 30dp taller to fill
        // it. With top 600, middle 0, bottom 400 and 30dp at 90 px, the bitmap is 1080 x 1090.
        int finalHeight = posterHeight + DensityUtils.dip2px(context, 30);
        // RGB_565 has no alpha, hence the white fill drawn first.
        Bitmap bitmap = Bitmap.createBitmap(posterWidth, finalHeight, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);
        // The top section is rendered at full poster width, while the bottom one uses the padded
        // content width.
        Bitmap top = BitmapUtils.viewToBitmap(topView,posterWidth,topHeight);
        canvas.drawBitmap(top,0,0,paint);
        Bitmap bottom = BitmapUtils.viewToBitmap(bottomView,posterWidth - sidePadding * 2,bottomHeight + DensityUtils.dip2px(context, 30));

        // Placed right below the top band and any middle band, e.g. y = 600 for top 600 and middle
        // 0.
        canvas.drawBitmap(bottom,0, topHeight + middleHeight,paint);

        // The current time in milliseconds names the file; onSaved receives the same directory
        // plus name used for saving.
        String fileName = String.valueOf(System.currentTimeMillis());
        final boolean isSaveSuccess = BitmapUtils.saveBitmap(bitmap,context.getExternalCacheDir() + File.separator, fileName, Bitmap.CompressFormat.JPEG, 80);
        if (listener != null) {
            if (isSaveSuccess) {
                // Has to happen before the loop below recycles the poster bitmap.
                BitmapUtils.handleSavedBitmap((FragmentActivity) context,bitmap,true);
                listener.onSaved(context.getExternalCacheDir() + File.separator + fileName);
            } else {
                listener.onFailed();
            }
        }
        // Top, bottom and the poster itself join the list so one loop frees them all; null or
        // already freed entries are skipped.
        bitmapsToRecycle.add(top);
        bitmapsToRecycle.add(bottom);
        bitmapsToRecycle.add(bitmap);
        for(Bitmap bm : bitmapsToRecycle){
            if(bm != null && !bm.isRecycled()) {
                bm.recycle();
            }
        }
        bitmapsToRecycle.clear();
        // Removes the downloaded source files; with no paths this loop does nothing.
        for(int i=0; i<imagePaths.size(); i++){
            String path = imageMap.get(imagePaths.get(i));
            File file = new File(path);
            if(file.exists()){
                file.delete();
            }
        }
    }

    private void init(Context context){
        this.context = context;
        bitmapsToRecycle = new ArrayList<>();
        posterWidth = 1080;
        sidePadding = DensityUtils.dip2px(context,15);
        // Inflated with attachToRoot false, so the views are measured, laid out and drawn by hand
        // rather than by a window.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_draw_canvas, this, false);

        bindViews();
    }


    private void bindViews(){
        topView = rootView.findViewById(R.id.ll_top_view);
        bottomView = rootView.findViewById(R.id.fl_bottom_view);

        headImage = rootView.findViewById(R.id.iv_top_head);
        qrImage = rootView.findViewById(R.id.iv_top_qr);

        imagePaths = new ArrayList<>();
        imageMap = new LinkedHashMap<>();
        heightMap = new HashMap<>();

    }

    //布局重绘
    private void layoutView(View view){
        //确定View大小
        view.layout(0, 0, DensityUtils.getDisplayWidth(context)
                , DensityUtils.getDisplayHeight(context));
        // Width is exactly the display width; the large AT_MOST bound lets the height follow the
        // content.
        view.measure(
                View.MeasureSpec.makeMeasureSpec(DensityUtils.getDisplayWidth(context), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(536870911, View.MeasureSpec.AT_MOST));
        // Lays the view out at its measured size so drawing uses the same bounds that were
        // measured.
        view.layout(0, 0, view.getMeasuredWidth(),view.getMeasuredHeight());

    }

    /**
     * After this, buildPoster skips both callbacks.
     */
    public void clearListener()
    {
        listener = null;
    }

    /**
     * Must be called after setListener: with no avatar URL, loadImages builds and reports
     * synchronously inside this call.
     */
    public void setCurData(LongPosterBean longPosterBean) {
        imagePaths.clear();
        imageMap.clear();
        String loginHead = MyApplication.getLoginHead();
        if(!TextUtils.isEmpty(loginHead)) {
            imagePaths.add(loginHead);
            hasHeader = false;
            // Glide loads asynchronously into headImage, separately from the FileDownloader copy
            // used for the URL list.
            Glide.with(context)
                    .load(loginHead)
                    .into(headImage);
        }
        if(!TextUtils.isEmpty(longPosterBean.getQrCodeUrl())) {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_xiyan);
            // QR image is 190dp square, built from the bean's QR URL with the R.mipmap.icon_xiyan
            // bitmap passed in.
            qrBitmap = QrCodeUtils.createQrCode(longPosterBean.getQrCodeUrl(), DensityUtils.dip2px(context, 190), DensityUtils.dip2px(context, 190), "UTF-8", "H", "1", Color.BLACK, Color.WHITE, bitmap, 0.2F);
            bitmapsToRecycle.add(qrBitmap);
            Glide.with(context)
                    .load(qrBitmap)
                    .into(qrImage);

        }
        // Called last so the views already hold the avatar request and QR image.
        loadImages();
    }

    public interface PosterCallback{
        /**
         * Receives the cache directory plus the time-based file name.
         */
        void onSaved(String imagePath);
        void onFailed();
    }

    public void setListener(PosterCallback listener) {
        this.listener = listener;
    }

    private PosterCallback listener;
}

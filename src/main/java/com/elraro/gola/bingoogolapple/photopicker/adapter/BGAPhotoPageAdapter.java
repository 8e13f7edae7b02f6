/*
 * Binds a list of image paths to full-size PhotoView pages and turns raw touches on each page into
 * navigation and toggling of the toolbar and bottom bar. The owning activity passes whichever
 * toolbar, bottom bar, input box, preview or picker activity and user id it has, and each one is
 * checked for null before use. Lifting a finger toggles the bars, a vertical drag closes the
 * screen, a left drag on the final page opens the user's home, and a two-finger pinch scales the
 * whole view. Touch state lives in adapter fields, so all pages share one gesture record.
 */
package com.elraro.gola.bingoogolapple.photopicker.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.elraro.gola.R;
import com.elraro.gola.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import com.elraro.gola.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import com.elraro.gola.ui.home.activity.UserHomeOtherSeeyaActivity;
import com.github.chrisbanes.photoview.PhotoView;

import thirdparty.photopicker.base.kit.core.imageloader.ImageLoader;
import com.github.chrisbanes.photoview.OnPhotoTapListener;

import java.util.List;

public class BGAPhotoPageAdapter extends RecyclerView.Adapter<BGAPhotoPageAdapter.PhotoViewHolder>{
    public List<String> photos;

    /**
     * Set on every PhotoView in onBindViewHolder.
     */
    public OnPhotoTapListener photoTapListener;
    /**
     * 工具栏是否是隐藏状态
     */
    public boolean toolbarHidden = false;

    /**
     * Optional; hideBars and showBars skip it when null.
     */
    public Toolbar toolbar;

    public BGAPhotoPreviewActivity previewActivity;

    /**
     * Finished by a vertical drag, as previewActivity is.
     */
    public BGAPhotoPickerPreviewActivity pickerActivity;

    /**
     * Animated only when previewActivity is also set.
     */
    public ConstraintLayout bottomBar;

    /**
     * hideBars uses it whenever previewActivity is set, so the preview constructors must pass one
     * along with the activity.
     */
    public EditText inputEditText;

    /**
     * A non-empty value enables the left-swipe-to-home gesture on the last page.
     */
    public String userId;

    public BGAPhotoPageAdapter(OnPhotoTapListener photoTapListener, List<String> photos) {
        this.photoTapListener = photoTapListener;
        this.photos = photos;
    }

    /**
     * Picker variant: previewActivity stays null, so the keyboard and bottom bar are never touched
     * and only the final toolbar animation in hideBars and showBars runs.
     */
    public BGAPhotoPageAdapter(OnPhotoTapListener photoTapListener, List<String> photos,
                               Toolbar toolbar, BGAPhotoPickerPreviewActivity previewActivity) {
        this.photoTapListener = photoTapListener;
        this.photos = photos;
        this.toolbar = toolbar;
        this.pickerActivity = previewActivity;

    }

    public BGAPhotoPageAdapter(OnPhotoTapListener photoTapListener, List<String> photos,
                               BGAPhotoPreviewActivity previewActivity, Toolbar toolbar, ConstraintLayout bottombar,
                               EditText inputEditText) {
        this.photoTapListener = photoTapListener;
        this.photos = photos;
        this.previewActivity = previewActivity;
        this.toolbar = toolbar;
        this.bottomBar = bottombar;
        this.inputEditText = inputEditText;
    }

    /**
     * Same as the previous constructor, plus the user id that enables the last-page swipe.
     */
    public BGAPhotoPageAdapter(OnPhotoTapListener photoTapListener, List<String> photos,
                               BGAPhotoPreviewActivity photoPreviewActivity, Toolbar toolbar, ConstraintLayout bottomBar,
                               EditText inputEditText, String userId) {
        this.photoTapListener = photoTapListener;
        this.photos = photos;
        this.previewActivity = photoPreviewActivity;
        this.toolbar = toolbar;
        this.bottomBar = bottomBar;
        this.inputEditText = inputEditText;
        this.userId = userId;
    }

    @Override
    public int getItemCount() {
        return photos == null ? 0 : photos.size();
    }

    public String getPhotoUrl(int position) {
        // Returns an empty string only when the list itself is null; an out-of-range position
        // still throws from List.get.
        return photos == null ? "" : photos.get(position);
    }

    /**
     * 正在缩放
     */
    private final int TOUCH_MODE_SCALE = 2;
    /**
     * 正在拖拽
     */
    private final int TOUCH_MODE_DRAG = 1;
    /**
     * 未点击状态
     */
    private final int TOUCH_MODE_IDLE = 0;

    /**
     * Holds one of the TOUCH_MODE values and decides what ACTION_MOVE does.
     */
    public int touchMode;

    /**
     * 触摸的x坐标
     */
    public float downX = 0;
    /**
     * 触摸的y坐标
     */

    public float downY = 0;

    /**
     * 图片缩放倍数
     */
    public float scale = 1.0f;

    /**
     * Finger spread at the previous pinch step, in pixels.
     */
    public float startDistance;

    /**
     * Angle in degrees of the line between the two fingers when a pinch starts.
     */
    public float startRotation = 0;

    /**
     * Last lift position, used only in the log lines.
     */
    public float upX = 0;

    public float upY = 0;

    @Override
    public void onBindViewHolder(@NonNull PhotoViewHolder holder, final int position) {
        // Shows the dark placeholder until the image is loaded.
        ImageLoader.displayImage(holder.photoView, R.mipmap.bga_pp_ic_holder_dark, photos.get(position), Integer.MIN_VALUE, Integer.MIN_VALUE);
        holder.photoView.setOnPhotoTapListener(photoTapListener);
        // The listener captures this bind-time position, and the last-page check below compares
        // against it.
        holder.photoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Masking strips the pointer index, so ACTION_POINTER_DOWN and ACTION_POINTER_UP
                // match for any finger.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        // Each new touch starts as a drag anchored at the down point.
                        touchMode = TOUCH_MODE_DRAG;
                        downX = event.getX();
                        downY = event.getY();
                        Log.e("photoDown", "x1==" + downX + " x2==" + upX +
                                " y1==" + downY + " y2==" + upY + "size==" + getPhotos().size() + " position==" + position);
                        break;
                    case MotionEvent.ACTION_UP:
                        touchMode = TOUCH_MODE_IDLE;
                        upX = event.getX();
                        upY = event.getY();
                        Log.e("photoUp", "x1==" + downX + " x2==" + upX +
                                " y1==" + downY + " y2==" + upY + "size==" + getPhotos().size() + " position==" + position);
                        // toolbarHidden changes only when an animation ends, so a lift during an
                        // animation toggles from the old state.
                        if (isToolbarHidden()) {
                            showBars();
                        } else {
                            hideBars();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (touchMode == TOUCH_MODE_DRAG) {
                            float moveX = event.getX();
                            float moveY = event.getY();
                            // Example: a touch down at x 300 and a move at x 270 give dx -30, past
                            // -20, so on the last page the home screen opens; on other pages a
                            // move 70 px below the down point passes 59 and closes the screen.
                            float dx = moveX - downX;
                            float dy = moveY - downY;
                            Log.e("photoMove", "x1==" + downX + " x2==" + upX +
                                    " dx==" + dx + " y2==" + upY + "size==" + getPhotos().size() + " position==" + position);
                            // 在最后一张图片上左滑时打开用户主页，否则上下滑动关闭预览
                            if (dx < -20 && position == getPhotos().size() - 1
                                    && getPreviewActivity() != null && !TextUtils.isEmpty(getUserId())) {
                                UserHomeOtherSeeyaActivity.startWithAccount(getPreviewActivity(), getUserId());
                                // One page a swipe: later moves do nothing until a new ACTION_DOWN.
                                touchMode = TOUCH_MODE_IDLE;
                                // The preview is finished after a 1000 ms delay, not at once.
                                holder.photoView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        getPreviewActivity().finish();
                                    }
                                }, 1000);
                            } else if (dy > 59 || dy < -50) {

                                // The limits differ by direction: a drag down must pass 59 px and
                                // a drag up 50 px. If both activities are set, both are finished.
                                if (getPreviewActivity() != null) {
                                    getPreviewActivity().finish();
                                }
                                if (getPickerActivity() != null) {
                                    getPickerActivity().finish();
                                }
                            }
                        } else if (touchMode == TOUCH_MODE_SCALE) {
                            // Reading pointer 1 is valid here because SCALE mode begins only on
                            // ACTION_POINTER_DOWN and ends on ACTION_POINTER_UP.
                            float newDistance = calculateDistance(event);
                            // startDistance follows the last distance during one pinch, so the
                            // scale tracks the finger spread. Example: scale 1, start 100, new 150
                            // gives 1.5; the next move at 160 gives 1.6.
                            scale = scale * newDistance / startDistance;
                            startDistance = newDistance;

                            // 整个view进行缩放
                            holder.photoView.setScaleX(scale);
                            holder.photoView.setScaleY(scale);
                        }
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        touchMode = TOUCH_MODE_SCALE;
                        // Starting from the view's current scale lets a second pinch continue
                        // where the first one stopped.
                        scale = view.getScaleX();
                        startDistance = calculateDistance(event);
                        startRotation = calculateRotation(event);
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        // Lifting either finger ends the pinch and toggles the bars as a normal
                        // lift does; moves with the remaining finger then do nothing because the
                        // mode is idle.
                        touchMode = TOUCH_MODE_IDLE;
                        upX = event.getX();
                        upY = event.getY();
                        Log.e("photoUp", "x1==" + downX + " x2==" + upX +
                                " y1==" + downY + " y2==" + upY + "size==" + getPhotos().size() + " position==" + position);
                        if (isToolbarHidden()) {
                            showBars();
                        } else {
                            hideBars();
                        }
                        break;
                    default:
                        break;
                }
                // Every event is reported as consumed by this listener.
                return true;
            }
        });
    }

    @Override
    @NonNull
    public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_preview_layout, parent, false);
        return new PhotoViewHolder(rootView);
    }

    private List<String> getPhotos() {
        return photos;
    }

    private boolean isToolbarHidden() {

        return toolbarHidden;
    }

    private float calculateDistance(MotionEvent event) {
        // Uses only the first two pointers, so at least two must be down. Example: points (0,0)
        // and (30,40) give 50.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);

        return (float) Math.sqrt(x * x + y * y);
    }

    private float calculateRotation(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        // atan2 keeps the quadrant, so the result after conversion lies between -180 and 180
        // degrees.
        double radians = Math.atan2(delta_y, delta_x);

        return (float) Math.toDegrees(radians);
    }

    private BGAPhotoPreviewActivity getPreviewActivity() {

        return previewActivity;
    }

    private BGAPhotoPickerPreviewActivity getPickerActivity() {

        return pickerActivity;
    }

    private String getUserId() {

        return userId;
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        public PhotoView photoView;

        public PhotoViewHolder(@NonNull View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.photoview_imageview);
        }
    }

    /**
     * Closes the keyboard first when a preview activity is present, then slides the toolbar up by
     * its own height and the bottom bar down past its height.
     */
    private void hideBars() {
        if (previewActivity != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) previewActivity.getSystemService(Context
                    .INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
            inputEditText.clearFocus();
        }

        if (toolbar != null) {
            if (previewActivity != null) {
                ViewCompat.animate(toolbar).translationY(-toolbar.getHeight())
                        .setInterpolator(new DecelerateInterpolator(2))
                        .setListener(new ViewPropertyAnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(View view) {
                                toolbarHidden = true;
                            }
                        })
                        .start();
            }
        }

        if (bottomBar != null) {
            if (previewActivity != null) {
                // Moves the bar 20 dp further than its own height.
                ViewCompat.animate(bottomBar).translationY(bottomBar.getHeight() +
                                DensityUtils.dip2px(previewActivity, 20))
                        .setInterpolator(new DecelerateInterpolator(2))
                        .setListener(new ViewPropertyAnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(View view) {
                                // Sets the same flag as the toolbar listener, so it becomes true
                                // when the first of the animations ends.
                                toolbarHidden = true;
                            }
                        })
                        .start();
            }
        }

        // Runs whether or not previewActivity is set, so on picker screens this is the animation
        // that hides the toolbar.
        if (toolbar != null) {
            ViewCompat.animate(toolbar).translationY(-toolbar.getHeight())
                    .setInterpolator(new DecelerateInterpolator(2))
                    .setListener(new ViewPropertyAnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(View view) {
                            toolbarHidden = true;
                        }
                    })
                    .start();
        }


    }

    /**
     * Reverses hideBars: moves both bars back to translation 0 and clears toolbarHidden when each
     * animation ends, without touching the keyboard.
     */
    private void showBars() {
        if (toolbar != null) {
            if (previewActivity != null) {
                ViewCompat.animate(toolbar).translationY(0)
                        .setInterpolator(new DecelerateInterpolator(2))
                        .setListener(new ViewPropertyAnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(View view) {
                                toolbarHidden = false;
                            }
                        })
                        .start();
            }
        }

        if (bottomBar != null) {
            if (previewActivity != null) {
                ViewCompat.animate(bottomBar).translationY(0)
                        .setInterpolator(new DecelerateInterpolator(2))
                        .setListener(new ViewPropertyAnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(View view) {
                                toolbarHidden = false;
                            }
                        })
                        .start();
            }
        }
        if (toolbar != null) {
            ViewCompat.animate(toolbar).translationY(0)
                    .setInterpolator(new DecelerateInterpolator(2))
                    .setListener(new ViewPropertyAnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(View view) {
                            toolbarHidden = false;
                        }
                    })
                    .start();
        }


    }

    /**
     * Replaces the list reference and redraws every page; a null list gives zero pages.
     */
    public void updatePhotos(List<String> photos) {
        this.photos = photos;
        notifyDataSetChanged();
    }

}

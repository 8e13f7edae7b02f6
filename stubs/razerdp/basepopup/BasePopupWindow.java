// Stand-in for BasePopup 2.x (not served in this generation): only the members the app calls.
package razerdp.basepopup;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

import razerdp.blur.PopupBlurOption;

/**
 * Shows the view from onCreateContentView() in a full-screen android.widget.PopupWindow over the
 * activity: the content sits centred (or under an anchor) on a coloured mask. A tap on the mask
 * dismisses when outside-dismiss is on; the back key goes through onDispatchKeyEvent and onBackPressed. A popup built
 * with a context that is no Activity shows over the app's top activity, which the popups track from the first one on.
 */
public abstract class BasePopupWindow implements PopupWindow.OnDismissListener {
    static final List<BasePopupWindow> SHOWING = new ArrayList<>();
    private static final List<Activity> RESUMED = new ArrayList<>();
    private static Application sTracked;

    private final Activity mContext;
    private final View mContentView;
    private final FrameLayout mRoot;
    private final PopupWindow mPopupWindow;
    private boolean mOutSideDismiss = true, mOutSideTouchable, mBackPressEnable = true, mAlignBackground, mClosing;
    private Animation mShowAnimation, mDismissAnimation;
    private OnDismissListener mOnDismissListener;
    private OnBeforeShowCallback mOnBeforeShowCallback;
    private PopupBlurOption mBlurOption;

    public BasePopupWindow(Context context) {
        track(context);
        Activity activity = activityOf(context);
        mContext = activity != null || RESUMED.isEmpty() ? activity : RESUMED.get(RESUMED.size() - 1);
        mRoot = new FrameLayout(context) {
            private boolean passing;

            /** Outside-touchable: a touch that no control of the popup takes goes on to the activity below. */
            @Override
            public boolean dispatchTouchEvent(MotionEvent event) {
                // BasePopupWindow.this: inside a View, a bare mContext is the View's own context.
                Activity below = BasePopupWindow.this.mContext;
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    passing = mOutSideTouchable && below != null && !takesTouch(this, event.getX(), event.getY());
                }
                return passing ? below.getWindow().getDecorView().dispatchTouchEvent(event) : super.dispatchTouchEvent(event);
            }

            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {
                return onDispatchKeyEvent(event) || super.dispatchKeyEvent(event);
            }

            @Override
            public void onWindowFocusChanged(boolean hasWindowFocus) {
                super.onWindowFocusChanged(hasWindowFocus);
                BasePopupWindow.this.onWindowFocusChanged(this, hasWindowFocus);
            }
        };
        mRoot.setBackgroundColor(0x88000000);
        mRoot.setOnClickListener(v -> {
            if (mOutSideDismiss) dismiss();
        });
        mContentView = onCreateContentView();
        if (mContentView != null) {
            mContentView.setClickable(true);
            ViewGroup.LayoutParams lp = mContentView.getLayoutParams();
            int w = lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : lp.width;
            int h = lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : lp.height;
            mRoot.addView(mContentView, new FrameLayout.LayoutParams(w, h, Gravity.CENTER));
        }
        mPopupWindow = new PopupWindow(mRoot, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true) {
            @Override
            public void dismiss() {
                // The window closes itself only on the back key; the popup decides.
                if (mClosing) {
                    SHOWING.remove(BasePopupWindow.this);
                    super.dismiss();
                } else if (!onDispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))) onBackPressed();
            }
        };
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setOnDismissListener(this);
        if (mContext instanceof LifecycleOwner) bindLifecycleOwner((LifecycleOwner) mContext);
    }

    /** Whether a control of the popup (not its mask or the bare content root) lies under this point of group. */
    private boolean takesTouch(ViewGroup group, float x, float y) {
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            float cx = x + group.getScrollX() - child.getLeft(), cy = y + group.getScrollY() - child.getTop();
            if (child.getVisibility() != View.VISIBLE || cx < 0 || cy < 0 || cx >= child.getWidth() || cy >= child.getHeight()) continue;
            if (child != mContentView && (child.isClickable() || child.isLongClickable())) return true;
            if (child instanceof ViewGroup && takesTouch((ViewGroup) child, cx, cy)) return true;
        }
        return false;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** Keeps the resumed activities, newest last; the activity of the first popup counts as resumed. */
    private static void track(Context context) {
        Application app = (Application) context.getApplicationContext();
        if (app == sTracked) return;
        sTracked = app;
        RESUMED.clear();
        if (activityOf(context) != null) RESUMED.add(activityOf(context));
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle state) {
            }

            public void onActivityStarted(Activity a) {
            }

            public void onActivityResumed(Activity a) {
                RESUMED.remove(a);
                RESUMED.add(a);
            }

            public void onActivityPaused(Activity a) {
            }

            public void onActivityStopped(Activity a) {
            }

            public void onActivitySaveInstanceState(Activity a, Bundle state) {
            }

            public void onActivityDestroyed(Activity a) {
                RESUMED.remove(a);
            }
        });
    }

    public abstract View onCreateContentView();

    public View createPopupById(int layoutId) {
        Context context = mRoot.getContext();
        return LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
    }

    protected Animation onCreateShowAnimation() {
        return null;
    }

    protected Animation onCreateDismissAnimation() {
        return null;
    }

    /** The animations given to the popup beforehand: the app gives none, so these are null. */
    public Animation getShowAnimation() {
        return mShowAnimation;
    }

    public Animation getDismissAnimation() {
        return mDismissAnimation;
    }

    public <T extends View> T findViewById(int id) {
        return mContentView == null ? null : mContentView.findViewById(id);
    }

    public Activity getContext() {
        return mContext;
    }

    /** Dismisses the popup when its activity is destroyed. */
    public BasePopupWindow bindLifecycleOwner(LifecycleOwner owner) {
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) dismiss(false);
        });
        return this;
    }

    public BasePopupWindow setOutSideDismiss(boolean outSideDismiss) {
        mOutSideDismiss = outSideDismiss;
        return this;
    }

    /** With true, touches that no control of the popup takes pass to the activity below (see mRoot). */
    public BasePopupWindow setOutSideTouchable(boolean touchable) {
        mOutSideTouchable = touchable;
        return this;
    }

    public BasePopupWindow setBackPressEnable(boolean backPressEnable) {
        mBackPressEnable = backPressEnable;
        return this;
    }

    public BasePopupWindow setBackgroundColor(int color) {
        mRoot.setBackgroundColor(color);
        return this;
    }

    /** With an anchor, the mask starts below the anchor instead of covering the whole screen. */
    public BasePopupWindow setAlignBackground(boolean alignBackground) {
        mAlignBackground = alignBackground;
        return this;
    }

    public BasePopupWindow setClipChildren(boolean clipChildren) {
        mRoot.setClipChildren(clipChildren);
        return this;
    }

    /** Keeps the blur option as asked; the stand-in shows the plain mask instead of a blur. */
    public BasePopupWindow setBlurBackgroundEnable(boolean blur, OnBlurOptionInitListener listener) {
        mBlurOption = blur ? new PopupBlurOption() : null;
        if (mBlurOption != null && listener != null) listener.onCreateBlurOption(mBlurOption);
        return this;
    }

    public BasePopupWindow setSoftInputMode(int mode) {
        mPopupWindow.setSoftInputMode(mode);
        return this;
    }

    public BasePopupWindow setOnDismissListener(OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
        return this;
    }

    public BasePopupWindow setOnBeforeShowCallback(OnBeforeShowCallback callback) {
        mOnBeforeShowCallback = callback;
        return this;
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public void showPopupWindow() {
        showPopupWindow((View) null);
    }

    public void showPopupWindow(View anchorView) {
        show(anchorView, 0, 0, false);
    }

    /** Anchored to the activity's view with this id. */
    public void showPopupWindow(int anchorViewResid) {
        show(mContext == null ? null : mContext.findViewById(anchorViewResid), 0, 0, false);
    }

    /** With its top-left corner at this screen position. */
    public void showPopupWindow(int x, int y) {
        show(null, x, y, true);
    }

    private void show(View anchorView, int x, int y, boolean atPoint) {
        if (mContext == null || mContext.isFinishing() || isShowing()) return;
        View decor = mContext.getWindow().getDecorView();
        if (decor.getWindowToken() == null) {
            decor.post(() -> show(anchorView, x, y, atPoint));
            return;
        }
        Animation show = onCreateShowAnimation();
        if (mOnBeforeShowCallback != null && !mOnBeforeShowCallback.onBeforeShow(mContentView, anchorView, show != null)) return;
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mContentView.getLayoutParams();
        mRoot.setPadding(0, 0, 0, 0);
        lp.gravity = Gravity.TOP | Gravity.START;
        lp.leftMargin = x;
        lp.topMargin = y;
        if (anchorView != null) {
            int[] loc = new int[2];
            anchorView.getLocationOnScreen(loc);
            int below = loc[1] + anchorView.getHeight();
            lp.leftMargin = loc[0];
            lp.topMargin = mAlignBackground ? 0 : below;
            if (mAlignBackground) mRoot.setPadding(0, below, 0, 0);
        } else if (!atPoint) {
            lp.gravity = Gravity.CENTER;
        }
        mContentView.setLayoutParams(lp);
        mClosing = false;
        mPopupWindow.showAtLocation(decor, Gravity.NO_GRAVITY, 0, 0);
        SHOWING.add(this);
        mRoot.requestFocus();
        if (show != null) mContentView.startAnimation(show);
        onShowing();
    }

    public void onShowing() {
    }

    public void onWindowFocusChanged(View popupDecorView, boolean hasWindowFocus) {
    }

    public boolean onDispatchKeyEvent(KeyEvent event) {
        return false;
    }

    /** The back key: dismisses when back-press is enabled. Returns whether it was handled. */
    public boolean onBackPressed() {
        if (mBackPressEnable) {
            dismiss();
            return true;
        }
        return false;
    }

    public void dismiss() {
        dismiss(true);
    }

    public void dismiss(boolean animateDismiss) {
        if (!isShowing() || mClosing) return;
        Animation anim = animateDismiss ? onCreateDismissAnimation() : null;
        mClosing = true;
        if (anim == null) {
            mPopupWindow.dismiss();
            return;
        }
        anim.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation a) {
            }

            public void onAnimationRepeat(Animation a) {
            }

            public void onAnimationEnd(Animation a) {
                mRoot.post(mPopupWindow::dismiss);
            }
        });
        mContentView.startAnimation(anim);
    }

    /** Called once the window is gone; passes the news to the OnDismissListener. */
    @Override
    public void onDismiss() {
        if (mOnDismissListener != null) mOnDismissListener.onDismiss();
    }

    public static abstract class OnDismissListener implements PopupWindow.OnDismissListener {
    }

    public interface OnBeforeShowCallback {
        boolean onBeforeShow(View contentView, View anchorView, boolean hasShowAnimation);
    }

    public interface OnBlurOptionInitListener {
        void onCreateBlurOption(PopupBlurOption option);
    }
}

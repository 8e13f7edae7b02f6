/*
 * Builds a wrap-content, focusable popup from the subclass layout and binds its views, then runs
 * the init hooks in a fixed order. The show overrides and dismiss share the dim field, which holds
 * the overlay drawable only between a show and the matching dismiss.
 */
package app.base;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

/**
 * A small popup built from getLayoutId() with its views bound. Subclasses set the window up in
 * the init hooks. While it shows, the activity behind is dimmed by getDimAmount(), or, when that
 * is 0, faded to getBackgroundAlpha().
 */
public abstract class BaseCenterPopup extends PopupWindow {
    protected Activity activity;
    private ColorDrawable dim;

    public BaseCenterPopup(Activity activity) {
        super(activity);
        this.activity = activity;
        // getLayoutId and every init hook run inside this constructor, before a subclass's own
        // field initializers and constructor body, so they must not rely on subclass fields.
        View view = LayoutInflater.from(activity).inflate(getLayoutId(), null);
        setContentView(view);
        // Binding comes before the hooks so the bound views are ready inside them.
        ButterKnife.bind(this, view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initSize();
        initWindow();
        initPopupWindow();
        initData();
        initView();
        initViews();
    }

    public abstract int getLayoutId();

    public void initSize() {
    }

    public void initWindow() {
    }

    public void initPopupWindow() {
    }

    public void initData() {
    }

    public void initView() {
    }

    public void initViews() {
    }

    public float getBackgroundAlpha() {
        return 0.5f;
    }

    public float getDimAmount() {
        return 0f;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        dimBehind(true);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        dimBehind(true);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        dimBehind(false);
    }

    private void dimBehind(boolean on) {
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        // getDimAmount is read again on dismiss, so it must return the same value then as at show
        // time, or the overlay stays or the alpha is not restored.
        if (getDimAmount() > 0f) {
            // The null check keeps a second show from stacking another overlay. For example, a dim
            // amount of 0.4 gives (int)(255 * 0.4) = 102.
            if (on && dim == null) {
                dim = new ColorDrawable(Color.BLACK);
                dim.setBounds(0, 0, root.getWidth(), root.getHeight());
                dim.setAlpha((int) (255 * getDimAmount()));
                root.getOverlay().add(dim);
            } else if (!on && dim != null) {
                root.getOverlay().remove(dim);
                dim = null;
            }
        } else {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            // With the default 0.5 the whole activity window turns half transparent while the
            // popup shows, and goes back to 1 on dismiss.
            lp.alpha = on ? getBackgroundAlpha() : 1f;
            activity.getWindow().setAttributes(lp);
        }
    }
}

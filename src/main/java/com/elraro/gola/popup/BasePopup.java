/*
 * Every abstract hook used at build time runs inside this constructor, before a subclass's own
 * fields are initialised, so getLayoutId, setupPopup and onPopupCreated must not rely on them.
 * Views are bound before setupPopup, so that hook can already use the bound fields.
 */
package com.elraro.gola.popup;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

/**
 * A PopupWindow built from getLayoutId() with its views bound. Subclasses set the window up in
 * setupPopup(); while it shows, the activity behind is faded to getAlphaScale().
 */
public abstract class BasePopup extends PopupWindow {
    protected Activity context;

    public BasePopup(Activity context) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(getLayoutId(), null);
        setContentView(view);
        ButterKnife.bind(this, view);
        setupPopup();
        onPopupCreated();
    }

    public abstract int getLayoutId();

    public abstract void setupPopup();

    public abstract void onPopupCreated();

    public abstract float getAlphaScale();

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        // Alpha is set after super shows the popup; 1f means no fade, 0.5f halves the activity
        // window's opacity.
        setBehindAlpha(getAlphaScale());
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        setBehindAlpha(getAlphaScale());
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Every dismiss() call restores full opacity.
        setBehindAlpha(1f);
    }

    private void setBehindAlpha(float alpha) {
        // Changes the whole activity window's alpha, not a dim layer, and writes the params back
        // so the window applies the change.
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = alpha;
        context.getWindow().setAttributes(params);
    }
}

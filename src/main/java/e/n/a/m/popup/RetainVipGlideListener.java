package e.n.a.m.popup;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.elraro.gola.widget.popup.RetainVipPopup;

import e.i.a.s.f_2;
import e.i.a.s.j.p_2;

/**
 * Image callbacks for the retain VIP popup.
 */
public class RetainVipGlideListener implements f_2<Drawable> {
    public final RetainVipPopup popup;

    public RetainVipGlideListener(RetainVipPopup popup) {
        this.popup = popup;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, p_2<Drawable> target, boolean isFirstResource) {
        // Failure and success both reveal the container, so the popup content appears even without
        // the image.
        popup.progressBar.setVisibility(View.GONE);
        popup.ctlContainer.setVisibility(View.VISIBLE);

        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, p_2<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        popup.progressBar.setVisibility(View.GONE);
        popup.ctlContainer.setVisibility(View.VISIBLE);
        return false;
    }
}

/*
 * Glide callback for a RetainVipPopup image. On both failure and success it swaps the progress bar
 * for the content container, so the popup stays open even when the image did not load.
 */
package e.n.a.m.popup;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.elraro.gola.widget.popup.RetainVipPopup;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class RetainVipGlideListener implements RequestListener<Drawable> {
    public final RetainVipPopup popup;

    public RetainVipGlideListener(RetainVipPopup popup) {
        this.popup = popup;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        popup.progressBar.setVisibility(View.GONE);
        popup.ctlContainer.setVisibility(View.VISIBLE);

        // Returning false keeps Glide's default failure handling, so the target can still show its
        // error drawable.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        popup.progressBar.setVisibility(View.GONE);
        popup.ctlContainer.setVisibility(View.VISIBLE);
        // Returning false lets Glide hand the drawable to the target as usual.
        return false;
    }
}

/*
 * Glide callback for the image load in a FreeCoinGetPopup. Either outcome hides the progress bar
 * and shows the button, and a failed load also dismisses the popup.
 */
package e.n.a.m.popup;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.elraro.gola.widget.popup.FreeCoinGetPopup;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class FreeCoinGlideListener implements RequestListener<Drawable> {
    public final FreeCoinGetPopup popup;

    public FreeCoinGlideListener(FreeCoinGetPopup popup) {
        this.popup = popup;
    }


    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        popup.progressBar.setVisibility(View.GONE);
        popup.tvBtn.setVisibility(View.VISIBLE);
        popup.dismiss();
        // Returning false leaves Glide's normal failure handling in place, so the target can still
        // show its error drawable.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        popup.progressBar.setVisibility(View.GONE);
        popup.tvBtn.setVisibility(View.VISIBLE);
        // Returning false lets Glide deliver the drawable to the target as usual.
        return false;
    }
}

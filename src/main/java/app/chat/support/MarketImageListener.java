/*
 * Sets the visibility of the fragment's ivRetainImg from Glide's load outcome, so the image view
 * takes no space until a picture has loaded.
 */
package app.chat.support;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.elraro.gola.nimkit.fragment.NimMessageFragment;

/**
 * Image callbacks for the chat's marketing image: shown once loaded, hidden when it fails.
 */
public class MarketImageListener implements RequestListener<Drawable> {
    public final NimMessageFragment fragment;

    public MarketImageListener(NimMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        fragment.ivRetainImg.setVisibility(View.GONE);
        // Returning false leaves Glide's own failure handling in place, such as an error drawable
        // on the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        fragment.ivRetainImg.setVisibility(View.VISIBLE);
        // Returning false lets Glide still set the drawable on the target; this method only makes
        // the view visible.
        return false;
    }
}

/*
 * Adapts View.OnClickListener so subclasses implement onAction, which receives each clicked view
 * unchanged.
 */
package app.photopicker.widget;

import android.view.View;

/**
 * Click listener of the photo preview's toolbar actions: a click runs onAction with the clicked
 * view.
 */
public abstract class ActionClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        onAction(view);
    }

    public abstract void onAction(View view);
}

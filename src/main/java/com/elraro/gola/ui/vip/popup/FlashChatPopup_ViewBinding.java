/*
 * Connects FlashChatPopup to its inflated layout. The constructor looks up each required view,
 * assigns the popup's view fields and attaches click listeners that call its handler methods, and
 * unbind reverses all of this. The four clickable views are kept in fields so that unbind can
 * detach their listeners.
 */
package com.elraro.gola.ui.vip.popup;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraro.gola.R;
import com.elraro.gola.widget.WaveView;

import de.hdodenhof.circleimageview.CircleImageView;

public class FlashChatPopup_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    public FlashChatPopup target;

    public View view2131296584;
    public View view2131298926;
    public View view2131298924;
    public View view2131297324;

    @UiThread
    public FlashChatPopup_ViewBinding(final FlashChatPopup target, View source) {
        this.target = target;

        View view;
        target.mWaveView = Utils.findRequiredViewAsType(source, R.id.wave_flash_chat, "field 'mWaveView'", WaveView.class);
        // The avatar and the nickname both route to doViewUserHomePage.
        view = Utils.findRequiredView(source, R.id.civ_flash_chat_avatar, "field 'civAvatar' and method 'doViewUserHomePage'");
        target.civAvatar = Utils.castView(view, R.id.civ_flash_chat_avatar, "field 'civAvatar'", CircleImageView.class);
        view2131296584 = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doViewUserHomePage(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_flash_chat_nick, "field 'tvNick' and method 'doViewUserHomePage'");
        target.tvNick = Utils.castView(view, R.id.tv_flash_chat_nick, "field 'tvNick'", TextView.class);
        view2131298926 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doViewUserHomePage(p0);
            }
        });
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_flash_chat_distance, "field 'tvDistance'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_flash_chat_btn, "field 'tvChatBtn' and method 'doChatWithUser'");
        target.tvChatBtn = Utils.castView(view, R.id.tv_flash_chat_btn, "field 'tvChatBtn'", TextView.class);
        view2131298924 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doChatWithUser(p0);
            }
        });
        // The dismiss icon has no field on the popup; it is looked up only to receive a click
        // listener.
        view = Utils.findRequiredView(source, R.id.iv_flash_chat_dismiss, "method 'doCloseFlashChatPop'");
        view2131297324 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doCloseFlashChatPop(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FlashChatPopup target = this.target;
        // Calling unbind a second time fails here instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any use of these view fields in FlashChatPopup would throw a
        // NullPointerException.
        target.mWaveView = null;
        target.civAvatar = null;
        target.tvNick = null;
        target.tvDistance = null;
        target.tvChatBtn = null;

        // Removing each listener drops the references the anonymous listeners hold back to the
        // popup.
        view2131296584.setOnClickListener(null);
        view2131296584 = null;
        view2131298926.setOnClickListener(null);
        view2131298926 = null;
        view2131298924.setOnClickListener(null);
        view2131298924 = null;
        view2131297324.setOnClickListener(null);
        view2131297324 = null;
    }
}

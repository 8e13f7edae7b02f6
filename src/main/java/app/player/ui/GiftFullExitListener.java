/*
 * Gift listener that takes the wrapped video view out of fullscreen each time gifts arrive; the
 * gift values themselves are not read.
 */
package app.player.ui;

import com.elraro.gola.model.GiftVoBean;
import com.elraro.gola.widget.GSYExoSubTitleVideoView;

import app.callbacks.VarargsListener;

/**
 * 类说明：全屏同时送礼物也退回到小屏幕
 */
public class GiftFullExitListener implements VarargsListener<GiftVoBean> {
    public final GSYExoSubTitleVideoView view;
    public GiftFullExitListener(GSYExoSubTitleVideoView view) {
        this.view = view;
    }
    @Override
    public void onValues(GiftVoBean... gifts) {
        view.backFromFull(view.getContext());
    }
}

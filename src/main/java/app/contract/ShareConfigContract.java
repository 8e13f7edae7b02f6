/*
 * Pairs a presenter for share settings, rank dates and a shown-popup mark with a view for the
 * config, rank data and a success flag. loadRankList, showRankDate and onPopShown are second names
 * forwarding to loadRankDate, showRankData and onStateChanged.
 */
package app.contract;

import app.platform.callback.MarkerInterface;
import app.platform.callback.ResultCallback;

import com.elraro.gola.model.RankDateBean;
import com.elraro.gola.model.ShareConfigBean;

import java.util.HashMap;

public class ShareConfigContract {
    public interface Presenter extends ResultCallback {
        void fillAccountParams(HashMap<String, String> params);

        void clearDisposables();

        void markPopShown(String type);

        void loadRankDate(String period, String type);

        void loadShareConfig(String type);

        default void loadRankList(String period, String type) {
            loadRankDate(period, type);
        }
    }

    public interface View2 extends MarkerInterface {
        void showShareConfig(ShareConfigBean shareUrl);

        void showRankData(RankDateBean rankDate);

        /**
         * The Boolean is boxed and may be null; unboxing it would then throw.
         */
        void onStateChanged(Boolean success);

        default void showRankDate(RankDateBean rankDate) {
            showRankData(rankDate);
        }

        default void onPopShown(Boolean success) {
            onStateChanged(success);
        }
    }
}

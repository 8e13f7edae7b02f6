package app.contract;

import app.platform.callback.MarkerInterface;
import app.platform.callback.ResultCallback;

import com.elraro.gola.model.RankDateBean;
import com.elraro.gola.model.ShareConfigBean;

import java.util.HashMap;

public class ShareConfigContract {
    public interface Presenter extends ResultCallback {
        void loadShareConfig(HashMap<String, String> params);

        void loadRankDate(String contentCode);

        void loadRank(String sRankDate, String content);

        void loadShareUrl(String id);
    }

    public interface View2 extends MarkerInterface {
        /**
         * The parameter is named shareUrl but carries the whole ShareConfigBean.
         */
        void showShareConfig(ShareConfigBean shareUrl);

        void showRankDate(RankDateBean rankDate);

        /**
         * Boolean is boxed, so null is possible alongside true and false.
         */
        void showResult(Boolean success);
    }
}

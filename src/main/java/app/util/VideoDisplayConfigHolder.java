/*
 * Process-wide holder for a VideoDisplayConfigBean that is set from outside. Typed getters turn
 * the bean's string fields into ints and booleans. Each getter handles a missing config by
 * returning a fallback value.
 */
package app.util;

import com.elraro.gola.model.VideoDisplayConfigBean;

import app.util.ParseUtils;

import java.util.List;

public class VideoDisplayConfigHolder {

    public VideoDisplayConfigBean config;
    public static VideoDisplayConfigHolder instance;

    public static VideoDisplayConfigHolder getInstance() {
        if (instance == null) {
            synchronized (VideoDisplayConfigHolder.class) {
                if (instance == null) {
                    instance = new VideoDisplayConfigHolder();
                }
            }
        }
        return instance;
    }

    public VideoDisplayConfigBean getConfig() {
        return config;
    }

    public void setConfig(VideoDisplayConfigBean config) {
        this.config = config;
    }

    public void setVideoChat(VideoDisplayConfigBean config) {
        setConfig(config);
    }

    // The VIP popup comes up once the video has played this long
    public int getVipPopupSeconds() {
        return getAfterPlaySeconds();
    }

    public int getAfterPlaySeconds() {
        if (config != null) {
            // Gives -1 when no config is set, and passes -1 to ParseUtils.parseInt as its
            // fallback.
            return ParseUtils.parseInt(config.getAfterPlaySecond(), -1);
        } else {
            return -1;
        }
    }

    public int[] getHomePopNoIds() {
        // A null or empty list gives the one-element array {-1}. Otherwise the array keeps the
        // list's order and length, and each entry is parsed with -1 as the fallback.
        if (config != null && config.getHomePopNos() != null && !config.getHomePopNos().isEmpty()) {
            List<String> homePopNos = config.getHomePopNos();
            int[] ids = new int[homePopNos.size()];
            for (int i = 0; i < homePopNos.size(); i++) {
                ids[i] = ParseUtils.parseInt(homePopNos.get(i), -1);
            }
            return ids;
        } else {
            return new int[]{-1};
        }
    }

    public boolean isVideoSwitchOn() {
        if (config != null) {
            return ParseUtils.parseBoolean(config.getVideoSwitch(), false);
        } else {
            return false;
        }
    }
}

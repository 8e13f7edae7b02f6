// Stand-in for GSYVideoPlayer (not served; the real one carries ijk .so files): only the members the app calls.
// What a prepare message carries to the player.
package com.shuyu.gsyvideoplayer.model;

import java.io.File;
import java.util.Map;

public class GSYModel {
    public String url;
    public Map<String, String> mapHeadData;
    public boolean looping;
    public float speed;
    public boolean isCache;
    public File cachePath;
    public String overrideExtension;

    public GSYModel(String url, Map<String, String> mapHeadData, boolean loop, float speed, boolean isCache, File cachePath, String overrideExtension) {
        this.url = url;
        this.mapHeadData = mapHeadData;
        this.looping = loop;
        this.speed = speed;
        this.isCache = isCache;
        this.cachePath = cachePath;
        this.overrideExtension = overrideExtension;
    }

    public String getUrl() { return url; }
}

/*
 * Only sets the inherited name in its constructor; every other PoiInfo field keeps its default
 * until a caller fills it.
 */
package com.elraro.gola.model;

import com.baidu.mapapi.search.core.PoiInfo;

/**
 * The "keep my location secret" row of the location list: a place with no address whose name
 * says 保密; LocationActivity gives it the location of the current lookup.
 */
public class SecretivePoiInfo extends PoiInfo {

    public SecretivePoiInfo() {
        name = "保密";
    }
}

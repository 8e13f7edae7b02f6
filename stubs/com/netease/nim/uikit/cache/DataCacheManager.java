// Stand-in for the NIM Android UI kit (com.netease.nim.uikit, a source module; not served): only the members the app calls.
package com.netease.nim.uikit.cache;

/**
 * Caches of friends, users and teams built after login. This stand-in reads user data from the
 * IM SDK each time it is needed, so there is nothing to build.
 */
public class DataCacheManager {
    public static void buildDataCache() {
    }
}

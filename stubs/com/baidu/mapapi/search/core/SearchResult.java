// Stand-in for the Baidu search SDK (not served; answers come from Baidu's servers): only the members the app calls.
package com.baidu.mapapi.search.core;

public class SearchResult {
    /**
     * Only four SDK error codes.
     */
    public enum ERRORNO { NO_ERROR, RESULT_NOT_FOUND, SEARCH_OPTION_ERROR, NETWORK_ERROR }

    public ERRORNO error = ERRORNO.NO_ERROR;
}

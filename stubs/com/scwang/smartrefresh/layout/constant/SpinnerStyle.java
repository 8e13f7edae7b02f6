// Stand-in for SmartRefreshLayout 1.1.x (not served in this generation): only the members the app calls.
package com.scwang.smartrefresh.layout.constant;

/** Translate: the header moves in with the content. FixedBehind: it stays put behind the content. */
public enum SpinnerStyle {
    /**
     * Lacks the library's Scale, FixedFront and MatchLayout styles.
     */
    Translate, FixedBehind
}

// Stand-in for SmartRefreshLayout 1.1.x (not served in this generation): only the members the app calls.
package com.scwang.smartrefresh.layout.api;

/** Handed to headers and footers in onInitialized; the app's headers do not call it. */
public interface RefreshKernel {
}

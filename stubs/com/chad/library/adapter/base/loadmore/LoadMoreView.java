// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served in this generation): only the members the app calls.
// The app sets a load-more view but never turns load-more on, so this only has to exist as a type.
package com.chad.library.adapter.base.loadmore;

public abstract class LoadMoreView {
}

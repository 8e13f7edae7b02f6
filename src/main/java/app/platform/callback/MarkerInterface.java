package app.platform.callback;

import app.base.BaseContract;

/**
 * The root of the contracts' View interfaces; a BaseView, so any view can take upload results.
 */
public interface MarkerInterface extends BaseContract.BaseView {
}

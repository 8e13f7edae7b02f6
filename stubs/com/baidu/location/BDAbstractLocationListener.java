// Stand-in for the Baidu location SDK (not served): the listener the app subclasses.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}

// Stand-in for the Baidu location SDK (com.baidu.location): only what the app calls.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}

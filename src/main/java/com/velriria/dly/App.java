/*
 * Runs the core Application setup and then initialises, in this order, the saved login user, the
 * instant-messaging client, the Baidu map SDK and the image picker's loader. All of this happens
 * before any activity starts.
 */
package com.velriria.dly;

import com.alvinex.core.CoreApp;
import com.baidu.mapapi.SDKInitializer;
import com.lzy.imagepicker.ImagePicker;
import com.velriria.dly.data.cache.UserCache;
import com.velriria.dly.utils.MyImageLoader;

import cn.jpush.im.android.api.JMessageClient;

public class App extends CoreApp {

    @Override
    public void onCreate() {
        super.onCreate();
        //读取登录用户
        UserCache.init();
        //IM
        JMessageClient.init(this);
        //地图
        SDKInitializer.initialize(this);
        //图片选择
        ImagePicker.getInstance().setImageLoader(new MyImageLoader());
    }
}

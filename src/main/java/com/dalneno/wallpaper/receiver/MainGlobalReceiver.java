/*
 * Turns connectivity broadcasts into NetworkStateEvent posts on the default EventBus. State 0
 * means connected and 1 means not connected. An event is posted only when the state differs from
 * the last one seen.
 */
package com.dalneno.wallpaper.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.dalneno.common.util.NetworkUtil;
import com.dalneno.wallpaper.base.NetworkStateEvent;

import org.greenrobot.eventbus.EventBus;

public class MainGlobalReceiver extends BroadcastReceiver {
    public static String CONNECTIVITY_ACTION_NAME = "CONNECTIVITY_CHANGE";

    /**
     * Seeded from the current network in the constructor, so a first broadcast that reports no
     * change after registration posts nothing.
     */
    private int networkState;

    public MainGlobalReceiver(Context ctx) {
        //获取当前网络连接状态，0为已连接，1为未连接
        networkState = NetworkUtil.isNetworkAvailable(ctx) ? 0 : 1;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        //监听网络连接改变，判断网络是否已连接并通知事件总线
        if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            if (NetworkUtil.isNetworkAvailable(context)) {
                //没有状态改变，默认已连接不通知
                if (networkState != 0) {
                    NetworkStateEvent event = new NetworkStateEvent();
                    event.setState(0);
                    EventBus.getDefault().post(event);
                }
                // Assigned after the comparison so the check sees the previous state. Example:
                // stored 1, then a connected broadcast posts 0 once, and later connected
                // broadcasts post nothing.
                networkState = 0;
            } else {
                //没有状态改变，默认未连接不通知
                if (networkState != 1) {
                    NetworkStateEvent event = new NetworkStateEvent();
                    event.setState(1);
                    EventBus.getDefault().post(event);
                }

                networkState = 1;
            }
        }

    }

}

/*
 * EventBus payload carrying the connectivity state that BaseActivity uses to show or hide its
 * error banner.
 */
package com.dalneno.wallpaper.base;

public class NetworkStateEvent {
    private int state;   //0 正常联网，1非联网

    public NetworkStateEvent() {
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}

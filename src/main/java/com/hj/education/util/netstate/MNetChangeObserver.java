package com.hj.education.util.netstate;

/**
 * 网络状态变化的观察者。
 */
public interface MNetChangeObserver {
    /**
     * 网络连接上
     */
    void onConnect(MNetWorkUtil.NetType type);

    /**
     * 网络断开
     */
    void onDisConnect();
}

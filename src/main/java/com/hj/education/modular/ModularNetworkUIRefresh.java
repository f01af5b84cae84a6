package com.hj.education.modular;

/**
 * 模块的网络请求结束后通知界面刷新。state 0 为成功，1 为失败。
 */
public interface ModularNetworkUIRefresh {
    void updateUI(int state);
}

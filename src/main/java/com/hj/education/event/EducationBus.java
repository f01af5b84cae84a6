package com.hj.education.event;

import com.squareup.otto.Bus;

/**
 * 全局事件总线。register / unregister / post 都在主线程调用（Bus 默认只允许主线程）。
 */
public class EducationBus {
    public static Bus bus = new Bus();
}

package com.hj.education.util;

/**
 * 全局常量。
 */
public class Constants {
    /**
     * 当前地区：true 为 HN，false 为 SC。ApiServices.init() 先切到 HN，所以初值为 true；
     * 登录和启动页按用户所在地区改写它，ImageUtil.getPath 按它选图片服务器。
     */
    public static boolean isHN = true;
}

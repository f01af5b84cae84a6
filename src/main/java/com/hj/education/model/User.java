package com.hj.education.model;

/**
 * 手机或 SIM 卡通讯录里的一个号码（UserUtil 读通讯录时用）：userName 为电话号码，name 为联系人姓名。
 */
public class User {

    public String userName;
    public String name;
}

/*
 * Holds the logged-in user in a static field, which is null until assigned.
 */
package com.fenledor.mobile.base;

import com.fenledor.mobile.net.entity.UserInfo;

public class ZwBaseInfo {
    /**
     * 当前登录的用户
     */
    public static UserInfo gUser;
}

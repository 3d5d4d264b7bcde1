/*
 * Stand-in for the Facebook SDK's DeviceLoginManager: the login of
 * com.facebook.login.LoginManager through the device-code screen (televisions).
 */
package com.facebook.login;

public class DeviceLoginManager extends LoginManager {
    private static DeviceLoginManager instance;

    public static synchronized DeviceLoginManager getInstance() {
        if (instance == null) instance = new DeviceLoginManager();
        return instance;
    }

    @Override
    protected String screen() {
        return "facebook.device_login";
    }
}

/*
 * Stand-in for the Facebook SDK's LoginBehavior (only the device-auth value is used).
 */
package com.facebook.login;

public enum LoginBehavior {
    DEVICE_AUTH
}

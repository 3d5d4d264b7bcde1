/*
 * Stand-in for the Facebook SDK's DeviceLoginManager (obfuscated name c.c.c0.h): the login of
 * c.c.c0.p through the device-code screen (televisions).
 */
package c.c.c0;

public class h extends p {
    private static h instance;

    public static synchronized h k() {
        if (instance == null) instance = new h();
        return instance;
    }

    @Override
    protected String screen() {
        return "facebook.device_login";
    }
}

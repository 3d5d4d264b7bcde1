/*
 * Caches the platform SDK level in a static field on first request, reading Build.VERSION by
 * reflection and using 3 when that read fails. It also holds the UI-mode lookup state that
 * ScreenInfo fills.
 */
package app.device;

import android.annotation.SuppressLint;
import android.os.Build;

import java.lang.reflect.Method;

@SuppressLint("CommitPrefEdits")
public class ApiLevel
{
	// Cached SDK level; 0 until first read
	public static int sdkInt;
	
	public static int getSdkInt()
	{
		if (sdkInt > 0)
			return sdkInt;
		try
		{
			sdkInt = Build.VERSION.class.getDeclaredField("SDK_INT").getInt(null);
		}
		catch (Exception e)
		{
			sdkInt = 3;
		}
		return sdkInt;
	}
	
	public static boolean uiModeLookupDone;
	public static Method currentModeMethod;
	public static boolean accessibilityChecked;
	public static Method isEnabledMethod;
}

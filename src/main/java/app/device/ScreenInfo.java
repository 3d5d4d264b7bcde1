package app.device;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Returns information regarding the main display.
 */
public class ScreenInfo
{
	/**
	 * Width of the screen, in pixels;
	 */
	public static int screenWidth;
	
	/**
	 * Height of the screen, in pixels;
	 */
	public static int screenHeight;

	/**
	 * The logical density of the display.
	 */
	public static float density;

	/**
	 * The screen density expressed as dots-per-inch.
	 */
	public static int dpi;
	
	/**
	 * The general size category of the screen, taken from the size bits of
	 * {@link Configuration#screenLayout}.
	 */
	public static int screenLayoutSize;
	
	/**
	 * True if the screen layout is classified as being "long".
	 */
	public static boolean isLongScreen;
	
	/**
	 * True if the current UI mode type is television.
	 */
	public static boolean isTelevision;
	
	/**
	 * True if the current UI mode type is watch.
	 */
	public static boolean isWatch;
	
	/**
	 * First-generation Galaxy Tab check of module 4: -1 until checked, then 1 or 0.
	 */
	public static int galaxyTabState = -1;
	
	public static int defaultOrientation = -1;
	
	/**
	 * Orientation of the main display at rotation 0: 0 if it is not taller than wide, 1 otherwise.
	 */
	public static int orientation = -1;
	
	public static boolean initialized;
	
	/**
	 * Runs only once per process; later calls return at once, even when they pass a different
	 * context.
	 */
	public static void initialize(Context context)
	{
		if (initialized)
			return;
		
		// Set before any work is done, so a failure partway leaves the remaining fields at their
		// defaults and is never retried.
		initialized = true;
		
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		
		density = metrics.density;		

		Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

		// The real size includes system decorations; if the reflective call fails, width and
		// height stay 0.
		if (ApiLevel.getSdkInt() >= 17)
		{
			// Display.getRealSize(Point size) : added in API level 17
			try
			{
				Point size = new Point();
				Method m = Display.class.getMethod("getRealSize", Point.class);
				m.invoke(display, size);
				screenWidth = size.x;
				screenHeight = size.y;
			}
			catch (Exception e)
			{
			}
		}
		else
		{
			// Below API 17 the metrics size is used instead of the real size.
			screenWidth = metrics.widthPixels;
			screenHeight = metrics.heightPixels;
		}
		
		try
		{
			// DisplayMetrics.densityDpi added in API level 4
			dpi = DisplayMetrics.class.getField("densityDpi").getInt(metrics);
		}
		catch (Exception e)
		{
			dpi = DisplayMetrics.DENSITY_DEFAULT;
		}

		int screenLayout = 0;
		try
		{
			// Configuration.screenLayout added in API level 4
			Field screenLayoutField = Configuration.class.getField("screenLayout"); 
			screenLayout = screenLayoutField.getInt(context.getResources().getConfiguration());
			
			// Only the size bits are kept here; the long-screen bits are read from the same value
			// further down.
			screenLayoutSize = screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;

			/*
			 * PlayBook reports itself as xlarge; it is treated as large
			 */
			if (screenLayoutSize == 4	&& Build.DEVICE.equals("PlayBook"))
				screenLayoutSize = 3;
			
		}
		catch (Exception e)
		{
			// Falls back to 2 when the field cannot be read.
			screenLayoutSize = 2;
		}
		

		int layout = 0;
		try
		{
			// Configuration.SCREENLAYOUT_LONG_YES : added in API level 4
			layout = Configuration.class.getField("SCREENLAYOUT_LONG_YES").getInt(null); 
			// Stays false when the constant cannot be read.
			isLongScreen = (screenLayout & Configuration.SCREENLAYOUT_LONG_MASK) == layout;    
		}
		catch (Exception e)
		{
		}
		
		
		/*
		 * The UiModeManager.getCurrentModeType() method is looked up only once.
		 */
		if (!ApiLevel.uiModeLookupDone)
		{
			// Marked done before the lookup, so a failed lookup leaves currentModeMethod null for
			// the rest of the process.
			ApiLevel.uiModeLookupDone = true;
			if (ApiLevel.getSdkInt() >= 8)
			{
				try
				{
					// UiModeManager.getCurrentModeType() added in API 8
					ApiLevel.currentModeMethod = Class.forName("android.app.UiModeManager").getMethod("getCurrentModeType");
				}
				catch (Exception e)
				{
				}
			}
		}

		// Stays undefined when the method is missing or the call fails, which makes both flags
		// false.
		int currentUiMode = Configuration.UI_MODE_TYPE_UNDEFINED;
		if (ApiLevel.currentModeMethod != null)
		{
			try
			{
				Object manager = context.getSystemService(Context.UI_MODE_SERVICE);
				currentUiMode = (Integer) ApiLevel.currentModeMethod.invoke(manager);
			}
			catch (Exception e)
			{
			}
		}
		isTelevision = currentUiMode == Configuration.UI_MODE_TYPE_TELEVISION;
		isWatch = currentUiMode == Configuration.UI_MODE_TYPE_WATCH;

		float deviceMinSize = (screenWidth < screenHeight ? screenWidth : screenHeight)/density;
		int minSizeVs320 = deviceMinSize > 320 ? 1 : deviceMinSize == 320 ? 0 : -1;

		if (!isLongScreen)
		{
			double ratio = screenWidth > screenHeight ? (float)screenWidth/screenHeight : (float)screenHeight/screenWidth;

			int ratioVs1P4 = ratio < 1.4 ? -1 : ratio == 1.4 ? 0 : 1;
		}

		
		// Computed only while the value is still -1.
		if (orientation == -1)
		{
			int rotation = 0;
			try
			{
				// Display.getRotation() added in API level 8
				rotation = (Integer) Display.class.getMethod("getRotation").invoke(display);
			}
			catch (Exception e)
			{
				try
				{
					rotation = (Integer) Display.class.getMethod("getOrientation").invoke(display);
				}
				catch (Exception e2)
				{
				}
			}

			// Dimensions as seen at rotation 0; rotations 1 and 3 swap width and height
			int screenWidth_at_0=screenWidth;
			int screenHeight_at_0=screenHeight;
			// For example, a 1920x1080 screen at rotation 1 is 1080x1920 at rotation 0, which
			// gives orientation 1.
			if (rotation==1 || rotation==3)
			{
				screenWidth_at_0=ScreenInfo.screenHeight;
				screenHeight_at_0=ScreenInfo.screenWidth;
			}

			// A square screen counts as 0.
			orientation = screenHeight_at_0 <= screenWidth_at_0 ? 0 : 1;
		}
	}
}

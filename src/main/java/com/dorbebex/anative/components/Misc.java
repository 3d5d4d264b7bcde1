/*
 * Dispatches numbered commands to Android services and sends each answer back through send, using
 * the reply codes below and echoing the caller's id. The services are dialogs, toasts, scheduled
 * notifications, expansion asset loading, the provider from getFBProvider, vibration and display
 * details. Some replies are sent at once; others come later from callbacks (dialog buttons, asset
 * progress, provider results), which capture the id. The provider also receives the resume,
 * new-intent and activity-result lifecycle calls. newIntent and intentConsumed are shared between
 * onNewIntent and getNotificationParam, so the notification payload a notification launch carries
 * is handed out only once.
 */
package com.dorbebex.anative.components;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.Display;
import android.widget.Toast;
import android.widget.VideoView;

import com.lanrano.expansion.ExpansionManager;
import com.lanrano.helper.ScreenInfo;
import com.dorbebex.anative.ANative;
import com.dorbebex.anative.NativeConfig;
import com.dorbebex.anative.NotificationReceiver;
import com.dorbebex.anativehelper.providers.FBBaseProvider;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// misc functions
public class Misc extends BaseComp
{
	// command constants for MISC component
	private final static int MISC_UPGRADED=              1;
	/**
	 * Incoming command codes; handleCommand compares its cmd argument against these, and any code
	 * without a case there is ignored without a reply.
	 */
	private final static int MISC_ALERT=                 2;
	private final static int MISC_GET_PLATFORM_VARIATION=3;
	private final static int MISC_PLATFORM_HARDWARE=     4;
	private final static int MISC_TOAST=                 5;
	private final static int MISC_GET_PACKAGE_VERSION=   6;
	private final static int MISC_OPEN_URL=              7;
	private final static int MISC_SCHEDULE_NOTIFICATION= 8;
	private final static int MISC_STOP_NOTIFICATION=     9;
	private final static int MISC_LOAD_ASSET_DATA=       10;
	private final static int MISC_LOAD_ON_DEMAND_ASSET=  11;
	private final static int MISC_UNLOAD_ON_DEMAND_ASSET=12;
	private final static int MISC_FB_COMMAND=            13;
	private final static int MISC_RATE_AVAILABLE=        14;
	private final static int MISC_NATIVE_RATE=           15;
	private final static int MISC_VIBRATE=               16;
	private final static int MISC_CONNECTED_DISPLAY_INFO=17;
	private final static int MISC_ASK_NOTIFICATION_PERM= 18;
	private final static int MISC_SET_BADGE=             19;
	private final static int MISC_GET_NOTIFICATION_PARAM=20;
	
	// R callback commands from MISC component
	private final static int R_MISC_UPGRADED=              1;
	/**
	 * Reply codes are numbered separately from the command codes, so matching names do not share
	 * values: MISC_ALERT is 2, but its reply R_MISC_ALERT is 3.
	 */
	private final static int R_MISC_ACTIVITY=              2;
	private final static int R_MISC_ALERT=                 3;
	private final static int R_MISC_GET_PLATFORM_VARIATION=4;
	private final static int R_MISC_PLATFORM_HARDWARE=     5;
	private final static int R_MISC_GET_PACKAGE_VERSION=   6;
	private final static int R_MISC_LOAD_ASSET_DATA=       7;
	private final static int R_MISC_LOAD_ON_DEMAND_ASSET=  8;
	private final static int R_MISC_FB_COMMAND=            9;
	private final static int R_MISC_RATE_AVAILABLE=        10;
	private final static int R_MISC_CONNECTED_DISPLAY_INFO=11;
	private final static int R_MISC_GET_NOTIFICATION_PARAM=12;
	
	// MISC_FB_COMMAND constants
	private final static int FB_REQUEST=                  1;
	/**
	 * Sub-command codes carried in p1 of MISC_FB_COMMAND; sendFB also uses them as the sub value
	 * of replies, which is how FB_LOGIN_ASK and FB_REQUEST_DATA reach the caller.
	 */
	private final static int FB_INIT_LOGIN=               2;
	private final static int FB_LOGIN=                    3;
	private final static int FB_SHARE=                    4;
	private final static int FB_LOGIN_ASK=                5;
	private final static int FB_REQUEST_DATA=             6;
	private final static int FB_REQUEST_DELETE=           7;
	private final static int FB_REPORT_ACHIEVEMENT=       8;
	private final static int FB_SET_SCORE=                9;
	private final static int FB_REQUESTS_COMPLETED=       10;
	private final static int FB_GET_USER_DATA=            11;
	private final static int FB_GET_FRIENDS=              12;

	/**
	 * Id cancelled by stopNotification when no id list is given; scheduleNotification's default id
	 * is also 1, so both refer to the same notification.
	 */
	private final static int NOTIFICATION_ID=1;
	
	/**
	 * Set by onNewIntent and cleared by the next getNotificationParam, so each new intent is
	 * reported once.
	 */
	private Intent newIntent;
	/**
	 * Once true, the activity's launch intent is never read again; onNewIntent sets it too, so a
	 * newer intent takes precedence over the launch intent.
	 */
	private boolean intentConsumed;

	private VideoView vv;
	private int vvMargin,vvMinWH;

	public Misc(int id,ANative activity,NativeConfig nativeConfig)
	{
		super(id,activity,nativeConfig);
	}

	@Override
	public void handleCommand(int cmd,int id,int p1,int p2,JSONObject data)
	{
		switch(cmd)
		{
			case MISC_ALERT:
				alert(id,data);
				break;
			case MISC_GET_PLATFORM_VARIATION:
				// report that the platform is available
				send(R_MISC_GET_PLATFORM_VARIATION,id,1,1,null);
				break;
			case MISC_PLATFORM_HARDWARE:
				platformHardware(id);
				break;
			case MISC_TOAST:
				Toast.makeText(getActivity(),data.optString("t"),Toast.LENGTH_SHORT).show();
				break;
			case MISC_GET_PACKAGE_VERSION:
				getPackageVersion(id);
				break;
			case MISC_SCHEDULE_NOTIFICATION:
				scheduleNotification(data,p1,p2);
				break;
			case MISC_STOP_NOTIFICATION:
				stopNotification(data);
				break;
			case MISC_LOAD_ON_DEMAND_ASSET:
				loadOnDemandAsset(data,id,p1==1);
				break;
			case MISC_UNLOAD_ON_DEMAND_ASSET:
				unloadOnDemandAsset(data,p1==1);
				break;
			case MISC_GET_NOTIFICATION_PARAM:
				getNotificationParam(id);
				break;
			case MISC_FB_COMMAND:
				fbCommand(id,p1,p2,data);
				break;
			case MISC_RATE_AVAILABLE:
				// send rate availability response
				send(R_MISC_RATE_AVAILABLE,id,1,2,null);
				break;
			case MISC_VIBRATE:
				vibrate(p1,p2,data);
				break;
			case MISC_CONNECTED_DISPLAY_INFO:
				getConnectedDisplayInfo(id);
				break;
		}
	}

	/**
	 * Picks the intent in priority order: a pending new intent first, then the launch intent but
	 * only on the first call, otherwise none. For example, after a launch from a notification, the
	 * first call replies {"d":<extra>} and a second call replies with null data. The reply is
	 * always sent, with null data when there is no intent or no extra.
	 */
	private void getNotificationParam(final int id)
	{
		// check first if we are running from a new intent and check if it has the message data
		Intent i;
		// first load new intent if we have one
		if(this.newIntent!=null)
		{
			i=newIntent;
			newIntent=null;
		}
		else
		{
			if(!intentConsumed)
			{
				intentConsumed=true;
				i=getActivity().getIntent();
			}
			else
			{
				// indicate nothing found
				i=null;
			}
		}
		// check if we have the intent and message param
		if(i!=null)
		{
			// The payload is whatever string the notifying side stored under the "sprm" extra.
			final String param=i.getStringExtra("sprm");
			// return the param if not null
			if(param!=null)
			{
				JSONObject json=new JSONObject();
				try
				{
					json.put("d",param);
				}
				catch(Exception e)
				{
					
				}
				send(R_MISC_GET_NOTIFICATION_PARAM,id,json);
			}
			else
			{
				// no data notification is passed to us, send no response to indicate that
				send(R_MISC_GET_NOTIFICATION_PARAM,id,null);
			}
		}
		else
		{
			// no notification is passed to us, send no response to indicate that
			send(R_MISC_GET_NOTIFICATION_PARAM,id,null);
		}
	}

	/**
	 * Device class travels in p1/p2 as 1 for yes and 2 for no: p1 is TV, p2 is tablet. Watch and
	 * provider presence go in the JSON as "w":1 and "f":1, and absent keys mean no; a phone
	 * without a provider gives p1=2, p2=2 and an empty object.
	 */
	private void platformHardware(int id)
	{
		final JSONObject cap=new JSONObject();
		try
		{
			if(ScreenInfo.isWatch())
				cap.putOpt("w",1);
			if(getConfig().getFBProvider()!=null)
				cap.putOpt("f",1);
		}
		catch(JSONException e)
		{
		}
		send(R_MISC_PLATFORM_HARDWARE,id,ScreenInfo.isTV()?1:2,ScreenInfo.isTablet()?1:2,cap);
	}

	// show an alert with ok and cancel options, reports back 1 for ok and 2 for cancel
	private void alert(final int id,JSONObject data)
	{
		// optString returns an empty string for a missing key, so the null checks below pass for
		// any data object and both buttons are always set.
		final String title=data.optString("t");
		final String message=data.optString("m");
		final String ok=data.optString("o");
		final String cancel=data.optString("c");

		AlertDialog.Builder b=new AlertDialog.Builder(getActivity());
		b.setTitle(title);
		b.setMessage(message);
		if(ok!=null)
		{
			b.setPositiveButton(ok,new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog,int which)
				{
					Misc.this.send(R_MISC_ALERT,id,1);
				}
			});
		}
		if(cancel!=null)
		{
			b.setNegativeButton(cancel,new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog,int which)
				{
					Misc.this.send(R_MISC_ALERT,id,2);
				}
			});
		}
		// Dismissing the dialog with back or outside touch reports 2, the same result as the
		// cancel button, so the caller receives a reply whichever way the dialog closes.
		b.setOnCancelListener(new DialogInterface.OnCancelListener()
		{
			public void onCancel(DialogInterface dialog)
			{
				Misc.this.send(R_MISC_ALERT,id,2);
			}
		});
		b.show();
	}

	/**
	 * If the lookup throws, the empty object is still sent, so the reply arrives but has no "v"
	 * key.
	 */
	private void getPackageVersion(int id)
	{
		JSONObject ver=new JSONObject();
		try
		{
			ver.putOpt("v",getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(),0).versionName);
		}
		catch(Exception e)
		{
		}
		send(R_MISC_GET_PACKAGE_VERSION,id,ver);
	}

	/**
	 * delay and interval are in seconds; the id comes from "i" as decimal text (Integer.valueOf
	 * throws on anything else) and defaults to 1. Any earlier alarm with the same id is cancelled
	 * first through stopNotification, using a one-element list in the shape that method expects.
	 * With delay 60 and interval 3600, the first alarm is set for now plus 60000 ms and repeats
	 * every 3600000 ms.
	 */
	private void scheduleNotification(JSONObject data,final int delay,final int interval)
	{
		// stop any notification first with same id that already exists
		int idx;
		if(data.has("i"))
			idx=Integer.valueOf(data.optString("i"));
		else
			idx=1;
		JSONObject o=new JSONObject();
		JSONArray a=new JSONArray();
		a.put(""+idx);
		try
		{
			o.put("i",a);
		}
		catch(Exception e)
		{
		}
		stopNotification(o);
		// create and schedule the new notification
		final String priority=data.optString("p");
		final String title=data.optString("t");
		final String body=data.optString("d");
		// schedule the notification with the alarm manager which will call our notification receiver
		final AlarmManager am=(AlarmManager)getActivity().getSystemService(Context.ALARM_SERVICE);
		final Intent intent=getAlarmIntent();
		// push in all the needed data to the intent
		intent.putExtra("id",idx);
		if(priority!=null)
			intent.putExtra("p",priority);
		// Only the presence of "s" matters; its value is ignored and the extra is always true.
		if(data.has("s"))
			intent.putExtra("s",true);
		intent.putExtra("t",title);
		intent.putExtra("d",body);
		// add icon if any
		final int icon=getConfig().getNotificationIcon();
		// An icon value of 0 is treated as no configured icon, so the extra is left out.
		if(icon!=0)
			intent.putExtra("i",icon);
		// create a new pending intent/broadcast that can execute this intent latter
		final PendingIntent pending=PendingIntent.getBroadcast(getActivity(),idx,intent,PendingIntent.FLAG_UPDATE_CURRENT);
		// and schedule it
	 	am.setRepeating(AlarmManager.RTC,System.currentTimeMillis()+delay*1000L,interval*1000L,pending);
	}

	/**
	 * Both scheduling and cancelling build their intent here. PendingIntent matching ignores
	 * extras, so the bare intent in stopNotification matches one scheduled with extras as long as
	 * the request code is the same.
	 */
	private Intent getAlarmIntent()
	{
		final Intent intent=new Intent(getActivity(),NotificationReceiver.class);
		return intent;
	}

	/**
	 * Each entry of the "i" array is a numeric string id; for each, the shown notification is
	 * cancelled and its repeating alarm is stopped. An entry that fails to parse is skipped by the
	 * catch and the rest still run. With null data or no "i" array, only NOTIFICATION_ID is
	 * cancelled and no alarm is touched.
	 */
	private void stopNotification(JSONObject data)
	{
		JSONArray notifications=null;
		final AlarmManager am=(AlarmManager)getActivity().getSystemService(Context.ALARM_SERVICE);
		final NotificationManager nm=(NotificationManager)getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
		// load any notification list if we have one
		if(data!=null)
			notifications=data.optJSONArray("i");
		if(notifications!=null)
		{
			// cancel all notifications based on ids, if we have
			int len=notifications.length();
			for(int i=0;i<len;i++)
			{
				try
				{
					// stop the intent
					final int idx=Integer.valueOf(notifications.getString(i));
					// try to cancel the notification first
					nm.cancel(idx);
					// stop any future alarms
					final PendingIntent pending=PendingIntent.getBroadcast(getActivity(),idx,getAlarmIntent(),PendingIntent.FLAG_UPDATE_CURRENT);
					am.cancel(pending);
				}
				catch(Exception e)
				{
					
				}
			}
		}
		else
		{
			// cancel the default notification if no ids set
			nm.cancel(NOTIFICATION_ID);
		}
	}
	
	// load on demand os expansion file with optional wait till complete option
	private void loadOnDemandAsset(JSONObject data,final int id,boolean wait)
	{
		// Replies share one code and are told apart by p1: 1 is progress with the value in p2, 0
		// is completion with "p" path and "e" errors. putOpt omits either key when its value is
		// null.
		getaNative().getExpansionManager().loadFile(wait,new ExpansionManager.ExpansionManagerCallback()
		{
			@Override
			public void onFinished(String path,String errors)
			{
				JSONObject result=new JSONObject();
				try
				{
					result.putOpt("p",path);
					result.putOpt("e",errors);
				}
				catch(Exception e)
				{
					
				}
				Misc.this.send(R_MISC_LOAD_ON_DEMAND_ASSET,id,0,0,result);
			}
			
			@Override
			public void onProgress(int progress)
			{
				Misc.this.send(R_MISC_LOAD_ON_DEMAND_ASSET,id,1,progress,null);
			}
		});
	}
	
	private void unloadOnDemandAsset(JSONObject data,boolean wait)
	{
		// Only the wait flag is forwarded; data is not used here.
		getaNative().getExpansionManager().unloadFile(wait);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// inform possible facebook libs that we have resumed
		final FBBaseProvider fb=getConfig().getFBProvider();
		if(fb!=null)
			fb.onResume();
	}
	
	private void fbCommand(int id,int sub,int p,JSONObject data)
	{
		// sub is the command's p1 and p is its p2, so one incoming code fans out to the provider
		// operations below.
		switch(sub)
		{
			case FB_REQUEST:
				fbRequest(id,data);
				break;
			case FB_INIT_LOGIN:
				fbInitLogin();
				break;
			case FB_LOGIN:
				fbLogin(p==1,data);
				break;
			case FB_SHARE:
				fbShare(id,data);
				break;
			case FB_REQUEST_DELETE:
				fbRequestDelete(data);
				break;
			case FB_REPORT_ACHIEVEMENT:
				fbReportAchievement(data.optString("a"));
				break;
			case FB_SET_SCORE:
				fbSetScore(p);
				break;
			case FB_GET_USER_DATA:
				fbGetUserData(id,data);
				break;
			case FB_GET_FRIENDS:
				fbGetFriends(id);
				break;
		}
	}

	/**
	 * Replies always have p1 set to the sub-command, and p2 usually holds the status, 1 for
	 * success and 2 for failure.
	 */
	private void sendFB(int id,int sub,int p,JSONObject data)
	{
		send(R_MISC_FB_COMMAND,id,sub,p,data);
	}
	
	/**
	 * Without a provider it answers failure at once, so the caller is not left waiting. optString
	 * with a null default yields null for missing keys, and the exclude list is null when "l" is
	 * absent or empty.
	 */
	private void fbRequest(final int id,JSONObject data)
	{
		final FBBaseProvider fb=getConfig().getFBProvider();
		if(fb==null)
		{
			sendFB(id,FB_REQUEST,2,null);
			return;
		}
		// parse all elements for a request
		final String title=data.optString("t",null);
		final int cta=data.optInt("y",0);
		final String message=data.optString("m",null);
		final String to=data.optString("o",null);
		final int filters=data.optInt("f",0);
		final ArrayList<String> excludeIDs;
		final JSONArray a=data.optJSONArray("l");
		if(a!=null && a.length()>0)
		{
			int l=a.length();
			excludeIDs=new ArrayList<String>(l);
			for(int i=0;i<l;i++)
				excludeIDs.add(a.optString(i));
		}
		else
		{
			excludeIDs=null;
		}
		final String data2=data.optString("d",null);
		fb.request(title,cta,message,to,filters,excludeIDs,data2,new FBBaseProvider.RequestCB()
		{
			
			@Override
			public void onRequestResult(String result,List<String> requestList,String error)
			{
				// The reply is success only when result is non-null; then "r" and a non-empty "l"
				// list are sent, otherwise "e" is included if an error text exists. If building
				// the JSON throws, no reply is sent at all.
				try
				{
					JSONObject json=new JSONObject();
					if(result!=null)
					{
						json.putOpt("r",result);
						if(requestList!=null && requestList.size()>0)
						{
							JSONArray a=new JSONArray();
							for(String s:requestList)
								a.put(s);
							json.putOpt("l",a);
						}
					}
					else
					{
						// errors so send them
						if(error!=null)
							json.putOpt("e",error);
					}
					sendFB(id,FB_REQUEST,result!=null?1:2,json);
				}
				catch(Exception e)
				{
				}
			}
		});
	}

	@Override
	public void onNewIntent(Intent intent)
	{
		// The provider sees the intent before it is stored for getNotificationParam.
		super.onNewIntent(intent);
		final FBBaseProvider fb=getConfig().getFBProvider();
		if(fb!=null)
			fb.onNewIntent(intent);
		// remember the new intent for the notification param lookup
		intentConsumed=true;
		newIntent=intent;
	}

	@Override
	public void onActivityResult(int requestCode,int resultCode,Intent data)
	{
		super.onActivityResult(requestCode,resultCode,data);
		FBBaseProvider fb=getConfig().getFBProvider();
		if(fb!=null)
			fb.onActivityResult(requestCode,resultCode,data);
	}

	/**
	 * Unlike fbRequest, a missing provider sends no reply here. Every callback reply uses id 0
	 * because the callbacks are not tied to a caller's request. The callbacks report login success
	 * (token "a", user "u", expiry "t", optional names, permissions "p"), failure with an optional
	 * "e", a prompt to ask the user, and incoming request data.
	 */
	private void fbInitLogin()
	{
		final FBBaseProvider fb=getConfig().getFBProvider();
		if(fb!=null)
		{
			fb.initLogin(new FBBaseProvider.LoginCB()
			{
				@Override
				public void onLoginOK(String token,String userID,JSONArray permissions,String validUntil,String userName,String userFirstName)
				{
					try
					{
						JSONObject json=new JSONObject();
						json.putOpt("a",token);
						json.putOpt("u",userID);
						json.putOpt("t",validUntil);
						if(userName!=null)
							json.put("n",userName);
						if(userFirstName!=null)
							json.put("h",userFirstName);
						json.putOpt("p",permissions);
						sendFB(0,FB_INIT_LOGIN,1,json);
					}
					catch(Exception e)
					{
					}
				}
				
				@Override
				public void onLoginFail(String error)
				{
					if(error==null)
						sendFB(0,FB_INIT_LOGIN,2,null);
					else
					{
						try
						{
							JSONObject json=new JSONObject();
							json.putOpt("e",error);
							sendFB(0,FB_INIT_LOGIN,2,json);
						}
						catch(Exception e)
						{	
						}
					}
				}
				
				@Override
				public void onLoginAsk()
				{
					sendFB(0,FB_LOGIN_ASK,0,null);
				}

				@Override
				public void onRequestsData(JSONArray requests)
				{
					JSONObject json=new JSONObject();
					try
					{
						json.putOpt("l",requests);
					}
					catch(Exception e)
					{
					}
					sendFB(0,FB_REQUEST_DATA,0,json);
				}
			});
		}
	}

	private void fbLogin(boolean login,JSONObject data)
	{
		FBBaseProvider fb=getConfig().getFBProvider();
		if(fb!=null)
		{
			// The "f" and "p" flags are passed as booleans based only on whether the keys exist.
			if(login)
				fb.login(data.has("f"),data.has("p"));
			else
				fb.logout();
		}
	}

	private void fbShare(final int id,JSONObject data)
	{
		final FBBaseProvider fb=getConfig().getFBProvider();
		// With no provider, nothing is sent back; otherwise the share result comes back as status
		// 1 or 2.
		if(fb==null)
			return;
		fb.share(new FBBaseProvider.ShareCB()
		{
			@Override
			public void onShareStatus(boolean success)
			{
				// send back share status
				sendFB(id,FB_SHARE,success?1:2,null);
			}
		},data);
	}

	private void fbRequestDelete(JSONObject data)
	{
		FBBaseProvider fb=getConfig().getFBProvider();
		if(fb==null)
			return;
		// Each array entry is passed to deleteRequest in order; a missing "l" array does nothing.
		JSONArray a=data.optJSONArray("l");
		if(a==null)
			return;
		int len=a.length();
		for(int i=0;i<len;i++)
		{
			String s=a.optString(i);
			fb.deleteRequest(s);
		}
	}

	private void fbReportAchievement(String achievement)
	{
		final FBBaseProvider fb=getConfig().getFBProvider();
		if(fb==null || achievement==null)
			return;
		fb.reportAchievement(achievement);
	}

	private void fbSetScore(int score)
	{
		final FBBaseProvider fb=getConfig().getFBProvider();
		if(fb==null)
			return;
		// The score arrives as the command's p2 integer.
		fb.setScore(score);
	}

	private void fbGetUserData(final int id,JSONObject data)
	{
		final FBBaseProvider fb=getConfig().getFBProvider();
		if(fb==null)
		{
			sendFB(id,FB_GET_USER_DATA,2,null);
			return;
		}
		// A null "l" array is passed through unchanged; a null result from the provider is
		// reported as status 2 with null data.
		fb.getUserData(data.optJSONArray("l"),new FBBaseProvider.UserDataCB()
		{
			@Override
			public void onUserData(JSONObject data)
			{
				// send result, or fail if null
				sendFB(id,FB_GET_USER_DATA,data!=null?1:2,data);
			}
		});
	}

	private void fbGetFriends(final int id)
	{
		final FBBaseProvider fb=getConfig().getFBProvider();
		if(fb==null)
		{
			sendFB(id,FB_GET_FRIENDS,2,null);
			return;
		}
		fb.getUserFriends(new FBBaseProvider.UserFriendsCB()
		{
			@Override
			public void onUserFriends(JSONObject data)
			{
				// send result, or fail if null
				sendFB(id,FB_GET_FRIENDS,data!=null?1:2,data);
			}
		});
	}

	/**
	 * len is milliseconds and strength a percentage, used only when the device has a vibrator, API
	 * is 26 or higher and amplitude control exists. There the amplitude scales 1..100 to 0..255;
	 * strength 50 gives round(127.5) = 128. On every other device the length comes from data "v"
	 * instead, and p1/p2 are ignored.
	 */
	private void vibrate(int len,int strength,JSONObject data)
	{
		Vibrator v=(Vibrator)getActivity().getSystemService(Context.VIBRATOR_SERVICE);
		if(v.hasVibrator() && Build.VERSION.SDK_INT>=Build.VERSION_CODES.O && v.hasAmplitudeControl())
		{
			if(strength>0 && len>0)
			{
				int amplitude=Math.round((strength/100f)*255f);
				VibrationEffect ve=VibrationEffect.createOneShot(len,amplitude);
				v.vibrate(ve);
			}
		}
		else
		{
			int l=data.optInt("v");
			if(l>0)
				v.vibrate(l);
		}
	}
	
	private void getConnectedDisplayInfo(int id)
	{
		// Display.Mode needs API 23. The reply has physical width and height in pixels and the
		// refresh rate as a string, plus device, manufacturer and model, with p1=1. Older devices
		// get a reply with value 2 and no data.
		if(Build.VERSION.SDK_INT>=23)
		{
			Display d=getActivity().getWindowManager().getDefaultDisplay();
			Display.Mode mode=d.getMode();
			JSONObject info=new JSONObject();
			try
			{
				info.put("w",mode.getPhysicalWidth());
				info.put("h",mode.getPhysicalHeight());
				info.put("r",""+mode.getRefreshRate());
				info.put("d",Build.DEVICE);
				info.put("m",Build.MANUFACTURER);
				info.put("mo",Build.MODEL);
			}
			catch(Exception e)
			{
			}
			send(R_MISC_CONNECTED_DISPLAY_INFO,id,1,0,info);
		}
		else
		{
			// not supported for android < 23, report that the result is not available
			send(R_MISC_CONNECTED_DISPLAY_INFO,id,2);
		}
	}
}

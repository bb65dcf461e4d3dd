/*
 * Wakes the screen and manages the keyguard through static wake-lock and keyguard-lock fields
 * shared by all methods. lightScreenAndUnlock first releases any held lock and re-enables the
 * keyguard. It then disables the keyguard and takes a bright wake lock for ten minutes; the
 * lightScreenOn variants take a dim lock instead. unLock and relockScreen record the lock state
 * through setLockScreenFlag, and most methods catch Throwable so failures do not reach the caller.
 */
package unnamed;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import com.tencent.wework.common.utils.FileUtil;

@SuppressWarnings("deprecation")
public class ScreenWakeUtil{
	private static PowerManager.WakeLock wakeLock;
    private static KeyguardManager keyguardManager = null;
    private static KeyguardManager.KeyguardLock keyguardLock = null;
    
	public static void lightScreenAndUnlock(){
		releaseAll();
		unLock();
		try{
        	PowerManager powerManager = (PowerManager)AppUtils.appContext.getSystemService(Context.POWER_SERVICE);
        	wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK |
				      PowerManager.ACQUIRE_CAUSES_WAKEUP, "bright");
			// Without reference counting, a single release frees the lock however many acquires
			// preceded it.
			wakeLock.setReferenceCounted(false);
			// 亮屏
			wakeLock.acquire(10 * 60 * 1000L);// 10分钟
		}catch(Throwable t){
			LogUtil.warn("lightScreenAndUnlock", t);
		}
	}
	
	//解锁
	public static void unLock(){
		try{
			// The keyguard lock is created once and reused until relockScreen clears it.
			if(keyguardLock == null){
				keyguardManager = (KeyguardManager) AppUtils.appContext.getSystemService(Context.KEYGUARD_SERVICE);
				keyguardLock = keyguardManager.newKeyguardLock("");
			}
			keyguardLock.disableKeyguard();   			 
    		setLockScreenFlag(false);
    	}catch(Throwable t){
    		LogUtil.warn("ScreenLock", t);

    	}
	}
	
	/**
	 * Chooses the check by API level: KeyguardManager.isKeyguardSecure on Jelly Bean and later, a
	 * lock-pattern system setting on older versions. A missing setting or any error leaves
	 * security at 0, so the answer is false.
	 */
	public static boolean isSystemSecure(){
		int security = 0;
		try {
			if (AppUtils.isJellyBean()) {
				if (keyguardManager == null) {
					keyguardManager = (KeyguardManager) AppUtils.appContext.getSystemService(Context.KEYGUARD_SERVICE);
				}
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					if (keyguardManager.isKeyguardSecure()) {
						security = 1;
					} else {
						security = 0;
					}
				}
			} else if (AppUtils.isGingerbread()) {
				security = Settings.System.getInt(AppUtils.appContext.getContentResolver(),
						Settings.System.LOCK_PATTERN_ENABLED);
			} else {
				security = Settings.System.getInt(AppUtils.appContext.getContentResolver(),
						"lock_pattern_autolock");
			}
		} catch (Throwable ignored) {
			LogUtil.warn("PhoneStateUtil", ignored);
		}

		boolean ret = (security > 0) ? true : false;

		LogUtil.debug("PhoneStateUtil", "isSytemSecurelock: ", ret);
		return ret;
	}
	
	public static void lightScreenOn(long howLong){
		try{
			// Zero or negative durations become 30 seconds.
			if (howLong <= 0) {
				howLong = 30 * 1000L;
			}
			
			releaseWakeLock();
			PowerManager powerManager = (PowerManager)AppUtils.appContext.getSystemService(Context.POWER_SERVICE);
			wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK |
				      PowerManager.ACQUIRE_CAUSES_WAKEUP, "bright");
			wakeLock.setReferenceCounted(false);
			//亮屏 
			wakeLock.acquire(howLong);
		}catch(Throwable t){
			LogUtil.warn("lightScreenOn", t);
		}
	}
	
	public static void lightScreenOnDefault(){
		try{
			releaseWakeLock();
			PowerManager powerManager = (PowerManager)AppUtils.appContext.getSystemService(Context.POWER_SERVICE);
			wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK |
				      PowerManager.ACQUIRE_CAUSES_WAKEUP, "bright");
			wakeLock.setReferenceCounted(false);
			//亮屏 
			wakeLock.acquire(10 * 60 * 1000L);// 10分钟
		}catch(Throwable t){
			LogUtil.warn("lightScreenOn", t);
		}
	}
	
	/**
	 * Releases only if the lock is still held, then drops the reference so the next call starts
	 * from a fresh lock.
	 */
	public synchronized static void releaseWakeLock(){
		try{
			if(wakeLock != null){
				if(wakeLock.isHeld()){
					wakeLock.release();
				}
				wakeLock = null;
			}
		}catch(Throwable t){
		}
	}
	
	public synchronized static void relockScreen(){
    	try{
    		if(keyguardLock != null){ 
    			keyguardLock.reenableKeyguard();    
    			keyguardLock = null;
    		}
    		 
    		// The flag is written even when no keyguard lock had been taken.
    		setLockScreenFlag(true);
    	}catch(Throwable t){
    		LogUtil.warn("ScreenLock",t);
    	}
	}
	
	public synchronized static void releaseAll(){
		relockScreen();
		releaseWakeLock();
	}
	
	public static void setLockScreenFlag(boolean flag){
		FileUtil.writePhoneFileInt("IS_LOCK_SCREEN", flag ? 1 : 0);
	}
}

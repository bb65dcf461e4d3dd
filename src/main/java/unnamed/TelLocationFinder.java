/*
 * Looks up the region and carrier for a phone number through a process-wide singleton that checks
 * a LocationCache first and falls back to a TelNumberLocator loaded from two bundled data files.
 * The constructor builds the locator, feeds it both files through loadLocatorData, then creates
 * and loads the cache. formatLocation strips separators, runs queryLocation and joins the three
 * filled buffers into one string. Failures while building the locator or reading data are logged
 * rather than thrown.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.telephony.PhoneNumberUtils;

import com.tencent.tccdb.TelNumberLocator;
import com.tencent.wework.common.utils.FileUtil;

import java.io.IOException;
import java.io.InputStream;

/**
 * 电话归属地查询
 *
 */
public final class TelLocationFinder {
	private static volatile TelLocationFinder instance = null;
	
	private TelNumberLocator locator = null;
	private LocationCache cache = null;
	
	//构造函数 加载自定义数据库：nldb和yd
	private TelLocationFinder(Context context) {
		// A Throwable here leaves locator null, which skips data loading and every later locator
		// lookup; the cache is still built.
		try {
			locator = new TelNumberLocator(AppUtils.appContext);
		}
		catch (Throwable t) {
			locator = null;
			LogUtil.warn("gray", "TelLocationFinder" + t.getMessage());
		}
		if (locator != null) {
			loadLocatorData(context);
		}
		if (cache == null) {
			cache = new LocationCache();
			cache.ensureLoaded();
		}
	}

	/**
	 * 加载自定义数据
	 * @param context 上下文
	 */
	public void loadLocatorData(Context context) {
		byte[] dbBuffer = null;
		byte[] ydBuffer = null;
		InputStream is = null;
		//获取内部文件
		try {
			// Prefers an internal-storage copy of the nldb asset and opens the asset itself only
			// when the copy call returns null.
			String nldbFileName = FileUtil.copyAssetFileSameName(
					context, "nldb.sdb", false);
			if (nldbFileName != null)
				is = context.openFileInput(nldbFileName);
			else
				is = context.getResources().getAssets().open("nldb.sdb", AssetManager.ACCESS_RANDOM);
			// The buffer is sized from available() and filled in a single read call.
			dbBuffer = new byte[is.available()];
			is.read(dbBuffer, 0, is.available());
		}
		catch (Throwable e) {
			// Any failure in this block leaves dbBuffer null, which later blocks loadData.
			FileUtil.deleteInternalFile("nldb.sdb");

			LogUtil.warn("TelLocationFinder", e);
		}
		finally {
			try {
				if (is != null)
					is.close();
			}
			catch (IOException e) {
				LogUtil.warn("", "IOException", e);
			}
		}

		is = null;
		try {
			is = context.getResources().getAssets().open("yd.sdb", AssetManager.ACCESS_RANDOM);
			ydBuffer = new byte[is.available()];
			is.read(ydBuffer, 0, is.available());
		}
		catch (Throwable e) {
			LogUtil.warn("TelLocationFinder", e);
		}
		finally {
			try {
				if (is != null)
					is.close();
			}
			catch (IOException e) {
			}
		}

		//数据为空提示
		if (dbBuffer == null) {
			LogUtil.warn("gray", "loadTelNumberLocator dbBuffer == null");
		}

		if (ydBuffer == null) {
			LogUtil.warn("gray", "loadTelNumberLocator ydBuffer == null");
		}

		try {
			//只有所有数据都加载成功的情况下，才能新加载数据
			if (locator != null && dbBuffer != null && ydBuffer != null) {
				//加载数据
				locator.loadData(dbBuffer, ydBuffer);
			}
		}
		catch (Throwable t) {
			LogUtil.warn("TelLocationFinder", "load nldb or yd data error : " + t);
		}
	}

	/**
	 * 获取电话号码的归属地
	 * @param phone 电话号码
	 * @return 电话号码归属地
	 */
	public String formatLocation(String phone) {
		if (phone == null) {
			return "";
		}
		// 去掉手机号码中的分隔符
		phone = PhoneNumberUtils.stripSeparators(phone);

		StringBuffer areaCode = new StringBuffer();
		StringBuffer province_city = new StringBuffer();
		StringBuffer operator = new StringBuffer();

		//查询电话号码相关的归属地
		queryLocation(areaCode, province_city, operator, phone, false);

		// 查不到归属地时调用noteUnmatched
		if (areaCode.length() <= 0 && province_city.length() <= 0) {
			noteUnmatched(phone);
		}

		// Joins the area code, the province-city text with spaces removed, a space and the
		// operator; for example, "010", "Bei Jing" and "X" give "010BeiJing X", while a number
		// with no match and no operator gives a single space.
		return areaCode.append(province_city.toString().replace(" ", "")).append(" ").append(operator).toString();
	}

	/**
	 * 查不到归属地时调用，目前不做任何处理
	 * @param phone 电话号码
	 */
	private void noteUnmatched(String phone) {
	}

	/**
	 * Double-checked locking on the volatile field; the first caller pays for building the locator
	 * and loading the cache.
	 */
	public static TelLocationFinder getInstance() {
		if (instance == null) {
            //单例模式
			synchronized (TelLocationFinder.class) {
				if (instance == null) {
					instance = new TelLocationFinder(AppUtils.appContext);
				}
			}
		}
		return instance;
	}

	/**
	 * 电话号码相关的城区和省份、通信运营商
	 * @param provinceAndCity 省份&城市
	 * @param operator      通信商
	 * @param phone         电话号码
	 */
	private void queryLocation(StringBuffer areaCode, StringBuffer provinceAndCity, StringBuffer operator, String phone, boolean isT9) {
		// A positive cache result ends the lookup; zero, a negative result or a missing cache
		// (mapped to -1) falls through to the locator, which writes into the same buffers.
		int retval = (cache != null) ? cache.lookup(areaCode, provinceAndCity, operator, phone) : -1;
		if (retval > 0) {
			return;
		}

		//从底层数据库查找电话号码相关的归属地和通信商
		try {
			if (locator != null) {
				locator.getLocation(areaCode, provinceAndCity, operator, phone, false);
			}
		}
		catch (Exception e) {
			LogUtil.warn("TelLocationFinder", e);
		}
	}

}

/*
 * Holds a JavaScript API permission set that can be passed between components as a Parcelable.
 * Permissions come from two sources. One is a set of allowed API names, filled by update and
 * queried by isApiAllowed. The other is the index-based check in getJsPermission, which follows a
 * hardcoded scheme (1 or 2) or else reads a per-index byte array. The Parcel carries controlBytes
 * and then hardcodePermission, and the reading constructor must keep that order.
 */
package com.tencent.wework.common.web;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.HashSet;

import unnamed.BuildConfig;
import unnamed.JsApiHandler2;
import unnamed.LogUtil;

/**
 * JSAPI权限管理类。
 * 
 * 将JSAPI的权限按索引保存在字节数组中。
 * 
 */
public class JsApiPermissionWrapper implements Parcelable {
	/**
	 * 硬编码权限方案1：除保留的索引外均有权限
	 */
	public static final JsApiPermissionWrapper PERMISSION_RESERVED_BYTES = new JsApiPermissionWrapper(1);

	/**
	 * 硬编码权限方案2：只拥有最小的jsApi权限
	 */
	public static final JsApiPermissionWrapper PERMISSION_MINIMAL = new JsApiPermissionWrapper(2);

	/**
	 * Parcel机制的新建方法
	 */
	public static final Creator<JsApiPermissionWrapper> CREATOR = new Creator<JsApiPermissionWrapper>() {

		@Override
		public JsApiPermissionWrapper createFromParcel(Parcel source) {
			return createInstance(source);
		}

		@Override
		public JsApiPermissionWrapper[] newArray(int size) {
			return createArray(size);
		}

		public JsApiPermissionWrapper createInstance(Parcel source) {
			return new JsApiPermissionWrapper(source);
		}

		public JsApiPermissionWrapper[] createArray(int size) {
			return new JsApiPermissionWrapper[size];
		}

	};

	/**
	 * 按索引存放的权限控制字节
	 */
	private byte[] controlBytes = null;

	/**
	 * 硬编码权限方案，为1或2时不使用controlBytes，而按 {@link #PERMISSION_RESERVED_BYTES}
	 * 或 {@link #PERMISSION_MINIMAL} 的方案控制
	 */
	private int hardcodePermission = 0;

	/**
	 * Allowed API names; filled only by update, and compared in equals and hashCode.
	 */
	private HashSet<String> allowedApis = new HashSet<String>();

	/**
	 * 空白初始化
	 */
	public JsApiPermissionWrapper() {
		this.controlBytes = null;
	}

	/**
	 * 硬编码权限初始化
	 * 
	 * @param flag 硬编码权限方案
	 */
	public JsApiPermissionWrapper(int flag) {
		this.hardcodePermission = flag;
		this.controlBytes = new byte[0];
	}

	/**
	 * Parcel机制的解析
	 */
	private JsApiPermissionWrapper(Parcel source) {
		this.controlBytes = source.createByteArray();
		this.hardcodePermission = source.readInt();
	}

	/**
	 * 按jsApi名称列表初始化
	 * 
	 * @param apis 允许的jsApi名称
	 */
	public JsApiPermissionWrapper(String[] apis) {
		// A null array leaves the set empty.
		update(apis);
	}

	/**
	 * 将名称加入允许列表，分享类接口的别名一并加入
	 * 
	 * @param apis 允许的jsApi名称
	 */
	public void update(String[] apis) {
		LogUtil.debug("MicroMsg.JsApiPermissionWrapper", "update");
		if (apis == null) {
			return;
		}

		for (String api : apis) {
			allowedApis.add(api);
		}

		// The three names of each share API are treated as one group: granting any one grants all
		// three. For example, adding only sendAppMessage also adds onMenuShareAppMessage and
		// menu:share:appmessage.
		if (allowedApis.contains("onMenuShareAppMessage") || allowedApis.contains("menu:share:appmessage")
				|| allowedApis.contains("sendAppMessage")) {
			allowedApis.add("sendAppMessage");
			allowedApis.add("onMenuShareAppMessage");
			allowedApis.add("menu:share:appmessage");
		}

		if (allowedApis.contains("onMenuShareWechat") || allowedApis.contains("menu:share:wechat")
				|| allowedApis.contains("shareWechat")) {
			allowedApis.add("shareWechat");
			allowedApis.add("onMenuShareWechat");
			allowedApis.add("menu:share:wechat");
		}
	}

	/**
	 * 判断是否存在指定的Api名称
	 * 
	 * @param jsapiName jsApi名称
	 * @return 如果属于免检列表或包含在允许列表中，则返回true，否则返回false
	 */
	public boolean isApiAllowed(String jsapiName) {
		// Names in JsApiHandler2.skipCheckEvents pass without being in the set, unless
		// BuildConfig.jsApiCheckDisabled is true; in that case only the set decides.
		if (!BuildConfig.jsApiCheckDisabled && JsApiHandler2.skipCheckEvents.contains(jsapiName)) {
			return true;
		}
		return allowedApis.contains(jsapiName);
	}

	/**
	 * 获得指定的字节权限，如果存在硬编码权限，则使用硬编码权限
	 * 
	 * @param jsApiName jsApi索引
	 * @return 1表示有权限，否则为0
	 */
	public int getJsPermission(int jsApiName, boolean maybe) {
		// Scheme 1 grants every index except 34 and 75, and scheme 2 grants only -3. Otherwise -2
		// and -3 are always granted, and other indices read controlBytes, with a null array or an
		// out-of-range index giving 0.
		if (hardcodePermission == PERMISSION_RESERVED_BYTES.hardcodePermission) {
			if (jsApiName == 34 || jsApiName == 75) {
				LogUtil.info("MicroMsg.JsApiPermissionWrapper", "on reserved bytes control : %d", jsApiName);
				return 0;
			} else {
				return 1;
			}
		} else if (hardcodePermission == PERMISSION_MINIMAL.hardcodePermission) {
			if (jsApiName == -3) {
				return 1;
			} else {
				return 0;
			}
		} else {
			if (jsApiName == -2 || jsApiName == -3) {
				return 1;
			}
			if (!(controlBytes != null && jsApiName >= 0 && jsApiName < controlBytes.length)) {
				return 0;
			}

			return controlBytes[jsApiName];
		}
	}

	/**
	 * 获得某一位上的权限
	 * 
	 * @param index 字节位置
	 * @return 如果某一位是1，返回true，否则返回false
	 */
	public boolean hasPermission(int index) {
		// Only a value of exactly 1 counts; any other stored byte means no permission.
		return getJsPermission(index, false) == 1;
	}

	@Override
	public String toString() {
		return allowedApis.toString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeByteArray(this.controlBytes);
		dest.writeInt(this.hardcodePermission);
	}

	@Override
	public boolean equals(Object o) {
		boolean eq = false;
		if (o instanceof JsApiPermissionWrapper) {
			JsApiPermissionWrapper r = (JsApiPermissionWrapper) o;
			// The same array reference, including both null, counts as equal bytes; otherwise both
			// arrays must be non-null, of equal length, and equal element by element.
			if (controlBytes == r.controlBytes) {
				eq = true;
			} else if (controlBytes != null && r.controlBytes != null && controlBytes.length == r.controlBytes.length) {
				eq = true;
				for (int i = 0; i < controlBytes.length; i++) {
					if (controlBytes[i] != r.controlBytes[i]) {
						eq = false;
						break;
					}
				}
			}
			eq = eq && hardcodePermission == r.hardcodePermission && allowedApis.equals(r.allowedApis);
		}
		return eq;
	}

	@Override
	public int hashCode() {
		// Combines the same three fields that equals compares, so equal objects get equal hashes.
		return 31 * (31 * Arrays.hashCode(controlBytes) + hardcodePermission) + allowedApis.hashCode();
	}
}

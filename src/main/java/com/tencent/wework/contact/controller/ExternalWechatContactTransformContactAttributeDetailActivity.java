/*
 * Remaps scene type 100 to 1 before the external WeChat detail logic uses it.
 */
package com.tencent.wework.contact.controller;

public abstract class ExternalWechatContactTransformContactAttributeDetailActivity
		extends ExternalWechatContactDetailActivity {
	/**
	 * Only 100 changes: 100 gives 1, while for example 11 stays 11.
	 */
	public static int normalizeSceneType(int type) {
		switch (type) {
		case 100:
			return 1;
		default:
			return type;
		}
	}

	@Override
	protected int getSceneType() {
		return normalizeSceneType(super.getSceneType());
	}
}

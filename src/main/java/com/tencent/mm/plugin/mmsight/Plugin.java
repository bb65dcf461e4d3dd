/*
 * Makes the mmsight plugin available by returning a new MMSightApplication on each
 * createApplication call; it supplies no sub-core and no contact widget factory, and returns null
 * for both.
 */
package com.tencent.mm.plugin.mmsight;

import com.tencent.mm.model.ISubCore;
import com.tencent.mm.pluginsdk.IPluginApplication;
import com.tencent.mm.pluginsdk.deprecated.IContactWidgetFactory;
import com.tencent.mm.pluginsdk.deprecated.IPlugin;

/**
 * plugin class.
 */
public class Plugin implements IPlugin {

	//  初始化应用程序
	//  Initialization application
	@Override
	public IPluginApplication createApplication() {

		return new MMSightApplication();
	}

	@Override
	public ISubCore createSubCore() {
		return null;
	}

	@Override
	public IContactWidgetFactory getContactWidgetFactory() {
		return null;
	}


}

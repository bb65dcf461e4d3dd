package com.tencent.mm.pluginsdk.deprecated;

import com.tencent.mm.model.ISubCore;
import com.tencent.mm.pluginsdk.IPluginApplication;

/**
 * Stand-in for the host's plugin framework: a plugin gives its application part, its account
 * part and its contact widgets; null where it has none.
 */
public interface IPlugin {
    IPluginApplication createApplication();

    ISubCore createSubCore();

    IContactWidgetFactory getContactWidgetFactory();
}

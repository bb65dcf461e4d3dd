package com.tencent.mm.plugin.mmsight;

import com.tencent.mm.pluginsdk.IPluginApplication;

/**
 * The short-video plugin's part that lives with the process.
 */
public class MMSightApplication implements IPluginApplication {
}

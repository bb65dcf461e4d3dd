package com.tencent.mm.pluginsdk;

/**
 * Stand-in for the host's plugin framework: the part of a plugin that lives with the process.
 */
public interface IPluginApplication {
}

package com.tencent.mm.pluginsdk.deprecated;

/**
 * Stand-in for the host's plugin framework: makes a plugin's widgets on a contact's page.
 */
public interface IContactWidgetFactory {
}

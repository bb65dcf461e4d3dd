package com.tencent.mm.sdk.platformtools;

/**
 * The build's protocol client version, hex as ConstantsProtocal decodes it.
 */
public class BuildInfo {
    public static final String CLIENT_VERSION = "0x26000000";
}

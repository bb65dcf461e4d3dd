package com.tencent.mm.plugin.appbrand.appcache;

/**
 * Stand-in for the mini-program runtime host: the version types of a mini program's package;
 * 0 is the release.
 */
public final class ConstantsAppCache {
    public static final int RELEASE = 0;

    private ConstantsAppCache() {
    }

    public static final class Preconditions {
        private Preconditions() {
        }

        public static boolean isReleaseType(int versionType) {
            return versionType == RELEASE;
        }
    }
}

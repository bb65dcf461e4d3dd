/*
 * Lists where a loaded resource came from: local, remote, disk caches or memory.
 */
package com.tencent.moai.diamond.resource;

/**
 * 资源来源
 */
public enum DataSource {

    LOCAL,

    REMOTE,

    DATA_DISK_CACHE,

    RESOURCE_DISK_CACHE,

    MEMORY_CACHE
}

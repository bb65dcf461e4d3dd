package com.tencent.wework.common.web.json;

/**
 * Marks a class that is filled from JSON by its field names.
 */
public interface IJsonData {
}

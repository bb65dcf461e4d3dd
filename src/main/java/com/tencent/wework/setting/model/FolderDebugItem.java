package com.tencent.wework.setting.model;

/**
 * A debug row that opens a page of its own items.
 */
public abstract class FolderDebugItem extends DebugItem {

    public FolderDebugItem(String name) {
        super(name, TYPE_FOLDER);
    }

    public abstract DebugItem[] getItems();
}

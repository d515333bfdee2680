package com.privetix.factory.data.discuss;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of the forum list: type 1 is a post, type 2 the prompt row.
 */
public class MultiDiscussBean implements MultiItemEntity {
    private int itemType;
    private DiscussBean content;

    public MultiDiscussBean(int itemType, DiscussBean content) {
        this.itemType = itemType;
        this.content = content;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public DiscussBean getContent() {
        return content;
    }
}

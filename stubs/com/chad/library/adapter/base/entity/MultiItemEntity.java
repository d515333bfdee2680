// Stand-in for the BaseRecyclerViewAdapterHelper 2.x library (not served by Maven Central): only the members this app calls.
package com.chad.library.adapter.base.entity;

/**
 * A row of a BaseMultiItemQuickAdapter. The item type picks the layout registered with addItemType.
 */
public interface MultiItemEntity {

    int getItemType();
}

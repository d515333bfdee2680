/*
 * Defines a single no-argument callback a listener implements to refresh a price.
 */
package com.privetix.kaoyan.listener;

public interface onCbCheckedNotifyPrice {
    /**
     * 勾选课程更新金额的接口回调
     */
    void notifyPrice();
}

package com.privetix.kaoyan.widget.wheel;

/**
 * Wheel changed listener interface
 * 滚轮变化监听器接口
 * <p>
 * The onChanged() is invoked when wheel is changed
 * onChanged（）在wheel 改变的时候调用
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}

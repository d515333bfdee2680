/*
 * Lists recorded videos by name in item_vod rows, adding a password-needed suffix to the title
 * when the video has a non-empty password.
 */
package com.lg.dengpan.videolibrary.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lg.dengpan.videolibrary.bean.SDKBean;
import com.privetix.kaoyan.R;

/**
 * 录播视频列表：视频名称，需要密码的标出
 */
public class VodAdapter extends BaseQuickAdapter<SDKBean, BaseViewHolder> {

    public VodAdapter() {
        super(R.layout.item_vod);
    }

    @Override
    protected void convert(BaseViewHolder helper, SDKBean item) {
        // SDKBean turns a null password into an empty string, so isEmpty here means no password;
        // name "Lesson 1" with psw "123" shows "Lesson 1（需密码）".
        helper.setText(R.id.tv_title, TextUtils.isEmpty(item.getPsw()) ? item.getName() : item.getName() + "（需密码）");
    }
}

/*
 * Plain bean holding four WeChat entries, the first as a String and the other three as
 * WeChatBean.WechatBean objects. Each has a getter and setter and stays null until set.
 */
package com.privetix.factory.data;

public class InitWeChatData {
    /**
     * Unlike the other three this is a plain String, so it carries no WechatBean fields.
     */
    private String wechat1;
    private WeChatBean.WechatBean wechat2;
    private WeChatBean.WechatBean wechat3;
    private WeChatBean.WechatBean wechat4;

    public String getWechat1() {
        return wechat1;
    }

    public void setWechat1(String wechat1) {
        this.wechat1 = wechat1;
    }

    public WeChatBean.WechatBean getWechat2() {
        return wechat2;
    }

    public void setWechat2(WeChatBean.WechatBean wechat2) {
        this.wechat2 = wechat2;
    }

    public WeChatBean.WechatBean getWechat3() {
        return wechat3;
    }

    public void setWechat3(WeChatBean.WechatBean wechat3) {
        this.wechat3 = wechat3;
    }

    public WeChatBean.WechatBean getWechat4() {
        return wechat4;
    }

    public void setWechat4(WeChatBean.WechatBean wechat4) {
        this.wechat4 = wechat4;
    }
}

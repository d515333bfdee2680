package com.privetix.factory.data;

/**
 * The contacts that InitWeChatData holds as wechat2 to wechat4 are WechatBean.
 */
public class WeChatBean {

    /**
     * img is a path below the app host.
     */
    public static class WechatBean {
        // Empty, not null, until the server names one: callers read name as a non-null String.
        private String name = "";
        private String img = "";

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}

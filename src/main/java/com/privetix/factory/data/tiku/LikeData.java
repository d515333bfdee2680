package com.privetix.factory.data.tiku;

/**
 * goods is the new like count.
 */
public class LikeData {
    private String goods;

    public String getGoods() {
        return goods;
    }

    public void setGoods(String goods) {
        this.goods = goods;
    }
}

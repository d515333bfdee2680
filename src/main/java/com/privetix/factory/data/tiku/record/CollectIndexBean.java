/*
 * Holds a mockId, a title and a count num, with plain accessors only.
 */
package com.privetix.factory.data.tiku.record;

public class CollectIndexBean {
    /**
     * mockId : 0
     * title :
     * num : 0
     */

    private int mockId;
    private String title;
    private int num;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    /**
     * num is not printed, so log output shows only mockId and title.
     */
    @Override
    public String toString() {
        return "CollectIndexBean{" +
                "mockId=" + mockId +
                ", title='" + title + '\'' +
                '}';
    }

    public int getMockId() {
        return mockId;
    }

    public void setMockId(int mockId) {
        this.mockId = mockId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

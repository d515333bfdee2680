package com.privetix.factory.data.answer;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of the room: 1 a message of another user, 2 an own message, 3 a join notice.
 */
public class RoomAnswerMultiItemBean implements MultiItemEntity {
    private int itemType;
    private RoomAnswerBean answerBean;

    public RoomAnswerMultiItemBean(int itemType, RoomAnswerBean answerBean) {
        this.itemType = itemType;
        this.answerBean = answerBean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public RoomAnswerBean getAnswerBean() {
        return answerBean;
    }
}

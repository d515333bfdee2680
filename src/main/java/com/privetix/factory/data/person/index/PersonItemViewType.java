/*
 * Lists eleven kinds of item as enum constants, declared in a fixed order.
 */
package com.privetix.factory.data.person.index;

public enum PersonItemViewType {

    MY_COURSE,

    MY_ACTIVE,

    LIVE_ROOM,

    MY_POST,

    EXAM_SURVEY,

    STUDENT_Q_A,

    ACCOUNT_MONEY,

    APP_PRAISE,

    ONLINE_CONSULTATION,

    PRIVACY_POLOCY,

    PERSONAL_SETTING,
}

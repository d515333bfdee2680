/*
 * greenDAO property converter that stores a PushChild as its Gson JSON string and rebuilds it on
 * read, creating a new Gson on each call.
 */
package com.privetix.kaoyan.jpush;

import com.google.gson.Gson;
import com.privetix.kaoyan.jpush.bean.PushChild;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * PushChild 与数据库中存储的字符串之间的转换
 */
public class PushChildConvert implements PropertyConverter<PushChild, String> {
    /**
     *   从对象转为数据库可保存的数据（序列化，gson， String）
     */
    @Override
    public String convertToDatabaseValue(PushChild entityProperty) {
        Gson gson = new Gson();
        return gson.toJson(entityProperty, PushChild.class);
    }

    /**
     *  从数据库的值转为对象（反序列化）
     */
    @Override
    public PushChild convertToEntityProperty(String databaseValue) {
        Gson gson = new Gson();
        // A null column value makes Gson return null, so the entity property stays null.
        return gson.fromJson(databaseValue,PushChild.class);
    }
}

package com.privetix.common.utils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Reads values written by PHP's serialize(), such as the image lists of forum resources:
 * a:2:{i:0;s:5:"a.jpg";i:1;s:5:"b.jpg";} gives the list [a.jpg, b.jpg].
 */
public class PhpSerializerUtils {

    /**
     * Arrays become an ArrayList of their values in order (keys are dropped), strings a String,
     * i: a Long, d: a Double, b: a Boolean and N; null. Text that is not serialized PHP gives null.
     */
    public static Object getUnSerialize(String content) {
        if (content == null) {
            return null;
        }
        try {
            return new Reader(content.getBytes(StandardCharsets.UTF_8)).read();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * String lengths in the format count UTF-8 bytes, so the input is read as bytes.
     */
    private static class Reader {
        private final byte[] data;
        private int pos;

        Reader(byte[] data) {
            this.data = data;
        }

        Object read() {
            char type = (char) data[pos];
            switch (type) {
                case 'N':
                    pos += 2;
                    return null;
                case 'b':
                    pos += 2;
                    return "1".equals(readUntil(';'));
                case 'i':
                    pos += 2;
                    return Long.parseLong(readUntil(';'));
                case 'd':
                    pos += 2;
                    return Double.parseDouble(readUntil(';'));
                case 's': {
                    pos += 2;
                    int length = Integer.parseInt(readUntil(':'));
                    pos++; // opening quote
                    String value = new String(data, pos, length, StandardCharsets.UTF_8);
                    pos += length + 2; // closing quote and ';'
                    return value;
                }
                case 'a': {
                    pos += 2;
                    int size = Integer.parseInt(readUntil(':'));
                    pos++; // '{'
                    ArrayList<Object> list = new ArrayList<>();
                    for (int i = 0; i < size; i++) {
                        read(); // key
                        list.add(read());
                    }
                    pos++; // '}'
                    return list;
                }
                default:
                    throw new IllegalArgumentException("unsupported type " + type);
            }
        }

        private String readUntil(char end) {
            int start = pos;
            while (data[pos] != end) {
                pos++;
            }
            String value = new String(data, start, pos - start, StandardCharsets.UTF_8);
            pos++;
            return value;
        }
    }
}

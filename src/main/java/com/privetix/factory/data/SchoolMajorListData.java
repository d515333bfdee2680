/*
 * Gson model of a major tree: data is the top-level list, and each DataBean nests its children in
 * classX, with the same type at every depth.
 */
package com.privetix.factory.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SchoolMajorListData {
    /**
     * Null when the response has no data key.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One major at any of the three levels; classX holds the next level down (JSON key "class").
     */
    public static class DataBean implements Serializable {
        private String id;
        private String pid;
        private String name;
        /**
         * Null at a level whose JSON has no class key, so a walk down the tree must check before
         * recursing. Every nested node is Serializable too, so a node and its subtree serialize
         * together.
         */
        @SerializedName("class")
        private List<DataBean> classX;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<DataBean> getClassX() {
            return classX;
        }

        public void setClassX(List<DataBean> classX) {
            this.classX = classX;
        }
    }
}

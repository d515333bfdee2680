/*
 * Holds the search screen's category tree: a list of DataBean nodes, each with a title and a list
 * of CatBean leaves, plus an AnalysisBean of two totals. Nodes and leaves carry string ids, unlike
 * the int id of PracticeTitle, so a caller that passes one on as a number must parse it.
 */
package com.privetix.factory.data.tiku;

import java.util.List;

/**
 * The question bank tree of the search screen, with its totals (analysis).
 */
public class SearchQuestionCatData {
    /**
     * This nested AnalysisBean holds totals, not the user analysis type from the analysis package.
     */
    private AnalysisBean analysis;
    /**
     * Null until setData runs; its order is the order of the supplied list, since nothing here
     * sorts it.
     */
    private List<DataBean> data;

    public AnalysisBean getAnalysis() {
        return analysis;
    }

    public void setAnalysis(AnalysisBean analysis) {
        this.analysis = analysis;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class AnalysisBean {
        /**
         * mock_num and do_num are totals as text; a missing value leaves the getter returning
         * null, not "0".
         */
        private String mock_num;
        private String do_num;

        public String getMock_num() {
            return mock_num;
        }

        public void setMock_num(String mock_num) {
            this.mock_num = mock_num;
        }

        public String getDo_num() {
            return do_num;
        }

        public void setDo_num(String do_num) {
            this.do_num = do_num;
        }
    }

    /**
     * A year (title) with its question categories.
     */
    public static class DataBean {
        /**
         * Text, unlike the int ids of the practice classes.
         */
        private String id;
        private String title;
        /**
         * May be null or empty; the node stays in data either way.
         */
        private List<CatBean> cat;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<CatBean> getCat() {
            return cat;
        }

        public void setCat(List<CatBean> cat) {
            this.cat = cat;
        }

        /**
         * A leaf of the tree: one category with its text id and name.
         */
        public static class CatBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}

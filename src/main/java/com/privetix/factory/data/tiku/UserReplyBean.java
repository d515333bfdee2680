/*
 * Bundles the shared replies to a question: avg_time as text, one AnalysisBean from the analysis
 * package, and a list of CommentNewBean comments from the community package.
 */
package com.privetix.factory.data.tiku;

import com.privetix.factory.data.remarks.community.CommentNewBean;
import com.privetix.factory.data.tiku.analysis.AnalysisBean;

import java.util.List;

/**
 * What others wrote on a question: the average time, the analysis and the comments.
 */
public class UserReplyBean {
    private String avg_time;
    /**
     * This is the analysis package's AnalysisBean, not SearchQuestionCatData.AnalysisBean, which
     * holds totals instead.
     */
    private AnalysisBean analysis;
    private List<CommentNewBean> comment;

    public String getAvg_time() {
        return avg_time;
    }

    public void setAvg_time(String avg_time) {
        this.avg_time = avg_time;
    }

    public AnalysisBean getAnalysis() {
        return analysis;
    }

    public void setAnalysis(AnalysisBean analysis) {
        this.analysis = analysis;
    }

    public List<CommentNewBean> getComment() {
        return comment;
    }

    public void setComment(List<CommentNewBean> comment) {
        this.comment = comment;
    }
}

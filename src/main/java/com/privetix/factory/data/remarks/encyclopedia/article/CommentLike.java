package com.privetix.factory.data.remarks.encyclopedia.article;

/**
 * fine is the new like count.
 */
public class CommentLike {
    private String fine;

    public String getFine() {
        return fine;
    }

    public void setFine(String fine) {
        this.fine = fine;
    }
}

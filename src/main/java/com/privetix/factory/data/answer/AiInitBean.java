package com.privetix.factory.data.answer;

/**
 * Body of cn/app-api/ai-index (not wrapped in BaseResult): the user's Q&A service.
 */
public class AiInitBean {
    /**
     * 1: a student, whose Q&A is open; 2: a student whose service has expired; anything else: not a student.
     */
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

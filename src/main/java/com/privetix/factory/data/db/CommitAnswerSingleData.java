/*
 * Holds one answer record: int ids for the record, the user, the single item, the category and the
 * manage entry, the ints right_key and wrong_key, an answer type, a score kept as text, the time
 * used, an exercise state and a long creation time. All state sits in private fields with paired
 * accessors, and toString prints all twelve fields.
 */
package com.privetix.factory.data.db;

public class CommitAnswerSingleData {
    private int id;
    private int uid; //用户id
    private int singleId;
    private int catId;
    private int right_key;
    private int wrong_key;
    private int answerType;
    /**
     * Kept as a String, so it is null until set, and any arithmetic on it needs parsing first.
     */
    private String score;
    private int useTime; //用时
    private int exerciseState;
    /**
     * The only long field; every other numeric field is an int, so this one can hold values beyond
     * the int range.
     */
    private long createTime; //创建时间
    private int manageId;
    public int getManageId() {
        return manageId;
    }

    public void setManageId(int manageId) {
        this.manageId = manageId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getSingleId() {
        return singleId;
    }

    public void setSingleId(int singleId) {
        this.singleId = singleId;
    }

    public int getCatId() {
        return catId;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public int getRight_key() {
        return right_key;
    }

    public void setRight_key(int right_key) {
        this.right_key = right_key;
    }

    public int getWrong_key() {
        return wrong_key;
    }

    public void setWrong_key(int wrong_key) {
        this.wrong_key = wrong_key;
    }

    public int getAnswerType() {
        return answerType;
    }

    public void setAnswerType(int answerType) {
        this.answerType = answerType;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    /**
     * Returns the int field widened to float, so a stored 45 comes back as 45.0f. The setter takes
     * an int, so a fractional time can never be stored here.
     */
    public float getUseTime() {
        return useTime;
    }

    public void setUseTime(int useTime) {
        this.useTime = useTime;
    }

    public int getExerciseState() {
        return exerciseState;
    }

    public void setExerciseState(int exerciseState) {
        this.exerciseState = exerciseState;
    }

    @Override
    public String toString() {
        return "CommitAnswerSingleData{" +
                "id=" + id +
                ", uid=" + uid +
                ", singleId=" + singleId +
                ", catId=" + catId +
                ", right_key=" + right_key +
                ", wrong_key=" + wrong_key +
                ", answerType=" + answerType +
                ", score='" + score + '\'' +
                ", useTime=" + useTime +
                ", exerciseState=" + exerciseState +
                ", createTime=" + createTime +
                ", manageId=" + manageId +
                '}';
    }
}

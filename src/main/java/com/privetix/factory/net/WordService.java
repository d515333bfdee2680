package com.privetix.factory.net;

import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.word.PackInfoBean;
import com.privetix.factory.data.word.WordQueryData;
import com.privetix.factory.data.word.data.ReciteWordData;
import com.privetix.factory.data.word.data.WordDetailData;
import com.privetix.factory.data.word.data.WordHomeData;
import com.privetix.factory.data.word.data.WordListData;
import com.privetix.factory.data.word.data.WordNoteData;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 单词接口服务
 */
public interface WordService {

    /**
     * 获取首页单词包信息
     *
     * @return
     */
    @POST("app/gra-words/index")
    @FormUrlEncoded
    Observable<BaseResult<WordHomeData>> getWordPackInfo(@Field("categoryId") String categoryId);

    /**
     * 获取练习模式单词列表
     *
     * @param categoryId
     * @param type
     * @param page
     * @param pageSize
     * @return
     */
    @POST("app/gra-words/words-list")
    @FormUrlEncoded
    Observable<BaseResult<WordListData>> getVocabList(@Field("categoryId") String categoryId, @Field("type") int type,
                                                      @Field("page") int page, @Field("pageSize") int pageSize);


    /**
     * 获取复习模式单词列表
     *
     * @param categoryId
     * @param type       排序方式  -1顺序+1乱序
     * @param createDay  乱序时特别注明
     * @return
     */
    @POST("app/gra-words/review-index")
    @FormUrlEncoded
    Observable<BaseResult<WordListData>> getReviewList(@Field("categoryId") String categoryId, @Field("status") int type,
                                                       @Field("createDay") String createDay);


    /**
     * 设置列表单词书签
     *
     * @param id 基础传单词本id
     * @return
     */
    @POST("app/gra-words/collection-book")
    @FormUrlEncoded
    Observable<BaseResult> setWordCollect(@Field("id") String id);


    /**
     * 获取单词简单详情
     *
     * @param id
     * @return
     */
    @POST("app/gra-words/read")
    @FormUrlEncoded
    Observable<BaseResult<WordDetailData>> getSimpleWordInfo(@Field("id") String id);

    /**
     * 获取指定单词记忆数据信息
     *
     * @param categoryId
     * @param wordsId    当前单词的id
     * @return
     */
    @POST("app/gra-words/recite-words")
    @FormUrlEncoded
    Observable<BaseResult<ReciteWordData>> getWordInfoById(@Field("categoryId") String categoryId,
                                                           @Field("wordsId") int wordsId);

    /**
     * 获取指定复习单词记忆数据信息
     *
     * @param categoryId
     * @param wordsId    当前单词的id
     * @return
     */
    @POST("app/gra-words/review-words")
    @FormUrlEncoded
    Observable<BaseResult<ReciteWordData>> reciteReviewWordInfo(@Field("categoryId") String categoryId,
                                                                @Field("wordsId") int wordsId);


    /**
     * 获取单词列表中指定单词详情
     *
     * @param wordsId
     * @return
     */
    @POST("app/gra-words/words-info")
    @FormUrlEncoded
    Observable<BaseResult<ReciteWordData>> getWordDetail(@Field("wordsId") String wordsId);


    /**
     * 设置单词的记忆状态
     *
     * @param categoryId
     * @param wordsId  单词id
     * @param status   记住就+1  忽略就-1
     * @return
     */
    @POST("app/gra-words/sub-recite")
    @FormUrlEncoded
    Observable<BaseResult> setReciteStatus(@Field("categoryId") String categoryId, @Field("wordsId") int wordsId,
                                           @Field("status") int status);

    /**
     * 设置单词记忆模式
     *
     * @param categoryId
     * @param type       顺序为+1 乱序 为-1
     * @return
     */
    @POST("app/gra-words/choice")
    @FormUrlEncoded
    Observable<BaseResult> setOrderRecite(@Field("categoryId") String categoryId, @Field("type") int type);

    /**
     * 获取当前单词包记忆结果页信息
     *
     * @param categoryId
     * @return
     */
    @POST("app/gra-words/recite-result")
    @FormUrlEncoded
    Observable<BaseResult<PackInfoBean.WordReciteInfo>> getReciteResultGroup(@Field("categoryId") String categoryId);

    /**
     * 获取复习记忆单词结果页分组信息
     * @param categoryId
     * @return
     */
    @POST("app/gra-words/review-result")
    @FormUrlEncoded
    Observable<BaseResult<PackInfoBean.WordReciteInfo>> getReciteReviewResultGroup(@Field("categoryId") String categoryId);


    /**
     * 提交单词报错信息
     *
     * @param type     上传类型 app/article
     * @param platform ios或Android
     * @param wordsId  单词id
     * @param content  错误信息
     * @return
     */
    @POST("/cn/app-api/error-recovery")
    @FormUrlEncoded
    Observable<BaseResult> wordReportError(@Field("type") String type, @Field("wordsId") String wordsId,
                                           @Field("content") String content, @Field("platform") String platform);


    /**
     * 跳转单词复习页信息接口
     */
    @POST("app/gra-words/skip-review")
    @FormUrlEncoded
    Observable<BaseResult<PackInfoBean.WordReciteInfo>> jumpWordReview(@Field("categoryId") String categoryId);


    /**
     * 设置单词复习状态
     *
     * @param categoryId
     * @param wordsId  单词id
     * @param status   1代表(记住)2代表(模糊)3代表(忘记)
     * @param type     复习形式1 学测   复习形式2 默写
     * @return
     */
    @POST("app/gra-words/sub-review")
    @FormUrlEncoded
    Observable<BaseResult> setReviewStatus(@Field("categoryId") String categoryId, @Field("wordsId") int wordsId,
                                           @Field("status") int status, @Field("type") int type);


    /**
     * 根据单词查询单词信息
     *
     * @param word
     * @return
     */
    @POST("/test/app-api-user-two/get-info-by-word")
    @FormUrlEncoded
    Observable<BaseResult<WordQueryData>> getWordInfo(@Field("word") String word);


    /**
     * 获取指定单词进行复习的记忆数据信息
     *
     * @param wordsId 当前单词的id
     * @return
     */
    @POST("app/gra-words/drect-review-words")
    @FormUrlEncoded
    Observable<BaseResult<ReciteWordData>> getReviewWordInfo(@Field("wordsId") int wordsId);


    /**
     * 获取复盘分页信息 (复盘一遍)
     *
     * @param wordsId
     * @return
     */
    @POST("app/gra-words/direct-review-result")
    @FormUrlEncoded
    Observable<BaseResult<PackInfoBean.WordReciteInfo>> getReviewResultGroup(@Field("wordsId") String wordsId);


    /**
     * 获取单词管理中单词管理列表
     * @param order  排序(1/2)
     * @return
     */
    @POST("app/gra-words/words-book-list")
    @FormUrlEncoded
    Observable<BaseResult<WordNoteData>> getWordNoteBook(@Field("order") int order);


    /**
     * 删除指定单词本信息
     * @param id
     * @return
     */
    @POST("app/gra-words/delete-words-book")
    @FormUrlEncoded
    Observable<BaseResult> deleteWordNoteBook(@Field("id") String id);
}

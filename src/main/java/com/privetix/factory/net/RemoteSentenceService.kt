/*
 * Declares the Retrofit calls behind HttpSentenceUtil for sentence analysis. They cover fetching
 * and advancing sentences, submitting the grammar and translation parts, collecting words and
 * sentences with their paged lists, learning records and a short sentence's analysis detail. Every
 * call is a POST returning Observable<BaseResult<...>>, and HttpSentenceUtil adds its compact
 * transformer on top.
 */
package com.privetix.factory.net

import com.privetix.factory.base.BaseResult
import com.privetix.factory.data.sentence.LearnRecordDaysData
import com.privetix.factory.data.sentence.LearnRecordWeekData
import com.privetix.factory.data.sentence.SentenceCollectListData
import com.privetix.factory.data.sentence.SentenceSplitData
import com.privetix.factory.data.sentence.SentenceSplitPartOneData
import com.privetix.factory.data.sentence.SentenceSplitTargetData
import com.privetix.factory.data.sentence.SentenceSplitTranslateData
import com.privetix.factory.data.sentence.SentenceWordCollectData

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface RemoteSentenceService {

    //获取句子分析
    @FormUrlEncoded
    @POST("app/sentence/sentence-dismantle")
    fun getSentenceDismantle(
        @Field("type") type: Int
    ): Observable<BaseResult<SentenceSplitTargetData>>

    /**
     * 提交第一部分：语法分析
     */
    @POST("app/sentence/submit-apart-one")
    fun submitApartOne(
        @Body data: SentenceSplitPartOneData
    ): Observable<BaseResult<SentenceSplitData>>

    /**
     * 提交第二部分：翻译
     */
    @FormUrlEncoded
    @POST("app/sentence/submit-apart-two")
    fun submitApartTwo(
        @Field("id") id: Int,
        @Field("translate") translate: String
    ): Observable<BaseResult<SentenceSplitTranslateData>>

    /**
     * 下一条
     */
    @FormUrlEncoded
    @POST("app/sentence/next-sentence")
    fun nextSentence(
        @Field("id") id: Int
    ): Observable<BaseResult<SentenceSplitTargetData>>

    /**
     * 收藏单词
     */
    @FormUrlEncoded
    @POST("app/sentence/collect-words")
    fun collectWords(
        @Field("id") id: Int,
        @Field("content") content: String
    ): Observable<BaseResult<Any>>

    /**
     * 收藏句子
     */
    @FormUrlEncoded
    @POST("app/sentence/collect-sentence")
    fun collectSentence(
        @Field("id") id: Int
    ): Observable<BaseResult<Any>>

    /**
     * 我的收藏单词列表
     */
    @FormUrlEncoded
    @POST("app/sentence/my-words-list")
    fun myWordsList(
        @Field("page") page: Int
    ): Observable<BaseResult<SentenceWordCollectData>>

    /**
     * 我的收藏句子列表
     */
    @FormUrlEncoded
    @POST("app/sentence/my-sentence-list")
    fun mySentenceList(
        @Field("page") page: Int
    ): Observable<BaseResult<SentenceCollectListData>>

    /**
     * 学习记录
     */
    @POST("app/sentence/record")
    fun learnRecord(): Observable<BaseResult<MutableList<LearnRecordWeekData>>>

    //时间段
    @FormUrlEncoded
    @POST("app/sentence/record")
    fun learnRecordTimeInterval(
        @Field("startTime") startTime: String,
        @Field("endTime") endTime: String
    ): Observable<BaseResult<MutableList<LearnRecordDaysData>>>

    /**获取短句子具体的分析
     * id  短句编号
     */
    @FormUrlEncoded
    @POST("app/sentence/analysis-detail")
    fun analysisDetail(
        @Field("id") id: Int
    ): Observable<BaseResult<SentenceSplitData>>
}

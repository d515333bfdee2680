/*
 * Static entry points for the word-pack recitation, review, notebook and lookup requests. Each
 * method gets a WordService from Network.remoteWord for a host type, calls one endpoint with its
 * arguments unchanged, and composes the result with RxHttpResponseCompact.compactOldResult(). Two
 * calls use API_WORD, which Network maps to NetWorkUrl.API_WORD_URL: the lookup by word text and
 * the error report. Every other call uses GRA_HOST, which maps to NetWorkUrl.BASE_URL. No state is
 * kept here, and each Observable sends its request only when subscribed.
 */
package com.privetix.factory.net;

import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.word.PackInfoBean;
import com.privetix.factory.data.word.WordQueryData;
import com.privetix.factory.data.word.data.ReciteWordData;
import com.privetix.factory.data.word.data.WordDetailData;
import com.privetix.factory.data.word.data.WordHomeData;
import com.privetix.factory.data.word.data.WordListData;
import com.privetix.factory.data.word.data.WordNoteData;
import com.privetix.factory.net.trans.RxHttpResponseCompact;

import io.reactivex.Observable;

public class HttpWordUtil {

    /**
     * The Retrofit behind the service is built once per host type and then reused from Network's
     * cache, so repeated calls here do not rebuild it.
     */
    private static WordService getApi(int type) {
        return Network.remoteWord(type);
    }

    //获取词包信息
    public static Observable<BaseResult<WordHomeData>>
    getWordPackInfo(String packId) {
        return getApi(HostType.GRA_HOST)
                .getWordPackInfo(packId)
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    //预约背诵
    public static Observable<BaseResult> setOrderRecite(String packId, int type) {
        return getApi(HostType.GRA_HOST)
                .setOrderRecite(packId, type)
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    //获取单词详情
    public static Observable<BaseResult<ReciteWordData>> getWordInfoById(String packId, int wordId) {
        // wordId is an int here, while getSimpleWordInfo and getWordDetailInfo take a String id.
        // Each is handed to its service method as is.
        return getApi(HostType.GRA_HOST)
                .getWordInfoById(packId, wordId)
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    //单词背诵
    public static Observable<BaseResult> setReciteStatus(String packId, int wordId, int type) {
        return getApi(HostType.GRA_HOST)
                .setReciteStatus(packId, wordId, type)
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    //获取单词列表
    public static Observable<BaseResult<WordListData>> getVocabList(String packId, int type, int page, int pageSize) {
        // page and pageSize pass through as given. Nothing here limits pageSize or rejects zero or
        // negative values; the server's reply decides.
        return getApi(HostType.GRA_HOST)
                .getVocabList(packId, type, page, pageSize)
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    //获取复习列表
    public static Observable<BaseResult<WordListData>>
    getReviewList(String packId, int type, String reviewDate) {
        // reviewDate is sent exactly as the caller formats it, with no parsing or checking here.
        return getApi(HostType.GRA_HOST)
                .getReviewList(packId, type, reviewDate)
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    public static Observable<BaseResult<ReciteWordData>>
    getReciteReviewWordInfo(String packId, int recreate) {
        // This wrapper calls the service method reciteReviewWordInfo, whose name differs from its
        // own. The recreate value passes through unchanged.
        return getApi(HostType.GRA_HOST)
                .reciteReviewWordInfo(packId, recreate)
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    public static Observable<BaseResult<ReciteWordData>> getReviewWordInfo(int id) {
        return getApi(HostType.GRA_HOST)
                .getReviewWordInfo(id)
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    public static Observable<BaseResult> setReviewStatus
            (String packId, int wordId, int type, int reciteType) {
        // type and reciteType are both ints, so swapping them still compiles. Keep the order the
        // service declares.
        return getApi(HostType.GRA_HOST)
                .setReviewStatus(packId, wordId, type, reciteType)
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    /**
     * This method and the next two share argument and return types and differ only in the endpoint
     * they call, so pick by endpoint rather than by signature.
     */
    public static Observable<BaseResult<PackInfoBean.WordReciteInfo>> getReciteResultGroup(String packId) {
        return getApi(HostType.GRA_HOST)
                .getReciteResultGroup(packId)
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    public static Observable<BaseResult<PackInfoBean.WordReciteInfo>> getReciteReviewResultGroup(String packId) {
        return getApi(HostType.GRA_HOST)
                .getReciteReviewResultGroup(packId)
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    public static Observable<BaseResult<PackInfoBean.WordReciteInfo>> getReviewResultGroup(String packId) {
        return getApi(HostType.GRA_HOST)
                .getReviewResultGroup(packId)
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    public static Observable<BaseResult<WordNoteData>> getWordNoteBook(int order) {
        return getApi(HostType.GRA_HOST)
                .getWordNoteBook(order)
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    /**
     * ids is passed as a single string; deleteWordNoteBook takes its ids in the same form.
     */
    public static Observable<BaseResult> setWordCollect(String ids) {
        return getApi(HostType.GRA_HOST)
                .setWordCollect(ids)
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    public static Observable<BaseResult> deleteWordNoteBook(String ids) {
        return getApi(HostType.GRA_HOST)
                .deleteWordNoteBook(ids)
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    public static Observable<BaseResult<WordDetailData>> getSimpleWordInfo(String wordId) {
        return getApi(HostType.GRA_HOST)
                .getSimpleWordInfo(wordId)
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    /**
     * Type 7 sends this to API_WORD_URL. getSimpleWordInfo takes a word id instead and goes to BASE_URL.
     */
    public static Observable<BaseResult<WordQueryData>> getWordInfo(String word) {
        return getApi(HostType.API_WORD)
                .getWordInfo(word)
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    public static Observable<BaseResult<ReciteWordData>> getWordDetailInfo(String wordId) {
        // This calls the service method getWordDetail. For the same kind of String id, it yields
        // ReciteWordData, whereas getSimpleWordInfo yields WordDetailData.
        return getApi(HostType.GRA_HOST)
                .getWordDetail(wordId)
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    public static Observable<BaseResult<PackInfoBean.WordReciteInfo>> jumpWordReview(String wordId) {
        // This returns the same WordReciteInfo type as the result-group calls, but it is keyed by
        // a word id instead of a pack id.
        return getApi(HostType.GRA_HOST)
                .jumpWordReview(wordId)
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    public static Observable<BaseResult> wordReportError(String wordId, String content, String image) {
        // Goes to API_WORD like getWordInfo, and adds the fixed platform string "android" as the
        // fourth argument after image.
        return getApi(HostType.API_WORD)
                .wordReportError(wordId, content, image, "android")
                .compose(RxHttpResponseCompact.compactOldResult());
    }
}

/*
 * Exposes each sentence endpoint of RemoteSentenceService as a call that returns the service's
 * Observable after composing it with RxHttpResponseCompact.compactOldResult(). Every wrapper reads
 * the api property, which asks Network.remoteSentence for a service bound to HostType.GRA_HOST.
 * The wrapper then forwards its arguments unchanged, so the service's annotations alone decide the
 * request shape.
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
import com.privetix.factory.net.trans.RxHttpResponseCompact

import io.reactivex.Observable

class HttpSentenceUtil {
    companion object {
        /**
         * A getter rather than a stored value, so every wrapper call goes back to
         * Network.remoteSentence and this class keeps no reference of its own between calls.
         */
        private val api: RemoteSentenceService
            get() {
                return Network.remoteSentence(HostType.GRA_HOST)
            }

        /**
         * These wrappers keep the service's payload types after compactOldResult; the data comes
         * from Java's BaseResult.getData, so callers still handle a response whose data is absent.
         */
        fun getSentenceDismantle(type: Int): Observable<BaseResult<SentenceSplitTargetData>> {
            return api.getSentenceDismantle(type).compose(RxHttpResponseCompact.compactOldResult())
        }

        /**
         * The part-one data object is posted as the request body, not as form fields, so its
         * serialized form is what the server receives.
         */
        fun submitApartOne(data: SentenceSplitPartOneData): Observable<BaseResult<SentenceSplitData>> {
            return api.submitApartOne(data).compose(RxHttpResponseCompact.compactOldResult())
        }

        fun submitApartTwo(id: Int, translate: String): Observable<BaseResult<SentenceSplitTranslateData>> {
            return api.submitApartTwo(id, translate).compose(RxHttpResponseCompact.compactOldResult())
        }

        fun nextSentence(id: Int): Observable<BaseResult<SentenceSplitTargetData>> {
            return api.nextSentence(id).compose(RxHttpResponseCompact.compactOldResult())
        }

        /**
         * Any as the payload type means callers get no typed data back and can only act on the
         * result wrapper itself.
         */
        fun collectWords(id: Int, content: String): Observable<BaseResult<Any>> {
            return api.collectWords(id, content).compose(RxHttpResponseCompact.compactOldResult())
        }

        fun collectSentence(id: Int): Observable<BaseResult<Any>> {
            return api.collectSentence(id).compose(RxHttpResponseCompact.compactOldResult())
        }

        fun myWordsList(page: Int): Observable<BaseResult<SentenceWordCollectData>> {
            return api.myWordsList(page).compose(RxHttpResponseCompact.compactOldResult())
        }

        fun mySentenceList(page: Int): Observable<BaseResult<SentenceCollectListData>> {
            return api.mySentenceList(page).compose(RxHttpResponseCompact.compactOldResult())
        }

        /**
         * learnRecord and learnRecordTimeInterval hit the same record path. This one sends no
         * fields and expects a list of week entries, while the ranged call sends startTime and
         * endTime and expects day entries.
         */
        fun learnRecord(): Observable<BaseResult<MutableList<LearnRecordWeekData>>> {
            return api.learnRecord().compose(RxHttpResponseCompact.compactOldResult())
        }

        fun learnRecordTimeInterval(
            startTime: String,
            endTime: String
        ): Observable<BaseResult<MutableList<LearnRecordDaysData>>> {
            return api.learnRecordTimeInterval(startTime, endTime).compose(RxHttpResponseCompact.compactOldResult())
        }

        fun analysisDetail(id: Int): Observable<BaseResult<SentenceSplitData>> {
            return api.analysisDetail(id).compose(RxHttpResponseCompact.compactOldResult())
        }
    }

}

/*
 * Shows one vocabulary list for a category id and type that arrive as fragment arguments. instance
 * packs both into a Bundle, initArgs reads them back, and initData then wires the RecyclerView,
 * hooks child taps to audio playback and sends a single request for page 1. The loaded words live
 * only in the adapter, which getIdList reads to hand their ids to callers.
 */
package com.privetix.kaoyan.ui.words.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privetix.common.factory.presenter.BaseContract
import com.privetix.common.utils.audio.helper.MediaPlayerHelp
import com.privetix.factory.base.BaseResult
import com.privetix.factory.data.word.data.WordListData
import com.privetix.factory.net.BaseObserver
import com.privetix.factory.net.HttpWordUtil
import com.privetix.kaoyan.R
import com.privetix.kaoyan.base.BaseFragment
import com.privetix.kaoyan.ui.words.adapter.WordListAdapter

/**
 * @describe: 单词本列表
 */
class VocabularyListFragment : BaseFragment<BaseContract.Presenter>() {

    private var catId: String? = null
    private var type = 0
    private var page = 1
    private val pageSize = 20
    private val wordListAdapter = WordListAdapter()

    /**
     * Without arguments, type stays 0 and catId stays null, and both are passed to the request as
     * they are.
     */
    override fun initArgs(bundle: Bundle?) {
        super.initArgs(bundle)
        if (bundle != null) {
            type = bundle.getInt("type")
            catId = bundle.getString("catId")
        }
    }

    override fun initData() {
        super.initData()
        view?.findViewById<RecyclerView>(R.id.recycler)!!.layoutManager = LinearLayoutManager(activity)
        view?.findViewById<RecyclerView>(R.id.recycler)!!.adapter = wordListAdapter
        // Child-view taps play the tapped word's us_audio; a null item or null path is passed
        // straight on to playAudio.
        wordListAdapter.setOnItemChildClickListener { adapter, view, position ->
            val wordData = wordListAdapter.getItem(position)
            playAudio(wordData?.us_audio)
        }
        getWordData()
    }

    private fun playAudio(phoneticUs: String?) {
        MediaPlayerHelp.getInstance()
            .setPath(phoneticUs, true)
    }

    private fun getWordData(){
        HttpWordUtil.getVocabList(catId,type,page,pageSize)
            .subscribe(object :BaseObserver<BaseResult<WordListData>>(){
                override fun onSuccess(baseResult: BaseResult<WordListData>) {
                    // An empty or null word list leaves whatever the adapter already shows;
                    // otherwise the list replaces it, so nothing is appended here.
                    if (!baseResult.data.words.isNullOrEmpty()) {
                        wordListAdapter.replaceData(baseResult.data.words)
                    }
                }
            })
    }

    /**
     * Ids come out as strings in adapter order; until the request returns, the list is empty.
     */
    fun getIdList():ArrayList<String>{
        val idList = arrayListOf<String>()
        for (wordData in wordListAdapter.data) {
            idList.add(wordData.id.toString())
        }
        return idList
    }

    override fun getContentLayoutId(): Int {
        return R.layout.base_recycler_view
    }

    companion object{
        fun instance(catId:String,type:Int):VocabularyListFragment{
            val arguments = Bundle()
            val fragment = VocabularyListFragment()
            arguments.putString("catId", catId)
            arguments.putInt("type", type)
            fragment.arguments = arguments
            return fragment
        }
    }

}

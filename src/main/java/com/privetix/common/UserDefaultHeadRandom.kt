/*
 * Chooses a default avatar: getUserHeadRandom returns a random index from 0 to 4, and
 * getUserHeadImage turns that index into one of five mipmap ids.
 */
package com.privetix.common

import java.util.Random

object UserDefaultHeadRandom {
    fun getUserHeadRandom(): Int {
        return Random().nextInt(5)
    }

    fun getUserHeadImage( index : Int) : Int{
        //头像图片
        val headImgIds: MutableList<Int> = arrayOf(
            R.mipmap.lgw_random_head_1,
            R.mipmap.lgw_random_head_2,
            R.mipmap.lgw_random_head_3,
            R.mipmap.lgw_random_head_4,
            R.mipmap.lgw_random_head_5
        ).toMutableList()
        // An index outside 0..4 throws IndexOutOfBoundsException.
        return headImgIds[index]
    }
}

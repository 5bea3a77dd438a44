/*
 * Serializable brand entry that plugs into the index bar's pinyin bean.
 */
package com.welvivia.guoshuoapp.model.bean

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean

import java.io.Serializable

/**
 * 描述：品牌
 */
data class BranchBean(
    val id: Int,
    val name: String,
    val icon: String

) : BaseIndexPinyinBean(),Serializable {

    /**
     * The index library indexes each brand by its name.
     */
    override fun getTarget(): String {
        return name
    }

    override fun getSuspensionTag(): String {
       // Only the exact name header gets the fixed hot-models tag; other names use the parent's
       // tag.
       return if ("header" == name){ "热门车型" }else {super.getSuspensionTag()}
    }
}

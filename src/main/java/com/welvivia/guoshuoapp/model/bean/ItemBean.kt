/*
 * Pairs a display name with a code for wheel pickers.
 */
package com.welvivia.guoshuoapp.model.bean

import com.github.gzuliyujiang.wheelview.contract.TextProvider

data class ItemBean(val name:String,val code:String):TextProvider {
    override fun provideText(): String {
        // Pickers get only the name as text; the code stays hidden.
        return name
    }
}

package com.welvivia.guoshuoapp.views

/**
 * Pinyin for the letter index (NewSideBar): each hanzi becomes the initial of its pinyin, letters
 * stay as they are (upper case), other characters are dropped. The callers read the first letter.
 */
class CharacterParser private constructor() {

    fun convert(text: String?): String? = IndexBar.initials(text)

    companion object {
        val instance = CharacterParser()
    }
}

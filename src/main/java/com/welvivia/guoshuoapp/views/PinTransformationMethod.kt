/*
 * Shows every character of a text as a bullet while keeping its length, so the cursor and
 * selection still line up with the real text.
 */
package com.welvivia.guoshuoapp.views

import android.graphics.Rect
import android.text.method.TransformationMethod
import android.view.View

class PinTransformationMethod
    : TransformationMethod {

    private val BULLET = '\u2022'

    // subSequence wraps the slice again, so any range read from it is masked too.
    private inner class PasswordCharSequence(private val source: CharSequence) : CharSequence {

        override val length: Int
            get() = source.length

        override fun get(index: Int): Char {
            return BULLET
        }

        override fun subSequence(startIndex: Int, endIndex: Int): CharSequence {
            return PasswordCharSequence(source.subSequence(startIndex, endIndex))
        }
    }

    override fun getTransformation(source: CharSequence, view: View): CharSequence {
        return PasswordCharSequence(source)
    }

    override fun onFocusChanged(
        view: View, sourceText: CharSequence,
        focused: Boolean, direction: Int, previouslyFocusedRect: Rect?
    ) {
        // Do nothing.
    }
}

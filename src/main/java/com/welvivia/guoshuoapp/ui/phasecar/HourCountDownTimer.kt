/*
 * Counts down and, on each tick, writes the remaining time as hour, minute and second fields of at
 * least two digits into the detail activity's text views. When the count ends, it hands control
 * back to the activity through setViewDownTime.
 */
package com.welvivia.guoshuoapp.ui.phasecar

import android.os.CountDownTimer

import com.welvivia.guoshuoapp.R
import com.hjq.shape.view.ShapeTextView

import java.text.DecimalFormat

class HourCountDownTimer(
    private val activity: PhaseCarDetailActivity,
    private val times: Long,
    millisInFuture: Long,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {
        val hour = millisUntilFinished / (3600 * 1000)
        // Each unit is what remains after removing the larger ones. For example, 3,725,000 ms left
        // gives hour 1, minute (3,725,000 − 3,600,000) / 60,000 = 2 and second 5.
        val minute = (millisUntilFinished - hour * 60 * 60 * 1000) / (60 * 1000)
        val second =
            (millisUntilFinished - hour * 60 * 60 * 1000 - minute * 60 * 1000) / 1000
        val decimalFormat = DecimalFormat("00")
        activity.findViewById<ShapeTextView>(R.id.stvHour).text = decimalFormat.format(hour)
        activity.findViewById<ShapeTextView>(R.id.stvMinute).text = decimalFormat.format(minute)
        activity.findViewById<ShapeTextView>(R.id.stvSecond).text = decimalFormat.format(second)
    }

    override fun onFinish() {
        activity.setViewDownTime()
    }

}

/*
 * Shows and submits a user's evaluation of one vehicle, identified by the car_vehicle_id intent
 * extra. init reads that id, wires up the text counter, requests the existing evaluation and
 * registers observers. Errors become toasts. A loaded evaluation fills the fields and locks them
 * when a grade is present. A saved result shows a success dialog, then closes the page after three
 * seconds. The commit button checks the stars and the text before calling the model's save
 * request. The close countdown is kept in a field so onDestroy can cancel it.
 */
package com.welvivia.guoshuoapp.ui.evaluation

import android.os.CountDownTimer
import android.text.TextUtils
import android.text.TextWatcher
import android.text.Editable
import android.view.View
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.http.BaseModelActivity
import com.welvivia.guoshuoapp.utils.DialogUtils
import com.welvivia.guoshuoapp.utils.singleClick
import com.hjq.toast.ToastUtils
import kotlinx.android.synthetic.main.user_evaluation_layout.*

class UserEvaluationActivity : BaseModelActivity<EvaluationModel>() {

    lateinit var vehicleId: String

    private var successTimer: CountDownTimer? = null

    override fun setLayoutId() = R.layout.user_evaluation_layout as Int

    override fun init() {

        // Without the extra there is nothing to load, so the page closes and returns before any
        // listener or request reads vehicleId.
        val msg = intent.getStringExtra("car_vehicle_id")
        if (msg != null) {
            vehicleId = msg
        } else {
            finish()
            return
        }

        etFeedback.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Counts characters against 200, so 37 typed characters shows 37/200.
                tvCount.text = "${s?.length}/200"
            }

        })

        model.getEvaluationInfo(vehicleId)

        model.errLive.observe(this) {
            ToastUtils.show(it)
        }

        model.saveSuc.observe(this) {
            var timer: CountDownTimer? = null
            var dialog = DialogUtils.showSuccessDialog(this, "评价成功")
            // close the success dialog and the page after 3 seconds
            timer = object : CountDownTimer(3000, 1000) {
                override fun onTick(millisUntilFinished: Long) {}

                override fun onFinish() {
                    dialog?.dismiss()
                    finish()
                }

            }
            timer.start()
            // Stored so onDestroy can stop the countdown if the page goes away first.
            successTimer = timer
        }

        model.evaluation.observe(this) {
            it.run {
                tvCarName.text = this.vehicleType
                tvBranch.text = vehiclePlate
                tvStatus.text = vehicleState
                if (!TextUtils.isEmpty(this.tranGradeCon)) {
                    etFeedback.setText(tranGradeCon)
                }
                // an existing grade means the evaluation was already submitted: show it read-only
                tranGrade.toFloatOrNull()?.let {
                    // A grade of 4.5 fills four and a half stars. A blank or non-numeric grade
                    // becomes null above, so the form stays editable.
                    scaleRatingBar.setRating(it)
                    scaleRatingBar.setIsIndicator(true)
                    etFeedback.isEnabled = false
                    spBottomLayout.visibility = View.GONE
                }
            }


        }

        tvCommitEvaluation.singleClick {
            val mark = scaleRatingBar.rating
            val feedback = etFeedback.text.toString()
            // Zero stars means none was picked. This is checked before the text, so a missing
            // rating is reported first.
            if (mark <= 0) {
                ToastUtils.show("请选择星级")
            } else {
                if (TextUtils.isEmpty(feedback)) {
                    ToastUtils.show("请填写评价内容")
                } else {
                    model.getEvaluationInfove(
                        vehicleId, mark.toString(), feedback
                    )
                }
            }

        }

    }

    override fun onDestroy() {
        // Cancelled before super, so a pending countdown cannot dismiss the dialog or call finish
        // after the page is destroyed.
        successTimer?.cancel()
        successTimer = null
        super.onDestroy()
    }

}

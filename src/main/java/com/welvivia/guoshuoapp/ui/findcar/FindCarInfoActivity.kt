/*
 * Collects a car-wanted request in one shared params map and submits it through the model, closing
 * the screen a few seconds after success. Observers on the model feed the picker data (option
 * lists, provinces, cities, car series), and each picker or grid choice writes its value into
 * params. The commit button checks that the required keys exist before calling addWantFindCar. The
 * brand comes back from SeachCarActivity through onActivityResult, and the series list is then
 * fetched by brand id and shown in a bottom popup. The success timer is cancelled in onDestroy.
 */
package com.welvivia.guoshuoapp.ui.findcar

import android.content.Intent
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.github.gzuliyujiang.wheelpicker.DatePicker
import com.github.gzuliyujiang.wheelpicker.OptionPicker
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.github.gzuliyujiang.wheelpicker.impl.UnitDateFormatter
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.http.BaseModelActivity
import com.welvivia.guoshuoapp.model.bean.AllTypes
import com.welvivia.guoshuoapp.model.bean.BranchBean
import com.welvivia.guoshuoapp.model.bean.ItemBean
import com.welvivia.guoshuoapp.model.bean.RegionBean
import com.welvivia.guoshuoapp.utils.DialogUtils
import com.welvivia.guoshuoapp.utils.RegionPop
import com.welvivia.guoshuoapp.utils.ScreenInfoUtils
import com.welvivia.guoshuoapp.utils.singleClick
import com.hjq.toast.ToastUtils
import razerdp.basepopup.BasePopupWindow
import java.util.Calendar

class FindCarInfoActivity: BaseModelActivity<FindCarModel>() {
    /**
     * Stays null until seleData arrives; the colour, age and damage-type pickers request the data
     * again instead of opening while it is null.
     */
    var allTypes:AllTypes?=null
    /**
     * Request body built step by step; the commit check looks only at which keys are present, so
     * removing a key makes that field count as unselected again.
     */
    var params: MutableMap<String, Any?> = mutableMapOf()
    /**
     * Brand returned by SeachCarActivity; its id and name become the middle segment of
     * classificationIds and classificationName.
     */
    var branchBean:BranchBean?=null
    /**
     * Holds the deadline with a 1-based month; showDateDialog uses these as its initial selection.
     */
    var mYear:Int=0
    var mMonth:Int=0
    var mDay:Int=0
    /**
     * Province list; clickAddree opens the region popup only when this is non-null.
     */
    var listRegion:List<RegionBean>?=null
    var regionPop:RegionPop?=null

    /**
     * City wheel of the current region popup; addresschildData results are ignored until
     * clickAddree has assigned it.
     */
    var option2:OptionWheelLayout?=null
    /**
     * Closes the screen after a successful submit; kept as a field so onDestroy can cancel it.
     */
    var timer:CountDownTimer?=null

    override fun setLayoutId(): Int=R.layout.find_car_info_layout

    /**
     * Starts the date at today; Calendar.MONTH is 0-based, so January (0) is stored as 1.
     */
    fun initDate(){
        val calendar=Calendar.getInstance()
        mYear=calendar.get(Calendar.YEAR)
        mMonth=calendar.get(Calendar.MONTH)+1
        mDay=calendar.get(Calendar.DAY_OF_MONTH)
    }

    /**
     * initLisenner registers the observers and clicks before the loads below start, and initDate
     * runs before any picker reads mYear/mMonth/mDay.
     */
    override fun init() {
        initLisenner()
        initDate()
        findViewById<EditText>(R.id.tvRemark).addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Shows the remark length against a limit of 200, e.g. 12 characters gives "12/200"; a
            // null Editable shows "0/200".
            override fun afterTextChanged(s: Editable?) {
                if (s!=null){
                    findViewById<TextView>(R.id.tvInputNum).text="${s.length}/200"
                }else{
                    findViewById<TextView>(R.id.tvInputNum).text="0/200"
                }
            }

        })
        // Three-column grid of the activeTimes presets that arrive with seleData.
        val manager= GridLayoutManager(this,3)
        findViewById<RecyclerView>(R.id.gridView).layoutManager=manager
        val gridAdapter = GridAdapter(this)
        findViewById<RecyclerView>(R.id.gridView).adapter=gridAdapter
        // Both loads report back through the addressData and seleData observers below.
        model.loadAddress()
        model.getFeedBackSelect()

        model.seleData.observe(this){
            allTypes=it
            gridAdapter.setNewData(it.activeTimes)
        }

        model.addressData.observe(this){
            listRegion=it
        }

        // Uses a safe call, so a city list that arrives before the region popup has been opened is
        // dropped.
        model.addresschildData.observe(this){list->
            option2?.setData(list)

        }

        // Highlights the tapped preset by its code as text and maps its label to a day or month
        // offset; a label outside these five leaves activeTime as it was.
        gridAdapter.setOnItemClickListener { _, _, position ->
            val item = gridAdapter.getItem(position)
            gridAdapter.selectIndex = item?.code.toString()
            gridAdapter.notifyDataSetChanged()

            when(item?.name){
                "15天"->{
                    countDate(true,15)

                }
                "1个月"->{
                    countDate(false,1)
                }
                "3个月"->{
                    countDate(false,3)
                }
                "6个月"->{
                    countDate(false,6)
                }
                "12个月"->{
                    countDate(false,12)
                }

            }

        }

    }

    /**
     * Adds the offset to the current time, not to the previously chosen date. Month addition
     * clamps to the month's end, so one month after the 31st of a month followed by a 30-day month
     * lands on the 30th.
     */
    fun countDate(isDay:Boolean,num:Int){
        val calendar=Calendar.getInstance()

        if (isDay){
            calendar.add(Calendar.DAY_OF_YEAR, num)
        }else{
            calendar.add(Calendar.MONTH, num)
        }

        mYear=calendar.get(Calendar.YEAR)
        mMonth=calendar.get(Calendar.MONTH)+1
        mDay=calendar.get(Calendar.DAY_OF_MONTH)

        // Values are not zero-padded, so month 3 and day 7 give "…-3-7 00:00:00", the same format
        // the date picker writes.
        findViewById<TextView>(R.id.tvDete).text="$mYear 年$mMonth 月 $mDay 日"
       params["activeTime"]="$mYear-$mMonth-$mDay 00:00:00"
    }


    /**
     * Registers every observer and click handler on the form; each only writes params or view
     * text, except commit, which sends params.
     */
    private fun initLisenner(){

        // Each success shows a dialog and starts a 3-second countdown with 1-second ticks;
        // onFinish dismisses the dialog and finishes the activity.
        model.findData.observe(this){
          val pop= DialogUtils.showSuccessDialog(this,"提交成功")

            //延迟消失
            timer=object:CountDownTimer(3*1000,1000){
                override fun onFinish() {

                    pop.dismiss()
                    finish()
                }

                override fun onTick(millisUntilFinished: Long) {


                }

            }.start()
        }

        // Checks the required keys in a fixed order and reports only the first missing one.
        // demandCity and remark are not required here.
        singleClick(findViewById<Button>(R.id.btnCommit)){
           if (!params.containsKey("classificationIds")||!params.containsKey("classificationName")){
                ToastUtils.show("请选择车辆品牌和车系")
                return@singleClick
            }
            else if (!params.containsKey("demandProvince")){
                ToastUtils.show("请选择找车地区")
                return@singleClick
            } else if (!params.containsKey("color")){
                ToastUtils.show("请选择车辆颜色")

                return@singleClick
            }
            else if(!params.containsKey("vehicleAge")){
                ToastUtils.show("请选择车龄")

                return@singleClick
            }
            else if (!params.containsKey("damageType")){
                ToastUtils.show("事故类型")

                return@singleClick
            }else if (!params.containsKey("activeTime")){
                ToastUtils.show("请选择截至时间")
                return@singleClick
            }
            // remark is sent only when non-empty. A cleared remark removes an earlier value from
            // params.
            if (!TextUtils.isEmpty(findViewById<EditText>(R.id.tvRemark).text.toString())){
                params["remark"]= findViewById<EditText>(R.id.tvRemark).text.toString()
            } else {
                params.remove("remark")
            }

          // Sends the live params map itself; the result returns through findData on success or
          // errorData on failure.
          model.addWantFindCar(params)
        }

       // A picked date overwrites the same fields and activeTime format as countDate; the grid
       // highlight is left unchanged.
       singleClick(findViewById<LinearLayout>(R.id.layoutDate)){
           showDateDialog(object : OnDatePickedListener {
               override fun onDatePicked(year: Int, month: Int, day: Int) {
                  mYear=year
                   mMonth=month
                   mDay=day
                   findViewById<TextView>(R.id.tvDete).text="$year 年$month 月 $day 日"
                   params["activeTime"]="$year-$month-$day 00:00:00"
               }
          })
       }

       // If the option lists have not loaded yet, the tap only reloads them, and the user has to
       // tap again once they arrive.
       singleClick(findViewById<LinearLayout>(R.id.layoutType)){
           val allTypes = allTypes
           if (allTypes!=null){

               showBottomDialog("请选择事故类型",allTypes.damageTypes,object:OnOptionPickedListener{
                   override fun onOptionPicked(position: Int, item: Any?) {
                       // The picker was filled with ItemBean lists in showBottomDialog, so the
                       // picked item is cast back to that type; the stored value is its code, not
                       // the shown name.
                       val itemBean = item as ItemBean
                       findViewById<TextView>(R.id.tvDamageType).text=itemBean.name
                       params["damageType"]=itemBean.code

                   }

               })
            }
           else{
               model.getFeedBackSelect()

           }
         }

        singleClick(findViewById<LinearLayout>(R.id.layoutOld)){
            val allTypes = allTypes
            if (allTypes!=null){
                showBottomDialog("请选择车龄",allTypes.vehicleAges,object:OnOptionPickedListener{
                    override fun onOptionPicked(position: Int, item: Any?) {
                        val itemBean = item as ItemBean
                        findViewById<TextView>(R.id.tvCarOld).text=itemBean.name
                        params["vehicleAge"]=itemBean.code

                    }
                })
            }
           else{
                model.getFeedBackSelect()

            }
        }

        singleClick(findViewById<LinearLayout>(R.id.layoutColor)){
            val allTypes = allTypes
            if (allTypes!=null){
                showBottomDialog("请选择颜色",allTypes.colors,object:OnOptionPickedListener{
                    override fun onOptionPicked(position: Int, item: Any?) {
                        val itemBean = item as ItemBean
                        findViewById<TextView>(R.id.tvColor).text=itemBean.name
                        params["color"]=itemBean.code
                    }
                })
            }else{
                model.getFeedBackSelect()

            }

        }

        // Series depend on the chosen brand. The result arrives through childData, whose observer
        // opens showCarTypeDialog.
        singleClick(findViewById<LinearLayout>(R.id.layoutChildBanch)){
            val itemBean = branchBean
            if (itemBean!=null){
                model.getCarBranchbyId(itemBean.id.toString())
            }
            else{
                ToastUtils.show("请选择品牌")
            }

        }

        singleClick(findViewById<LinearLayout>(R.id.layoutAddress)){
            clickAddree()
        }

        singleClick(findViewById<LinearLayout>(R.id.layoutBranch)){
           // Request code 666 is the one onActivityResult checks, together with result code 999.
           val intent=Intent(this,SeachCarActivity::class.java)
            startActivityForResult(intent,666)
        }

        // A null series list is ignored, so no popup opens.
        model.childData.observe(this){
            if (it!=null){
                showCarTypeDialog(it)
            }
        }

         model.errorData.observe(this){
             ToastUtils.show(it)
         }

    }

    //显示车系类型
    private fun showCarTypeDialog(list:List<BranchBean>){
        // Bottom popup listing the series of the chosen brand, with a height between 35% and 75%
        // of the screen; for a 2000 px screen that is 700 to 1500 px.
        val pop=object: BasePopupWindow(this){
            override fun onCreateContentView(): View {

                return createPopupById(R.layout.item_car_type)
            }

        }

        val popView = pop.contentView
       pop.setMaxHeight((ScreenInfoUtils.getScreenHeight(this)* 0.75).toInt())
        pop.setMinHeight((ScreenInfoUtils.getScreenHeight(this)*0.35).toInt())
        val tvCancle=popView.findViewById<TextView>(R.id.tvCancle)
        val tvOk=popView.findViewById<TextView>(R.id.tvOk)
        val recycler=popView.findViewById<RecyclerView>(R.id.recyclerView)

        tvCancle.setOnClickListener {
            pop.dismiss()
        }

        val manager=LinearLayoutManager(this)
        recycler.layoutManager=manager
        val adapter = BranchTypeAdapter(this)
        recycler.adapter=adapter

        adapter.setNewData(list)

        // A tap only marks the row; nothing is written to params until OK is pressed.
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                adapter.selectPositon=position
                adapter.notifyDataSetChanged()

            }

        })

        // With no row marked (selectPositon -1), OK does nothing and the popup stays open.
        tvOk.setOnClickListener {
           val position=adapter.selectPositon
           if (position!=-1){
               val beanch = adapter.getItem(position)
               if (beanch!=null){
                   findViewById<TextView>(R.id.tvBranchType).text=beanch.name
                   // Both strings have three "="-separated segments: a fixed leading segment, then
                   // the brand, then the series.
                   params["classificationIds"]="1=${branchBean?.id}=${beanch.id}"
                   params["classificationName"]="小车=${branchBean?.name}=${beanch.name}"

               }
               pop.dismiss()
           }

        }

        pop.setPopupGravity(Gravity.BOTTOM)
        pop.showPopupWindow()

    }

    /**
     * Limits the choice to today onward, up to a fixed upper year, and preselects the stored
     * deadline, which is today until a preset or an earlier pick changes it.
     */
    fun showDateDialog(selecteListener: OnDatePickedListener){

        val picker = DatePicker(this)
        picker.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.shape_white_15dp))
        picker.setTitle("选择截止日期")
        val wheelLayout = picker.wheelLayout
        val okView = picker.okView
        val title=picker.titleView
        val cancelView = picker.cancelView
        okView.text="确定"
        okView.setTextColor(ContextCompat.getColor(this, R.color.blue_4a71eb))
        cancelView.text="取消"
        wheelLayout.setDateMode(0)
        wheelLayout.setDateFormatter(UnitDateFormatter())
        wheelLayout.setRange(DateEntity.today(), DateEntity.target(2121, 12, 31),DateEntity.target(mYear,mMonth,mDay))
        title.setTextColor(ContextCompat.getColor(this, R.color.gray_3))
        title.setTextSize(18f)
        cancelView.setTextColor(ContextCompat.getColor(this, R.color.gray_3))
        wheelLayout.setSelectedTextColor(ContextCompat.getColor(this, R.color.gray_3))
        wheelLayout.setIndicatorColor(ContextCompat.getColor(this, R.color.gray_e))
        picker.setOnDatePickedListener(selecteListener)
        picker.show()
    }

    /**
     * Shared bottom picker for the colour, age and damage-type lists. Text sizes are converted
     * from sp to px by scaledDensity, e.g. 17 sp at a density of 3 gives 51 px.
     */
    fun showBottomDialog(title:String,list:List<ItemBean>,selecteListener: OnOptionPickedListener){
        val picker = OptionPicker(this)
        picker.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.shape_white_15dp))
        picker.setData(list)
        picker.setTitle(title)
        val wheelLayout = picker.wheelLayout
        val okView = picker.okView
        val title = picker.titleView
        val cancelView = picker.cancelView
        okView.text="确定"
        okView.setTextColor(ContextCompat.getColor(this, R.color.blue_4a71eb))
        cancelView.text="取消"
        title.setTextColor(ContextCompat.getColor(this, R.color.gray_3))
        title.setTextSize(18f)
        cancelView.setTextColor(ContextCompat.getColor(this, R.color.gray_3))
        wheelLayout.setSelectedTextColor(ContextCompat.getColor(this, R.color.gray_3))
        wheelLayout.setIndicatorEnabled(true)
        wheelLayout.setTextSize(17 * resources.displayMetrics.scaledDensity)
        wheelLayout.setSelectedTextSize(22 * resources.displayMetrics.scaledDensity)
        wheelLayout.setIndicatorColor(ContextCompat.getColor(this, R.color.gray_e))
        wheelLayout.setCurtainEnabled(false)
        wheelLayout.setCurtainCorner(0)
        picker.setOnOptionPickedListener(selecteListener)
        picker.show()
    }

    /**
     * A new brand invalidates any earlier series, so the series text and both classification keys
     * are cleared and commit will ask for a series again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode==666&&resultCode==999){
           val beanch_bean = data?.getSerializableExtra("beanch_bean") as BranchBean
            this.branchBean=beanch_bean
            findViewById<TextView>(R.id.tvBranch).text=beanch_bean.name
            if (params.containsKey("classificationIds")){
                findViewById<TextView>(R.id.tvBranchType).text=""
                params.remove("classificationIds")
                params.remove("classificationName")
            }

        }

    }

    //选择位置的
    fun clickAddree(){
        // Without a province list, a tap only reloads it and the user taps again. Otherwise cities
        // of the first province are requested because the province wheel starts at index 0.
        if (listRegion!=null){
            model.loadAddressById(listRegion!![0].id)
            // Full screen width, 36% of screen height; a new popup is built on every tap, and
            // option2 is pointed at its city wheel.
            regionPop=RegionPop(this, ScreenInfoUtils.getScreenWidth(this),(ScreenInfoUtils.getScreenHeight(this)*0.36).toInt())
            val regionView = regionPop?.contentView
            val option1 = regionView?.findViewById<OptionWheelLayout>(R.id.optipn1)

            val tvCancle = regionView?.findViewById<TextView>(R.id.tvCancle)
            val tvOk = regionView?.findViewById<TextView>(R.id.tvOk)

            option2 = regionView?.findViewById(R.id.optipn2)

            tvOk?.setOnClickListener {
                // Reads whatever each wheel shows when OK is pressed; a missing city is sent as
                // "0", while a missing province leaves demandProvince unset, so commit still
                // blocks.
                val province = option1?.wheelView?.currentItem as RegionBean?
                val city = option2?.wheelView?.currentItem as RegionBean?
                if (province!=null){
                   params["demandProvince"]= province.id
                }

                params["demandCity"]=city?.id ?:"0"

                findViewById<TextView>(R.id.tvRegion).text="${province?.name}  ${city?.name}"
                regionPop?.dismiss()
            }
            tvCancle?.setOnClickListener {
                regionPop?.dismiss()

            }

            option1?.setData(listRegion)
            option1?.setVisibleItemCount(7)
            // Each province scroll requests its cities, which reach option2 through the
            // addresschildData observer.
            option1?.setOnOptionSelectedListener { _, item ->
                val itemBean = item as RegionBean
                model.loadAddressById(itemBean.id)
            }
            option2?.setVisibleItemCount(7)
            regionPop?.showPopupWindow()

        }
        else{
            model.loadAddress()

        }
    }

    /**
     * Cancelling stops a pending countdown from dismissing the dialog and finishing an already
     * destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
    }

}

/*
 * Lists every participant of a work plan in a vertical RecyclerView. start() puts the list under
 * "list", initData reads it back, and init hands it to WorkPlanDetailPersonAdapter with the
 * wp_detail_person_item row layout, so initData has to run before init. The same masked-phone
 * watermark as the detail screen is drawn over the content.
 */
package com.gartatec.soft.sh.union.platform.mvp.work_plan.detail

import android.content.Context
import android.content.Intent
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gartatec.soft.sh.union.platform.R
import com.gartatec.soft.sh.union.platform.UnionPlatformApp
import com.gartatec.soft.sh.union.platform.base.BaseActivity
import com.gartatec.soft.sh.union.platform.base.BaseModel
import com.gartatec.soft.sh.union.platform.model.work_plan.WorkPlanPersonItem
import com.gartatec.soft.sh.union.platform.mvp.presenter.EmptyPresenter
import com.gartatec.soft.sh.union.platform.ui.adapter.work_plan.WorkPlanDetailPersonAdapter

import java.util.ArrayList

class WorkPlanDetailPersonActivity:BaseActivity<EmptyPresenter>() {

    /**
     * Null until initData runs; init dereferences it with !!, so a launch without the "list" extra
     * throws there.
     */
    private var list: ArrayList<WorkPlanPersonItem>? = null
    private lateinit var detailPersonAdapter: WorkPlanDetailPersonAdapter

    companion object{
        fun start(context: Context, list: ArrayList<WorkPlanPersonItem>){
            val intent = Intent(context, WorkPlanDetailPersonActivity::class.java)
            intent.putParcelableArrayListExtra("list", list)
            context.startActivity(intent)
        }
    }

    override fun createModel(): BaseModel = BaseModel()
    override fun createPresenter(): EmptyPresenter = EmptyPresenter()
    override fun getContentRes(): Int = R.layout.activity_work_plan_detail_person
    override fun isShowBack(): Boolean = true
    override fun initData() {
        list = intent.getParcelableArrayListExtra("list")
    }

    override fun init() {
        setTranslucentStatus()
        setTitle("参与人员")
        // LinearLayoutManager defaults to a single vertical column.
        findViewById<RecyclerView>(R.id.detail_person_rv).layoutManager = LinearLayoutManager(context)
        detailPersonAdapter = WorkPlanDetailPersonAdapter(R.layout.wp_detail_person_item, list!!)

        findViewById<RecyclerView>(R.id.detail_person_rv).adapter = detailPersonAdapter
        addWaterMarkView()
    }

    /**
     * Same masking as the detail screen: the first three characters, then "****", then everything
     * from index 7, so the phone needs at least seven characters. Each child of water_parent_cl
     * must be a TextView for the cast to succeed.
     */
    private fun addWaterMarkView(){
        //水印操作
        val user = UnionPlatformApp.getInstance().userInfo
        val userPhone = user.phone
        val display = StringBuilder().append(userPhone.substring(0,3)).append("****").append(userPhone.substring(7)).toString()

        val waterMarkBG =
            findViewById<ConstraintLayout>(R.id.water_parent_cl)
        val childCount = waterMarkBG.childCount
        for (i in 0 until childCount){
            val childView = waterMarkBG.getChildAt(i) as TextView
            childView.rotation = 45F
            childView.textSize = 15F
            childView.setTextColor(context.resources.getColor(R.color.water_content_color))
            childView.text = display
        }
    }
}

/*
 * Shows a list of people loaded by the presenter, lets the user toggle them one by one or all at
 * once, and posts the chosen people on the EventBus when confirmed. People passed in through the
 * "person_list" extra start out selected once the list arrives in successCallBack. Each item's
 * isSelect flag and the selectData map, keyed by auid, are changed together on every toggle. After
 * each change updateDesc rewrites the summary text and resyncs the select-all button and flag.
 */
package com.gartatec.soft.sh.union.platform.mvp.work_plan.person

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager

import butterknife.OnClick

import com.gartatec.soft.sh.union.platform.R
import com.gartatec.soft.sh.union.platform.UnionPlatformApp
import com.gartatec.soft.sh.union.platform.base.BaseActivity
import com.gartatec.soft.sh.union.platform.base.BaseModel
import com.gartatec.soft.sh.union.platform.model.AnyEventType
import com.gartatec.soft.sh.union.platform.model.work_plan.WorkPlanPersonItem
import com.gartatec.soft.sh.union.platform.mvp.base.IBaseListView
import com.gartatec.soft.sh.union.platform.ui.adapter.work_plan.WorkPlanSelectPersonAdapter
import com.gartatec.soft.sh.union.platform.util.CommonUtil
import com.gartatec.soft.sh.union.platform.util.LogUtils

import kotlinx.android.synthetic.main.activity_select_work_plan_person.*

import org.greenrobot.eventbus.EventBus

class WorkPlanSelectPersonActivity : BaseActivity<WorkPlanPersonPresenter>(), IBaseListView<WorkPlanPersonItem> {

    /** 数据源 */
    private lateinit var personData: ArrayList<WorkPlanPersonItem>

    /**
     * Whether the select-all button is in its pressed state; updateDesc recomputes it after every
     * change, so the button's next tap always starts from the real state.
     */
    private var selectAll = false

    /**
     * Selected people keyed by auid, so two items sharing an auid count as one selection.
     */
    private lateinit var selectData: HashMap<String, WorkPlanPersonItem>

    /**
     * Read in successCallBack to preselect matching people, so it must be assigned before the
     * first list arrives.
     */
    private lateinit var previousPersonList: List<WorkPlanPersonItem>

    private lateinit var adapter: WorkPlanSelectPersonAdapter

    override fun getContentRes() = R.layout.activity_select_work_plan_person

    override fun isShowBack() = true

    override fun createPresenter() = WorkPlanPersonPresenter()

    override fun createModel() = BaseModel()

    override fun initData() {
        personData = arrayListOf()
        selectData = hashMapOf()
        // Error and empty states retry the same way: show the loader and request the list again.
        loadingLayout.setErrorClickListener {
            showCustomLoading()
            mBasePresenter.getPersonList()
        }
        loadingLayout.setEmptyClickListener {
            showCustomLoading()
            mBasePresenter.getPersonList()
        }
        previousPersonList = intent.getParcelableArrayListExtra("person_list")
    }

    override fun init() {
        setTranslucentStatus()
        setTitle("参会人员")
        showCustomLoading()
        rv.layoutManager = LinearLayoutManager(context)
        adapter = WorkPlanSelectPersonAdapter(R.layout.wp_person_item, personData)
        // Adds or removes the entry based on the item's state before the flip, which keeps
        // selectData and the isSelect flags in step.
        adapter.setOnItemClickListener { _, _, position ->
            if (personData[position].isSelect) {
                selectData.remove(personData[position].auid)
            } else {
                selectData[personData[position].auid] = personData[position]
            }
            personData[position].isSelect = !personData[position].isSelect
            adapter.setNewData(personData)
            updateDesc()
        }
        rv.adapter = adapter
        mBasePresenter.getPersonList()
        addWaterMarkView()
    }

    @OnClick(R.id.wp_select_person_confirm, R.id.wp_select_person_all)
    fun click(v: View) {
        when(v.id) {
            R.id.wp_select_person_all -> {
                // Deselects everything when all are selected; otherwise selects every loaded
                // person and fills the map, so partial selections become full ones.
                if (selectAll) {
                    personData.forEach {
                        it.isSelect = false
                    }
                    wp_select_person_all.setCompoundDrawables(null,
                        CommonUtil.getResDrawable(context, R.mipmap.wp_radio_btn_normal), null, null)
                    selectData.clear()
                    selectAll = false
                } else {
                    personData.forEach {
                        it.isSelect = true
                        selectData[it.auid] = it
                    }
                    wp_select_person_all.setCompoundDrawables(null,
                        CommonUtil.getResDrawable(context, R.mipmap.wp_radio_btn_press), null, null)
                    selectAll = true
                }
                adapter.setNewData(personData)
                updateDesc()
            }
            R.id.wp_select_person_confirm -> {
                // The list is built from the HashMap values, so its order follows the map rather
                // than the on-screen order.
                val list = arrayListOf<WorkPlanPersonItem>().apply {
                    addAll(selectData.values)
                }
                EventBus.getDefault().post(AnyEventType(106, list))
                finish()
            }
        }
    }

    /**
     * Builds text from up to three names joined by 、, plus a count suffix when more than three are
     * selected; e.g. two picks give "A、B".
     */
    private fun updateDesc() {
        val stringBuilder = StringBuilder()
        val tmp = arrayListOf<WorkPlanPersonItem>().apply {
            addAll(selectData.values)
        }
        val personName = arrayListOf<WorkPlanPersonItem>()
        for ((i, it) in tmp.withIndex()) {
            // Indices 0 to 2 are kept, so at most three names are shown, chosen in map iteration
            // order.
            if (i > 2) {
                break
            }
            personName.add(it)
        }
        for ((i, it) in personName.withIndex()) {
            if (i == personName.size - 1) {
                stringBuilder.append(it.name)
            } else {
                stringBuilder.append(it.name).append("、")
            }
        }
        // With more than three selected the text reads e.g. "A、B、C等12人"; the span colors the
        // whole count before 人, here "12".
        if (selectData.size > 3) {
            tv_person_desc.text = stringBuilder.append("等").append(selectData.size).append("人")
                .toString()
            val spannableString = SpannableString(tv_person_desc.text)
            // With one-character names, "A、B、C等12人" has length 9, so the span runs from 9-1-2=6 up
            // to 8, covering "12".
            spannableString.setSpan(
                ForegroundColorSpan(context.resources.getColor(R.color.app_color)),
                spannableString.length - 1 - selectData.size.toString().length,
                spannableString.length - 1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            tv_person_desc.text = spannableString
        } else {
            tv_person_desc.text = stringBuilder.toString()
        }
        // An empty list with nothing selected also matches here (0 == 0), so the button shows as
        // pressed.
        if (selectData.size == personData.size) {
            wp_select_person_all.setCompoundDrawables(null,
                CommonUtil.getResDrawable(context, R.mipmap.wp_radio_btn_press), null, null)
            selectAll = true
        } else {
            wp_select_person_all.setCompoundDrawables(null,
                CommonUtil.getResDrawable(context, R.mipmap.wp_radio_btn_normal), null, null)
            selectAll = false
        }
    }

    override fun noMoreData() {

    }

    /**
     * Rebuilds personData from the response, marking any item whose auid appears in
     * previousPersonList as selected and adding it to selectData; a null response leaves the list
     * empty.
     */
    override fun successCallBack(data: MutableList<WorkPlanPersonItem>?) {
        hideCustomLoading()
        personData.clear()
        data?.let {
            for (i in 0 until it.size) {
                // Compares each loaded item against every previous item, so the cost grows with
                // the product of the two list sizes.
                for (j in 0 until previousPersonList.size) {
                    if (it[i].auid == previousPersonList[j].auid) {
                        // 含有标记的人员
                        selectData[it[i].auid] = it[i]
                        it[i].isSelect = true
                    }
                }
                personData.add(it[i])
            }
        }
        adapter.setNewData(personData)
        updateDesc()
    }

    override fun errorCallBack(errMsg: String?) {
        showError()
        LogUtils.d(errMsg!!)
    }

    /**
     * Fills every child of water_parent_cl with the user's masked phone number, rotated 45
     * degrees, as a watermark; each child must be a TextView or the cast fails.
     */
    private fun addWaterMarkView() {
        val userInfo = UnionPlatformApp.getInstance().userInfo
        val phone = userInfo.phone
        // Keeps the first three characters and everything from index 7 on, e.g. "13812345678"
        // becomes "138****5678"; the phone string needs at least seven characters.
        val maskedPhone = phone.substring(0, 3) + "****" + phone.substring(7)
        // 获取父布局实例
        val parent = findViewById<ConstraintLayout>(R.id.water_parent_cl)
        // 获取布局childView个数
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val textView = parent.getChildAt(i) as TextView
            textView.rotation = 45f
            textView.textSize = 15f
            textView.setTextColor(context.resources.getColor(R.color.water_content_color))
            textView.text = maskedPhone
        }
    }
}

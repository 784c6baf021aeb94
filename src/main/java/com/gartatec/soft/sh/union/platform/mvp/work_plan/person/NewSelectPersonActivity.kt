/*
 * Lets the user pick participants grouped by department and returns them through EventBus.
 * initData builds the adapter over listData, wires the tap handlers and reads the people chosen
 * earlier from the intent. init then requests the groups, and it uses the lateinit adapter, so
 * initData must have run first. successCallBack rebuilds the groups and ticks anyone already
 * chosen, taps keep selectData and the group radios in step, and the confirm button posts the
 * selection and closes the screen.
 */
package com.gartatec.soft.sh.union.platform.mvp.work_plan.person

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import butterknife.OnClick

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.gartatec.soft.sh.union.platform.R
import com.gartatec.soft.sh.union.platform.UnionPlatformApp
import com.gartatec.soft.sh.union.platform.base.BaseActivity
import com.gartatec.soft.sh.union.platform.base.BaseModel
import com.gartatec.soft.sh.union.platform.model.AnyEventType
import com.gartatec.soft.sh.union.platform.model.work_plan.SelectPersonData
import com.gartatec.soft.sh.union.platform.model.work_plan.SelectPersonData.PersonChild
import com.gartatec.soft.sh.union.platform.model.work_plan.WorkPlanPersonItem
import com.gartatec.soft.sh.union.platform.ui.adapter.work_plan.NewSelectPersonAdapter

import java.util.ArrayList
import java.util.HashMap

import kotlinx.android.synthetic.main.activity_new_select_person.*

import org.greenrobot.eventbus.EventBus

class NewSelectPersonActivity : BaseActivity<NewSelectPersonPresenter>(), INewSelectPersonView {

    private lateinit var listData: ArrayList<MultiItemEntity>
    private lateinit var newSelectPersonAdapter: NewSelectPersonAdapter
    /**
     * Current selection keyed by auid, so a person ticked both from a row and from the group radio
     * keeps a single entry; its values become the result.
     */
    private lateinit var selectData: HashMap<String, PersonChild>
    /**
     * People passed in under "person_list"; successCallBack compares their auid with each loaded
     * person to pre-tick them.
     */
    private lateinit var previousPersonList: List<WorkPlanPersonItem>

    override fun createModel(): BaseModel {
        return BaseModel()
    }

    override fun createPresenter(): NewSelectPersonPresenter {
        return NewSelectPersonPresenter()
    }

    override fun getContentRes(): Int {
        return R.layout.activity_new_select_person
    }

    override fun isShowBack(): Boolean {
        return true
    }

    override fun initData() {
        selectData = HashMap()
        listData = ArrayList()
        newSelectPersonAdapter = NewSelectPersonAdapter(listData)
        showCustomLoading()
        // Only person rows react here: the toggle adds or removes the entry in selectData, then
        // refreshAdapter recomputes every group radio, since one row can complete or break its
        // group.
        newSelectPersonAdapter.setOnItemClickListener { baseQuickAdapter, _, position ->
            val data = baseQuickAdapter.data[position]
            if (data is PersonChild) {
                data.isSelect = !data.isSelect
                if (data.isSelect) {
                    selectData[data.auid] = data
                } else {
                    selectData.remove(data.auid)
                }
                baseQuickAdapter.notifyItemChanged(position)
                refreshAdapter(baseQuickAdapter.data)

            }
        }
        // Child-view clicks are treated as group rows: tv_name folds or unfolds the group, and
        // iv_radio applies the group's new state to all of its people.
        newSelectPersonAdapter.setOnItemChildClickListener { baseQuickAdapter, view, position ->
            val data = baseQuickAdapter.data[position] as SelectPersonData
            if (view.id == R.id.tv_name) {
                if (data.isExpanded) {
                    baseQuickAdapter.collapse(position)
                } else {
                    baseQuickAdapter.expand(position)
                }
            } else if (view.id == R.id.iv_radio) {
                data.isSelect = !data.isSelect
                // Example: in a group with two of three people ticked, the tap sets the group to
                // selected, so all three are ticked and stored, and the full refresh redraws the
                // expanded rows too.
                for (item in data.subItems) {
                    item.isSelect = data.isSelect
                    if (data.isSelect) {
                        selectData[item.auid] = item
                    } else {
                        selectData.remove(item.auid)
                    }
                }
                baseQuickAdapter.notifyDataSetChanged()
            }
        }
        previousPersonList = intent.getParcelableArrayListExtra("person_list")
    }

    /**
     * A group counts as selected when none of its people is unselected: two of three ticked gives
     * false, three of three gives true, and an empty group also gives true.
     */
    private fun refreshAdapter(list: List<Any>) {
        for (i in 0 until list.size) {
            if (list[i] is SelectPersonData) {
                val personData = list[i] as SelectPersonData
                val filter = personData.subItems.filter { !it.isSelect }
                personData.isSelect = filter.isEmpty()
                newSelectPersonAdapter.notifyItemChanged(i)
            }
        }
    }

    override fun init() {
        setTranslucentStatus()
        setTitle("参与人员")
        title_right_tv.text = "确定"
        title_right_tv.visibility = View.VISIBLE
        new_select_person_rv.layoutManager = LinearLayoutManager(context)
        new_select_person_rv.adapter = newSelectPersonAdapter
        mBasePresenter.getPersonList()
        // Error and empty states retry the same way, showing loading again and repeating the
        // request.
        loadingLayout.setErrorClickListener {
            showCustomLoading()
            mBasePresenter.getPersonList()
        }
        loadingLayout.setEmptyClickListener {
            showCustomLoading()
            mBasePresenter.getPersonList()
        }
        addWaterMarkView()

    }

    override fun errorCallBack() {
        showError()
    }

    /**
     * New group and person objects are built instead of reusing the received ones, and listData is
     * cleared first, so a retry replaces the list; selectData is not cleared.
     */
    override fun successCallBack(list: List<SelectPersonData>?) {
        hideCustomLoading()
        if (list != null) {
            listData.clear()
            for (g in list) {
                val data = SelectPersonData()
                data.departmentName = g.departmentName
                val personList = g.personList
                // A group whose personList is null is still added, but its isSelect is not
                // computed.
                if (personList != null) {
                    personList.forEach { p ->
                        val child = PersonChild()
                        child.auid = p.auid
                        child.userName = p.userName
                        child.img = p.img
                        // Each loaded person is checked against the whole previous list, so a
                        // match ticks the new child before it joins the group.
                        previousPersonList.forEach {
                            if (it.auid == p.auid) {
                                // The new child is stored, as a tap would store it; the confirm
                                // click reads auid, isSelect, img and userName from these entries.
                                selectData[p.auid] = child
                                child.isSelect = true
                            }
                        }
                        data.addSubItem(child)
                    }
                    val filter = data.subItems.filter { !it.isSelect }
                    data.isSelect = filter.isEmpty()
                }
                listData.add(data)
            }
            // setNewData hands the rebuilt list to the adapter, and expandAll then opens every
            // group so all people are visible.
            newSelectPersonAdapter.setNewData(listData)
            newSelectPersonAdapter.expandAll()
        }
    }

    @OnClick(R.id.title_right_tv)
    fun click(v: View) {
        if (v.id == R.id.title_right_tv) {
            // With an empty selection only a toast is shown; otherwise one WorkPlanPersonItem is
            // built per selectData entry.
            if (selectData.size > 0) {
                val data = ArrayList<WorkPlanPersonItem>()
                for (item in selectData.values) {
                    data.add(
                        WorkPlanPersonItem(
                            item.auid, item.isSelect, item.img,
                            item.userName
                        )
                    )
                }
                // The values come from a HashMap, so the order of the posted list may differ from
                // the on-screen order.
                EventBus.getDefault().post(AnyEventType(106, data))
                finish()
            } else {
                showToast("请选择参与人员")
            }
        }
    }

    private fun addWaterMarkView() {
        val userInfo = UnionPlatformApp.getInstance().userInfo
        val phone = userInfo.phone
        // Watermark shows the phone number with its middle four digits masked
        val maskedPhone = phone.substring(0, 3) + "****" + phone.substring(7)

        // Every child of water_parent_cl is cast to TextView; for example, phone 13812345678
        // appears as 138****5678 on each of them.
        for (i in 0 until water_parent_cl.childCount) {
            val view = water_parent_cl.getChildAt(i) as TextView
            view.rotation = 45f
            view.textSize = 15f
            view.setTextColor(context.resources.getColor(R.color.water_content_color))
            view.text = maskedPhone
        }
    }

}

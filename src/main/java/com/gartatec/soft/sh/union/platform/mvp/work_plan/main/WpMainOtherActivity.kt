/*
 * Shows one week of another user's work plan, Monday first, and lets the viewer move between weeks
 * by pulling the list, tapping the arrows or jumping back to today. A shared Calendar is the week
 * cursor. loadWeekData rebuilds the seven day rows from it, and getData asks WpMainPresenter for
 * that week's items for the current uid. The list-data successCallBack then sorts the returned
 * items into day rows by start day. WpDetailPresenter opens a tapped plan, and
 * WpMainLookPersonPresenter fills a popup whose selection swaps uid and refetches the same week.
 * init relies on the calendar, dataList and presenters that initData sets up.
 */
package com.gartatec.soft.sh.union.platform.mvp.work_plan.main

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

import com.gartatec.soft.sh.union.platform.R
import com.gartatec.soft.sh.union.platform.UnionPlatformApp
import com.gartatec.soft.sh.union.platform.base.BaseActivity
import com.gartatec.soft.sh.union.platform.base.BaseModel
import com.gartatec.soft.sh.union.platform.model.AnyEventType
import com.gartatec.soft.sh.union.platform.model.work_plan.WorkPlanDetail
import com.gartatec.soft.sh.union.platform.model.work_plan.WorkPlanPersonItem
import com.gartatec.soft.sh.union.platform.model.work_plan.WpMainItem
import com.gartatec.soft.sh.union.platform.model.work_plan.WpMainItem.WpItem
import com.gartatec.soft.sh.union.platform.mvp.base.IBaseListView
import com.gartatec.soft.sh.union.platform.mvp.work_plan.add.WorkPlanAddActivity
import com.gartatec.soft.sh.union.platform.mvp.work_plan.detail.WorkPlanDetailActivity
import com.gartatec.soft.sh.union.platform.mvp.work_plan.edit.WorkPlanEditActivity
import com.gartatec.soft.sh.union.platform.ui.adapter.work_plan.WpMainLookPersonAdapter
import com.gartatec.soft.sh.union.platform.ui.adapter.work_plan.WpMainRvAdapter
import com.gartatec.soft.sh.union.platform.util.CommonUtil
import com.gartatec.soft.sh.union.platform.weight.loading.WorkPlanFooter
import com.gartatec.soft.sh.union.platform.weight.loading.WorkPlanHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlinx.android.synthetic.main.activity_wp_main.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Serves as the list view for WpMainPresenter, the detail view for WpDetailPresenter and the
 * ILookPersonView for WpMainLookPersonPresenter. The two successCallBack overloads are told apart
 * only by their parameter types.
 */
class WpMainOtherActivity : BaseActivity<WpMainPresenter>()
        , IBaseListView<WpItem>
        , OnRefreshLoadMoreListener
        , IWorkPlanDetailView<Any>
        , ILookPersonView {

    private lateinit var adapter: WpMainRvAdapter
    // Holds the seven day rows of the shown week. The same instance is given to the adapter, so
    // clearing and refilling it changes the adapter's rows.
    private lateinit var dataList: ArrayList<WpMainItem>
    // The week cursor. loadWeekData and getData both set its DAY_OF_WEEK, so after either call it
    // points at the last of the seven days rather than the day it held before.
    private lateinit var calendar: Calendar
    // startDate and endDate are 14-character yyyyMMddHHmmss bounds: the first day plus "000000"
    // and the last day plus "235959".
    private var startDate: String = ""
    private var endDate: String = ""
    private lateinit var detailPresenter: WpDetailPresenter
    // Whose plans are fetched: read from the "uid" extra, then replaced when a person is picked in
    // the popup.
    private var uid: String = ""
    private var name: String = ""

    // Stays null until the first look-person list arrives, which is when the adapter is built.
    private var lookAdapter: WpMainLookPersonAdapter? = null

    companion object {
        /**
         * The "uid" and "name" extras set here are read back in initData with !!, so any launch
         * must supply both.
         */
        fun start(ctx: Context, uid: String, name: String) {
            ctx.startActivity(Intent(ctx, WpMainOtherActivity::class.java).apply {
                putExtra("uid", uid)
                putExtra("name", name)
            })
        }
    }

    override fun isShowBack(): Boolean {
        return true
    }

    override fun createModel(): BaseModel {
        return BaseModel()
    }

    override fun createPresenter(): WpMainPresenter {
        return WpMainPresenter()
    }

    // Left empty; paging here is a seven-day shift in onLoadMore, not an appended page, so there
    // is no end-of-list state.
    override fun noMoreData() {
    }

    override fun getContentRes(): Int {
        return R.layout.activity_wp_main
    }

    // Registers with EventBus, unregistered in onDestroy, and attaches both helper presenters to
    // this view, each with its own BaseModel. It builds the popup before any person list can
    // arrive.
    override fun initData() {
        EventBus.getDefault().register(this)
        dataList = ArrayList()
        calendar = Calendar.getInstance()
        calendar.setFirstDayOfWeek(Calendar.MONDAY) //设置周一为每周的第一天
        detailPresenter = WpDetailPresenter()
        detailPresenter.attachView(this, BaseModel())
        lookPersonPresenter = WpMainLookPersonPresenter()
        lookPersonPresenter.attachView(this, BaseModel())
        initLookDialog()
        // The !! throws if the activity was started without this extra.
        name = intent?.getStringExtra("name")!!
        this.uid = intent?.getStringExtra("uid")!!
    }

    override fun init() {
        setTranslucentStatus()
        setTitle("工作日程")
        CommonUtil.setRefreshAttribute(context, refresh)
        refresh.setReboundDuration(500)
        // With auto load-more off, the next week loads only when a pull-up is released, not when
        // the list is scrolled to its end.
        refresh.setEnableAutoLoadMore(false)
        refresh.setEnableLoadMore(true)
        refresh.setRefreshHeader(getRefreshHeader(context))
        refresh.setRefreshFooter(getRefreshFooter(context))
        // These texts are set on the WorkPlanHeader and WorkPlanFooter classes, not on the
        // instances built above. Pulling down loads the previous week; pulling up loads the next.
        WorkPlanHeader.REFRESH_HEADER_PULLING = "下拉可以加载上周日程"
        WorkPlanHeader.REFRESH_HEADER_REFRESHING = "正在加载上周日程"
        WorkPlanHeader.REFRESH_HEADER_RELEASE = "松开即可加载上周日程"
        WorkPlanHeader.REFRESH_HEADER_FINISH = "加载完成"
        WorkPlanFooter.REFRESH_FOOTER_PULLING = "上拉可以加载下周日程"
        WorkPlanFooter.REFRESH_FOOTER_RELEASE = "松开即可加载下周日程"
        WorkPlanFooter.REFRESH_FOOTER_LOADING = "正在加载下周日程"
        refresh.setOnRefreshLoadMoreListener(this)
        title_right_tv.visibility = View.VISIBLE
        title_right_tv.text = name
        title_right_tv.setCompoundDrawables(null, null, CommonUtil.getResDrawable(context, R.mipmap.wp_main_right_icon), null)
        wp_main_recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = WpMainRvAdapter(R.layout.wp_main_rv_item, dataList)
        wp_main_recyclerView.adapter = adapter

        // The tag on a tapped plan view is passed as the plan id; the reply arrives in
        // getDetailSuccess.
        adapter.onClickListener = View.OnClickListener {
            detailPresenter.getWorkPlanDetail(it.tag.toString())
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.left_ll) {
                // Tapping a day's left column opens AllActivity with that day formatted as
                // yyyyMMdd.
                AllActivity.start(context, SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(dataList[position].date))
            }
        }
        // Rows are built before the fetch so the list-data successCallBack has seven dated rows to
        // sort items into.
        loadWeekData()
        getData()
        addWaterMarkView()
    }

    private fun getRefreshHeader(ctx: Context): WorkPlanHeader {
        return WorkPlanHeader(ctx).apply {
            setTextSizeTitle(14f)
            setEnableLastTime(false)
            setArrowResource(R.mipmap.header_loading1)
            setProgressDrawable(ctx.resources.getDrawable(R.drawable.header_costom_loading_anim))
            setDrawableMarginRight(15f)
        }
    }

    private fun getRefreshFooter(ctx: Context): WorkPlanFooter {
        return WorkPlanFooter(ctx).apply {
            setTextSizeTitle(14f)
            setArrowResource(R.mipmap.header_loading1)
            setProgressDrawable(ctx.resources.getDrawable(R.drawable.header_costom_loading_anim))
            setDrawableMarginRight(15f)
        }

    }

    /**
     * 加载一周日程数据
     */
    private fun loadWeekData() {
        // With Monday first, the loop sets DAY_OF_WEEK to startDayOfWeek + i, that is the values 2
        // through 8, reading the calendar's date after each set.
        val startDayOfWeek = calendar.getFirstDayOfWeek() //每周的第一天
        val loadList = ArrayList<WpMainItem>()
        for (i in 0..6) {
            calendar.set(Calendar.DAY_OF_WEEK, startDayOfWeek + i);
            WpMainItem().let { item ->
                item.weekDay = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.SIMPLIFIED_CHINESE)
                item.day = SimpleDateFormat("dd", Locale.CHINA).format(calendar.time)
                item.date = calendar.time
                item.isToDay = CommonUtil.isToday(SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(item.date))
                // isBeforeDay is true only when compareDate returns -1 for this day against today,
                // both given as yyyy-MM-dd strings.
                item.isBeforeDay = CommonUtil.compareDate(SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(item.date), SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())) == -1
                loadList.add(item)
            }
        }
        // Clearing and refilling, rather than assigning a new list, keeps the instance the adapter
        // already holds.
        dataList.clear()
        dataList.addAll(loadList)
        adapter.setNewData(dataList)
        // The check runs on the calendar's position after the loop, which is the last day set, and
        // decides whether the jump-to-today icon is needed.
        if (CommonUtil.isThisWeek(calendar.time)) {
            iv_today.visibility = View.GONE
        } else {
            iv_today.visibility = View.VISIBLE
        }
        // The month label also comes from that last day, so a week that spans two months shows the
        // later month.
        wp_main_center.text = SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(calendar.time);
    }

    // Moves the calendar to the first day for startDate and to the sixth day after it for endDate,
    // then requests items. It is also called alone after a person switch or event 107, reusing the
    // rows already built.
    private fun getData() {
        val startDayOfWeek = calendar.getFirstDayOfWeek()
        calendar.set(Calendar.DAY_OF_WEEK, startDayOfWeek)
        var dateStr = SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(calendar.time);
        startDate = dateStr //存开始日期
        startDate += "000000"
        calendar.set(Calendar.DAY_OF_WEEK, startDayOfWeek + 6)
        dateStr = SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(calendar.time);
        endDate = dateStr
        endDate += "235959"
        mBasePresenter.getListData(uid, startDate, endDate)
    }

    // Closes whichever gesture is still running, then gives each of the seven rows the items whose
    // start time falls on that row's day. Every item is checked once per day.
    override fun successCallBack(data: MutableList<WpItem>?) {
        //数据  分类 进行加载
        if (refresh.state == RefreshState.Refreshing) {
            refresh.finishRefresh()
        } else if (refresh.state == RefreshState.Loading) {
            refresh.finishLoadMore()
        }

        val dayFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        val detailFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA)
        // Null data leaves the previous items of each day untouched, since itemList is not set.
        if (data == null) return
        for (dateItem in dataList) {
            val addList = ArrayList<WpItem>()
            for (workPlan in data) {
                // A 12-character start time, yyyyMMddHHmm, gets "00" appended so the 14-character
                // pattern can parse it. The item itself is changed, so later day passes see 14
                // characters and skip this step.
                if (workPlan.startTime.length == 12) {
                    workPlan.startTime = workPlan.startTime + "00"
                }
                // Only the yyyy-MM-dd parts are compared, so the time of day is ignored. An
                // unparseable start time makes parse throw ParseException.
                if (dayFormat.format(dateItem.date) == dayFormat.format(detailFormat.parse(workPlan.startTime))) {
                    addList.add(workPlan)
                }
            }
            // Every row's list is replaced, so a day with no matching items ends up with an empty
            // list.
            dateItem.itemList = addList
        }
        adapter.setNewData(dataList)
    }

    // Only stops the refresh or load-more indicator; the rows stay as loadWeekData left them.
    override fun errorCallBack(errMsg: String?) {
        if (refresh.state == RefreshState.Refreshing) {
            refresh.finishRefresh()
        } else if (refresh.state == RefreshState.Loading) {
            refresh.finishLoadMore()
        }
    }

    // Pull-up moves the cursor seven days forward; onRefresh below moves it seven days back.
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        calendar.add(Calendar.DATE, 7)
        loadWeekData()
        getData()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        calendar.add(Calendar.DATE, -7)
        loadWeekData()
        getData()
    }

    override fun getDetailSuccess(data: WorkPlanDetail?, id: String) {
        // A detail whose state equals "1" opens the editor together with the plan id; any other
        // state opens the detail screen.
        if (data?.state.equals("1")) {
            WorkPlanEditActivity.start(context, data!!, id)
        } else {
            WorkPlanDetailActivity.start(context, data!!)
        }
    }

    // Both helper presenters are released here along with the EventBus registration, matching what
    // initData set up.
    override fun onDestroy() {
        super.onDestroy()
        detailPresenter.destroy()
        EventBus.getDefault().unregister(this)//注销注册
        lookPersonPresenter.destroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN) //在ui线程执行
    fun refreshUi(event: AnyEventType<Any>) {
        when (event.eventType) {
            107 -> {
                getData()
            }
        }
    }

    @OnClick(R.id.wp_main_left,
            R.id.wp_main_right,
            R.id.ll_add,
            R.id.title_right_tv,
            R.id.iv_today)
    fun click(v: View) {
        when (v.id) {
            R.id.wp_main_left -> {
                calendar.add(Calendar.DATE, -7)
                loadWeekData()
                getData()
            }
            R.id.wp_main_right -> {
                calendar.add(Calendar.DATE, 7)
                loadWeekData()
                getData()
            }
            R.id.ll_add -> {
                startActivity(WorkPlanAddActivity::class.java)
            }
            // A fresh Calendar starts at the current time with the locale's default first day, so
            // Monday has to be set again before the rows are rebuilt.
            R.id.iv_today -> {
                calendar = Calendar.getInstance()
                calendar.setFirstDayOfWeek(Calendar.MONDAY) //设置周一为每周的第一天
                loadWeekData()
                getData()
            }
            R.id.title_right_tv -> {
                // Only requests the list; the popup is shown in the ILookPersonView
                // successCallBack once the list arrives.
                lookPersonPresenter.getLookPersonList()
            }
        }
    }

    private lateinit var popupWindow: PopupWindow
    private var lookRv: RecyclerView? = null
    // Builds a full-screen popup that outside touches do not close; only the close icon or picking
    // a person dismisses it.
    private fun initLookDialog() {
        popupWindow = PopupWindow()
        val contentView = layoutInflater.inflate(R.layout.wp_main_look_dialog, null)
        lookRv = contentView.findViewById(R.id.look_rv)
        lookRv!!.layoutManager = LinearLayoutManager(context)
        contentView.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            popupWindow.dismiss()
        }
        popupWindow.isOutsideTouchable = false
        popupWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
        popupWindow.height = ViewGroup.LayoutParams.MATCH_PARENT
        popupWindow.setBackgroundDrawable(ColorDrawable(-0x50000000)) //背景颜色
        popupWindow.animationStyle = R.style.myPopStyle
        popupWindow.contentView = contentView
    }

    private lateinit var lookPersonPresenter: WpMainLookPersonPresenter
    // The adapter and its click listener are made once; later lists only go to setNewData, so
    // the listener reads the adapter's current list.
    override fun successCallBack(data: ArrayList<WorkPlanPersonItem>?) {
        if (lookAdapter == null) {
            lookAdapter = WpMainLookPersonAdapter(R.layout.look_rv_item, data!!)
            lookAdapter?.setOnItemClickListener { _, _, position ->
                uid = lookAdapter!!.data[position].auid
                title_right_tv.text = lookAdapter!!.data[position].name
                getData()
                popupWindow.dismiss()
            }
            lookRv?.adapter = lookAdapter
        } else {
            lookAdapter?.setNewData(data)
        }
        // The popup is shown on every successful reply, whether or not the adapter already
        // existed.
        popupWindow.showAtLocation(container_ll, Gravity.CENTER, 0, 0)
    }

    // Writes the current user's masked phone into every child of water_parent_cl as a rotated
    // watermark.
    private fun addWaterMarkView() {
        val phone = UnionPlatformApp.getInstance().getUserInfo().phone
        // The first three characters and everything from index 7 are kept, so "12345678901"
        // becomes "123****8901". A phone shorter than seven characters makes substring throw.
        val maskedPhone = phone.substring(0, 3) + "****" + phone.substring(7)
        for (positionIndex in 0 until water_parent_cl.childCount) {
            (water_parent_cl.getChildAt(positionIndex) as TextView).apply {
                this.rotation = 45f
                this.textSize = 15f
                this.setTextColor(this@WpMainOtherActivity.context.resources.getColor(R.color.water_content_color))
                this.text = maskedPhone
            }
        }
    }
}

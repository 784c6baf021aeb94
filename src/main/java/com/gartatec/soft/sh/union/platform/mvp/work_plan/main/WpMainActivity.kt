/*
 * Shows one Monday-to-Sunday week of work-plan entries as seven day rows, and lets the user move
 * between weeks with arrows, pull-down (previous week), pull-up (next week), a today button and a
 * date picker. Every way of moving changes the single shared calendar field and then calls
 * loadWeekData before getData. That order matters because loadWeekData rebuilds the seven rows,
 * and successCallBack later sorts the fetched entries into those rows by date. Tapping an entry
 * asks detailPresenter for its detail, which opens either the edit screen or the read-only detail
 * screen. The look button fetches a person list and shows it in a full-screen popup, and EventBus
 * events of type 107 re-fetch the current week.
 */
package com.gartatec.soft.sh.union.platform.mvp.work_plan.main

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.chad.library.adapter.base.BaseQuickAdapter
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
import com.gartatec.soft.sh.union.platform.mvp.work_plan.detail.WorkPlanDetailActivity
import com.gartatec.soft.sh.union.platform.mvp.work_plan.edit.WorkPlanEditActivity
import com.gartatec.soft.sh.union.platform.mvp.work_plan.add.WorkPlanAddActivity
import com.gartatec.soft.sh.union.platform.ui.activity.LoginActivity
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
import kotlinx.android.synthetic.main.wp_main_look_dialog.view.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.RuntimePermissions

/**
 * 工作日程首页面
 */
@RuntimePermissions
class WpMainActivity : BaseActivity<WpMainPresenter>(), IBaseListView<WpItem>,
    OnRefreshLoadMoreListener, IWorkPlanDetailView<Any>, ILookPersonView {


    /**
     * Set by getData as 14-character yyyyMMddHHmmss strings: Monday with "000000" and Sunday with
     * "235959".
     */
    private var startDate: String = ""
    private var endDate: String = ""
    /**
     * The adapter is built on dataList itself, and loadWeekData clears and refills that same list,
     * so click handlers can index dataList by adapter position.
     */
    private lateinit var adapter: WpMainRvAdapter
    private lateinit var dataList: ArrayList<WpMainItem>
    /**
     * This is the only cursor for the week on screen. loadWeekData and getData both move it with
     * DAY_OF_WEEK, so after either call it sits on the Sunday of the week.
     */
    private lateinit var calendar: Calendar
    /**
     * A second presenter that attaches this activity as its view, alongside mBasePresenter. It
     * reports back through getDetailSuccess and is destroyed in onDestroy.
     */
    private lateinit var detailPresenter: WpDetailPresenter

    //region 查看他人日程
    private lateinit var popupWindow: PopupWindow

    /**
     * Stays null until initLookDialog inflates the popup layout.
     */
    private var lookRv: RecyclerView? = null

    /**
     * Stays null until the first person list arrives; later lists reuse it.
     */
    private var lookAdapter: WpMainLookPersonAdapter? = null

    private lateinit var lookPersonPresenter: WpMainLookPersonPresenter

    //endregion


    override fun createPresenter(): WpMainPresenter {
        return WpMainPresenter()
    }

    override fun createModel(): BaseModel = BaseModel()

    /**
     * initUI reads calendar and both extra presenters, so they are created here. The EventBus
     * registration is matched by the unregister in onDestroy.
     */
    override fun initData() {
        EventBus.getDefault().register(this)
        dataList = ArrayList()
        calendar = Calendar.getInstance()
        // With Monday as the first day, DAY_OF_WEEK values from MONDAY (2) up to 8 land inside one
        // week; the lenient Calendar treats 8 as the Sunday after that week's Saturday.
        calendar.firstDayOfWeek = Calendar.MONDAY
        detailPresenter = WpDetailPresenter()
        detailPresenter.attachView(this, BaseModel())
        lookPersonPresenter = WpMainLookPersonPresenter()
        lookPersonPresenter.attachView(this, BaseModel())
    }

    override fun init() {
        setTranslucentStatus()
        setTitle("工作日程")
        initUI()
    }

    /**
     * The login check returns early because getData reads userInfo.personnelId and
     * addWaterMarkView reads userInfo.phone, and both would fail without a user.
     */
    private fun initUI() {
        //初始化时先做一个校验处理
        if (UnionPlatformApp.getInstance().userInfo == null) {
            showToast("请先登录")
            val intent = Intent(context, LoginActivity::class.java)
            // CLEAR_TOP together with finish() leaves the login screen in place of this one.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP;
            startActivity(intent)
            finish()
            return
        }
        initLookDialog()
        
        // The header and footer are replaced here with WorkPlanHeader and WorkPlanFooter, whose
        // pull actions are handled by onRefresh (previous week) and onLoadMore (next week).
        CommonUtil.setRefreshAttribute(context, refresh)
        refresh.setReboundDuration(500)
        // With auto load-more off, the next week loads only when the user pulls up; scrolling to
        // the end of the list does not trigger it.
        refresh.setEnableAutoLoadMore(false)
        refresh.setEnableLoadMore(true)
        refresh.setRefreshHeader(getRefreshHeader(context))
        refresh.setRefreshFooter(getRefreshFooter(context))
        // These labels are static fields on the header and footer classes, read on every state
        // change, so they apply to every instance, including the ones just set.
        WorkPlanHeader.REFRESH_HEADER_PULLING = "下拉可以加载上周日程"
        WorkPlanHeader.REFRESH_HEADER_REFRESHING = "正在加载上周日程"
        WorkPlanHeader.REFRESH_HEADER_RELEASE = "松开即可加载上周日程"
        WorkPlanHeader.REFRESH_HEADER_FINISH = "加载完成"
        WorkPlanFooter.REFRESH_FOOTER_PULLING = "上拉可以加载下周日程"
        WorkPlanFooter.REFRESH_FOOTER_RELEASE = "松开即可加载下周日程"
        WorkPlanFooter.REFRESH_FOOTER_LOADING = "正在加载下周日程"
        refresh.setOnRefreshLoadMoreListener(this)
        title_right_tv.visibility = View.VISIBLE
        title_right_tv.text = ""
        title_right_tv.setCompoundDrawables(
            null, null,
            CommonUtil.getResDrawable(context, R.mipmap.wp_main_right_icon), null
        )

        wp_main_recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = WpMainRvAdapter(R.layout.wp_main_rv_item, dataList)
        wp_main_recyclerView.adapter = adapter
        // Each item view's tag carries the id sent to getWorkPlanDetail; the answer arrives in
        // getDetailSuccess.
        adapter.onClickListener = View.OnClickListener {
            detailPresenter.getWorkPlanDetail(it.tag.toString())
        }
        // Tapping a day's left column opens AllActivity with that row's date formatted as
        // yyyyMMdd.
        adapter.onItemChildClickListener =
            BaseQuickAdapter.OnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.left_ll -> {
                        AllActivity.start(
                            context,
                            SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(dataList[position].date)
                        )
                    }
                }
            }
        //初始化页面数据
        loadWeekData()
        getData()

        // A long press asks for confirmation, then goes through the
        // PermissionsDispatcher-generated check, which ends in createShortcut,
        // createShortcutDenied or createShortcutAskAgain.
        iv_add.setOnLongClickListener {
            CommonUtil.getHintDialog(context, "是否创建快捷方式?") { dialog, _ ->
                createShortcutWithPermissionCheck()
                dialog.dismiss()
            }.show()
            return@setOnLongClickListener true
        }
        // This runs last, after the login check has guaranteed that userInfo is present.
        addWaterMarkView()
    }


    /*********************************动态申请权限 as********************************************************/

    @NeedsPermission("com.android.launcher.permission.INSTALL_SHORTCUT")
    fun createShortcut() {
        // This is reached only after the install-shortcut permission has been granted.
        UnionPlatformApp.getInstance().createShortcut()
    }

    /**
     * Denying the permission and choosing "never ask again" both show the same toast.
     */
    @OnPermissionDenied("com.android.launcher.permission.INSTALL_SHORTCUT")
    fun createShortcutDenied() {
        showToast("权限被拒绝")
    }


    @OnNeverAskAgain("com.android.launcher.permission.INSTALL_SHORTCUT")
    fun createShortcutAskAgain() {
        showToast("权限被拒绝")
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // NOTE: delegate the permission handling to generated method
        onRequestPermissionsResult(requestCode, grantResults)
    }

    /*********************************动态申请权限 ae********************************************************/


    private fun getRefreshHeader(ctx: Context): WorkPlanHeader {
        // The header hides the last-refresh time; the footer keeps the library defaults apart from
        // the settings copied here.
        val classicsHeader = WorkPlanHeader(ctx)
        classicsHeader.setTextSizeTitle(14f)
        classicsHeader.setEnableLastTime(false)
        classicsHeader.setArrowResource(R.mipmap.header_loading1)
        classicsHeader.setProgressDrawable(ctx.resources.getDrawable(R.drawable.header_costom_loading_anim))
        classicsHeader.setDrawableMarginRight(15f)
        return classicsHeader
    }

    private fun getRefreshFooter(ctx: Context): WorkPlanFooter {
        val classicsFooter = WorkPlanFooter(ctx)
        classicsFooter.setTextSizeTitle(14f)
        classicsFooter.setArrowResource(R.mipmap.header_loading1)
        classicsFooter.setProgressDrawable(ctx.resources.getDrawable(R.drawable.header_costom_loading_anim))
        classicsFooter.setDrawableMarginRight(15f)
        return classicsFooter
    }

    /**
     * 加载一周的数据
     */
    private fun loadWeekData() {
        // Example: if the calendar is on a Wednesday, i = 0 sets DAY_OF_WEEK to 2 (that week's
        // Monday) and i = 6 sets it to 8 (the Sunday). The loop therefore always builds Monday
        // through Sunday of the week containing the current date and leaves the calendar on
        // Sunday.
        val firstDay = calendar.firstDayOfWeek
        val list = ArrayList<WpMainItem>()
        for (i in 0..6) {
            calendar.set(Calendar.DAY_OF_WEEK, firstDay + i)
            val item = WpMainItem()
            item.weekDay = calendar.getDisplayName(
                Calendar.DAY_OF_WEEK,
                Calendar.SHORT,
                Locale.SIMPLIFIED_CHINESE
            )
            item.day = SimpleDateFormat("dd", Locale.CHINA).format(calendar.time)
            item.date = calendar.time
            val format = SimpleDateFormat("yyyy-MM-dd",Locale.CHINA)
            item.isToDay = CommonUtil.isToday(format.format(item.date))
            // A day is marked as before today when compareDate returns -1 for its yyyy-MM-dd
            // string against today's.
            item.isBeforeDay = CommonUtil.compareDate(format.format(item.date),format.format(Date())) == -1
            list.add(item)
        }
        // The rows are new WpMainItem objects, so entries from the previous week are dropped until
        // successCallBack fills the new rows.
        dataList.clear()
        dataList.addAll(list)
        adapter.setNewData(dataList)
        // calendar.time is the Sunday here, so the today button is hidden only when that Sunday
        // falls in the current week.
        if (CommonUtil.isThisWeek(calendar.time)) {
            iv_today.visibility = View.GONE
        } else {
            iv_today.visibility = View.VISIBLE
        }
        // The month label uses the Sunday, so a week that spans two months shows the later month.
        wp_main_center.text = SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(calendar.time)
    }

    /**
     * 获取数据
     */
    private fun getData() {
        // The calendar is moved back to Monday first, so getData does not depend on where
        // loadWeekData or a date pick left it.
        val dayInWeek = calendar.firstDayOfWeek
        calendar.set(Calendar.DAY_OF_WEEK, dayInWeek)
        val format = SimpleDateFormat("yyyyMMdd", Locale.CHINA)
        startDate = format.format(calendar.time)
        startDate += "000000"
        // Monday + 6 is DAY_OF_WEEK 8, the same Sunday that loadWeekData uses; the calendar ends
        // on Sunday again.
        calendar.set(Calendar.DAY_OF_WEEK, dayInWeek + 6)
        endDate = format.format(calendar.time)
        endDate += "235959"
        mBasePresenter.getListData(UnionPlatformApp.getInstance().userInfo.personnelId,startDate, endDate)
    }

    @OnClick(
        R.id.wp_main_left,
        R.id.wp_main_right,
        R.id.wp_main_add,
        R.id.iv_look,
        R.id.iv_today,
        R.id.wp_main_center
    )
    /**
     * Every week change first shifts calendar, then rebuilds the rows, then fetches; the refresh
     * spinner is closed later in successCallBack or errorCallBack.
     */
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
            R.id.wp_main_add -> {
                startActivity(WorkPlanAddActivity::class.java)
            }

            R.id.iv_look -> {
                lookPersonPresenter.getLookPersonList()
            }

            R.id.iv_today -> {
                // A new instance moves the calendar back to today. firstDayOfWeek must be set
                // again because the fresh Calendar has its default first day.
                calendar = Calendar.getInstance()
                calendar.firstDayOfWeek = Calendar.MONDAY
                loadWeekData()
                getData()
            }

            // The picker accepts any day; loadWeekData and getData then snap to the
            // Monday-to-Sunday week that contains the chosen day.
            R.id.wp_main_center -> {
                val builder =
                    TimePickerBuilder(this, OnTimeSelectListener { date, _ ->
                        calendar.time = date
                        loadWeekData()
                        getData()
                    })
                // The boolean array shows only the year, month and day columns.
                builder.setDate(calendar)
                    .setType(booleanArrayOf(true, true, true, false, false, false))
                    .setCancelText("取消")
                    .setSubmitText("确定")
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .build().show()
            }
        }
    }

    /**
     * This stops whichever indicator, pull-down or pull-up, started the request, before anything
     * else, so a null list still stops the spinner.
     */
    override fun successCallBack(data: MutableList<WpItem>?) {
        if (refresh.state == RefreshState.Refreshing) {
            refresh.finishRefresh()
        } else if (refresh.state == RefreshState.Loading) {
            refresh.finishLoadMore()
        }
        val currentFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        val serverFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA)
        // With no data, the rows just built by loadWeekData are left without any items assigned.
        if (data == null) return
        for (item in dataList) {
            val oneDayList = ArrayList<WpItem>()
            for (bean in data) {
                // A start time with minutes but no seconds is padded to the 14-character pattern
                // that serverFormat parses. Because the bean itself is changed, later days in the
                // loop see the padded value.
                if (bean.startTime.length == 12) bean.startTime += "00"
                // Only the yyyy-MM-dd part is compared, so the time of day is ignored. Each day
                // scans the whole list, and entries outside the week match no row.
                if (currentFormat.format(item.date) == currentFormat.format(
                        serverFormat.parse(
                            bean.startTime
                        )
                    )
                ) {
                    oneDayList.add(bean)
                }
            }
            // Each row's list is replaced, not merged, so a row with no matching entries ends up
            // with an empty list.
            item.itemList = oneDayList
        }
        adapter.setNewData(dataList)
    }

    /**
     * This only stops the indicator; the rows and their entries stay as they were, and errMsg is
     * not shown.
     */
    override fun errorCallBack(errMsg: String?) {
        if (refresh.state == RefreshState.Refreshing) {
            refresh.finishRefresh()
        } else if (refresh.state == RefreshState.Loading) {
            refresh.finishLoadMore()
        }
    }

    /**
     * Pulling up moves forward 7 days, and onRefresh moves back 7; both follow the same steps as
     * the arrow buttons.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        calendar.add(Calendar.DATE, 7)
        loadWeekData()
        getData()
    }

    override fun noMoreData() {
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        calendar.add(Calendar.DATE, -7)
        loadWeekData()
        getData()
    }

    /**
     * A state of "1" opens the edit screen with the item id; any other state opens the read-only
     * detail screen.
     */
    override fun getDetailSuccess(data: WorkPlanDetail?, id: String) {
        if (data?.state == "1") {
            WorkPlanEditActivity.start(context, data, id)
        } else {
            WorkPlanDetailActivity.start(context, data!!)
        }
    }


    override fun getContentRes(): Int {
        return R.layout.activity_wp_main
    }

    /**
     * Releases the two presenters created in initData and removes the EventBus registration made
     * there.
     */
    override fun onDestroy() {
        super.onDestroy()
        detailPresenter.destroy()
        EventBus.getDefault().unregister(this)
        lookPersonPresenter.destroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshUi(event: AnyEventType<Any>) {
        // Only events of type 107 trigger a re-fetch. The existing rows are kept, and getData
        // moves the calendar to Monday before building the range.
        if (107 == event.eventType) {
            getData()
        }
    }

    //region 查看他人工作日程

    private fun initLookDialog() {
        // The popup is built once and reused; each new person list only changes the adapter data
        // and shows the popup again.
        popupWindow = PopupWindow()
        val view =
            layoutInflater.inflate(R.layout.wp_main_look_dialog, null)// 设置布局文件
        lookRv = view.findViewById(R.id.look_rv)
        lookRv!!.layoutManager = LinearLayoutManager(context)

        view.iv_close.setOnClickListener {
            popupWindow.dismiss()
        }
        popupWindow.isOutsideTouchable = false
        popupWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
        popupWindow.height = ViewGroup.LayoutParams.MATCH_PARENT
        // -0x50000000 is the ARGB value 0xB0000000: black with an alpha of 176 out of 255, which
        // dims the screen behind the list.
        popupWindow.setBackgroundDrawable(ColorDrawable(-0x50000000))
        popupWindow.animationStyle = R.style.myPopStyle
        popupWindow.contentView = view// 设置包含视图
    }

    /**
     * The first result creates the adapter and its click handler; later results only replace the
     * data, so the handler looks positions up in the adapter's current list.
     */
    override fun successCallBack(list: ArrayList<WorkPlanPersonItem>?) {
        // Only the first call uses list!!, so the first person list must not be null.
        if (lookAdapter == null) {
            lookAdapter = WpMainLookPersonAdapter(R.layout.look_rv_item, list!!)
            lookAdapter?.setOnItemClickListener { _, _, position ->
                WpMainOtherActivity.start(context, lookAdapter!!.data[position].auid, lookAdapter!!.data[position].name)
                popupWindow.dismiss()
            }
            lookRv?.adapter = lookAdapter
        } else {
            lookAdapter?.setNewData(list)
        }
        // The popup is shown again for every list that arrives, centred over container_ll.
        popupWindow.showAtLocation(
            container_ll,
            Gravity.CENTER, 0, 0
        ) // 设置layout在PopupWindow中显示的位置
    }

    //endregion

    override fun isShowBack() = true

    /**
     * Writes a masked phone number into every child of water_parent_cl, so every child must be a
     * TextView for the cast to succeed.
     */
    private fun addWaterMarkView() {

        val userInfo = UnionPlatformApp.getInstance().userInfo
        val phone = userInfo.phone
        // Keeps the first 3 characters and everything from index 7 on; for example, "abcdefghijk"
        // becomes "abc****hijk". The phone string must have at least 7 characters.
        val content =
            phone.substring(0, 3) + "****" + phone.substring(7)

        val container = findViewById<ConstraintLayout>(R.id.water_parent_cl)
        val count = container.childCount
        for (i in 0 until count) {
            // Each label is rotated 45 degrees and restyled here, so the layout only needs to
            // supply the placement.
            val textView = container.getChildAt(i) as TextView
            textView.rotation = 45f
            textView.textSize = 15f
            textView.setTextColor(context.resources.getColor(R.color.water_content_color))
            textView.text = content
        }
    }
}

/*
 * Shows the work schedule list for a yyyyMMdd start date and reloads it whenever that date
 * changes. startDate is the shared state: getData puts it in the title and asks AllPresenter for
 * the list, whose result arrives in getAllSuccess or error. Pulling down moves startDate back
 * seven days, and the skip button lets the user pick any day; both then call getData. Tapping a
 * row asks a separately attached WpDetailPresenter for that plan's detail, and getDetailSuccess
 * opens the detail screen.
 */
package com.gartatec.soft.sh.union.platform.mvp.work_plan.main

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import butterknife.OnClick

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.gartatec.soft.sh.union.platform.R
import com.gartatec.soft.sh.union.platform.UnionPlatformApp
import com.gartatec.soft.sh.union.platform.base.BaseActivity
import com.gartatec.soft.sh.union.platform.base.BaseModel
import com.gartatec.soft.sh.union.platform.model.work_plan.AllModel
import com.gartatec.soft.sh.union.platform.model.work_plan.AllPresenter
import com.gartatec.soft.sh.union.platform.model.work_plan.IAllView
import com.gartatec.soft.sh.union.platform.model.work_plan.WorkPlanDetail
import com.gartatec.soft.sh.union.platform.mvp.work_plan.detail.WorkPlanDetailActivity
import com.gartatec.soft.sh.union.platform.ui.adapter.work_plan.WpAllRvAdapter
import com.gartatec.soft.sh.union.platform.util.CommonUtil
import com.gartatec.soft.sh.union.platform.weight.loading.WorkPlanFooter
import com.gartatec.soft.sh.union.platform.weight.loading.WorkPlanHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import kotlinx.android.synthetic.main.activity_all_schedule.*

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class AllActivity : BaseActivity<AllPresenter>(), OnRefreshLoadMoreListener, IAllView, IWorkPlanDetailView<Any> {

    private lateinit var allRvAdapter: WpAllRvAdapter
    private lateinit var detailPresenter: WpDetailPresenter
    /**
     * The same list instance is given to the adapter and refilled in place by getAllSuccess.
     */
    private lateinit var listData: ArrayList<AllModel>
    private var startDate = ""
    /**
     * One pattern is used both to parse and to format startDate, so the value round-trips
     * unchanged.
     */
    private val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.CHINA)

    companion object {
        // The caller must supply startDate in yyyyMMdd form: initData asserts it is present, and
        // getData parses it with that pattern.
        fun start(context: Context, startDate: String) {
            context.startActivity(Intent(context, AllActivity::class.java).apply {
                putExtra("startDate", startDate)
            })
        }
    }

    override fun createModel(): BaseModel {
        return BaseModel()
    }

    override fun getContentRes(): Int {
        return R.layout.activity_all_schedule
    }

    override fun createPresenter(): AllPresenter {
        return AllPresenter()
    }

    override fun isShowBack(): Boolean {
        return true
    }

    override fun initData() {
        // Throws if the activity was started without the extra.
        startDate = intent.getStringExtra("startDate")!!
        listData = ArrayList()
        wp_main_recyclerView.run {
            layoutManager = LinearLayoutManager(this@AllActivity.context)
            allRvAdapter = WpAllRvAdapter(R.layout.wp_all_rv_item, listData).apply {
                onClickListener = View.OnClickListener {
                    // The clicked view's tag is turned into a string and used as the plan id.
                    // detailPresenter is assigned later in this method, but it is only read on
                    // click, after it has been set.
                    detailPresenter.getWorkPlanDetail(it.tag.toString())
                }
            }
            adapter = allRvAdapter
        }
        loadingLayout.apply {
            // Both retry paths reload the same startDate.
            setEmptyClickListener(View.OnClickListener {
                showCustomLoading()
                getData()
            })
            setErrorClickListener(View.OnClickListener {
                showCustomLoading()
                getData()
            })
        }
        // This second presenter is attached by hand, so onDestroy must destroy it.
        detailPresenter = WpDetailPresenter().apply {
            attachView(this@AllActivity, BaseModel())
        }
    }

    override fun init() {
        setTranslucentStatus()
        setTitle("工作日程")
        show_left_hint_tv.text = "姓名"
        CommonUtil.setRefreshAttribute(context, refresh)
        refresh.setReboundDuration(500)
        refresh.setEnableAutoLoadMore(false)
        // Only pull-down is active, so onLoadMore is not reached through the layout.
        refresh.setEnableLoadMore(false)
        refresh.setRefreshHeader(getRefreshHeader(context))
        refresh.setRefreshFooter(getRefreshFooter(context))
        // These texts are assigned on the header and footer classes, not on the instances created
        // above.
        WorkPlanHeader.REFRESH_HEADER_PULLING = "下拉可以加载上周日程"
        WorkPlanHeader.REFRESH_HEADER_REFRESHING = "正在加载上周日程"
        WorkPlanHeader.REFRESH_HEADER_RELEASE = "松开即可加载上周日程"
        WorkPlanHeader.REFRESH_HEADER_FINISH = "加载完成"
        WorkPlanFooter.REFRESH_FOOTER_PULLING = "上拉可以加载下周日程"
        WorkPlanFooter.REFRESH_FOOTER_RELEASE = "松开即可加载下周日程"
        WorkPlanFooter.REFRESH_FOOTER_LOADING = "正在加载下周日程"
        refresh.setOnRefreshLoadMoreListener(this@AllActivity)
        showCustomLoading()
        getData()
        addWaterMarkView()
    }

    private fun getData() {
        // Throws a ParseException if startDate does not match yyyyMMdd.
        val date = dateFormat.parse(startDate)
        val format = SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA)
        val calendar = Calendar.getInstance().apply {
            time = date
        }
        // The weekday comes from the parsed date, so a date moved by seven days keeps the same
        // label.
        wp_main_center.text = format.format(date) + "（${getWeek(calendar.get(Calendar.DAY_OF_WEEK))}）"
        mBasePresenter.getAllData(startDate)
    }

    private fun getRefreshHeader(ctx: Context): WorkPlanHeader {
        val header = WorkPlanHeader(ctx).apply {
            setTextSizeTitle(14f)//主标题字体大小
            setEnableLastTime(false)//禁用最后刷新时间
            setArrowResource(R.mipmap.header_loading1)
            setProgressDrawable(ctx.resources.getDrawable(R.drawable.header_costom_loading_anim))
            setDrawableMarginRight(15f)//设置间距 单位为dp
        }
        return header
    }

    private fun getRefreshFooter(ctx: Context): WorkPlanFooter{
        val footer = WorkPlanFooter(ctx).apply {
            setTextSizeTitle(14f)//主标题字体大小
            setArrowResource(R.mipmap.header_loading1)
            setProgressDrawable(ctx.resources.getDrawable(R.drawable.header_costom_loading_anim))
            setDrawableMarginRight(15f)//设置间距 单位为dp
        }
        return footer
    }

    /**
     * A null list keeps the previous rows but still re-sets the adapter. Only a non-null empty
     * list shows the empty state, because list?.size is null otherwise.
     */
    override fun getAllSuccess(list: List<AllModel>?) {
        hideCustomLoading()
        if (refresh.state == RefreshState.Refreshing) {
            refresh.finishRefresh()
        }
        if (list != null) {
            listData.clear()
            listData.addAll(list)
        }
        allRvAdapter.setNewData(listData)
        if (list?.size == 0) {
            showEmpty()
        }
    }

    override fun error() {
        if (refresh.state == RefreshState.Refreshing) {
            // Passing false marks the pull as failed rather than finished.
            refresh.finishRefresh(false)
        }
        // The current rows are passed along so the error state can take them into account.
        showError(listData)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // As the header says, the pull goes back a week.
        startDate = dateFormat.format(Calendar.getInstance().apply {
            time = dateFormat.parse(startDate)
            add(Calendar.DATE, -7)
        }.time)
        getData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
    }

    /**
     * 添加水印信息
     */
    private fun addWaterMarkView() {
        val userInfo = UnionPlatformApp.getInstance().userInfo
        val phone = userInfo.phone
        // Keeps the first three characters and everything from index seven. An 11-character number
        // becomes 3 digits, four asterisks and the last 4 digits.
        val phoneInfo = phone.substring(0, 3) + "****" + phone.substring(7)
        for (i in 0 until water_parent_cl.childCount) {
            // Every child of the watermark layout must be a TextView, or the cast throws.
            val textView = water_parent_cl.getChildAt(i) as TextView
            textView.rotation = 45f
            textView.textSize = 15f
            textView.setTextColor(context.resources.getColor(R.color.water_content_color))
            textView.text = phoneInfo
        }
    }

    @OnClick(R.id.wp_main_skip_btn)
    fun click(v: View) {
        when (v.id) {
            R.id.wp_main_skip_btn -> {
                // The picker opens on the currently shown day.
                val calendar = Calendar.getInstance().apply {
                    time = dateFormat.parse(startDate)
                }
                val timePicker = TimePickerBuilder(this@AllActivity, OnTimeSelectListener { date, _ ->
                    startDate = dateFormat.format(date)
                    showCustomLoading()
                    getData()
                }).run {
                    setDate(calendar)
                    // Only the year, month and day columns are shown; the hour, minute and second
                    // columns are off.
                    setType(booleanArrayOf(true, true, true, false, false, false))
                    setCancelText("取消")
                    setSubmitText("确定")
                    setLabel("年", "月", "日", "时", "分", "秒")
                    build()
                }
                timePicker.show()
            }
        }
    }

    override fun getDetailSuccess(data: WorkPlanDetail?, id: String) {
        // A null detail throws here instead of opening the screen.
        WorkPlanDetailActivity.start(context, data!!)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super so the activity's own presenter teardown happens first.
        detailPresenter.destroy()
    }

    /**
     * Maps Calendar.DAY_OF_WEEK, from SUNDAY to SATURDAY, to a Chinese weekday label.
     */
    private fun getWeek(week: Int): String {
        // Any value outside the seven constants gives an empty string, and the title then shows
        // empty parentheses.
        return when(week) {
            Calendar.SUNDAY -> "周日"
            Calendar.MONDAY -> "周一"
            Calendar.TUESDAY -> "周二"
            Calendar.WEDNESDAY -> "周三"
            Calendar.THURSDAY -> "周四"
            Calendar.FRIDAY -> "周五"
            Calendar.SATURDAY -> "周六"
            else -> ""
        }
    }


}

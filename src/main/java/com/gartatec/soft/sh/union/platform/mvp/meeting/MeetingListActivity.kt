/*
 * Shows the work meeting list screen on top of BaseActivity with EmptyPresenter. getContentRes
 * supplies the layout, and init sets the title, a translucent status bar and a list layout for the
 * meeting RecyclerView.
 */
package com.gartatec.soft.sh.union.platform.mvp.meeting

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gartatec.soft.sh.union.platform.R
import com.gartatec.soft.sh.union.platform.base.BaseActivity
import com.gartatec.soft.sh.union.platform.base.BaseModel
import com.gartatec.soft.sh.union.platform.mvp.presenter.EmptyPresenter

class MeetingListActivity: BaseActivity<EmptyPresenter>() {

    override fun createModel(): BaseModel {
        TODO("not implemented")
    }

    override fun createPresenter(): EmptyPresenter {
        TODO("not implemented")
    }

    override fun getContentRes(): Int {
        return R.layout.activity_meeting_list
    }

    override fun initData() {
        TODO("not implemented")
    }

    override fun init() {
        title = "工作会议"
        setTranslucentStatus()
        // LinearLayoutManager lays items out vertically by default, and a RecyclerView with no
        // layout manager shows no items.
        findViewById<RecyclerView>(R.id.rv_meeting_list).layoutManager = LinearLayoutManager(context)
    }

    override fun isShowBack(): Boolean {
        TODO("not implemented")
    }
}

/*
 * One person's schedule for a day: a name and the list of that person's plans. getWorkPlanList
 * loads every person for one date and type through getApiService and
 * RetrofitUtil.composeToSubscribe. Each PlanModel in user is one entry with a start time, a theme
 * and a location.
 */
package com.gartatec.soft.sh.union.platform.model.work;

import com.gartatec.soft.sh.union.platform.base.BaseModel;
import com.gartatec.soft.sh.union.platform.network.HttpObserver;
import com.gartatec.soft.sh.union.platform.network.LifeCycleEvent;
import com.gartatec.soft.sh.union.platform.network.RetrofitUtil;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

/**
 * @describe 工作安排：一个人及其当天的日程
 */
public class WorkPlanModel extends BaseModel {

    private String name;
    private List<PlanModel> user;

    public String getName() {
        return name;
    }

    public List<PlanModel> getUser() {
        return user;
    }

    /**
     * @param type "1" 或 "2"
     * @param date yyyyMMdd
     */
    public void getWorkPlanList(String type, String date, HttpObserver<List<WorkPlanModel>> observer, PublishSubject<LifeCycleEvent> subject) {
        // type and date are passed unchanged. date must already be in yyyyMMdd form, because
        // nothing here reformats it.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getWorkPlanList(type, date), observer, subject);
    }

    /**
     * A static nested class, so an instance holds no reference to a WorkPlanModel. All three
     * fields are read-only.
     */
    public static class PlanModel {

        private String startTime;
        private String theme;
        private String location;

        public String getStartTime() {
            return startTime;
        }

        public String getTheme() {
            return theme;
        }

        public String getLocation() {
            return location;
        }
    }
}

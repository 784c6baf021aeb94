/*
 * Holds one meeting's details and lets them travel between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor form a pair: the five strings go first, then the six
 * ints, and both sides must keep the same order. CREATOR is how Android rebuilds an instance, and
 * it goes through that constructor. The two network methods pass requests to
 * RetrofitUtil.composeToSubscribe: one loads details by meeting id, the other posts a join-status
 * change through getApiServiceNoCache.
 */
package com.gartatec.soft.sh.union.platform.model.meeting;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartatec.soft.sh.union.platform.base.BaseModel;
import com.gartatec.soft.sh.union.platform.network.HttpObserver;
import com.gartatec.soft.sh.union.platform.network.LifeCycleEvent;
import com.gartatec.soft.sh.union.platform.network.RetrofitUtil;

import io.reactivex.subjects.PublishSubject;

import java.util.Map;

/**
 * @describe 会议详情
 */
public class MeetingDetailInfo extends BaseModel implements Parcelable {

    private String id;
    private String meetingTitle;
    private String meetingContent;
    private String meetingDate;
    private String meetingPlace;
    /**
     * 0 未响应，1 参加，2 不参加
     */
    private int joinStatus;
    private int fileCount;
    private int joinCount;
    private int joinAllCount;
    private int unKnowCount;
    private int unJoinCount;

    /**
     * Builds an empty instance outside a Parcel. The strings stay null and the ints stay 0 until
     * something fills them.
     */
    public MeetingDetailInfo() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected MeetingDetailInfo(Parcel in) {
        id = in.readString();
        meetingTitle = in.readString();
        meetingContent = in.readString();
        meetingDate = in.readString();
        meetingPlace = in.readString();
        joinStatus = in.readInt();
        fileCount = in.readInt();
        joinCount = in.readInt();
        joinAllCount = in.readInt();
        unKnowCount = in.readInt();
        unJoinCount = in.readInt();
    }

    /**
     * This order is the wire format. For example, adding a String after meetingPlace here but not
     * in the constructor makes every later read shift by one slot, so joinStatus would be read
     * from the wrong position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(meetingTitle);
        dest.writeString(meetingContent);
        dest.writeString(meetingDate);
        dest.writeString(meetingPlace);
        dest.writeInt(joinStatus);
        dest.writeInt(fileCount);
        dest.writeInt(joinCount);
        dest.writeInt(joinAllCount);
        dest.writeInt(unKnowCount);
        dest.writeInt(unJoinCount);
    }

    /**
     * Returns 0 because the flattened data holds only strings and ints, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field by name to rebuild the type. createFromParcel
     * delegates to the protected constructor, so the read order is kept in one place.
     */
    public static final Creator<MeetingDetailInfo> CREATOR = new Creator<MeetingDetailInfo>() {
        @Override
        public MeetingDetailInfo createFromParcel(Parcel in) {
            return new MeetingDetailInfo(in);
        }

        @Override
        public MeetingDetailInfo[] newArray(int size) {
            // Allocates an array of nulls of the requested size; the caller fills the elements.
            return new MeetingDetailInfo[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getMeetingTitle() {
        return meetingTitle;
    }

    public String getMeetingContent() {
        return meetingContent;
    }

    public String getMeetingDate() {
        return meetingDate;
    }

    public String getMeetingPlace() {
        return meetingPlace;
    }

    public int getJoinStatus() {
        return joinStatus;
    }

    public int getFileCount() {
        return fileCount;
    }

    public int getJoinCount() {
        return joinCount;
    }

    public int getJoinAllCount() {
        return joinAllCount;
    }

    public int getUnKnowCount() {
        return unKnowCount;
    }

    public int getUnJoinCount() {
        return unJoinCount;
    }

    /**
     * Loads by meetingId. The observer gets a new MeetingDetailInfo, and this instance is not
     * updated.
     */
    public void getMeetingDetailInfo(String meetingId, HttpObserver<MeetingDetailInfo> observer, PublishSubject<LifeCycleEvent> subject) {
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getMeetingDetail(meetingId), observer, subject);
    }

    /**
     * @param params meetingId、joinStatus，可选 reason
     */
    public void changeMeetingStatus(Map<String, String> params, HttpObserver<Object> observer, PublishSubject<LifeCycleEvent> subject) {
        // The reply body is not read, so the observer is typed Object. Unlike the detail load,
        // this goes through getApiServiceNoCache.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiServiceNoCache().changeMeetingJoinStatus(params), observer, subject);
    }
}

/*
 * Carries the result of an update check and downloads the new package. updateCheck sends OS_TYPE
 * and the version code as text, so 12 becomes "12". The observer receives an UpdateInfo whose
 * location is the address that downloadAPK takes as url. downloadAPK hands the request and a fixed
 * target file to RetrofitUtil.composeToSubscribeForDownload.
 */
package com.gartatec.soft.sh.union.platform.model.user;

import com.gartatec.soft.sh.union.platform.base.BaseModel;
import com.gartatec.soft.sh.union.platform.base.constant.BaseConstants;
import com.gartatec.soft.sh.union.platform.network.HttpFileObserver;
import com.gartatec.soft.sh.union.platform.network.HttpObserver;
import com.gartatec.soft.sh.union.platform.network.LifeCycleEvent;
import com.gartatec.soft.sh.union.platform.network.RetrofitUtil;

import io.reactivex.subjects.PublishSubject;

import java.io.File;

/**
 * @describe 版本更新信息，id 为空表示没有新版本
 */
public class UpdateInfo extends BaseModel {

    private String id;
    /**
     * 1 强制更新
     */
    private int forceUpgradeFlg;
    private String description;
    /**
     * 安装包下载地址
     */
    private String location;

    public String getId() {
        return id;
    }

    public int getForceUpgradeFlg() {
        return forceUpgradeFlg;
    }

    public String getDescription() {
        return description;
    }

    public String getLocation() {
        return location;
    }

    public void updateCheck(int versionCode, HttpObserver<UpdateInfo> observer, PublishSubject<LifeCycleEvent> subject) {
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().updateCheck(BaseConstants.OS_TYPE, String.valueOf(versionCode)), observer, subject);
    }

    /**
     * Saves the package as PARENT_PATH/apk/update.apk, replacing an earlier download.
     */
    public void downloadAPK(String url, HttpFileObserver observer, PublishSubject<LifeCycleEvent> subject) {
        File file = new File(BaseConstants.PARENT_PATH.concat("apk/update.apk"));
        // PARENT_PATH already ends with a separator, so the target is
        // ShUnionPlatform/apk/update.apk under external storage. mkdirs creates the apk folder and
        // any missing parents before the download is started.
        file.getParentFile().mkdirs();
        RetrofitUtil.composeToSubscribeForDownload(RetrofitUtil.getApiServiceNoCache().downloadAPK(url), observer, subject, file);
    }
}

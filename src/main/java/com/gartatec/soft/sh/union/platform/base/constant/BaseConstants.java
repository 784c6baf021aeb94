package com.gartatec.soft.sh.union.platform.base.constant;

import android.os.Environment;

/**
 * 全局常量
 */
public class BaseConstants {

    /**
     * 接口根地址，以 / 结尾，ApiService 中的路径都相对于它
     */
    public static final String BASE_URL = "http://api.example:8083/sgt-rest/";

    /**
     * 接口返回成功的状态码
     */
    public static final int SUCCESS_CODE = 200;

    /**
     * 检查更新时上送的系统类型
     */
    public static final String OS_TYPE = "android";

    /**
     * 本地文件根目录，以分隔符结尾
     */
    public static final String PARENT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            .concat("/ShUnionPlatform/");
}

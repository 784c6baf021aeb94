/*
 * Result of a scan-to-sign-in, read-only and with no request of its own: a message to show, the
 * follow-up flag and the meeting id.
 */
package com.gartatec.soft.sh.union.platform.model.user;

/**
 * @describe 扫码签到结果
 */
public class DoSignModel {

    private String message;
    /**
     * 1 签到后可留言
     */
    private int wordsFlg;
    private String meetingId;

    public String getMessage() {
        return message;
    }

    public int getWordsFlg() {
        return wordsFlg;
    }

    public String getMeetingId() {
        return meetingId;
    }
}

/*
 * Holds a set of user-facing tip and button texts, one public String field per entry, with a
 * toString that prints them all. Every field starts as an empty string, so reading an entry that
 * was never assigned gives "" rather than null. The class has no constructor logic, getters or
 * validation, so any code holding an instance can read or overwrite each text directly.
 */
package com.tencent.cloud.huiyansdkface.facelight.net;

/**
 * Fields are public and non-final, so assignments from anywhere replace the default text, and a
 * null assigned here stays null.
 */
public class RawWbUiTips {
    /**
     * 按钮文案，确定
     */
    public String kyc_make_sure = "";
    /**
     * 按钮文案，取消
     */
    public String kyc_cancel = "";
    /**
     * 按钮文案，我不再提醒
     */
    public String kyc_no_more = "";
    /**
     * Has no descriptive comment, so its text is known only by this key name; it is kept as
     * spelled because the key is the only identifier the class offers.
     */
    public String kyc_camera_open_ios = "";
    /**
     * 启用摄像头提示——ios
     */
    public String kyc_camera_setup_ios = "";
    /**
     * 启用摄像头提示——android
     */
    public String kyc_camera_setup_android = "";
    /**
     * Like the other uncommented keys, this one keeps the empty-string default until something
     * assigns it.
     */
    public String kyc_get_error = "";
    /**
     * 网络异常
     */
    public String kyc_internet_error = "";
    /**
     * 提示文案，张嘴
     */
    public String kyc_open_mouth = "";
    /**
     * 提示文案，摇头
     */
    public String kyc_shake_head = "";
    /**
     * 提示文案，眨眨眼
     */
    public String kyc_blink = "";
    /**
     * 网络异常，重试
     */
    public String kyc_internet_check = "";
    /**
     * 状态文案，请对准屏幕
     */
    public String kyc_aim = "";
    /**
     * 动作提示，请遮住嘴巴
     */
    public String kyc_cover_mouse = "";
    /**
     * 动作提示，请遮住鼻子
     */
    public String kyc_cover_nose = "";
    /**
     * 按钮文案，重新识别
     */
    public String kyc_try_again = "";
    /**
     * 状态文案，请稍候
     */
    public String kyc_waiting = "";
    /**
     * 取消提示，确定退出识别吗？
     */
    public String kyc_confirm_exit = "";
    /**
     * 按钮文案，去设置
     */
    public String kyc_set_up = "";
    /**
     * 动作提示，请稍候
     */
    public String kyc_confirming = "";
    /**
     * 失败原因提示，环境太暗
     */
    public String kyc_dimmer = "";
    /**
     * 失败原因提示，脸跑到取景框外面
     */
    public String kyc_face_out = "";
    /**
     * The spelling of this key is part of its identity here; renaming it means changing it in
     * toString as well as anywhere that sets or reads it.
     */
    public String kyc_fara_way = "";
    public String kyc_get_closer = "";
    /**
     * 失败原因提示，检测到遮挡
     */
    public String kyc_cover_eyes = "";
    /**
     * 失败原因提示，头部往下
     */
    public String kyc_look_up = "";
    /**
     * 失败原因提示，头部往上
     */
    public String kyc_look_down = "";
    /**
     * No comment describes this key; its default is the same empty string as the rest.
     */
    public String kyc_not_exit = "";
    /**
     * 失败原因提示，头部没有正脸
     */
    public String kyc_turn_side = "";
    /**
     * 动作提示，请睁开眼睛
     */
    public String kyc_open_eyes = "";
    /**
     * 失败原因提示，没有检测到人脸
     */
    public String kyc_no_face = "";
    /**
     * Declared apart from the internet-error fields above but with the same empty default.
     */
    public String kyc_network_retry = "";

    /**
     * Starts a group of keys prefixed kyc_auth, which toString prints after kyc_network_retry in
     * this same order.
     */
    public String kyc_auth_tip_use_cam = "";
    public String kyc_auth_tip_use_cam_reason = "";

    /**
     * 权限弹窗按钮  “去设置”
     */
    public String kyc_auth_set = "";

    /**
     * Last field, and toString ends with it, so any field added after it must also be appended
     * before the closing brace there.
     */
    public String kyc_auth_set_tips = "";

    /**
     * Builds one line naming each field with its value in single quotes, listed in declaration
     * order, which is handy for logging the whole set at once.
     */
    @Override
    public String toString() {
        // Fields are listed by hand, so a field added to the class but not here simply won't
        // appear in the output; quotes inside values are not escaped.
        return "RawWbUiTips{" +
                "kyc_make_sure='" + kyc_make_sure + '\'' +
                ", kyc_cancel='" + kyc_cancel + '\'' +
                ", kyc_no_more='" + kyc_no_more + '\'' +
                ", kyc_camera_open_ios='" + kyc_camera_open_ios + '\'' +
                ", kyc_camera_setup_ios='" + kyc_camera_setup_ios + '\'' +
                ", kyc_camera_setup_android='" + kyc_camera_setup_android + '\'' +
                ", kyc_get_error='" + kyc_get_error + '\'' +
                ", kyc_internet_error='" + kyc_internet_error + '\'' +
                ", kyc_open_mouth='" + kyc_open_mouth + '\'' +
                ", kyc_shake_head='" + kyc_shake_head + '\'' +
                ", kyc_blink='" + kyc_blink + '\'' +
                ", kyc_internet_check='" + kyc_internet_check + '\'' +
                ", kyc_aim='" + kyc_aim + '\'' +
                ", kyc_cover_mouse='" + kyc_cover_mouse + '\'' +
                ", kyc_cover_nose='" + kyc_cover_nose + '\'' +
                ", kyc_try_again='" + kyc_try_again + '\'' +
                ", kyc_waiting='" + kyc_waiting + '\'' +
                ", kyc_confirm_exit='" + kyc_confirm_exit + '\'' +
                ", kyc_set_up='" + kyc_set_up + '\'' +
                ", kyc_confirming='" + kyc_confirming + '\'' +
                ", kyc_dimmer='" + kyc_dimmer + '\'' +
                ", kyc_face_out='" + kyc_face_out + '\'' +
                ", kyc_fara_way='" + kyc_fara_way + '\'' +
                ", kyc_get_closer='" + kyc_get_closer + '\'' +
                ", kyc_cover_eyes='" + kyc_cover_eyes + '\'' +
                ", kyc_look_up='" + kyc_look_up + '\'' +
                ", kyc_look_down='" + kyc_look_down + '\'' +
                ", kyc_not_exit='" + kyc_not_exit + '\'' +
                ", kyc_turn_side='" + kyc_turn_side + '\'' +
                ", kyc_open_eyes='" + kyc_open_eyes + '\'' +
                ", kyc_no_face='" + kyc_no_face + '\'' +
                ", kyc_network_retry='" + kyc_network_retry + '\'' +
                ", kyc_auth_tip_use_cam='" + kyc_auth_tip_use_cam + '\'' +
                ", kyc_auth_tip_use_cam_reason='" + kyc_auth_tip_use_cam_reason + '\'' +
                ", kyc_auth_set='" + kyc_auth_set + '\'' +
                ", kyc_auth_set_tips='" + kyc_auth_set_tips + '\'' +
                '}';
    }
}

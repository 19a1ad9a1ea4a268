/*
 * Static helpers: Glide image loading into an ImageView, the screen width in pixels, and
 * formatting of millisecond timestamps passed as strings. The formatting uses the device's default
 * time zone and locale.
 */
package com.bravavio.mile;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 公共方法: 图片加载, 屏幕宽度, 时间格式化 (后台时间为毫秒字符串)
 */
public class Common {

    /**
     * 头像等图片: 居中裁剪加载
     */
    public static void glideimage(ImageView imageView, String url) {
        // centerCrop fills the view and trims the overflow; dontAnimate drops Glide's fade, so a
        // reused view switches images at once.
        Glide.with(imageView.getContext()).load(url).centerCrop().dontAnimate().into(imageView);
    }

    /**
     * 普通图片加载
     */
    public static void glide(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).dontAnimate().into(imageView);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 毫秒 -> 2018-02-06 14:39
     */
    public static String dateFormat(String millisecond) {
        return format("yyyy-MM-dd HH:mm", millisecond);
    }

    /**
     * 毫秒 -> 2018-02-06
     */
    public static String dateFormat1(String millisecond) {
        return format("yyyy-MM-dd", millisecond);
    }

    /**
     * 毫秒 -> 14:39
     */
    public static String dateFormat2(String millisecond) {
        return format("HH:mm", millisecond);
    }

    /**
     * 毫秒 -> 02-06 14:39
     */
    public static String dateFormat3(String millisecond) {
        return format("MM-dd HH:mm", millisecond);
    }

    /**
     * 今天 -> 2018-02-06
     */
    public static String getTime1() {
        // Today's date in the device's time zone.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static String format(String pattern, String millisecond) {
        // A new SimpleDateFormat is made per call because that class is not thread-safe.
        // Long.valueOf throws NumberFormatException on null, empty or non-integer text such as
        // "1.5e12". For example, "0" gives 1970-01-01 in UTC, shifted by the local offset.
        return new SimpleDateFormat(pattern).format(new Date(Long.valueOf(millisecond)));
    }
}

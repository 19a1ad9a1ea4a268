/*
 * The Gson model of the lobby data. It holds three lists, and nothing initializes them, so each
 * one stays null when its key is missing from the JSON.
 */
package com.bravavio.mile.ui.main.bean;

import java.util.List;

/**
 * 大厅首页 index 接口的数据：公告、机器列表与分类导航
 */
public class MainFragmentBean {

    private List<NoticeBean> notice;
    /**
     * There is no SerializedName here, so the field names themselves (mac_list, navArr) must match
     * the JSON keys exactly.
     */
    private List<MacListBean> mac_list;
    private List<NavArrBean> navArr;

    public List<NoticeBean> getNotice() {
        return notice;
    }

    public List<MacListBean> getMac_list() {
        return mac_list;
    }

    public List<NavArrBean> getNavArr() {
        return navArr;
    }

    /**
     * 公告：轮播图片，点击打开 targetUrl
     */
    public static class NoticeBean {
        private String title;
        private String img_url;
        private String targetUrl;

        public String getTitle() {
            return title;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getTargetUrl() {
            return targetUrl;
        }
    }

    /**
     * This class declares no fields, so Gson fills nothing into its elements, and only the number
     * of entries in the list is kept.
     */
    public static class MacListBean {
    }

    /**
     * 分类导航
     */
    public static class NavArrBean {
        private String class_id;
        private String name;
        private String class_img;

        public String getClass_id() {
            return class_id;
        }

        public String getName() {
            return name;
        }

        public String getClass_img() {
            return class_img;
        }
    }
}

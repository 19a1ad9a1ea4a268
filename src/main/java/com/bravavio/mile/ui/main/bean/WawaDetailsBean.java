/*
 * Gson model, reached as WawaDetailsBean.DataBean.DetailBean. The outer class declares no fields
 * of its own and only groups the nested types.
 */
package com.bravavio.mile.ui.main.bean;

import java.util.List;

/**
 * 娃娃详情 get_good_data 接口的数据
 */
public class WawaDetailsBean {

    public static class DataBean {
        private String name;
        private String msg;
        private List<DetailBean> detail;

        public String getName() {
            return name;
        }

        public String getMsg() {
            return msg;
        }

        public List<DetailBean> getDetail() {
            return detail;
        }

        /**
         * 详情图片，height 为图片显示高度
         */
        public static class DetailBean {
            private String url;
            /**
             * height is an int, so a fractional JSON number in this place makes Gson fail to parse
             * it.
             */
            private int height;

            public String getUrl() {
                return url;
            }

            public int getHeight() {
                return height;
            }
        }
    }
}

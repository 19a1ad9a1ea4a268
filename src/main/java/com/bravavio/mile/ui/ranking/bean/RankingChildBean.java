/*
 * The Gson model of one ranking row. ranking is the only field that a setter can change after
 * parsing.
 */
package com.bravavio.mile.ui.ranking.bean;

/**
 * 排行榜一行：玩家与数值，ranking 为列表中的名次（从 0 开始，由页面设置）
 */
public class RankingChildBean {

    private int user_id;
    private String name;
    private String headimg;
    private int cnt;
    private int ranking;

    public int getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    public String getHeadimg() {
        return headimg;
    }

    public int getCnt() {
        return cnt;
    }

    public int getRanking() {
        return ranking;
    }

    /**
     * This overwrites any ranking value that came from the JSON.
     */
    public void setRanking(int ranking) {
        this.ranking = ranking;
    }
}

package com.ralsadex.libaccount.bean;

/**
 * One change of the member points.
 */
public class PointsFlowDetailBean {
    public String changeTime;
    public int points;
    public String reason;
}

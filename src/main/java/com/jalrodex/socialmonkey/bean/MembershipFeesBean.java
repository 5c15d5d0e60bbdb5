package com.jalrodex.socialmonkey.bean;

/**
 * One membership fee row, read from JSON by field name.
 */
public class MembershipFeesBean {
    private String month;
    private String fees;

    public String getMonth() {
        return month;
    }

    public String getFees() {
        return fees;
    }
}

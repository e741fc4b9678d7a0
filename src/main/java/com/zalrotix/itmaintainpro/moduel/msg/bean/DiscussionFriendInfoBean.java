/*
 * Holds one discussion-group member's id, display name and head value as mutable strings, with no
 * validation.
 */
package com.zalrotix.itmaintainpro.moduel.msg.bean;

/**
 * 说明：提供讨论组的用户信息数据
 */

public class DiscussionFriendInfoBean {
    private String rc_id;
    private String name;
    private String head;

    /**
     * Stores the three values exactly as given, nulls included.
     */
    public DiscussionFriendInfoBean(String rc_id, String name, String head) {
        this.rc_id = rc_id;
        this.name = name;
        this.head = head;
    }

    public String getRc_id() {
        return rc_id;
    }

    public void setRc_id(String rc_id) {
        this.rc_id = rc_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }
}

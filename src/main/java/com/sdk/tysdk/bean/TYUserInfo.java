/*
 * Keeps uid and phone fixed from construction. avatar can be set at any time and stays null until
 * it is.
 */
package com.sdk.tysdk.bean;

/** The signed-in user. */
public class TYUserInfo {
    private final int uid;
    private final String phone;
    private String avatar;

    public TYUserInfo(int uid, String phone) {
        this.uid = uid;
        this.phone = phone;
    }

    public int getUid() {
        return uid;
    }

    public String getPhone() {
        return phone;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}

// Stand-in for the channel SDK's login answer (the channel's sign-in is not rebuilt).
package com.tygrm.sdk.bean;

public class TYRLoginBean {
    private final String token;
    private final String sID;

    public TYRLoginBean(String token, String sID) {
        this.token = token;
        this.sID = sID;
    }

    public String getToken() {
        return token;
    }

    public String getsID() {
        return sID;
    }
}

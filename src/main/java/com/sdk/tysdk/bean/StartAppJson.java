package com.sdk.tysdk.bean;

/** The page of the companion app to open, sent to it as JSON. */
public class StartAppJson {
    /**
     * There are no getters because Gson reads the private fields, so these names become the JSON
     * keys.
     */
    private String activity;
    private String phoneNumber;
    private String uid;

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}

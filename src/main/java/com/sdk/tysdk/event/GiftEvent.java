/*
 * Carries four gift texts: icon, needMoney, showInfo and name. needMoney is a String, so no number
 * check happens here.
 */
package com.sdk.tysdk.event;

public class GiftEvent {
    public final String giftIcon;
    public final String needMoney;
    public final String showInfo;
    public final String giftName;

    public GiftEvent(String giftIcon, String needMoney, String showInfo, String giftName) {
        this.giftIcon = giftIcon;
        this.needMoney = needMoney;
        this.showInfo = showInfo;
        this.giftName = giftName;
    }
}

/*
 * Carries a final qq string and an int style, both set once.
 */
package com.sdk.tysdk.event;

public class QQEvents {
    public final String qq;
    public final int style;

    public QQEvents(String qq, int style) {
        this.qq = qq;
        this.style = style;
    }
}

/*
 * Has no fields, so the event's class is all it says.
 */
package com.sdk.tysdk.event;

public class ToTybEvent {
}

/*
 * Has no fields, so its class alone is the message.
 */
package com.sdk.tysdk.event;

public class ExitEvent {
}

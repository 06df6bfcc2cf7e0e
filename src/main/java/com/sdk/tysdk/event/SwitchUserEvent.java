/*
 * Carries no data; only its type reaches a subscriber.
 */
package com.sdk.tysdk.event;

public class SwitchUserEvent {
}

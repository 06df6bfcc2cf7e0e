package com.sdk.tysdk.bean;

/** The game's payment parameters, handed to the bridge by the screen that pays. */
public class TYPayParam {
}

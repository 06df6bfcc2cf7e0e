// Stand-in for the channel SDK's pay answer (the channel's billing is not rebuilt).
package com.tygrm.sdk.bean;

public class TYRPayBean {
}

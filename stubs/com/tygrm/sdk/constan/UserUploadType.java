// Stand-in for the channel SDK's role report types (the channel's SDK is not rebuilt).
package com.tygrm.sdk.constan;

public enum UserUploadType {
    CREATE_ROLE, JOIN_SERVER, UPGRADE
}

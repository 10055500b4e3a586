/*
 * Stand-in for the Umeng share SDK's SHARE_MEDIA, which no registry serves. Written from the
 * app's calls only: the two platforms the app shares to and logs in with.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}

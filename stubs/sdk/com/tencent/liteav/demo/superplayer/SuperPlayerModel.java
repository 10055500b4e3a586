/*
 * Stand-in for the Tencent LiteAV SuperPlayer kit's SuperPlayerModel, which no registry serves.
 * Written from the app's calls only: what to play, a title and a url.
 */
package com.tencent.liteav.demo.superplayer;

public class SuperPlayerModel {
    public String title = "";
    public String url = "";
}

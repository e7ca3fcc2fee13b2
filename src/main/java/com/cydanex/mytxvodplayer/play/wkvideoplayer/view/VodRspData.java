package com.cydanex.mytxvodplayer.play.wkvideoplayer.view;

/**
 * What the player knows of a loaded video, handed to VideoPlayCallbackImpl.onLoadVideoInfo once
 * its length is known.
 */
public class VodRspData {
    public String url;
    /** Length in seconds. */
    public int duration;
}

package com.privetix.lgwvideo.data;

/**
 * 录播视频中的一条课堂聊天记录（由播放信息中的 chat JSON 解析得到）
 */
public class VideoChatData {
}

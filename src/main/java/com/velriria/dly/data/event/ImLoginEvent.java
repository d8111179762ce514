package com.velriria.dly.data.event;

/**
 * 登录聊天服务器成功事件
 */

public class ImLoginEvent {
}

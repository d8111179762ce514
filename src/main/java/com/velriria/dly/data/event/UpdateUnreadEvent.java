package com.velriria.dly.data.event;

/**
 * 更新未读数
 */

public class UpdateUnreadEvent {
}

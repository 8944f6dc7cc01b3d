package com.zenmeza.ycscreentool.wxapi.Bean;

/**
 * EventBus 事件：刷新用户信息
 */
public class ReshUserBean {
}

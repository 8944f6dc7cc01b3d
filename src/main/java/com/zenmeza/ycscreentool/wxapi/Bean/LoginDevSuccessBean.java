package com.zenmeza.ycscreentool.wxapi.Bean;

/**
 * EventBus 事件：本机登录成功
 */
public class LoginDevSuccessBean {
}

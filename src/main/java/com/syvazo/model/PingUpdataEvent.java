package com.syvazo.model;

/**
 *  网速更新
 */
public class PingUpdataEvent {

}

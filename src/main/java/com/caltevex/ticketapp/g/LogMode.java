package com.caltevex.ticketapp.g;

/**
 * @description:日志模式
 */
public enum LogMode
{
	/** 完整输出 **/
	FULL,	
	/** 关闭全部日志输出 **/
	NONE
}

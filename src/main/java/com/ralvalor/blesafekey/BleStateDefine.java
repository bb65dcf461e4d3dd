/*
 * Integer codes for the connection states that BleInterfaceApi keeps in currentState and reports
 * through its callback.
 */
package com.ralvalor.blesafekey;

public class BleStateDefine {

	 public static  final int BLE_STATE_CONNECTING = 3;

	    //已成功建立连接
	 public static  final int BLE_STATE_CONNECTED  = 4;

	    //蓝牙断开连接, 空闲状态
	 public static  final int BLE_STATE_DISCONNECT = 5; 

	    //蓝牙服务被找到
	 public static  final int BLE_STATE_SERVICE_DISCOVERED = 0x0102;
}

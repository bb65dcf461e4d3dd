/*
 * Drives one BLE GATT link: ConnectBleService opens it, the callback object discovers a fixed
 * service and characteristic and enables notifications, and each state change is reported through
 * BleCallback. Outgoing messages of up to 511 bytes are split into packets with a 4-byte header
 * (payload length, packet count, packet number, version 1) and at most 16 payload bytes. A
 * four-byte marker goes first, and each successful write callback sends the next packet. Incoming
 * notifications are reassembled by the same header into bleRecvBuf, and execSafeCommand sends a
 * request and polls a volatile flag until the reply is complete or a timeout passes. The GATT
 * handle, characteristic, state and Context are static and shared by all instances, while the
 * buffers belong to each instance.
 */
package com.ralvalor.blesafekey;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.util.Log;

import java.util.UUID;

public class BleInterfaceApi {


	 private BluetoothAdapter bleAdapter;
	 private BluetoothManager bleManger;
	 /**
	  * Static, so one GATT connection serves all instances; it is replaced on each connect and set
	  * to null when the disconnect callback closes it.
	  */
	 private static  BluetoothGatt bleGatt;
	 /**
	  * The characteristic every message is written to and notified on; SetSendData refuses to send
	  * while it is null.
	  */
	 private static  BluetoothGattCharacteristic bleCharacteristic;
	 private static String strConnBleAddr; 
	 private static String strConnBleName;
	 /**
	  * Set by any constructor given a non-null Context; ConnectBleService needs it set before it
	  * runs.
	  */
	 private static Context applicationContext;  //句柄
	 /**
	  * Goes DISCONNECT to CONNECTING in ConnectBleService, then CONNECTED and SERVICE_DISCOVERED
	  * in the GATT callbacks, and back to DISCONNECT only when the disconnect callback arrives.
	  */
	 private static int currentState=BleStateDefine.BLE_STATE_DISCONNECT;
	 
	 private static final String uuidCoscmdService = "0000fff0-0000-1000-8000-00805f9b34fb"; 
	 private static final String uuidCoscmdCharacteristic = "0000fff6-0000-1000-8000-00805f9b34fb";
	 /**
	  * The standard Client Characteristic Configuration descriptor, written to turn on
	  * notifications.
	  */
	 private static final String uuidCharacteristicConfig =  "00002902-0000-1000-8000-00805f9b34fb";
	 
	//发送和接收数据
	
	byte[] sendDataBuf=new byte[512];    //一次发送的数据内容不超过512

	/**
	 * Holds the last fully reassembled reply; its length is kept in dataLen.
	 */
	byte[] bleRecvBuf = new byte[512];  //一次接收的数据内容不超过512
	/**
	 * Set from the GATT callback and polled in execSafeCommand's loop; volatile so the polling
	 * thread sees the change.
	 */
	private static volatile boolean RECVEFLAGE=false;
	/**
	 * Written ahead of every message's packets; completion of this write starts the packet chain.
	 */
	byte[] clearDevTag = {(byte)0xFF,(byte)0xFF,(byte)0xFF,(byte)0xFF};
	/**
	 * Four header bytes plus up to 16 payload bytes; the whole array is written each time, and
	 * byte 0 tells how many payload bytes count.
	 */
	byte[] pBuf=new byte[20]; //一次蓝牙数据不超过20字节
	int dataLen = 0;
	boolean recEnd = true;
	boolean sendEnd= true;
	boolean sendRespMode=false;    //true 时每收到一次写回复才发送下一包
	int recDataSize=0;
	int recPkgCount=0;
	int recPkgNo=0;
	int sendPkdSize=0;
	int sendDataSize=0;
	int sendPkgNo=0;
    int sendPkgCount=0;
    int sendPos=0;
	 /**
	  * Must be set through SetCallBack before connecting, because the GATT callbacks call it
	  * without a null check.
	  */
	 private static BleCallback bleCallback=null;
	
	 //接收数据的组包缓冲区
	 
	 BleDataStruct  bleRecDataBuf;
	 /*
	 这段代码定义了一个名为 BleInterfaceApi 的类，包含了与蓝牙设备进行连接、断开和数据传输相关的方法，
	 并处理特征值变化的回调函数。此外，它还提供了设置回调函数和获取当前设备状态等功能。*/

	 public BleInterfaceApi(Context context)
	 {
		 // A null context leaves any Context stored by an earlier instance in place.
		 if (context != null)
		 {
			 applicationContext = context.getApplicationContext();
		 }
		 recEnd = true;
		 sendEnd = true;
		 sendDataSize = 0;
		 recDataSize = 0;
		 // Response mode keeps one write outstanding: each successful write callback sends only
		 // the next packet.
		 sendRespMode = true;
		 if (bleRecDataBuf == null)
		 {
			 bleRecDataBuf = new BleDataStruct();
		 }
	 }

	 /**
	  * Returns null while the device is only CONNECTED; address and name come from the last
	  * ConnectBleService call.
	  */
	 public XDJABleInfo GetConnectedDev()
	    {
	    	XDJABleInfo xdjaDevInfo;
	        if (currentState != BleStateDefine.BLE_STATE_SERVICE_DISCOVERED)
	        {
	        	return null;

	        }
	        else
	        {
	            xdjaDevInfo = new XDJABleInfo();
	            xdjaDevInfo.strAddr=strConnBleAddr;
	            xdjaDevInfo.strName=strConnBleName;
	        }
	        return xdjaDevInfo;
	    }
	        
	public int getCurrentState() {
		return currentState;
	}
	//设置蓝牙特征值，支持通知时打开通知
	public int setBleCharacteristic( BluetoothGattCharacteristic pCharacteristic)
    {
        int iFlag = pCharacteristic.getProperties();

        // Stored even when the characteristic cannot notify; the return is 0 after notifications
        // are enabled, -1 otherwise.
        bleCharacteristic = pCharacteristic;

        if ((iFlag & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0)
        {
            // Enabling takes both the local notification switch and the descriptor write below,
            // which asks the device itself to send notifications.
            bleGatt.setCharacteristicNotification(bleCharacteristic, true);

            BluetoothGattDescriptor descriptor = bleCharacteristic.getDescriptor( 
                   UUID.fromString(uuidCharacteristicConfig));

            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            bleGatt.writeDescriptor(descriptor);

            Log.d(BleErrID.LOG_TAG,"set bleCharacteristic notify...");
            
            iFlag = 0;
        }
        else
        {
            iFlag = -1;
        }
        return iFlag;
    }
	 
	//连接蓝牙服务，返回连接状态
	 public int ConnectBleService(String addr, String name)
	    {
	    	 
	    	 Log.d(BleErrID.LOG_TAG,"ConnectBleService");
	    	 
	    	 //1、获取蓝牙管理器
	    	 
	    	 if(bleManger==null)
	    	 {
        		 // Manager and adapter are fetched once and cached; either failure returns -97.
        		 bleManger = (BluetoothManager) applicationContext.getSystemService(Context.BLUETOOTH_SERVICE);
        		 if(bleManger == null)
        		 {
        			 Log.d(BleErrID.LOG_TAG,"getSystemService of Context.BLUETOOTH_SERVICE failed");
        			 return -97;
        		 }
	    	 }
	    	 
	    	 //2、获取蓝牙适配器
	             
	    	 if(bleAdapter==null)
	    	 {
                 bleAdapter = bleManger.getAdapter();
	             if(bleAdapter == null ||
	                !bleAdapter.isEnabled())
	             {
	            	 Log.d( BleErrID.LOG_TAG,"bleManger.getAdapter failed");

	                 return -97;
	             }
	    	 }
	     
	    	 //3、检查要连接的设备是否有效
	             if (addr == null ||addr.equals(""))
	                {
	            	 Log.d(BleErrID.LOG_TAG,"bleAddress is null");
	                    return -9;
	                    
	                }
	            // Any state but DISCONNECT returns 0 without starting a new attempt.
	            if (currentState != BleStateDefine.BLE_STATE_DISCONNECT)
	                {
	            	 Log.d(BleErrID.LOG_TAG,"currentState is connecting or connected");
	                    return 0;    //		类似没动静的意思
	                }
	            
	            //4、连接蓝牙设备
	            if(bleGatt!=null)
	            {
	            	// A handle from an earlier attempt is closed before a new one is opened.
	            	bleGatt.close();
	            	bleGatt=null;
	            }
	            BluetoothDevice device=bleAdapter.getRemoteDevice(addr);
	           
	            if(device==null)
	            {
	            	Log.d(BleErrID.LOG_TAG,"bleAdapter.getRemoteDevice of "+addr+" failed");
	            	
	            	return -97;
	            }
	            /*
	            回来后就调用这个所定义的回调函数了
	            在 ConnectBleService 函数中调用 connectGatt() 方法时，需要提供一个 BluetoothGattCallback 对象作为回调函数。这个回调函数是你自定义的用来处理与设备的连接状态变化、服务发现、特征值读取和写入等事件的逻辑。

				当设备连接状态发生变化、服务发现完成或特征值读取完成时，Android 系统会调用你提供的回调函数中相应的方法。这些方法的实现逻辑会根据回调事件的类型执行相应的操作，例如更新连接状态、处理数据传输等。
	            */
	            bleGatt=device.connectGatt(applicationContext, false, mGattCallback);	
	            //不会直接跳转到 setCharacte
	            currentState=BleStateDefine.BLE_STATE_CONNECTING;
	     
	            Log.d(BleErrID.LOG_TAG,"connect gatt...");
	            
	            strConnBleAddr=addr;
	            strConnBleName=name;
		    	 
		   	 // 0 only means the request was issued; the outcome arrives through
		   	 // onConnectionStateChange and BleCallback.
		   	 return 0;
	    }


	 public void SetCallBack(BleCallback cb)
	    {
	    	bleCallback=cb;
	    }

	    public void DisConnectService()
	    {
	   	 if(bleAdapter==null||bleGatt==null)
	   	 {
	   		 
	   		 return ;
	   	 }	
	   	 // Only requests the disconnect; the state reset, close and clearing of bleGatt happen in
	   	 // onConnectionStateChange.
	   	 bleGatt.disconnect();
	    }
	    
	    //将数据放入发送缓冲区
	    public int SetSendData(byte[] pDataBuf, int size)
	    {
	    	// Returns -1 before a characteristic exists, -9 while a message is still sending or
	    	// size is 512 or more, -2 if the marker write cannot be queued.
	    	if(bleCharacteristic==null)
	    	{
	    		return -1;
	    	}
	    	
	    	if(sendEnd==false||size>=512)
	        {
	            return -9;
	        }

	        System.arraycopy(pDataBuf, 0, sendDataBuf, 0, size);
	        // Stays false until SendData sends the last packet, so a second message is refused
	        // meanwhile.
	        sendEnd = false;
	        sendDataSize = size;
	        sendPkdSize = 0;
	        sendPkgNo = 0;
	        sendPos = 0;

	        if (sendDataSize <= 16)
	            sendPkgCount = 1;
	        else
	        {
	        	// Example: 40 bytes gives 40/16 = 2 with 8 left, so 3 packets of 16, 16 and 8; 511
	        	// bytes gives at most 32 packets.
	        	sendPkgCount = sendDataSize / 16;
	            if ((sendDataSize % 16) != 0)
	                sendPkgCount++;//不足一包的剩余数据
	        }
	        
	        //先写入清除标记，写成功回调后再发送数据包
		     bleCharacteristic.setValue(clearDevTag);
		     
	        // No packet is sent here; this write's onCharacteristicWrite calls SendData for packet
	        // 1.
	        if (!bleGatt.writeCharacteristic(bleCharacteristic)) {
	            
	        	Log.d( BleErrID.LOG_TAG, "writeCharacteristic of clearDevTag failed!");
	    		return -2;
	           }
	        
	        return 0;
	    }
	    
	    public int SendData()
	    {
	        // This is the -9 returned on the write callback that follows the last packet.
	        if (sendDataSize <= 0 || sendPkgCount <= 0)
	            return -9;

	        int dataLen;

	        while(sendDataSize > 0)
	        {
	            //发送的单包数据不能超过缓冲区最大值，每包数据最多16字节，前4字节为包头
	        	
	        	int packsize=16;
	            dataLen = sendDataSize > packsize ? packsize: sendDataSize;
	            // For the 40-byte example the headers are 16,3,1,1 then 16,3,2,1 then 8,3,3,1.
	            pBuf[0] = (byte)dataLen;
	            pBuf[1] = (byte)sendPkgCount;
	            pBuf[2] = (byte)(++sendPkgNo);
	            pBuf[3] = 1;
	                      	
	            System.arraycopy(sendDataBuf, sendPos, pBuf, 4, dataLen);
	                      	
	            if(bleGatt==null||bleCharacteristic==null)
	              	  return -1;
	                    	
	             bleCharacteristic.setValue(pBuf);
                 if (!bleGatt.writeCharacteristic(bleCharacteristic)) {
                     
                 	Log.d( BleErrID.LOG_TAG, "writeCharacteristic of pBuf failed!");
                 	return -2;
                    }

	            sendPos += dataLen;
	            sendDataSize -= dataLen;

	            // After the last packet all counters reset and sendEnd becomes true so SetSendData
	            // accepts a new message.
	            if( ( sendPkgNo >= sendPkgCount || sendDataSize <= 0 ))
	            {
	            	sendDataSize = 0;
	                sendPkgCount = 0;
	                sendPkgNo = 0;
	                sendPos = 0;
	                sendEnd=true;   //发送完毕

	          
	                break;
	            }
	            // In response mode one packet is sent per call; otherwise the loop writes all
	            // packets back to back.
	            if (sendRespMode)
	            {
	                
	                break;
	            }

	             //若是无回复，则一包一包的连续发送
	        }
	        
	        return 0;
	    }
	    
	    //接收数据包并组包
		public int RecvDataPkg(byte[] btData)
	    {	     
			 if (btData == null)
			 {
			
				 return -9;
			 }
		        
	         int arrayLen = btData.length;
	         // At least one payload byte must follow the 4-byte header.
	         if (arrayLen <= 4)
	         {
	        	 Log.d(BleErrID.LOG_TAG,"rec data less...");
	             
	        	 return -9;
	         
	         }
	       
	         if (btData[3] != 1)    //目前只接收第３字节为协议版本1的数据
	         {		        	 
	             Log.d(BleErrID.LOG_TAG,"BLE_GATT_PROTOCAL_VER_FALIED");
	             
	             return -2;
	            
	         }
	         //判断是否为ble的数据,配0 数据
	         if((btData[0]==0x02)&&(btData[1]==0x01)&&(btData[2]==0x01)&&btData[4]==(byte)0x8A)
	         	{
	        	 	// A one-packet message of length 2 whose first payload byte is 0x8A is not
	        	 	// assembled and leaves the reply flag unset.
	        	 	Log.d(BleErrID.LOG_TAG,"recv 8A");
	         		return  0;	
	         	}
		       
	               
	         // A new message starts when none is in progress or packet 1 arrives; its packet count
	         // comes from byte 1.
	         if (recPkgCount <= 0 || btData[2] == 1)
	         {
	        	 bleRecDataBuf.clearDataBuf();
	        	 bleRecDataBuf.inUse = true;  
	             recPkgCount = btData[1];
	             recPkgNo = 0;
	         }

	         // Packets numbered below the last one accepted are skipped. A repeat of the last
	         // number is appended again, except packet 1, which restarts the message.
	         if (btData[2] >= recPkgNo)
	         {	
	        	 // The payload must fit in this packet and the total within 512 bytes, or the
	        	 // partial message is dropped.
	        	 if (btData[0] < 0 || btData[0] > arrayLen - 4
	        			 || bleRecDataBuf.dataLen + btData[0] > bleRecvBuf.length)
	        	 {
	        		 Log.d(BleErrID.LOG_TAG,"rec data length invalid...");
	        		 recPkgCount = 0;
	        		 recPkgNo = 0;
	        		 bleRecDataBuf.clearDataBuf();
	        		 return -9;
	        	 }
	        	 bleRecDataBuf.appendData(btData, 4, btData[0]);
	             recPkgNo = btData[2];
	         }

	         // Example: packets 16,2,1,1 and 5,2,2,1 append 16 then 5 bytes; after the second
	         // recPkgNo is 2, so dataLen becomes 21.
	         if (recPkgNo == recPkgCount)     //当最后一包时
	         {
	        	 bleRecDataBuf.getDataBuf(bleRecvBuf,0, bleRecDataBuf.dataLen);
	             dataLen = bleRecDataBuf.dataLen;
	             recPkgCount = 0;
	             recPkgNo = 0;
	             bleRecDataBuf.clearDataBuf();	
	             recEnd=true;  
	             // Set last, after bleRecvBuf and dataLen are filled, so the waiting
	             // execSafeCommand copies a complete reply.
	             RECVEFLAGE=true;
	         }
	         return 0;
	         
	    }


	    
	    /**
	     * Calls this instance's methods, so packets and replies go to the instance that made the
	     * connection.
	     */
	    private BluetoothGattCallback mGattCallback = new BluetoothGattCallback()   
	    {   
        	
	        //当连接状态发生变化时，会调用 onConnectionStateChange() 方法
	        @Override  
	        public void onConnectionStateChange(BluetoothGatt gatt,  int status, int newState) 
	        {   
	        	Log.d( BleErrID.LOG_TAG, "onConnectionStateChange, newstate="+newState+",gatt="+gatt);
	        	
	        	super.onConnectionStateChange(gatt, status, newState);  
	        	if (newState == BluetoothProfile.STATE_CONNECTED) {  
	        		
	                //连接成功后，马上发现服务  
	        		currentState=BleStateDefine.BLE_STATE_CONNECTED;

	        		// CONNECTED is reported before discovery finishes; sending still needs the
	        		// characteristic set during discovery.
	        		boolean bRet = gatt.discoverServices();
	        		Log.d( BleErrID.LOG_TAG, "gatt.discoverServices ret="+bRet);
	        		
	                bleCallback.OnBleStateChange(currentState);
	               } else if (newState == BluetoothProfile.STATE_DISCONNECTED) { 
	               // 设置连接状态为空闲
	            	   currentState = BleStateDefine.BLE_STATE_DISCONNECT;
	            	// 清理 GATT 资源
	            	   gatt.close();
                       bleGatt = null;
	            	   Log.d( BleErrID.LOG_TAG, "gatt close");
	            	   bleCallback.OnBleStateChange(currentState);
	                 }
	        }
	        @Override  
	        public void onServicesDiscovered(final BluetoothGatt gatt, int status)
	        {   
	        	Log.d( BleErrID.LOG_TAG, "onServicesDiscovered");
	        	// A failed discovery status changes nothing, leaving the state at CONNECTED with
	        	// no callback.
	        	if( status == BluetoothGatt.GATT_SUCCESS )
	        	{  
	        		BluetoothGattService service = gatt.getService( UUID.fromString( uuidCoscmdService ) );

	        		if (service == null) {
	        			Log.d( BleErrID.LOG_TAG, "retry to get coscmd service" );
	        			
	        			// The service is looked up once more after 500 ms; if it or the
	        			// characteristic is missing, the state stays CONNECTED.
	        			try  
	    	            {  
	    	                Thread.sleep(500);  //等待后重新获取一次Service
	    	            }  
	    	            catch (Exception e)  
	    	            {  
	    	            	 /* do nothing*/  
	    	            }  
	        			
	        			service = gatt.getService( UUID.fromString( uuidCoscmdService ) );
	        			if(service == null)
	        			{
		        			Log.d( BleErrID.LOG_TAG, "get coscmd services failed" );
		        			return;
	        			}  
	            }    
	          
	        		//找出我们需要的特征值    
	        		BluetoothGattCharacteristic tmpcharacteristic = service.getCharacteristic(UUID.fromString(uuidCoscmdCharacteristic));
	              
	        		if(tmpcharacteristic == null)
	        		{
	        			Log.d( BleErrID.LOG_TAG, "get coscmd characteristic failed");
	        			return;
	        		}
	          
	        		setBleCharacteristic(tmpcharacteristic);
	          

	        		try  
		               {  
		                   Thread.sleep(1000);  
		               }  
		               catch (Exception e)  
		               {  
		               	/* do nothing*/  
		               }  

	        		// Reported one second after notification setup is requested;
	        		// setBleCharacteristic's result is not checked.
	        		currentState=BleStateDefine.BLE_STATE_SERVICE_DISCOVERED;  
	        		bleCallback.OnBleStateChange(currentState);

	        	}
	        }
	        
	        @Override    

	        public void onCharacteristicChanged(BluetoothGatt gatt,   
	                BluetoothGattCharacteristic characteristic) {         

		        Log.d( BleErrID.LOG_TAG, "onCharacteristicChanged");

	        	// Reads the stored characteristic; a null value is ignored and RecvDataPkg's
	        	// return code is discarded.
	        	byte[] tmpBuf = bleCharacteristic.getValue(); 
	            if (tmpBuf == null) return;
	            
	            //收data
	            RecvDataPkg(tmpBuf);
                
	     		Log.d( BleErrID.LOG_TAG, "Recv Pack:\n" + 
	     				BleUtils.ByteToHexString(tmpBuf, tmpBuf.length));

	        }
	        
	        @Override
	        public void onCharacteristicWrite(BluetoothGatt mGatt, BluetoothGattCharacteristic characteristic, int status) {
	    		Log.d( BleErrID.LOG_TAG, "Ble onCharacteristicWrite..." + String.valueOf(status));
	    		// A failed write stops the packet chain with sendEnd still false;
	    		// execSafeCommand's timeout resets it.
	    		if(status!= BluetoothGatt.GATT_SUCCESS)
	    			return;
	    		if(sendRespMode)
	    		{
	    			SendData();
	    		}
	        }    
    };  

    /**
     * Blocks the caller; returns -1 when not connected, SetSendData's code, -2 on timeout, or 0
     * with the reply in respBuf (which must hold dataLen bytes) and its length in respLen[0].
     */
    public int execSafeCommand(byte[] reqBuf, int reqLen, byte[] respBuf, int[] respLen, int iWaits)
    {
    	int ret=0,iTimeDely=0;
    	
    	if (getCurrentState() != BleStateDefine.BLE_STATE_CONNECTED&&
            getCurrentState() != BleStateDefine.BLE_STATE_SERVICE_DISCOVERED)
        {
            return  -1;
        }
    	// Cleared first so an earlier reply is not taken as this command's.
    	RECVEFLAGE=false;
    	ret = SetSendData(reqBuf,reqLen);
       	if (ret == 0)
            Log.d( BleErrID.LOG_TAG, "SendData:\n" + 
            			BleUtils.ByteToHexString(reqBuf, reqLen));
       	else 
       	{
       		
       		// Reset so a failed start does not block the next SetSendData.
       		sendEnd = true;
            return ret; 
       		
       	}
       	
       	// Each step sleeps 10 ms and quits below -1: iWaits 0 gives 502 steps, about 5 s; any
       	// other value about 15 s.
       	if(iWaits == 0)
       		iTimeDely = 50 * 10; 
		else 
			iTimeDely = 50 * 30;
       	
       	while(true)
       	{
          if(RECVEFLAGE)
          {	
        	  break;
          }
          else
          {
        	try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
        	  iTimeDely--;
        	  if(iTimeDely < -1)
	          {
	              // Forced true so the next command can start even with packets left unsent.
	              sendEnd = true;
	        	  Log.d( BleErrID.LOG_TAG, "recv data timeout");
	        	  return -2;
	          }
            
          }
       	}

      //将接收到的数据拷贝到respBuf
       	  System.arraycopy(bleRecvBuf, 0, respBuf, 0, dataLen);
       	  respLen[0]=dataLen;
       
       	  // Cleared again after a reply is copied out.
       	  RECVEFLAGE=false;
  	   Log.d( BleErrID.LOG_TAG, "RecvData:\n" + BleUtils.ByteToHexString(respBuf, respLen[0]));
       
        return 0;

    }
     
}

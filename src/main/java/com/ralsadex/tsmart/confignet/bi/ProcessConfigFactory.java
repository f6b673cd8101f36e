/*
 * Builds BiReportEntity records that report progress through device network configuration. of()
 * takes a 1-based action code, an optional reason and an optional flag, then buildEntity picks an
 * event name and a log table from the type. It fills in the log text, the finish flag and the
 * params. The mqtt and bluetooth log tables are copied once from the xmpp table and a few entries
 * are overwritten. The progress getters map action - 1 to a percentage and read 0 for every action
 * they leave unset.
 */
package com.ralsadex.tsmart.confignet.bi;

import java.util.LinkedHashMap;
import java.util.Map;

public class ProcessConfigFactory {
	public final static int FLAG_XMPP_WIFI = 1;
	public final static int FLAG_MQTT_WIFI = 2;
	public final static int FLAG_MQTT_BLE = 3;

	/**
	 * Entry n is the text for action n + 1, so getXmppLogs reads it by action - 1. The mqtt and
	 * bluetooth tables are copies of this array, so they have the same length and keep every entry
	 * they do not overwrite.
	 */
	private final static String[] xmppLogs = new String[]{
			"1. 开始搜索xmpp WiFi",                     //1
			"2. 搜索到设备Wi-Fi热点",                     //2
			"3. 搜索xmpp wi失败",                        //3
			"4. 开始连接设备",                           //4
			"5. 连接设备成功",                           //5
			"6. 连接设备失败",                           //6
			"7. 连接设备成功后检测热点稳定性失败",          //7
			"8. 连接设备后TCP连接成功",                   //8
			"9. 连接设备后TCP连接成功后收到回包",          //9
			"10. 连接设备后TCP未收到数据",                  //10
			"11. 连接家庭Wi - Fi",                      //11
			"12. 连接家庭Wi-Fi成功",                      //12
			"13. 连接家庭Wi-Fi失败",                      //13
			"14. 检测家庭Wi-Fi后重试",                    //14
			"15. 开始添加设备",                           //15
			"16. UDP搜索收到包",                         //16
			"17. 带mac主动查询",                          //17
			"18. 获取定位成功",                          //18
			"19. 调用https接口进行设备绑定",             //19
			"20. 添加设备成功",                         //20
			"21. 添加设备失败",                         //21
			"22. 手动退出，中断xmpp wifi配网操作",       //22
			"23, 连接设备后tcp连接异常",                  //23
			"24. 家庭路由的稳定性检测失败",                 //24
			"25. UDP搜索到有效包,开始绑定",                 //25
			"26. UDP搜索包 flag为1",                       //26
			"27. UDP搜索包 无效",                       //27
			"28. Http带mac地址查询成功,返回有效deviceId", //28
			"29. Http带mac地址查询失败",                //29
			"30. 带bindCode主动查询,返回绑定成功",        //30
			"31. 带bindCode主动查询,返回无效数据",        //31
			"32. 蓝牙设备上报错误码.",                    //32
			"33. 设备已被他人绑定",                      //33
			"34. udp搜索超时.",                         //34
			"35. 连接蓝牙超时",                        //35
			"36. 收到云端推送",                         //36
			"37. 收到云端已被他人绑定推送",               //37
			"38. 发送路由信息完成,准备连接家庭WiFi",      //38
			"39. 获取设备deviceId",                     //39
			"40. 手动连接家庭WiFi",                     //40
	};
	
	/**
	 * Built on the first call and cached, so later calls return the same shared array.
	 */
	private static String[] sMqttLogs;
	private static String[] getMqttLogs(){
		if(sMqttLogs == null){
			sMqttLogs = getCopyArray();
			sMqttLogs[0] = "1. 开始搜索mqtt wifi";             //1
			sMqttLogs[2] = "3. 搜索mqtt wifi失败";             //3
			sMqttLogs[7] = "8. 连接设备：UDP发包（路由器ssid）给设备，收到设备回包";
			sMqttLogs[9] = "10. udp搜索超时";

			sMqttLogs[15] = "16. 带bindcode主动查询";           //16
			sMqttLogs[21] = "22. 手动退出，中断mqtt wifi配网操作"; //22
			sMqttLogs[22] = "23. mqtt wifi 获取bindCode";      //23
			sMqttLogs[23] = "24. mqtt wifi配网等待云端推送超时";  //24
		}
		return sMqttLogs;
	}

	private static String[] sMqttBleLogs;
	private static String[] getMqttBleLogs(){
		if(sMqttBleLogs == null){
			sMqttBleLogs = getCopyArray();
			sMqttBleLogs[0] = "1. 开始搜索设备蓝牙";          //1
			sMqttBleLogs[1] = "2. 搜索到蓝牙设备";            //2
			sMqttBleLogs[2] = "3. 搜索设备蓝牙失败";          //3
			sMqttBleLogs[7] = "8. 蓝牙收到设备回包";          //8
			sMqttBleLogs[15] = "16. 带bindcode主动查询";      //16
			sMqttBleLogs[21] = "22. 手动退出，中断蓝牙配网操作";            //22
			sMqttBleLogs[22] = "23. 蓝牙获取bindCode";      //23
			sMqttBleLogs[23] = "24. 蓝牙配网等待云端推送超时";              //24
		}
		return sMqttBleLogs;
	}
	
	/**
	 * Copies the array so that overwriting entries for mqtt or bluetooth leaves xmppLogs
	 * unchanged.
	 */
	private static String[] getCopyArray() {
		String[] mqttLogs = new String[xmppLogs.length];
		System.arraycopy(xmppLogs, 0, mqttLogs, 0, mqttLogs.length);
		return mqttLogs;
	}

	/**
	 * Mqtt wifi的进度
	 */
	public static int[] getMqttProgress(){
		// index = action - 1
		int[] result = new int[xmppLogs.length] ;
		// Each call returns a new array indexed by action - 1. For example, action 5 sits at index
		// 4 and reads 5, and action 7 stays 0.
		result[4] = 5; //5
		result[5] = 10; //6
		result[8] = 20; //9
		result[9] = 30; //10
		result[11] = 40; //12
		result[14] = 50; //15
		result[12] = 60; //13
		result[15] = 70; //16
		result[16] = 70; //17
		result[17] =  80; //18
		result[16] = 85; //17
		result[28] = 85; //29
		result[19] = 85; //20
		result[18] = 88; //19
		result[20] = 90; //21
		return result;
	}
	
	public final static int[] getBleProgress() {
		int[] result = new int[xmppLogs.length] ;
		// Indexed by action - 1 like the other progress getters, so action 24 gives 10 and action
		// 5 gives 30.
		result[23] = 10; //24
		result[4] = 30; //5
		result[8] = 50; //9
		result[5] = 70; //6
		result[15] = 80; //16
		result[20] = 90; //21
		return result;
	}
	
	/**
	 * @param flag - 
	 * 1， XMPP_WIFI；2，MQTT_WIFI；3，MQTT_BLE
	 * @return  xmpp, mqtt, bluetooth+mqtt
	 */
	private static String getType(int flag) {
		// Any flag other than 2 or 3 falls back to "xmpp".
		switch (flag) {
			case FLAG_XMPP_WIFI: return "xmpp";
			case FLAG_MQTT_WIFI: return "mqtt";
			case FLAG_MQTT_BLE: return "bluetooth+mqtt";
			default: return "xmpp";
		}
	}

	public final static int[] getXmppProgress() {
		int[] result = new int[xmppLogs.length] ;
		result[4] = 0; //5
		result[5] = 20; //6
		result[8] = 25; //9
		result[9] = 30; //10
		result[11] = 40; //12
		result[14] = 50; //15
		result[12] = 60; //13
		result[15] = 70; //16
		result[17] =  80; //18
		result[16] = 85; //17
		result[28] = 88; //29
		result[19] = 90; //20
		result[18] = 95; //19
		result[20] = 100; //21
		return result;
	}


	private static void buildEntity(String type, int action, BiReportEntity entity, int reason) {
		// Defaults to the xmpp table. A type that matches no case keeps that table and sets no
		// event name.
		String[] bleLogs = xmppLogs;
		switch (type) {
			case "xmpp":
				entity.setEventName("wifi_xmpp_device");
				break;
			case "bluetooth+mqtt":
				entity.setEventName("bluetooth_device");
				bleLogs = getMqttBleLogs();
				break;
			case "mqtt":
				entity.setEventName("wifi_mqtt_device");
				bleLogs = getMqttLogs();
				break;
		}

		// The reason is appended only when it is nonzero. For example, action 6 with reason 3 logs
		// entry 6 followed by " ,reason = 3".
		if(reason != 0){
			entity.setLog(getXmppLogs(action, bleLogs)+" ,reason = "+reason);
		}else{
			entity.setLog(getXmppLogs(action, bleLogs));
		}
		entity.setFinish(getFinishState(action));
	}

	/**
	 * 是否是流程结束
	 */
	private static boolean getFinishState(int action) {
		// Actions 6, 11, 20, 21 and 23 mark the flow as finished.
		if(action == 6 || action == 11 || action == 23 || action == 20 || action == 21){
			return true;
		}
		return false;
	}

	/**
	 * action 从 1 开始
	 */
	private static String getXmppLogs(int action, String[] log) {
		// An action outside 1 to log.length, such as 0 or 41, gives an empty string instead of an
		// index error.
		int index = action - 1;
		if(index >= 0 && index <= log.length - 1){
			return log[index];
		}
		return "";
	}

	/**
	 * infos must hold at least one value, because infos[0] is read without a check. Two values add
	 * a reason. Three values also let the flag replace type. Values beyond the third are ignored.
	 */
	public static BiReportEntity of(String type, Map<String, Object> map, int... infos) {
		BiReportEntity entity = new BiReportEntity();
		// Copies into a new LinkedHashMap so the caller's map is not changed, and keeps insertion
		// order: the caller's keys first, then reason, then action.
		Map<String, Object> params = new LinkedHashMap<>();
		if (map != null) {
			params.putAll(map);
		}
		int action = infos[0];
		int reason = 0;
		if (infos.length == 2) {
			reason = infos[1];
		}
		if (infos.length == 3) {
			reason = infos[1];
			type = getType(infos[2]);
		}

		if (reason != 0) {
			params.put("reason", reason);
		}

		buildEntity(type, action, entity, reason);
		// Put last, so it overwrites any "action" key that came in through map.
		params.put("action", action);
		entity.setParams(params);
		return entity;
	}

}

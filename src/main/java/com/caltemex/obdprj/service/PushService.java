/*
 * Background service that keeps a socket open to the push server, decodes each received frame into
 * push messages, and turns alarm pushes into speech and notifications. onCreate opens the
 * databases and schedules Command_Push intents; onStartCommand handles each one by calling
 * startPush when no live socket exists. On connect, loadNotices refreshes each car's notice
 * settings. On receive, buffer2List splits the bytes into messages, and onPushMessages fetches new
 * alarms over HTTP, advances alarmStartTime and filters the alarms through filterAlarmList, which
 * reads the notices and proof tables. onDestroy stops speech and the socket, then closes the
 * database.
 */
package com.caltemex.obdprj.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Binder;
import android.os.IBinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.autonavi.cvc.lib.tts.TTS;
import com.tools.bean.BeanTool;
import com.tools.lang.StringUtil;
import com.tools.sqlite.SQLiteInfo;
import com.tools.sqlite.SQLiteManager;
import com.tools.sqlite.SQLiteSingle;
import com.caltemex.obdprj.bean.AlarmInfoRequestBean;
import com.caltemex.obdprj.bean.AlarmInfoResponseBean;
import com.caltemex.obdprj.bean.CarStatusScanRequestBean;
import com.caltemex.obdprj.bean.NoticesInfo;
import com.caltemex.obdprj.bean.ResultInfo;
import com.caltemex.obdprj.sqlite.bean.CarInfo;
import com.caltemex.obdprj.ui.PushInfoUI;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.AlarmScheduler;
import unnamed.AlarmTypeHelper;
import unnamed.AppUtils;
import unnamed.CarDatabaseHelper;
import unnamed.CarInfoDao;
import unnamed.DateUtil;
import unnamed.LogUtil;
import unnamed.NetConfig;
import unnamed.NoticesDao;
import unnamed.NotificationHelper;
import unnamed.PersonalUrls;
import unnamed.PushListener;
import unnamed.PushSocket;
import unnamed.ResourceConfig;
import unnamed.ServerInfo;
import unnamed.UserSession;
import unnamed.UserSessionManager;

public class PushService extends Service {
	/**
	 * Gates every debug log in this class; the binder reads it as well.
	 */
	private static final boolean DEBUG = true;
	static final String TAG = PushService.class.getSimpleName();
	
    /**
     * Action name that start, stop and sendCommand use to reach this service through an implicit
     * intent.
     */
    public static final String Action = PushService.class.getCanonicalName();

	public PushService() {
	}

	@Override
	public IBinder onBind(Intent intent) {
		if(DEBUG) LogUtil.d(TAG, "onBind()");
		// Each bind gets a new binder holding this service.
		return new MyServiceImpl(this);
	}

	@Override
    public void onCreate() {
		if(DEBUG) LogUtil.d(TAG, "onCreate()");

        // The application context is kept for the databases, notifications, TTS and socket, which
        // are all used long after this call.
        context = getApplicationContext();
        
        // Opens this service's own database handle (databases.db, version 60) through
        // CarDatabaseHelper; isSetAlarmType and isFortify query it.
        SQLiteInfo info = new SQLiteInfo(context, "databases.db", 60);
        CarDatabaseHelper helper = new CarDatabaseHelper(context, info.getDBName(), info.getVersion());
        sqlite = new SQLiteManager(context, info, helper);
        if(DEBUG) LogUtil.d(TAG, "onCreate():openSQLite:" + sqlite.open());

        if(DEBUG) LogUtil.d(TAG, "onCreate():SQLiteSingle.getInstance().isOpen():" + SQLiteSingle.getInstance().isOpen());
        // The shared SQLiteSingle instance is opened only when it is not already open.
        if(!SQLiteSingle.getInstance().isOpen()) {
        	SQLiteSingle.getInstance().open();
        }
        if(DEBUG) LogUtil.d(TAG, "onCreate():SQLiteSingle.getInstance().isOpen():" + SQLiteSingle.getInstance().isOpen());            

        notification = new NotificationHelper(context);

        // Registers a Command_Push intent with AlarmScheduler, passing 60000 ms. Each delivery
        // reaches onStartCommand, which reconnects only when needed.
        AlarmScheduler as = new AlarmScheduler(context);
        Intent it = new Intent(context, PushService.class);
        it.putExtra(Key_Command, Command_Push);
        as.schedule(it, 60000L);
        as.start();        

        super.onCreate();
    }

	@Override
    public int onStartCommand(Intent intent, int flags, int startId) {
		if(DEBUG) LogUtil.d(TAG, "onStartCommand():flags:" + flags + ",startId:" + startId);

		// A restart under START_STICKY can deliver a null intent, which is ignored here.
		if(intent != null) {            
            int cmd = intent.getIntExtra(Key_Command, -1);
            if(DEBUG) LogUtil.d(TAG, "onStartCommand():cmd:" + cmd);
    
            switch(cmd) {
            	// Command_Start does nothing beyond getting the service started.
            	case Command_Start:
            	{
            		break;
            	}
            	case Command_Push:
            	{
            		// 判断链接是否存在
            		if( pushSocketChannel == null || pushSocketChannel.isClosed() ) {
            			// A live socket is left alone, so repeated Command_Push intents do not
            			// open a second connection.
            			startPush();
            		}
            		break;
            	}
            	case Command_Send:
            	{
            		// 发送数据
            		byte[] datas = intent.getByteArrayExtra("send");
            		// The bytes under the extra "send" are written as they are; with no socket yet
            		// or no bytes, the command is dropped.
            		if (pushSocketChannel != null && datas != null) {
            			pushSocketChannel.send(ByteBuffer.wrap(datas));
            		}
            		break;
            	}
            	case Command_Test:
            	{
            		// 测试连接
            		if(DEBUG) LogUtil.d(TAG, "onStartCommand():open:" + (pushSocketChannel != null && !pushSocketChannel.isClosed()));
            		break;
            	}
            }
		}
		// START_STICKY asks Android to recreate the service after it has been killed.
		return START_STICKY;
	}
	
    /**
     * True for null or a zero-length string. Used to default notification texts and to reject an
     * empty car id.
     */
    protected static boolean isEmptyString(String s) {
    	return(s == null || s.length() <= 0);
    }	
    
    // 开启推送
    protected void startPush() {
		if (DEBUG) LogUtil.d(TAG, "startPush()");
		
		// Speech is set up each time a connection is built, before any push can reach TTS.play.
		TTS.initIsResV4(context, ResourceConfig.getResourceFileName(), ResourceConfig.getResourceFileNameCopy());	
		TTS.init();
		TTS.start();
    	
		// The new socket replaces any earlier one; onStartCommand calls this only when the old one
		// is missing or closed.
		pushSocketChannel = new PushSocket(context, ServerInfo.getServerHost(), ServerInfo.getServerPort());
		
		if (pushSocketChannel != null) {
			pushSocketChannel.resetConnectTimeout();
			pushSocketChannel.resetReconnectTime();
			pushSocketChannel.resetHeartbeatTime();
	
			// Little-endian order is set on the socket; buffer2List reads its int and short header
			// fields in whatever order the received buffer carries.
			pushSocketChannel.setByteOrder(ByteOrder.LITTLE_ENDIAN);
	
			pushSocketChannel.setListener(new PushListener() {
	
				@Override
				public void onConnected() {
					if (DEBUG) LogUtil.d(TAG, "onConnected():" + (++connectedCount));
					// Notice settings are refreshed on every connect, so filterAlarmList works
					// from current rows.
					loadNotices();
				}
	
				@Override
				public void onReceived(int readCount, ByteBuffer result) {
					// 收到推送告警消息
					if (DEBUG) LogUtil.d(TAG, "onReceive():" + (++heartbeatCount));
					// buffer2List can return null, which onPushMessages treats as no messages.
					onPushMessages(buffer2List(readCount, result));
				}
	
				@Override
				public void onHeartbeat() {
					// No heartbeat frame is defined for this server, so nothing is sent.
					if (DEBUG) LogUtil.d(TAG, "onHeartbeart():" + heartbeatCount);
				}
			});

	        // The threads start only after the listener is set.
	        pushSocketChannel.startThreads();
			if (DEBUG) LogUtil.d(TAG, "pushSocketChannel.start();");
		}
    }
    
	/**
	 * Splits the first remaining bytes of buffer into frames and returns the push object of each
	 * body that parses. A frame is a 4-byte CmdLen, a 2-byte CmdID, a 4-byte SeqNo and a JSON
	 * body, and CmdLen counts the whole frame, header included. Returns null when remaining is 0
	 * or less or the buffer is null; otherwise returns a list that may be empty.
	 */
	protected List buffer2List(int remaining, ByteBuffer buffer) {
		List list = null;
			
		if (remaining > 0) {
			if (buffer != null) {
				if (DEBUG) LogUtil.d(TAG, "buffer2List():count:" + remaining);
				
				list = new ArrayList<PushService.PushMessage>();
				
				// The hex dump covers the whole backing array, not just the first remaining bytes.
				String bytesToHexStr = PushSocket.bytesToHex(buffer.array());
				if (DEBUG) LogUtil.d(TAG, "buffer2List():bytes2HexString():" + bytesToHexStr);
				
				// Reading restarts at the start of the buffer, whatever position the caller left.
				buffer.position(0);
				
				if (DEBUG) LogUtil.d(TAG, "buffer.position(0):" + buffer.position());
				
				// Frames are read back to back until the position reaches remaining, so several
				// pushes in one read become several messages.
				while (buffer.position() < remaining) {
					if (DEBUG) LogUtil.d(TAG, "buffer.position(1):" + buffer.position());	
				
					// 消息体总长度
					int CmdLen 	= buffer.getInt();
				
					// 消息ID
					short CmdID = buffer.getShort();
				
					// 消息上行流水号
					int SeqNo = buffer.getInt();	
				
					if (DEBUG) LogUtil.d(TAG, "CmdLen:" + CmdLen + ",CmdID:" + CmdID + ",SeqNo:" + SeqNo);

					if (DEBUG) LogUtil.d(TAG, "buffer.position(2):" + buffer.position());	
				
					// 消息体JSON
					int MsgBodyLen = (CmdLen - 2 - 4 - 4);
					// The body length is CmdLen minus the 10 header bytes (4+2+4). Example: CmdLen
					// 60 gives a 50-byte body, and the next frame starts 60 bytes after this one
					// began.
					byte[] msgBodyBuffer = new byte[MsgBodyLen];
					
					if (DEBUG) LogUtil.d(TAG, "msgBodyBuffer.length:" + msgBodyBuffer.length);
				
					// Consumes exactly the body and leaves the position at the next header. The
					// bytes are then decoded with the platform's default charset.
					buffer.get(msgBodyBuffer, 0, msgBodyBuffer.length);
				
					// JSON结果
					String jsonMsgBody = new String(msgBodyBuffer);
					if (DEBUG) LogUtil.d(TAG, "msgBody result:" + jsonMsgBody);		
				
					if (DEBUG) LogUtil.d(TAG, "buffer.position(3):" + buffer.position());	
				
					JSONObject json = null;
					// A body that is not JSON is logged and skipped; the loop still moves on
					// because its bytes were already consumed.
					try {
						json = JSON.parseObject(jsonMsgBody);
					} catch (Exception e) {
						e.printStackTrace();
						json = null;
					}
				
					if (json != null) {
						if (DEBUG) LogUtil.d(TAG, "json.toJSONString:" + json.toJSONString());

						// Only the push object is mapped and the aps part is ignored; a body
						// without push adds nothing.
						PushMessage pushBean = (PushMessage) json.getObject("push", PushMessage.class); 	
						if (pushBean != null) {
							list.add(pushBean);
						} else {
							if (DEBUG) LogUtil.d(TAG, "pushBean == null");	
						}
					} else {
						if (DEBUG) LogUtil.d(TAG, "json == null");	
					}
				}
				
				if (DEBUG) LogUtil.d(TAG, "buffer2List():list size:" + list.size());	
			} else {
				if (DEBUG) LogUtil.d(TAG, "buffer2List():buffer == null");
			}
		} else {
			if (DEBUG) LogUtil.d(TAG, "buffer2List():count <= 0");
		}

		return list;
	}
	
	/**
	 * Returns five fixed sample messages, of types 1 to 5, parsed the same way buffer2List parses
	 * a body; both arguments are ignored.
	 */
	protected List __test__buffer2List(int remaining, ByteBuffer buffer) {
		List list = new ArrayList<PushService.PushMessage>();
		
		{
			String jsonMsgBody = "{" +
		    "    \"aps\": {" + 
		    "        \"Alert\": \"报警:您有一条新报警信息\"," + 
		    "        \"Sound\": \"21.wav\"," +
		    "        \"Badge\": 0" + 
		    "    }," +
		    "    \"push\": {" +
		    "        \"type\": 1," +
		    "        \"id\": 888," +
		    "        \"title\": \"报警\"," +
		    "        \"content\": \"您有一条新报警消息\"," +
		    "        \"soundDetail\": \"车辆非法启动\"" +
		    "    }" +
		    "}";

			JSONObject json = null;
			try {
				json = JSON.parseObject(jsonMsgBody);
			} catch (Exception e) {
				e.printStackTrace();
				json = null;
			}
		
			if (json != null) {
				if (DEBUG) LogUtil.d(TAG, "json.toJSONString:" + json.toJSONString());

				PushMessage pushBean = (PushMessage) json.getObject("push", PushMessage.class); 	
				if (pushBean != null) {
					list.add(pushBean);
				} 
			}
		}
		
		{
			String jsonMsgBody = "{" +
		    "    \"aps\": {" + 
		    "        \"Alert\": \"违章:您有一条新违章信息\"," + 
		    "        \"Sound\": \"21.wav\"," +
		    "        \"Badge\": 0" + 
		    "    }," +
		    "    \"push\": {" +
		    "        \"type\": 2," +
		    "        \"id\": 666," +
		    "        \"title\": \"违章\"," +
		    "        \"content\": \"您有一条新违章消息\"," +
		    "        \"soundDetail\": \"收到了违章消息\"" +
		    "    }" +
		    "}";
	
			JSONObject json = null;
			try {
				json = JSON.parseObject(jsonMsgBody);
			} catch (Exception e) {
				e.printStackTrace();
				json = null;
			}
		
			if (json != null) {
				if (DEBUG) LogUtil.d(TAG, "json.toJSONString:" + json.toJSONString());

				PushMessage pushBean = (PushMessage) json.getObject("push", PushMessage.class); 	
				if (pushBean != null) {
					list.add(pushBean);
				} 
			}
		}
		
		{
			String jsonMsgBody = "{" +
		    "    \"aps\": {" + 
		    "        \"Alert\": \"保养:您有一条新保养信息\"," + 
		    "        \"Sound\": \"21.wav\"," +
		    "        \"Badge\": 0" + 
		    "    }," +
		    "    \"push\": {" +
		    "        \"type\": 3," +
		    "        \"id\": 500," +
		    "        \"title\": \"保养\"," +
		    "        \"content\": \"您有一条新保养消息\"," +
		    "        \"soundDetail\": \"收到了保养消息\"" +
		    "    }" +
		    "}";
	
			JSONObject json = null;
			try {
				json = JSON.parseObject(jsonMsgBody);
			} catch (Exception e) {
				e.printStackTrace();
				json = null;
			}
		
			if (json != null) {
				if (DEBUG) LogUtil.d(TAG, "json.toJSONString:" + json.toJSONString());

				PushMessage pushBean = (PushMessage) json.getObject("push", PushMessage.class); 	
				if (pushBean != null) {
					list.add(pushBean);
				} 
			}
		}
		
		{
			String jsonMsgBody = "{" +
		    "    \"aps\": {" + 
		    "        \"Alert\": \"资讯:您有一条新资讯信息\"," + 
		    "        \"Sound\": \"21.wav\"," +
		    "        \"Badge\": 0" + 
		    "    }," +
		    "    \"push\": {" +
		    "        \"type\": 4," +
		    "        \"id\": 145," +
		    "        \"title\": \"资讯\"," +
		    "        \"content\": \"您有一条新资讯消息\"," +
		    "        \"soundDetail\": \"收到了资讯消息\"" +
		    "    }" +
		    "}";
	
			JSONObject json = null;
			try {
				json = JSON.parseObject(jsonMsgBody);
			} catch (Exception e) {
				e.printStackTrace();
				json = null;
			}
		
			if (json != null) {
				if (DEBUG) LogUtil.d(TAG, "json.toJSONString:" + json.toJSONString());

				PushMessage pushBean = (PushMessage) json.getObject("push", PushMessage.class); 	
				if (pushBean != null) {
					list.add(pushBean);
				} 
			}
		}	
		
		{
			String jsonMsgBody = "{" +
		    "    \"aps\": {" + 
		    "        \"Alert\": \"优惠券:您有一条新优惠券信息\"," + 
		    "        \"Sound\": \"21.wav\"," +
		    "        \"Badge\": 0" + 
		    "    }," +
		    "    \"push\": {" +
		    "        \"type\": 5," +
		    "        \"id\": 153," +
		    "        \"title\": \"优惠券\"," +
		    "        \"content\": \"您有一条新优惠券消息\"," +
		    "        \"soundDetail\": \"收到了优惠券消息\"" +
		    "    }" +
		    "}";
	
			JSONObject json = null;
			try {
				json = JSON.parseObject(jsonMsgBody);
			} catch (Exception e) {
				e.printStackTrace();
				json = null;
			}
		
			if (json != null) {
				if (DEBUG) LogUtil.d(TAG, "json.toJSONString:" + json.toJSONString());

				PushMessage pushBean = (PushMessage) json.getObject("push", PushMessage.class); 	
				if (pushBean != null) {
					list.add(pushBean);
				} 
			}
		}			
			
		return list;
	}	
	
	/**
	 * An alarm push (type 1) carries no details, so the alarms since the last one seen are fetched,
	 * and those the user's notice settings let through are spoken and shown. Other types are only
	 * logged.
	 */
	protected void onPushMessages(List list) {
		boolean hasAlarm = false;
		String title = null;
		if (list != null) {
			for (Object bean: list) {
				PushMessage pushMessage = (PushMessage) bean;
				if (DEBUG) LogUtil.d(TAG, "onPushMessages():type:" + pushMessage.getType() + ",id:" + pushMessage.getId());
				// Only type 1 counts. When several arrive, the last one's title becomes the
				// notification title.
				if (pushMessage.getType() == 1) {
					hasAlarm = true;
					title = pushMessage.getTitle();
				}
			}
		}
		// Without an alarm push, no HTTP request is made.
		if (!hasAlarm) {
			return;
		}

		List alarmList = queryAlarmList();
		String newTime = getNewTimeList(alarmList);
		// alarmStartTime moves up to the newest alarm before filtering, so the next push asks only
		// for later alarms. After a failed or empty query it stays where it was.
		if (newTime != null) {
			alarmStartTime = newTime;
		}

		// The full fetched list is filtered; a null result shows nothing.
		List resultList = filterAlarmList(alarmList);
		if (resultList != null) {
			for (Object bean: resultList) {
				AlarmInfoResponseBean info = (AlarmInfoResponseBean) bean;
				// Example: vehicle number A123 and content X become "A123 X", which is used for
				// the speech, the ticker and the body.
				String text = info.getVehicleNum() + " " + info.getAlarmContent();
				TTS.play(text, ResourceConfig.getResourceTimeout());

				Intent intent = new Intent(context, PushInfoUI.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// Each alarm takes a new notification id, and showNotification calls clear before
				// showing it.
				showNotification(text, title, text, intent);
			}
		}
	}

	/**
	 * Asks the server (TerminalControl AlarmInfo) for the user's alarms after alarmStartTime, which
	 * starts at the user's push start time. Returns null when the request fails.
	 */
	protected List queryAlarmList() {
		// The start time comes from the user profile only until it is first set; after that,
		// onPushMessages moves it.
		if (alarmStartTime == null && UserSessionManager.getUserInfo() != null) {
			alarmStartTime = UserSessionManager.getUserInfo().getPushStartTime();
		}
		AlarmInfoRequestBean request = new AlarmInfoRequestBean();
		request.setFunType("AlarmInfo");
		request.setUserName(UserSession.getUserName());
		request.setStartTime(alarmStartTime);

		// The request bean is URL-encoded with the configured encoding and appended to the
		// terminal-control URL.
		String url = PersonalUrls.getTerminalControlUrl() + BeanTool.toURLEncoder(request, NetConfig.getRequestEncoding());
		if (DEBUG) LogUtil.d(TAG, "queryAlarmList():url:" + url);
		String resultText = AppUtils.httpGet(url, NetConfig.getConnectTimeout(), NetConfig.getReadTimeout());
		if (DEBUG) LogUtil.d(TAG, "queryAlarmList():result:" + resultText);

		List list = null;
		try {
			JSONObject json = JSON.parseObject(resultText);
			// Only Result 1 counts as success. Any other value, a null response or a parse error
			// leaves the result null.
			if (json != null && json.getIntValue("Result") == 1) {
				JSONArray pageData = json.getJSONArray(AlarmInfoResponseBean.KEY);
				if (pageData != null) {
					// The PageData array is serialized again and mapped onto AlarmInfoResponseBean
					// items.
					list = JSON.parseArray(pageData.toJSONString(), AlarmInfoResponseBean.class);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Fetches the notice settings of each of the user's cars (UserInfo GetNotices) and keeps them
	 * as the car's notices row, which filterAlarmList reads.
	 */
	protected void loadNotices() {
		NoticesDao db = new NoticesDao(context);
		// One GET per stored car, run one after another. A failed request or a non-1 result leaves
		// that car's notices row as it was.
		for (Object car : CarInfoDao.queryAllCars()) {
			// The request carries only FunType and ObjectID.
			CarStatusScanRequestBean request = new CarStatusScanRequestBean();
			request.setFunType("GetNotices");
			request.setObjectID(String.valueOf(((CarInfo) car).getObjectID()));
			String url = PersonalUrls.getUserInfoUrl() + BeanTool.toURLEncoder(request, NetConfig.getRequestEncoding());
			String resultText = AppUtils.httpGet(url, NetConfig.getConnectTimeout(), NetConfig.getReadTimeout());
			if (DEBUG) LogUtil.d(TAG, "loadNotices():result:" + resultText);
			if (resultText != null) {
				ResultInfo result = new ResultInfo().getNoticeInfoToString(resultText);
				if (result.getResult() == 1 && result.getNoticesInfo() != null) {
					db.saveNotices(result.getNoticesInfo());
				}
			}
		}
		// The DAO's database is closed after the last car, so this DAO is not used again.
		db.database.close();
	}

    // 停止推送
    protected void stopPush() {
    	if(DEBUG) LogUtil.d(TAG, "stopPush()");
		// pushSocketChannel keeps its value after close2, so the isClosed check in onStartCommand
		// decides whether to reconnect.
		if(pushSocketChannel != null) {
			pushSocketChannel.close2();
		}
    }
	
	/**
	 * Returns the latest AlarmTime in the list, formatted in the same yyyy/MM/dd HH:mm:ss pattern
	 * it is parsed with, or null for a null or empty list. Example: for three alarms at times t1 <
	 * t3 < t2, the time of t2 is returned.
	 */
	protected String getNewTimeList(List alarm_info){
		if(DEBUG) LogUtil.d(TAG, "getNewTimeList()");
		
		Date newTimeList = null;
		Date currentTime = null;
		String timeStr 	 = null;
		if(alarm_info != null && alarm_info.size() > 0){
			for (Object bean: alarm_info) {
				AlarmInfoResponseBean d = (AlarmInfoResponseBean) bean;
				if(newTimeList == null){
					newTimeList = DateUtil.parse("yyyy/MM/dd HH:mm:ss", d.getAlarmTime());
				}else{
					currentTime = DateUtil.parse("yyyy/MM/dd HH:mm:ss", d.getAlarmTime());
					// compareTo below 0 means the stored time is earlier, so the later one
					// replaces it; on equal times the first is kept.
					if(newTimeList.compareTo(currentTime) < 0){
						newTimeList = currentTime;
					}
				}
			}
			timeStr = DateUtil.formatWith("yyyy/MM/dd HH:mm:ss", newTimeList);
			if(DEBUG) LogUtil.d(TAG, "getNewTimeList():newTime:" + timeStr);
		}else{
			if(DEBUG) LogUtil.d(TAG, "getNewTimeList == null");
		}
		return timeStr;
    }
    
    /**
     * Keeps the alarms the user wants announced. Returns null for a null or empty input, and an
     * empty list when the notices table has no rows, since every alarm is then dropped. A
     * fortify-type alarm needs its car fortified (proof.states 1), and every kept alarm also needs
     * its type's column set to 1 in that car's notices row.
     */
    protected List filterAlarmList(List alarm_info) {
		if (DEBUG) LogUtil.d(TAG, "filterAlarmList()");
    	
		List<AlarmInfoResponseBean> resultList = null;
		if (alarm_info != null && alarm_info.size() > 0) {
			resultList = new ArrayList<AlarmInfoResponseBean>();
			
			NoticesDao db = new NoticesDao(context);
			// These rows only decide whether any settings exist; the checks per car below query
			// the tables directly.
			List<NoticesInfo> sqliteList = db.queryNotices();
			
			if (DEBUG) LogUtil.d(TAG, "filterAlarmList()db.querys:" + sqlite.getRowCount("notices", null));

			if (sqliteList != null && sqliteList.size() > 0) {
				for (Object alarmInfo: alarm_info) {			
					AlarmInfoResponseBean info = (AlarmInfoResponseBean) alarmInfo;
					
					// 独到 报警类型
					int alarmTypeID = Integer.valueOf(info.getAlarmType());
					// AlarmType must hold a decimal integer for the parse above.
					if(DEBUG) LogUtil.d(TAG, "filterAlarmList():alarmTypeID:" + alarmTypeID);
					
					// 独到message内容
					String alarmText = info.getAlarmContent();
					if(DEBUG) LogUtil.d(TAG, "filterAlarmList():alarmText:" + alarmText);
					
					String carID = info.getObjectId();
					if(DEBUG) LogUtil.d(TAG, "filterAlarmList():carID:" + carID);
					
					boolean bFortifyAlarmType = AlarmTypeHelper.isFortifyAlarmType2(alarmTypeID);
					if(DEBUG) LogUtil.d(TAG, "filterAlarmList():bFortifyAlarmType:" + bFortifyAlarmType);
					
					boolean bFortify = false;
					// The proof table is read only for fortify types; other types skip that
					// lookup.
					if(bFortifyAlarmType){
						bFortify = isFortify(carID);
					}
					if(DEBUG) LogUtil.d(TAG, "filterAlarmList()bFortify:" + bFortify + ",carID:" + carID);
					
					// Example: a fortify-type alarm on a car whose proof.states is 0 is dropped
					// here, while a non-fortify alarm goes straight on to the notices check.
					if(!bFortifyAlarmType || (bFortifyAlarmType && bFortify)){
						boolean bSetAlarmType = isSetAlarmType(carID, alarmTypeID);
						if (DEBUG) LogUtil.d(TAG, "filterAlarmList()bSetAlarmType:" + bSetAlarmType);
						
						if(bSetAlarmType) {
							resultList.add(info);			
						}    					
					}		
				}
			}
			// Closes the DAO opened above, also when the table had no rows.
			db.database.close();
			if(DEBUG) LogUtil.d(TAG, "filterAlarmList()resultList.size:" + resultList.size());
		}else{
			if(DEBUG) LogUtil.d(TAG, "filterAlarmList() == null");
		}
		return resultList;    	
    }
	
	/**
	 * Finds the settings row whose ObjectID, as text, equals carID ignoring case. Returns the
	 * first match, or null for an empty carID, an empty list or no match.
	 */
	protected NoticesInfo getCarAlarmList(String carID, List setList) {
		if(DEBUG) LogUtil.d(TAG, "getCarAlarmList():carID:" + carID);
		if(isEmptyString(carID)) {
			if(DEBUG) LogUtil.d(TAG, "getCarAlarmList() isEmptyString(carID) == true");
			return null;
		}
		if(setList == null || setList.size() <= 0) {
    		if(DEBUG) LogUtil.d(TAG, "getCarAlarmList() setList.size() <= 0");
    		return null;
    	}
    	
    	if (DEBUG) LogUtil.d(TAG, "getCarAlarmList():sqliteList.size:" + setList.size());
    	
    	for(int i = 0; i < setList.size(); i++) {
			NoticesInfo info = (NoticesInfo) setList.get(i);

			if(String.valueOf(info.getObjectID()).equalsIgnoreCase(carID)) {
				return info;
			}
		}
		
		return null;
	}
	
	protected boolean isSetAlarmType(String carID, int alarmTypeID) {
		if(DEBUG) LogUtil.d(TAG, "isSetAlarmType():carID:" + carID);
		
		if(DEBUG) LogUtil.d(TAG, "isSetAlarmType():alarmTypeID:" + alarmTypeID);
		
    	// field
    	String field = AlarmTypeHelper.alarmTypeToDbFieldName(alarmTypeID);
    	if(DEBUG) LogUtil.d(TAG, "isSetAlarmType():fieldName:" + field);
    	// An alarm type with no mapped column counts as not enabled.
    	if(!isEmptyString(field)) {
    		// Example: column c and carID 12 give "select c from notices where objectID = 12;". A
    		// non-numeric id is quoted by toSqlValue.
    		String sql = String.format("select %s from notices where objectID = %s;", field, toSqlValue(carID));
    		
    		Object value = sqlite.queryRow(sql, field);
    		if(value != null) {
    			// Only a stored 1 enables the type; a missing row, NULL or any other value
    			// disables it.
    			if(StringUtil.Object2Integer(value) == 1) {
    				return true;
    			}
    		}
    	}
		return false;
	}
	
	protected boolean isFortify(String carID) {
		if(DEBUG) LogUtil.d(TAG, "isFortify(carID)");
		
		// Same lookup on the proof table: states 1 means fortified, and any other value or no row
		// means not fortified.
		String sql = String.format("select states from proof where objectId = %s;", toSqlValue(carID));
    	Object value = sqlite.queryRow(sql, "states");
		
		boolean bFortify = false;
		if(value != null) {
		    if(StringUtil.Object2Integer(value) == 1) {
		    	bFortify = true;
		    }
		}
		if(DEBUG) LogUtil.d(TAG, "isFortify(carID):carID:" + carID + ",bFortify:" + bFortify);
		return bFortify;
	}
	
	/**
	 * Renders a value as an SQL literal. Null becomes NULL, a run of digits with an optional minus
	 * sign stays bare, and anything else is quoted by DatabaseUtils.sqlEscapeString, which doubles
	 * inner quotes. Example: 42 stays 42, and ab'c becomes 'ab''c'.
	 */
	private static String toSqlValue(String value) {
		if(value == null) {
			return "NULL";
		}
		if(value.matches("-?\\d+")) {
			return value;
		}
		return DatabaseUtils.sqlEscapeString(value);
	}
	
	/**
	 * 显示通知
	 */
    protected void showNotification(String tickerText, String contentTitle, String contentText, Intent targetIntent) {
    	// Null or empty texts become empty strings before they reach the helper.
    	if(isEmptyString(tickerText)) {
    		tickerText = "";
    	}
    	if(isEmptyString(contentTitle)) {
    		contentTitle = "";
    	}
    	if(isEmptyString(contentText)) {
    		contentText = "";
    	}
    	if(DEBUG) LogUtil.d(TAG, "showNotification():tickerText:" + tickerText);
    	if(DEBUG) LogUtil.d(TAG, "showNotification():contentTitle:" + contentTitle);
    	if(DEBUG) LogUtil.d(TAG, "showNotification():contentText:" + contentText);
    	
    	notification.clear(); // 清除旧的提示信息
		
    	// Ids start at 1 and rise by one per call, so no two notifications from this service
    	// instance share an id.
    	notifID++;
        notification.show(notifID, tickerText, contentTitle, contentText, targetIntent);
    }

	@Override
	public void onStart(Intent intent, int startId) {
		if(DEBUG) LogUtil.d(TAG, "onStart()");

		super.onStart(intent, startId);
	}

	@Override
	public void onRebind(Intent intent) {
		if(DEBUG) LogUtil.d(TAG, "onRebind()");
		super.onRebind(intent);
	}

	@Override
	public boolean onUnbind(Intent intent) {
		if(DEBUG) LogUtil.d(TAG, "onUnbind()");
		return super.onUnbind(intent);
	}

	/**
	 * Stops speech and the socket before closing its own database, which the handlers query.
	 */
	@Override
	public void onDestroy() {
		if(DEBUG) LogUtil.d(TAG, "onDestroy()");

		TTS.stop();

		stopPush();
		
		if(sqlite != null) {
			sqlite.close();
		}
		super.onDestroy();
	}

	@Override
	protected void finalize() throws Throwable {
		if(DEBUG) LogUtil.d(TAG, "finalize()");
		super.finalize();
	}
	
	/**
	 * The intent carries no command, so onStartCommand reads -1 and only keeps the service
	 * running.
	 */
	public static void start(Context context) {
		LogUtil.d(TAG, "start()");
		context.startService(new Intent(PushService.Action));
	}
	
	/**
	 * Stopping leads Android to call onDestroy, which stops speech, closes the socket and closes
	 * the database.
	 */
	public static void stop(Context context) {
		LogUtil.d(TAG, "stop()");
		context.stopService(new Intent(PushService.Action));
	}
	
	/**
	 * Sends cmd under Key_Command. onStartCommand reacts to Command_Push, Command_Send and
	 * Command_Test; Command_Start and unknown values do nothing.
	 */
	public static void sendCommand(Context context, int cmd) {
		LogUtil.d(TAG, "sendCommand:" + cmd);

		Intent it = new Intent(PushService.Action);
		it.putExtra(PushService.Key_Command, cmd);
        context.startService(it);
	}

	/**
	 * Same, carrying the extras of data (command 3 sends the bytes under "send").
	 */
	public static void sendCommand(Context context, int cmd, Intent data) {
		LogUtil.d(TAG, "sendCommand:" + cmd);

		Intent it = new Intent(PushService.Action);
		it.putExtras(data);
		// The command is put after the copied extras, so any Command key already in data is
		// overwritten.
		it.putExtra(PushService.Key_Command, cmd);
        context.startService(it);
	}

	/**
	 * Shared by all notifications and created in onCreate.
	 */
	protected NotificationHelper notification = null;
	/**
	 * Last id used; it is incremented before each show.
	 */
	protected int notifID = 0;
	
    /**
     * This service's own database handle, opened in onCreate and closed in onDestroy;
     * isSetAlarmType and isFortify query it.
     */
    protected SQLiteManager sqlite = null;
	protected Context context;
	/**
	 * Current push connection, replaced by startPush and null until the first Command_Push.
	 */
	protected PushSocket pushSocketChannel;
	/**
	 * Lower time bound sent with each alarm query; null until queryAlarmList first fills it from
	 * the user profile.
	 */
	protected String alarmStartTime = null;
	
	/**
	 * Intent extra key holding one of the four command values below.
	 */
	public static final String Key_Command = "Command";
	public static final int Command_Start = 1;
	public static final int Command_Push = 2;
	public static final int Command_Send = 3;
	public static final int Command_Test = 4;
	
	/**
	 * Incremented once for each read delivered to onReceived, and only logged.
	 */
	protected int heartbeatCount = 0;
	/**
	 * Number of connections made since this service was created, logged on each connect.
	 */
	protected int connectedCount = 0;
	
	/**
	 * Binder returned from onBind; its push method only logs the service it holds.
	 */
	class MyServiceImpl extends Binder implements IService {
		PushService service = null;
		public MyServiceImpl(PushService s) {
			service = s;
		}
		
		@Override
		public void push() {
			if (PushService.DEBUG) LogUtil.d(TAG, "push():service:" + service);	
		}
	}
	
	/**
	 * Target of fastjson's mapping of the push object: the keys type, id, title, content and
	 * soundDetail fill the same-named fields.
	 */
	static class PushMessage {
		int type;
		int id;
		String title;
		String content;
		String soundDetail;
		
		/**
		 * No-argument constructor that fastjson uses to create instances.
		 */
		PushMessage() {
		}
		
		public int getType() {
			return type;
		}
		
		public void setType(int type) {
			this.type = type;
		}
		
		public int getId() {
			return id;
		}
		
		public void setId(int id) {
			this.id = id;
		}
		
		public String getTitle() {
			return title;
		}
		
		public void setTitle(String title) {
			this.title = title;
		}
		
		public String getContent() {
			return content;
		}
		
		public void setContent(String content) {
			this.content = content;
		}
		
		public String getSoundDetail() {
			return soundDetail;
		}
		
		public void setSoundDetail(String soundDetail) {
			this.soundDetail = soundDetail;
		}
	}	
}

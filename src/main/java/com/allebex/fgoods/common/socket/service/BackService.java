/*
 * Bound service that keeps one TCP connection to the host:port in serverAddress and turns incoming
 * packets into local broadcasts. onCreate starts ConnectThread. That thread opens the socket,
 * starts a SocketReader and schedules HeartbeatTask on handler. The reader loops over readPacket,
 * which frames each payload and passes it to dispatchMessage. sendMessage, reached through the
 * binder or the heartbeat, writes one line and updates lastActivityTime, which HeartbeatTask reads
 * to decide when to ping and whether to reconnect. onUnbind stops the heartbeat and the reader.
 */
package com.allebex.fgoods.common.socket.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

import com.allebex.fgoods.FGoodsApp;
import com.allebex.fgoods.common.base.log.LogUtils;
import com.allebex.fgoods.common.model.SocketMessage;
import com.allebex.fgoods.common.utils.collections.MapUtils;
import com.allebex.fgoods.common.utils.json.JsonHelper;
import com.allebex.fgoods.common.utils.parsing.NumberUtils;
import com.allebex.fgoods.common.utils.text.StringUtils;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * <p>
 * 
 * 后台服务
 * </>
 * 
 */
public class BackService extends Service {
	/**
	 * Sent through LocalBroadcastManager, so only receivers in this process get them.
	 */
	public static final String ACTION_MESSAGE = "com.czzdit.message_ACTION";
	public static final String ACTION_HEART_BEAT = "com.czzdit.heart_beat_ACTION";
	private static String serverAddress = FGoodsApp.socketUrl;// 服务器地址(host:port)

	private static final long HEARTBEAT_INTERVAL_MS = 3000;

	/** LOG TAG */
	private static final String TAG = LogUtils.getClassTag(
			BackService.class, true);

	/**
	 * 刷新标志(默认空)
	 */
	public static String currentFilter = "";

	/**
	 * The service object is constructed on the main thread, so heartbeatTask and the socket write
	 * inside its sendMessage call run there.
	 */
	Handler handler = new Handler();// 内部时间兼顾心跳用的Handler
	/**
	 * Only sendMessage updates this, so received data does not delay a heartbeat. Starting at 0
	 * makes the first check send at once.
	 */
	long lastActivityTime = 0L;// 最后活动时间

	Runnable heartbeatTask = new HeartbeatTask(this);// 心跳包
	SocketReader socketReader;// 读取线程
	WeakReference<Socket> socketRef;// 弱引用

	private LocalBroadcastManager broadcastManager;// 广播

	/**
	 * 供绑定方调用的Binder
	 */
	private IBackService.Stub binder = new BackServiceBinder(this);

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		LogUtils.info(TAG, "1、=====>onStartCommand");
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		LogUtils.info(TAG, "1、=====>onDestroy");
		super.onDestroy();
	}

	@Override
	public boolean onUnbind(Intent intent) {
		LogUtils.info(TAG, "1、=====>onUnbind");
		if (handler != null) {
			// The heartbeat stops first; otherwise a send on the closed socket would fail and
			// HeartbeatTask would start a new connection.
			handler.removeCallbacks(heartbeatTask);//// 停止心跳检测
		}

		if (socketReader != null) {
			// Closing the socket makes the reader's blocked read throw, which ends its loop.
			socketReader.shutdown();
			socketReader = null;
		}

		// 清除广播引用
		if (broadcastManager != null) {
			// Once the manager is null, dispatchMessage logs instead of broadcasting.
			broadcastManager = null;
		}
		return super.onUnbind(intent);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		LogUtils.info(TAG, "1、创建=====>onCreate");
		// 打开socket
		new ConnectThread().start();

		broadcastManager = LocalBroadcastManager.getInstance(this);
	}

	/**
	 * 读取服务端数据线程
	 */
	class SocketReader extends Thread {
		private boolean running = true;
		private WeakReference<Socket> socketRef;

		public SocketReader(Socket socket) {
			super();
			this.socketRef = new WeakReference<Socket>(socket);
			LogUtils.info(TAG, "1、创建“读取socke服务端返回数据流”线程=====>Socket");
		}

		public void shutdown() {
			// The flag ends the loop between packets; closing the socket interrupts a read already
			// in progress.
			running = false;
			closeSocket(socketRef);
		}

		@Override
		public void run() {
			super.run();
			// 获得套接字连接
			Socket socket = socketRef.get();
			if (socket != null) {
				try {
					// 接收服务器返回消息
					InputStream in = socket.getInputStream();
					int maxBufferSize = 1024 * 10;
					byte[] buffer = new byte[maxBufferSize];
					while (running && !socket.isClosed()
							&& !socket.isInputShutdown()) {
						readPacket(buffer, in, running);
					}
				} catch (IOException e) {
					// An EOFException from readPacket also ends here, and the thread then stops. A
					// reconnect starts only when HeartbeatTask's next send fails.
					LogUtils.error(TAG, "######Socket关闭：######"
							+ e.getMessage());
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 打开连接线程
	 */
	class ConnectThread extends Thread {
		@Override
		public void run() {
			super.run();
			connect();
		}
	}

	/**
	 * 打开socket
	 */
	private void connect() {
		try {
			Socket socket;
			if (serverAddress != null) {
				// The split is at the last ':', so "a:b:7000" gives host "a:b" and port 7000.
				String hostIp = serverAddress.substring(0,
						serverAddress.lastIndexOf(":"));// 截取“:”前面的字符串
				String hostPort = serverAddress.substring(hostIp.length() + 1,
						serverAddress.length());// 截取“:”后面的端口号

				// 创建一个Socket连接
				socket = new Socket(hostIp, Integer.parseInt(hostPort));
				// The service keeps its own weak reference for sendMessage and HeartbeatTask; the
				// reader holds a separate one.
				socketRef = new WeakReference<Socket>(socket);
				socketReader = new SocketReader(socket);
				socketReader.start();// 开启读取线程
				// The first heartbeat runs 3000 ms after connecting, and HeartbeatTask reschedules
				// itself from then on.
				handler.postDelayed(heartbeatTask, HEARTBEAT_INTERVAL_MS);// 开启心跳
			} else {
				LogUtils.error(TAG, "未获得服务器地址....HOST为：" + serverAddress);
			}
		} catch (UnknownHostException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 公开方法，提供服务调用者提交请求
	 * 
	 * @param message
	 * @return
	 */
	public boolean sendMessage(String message) {
		// Returns true only when the write and flush succeed. A missing, closed or output-shut
		// socket, or any write exception, gives false.
		if (socketRef != null && socketRef.get() != null) {
			Socket socket = socketRef.get();
			if (socket != null) {
				try {
					if (!socket.isClosed() && !socket.isOutputShutdown()) {
						OutputStream os = socket.getOutputStream();
						// Each message ends with CRLF and is encoded with the default charset; the
						// heartbeat's empty string sends just the terminator.
						os.write((message + "\r\n").getBytes());
						os.flush();
						lastActivityTime = System.currentTimeMillis();// 提交请求时记录心跳时间
						return true;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				return false;
			}
		} else {
			return false;
		}
		return false;
	}

	/**
	 * 关闭Socket
	 * 
	 * @param socketRef
	 */
	void closeSocket(WeakReference<Socket> socketRef) {
		try {
			if (socketRef != null) {
				Socket socket = socketRef.get();
				//close opened socket
				if(socket != null && !socket.isClosed()) {
					socket.close();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 一条协议  byte[]
	 * [类型１Byte][长度4Byte][数据区]
	 * 数据区为JSON数组

	 * @param buf	缓冲区
	 * @param i		输入流
	 * @param running Socket的连接状态
	 * @throws java.io.IOException
	 */
	private void readPacket(byte[] buf, InputStream i, boolean running)
			throws IOException {
		// Only a full 5-byte header in a single read is parsed; any other count is logged and
		// skipped.
		int bytesReceived = i.read(buf, 0, 5);// 读取包头
		if (bytesReceived < 0) {
			throw new EOFException("end of stream");
		}

		if (bytesReceived == 5) {//读取到5个字节的包头
			byte[] bytes = new byte[5];
			System.arraycopy(buf, 0, bytes, 0, bytes.length);
			String sheader = new String(bytes, "utf-8");//转换为字符串
			String headerSub = sheader.substring(1);// 截取数为长度
			// The first byte is skipped and the remaining four characters are the length: header
			// text "#0042" gives "0042", which parses to 42.
			int length = NumberUtils.toIntSafe(headerSub); // 解析长度

			// Only lengths from 0 to buf.length are read. Anything else is logged.
			if (running && length >= 0 && length <= buf.length) {
				int bcon = i.read(buf, 0, length);
				if (bcon < 0) {
					throw new EOFException("end of stream");
				}
				if (bcon != length) {
					// Loops until the whole payload is in buf; running is the value the reader had
					// when this call began.
					while (bcon != length && running) {
						LogUtils.info(TAG, "1、二次读取长度Socket状态："
								+ running);
						int n = i.read(buf, bcon, length - bcon);
						if (n < 0) {
							throw new EOFException("end of stream");
						}
						bcon += n;
					}
				}
				bytes = new byte[length];
				System.arraycopy(buf, 0, bytes, 0, bytes.length);
				// A length of 0 yields an empty string, which dispatchMessage treats as a
				// heartbeat.
				dispatchMessage(new String(bytes, "utf-8"));

				if (running) {
					// Reads and discards the single byte that follows each payload.
					i.read();
				}
			} else {
				// The header is already consumed and the payload is not read, so the next header
				// read starts inside that payload.
				LogUtils
						.error(TAG,
								"1、socket已关闭,读取开头五个字符串非法==此时会漏掉这些数据=====>" + sheader);

			}
		} else {
			LogUtils.error(TAG, "1、socket已关闭========>" + bytesReceived);
		}
	}

	/**
	 * 解析及推送相关的广播接收器
	 * 
	 * @param s
	 */
	private void dispatchMessage(String s) {
		if (!StringUtils.isEmpty(s)) {
			// A payload of exactly 31 characters is taken as the connection status reply and only
			// logged.
			if (s.length() == 31) {
				LogUtils.error(TAG, "2、Socket连接成功返回状态=====>" + s);
			} else {
				Intent broadcast = new Intent(ACTION_MESSAGE);
				/**消息定义**/
				List<SocketMessage> messages = new ArrayList<SocketMessage>();
				// json解析
				try {
					JSONArray ja = new JSONArray(s);
					if (ja != null) {
						for (int j = 0; j < ja.length(); j++) {
							SocketMessage message = new SocketMessage();
							Map<String,Object> content = JsonHelper.toMap(ja.get(j).toString());
							if (!MapUtils.isMapEmpty(content) && content.containsKey("MODE")) {// 是否为约定格式
								// With an empty filter every object carrying MODE is kept.
								// Otherwise only objects whose WAREID equals currentFilter are
								// kept.
								if (currentFilter != null
										&& "".equals(currentFilter)) {
									message.setData(content);
									messages.add(message);
								} else {
									if (content.containsKey("WAREID")) {
										if (currentFilter
												.equals(content
														.get("WAREID"))) {
											message.setData(content);
											messages.add(message);
										}
									}
								}
							}else{
								LogUtils.info(TAG,
										"2、非约定格式=======>" + content.toString());
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// The broadcast is sent even when the list is empty, for example after a JSON
				// parse failure.
				broadcast.putExtra("message", (Serializable) messages);
				if (broadcastManager != null) {
					broadcastManager.sendBroadcast(broadcast);
				} else {
					LogUtils.info(TAG, "2、已经关闭=======>"
							+ broadcastManager);
				}
			}
		} else {
			// 空数据为心跳包，发送心跳广播
			Intent broadcast = new Intent(ACTION_HEART_BEAT);
			if (broadcastManager != null) {
				broadcastManager.sendBroadcast(broadcast);
			}
			LogUtils.info(TAG, "2、读到数据为空========>" + s);
		}

	}

}

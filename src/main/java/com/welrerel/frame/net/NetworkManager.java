/*
 * Sends form or JSON POST requests and GET downloads through one shared OkHttp client, and hands
 * each result back on the main thread. A request first gets device and app parameters added, is
 * turned into a body and is enqueued. In OkHttp's background callback, a failure, a non-2xx reply
 * or a parse error becomes a response carrying CODE and MSG; otherwise the Callback parses the
 * reply. deliveryResponse then posts the result to the main looper. Two doRequest overloads switch
 * the shared client between a default one and one with a long connect timeout and no retry, and
 * the static field curBuilder records which one is active.
 */
package com.welrerel.frame.net;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.welrerel.frame.R;
import com.welrerel.frame.app.BaseApp;
import com.welrerel.frame.net.callback.Callback;
import com.welrerel.frame.net.callback.DefaultCallback;
import com.welrerel.frame.net.request.BaseRequest;
import com.welrerel.frame.net.response.BaseResponse;
import com.welrerel.frame.net.response.DownloadResponse;
import com.welrerel.frame.net.response.NetworkErrorCode;
import com.welrerel.frame.usage.UsageHelper;
import com.welrerel.frame.utils.comn.RSAUtils;
import com.welrerel.frame.utils.comn.StringUtils;
import com.welrerel.frame.utils.net.NetWorkUtils;
import com.welrerel.frame.utils.sys.DensityUtils;
import com.welrerel.frame.utils.sys.LogX;
import com.welrerel.frame.utils.sys.SystemUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.http.conn.ConnectTimeoutException;

public class NetworkManager {

	public static final String TAG = NetworkManager.class.getSimpleName();

	public static final MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("text/x-markdown; charset=utf-8");
	private static MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json;charset=utf-8");
	private static MediaType MEDIA_TYPE_TEXT = MediaType.parse("application/text;charset=utf-8");

	/**
	 * This array is loaded when the class initializes, so BaseApp.onCreate must have set
	 * BaseApp.context before NetworkManager is first touched, or class initialization fails.
	 */
	private static String[] tips = BaseApp.context.getResources().getStringArray(R.array.net_error_tips);
	private OkHttpClient mOkHttpClient;
	private Handler mDelivery;

	public static String HOST_ROOT;  // 服务器url
	public static String HOST_URL;  // 服务器url
	/**
	 * RSA public key that only the JSON body builder reads; it must be set before the first
	 * encrypted request.
	 */
	public static String PUBLIC_KEY;

	private static final int DEFAULT = 1;
	private static final int NOTTRYAGAIN = 2;
	/**
	 * Records which client mOkHttpClient currently is: DEFAULT is the plain client, and
	 * NOTTRYAGAIN is the long-timeout client that does not retry.
	 */
	private static int curBuilder = DEFAULT;

	private NetworkManager() {
		// Binding to the main looper lets the singleton be built on any thread while its posted
		// results still run on the UI thread.
		mDelivery = new Handler(Looper.getMainLooper());
		initOkHttpClient();
	}

	/**
	 * The holder class defers construction until this first call, and class initialization
	 * guarantees it happens once.
	 */
	public static NetworkManager getInstance() {
		return InstanceHolder.instance;
	}

	private void initOkHttpClient() {
		mOkHttpClient = new OkHttpClient.Builder().build();
	}

	public Handler getDelivery() {
		return mDelivery;
	}

	/**
	 * true derives a client from the current one with a 180000 ms (three minute) connect timeout
	 * and no retry on connection failure; false replaces it with a fresh default client.
	 */
	public void setmOkHttpClient(boolean isNewBuilder) {
		if(isNewBuilder) {
			mOkHttpClient = mOkHttpClient.newBuilder().
					connectTimeout(180000, TimeUnit.MILLISECONDS).
					retryOnConnectionFailure(false).build();
		}else {
			initOkHttpClient();
		}
	}

	/**
	 * If the default client is current, switches to the long-timeout client, which stays in use
	 * until the one-argument overload switches back, then sends with the default callback.
	 */
	public void doRequest(BaseRequest request,boolean isNewBuilder) {
		if (curBuilder == DEFAULT) {
			setmOkHttpClient(true);
			curBuilder = NOTTRYAGAIN;
		}
		doRequest(request, null);
	}

	/**
	 * If the long-timeout client is current, restores a fresh default client before sending with
	 * the default callback.
	 */
	public void doRequest(BaseRequest request) {
		if (curBuilder == NOTTRYAGAIN) {
			setmOkHttpClient(false);
			curBuilder = DEFAULT;
		}
		doRequest(request, null);
	}

	/**
	 * A null callback becomes DefaultCallback, so the handlers below can read callback.request;
	 * common params are added before either body is built, so they go out in it.
	 */
	public void doRequest(BaseRequest request, Callback callback) {
		if (callback == null) {
			callback = new DefaultCallback();
		}
		addCommonParams(request);
		final Callback finalCallback = callback;
		callback.request = request;
		// The "WXPay" service code posts a form body to a fixed external URL instead of HOST_URL,
		// whatever isEncrypt says; only the header carries the flag.
		if ("WXPay".equals(request.serviceCode)) {
			Request okReq = new Request.Builder().
					url("https://wxpay.weixin.qq.com/pub_v2/app/app_pay.php?plat=android").
					addHeader("isEncrypt", request.isEncrypt() ? "1" : "0").
					post(getRequestBody(request,true)).
					build();
			mOkHttpClient.newCall(okReq).enqueue(new okhttp3.Callback() {
				@Override
				public void onFailure(Call call, IOException e) {
					handleFailure(call, e, finalCallback);
				}

				@Override
				public void onResponse(Call call, Response response) throws IOException {
					handleResponse(response, finalCallback);
				}
			});
		}else {
			// HOST_URL must be set before the first request; a null value becomes the text "null"
			// in the URL. A request marked for encryption goes as encrypted JSON; the body is built
			// first, so the header tells whether encryption worked.
			RequestBody body = request.isEncrypt() ? getRequestBody(request) : getRequestBody(request, true);
			Request okReq = new Request.Builder().
							url(HOST_URL + request.serviceCode).
							addHeader("isEncrypt", request.isEncrypt() ? "1" : "0").
							post(body).
							build();
			mOkHttpClient.newCall(okReq).enqueue(new okhttp3.Callback() {
				@Override
				public void onFailure(Call call, IOException e) {
					handleFailure(call, e, finalCallback);
				}

				@Override
				public void onResponse(Call call, Response response) throws IOException {
					handleResponse(response, finalCallback);
				}
			});
		}
	}

	/**
	 * 下载
	 */
	public void download(String url, Callback callback) {
		if (callback != null) {
			// The placeholder request with service code "0" gives the shared handlers a
			// serviceCode to log and DownloadResponse as the type that error responses convert to;
			// downloads get no common params, and a null callback means nothing is sent.
			BaseRequest request = new BaseRequest<>("0", DownloadResponse.class);
			callback.request = request;
			final Callback finalCallback = callback;
			Request okReq = new Request.Builder()
					.url(url).
					get()
					.build();
			mOkHttpClient.newCall(okReq).enqueue(new okhttp3.Callback() {
				@Override
				public void onFailure(Call call, IOException e) {
					handleFailure(call, e, finalCallback);
				}

				@Override
				public void onResponse(Call call, Response response) throws IOException {
					handleResponse(response, finalCallback);
				}
			});
		}
	}

	/**
	 * Screen is the x then y of getScreenSize, so values of 1080 and 1920 give "1080x1920".
	 */
	private void addCommonParams(BaseRequest request) {
		request.addParam("terminalType", BaseApp.OS_TYPE);
		request.addParam("appType", BaseApp.instance.getAppType());
		request.addParam("versionCode", "" + SystemUtils.getAppVersionCode());
		request.addParam("screen", DensityUtils.getScreenSize().x + "x" + DensityUtils.getScreenSize().y);
		request.addParam("deviceModel", android.os.Build.MODEL);// 设备型号
		request.addParam("osVersion", android.os.Build.VERSION.RELEASE);// 系统版本
		request.addParam("deviceId", UsageHelper.getDeviceId());// 设备标识
		request.addParam("deviceBrand", android.os.Build.BRAND);// 设备品牌
		request.addParam("networkType", NetWorkUtils.GetNetworkType());// 网络类型
		if(!StringUtils.isEmpty(BaseRequest.token)) {
			request.addParam("token", BaseRequest.token);
		}
	}

	/**
	 * 用于日志的请求参数，不含token
	 */
	private String getLogString(BaseRequest request) {
		Map<String, Object> paramsMap = request.getParamsMap();
		if (paramsMap == null || !paramsMap.containsKey("token")) {
			// Gson writes a null map as the text "null".
			return new Gson().toJson(paramsMap);
		}
		// The copy means removing token for the log leaves the request's own params untouched.
		Map<String, Object> logMap = new HashMap<>(paramsMap);
		logMap.remove("token");
		return new Gson().toJson(logMap);
	}

	/**
	 * getBytes uses the platform default charset, which is UTF-8 on Android and matches the
	 * declared media type.
	 */
	private RequestBody getRequestBody(BaseRequest request) {
		String requestString = new Gson().toJson(request.getParamsMap());
		LogX.d(TAG, "request:" + getLogString(request));
		byte[] body = requestString.getBytes();
		if (request.isEncrypt()) {
			try {
				body = RSAUtils.encryptByPublicKey(body, PUBLIC_KEY);
			} catch (Exception e) {
				LogX.e(TAG, "encrypt failed:" + e.getMessage());
				// The assignment above never ran, so body still holds the plaintext JSON bytes and
				// those are sent.
				request.setEncrypt(false);
			}
		}
		return RequestBody.create(MEDIA_TYPE_JSON, body);
	}

	/**
	 * Each value is cast to String, so any other type throws ClassCastException, and a null params
	 * map fails at entrySet.
	 */
	private RequestBody getRequestBody(BaseRequest request,boolean isForm) {
		LogX.d(TAG, "request:" + getLogString(request));
		Map<String, Object> paramsMap = request.getParamsMap();
		FormBody.Builder fb = new FormBody.Builder();
		for(Map.Entry<String,Object> entry : paramsMap.entrySet()){
			fb.add(entry.getKey(),(String) entry.getValue());
		}
		return fb.build();
	}

	private void handleFailure(Call call, IOException e, Callback callback) {
		BaseResponse response = new BaseResponse();
		// Canceled calls get no CODE or MSG, only isCanceled. Otherwise: SERVER_UNREACHABLE for a
		// socket timeout mentioning "failed to connect to", RESPONSE_TIME_OUT for other socket
		// timeouts, REQUEST_TIME_OUT for ConnectTimeoutException, BAD_NETWORK for any other IOException.
		if (call.isCanceled()) {
			response.isCanceled = true;
		} else {
			if (e instanceof SocketTimeoutException) {
				String causeMsg = e.getMessage();
				if (causeMsg != null && causeMsg.contains("failed to connect to")) {
					response.CODE = NetworkErrorCode.SERVER_UNREACHABLE;
				} else {
					response.CODE = NetworkErrorCode.RESPONSE_TIME_OUT;
				}
			} else if (e instanceof ConnectTimeoutException) {
				response.CODE = NetworkErrorCode.REQUEST_TIME_OUT;
			} else {
				response.CODE = NetworkErrorCode.BAD_NETWORK;
			}
			// Codes must be zero or negative so that their negation indexes tips; a code of -2
			// would read tips[2].
			response.MSG = tips[-response.CODE];
		}
		LogX.d(TAG, "response:serviceCode=" + callback.request.serviceCode + ", Exception=" + e.getMessage());
		// The round trip through Gson gives the callback an instance of the request's own
		// responseClazz, with field values copied by name; canceled calls are delivered this way
		// too.
		deliveryResponse(callback, new Gson().fromJson(new Gson().toJson(response), callback.request.responseClazz));
	}

	private void handleResponse(Response okResponse, Callback callback) {
		// A parse failure on a 2xx reply yields PARSE_ERROR; a non-2xx reply yields SERVER_ERROR
		// with the HTTP code in MSG.
		if (okResponse.isSuccessful()) {
			try {
				// Any exception from parseNetworkResponse is caught below and turned into a
				// PARSE_ERROR response.
				deliveryResponse(callback, callback.parseNetworkResponse(okResponse));
			} catch (Exception e) {
				LogX.d(TAG, "response:serviceCode=" + callback.request.serviceCode + ", Exception=" + e.getMessage());
				BaseResponse response = new BaseResponse();
				response.CODE = NetworkErrorCode.PARSE_ERROR;
				response.MSG = tips[-response.CODE];
				deliveryResponse(callback, new Gson().fromJson(new Gson().toJson(response), callback.request.responseClazz));
			}
		} else {
			LogX.d(TAG, "response:serviceCode=" + callback.request.serviceCode + ", httpCode=" + okResponse.code());
			// Closing releases the unread body and its connection, and code() still returns the
			// status afterwards.
			okResponse.close();
			BaseResponse response = new BaseResponse();
			response.CODE = NetworkErrorCode.SERVER_ERROR;
			response.MSG = BaseApp.context.getString(R.string.http_error, okResponse.code());
			deliveryResponse(callback, new Gson().fromJson(new Gson().toJson(response), callback.request.responseClazz));
		}
	}

	private void deliveryResponse(final Callback callback, final Object object) {
		if (callback != null) {
			// OkHttp runs enqueue callbacks on its worker threads, so posting here makes
			// callback.handleResponse run on the UI thread; a null callback drops the result.
			mDelivery.post(new Runnable() {
				@Override
				public void run() {
					callback.handleResponse(object);
				}
			});
		}
	}

	/**
	 * Built when InstanceHolder is first accessed, which is the first getInstance call.
	 */
	private static final class InstanceHolder {
		private static NetworkManager instance = new NetworkManager();
	}

}

/*
 * Builds the signed "common" header. Device and app fields go into params, and request values go
 * into extras. toJson signs the union of both maps, then serialises params alone with the sign
 * added. Signing copies both maps into one map sorted by key, so the hashed string has a fixed
 * order. Empty or null values are never stored, so they reach neither the header nor the
 * signature.
 */
package com.dalneno.wallpaper.request;

import android.text.TextUtils;

import com.dalneno.common.config.DeviceInfo;
import com.dalneno.common.util.DigestUtil;
import com.dalneno.common.util.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class CommonParams {

	private TreeMap<String, String> params;
	HashMap<String, String> extras;

	public CommonParams() {
		extras = new HashMap<String, String>();
		params = new TreeMap<String, String>(new KeyOrderComparator());
	}

	private void putParam(String key, String value) {
		if (!TextUtils.isEmpty(value))
			params.put(key, value);
	}

	// 全部参数按键名排序拼接，末尾附加签名密钥后取摘要
	private String buildSign() {

		StringBuffer signBuffer = new StringBuffer();

		// Extras are added second, so a key present in both maps is signed with its extras value.
		// With params a=1 and extras b=2, the hashed text is "a=1&b=2&" followed by the key entry.
		TreeMap<String, String> map = new TreeMap<String, String>(new KeyOrderComparator());
		map.putAll(params);
		map.putAll(extras);
		for (Map.Entry<String, String> entry : map.entrySet()) {
			signBuffer.append(entry.getKey()).append("=");
			signBuffer.append(entry.getValue());
			signBuffer.append("&");
		}

		signBuffer.append("key=YOUR_SIGN_KEY");
		String sign = DigestUtil.md5(signBuffer.toString());

		Logger.info("CommonAttributes", "=============");
		Logger.info("CommonAttributes", sign);
		Logger.info("CommonAttributes", "=============");

		return sign;
	}

	/**
	 * This must run before toJson, because toJson signs whatever params holds at that moment.
	 */
	public void addCommonParams() {

		putParam("mt", "4");
		if (!TextUtils.isEmpty(DeviceInfo.extraInfo))
			putParam("sid", DeviceInfo.extraInfo);
		putParam("pid", String.valueOf(20000020));
		putParam("sv", DeviceInfo.deviceId);
		putParam("lan", DeviceInfo.languageTag);
		putParam("imei", DeviceInfo.androidId);
		putParam("osv", DeviceInfo.osVersion);
		putParam("nt", DeviceInfo.networkCode);
		putParam("dm", DeviceInfo.manufacturer);
		putParam("imsi", DeviceInfo.appChannel);
		putParam("fuid", DeviceInfo.trackingId);
		putParam("ts", DeviceInfo.timestampSeconds + "");
		putParam("rslt", DeviceInfo.carrierName);

		// 没有 imei 时用 fuid 代替
		if (DeviceInfo.androidId == null || "".equals(DeviceInfo.androidId)) {
			putParam("imei", DeviceInfo.trackingId);
		}
		if (DeviceInfo.appChannel != null && !"".equals(DeviceInfo.appChannel))
			putParam("imsi", DeviceInfo.appChannel);

		putParam("cpu", DeviceInfo.sdkVersion);
		putParam("gpu", DeviceInfo.getDefaultValue());
		// "".equals(null) is false, so a null advertisingId passes this test, but putParam then
		// drops it.
		if (!"".equals(DeviceInfo.advertisingId)) {
			putParam("chl", DeviceInfo.advertisingId);
		}
		if (!"".equals(DeviceInfo.installId)) {
			putParam("orginchl", DeviceInfo.installId);
		}
		if (!TextUtils.isEmpty(DeviceInfo.connectionInfo)) {
			putParam("cc", DeviceInfo.connectionInfo);
		}
	}

	public void putExtra(String key, String value) {
		if (!TextUtils.isEmpty(value))
			extras.put(key, value);
	}

	public String toJson() {
		String sign = buildSign();
		// The sign is stored after hashing, so the first call never feeds it into its own
		// signature.
		params.put("sign", sign);

		String result = "";

		try {
			JSONObject jsonObj = new JSONObject();

			for (Map.Entry<String, String> entry : params.entrySet()) {
				jsonObj.put(entry.getKey(), entry.getValue());
			}

			result = jsonObj.toString();

		} catch (Exception e) {
		}

		return result;
	}

}

/*
 * Converts between Wi-Fi address forms: the Wi-Fi IPv4 int or raw address bytes become an
 * InetAddress, and a colon-separated hex BSSID becomes bytes. getLocalInetAddress splits the int
 * high byte first, and formatIpAddress prints those bytes in reverse order.
 */
package com.evvidex.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class EspNetUtil
{

	public static InetAddress getLocalInetAddress(Context context)
	{

		WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = manager.getConnectionInfo();

		InetAddress address = null;
		String ip = formatIpAddress(info.getIpAddress());
		try
		{
			address = InetAddress.getByName(ip);
		} catch (UnknownHostException e)
		{
			e.printStackTrace();
		}

		// Null if getByName throws; the exception is only printed.
		return address;
	}

	private static String formatIpAddress(int ipAddress)
	{

		byte[] bytes = intToByteArray(ipAddress);

		String ipAddressStr = "";
		for (int i = bytes.length - 1; i >= 0; i--)
		{
			ipAddressStr += bytes[i] & 0xFF;
			if (i > 0)
			{
				ipAddressStr += ".";
			}
		}

		return ipAddressStr;
	}

	private static byte[] intToByteArray(int intValue)
	{

		byte[] byteArray = new byte[4];
		for (int i = 0; i < byteArray.length; i++)
		{
			byteArray[i] = (byte) ((intValue >>> 8 * (byteArray.length - 1 - i)) & 0xFF);
		}

		return byteArray;
	}

	/**
	 * There is no bounds check, so data must hold off + len bytes. Each byte is read unsigned and
	 * the bytes are joined with dots, so len 4 gives an IPv4 address; a failed lookup returns
	 * null.
	 */
	public static InetAddress parseInetAddr(byte[] data, int off, int len)
	{

		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < len; i++)
		{
			sb.append(Integer.toString(data[off + i] & 0xFF));
			if (i != len - 1)
			{
				sb.append('.');
			}
		}

		InetAddress address = null;
		try
		{
			address = InetAddress.getByName(sb.toString());
		} catch (UnknownHostException e)
		{
			e.printStackTrace();
		}

		return address;

	}

	public static byte[] parseBssid2bytes(String bssid)
	{
		String[] split = bssid.split(":");
		byte[] bytes = new byte[split.length];
		for (int i = 0; i < split.length; i++)
		{
			// Each part is parsed as hex and then cast, so "ff" is stored as -1; a non-hex part
			// throws.
			bytes[i] = (byte) Integer.parseInt(split[i], 16);
		}
		return bytes;
	}
}

/*
 * Builds and reads encrypted stream tokens, here called cards, for a media file. genCard and
 * checkCard both derive an AES hex key from the MD5 of SERVER_KEY joined to the file's base name
 * minus its first four characters, so a card only decrypts under the same file name. getPlainText
 * applies the same derivation to a fixed ciphertext, and main runs it.
 */
package com.valraren.examples;

import com.valraren.common.PrivateException;
import com.valraren.common.SecurityManager;
import com.valraren.common.StbErrorDefine;

import java.util.Date;

public class Wowza_plugin_examples {
	public static String SERVER_KEY = ";;SERVER KEY;;";
	public static String IP = "203.0.113.6";
	public static String filename = "http/8_2013/678_Dai_tieu_giang_ho_(Just_Call_Me_Nobody)_tap_1_746000.mp4";
	public static long vodId = 15;
	public static String username = "sampleuser";
	public static boolean isTrailer = false;	
	public static String device_id = "C1-1-212-000005";

	public static String genCard() throws Exception {
		String file = filename;
		// Keeps only the text after the last slash, so "http/8_2013/678_Dai..." becomes
		// "678_Dai...".
		if(file.lastIndexOf("/")!=-1)
			file = file.substring(file.lastIndexOf("/") + 1);
		try {
			// substring(4) drops the first four characters, turning "678_Dai..." into "Dai...";
			// base names shorter than four characters throw and are rethrown as a system error.
			String key = SecurityManager.md5_string(SERVER_KEY + file.substring(4));			
			
			// card format: timestamp&vodId&username&trailerFlag&deviceId
			String plainText = (new Date()).getTime() + "&" + vodId + "&"
					+ username + "&" + (isTrailer ? "1" : "0") + "&" + device_id;
			
			return SecurityManager.AES_encryptByHexKey(key, plainText);
		} catch (Exception e) {
			throw new PrivateException(StbErrorDefine.SYSTEM_ERROR, e.getMessage(),
					e.getMessage());
		}
	}

	public static boolean checkCard(String card) {
		String file = filename;
		if(file.lastIndexOf("/")!=-1)
			file = file.substring(file.lastIndexOf("/") + 1);
		try {
			String key = SecurityManager.md5_string(SERVER_KEY + file.substring(4));			
			
			String plainText = SecurityManager.AES_decryptByHexKey(key, card);
			System.out.println(plainText);
			// Any card that decrypts without an exception counts as valid; its fields are only
			// printed, not checked.
			return true;			
		} catch (Exception e) {
			System.out.println(e.getMessage());
			return false;
		}
	}
	
	public static void getPlainText()throws Exception{
		String cipherText = "4991ab9a09d68f6db04a6f13d7ac720aa918862a4dd8cf259ed84481749ae15baf583b84f4f7d3c7e683ab2392e42b8603ebcb4eb1140977b636984d455d14a8";
		String filename = "879_Loi_noi_doi_chan_that_(True_lies)_tap_1.smil";
		String key = SecurityManager.md5_string(SERVER_KEY + filename.substring(4));			
		
		String plainText = SecurityManager.AES_decryptByHexKey(key, cipherText);
		System.out.println(plainText);
	}
	
	private static String getQuery(String request) {
			// For "a=1&voddata=xyz&b=2" the result is "xyz"; with no "voddata=" the result is an
			// empty string.
			int idx = request.indexOf("voddata=");
			if (idx < 0) {
				return "";
			}
			String query = request.substring(idx + "voddata=".length());
			if (query.indexOf("&") >= 0) {
				query = query.substring(0, query.indexOf("&"));
			}
			return query;
	}

	public static void main(String[] args) throws Exception {
		getPlainText();
	}
}

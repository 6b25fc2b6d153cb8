package com.ng92.games.tank90hd.scene;

import android.util.Base64;

/**
 * String wrapper around AesUtil that swallows every failure. encrypt and decrypt return null,
 * and decryptInt returns -1, also when the decrypted text is not an integer.
 */
public class StringCipher
{
	public static String encrypt(String value, int seed)
	{
		return encryptString(value,Integer.toString(seed));
	}
	
	public static String decrypt(String value, String seed)
	{
		return decryptString(value,seed);
	}
	
	public static int decryptInt(String value, String seed)
	{
		int returnValue = -1;
		try{
			returnValue = Integer.parseInt(decryptString(value,seed));
		}catch(Exception e){};
		return returnValue;
	}
	
	private static String encryptString(String value, String seed){
		String returnValue = null;
		try{
			returnValue = AesUtil.encrypt(value, Base64.encodeToString(seed.getBytes("UTF-8"), Base64.DEFAULT));
		}catch(Exception e){};
		return returnValue;
	}
	
	/**
	 * The decrypted text is Base64-decoded and then read as UTF-8.
	 */
	private static String decryptString(String value, String seed){
		String returnValue = null;
		try{
			byte[] b = Base64.decode(AesUtil.decrypt(value, seed), Base64.NO_WRAP);
			returnValue = new String(b,"UTF-8");
		}catch(Exception e){e.printStackTrace();};
		return returnValue;
	}
}

package com.example.DDlibs.smarthhomedemo.network;

import com.example.DDlibs.smarthhomedemo.utils.MD5UtilForLoginRegistForgetpass;

import org.apache.shiro.crypto.hash.SimpleHash;

/**
 *
 * Md5 + Shiro 密码加密
 */
public class ShiroUtil {

	/**
	 * 使用shiro 加密算法
	 * @param pwd
	 * @param phone
	 * @param id
	 * @return
	 */
	public static String jiami(String pwd,String phone, String id){
		return getPwd(pwd, phone, id);
	}

	/**
	 * 使用md5 shiro 对密码处理
	 *
	 * @param pwd
	 * @param phone 用户名
	 * @param id  盐
	 * @return
	 */
	private static String getPwd(String pwd, String phone, String id) {
		String pwdMD5 = MD5UtilForLoginRegistForgetpass.encoderSalt(phone, pwd);
		String pwdShiro = new SimpleHash("SHA-1", pwdMD5 + id).toString();
		return pwdShiro;
	}
}

package cn.melsadex.apps.commons.util;

import java.util.Random;
import java.util.ResourceBundle;

/**
 * 公共工具类
 */
public class CommonsUtil {

	/**
	 * Letters and digits that getRandomString picks from; its result becomes part of a file name.
	 */
	private static final String RANDOM_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
	/**
	 * One generator serves every call, so characters come from a single sequence rather than from
	 * a new seed each time.
	 */
	private static final Random random = new Random();

	/**
	 * 取得应用资源文件(ApplicationResources.properties)中关键字对应的信息
	 * 
	 * @param key
	 *            关键字
	 * @return 资源信息
	 */
	public static String getApplicationResource(String key) {
		// Throws MissingResourceException when ApplicationResources.properties or the key cannot
		// be found; nothing is caught here.
		return ResourceBundle.getBundle("ApplicationResources").getString(key);
	}

	/**
	 * 取得指定长度的随机字符串(字母和数字)
	 * 
	 * @param length
	 *            长度
	 * @return 随机字符串
	 */
	public static String getRandomString(int length) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < length; i++) {
			// Each character is one of the 62 in RANDOM_CHARS; a length of zero or less gives "".
			sb.append(RANDOM_CHARS.charAt(random.nextInt(RANDOM_CHARS.length())));
		}
		return sb.toString();
	}
}

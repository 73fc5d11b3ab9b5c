/*
 * Base class for JSP tags that logs, at info level, the application resource text looked up by a
 * key, optionally prefixed with a login ID.
 */
package cn.melsadex.apps.commons.web.jsptag;

import cn.melsadex.apps.commons.util.CommonsUtil;

import javax.servlet.jsp.tagext.TagSupport;

import org.apache.log4j.Logger;

/**
 * JSP Tag的公共类
 */
public class BaseTag extends TagSupport {

	private static final long serialVersionUID = -630684231323210798L;

	/**
	 * Named after the runtime subclass, so each tag logs under its own category.
	 */
	private final Logger logger = Logger.getLogger(this.getClass());

	/**
	 * 打印日志信息
	 * 
	 * @param loginID
	 *            登录账号
	 * @param key
	 *            关键字
	 */
	protected void printLogString(String loginID, String key) {
		// A null loginID is written as the text null, followed by a comma and the resource text.
		logger.info(new StringBuffer(String.valueOf(loginID)).append(",").append(
				CommonsUtil.getApplicationResource(key)).toString());
	}

    protected void printLogString(String key) {
		logger.info(CommonsUtil.getApplicationResource(key));
	}
}

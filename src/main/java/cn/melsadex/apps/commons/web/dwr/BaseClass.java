/*
 * Helpers for DWR-called classes: fetch beans through the plugin's application context and reach
 * the HTTP session of the current DWR call.
 */
package cn.melsadex.apps.commons.web.dwr;

import cn.melsadex.apps.commons.util.WebApplicationContextFactoryPlugIn;

import javax.servlet.http.HttpSession;

import org.directwebremoting.WebContextFactory;

public class BaseClass {

	protected Object getBean(String beanId) {
		return WebApplicationContextFactoryPlugIn.getBean(beanId);
	}
	
	protected HttpSession getSession(){
		return WebContextFactory.get().getSession();
	}
}

/*
 * Struts plug-in whose init copies the Spring web application context, which ContextLoaderPlugIn
 * stored in the servlet context, into static fields so any code can fetch beans by name through
 * getBean. The fields are shared by all instances; getBean works only after init and before
 * destroy, and destroy clears just the context.
 */
package cn.melsadex.apps.commons.util;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;

import org.apache.struts.action.ActionServlet;
import org.apache.struts.action.PlugIn;
import org.apache.struts.config.ModuleConfig;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.struts.ContextLoaderPlugIn;

public abstract class WebApplicationContextFactoryPlugIn implements PlugIn{

	private static WebApplicationContext applicationContext = null;
	private static ServletContext servletContext = null;
	
	public static Object getBean(String name)
	{		
		return applicationContext.getBean(name);
	}		
	
	public void destroy() {	
		applicationContext=null;
	}
	
	public void init(ActionServlet servlet, ModuleConfig config) throws ServletException {	
		servletContext = servlet.getServletContext();
        applicationContext = 
            (WebApplicationContext) servletContext.getAttribute(
                ContextLoaderPlugIn.SERVLET_CONTEXT_PREFIX);
	}
	public static ServletContext getServletContext() {
		return servletContext;
	}	
}

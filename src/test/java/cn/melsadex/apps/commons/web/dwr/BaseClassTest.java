/*
 * Starts both plug-ins on a servlet whose config is a mock, then checks that the factory plug-in
 * serves the same beans and servlet context as Spring's. The test also checks that a DWR remote
 * class, running on a thread bound to a mock request, sees that request's session and the Spring
 * beans. Each test gets newly initialised plug-ins, and they are destroyed afterwards.
 */
package cn.melsadex.apps.commons.web.dwr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import javax.servlet.ServletConfig;

import org.apache.struts.action.ActionServlet;
import org.apache.struts.config.impl.ModuleConfigImpl;
import org.directwebremoting.WebContextFactory;
import org.directwebremoting.WebContextFactory.WebContextBuilder;
import org.directwebremoting.impl.DefaultContainer;
import org.directwebremoting.impl.DefaultWebContextBuilder;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;
import org.springframework.web.struts.ContextLoaderPlugIn;

import cn.melsadex.apps.commons.util.WebApplicationContextFactoryPlugIn;

/**
 * Spring's ContextLoaderPlugIn, then the application's WebApplicationContextFactoryPlugIn, on one
 * ActionServlet, as a struts-config.xml registers them.
 */
public class BaseClassTest {

	private final MockServletContext servletContext = new MockServletContext();
	private final ContextLoaderPlugIn springPlugIn = new ContextLoaderPlugIn();
	private final WebApplicationContextFactoryPlugIn factoryPlugIn = new WebApplicationContextFactoryPlugIn() {
	};

	@Before
	public void initPlugIns() throws Exception {
		final MockServletConfig servletConfig = new MockServletConfig(servletContext, "action");
		// Overriding getServletConfig lets the plug-ins reach the mock servlet context without
		// running the servlet's own init.
		ActionServlet servlet = new ActionServlet() {
			public ServletConfig getServletConfig() {
				return servletConfig;
			}
		};
		ModuleConfigImpl moduleConfig = new ModuleConfigImpl("");
		springPlugIn.setContextConfigLocation("classpath:beans.xml");
		// Spring's plug-in starts first, so its context exists when the factory plug-in starts.
		// Teardown runs in the reverse order.
		springPlugIn.init(servlet, moduleConfig);
		factoryPlugIn.init(servlet, moduleConfig);
	}

	@After
	public void destroyPlugIns() {
		factoryPlugIn.destroy();
		springPlugIn.destroy();
	}

	@Test
	public void plugInHandsOutSpringsBeans() {
		assertSame(springPlugIn.getWebApplicationContext().getBean("greeting"),
				WebApplicationContextFactoryPlugIn.getBean("greeting"));
		// The factory plug-in is expected to hand out the exact bean instance from Spring's
		// context, not a copy.
		assertSame(servletContext, WebApplicationContextFactoryPlugIn.getServletContext());

		// After destroy, the test expects getBean to throw NullPointerException.
		factoryPlugIn.destroy();
		try {
			WebApplicationContextFactoryPlugIn.getBean("greeting");
			fail("getBean after destroy");
		} catch (NullPointerException e) {
			// no context after destroy
		}
	}

	@Test
	public void baseClassGivesTheCallersSessionAndBeans() {
		// The DWR container gets a context builder plus the servlet config and context, so that a
		// web context can be built from them.
		DefaultContainer container = new DefaultContainer();
		container.addBean(WebContextBuilder.class, new DefaultWebContextBuilder());
		container.addBean(ServletConfig.class, new MockServletConfig(servletContext));
		container.addBean(javax.servlet.ServletContext.class, servletContext);
		WebContextFactory.attach(container);
		WebContextBuilder builder = container.getBean(WebContextBuilder.class);
		MockHttpServletRequest request = new MockHttpServletRequest(servletContext);
		// This binds the mock request and response to the current thread; BaseClass then finds the
		// caller's session through that thread. disengageThread in finally unbinds them.
		builder.engageThread(container, request, new MockHttpServletResponse());
		try {
			BaseClass remote = new BaseClass();
			assertSame(request.getSession(), remote.getSession());
			assertEquals("hello", remote.getBean("greeting"));
		} finally {
			builder.disengageThread();
		}
	}
}

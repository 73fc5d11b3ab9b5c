/*
 * Checks that BaseAction and BaseDispatchAction resolve their named Struts forwards and that
 * dispatching calls the method named by a request parameter. It also checks that printLogString
 * logs the text a resource key maps to, with or without a user prefix.
 */
package cn.melsadex.apps.commons.web.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.StringWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.WriterAppender;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class BaseActionTest {

	/**
	 * A dispatch action with one method, so execute has something to call by name.
	 */
	public static class ListAction extends BaseDispatchAction {
		public ActionForward list(ActionMapping mapping, ActionForm form, HttpServletRequest request,
				HttpServletResponse response) {
			return continueDoForward(mapping);
		}
	}

	private static ActionMapping mapping() {
		ActionMapping mapping = new ActionMapping();
		// The request parameter called "method" names the method that BaseDispatchAction invokes.
		mapping.setParameter("method");
		// One forward per helper; each is mapped to a page of the same name.
		String[] names = { "success", "fail", "back", "message", "continueDo", "exitsystem" };
		for (int i = 0; i < names.length; i++) {
			mapping.addForwardConfig(new ActionForward(names[i], "/" + names[i] + ".jsp", false));
		}
		return mapping;
	}

	@Test
	public void forwardHelpersFindTheirForwards() {
		ActionMapping mapping = mapping();
		IAction[] actions = { new BaseAction(), new BaseDispatchAction() };
		for (int i = 0; i < actions.length; i++) {
			assertSame(mapping.findForward("success"), actions[i].successForward(mapping));
			assertSame(mapping.findForward("fail"), actions[i].failForward(mapping));
			assertSame(mapping.findForward("back"), actions[i].backForward(mapping));
			assertSame(mapping.findForward("message"), actions[i].messageForward(mapping));
			assertSame(mapping.findForward("continueDo"), actions[i].continueDoForward(mapping));
			// sessionForward returns the forward named "exitsystem".
			assertSame(mapping.findForward("exitsystem"), actions[i].sessionForward(mapping));
		}
	}

	@Test
	public void dispatchActionCallsTheMethodThatTheParameterNames() throws Exception {
		ActionMapping mapping = mapping();
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.setParameter("method", "list");
		assertSame(mapping.findForward("continueDo"),
				new ListAction().execute(mapping, null, request, new MockHttpServletResponse()));
	}

	@Test
	public void printLogStringLogsTheResourceText() {
		StringWriter log = new StringWriter();
		WriterAppender appender = new WriterAppender(new PatternLayout("%m%n"), log);
		// The appender is attached to the root logger and removed in finally, so other tests don't
		// keep writing into this buffer.
		Logger.getRootLogger().addAppender(appender);
		try {
			BaseAction action = new BaseAction();
			action.printLogString("alice", "test.login");
			action.printLogString(null, "test.login");
			action.printLogString("test.login");
		} finally {
			Logger.getRootLogger().removeAppender(appender);
		}
		// The resource key "test.login" resolves to "user logged in". A null user is printed as
		// "null". The one-argument call logs the text alone. String.format's %n matches the line
		// separator that the layout's %n writes.
		assertEquals(String.format("alice,user logged in%nnull,user logged in%nuser logged in%n"), log.toString());
	}
}

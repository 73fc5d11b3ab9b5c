/*
 * Gives Struts DispatchAction subclasses the same logging and named-forward helpers as the plain
 * base action, by passing each IAction call to a private ActionImpl. Each forward helper looks up
 * a fixed forward name in the ActionMapping passed in, so that name must be configured for the
 * mapping being used.
 */
package cn.melsadex.apps.commons.web.action;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.actions.DispatchAction;

public class BaseDispatchAction extends DispatchAction implements IAction{

	/**
	 * ActionImpl holds only a logger, so this delegate carries no per-request state.
	 */
	private IAction action = new ActionImpl();

	public void printLogString(String loginID,String key) {
		// Logs the login ID (written as the text null when it is null), a comma, then the resource
		// text found for key.
		action.printLogString(loginID, key);
	}
	
	public void printLogString(String key) {
		action.printLogString(key);
	}
	
	/**
	 * Action成功转发路径
	 * 
	 * @param mapping
	 *            ActionMapping对象
	 * @return ActionForward对象
	 */
	public ActionForward successForward(ActionMapping mapping) {
		// Looks up the forward named success.
		return action.successForward(mapping);
	}

	/**
	 * Action失败转发路径
	 * 
	 * @param mapping
	 *            ActionMapping对象
	 * @return ActionForward对象
	 */
	public ActionForward failForward(ActionMapping mapping) {
		// Looks up the forward named fail.
		return action.failForward(mapping);
	}

	/**
	 * Action后退转发路径
	 * 
	 * @param mapping
	 *            ActionMapping对象
	 * @return ActionForward对象
	 */
	public ActionForward backForward(ActionMapping mapping) {
		return action.backForward(mapping);
	}

	/**
	 * Action显示消息信息的公共转发路径
	 * 
	 * @param mapping
	 *            ActionMapping对象
	 * @return ActionForward对象
	 */
	public ActionForward messageForward(ActionMapping mapping) {
		return action.messageForward(mapping);
	}

	/**
	 * Action会话过期的公共转发路径
	 * 
	 * @param mapping
	 *            ActionMapping对象
	 * @return ActionForward对象
	 */
	public ActionForward sessionForward(ActionMapping mapping) {
		// Looks up the forward named exitsystem, not session.
		return action.sessionForward(mapping);
	}

	public ActionForward  continueDoForward (ActionMapping mapping)
	{
		// Looks up the forward named continueDo.
		return action.continueDoForward(mapping);
	}
	
}

package cn.melsadex.apps.commons.web.action;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 本平台的Action公共类
 */
public class BaseAction extends Action implements IAction{

	/**
	 * Every forward and log call is delegated to this ActionImpl, so the forward names live in one
	 * place.
	 */
	private IAction action = new ActionImpl();

	/**
	 * Passes through to the delegate, which writes "loginID,message" to the ActionImpl logger.
	 */
	public void printLogString(String loginID,String key) {
		action.printLogString(loginID, key);
	}
	
	/**
	 * Logs the resource text for the key through the delegate.
	 */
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
		return action.sessionForward(mapping);
	}

	/**
	 * Returns whatever the delegate finds under "continueDo" in the mapping.
	 */
	public ActionForward  continueDoForward (ActionMapping mapping)
	{
		return action.continueDoForward(mapping);
	}
	
}

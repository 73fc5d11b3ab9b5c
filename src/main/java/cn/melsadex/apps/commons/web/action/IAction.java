package cn.melsadex.apps.commons.web.action;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Action的委托接口,凡是希望实现Action的对象都可以实现本接口
 */
public interface IAction {

	/**
	 * 打印日志信息
	 * 
	 * @param loginID
	 *            登录账号
	 * @param key
	 *            关键字
	 */
	public void printLogString(String loginID, String key);

    /**
	 * 打印日志信息
	 * @param key 关键字
	 */
	public void printLogString(String key);

	/**
	 * Action成功转发路径
	 * 
	 * @param mapping
	 *            ActionMapping对象
	 * @return ActionForward对象
	 */
	public ActionForward successForward(ActionMapping mapping);

	/**
	 * Action失败转发路径
	 * 
	 * @param mapping
	 *            ActionMapping对象
	 * @return ActionForward对象
	 */
	public ActionForward failForward(ActionMapping mapping);

	/**
	 * Action后退转发路径
	 * 
	 * @param mapping
	 *            ActionMapping对象
	 * @return ActionForward对象
	 */
	public ActionForward backForward(ActionMapping mapping);

	/**
	 * Action显示消息信息的公共转发路径
	 * 
	 * @param mapping
	 *            ActionMapping对象
	 * @return ActionForward对象
	 */
	public ActionForward messageForward(ActionMapping mapping);

	/**
	 * Action会话过期的公共转发路径
	 * 
	 * @param mapping
	 *            ActionMapping对象
	 * @return ActionForward对象
	 */
	public ActionForward sessionForward(ActionMapping mapping);
	
	/**
	 * Forward for continuing an operation; ActionImpl looks it up under the name "continueDo".
	 * Every implementer must supply it, including BaseAction and BaseDispatchAction.
	 */
	public ActionForward continueDoForward(ActionMapping mapping);

}

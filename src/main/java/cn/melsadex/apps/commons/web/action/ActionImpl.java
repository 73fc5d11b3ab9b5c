package cn.melsadex.apps.commons.web.action;

import cn.melsadex.apps.commons.util.CommonsUtil;

import org.apache.log4j.Logger;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Action的实现类,其作为Action的委托对象
 */
public class ActionImpl implements IAction{

	/**
	 * The logger is named after the runtime class, so subclasses log under their own category.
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
	@Override
	public void printLogString(String loginID, String key) {
		// String.valueOf turns a null loginID into the text "null" rather than throwing; the line
		// reads "loginID,message".
		logger.info(new StringBuffer(String.valueOf(loginID)).append(",").append(
				CommonsUtil.getApplicationResource(key)).toString());
	}

	/**
	 * Logs only the resource text looked up by key, with no account prefix.
	 */
	@Override
	public void printLogString(String key) {
		logger.info(CommonsUtil.getApplicationResource(key));
	}
	
	/**
	 * Action成功转发路径
	 * 
	 * @param mapping
	 *            ActionMapping对象
	 * @return ActionForward对象
	 */
	public ActionForward successForward(ActionMapping mapping) {
		return mapping.findForward("success");
	}

	/**
	 * Action失败转发路径
	 * 
	 * @param mapping
	 *            ActionMapping对象
	 * @return ActionForward对象
	 */
	public ActionForward failForward(ActionMapping mapping) {
		return mapping.findForward("fail");
	}

	/**
	 * Action后退转发路径
	 * 
	 * @param mapping
	 *            ActionMapping对象
	 * @return ActionForward对象
	 */
	public ActionForward backForward(ActionMapping mapping) {
		return mapping.findForward("back");
	}

	/**
	 * Action显示消息信息的公共转发路径
	 * 
	 * @param mapping
	 *            ActionMapping对象
	 * @return ActionForward对象
	 */
	public ActionForward messageForward(ActionMapping mapping) {
		return mapping.findForward("message");
	}

	/**
	 * Action会话过期的公共转发路径
	 * 
	 * @param mapping
	 *            ActionMapping对象
	 * @return ActionForward对象
	 */
	public ActionForward sessionForward(ActionMapping mapping) {
		// The session-expired forward is registered under the name "exitsystem", not "session".
		return mapping.findForward("exitsystem");
	}

	/**
	 * Looks up the forward named "continueDo"; like the others it depends on that name existing in
	 * the mapping.
	 */
	public ActionForward continueDoForward(ActionMapping mapping) {
		return mapping.findForward("continueDo");
	}
}

/*
 * Checked exception whose error text is held in the error field and is set through setError after
 * construction.
 */
package cn.melsadex.apps.commons.web.dwr;

public class DWRException extends Exception {

	private static final long serialVersionUID = 4894778046134733407L;
	public String error;

	public DWRException(int flag){
		
	}
	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

}

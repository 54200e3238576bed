/* Stand-in for the fusion billing SDK's purchase listener (a billing service, not rebuilt here). */
package com.team.framework.listener;

public interface OnBuyListener {

	void buySuccess(String payCode, int operaType, long money);

	void buyFailed(String payCode, int operaType, int errorCode, String errorDes, int otherFlag);

	void buyCancel(String payCode, int operaType);
}

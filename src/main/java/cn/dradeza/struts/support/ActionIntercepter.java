package cn.dradeza.struts.support;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * action拦截器
 */
public abstract class ActionIntercepter {
	
	/**
	 * 拦截处理
	 */
	public abstract boolean intercept(HttpServletRequest request, HttpServletResponse response);
}

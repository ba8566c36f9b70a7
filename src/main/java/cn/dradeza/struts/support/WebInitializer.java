/*
 * Declares two callbacks: a startup hook that receives the ServletContext, and a teardown hook.
 */
package cn.dradeza.struts.support;

import javax.servlet.ServletContext;

public interface WebInitializer {
	void onStartup(ServletContext context);

	void destroy();
}

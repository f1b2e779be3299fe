/*
 * A transcodable action with an id, an accepted context and a URL form.
 */
package com.solsalor.shared;

public interface IAction extends ITranscodable {

	Integer getId();

	void acceptContext(IContext context);

	String toActionUrl();
}

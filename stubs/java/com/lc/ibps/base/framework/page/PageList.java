/*
 * Stand-in for the platform's page list: a list made from a collection.
 */
package com.lc.ibps.base.framework.page;

import java.util.ArrayList;
import java.util.Collection;

public class PageList<E> extends ArrayList<E> {

	private static final long serialVersionUID = 1L;

	public PageList(Collection<? extends E> c) {
		super(c);
	}
}

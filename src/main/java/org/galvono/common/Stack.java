/*
 * Holds up to 32 URLs last-in-first-out in a fixed circular array; push ignores URLs when full and
 * pop returns null when empty.
 */
package org.galvono.common;

import java.net.URL;

public class Stack {

	private URL[] urls = new URL[32];

	private int size, top = 0;

	URL pop() {
		URL url;
		if (size > 0) {
			if (top > 0) {
				top--;
			} else {
				top = urls.length - 1;
			}
			url = urls[top];
			size--;
		} else {
			url = null;
		}
		return url;
	}

	void push(URL url) {
		if (size < urls.length) {
			urls[top] = url;
			top = (top + 1) % urls.length;
			size++;
		}
	}
}

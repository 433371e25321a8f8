package com.dalneno.wallpaper.request;

import java.util.Comparator;

class SignOrderComparator implements Comparator<String> {
	@Override
	public int compare(String o1, String o2) {
		return o1.compareTo(o2);
	}
}

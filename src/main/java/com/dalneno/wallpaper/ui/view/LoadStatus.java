/*
 * Three load outcomes, each carrying an integer code from 1 to 3.
 */
package com.dalneno.wallpaper.ui.view;

public enum LoadStatus {

	SUCCESS(3), ERROR(2), EMPTY(1);

	public int getValue() {
		return value;
	}

	int value;

	private LoadStatus(int value) {
		this.value = value;
	}
}

/*
 * Receives picker results, either a full date and time or two plain strings.
 */
package com.quarero.ppp.app.object;

public interface PickerListener {
	public void dateTimePicker(int year, int month, String simpleMonth, int day, String simpleDate, int hour, int minute);
	public void simplePicker(String value1, String value2);
}

/*
 * Column layouts a TimePickerDialog can be built with through setType.
 */
package ll.plling.datetimepicker.data;

public enum Type
{
	ALL,
	YEAR_MONTH_DAY,
	HOUR_MIN,
	MONTH_DAY_HOUR_MIN,
	YEAR_MONTH,
	HOURS_MIN_SECOND,
	MONTH_DAY_HOUR_MIN_SECOND,
	MIN_SECOND
}

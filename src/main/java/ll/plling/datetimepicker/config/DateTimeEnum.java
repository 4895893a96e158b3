package ll.plling.datetimepicker.config;

/**
 * Mode passed to DateTimePicker.show: the units the dialog shows.
 */
public enum DateTimeEnum
{
	ALL,
	YEAR_MONTH,
	MONTH_DAY_HOUR_MIN,
	YEAR_MONTH_DAY,
	HOUR_MIN,
	MIN_SECOND,
	HOUR_MIN_SECOND,
	MONTH_DAY_HOUR_MIN_SECOND
}

/*
 * Shows a TimePickerDialog whose layout depends on a format mode. The full show method picks the
 * starting time, builds a dialog through TimePickerDialog.Builder with a Type, a theme colour and
 * the caller's listener, then shows it on the given FragmentManager under a tag for that mode. The
 * two shorter overloads pass an empty time string to it, so they always start at the current time.
 * The three-argument form also fixes the mode to ALL.
 */
package ll.plling.datetimepicker;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import ll.plling.datetimepicker.config.DateTimeEnum;
import ll.plling.datetimepicker.data.Type;
import ll.plling.datetimepicker.listener.OnDateSetListener;
import ll.plling.datetimepicker.utils.Utils;
import ll.plling.datetimepicker.widget.TimePickerDialog;

public class DateTimePicker
{
	/**
	 * 弹出时间选择对话框。
	 *
	 * @param context 上下文
	 * @param supportFragmentManager  用于显示对话框
	 * @param dateTimeEnum  格式模式
	 * @param onDateSetListener  响应监听
	 * @param currentDateTime  默认显示的时间，为空时使用当前时间
	 */
	public static void show(Context context, FragmentManager supportFragmentManager,
	                        DateTimeEnum dateTimeEnum, OnDateSetListener onDateSetListener,
	                        String currentDateTime)
	{
		// The dialog starts at the current time unless a non-empty string is given.
		// TextUtils.isEmpty is true for both "" and null, so the overloads' "" and a null argument
		// both keep this value.
		long currMillis = System.currentTimeMillis();
		if (!TextUtils.isEmpty(currentDateTime))
			currMillis = Utils.ConvertDateStrToMillis(currentDateTime);
		// 可选范围：当前时间前后各 30 年
		long thirtyYears = 30 * 365 * 24 * 60 * 60 * 1000L;

		// A null mode makes this switch throw NullPointerException before any dialog is built.
		switch (dateTimeEnum)
		{
			case ALL:
				// The bounds read the clock again instead of using currMillis, so the window is
				// centred on the present even when a default time is supplied. thirtyYears is
				// 30*365*24*60*60 = 946,080,000 in int arithmetic, which fits in an int, times
				// 1000L, giving 946,080,000,000 ms of 365-day years with no leap days. Only this
				// branch and the default branch set wheel text colours and a text size of 12.
				TimePickerDialog timePickerDialogAll
					= new TimePickerDialog.Builder()
						.setCurrentMillseconds(currMillis)
						.setType(Type.ALL)
						.setCallBack(onDateSetListener)
						.setMinMillseconds(System.currentTimeMillis() - thirtyYears)
						.setMaxMillseconds(System.currentTimeMillis() + thirtyYears)
						.setThemeColor(ContextCompat.getColor(context, R.color.plling_timepicker_dialog_bg))
						.setWheelItemTextNormalColor(ContextCompat.getColor(
							context, R.color.plling_timetimepicker_default_text_color))
						.setWheelItemTextSelectorColor(
							ContextCompat.getColor(
								context, R.color.plling_timepicker_toolbar_bg))
						.setWheelItemTextSize(12)
						.build();
				// The tag names this dialog fragment in the FragmentManager; each mode uses its
				// own tag, and the default branch reuses "all".
				timePickerDialogAll.show(supportFragmentManager, "all");
				break;
			case YEAR_MONTH:
				TimePickerDialog timePickerDialogYearMonth
					= new TimePickerDialog.Builder()
						.setCurrentMillseconds(currMillis)
						.setType(Type.YEAR_MONTH)
						.setMinMillseconds(System.currentTimeMillis() - thirtyYears)
						.setMaxMillseconds(System.currentTimeMillis() + thirtyYears)
						.setThemeColor(ContextCompat.getColor(context, R.color.plling_colorPrimary))
						.setCallBack(onDateSetListener)
						.build();
				timePickerDialogYearMonth.show(supportFragmentManager, "year_month");
				break;
			case MONTH_DAY_HOUR_MIN:
				// This branch and the time-only branches below set no min or max, so the range
				// stays at whatever the builder holds when those setters are not called.
				TimePickerDialog timePickerDialogMonthDayHourMinute
					= new TimePickerDialog.Builder()
						.setCurrentMillseconds(currMillis)
						.setType(Type.MONTH_DAY_HOUR_MIN)
						.setThemeColor(ContextCompat.getColor(context, R.color.plling_colorPrimary))
						.setCallBack(onDateSetListener)
						.build();
				timePickerDialogMonthDayHourMinute.show(supportFragmentManager, "month_day_hour_minute");
				break;
			case YEAR_MONTH_DAY:
				TimePickerDialog timePickerDialogYearMonthDay
					= new TimePickerDialog.Builder()
						.setCurrentMillseconds(currMillis)
						.setType(Type.YEAR_MONTH_DAY)
						.setMinMillseconds(System.currentTimeMillis() - thirtyYears)
						.setMaxMillseconds(System.currentTimeMillis() + thirtyYears)
						.setThemeColor(ContextCompat.getColor(context, R.color.plling_colorPrimary))
						.setCallBack(onDateSetListener)
						.build();
				timePickerDialogYearMonthDay.show(supportFragmentManager, "year_month_day");
				break;
			// The order of setType and setCurrentMillseconds differs from the other branches, but
			// each sets its own builder field before build().
			case HOUR_MIN:
				TimePickerDialog timePickerDialogHourMinute
					= new TimePickerDialog.Builder()
						.setType(Type.HOUR_MIN)
						.setCurrentMillseconds(currMillis)
						.setThemeColor(ContextCompat.getColor(context, R.color.plling_colorPrimary))
						.setCallBack(onDateSetListener)
						.build();
				timePickerDialogHourMinute.show(supportFragmentManager, "hour_minute");
				break;
			case MIN_SECOND:
				TimePickerDialog timePickerDialogMinuteSecond
					= new TimePickerDialog.Builder()
						.setCurrentMillseconds(currMillis)
						.setType(Type.MIN_SECOND)
						.setThemeColor(ContextCompat.getColor(context, R.color.plling_colorPrimary))
						.setCallBack(onDateSetListener)
						.build();
				timePickerDialogMinuteSecond.show(supportFragmentManager, "minute_second");
				break;
			case HOUR_MIN_SECOND:
				// The public HOUR_MIN_SECOND mode maps to the differently spelled
				// Type.HOURS_MIN_SECOND.
				TimePickerDialog timePickerDialogHourMinuteSecond
					= new TimePickerDialog.Builder()
						.setCurrentMillseconds(currMillis)
						.setType(Type.HOURS_MIN_SECOND)
						.setThemeColor(ContextCompat.getColor(context, R.color.plling_colorPrimary))
						.setCallBack(onDateSetListener)
						.build();
				timePickerDialogHourMinuteSecond.show(supportFragmentManager, "hour_minute_second");
				break;
			case MONTH_DAY_HOUR_MIN_SECOND:
				TimePickerDialog timePickerDialogMDHMS
					= new TimePickerDialog.Builder()
						.setCurrentMillseconds(currMillis)
						.setType(Type.MONTH_DAY_HOUR_MIN_SECOND)
						.setThemeColor(ContextCompat.getColor(context, R.color.plling_colorPrimary))
						.setCallBack(onDateSetListener)
						.build();
				timePickerDialogMDHMS.show(supportFragmentManager, "month_day_hour_minute_second");
				break;
			// Runs for any mode not matched above and builds the same dialog as ALL, with the same
			// colours, text size, range and tag.
			default:
				TimePickerDialog def
					= new TimePickerDialog.Builder()
						.setCurrentMillseconds(currMillis)
						.setType(Type.ALL)
						.setCallBack(onDateSetListener)
						.setMinMillseconds(System.currentTimeMillis() - thirtyYears)
						.setMaxMillseconds(System.currentTimeMillis() + thirtyYears)
						.setThemeColor(ContextCompat.getColor(context, R.color.plling_timepicker_dialog_bg))
						.setWheelItemTextNormalColor(ContextCompat.getColor(
							context, R.color.plling_timetimepicker_default_text_color))
						.setWheelItemTextSelectorColor(
							ContextCompat.getColor(
								context, R.color.plling_timepicker_toolbar_bg))
						.setWheelItemTextSize(12)
						.build();
				def.show(supportFragmentManager, "all");
				break;
		}
	}

	/**
	 * Starts at the current time, because "" fails the non-empty check.
	 */
	public static void show(Context context, FragmentManager supportFragmentManager,
	                        DateTimeEnum dateTimeEnum, OnDateSetListener onDateSetListener)
	{
		show(context, supportFragmentManager, dateTimeEnum, onDateSetListener, "");
	}

	/**
	 * Uses the ALL layout and starts at the current time.
	 */
	public static void show(Context context, FragmentManager supportFragmentManager,
	                        OnDateSetListener onDateSetListener)
	{
		show(context, supportFragmentManager, DateTimeEnum.ALL, onDateSetListener, "");
	}
}

/*
 * Drives DateTimePicker and TimePickerDialog under Robolectric. Each test opens a dialog through
 * the support FragmentManager, turns wheels by hand, presses a button and checks the millis that
 * the shared listener recorded. open takes the newest fragment as the dialog. wheel reaches into
 * the root's second child, the wheel row. press returns -1 when no callback fired. Times are local
 * at 08:30:45, and checks against now allow 5000 ms of slack.
 */
package ll.plling.datetimepicker;

import static org.junit.Assert.*;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ll.plling.datetimepicker.config.DateTimeEnum;
import ll.plling.datetimepicker.data.Type;
import ll.plling.datetimepicker.listener.OnDateSetListener;
import ll.plling.datetimepicker.utils.Utils;
import ll.plling.datetimepicker.widget.TimePickerDialog;

@RunWith(RobolectricTestRunner.class)
public class DateTimePickerTest
{
	private final FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
	private final FragmentManager fm = activity.getSupportFragmentManager();
	private long picked;
	private final OnDateSetListener listener = (view, millseconds) -> picked = millseconds;
	private TimePickerDialog dialog;

	private void show(DateTimeEnum mode, String date)
	{
		DateTimePicker.show(activity, fm, mode, listener, date);
		open();
	}

	private void open()
	{
		fm.executePendingTransactions();
		dialog = (TimePickerDialog) fm.getFragments().get(fm.getFragments().size() - 1);
	}

	private NumberPicker wheel(int unit)
	{
		return (NumberPicker) ((ViewGroup) ((ViewGroup) dialog.getView()).getChildAt(1)).getChildAt(unit);
	}

	private void turn(int unit, int value)
	{
		// setValue alone doesn't run the dialog's listener, so turn calls onValueChange itself,
		// the way a scroll would.
		wheel(unit).setValue(value);
		dialog.onValueChange(wheel(unit), 0, value);
	}

	private long press(int button)
	{
		// -1 marks that no callback came; press also checks that the dialog was removed.
		picked = -1;
		dialog.getView().findViewById(button).performClick();
		fm.executePendingTransactions();
		assertFalse(dialog.isAdded());
		return picked;
	}

	private static long time(int year, int month, int day)
	{
		// Months are 1-based here, while GregorianCalendar wants them 0-based.
		return new GregorianCalendar(year, month - 1, day, 8, 30, 45).getTimeInMillis();
	}

	@Test
	public void withoutADateItOpensNow()
	{
		DateTimePicker.show(activity, fm, listener);
		open();
		assertEquals(System.currentTimeMillis(), press(android.R.id.button1), 5000);
		DateTimePicker.show(activity, fm, DateTimeEnum.HOUR_MIN, listener);
		open();
		assertEquals(System.currentTimeMillis(), press(android.R.id.button1), 5000);
	}

	@Test
	public void eachModeShowsItsWheelsAtTheGivenTime()
	{
		// Holds one string per DateTimeEnum in declaration order, with the letters YMDhms standing
		// for year to second.
		String[] shown = {"YMDhms", "YM", "MDhm", "YMD", "hm", "ms", "hms", "MDhms"};
		for (DateTimeEnum mode : DateTimeEnum.values())
		{
			show(mode, "2024-02-29 08:30:45");
			String units = "";
			for (int unit = 0; unit < 6; unit++)
				units += wheel(unit).getVisibility() == View.VISIBLE ? "YMDhms".charAt(unit) : "";
			assertEquals(shown[mode.ordinal()], units);
			// Every mode reports the full given moment, so hidden wheels still carry it.
			assertEquals(time(2024, 2, 29), press(android.R.id.button1));
		}
	}

	@Test
	public void aDateOverThirtyYearsAwayOpensAtTheBoundAndTheDayWheelFollowsTheMonth()
	{
		show(DateTimeEnum.ALL, "1900-01-01 00:00:00");
		// The test expects a far-past date to open at now minus 30 years of 365 days.
		assertEquals(System.currentTimeMillis() - 30 * 365 * 24 * 60 * 60 * 1000L, press(android.R.id.button1), 5000);
		show(DateTimeEnum.YEAR_MONTH_DAY, "2024-01-31 08:30:45");
		// Moving Jan 31 to February caps the day at 29 in 2024, and at 28 once the year turns to
		// 2023.
		turn(1, 2);
		assertEquals(29, wheel(2).getMaxValue());
		turn(0, 2023);
		assertEquals(time(2023, 2, 28), press(android.R.id.button1));
	}

	@Test
	public void cancelClosesWithoutACall()
	{
		show(DateTimeEnum.HOUR_MIN, "");
		assertEquals(-1, press(android.R.id.button2));
	}

	@Test
	public void builderShowsItsSettingsAndKeepsTheWheelsWithinTheBounds()
	{
		// The current time, Dec 1, lies past the max of Mar 10, so the wheels open clamped at Mar
		// 10.
		new TimePickerDialog.Builder()
			.setType(Type.MONTH_DAY_HOUR_MIN)
			.setCurrentMillseconds(time(2024, 12, 1))
			.setMaxMillseconds(time(2024, 3, 10))
			.setThemeColor(Color.RED)
			.setWheelItemTextNormalColor(Color.BLUE)
			.setWheelItemTextSelectorColor(Color.GREEN)
			.setWheelItemTextSize(20)
			.setCallBack(listener)
			.build()
			.show(fm, "builder");
		open();
		assertEquals(Color.RED, ((ColorDrawable) ((ViewGroup) dialog.getView()).getChildAt(0).getBackground()).getColor());
		assertEquals(Color.BLUE, wheel(1).getTextColor());
		// setTextSize gets 20 sp converted to pixels, which equals 20 where one sp is one pixel.
		assertEquals(20, wheel(1).getTextSize(), 0.01);
		assertEquals(Color.GREEN, ((EditText) wheel(1).getChildAt(0)).getCurrentTextColor());
		// Day 31 would give Mar 31, past the max, so the clamp pulls it back to Mar 10.
		turn(2, 31);
		assertEquals(time(2024, 3, 10), press(android.R.id.button1));
	}

	@Test
	public void convertDateStrToMillisReadsTheFormatOrGivesNow()
	{
		assertEquals(time(2024, 2, 29), Utils.ConvertDateStrToMillis("2024-02-29 08:30:45"));
		// Text that isn't in yyyy-MM-dd HH:mm:ss form falls back to the current time.
		assertEquals(System.currentTimeMillis(), Utils.ConvertDateStrToMillis("29.02.2024"), 5000);
	}
}

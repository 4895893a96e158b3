/*
 * Lets the user pick a moment from year to second. onCreateView builds a bar with Cancel and Sure
 * over a row of six NumberPicker wheels, one per Calendar field in FIELDS, and hides each wheel
 * whose unit the Type's name leaves out. Each wheel change runs picked and then moveTo, which read
 * the wheels into the shared calendar, clamp the result to [min, max] and write it back. Sure
 * hands the clamped moment to the callback, and either button dismisses the dialog.
 */
package ll.plling.datetimepicker.widget;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

import ll.plling.datetimepicker.data.Type;
import ll.plling.datetimepicker.listener.OnDateSetListener;

/**
 * A bar with Cancel and Sure over a NumberPicker wheel for each unit that the Type names.
 */
public class TimePickerDialog extends DialogFragment
	implements NumberPicker.OnValueChangeListener, View.OnClickListener
{
	private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
		Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
	// The part of a Type's name that shows each wheel; ALL shows them all.
	private static final String[] UNITS = {"YEAR", "MONTH", "DAY", "HOUR", "MIN", "SECOND"};
	private static final long HUNDRED_YEARS = 100L * 365 * 24 * 60 * 60 * 1000L;

	private final Calendar calendar = Calendar.getInstance();
	private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
	private Type type = Type.ALL;
	private long current = System.currentTimeMillis();
	/**
	 * The bounds default to 36,500 days either side of the time the dialog object was made, a few
	 * weeks short of 100 calendar years; setCurrentMillseconds does not move them.
	 */
	private long min = current - HUNDRED_YEARS;
	private long max = current + HUNDRED_YEARS;
	private int themeColor = Color.DKGRAY;
	private int normalColor = Color.GRAY;
	private int selectedColor = Color.BLACK;
	private int textSize = 16;
	private OnDateSetListener callBack;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		LinearLayout root = new LinearLayout(getContext());
		root.setOrientation(LinearLayout.VERTICAL);
		LinearLayout bar = new LinearLayout(getContext());
		bar.setBackgroundColor(themeColor);
		for (int id : new int[] {android.R.id.button2, android.R.id.button1})
		{
			Button button = new Button(getContext());
			button.setId(id);
			button.setText(id == android.R.id.button1 ? android.R.string.ok : android.R.string.cancel);
			button.setTextColor(Color.WHITE);
			button.setBackground(null);
			button.setOnClickListener(this);
			bar.addView(button, new LinearLayout.LayoutParams(0, -2, 1));
		}
		root.addView(bar);
		LinearLayout row = new LinearLayout(getContext());
		row.setBackgroundColor(Color.WHITE);
		root.addView(row);
		// The year wheel spans min's year to max's year; moveTo later resets the calendar to the
		// moment shown.
		calendar.setTimeInMillis(max);
		int maxYear = calendar.get(Calendar.YEAR);
		calendar.setTimeInMillis(min);
		for (int i = 0; i < FIELDS.length; i++)
		{
			NumberPicker wheel = wheels[i] = new NumberPicker(getContext());
			// Every other wheel takes its field's full range: month 0..11 is shown as 1..12 and
			// day as 1..31. moveTo then narrows the day wheel and clamps the moment to the bounds.
			wheel.setMinValue(i == 0 ? calendar.get(Calendar.YEAR) : calendar.getMinimum(FIELDS[i]) + shift(i));
			wheel.setMaxValue(i == 0 ? maxYear : calendar.getMaximum(FIELDS[i]) + shift(i));
			wheel.setTextColor(normalColor);
			wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, getResources().getDisplayMetrics()));
			// The centre item is the picker's EditText.
			for (int c = 0; c < wheel.getChildCount(); c++)
				if (wheel.getChildAt(c) instanceof EditText)
					((EditText) wheel.getChildAt(c)).setTextColor(selectedColor);
			wheel.setOnValueChangedListener(this);
			// A wheel shows when its unit is part of the Type name, so MIN_SECOND shows minute and
			// second. Hidden wheels still hold values, and picked reads them.
			wheel.setVisibility(type == Type.ALL || type.name().contains(UNITS[i])
				? View.VISIBLE : View.GONE);
			row.addView(wheel, new LinearLayout.LayoutParams(0, -2, 1));
		}
		moveTo(current);
		return root;
	}

	// Months show 1 to 12.
	private static int shift(int wheel)
	{
		return wheel == 1 ? 1 : 0;
	}

	// Puts the moment, kept within [min, max], on the wheels.
	private void moveTo(long millis)
	{
		// The day wheel's maximum is set to this month's length before any values are set, so day
		// 29 fits February 2024.
		calendar.setTimeInMillis(Math.max(min, Math.min(max, millis)));
		wheels[2].setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
		for (int i = 0; i < FIELDS.length; i++)
			wheels[i].setValue(calendar.get(FIELDS[i]) + shift(i));
	}

	// The moment on the wheels; a day past the end of the month is its last day.
	private long picked()
	{
		// The day goes to 1 before the year and month change, so a lenient Calendar doesn't roll
		// Jan 31 into March. Each wheel value is then capped at its field's actual maximum: day 31
		// in February 2023 gives min(31, 28) = 28.
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		for (int i = 0; i < FIELDS.length; i++)
			calendar.set(FIELDS[i], Math.min(wheels[i].getValue() - shift(i), calendar.getActualMaximum(FIELDS[i])));
		return calendar.getTimeInMillis();
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal)
	{
		moveTo(picked());
	}

	@Override
	public void onClick(View view)
	{
		// Cancel, or Sure without a callback, only dismisses the dialog.
		if (view.getId() == android.R.id.button1 && callBack != null)
		{
			// Reports the picked moment after moveTo has clamped it into [min, max].
			moveTo(picked());
			callBack.onDateSet(this, calendar.getTimeInMillis());
		}
		dismiss();
	}

	public static class Builder
	{
		/**
		 * Setters write the dialog's fields directly, so they count only if set before
		 * onCreateView runs.
		 */
		private final TimePickerDialog dialog = new TimePickerDialog();

		public Builder setType(Type type)
		{
			dialog.type = type;
			return this;
		}

		public Builder setCurrentMillseconds(long millseconds)
		{
			dialog.current = millseconds;
			return this;
		}

		public Builder setMinMillseconds(long millseconds)
		{
			dialog.min = millseconds;
			return this;
		}

		public Builder setMaxMillseconds(long millseconds)
		{
			dialog.max = millseconds;
			return this;
		}

		public Builder setThemeColor(int color)
		{
			dialog.themeColor = color;
			return this;
		}

		public Builder setWheelItemTextNormalColor(int color)
		{
			dialog.normalColor = color;
			return this;
		}

		public Builder setWheelItemTextSelectorColor(int color)
		{
			dialog.selectedColor = color;
			return this;
		}

		public Builder setWheelItemTextSize(int sp)
		{
			dialog.textSize = sp;
			return this;
		}

		public Builder setCallBack(OnDateSetListener callBack)
		{
			dialog.callBack = callBack;
			return this;
		}

		public TimePickerDialog build()
		{
			dialog.setStyle(STYLE_NO_TITLE, 0);
			return dialog;
		}
	}
}

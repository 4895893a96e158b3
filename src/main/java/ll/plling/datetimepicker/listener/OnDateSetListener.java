package ll.plling.datetimepicker.listener;

import ll.plling.datetimepicker.widget.TimePickerDialog;

/**
 * The calling app's callback: TimePickerDialog hands it the moment picked on Sure.
 */
public interface OnDateSetListener
{
	void onDateSet(TimePickerDialog timePickerView, long millseconds);
}

package ll.plling.datetimepicker.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class Utils
{
	/**
	 * Reads "yyyy-MM-dd HH:mm:ss" in the local time zone; text it can't read gives the current time.
	 */
	public static long ConvertDateStrToMillis(String dateStr)
	{
		try
		{
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(dateStr).getTime();
		}
		catch (ParseException e)
		{
			return System.currentTimeMillis();
		}
	}
}

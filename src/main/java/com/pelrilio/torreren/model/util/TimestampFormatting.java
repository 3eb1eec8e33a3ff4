/*
 * Converts epoch-millisecond timestamps to and from the text forms used for reports, history
 * lists, job details and posts to the server. The display patterns are shared static
 * SimpleDateFormat instances, some aliased to one another. fromUtc instead builds fresh parsers on
 * each call and returns Long.MIN_VALUE when the input is empty or nothing parses.
 */
package com.pelrilio.torreren.model.util;

import com.pelrilio.torreren.model.entities.EntityUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class TimestampFormatting {

	private static final String TAG = "TimestampFormatting";

	public static final SimpleDateFormat report_format = new SimpleDateFormat("HH:mm:ss");

	public static final SimpleDateFormat history_format = new SimpleDateFormat("MM-dd-yyyy  HH:mm:ss");

	/**
	 * Both aliases point to the same instances, so job details use the history pattern and today's
	 * history entries use the time-only pattern.
	 */
	public static final SimpleDateFormat job_details_format = history_format;

	public static final SimpleDateFormat history_format_today = report_format;

	/**
	 * No time zone is set on this formatter, so it writes the JVM default zone as a numeric
	 * offset.
	 */
	public static final SimpleDateFormat post_to_server_format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);

	public static long fromUtc(String utc) {
		if (!EntityUtil.fieldEmpty(utc)) {
			List<SimpleDateFormat> formats = new ArrayList<SimpleDateFormat>();
			// Several UTC variants are tried in turn; the first that parses wins.
			formats.add(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US));
			formats.add(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US));
			formats.add(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZ", Locale.US));
			formats.add(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.US));
			
			for (SimpleDateFormat format : formats) {
				try {
					// Fixing UTC makes a string that ends in a literal Z, which the first pattern
					// matches without reading a zone, count as UTC.
					format.setTimeZone(TimeZone.getTimeZone("UTC"));
					return format.parse(utc).getTime();
				} catch (Exception ignore) {
				}
			}
		}

		// jobDetailsFormat(long) turns this marker into an empty string, but the other formatting
		// methods do not check for it.
		return Long.MIN_VALUE;
	}

	/**
	 * Shows only the time for timestamps on the current day and the full date and time otherwise.
	 */
	public static String historyFormat(long timestamp) {
		if (isToday(timestamp)) {
			return history_format_today.format(new Date(timestamp));
		}
		return history_format.format(new Date(timestamp));
	}

	public static boolean isToday(long timestamp) {
		Calendar c = Calendar.getInstance();
		int today = c.get(Calendar.DAY_OF_YEAR);
		int thisYear = c.get(Calendar.YEAR);
		// The same Calendar is reused, which is why the current day and year are read before it is
		// reset.
		c.setTime(new Date(timestamp));
		int timestampDay = c.get(Calendar.DAY_OF_YEAR);
		int timestampYear = c.get(Calendar.YEAR);

		return timestampYear == thisYear && timestampDay == today;
	}

	public static String jobDetailsFormat(long timestamp) {
		return timestamp != Long.MIN_VALUE ? job_details_format.format(new Date(timestamp)) : "";
	}

	public static String postToServerFormat(long timestamp) {
		return post_to_server_format.format(new Date(timestamp));
	}

	public static String reportFormat(long timestamp) {
		return report_format.format(new Date(timestamp));
	}

	public static String jobDetailsFormat(String utc) {
		return jobDetailsFormat(fromUtc(utc));
	}

}

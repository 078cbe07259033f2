/*
 * Static helpers shared across the app: leaderboard identifiers, HTML text templates, a number
 * formatter with up to two decimals, a banner ad factory, and two generators of random integer
 * arrays. Further helpers split a count of seconds into days, hours, minutes and seconds and map a
 * classification level to a string resource id. There is no instance state, and the formatter is
 * the only shared mutable field.
 */
package com.rennerix.andengine;

import android.app.Activity;

import com.zenderex.brainkeeper.R;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Random;

/**
 * Helper class that contains generally application utility methods
 * 
 */
public class Utils
{
	public static final String LEADERBOARD_REACTION = "Rlm";
	public static final String LEADERBOARD_MEMORY = "Rlc";
	public static final String LEADERBOARD_FLEXIBILITY = "RlQ";
	public static final String LEADERBOARD_ACCURACY = "Rld";
	public static final String LEADERBOARD_SPEED = "RlD";
	
	/**
	 * Format patterns with two %s slots, colour first and text second, as in
	 * String.format(HTML_COLOR_TEXT, "#ff0000", "Hi").
	 */
	public static final String HTML_COLOR_BOLD_TEXT = "<font color='%s'> <b>%s</b></font>";
	public static final String HTML_COLOR_TEXT = "<font color='%s'>%s</font>";		
	
	/**
	 * The pattern "#.##" keeps at most two fraction digits and drops trailing zeros: 3.14159 gives
	 * "3.14" and 2.0 gives "2".
	 */
	public static NumberFormat FLOAT_FORMATTER = new DecimalFormat("#.##");

	/**
	 * Create banner ad view
	 */	
	public static AdView createAdView(Activity act)
	{
		AdView adView = new AdView(act);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		return adView;
	}

	/**
	 * Generate N unique random values which are between 0 and limitValue
	 * 
	 * @param n
	 *            Number of generated values
	 * @param limitValue
	 *            0 <= value < limitValue
	 */
	public static int[] generateNRandomValues(int n, int limitValue)
	{
		int[] numbers = new int[n];
		Random r = new Random();
		// Rejection sampling: the first draw is kept as it is, and each later draw is kept only if
		// no earlier slot holds it, so i advances only on a new value. n must be between 1 and
		// limitValue for the loop to finish.
		numbers[0] = r.nextInt(limitValue);

		for (int i = 1; i < numbers.length;)
		{
			boolean found = false;
			int number = r.nextInt(limitValue);

			for (int j = 0; j < i; j++)
				found |= (numbers[j] == number);

			if (!found)
			{
				numbers[i] = number;
				i++;
			}
		}

		return numbers;
	}

	public static long getDays(long seconds)
    {
    	// Counts the whole days in the total: 90061 seconds / 86400 = 1.
    	long days = seconds / (60 * 60 * 24);
    	return days;
    }
    
    public static long getHours(long seconds)
    {
    	// Drops whole days first, then counts whole hours in the remainder: 90061 % 86400 = 3661,
    	// and 3661 / 3600 = 1.
    	long rem1 = seconds % (60 * 60 * 24);
    	long hours = rem1 / (60 * 60);
    	
    	return hours;
    }
    
    public static long getMinutes(long seconds)
    {
    	long rem1 = seconds % (60 * 60 * 24);
    	// Removes days and then hours before dividing by 60: 3661 % 3600 = 61, and 61 / 60 = 1.
    	long rem2 = rem1 % (60 * 60);
    	long minutes = rem2 / 60;
    	return minutes;
    }
    
    public static long getSeconds(long seconds)
    {
    	long rem1 = seconds % (60 * 60 * 24);
    	long rem2 = rem1 % (60 * 60);
    	// Returns the seconds left under a full minute: 61 % 60 = 1, which completes 90061 = 1
    	// day, 1 hour, 1 minute and 1 second.
    	long rem3 = rem2 % 60;
    	return rem3;
    }
	
	public static String formatDecimal(float value) {
		
		return FLOAT_FORMATTER.format(value);
	}
	
	/**
	 * Generate N random values which are between start and end
	 * 
	 * @param n
	 *            Number of generated values
	 * @param start
	 *            value >= start
	 * @param end
	 *            value < end
	 */
	public static int[] generateNRandomValues(int n, int start, int end)
	{
		int[] numbers = new int[n];
		Random r = new Random();

		for (int i = 0; i < n; i++)
		{
			// Unlike the two-argument overload, this one allows repeated values. Each value is
			// uniform in [start, end), so start 5 and end 8 give 5, 6 or 7. end must exceed start,
			// because nextInt needs a positive bound.
			int number = r.nextInt(end - start) + start;
			numbers[i] = number;
		}

		return numbers;
	}

	public static int getClassificationMessageId(int classificationLevel)
	{
		int messageId;
		
		// Levels 0 to 6 map to classification strings in increasing order; any other value,
		// negative or above 6, gives the unknown string.
		switch (classificationLevel)
		{
			case 0:
				messageId = R.string.low_intelligence;
				break;
			case 1:
				messageId = R.string.normal_intelligence;
				break;
			case 2:
				messageId = R.string.average_intelligence;
				break;
			case 3:
				messageId = R.string.above_average_intelligence;
				break;
			case 4:
				messageId = R.string.superior_intelligence;
				break;
			case 5:
				messageId = R.string.very_superior_intelligence;
				break;
			case 6:
				messageId = R.string.genius_and_near_genius;
				break;
			default:
				messageId = R.string.unknown_intelligence;
		}
		
		return  messageId;		
	}
}

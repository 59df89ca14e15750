/*
 * Formats durations as clock strings. Seconds or milliseconds become mm:ss, and one variant adds a
 * tenths field. The hand-built formats do not wrap minutes at 60, so 3725 seconds gives 62:05.
 */
package gzrb.gzdis.gov.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Timefont {
	
	public static String timeFont(int time){
		
		StringBuffer timeShow = new StringBuffer();
		// Example: 125 seconds gives minute 2 and second 5, printed as 02:05.
		int minute = (time/60);
		if(minute < 10){
			timeShow.append("0");
		}
		timeShow.append(minute+":");
		int second = (time%60);
		if(second < 10){
			timeShow.append("0");
		}
		timeShow.append(second);
		return timeShow.toString();
	}
	
	//格式化时间
	public static String formatTime(int ms){
		// The count is used as an epoch time, and only its minute and second fields are printed in
		// the default time zone, so durations of an hour or more wrap.
		Date date = new Date(ms);
		SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
		String timesFont = sdf.format(date);
		return timesFont;
	}
	
	public static String timeFont2(Integer time){
		
		StringBuffer timeShow = new StringBuffer();
		int minute = (time / 1000/60);
		if(minute < 10){
			timeShow.append("0");
		}
		timeShow.append(minute+":");
		int second = (time / 1000%60);
		if(second < 10){
			timeShow.append("0");
		}
		timeShow.append(second+":");
		// time % 1000 / 100 is the tenths digit, 0-9, so it is always padded to two places. For
		// example, 65432 ms gives 01:05:04.
		int ms = (time % 1000/100);
		if(ms < 10){
			timeShow.append("0");
		}
		timeShow.append(ms);
		return timeShow.toString();
	}
	
	/**
	 * 将毫秒转换为 00:00的格式
	 */
	public static String timeParse(long duration) {
		String time = "" ;
        long minute = duration / 60000 ;
        long seconds = duration % 60000 ;
        // Seconds are rounded to the nearest whole second, and a value that rounds to 60 carries
        // into the minute: 59600 ms gives 01:00.
        long second = Math.round((float)seconds/1000) ;
        if(second >= 60){
            minute++ ;
            second = 0 ;
        }
        if(minute < 10){
            time = "0" ;
        }
        time += minute+":" ;
        if(second < 10){
            time += "0" ;
        }
        time += second;
        return time ;
	}
}

/*
 * Turns Date values and millisecond timestamps into short Chinese date labels. The methods share
 * one static Calendar, and each call resets its time before reading fields from it. getMinutes
 * builds its label by delegating to Common's formatters.
 */
package appUtil;

import com.bravavio.mile.Common;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 获取周几 获取xx月xx日
 */
public class DateUtil {
	
	private static final int WEEKDAYS = 7;
	//获取星期
	private static final String[] WEEK = { "周天", "周一", "周二", "周三", "周四", "周五", "周六" };
	//日历类
	private static final Calendar calendar = Calendar.getInstance();
	
	/*
	 * 获取周几
	 * */
	public static String getWeekDay(Date date) {
		// Setting the shared calendar first makes the fields read below come from this date, not
		// from an earlier call.
		calendar.setTime(date);
		int dayIndex = calendar.get(Calendar.DAY_OF_WEEK);
		// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so it maps to WEEK[dayIndex - 1]; for
		// example, a Wednesday gives 4, which maps to 周三.
		return dayIndex >= 1 && dayIndex <= WEEKDAYS ? WEEK[dayIndex - 1]
				: null;
	}
	/*
	 * 获取xx月xx日
	 * */
	public static String getMothkDay(Date date){
		calendar.setTime(date);
		// Calendar.MONTH 从 0 开始
		String day=(calendar.get(Calendar.MONTH)+1)+"月"+calendar.get(Calendar.DAY_OF_MONTH)+"日";
		return day;
	}
	/*
	 * 获取2018-02-06 14:39:56 格式的时间
	 * */
	public static String getDateFormat(Date date, int type) {
		// Only type 0 has a pattern, so any other type returns null.
		String dateString = null;
		switch (type) {
		case 0:
			dateString = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
			break;
		}
		return dateString;
	}
	
	/**
	 * Parses millisecond as epoch milliseconds, so a non-numeric string throws
	 * NumberFormatException before any formatting happens.
	 */
	public static String getMinutes(String millisecond)throws NumberFormatException{
		
		//获取当前时间
		long ms=System.currentTimeMillis();
		Date now=new Date(ms);
		
		long bfMs=Long.valueOf(millisecond);
		Date catchDate=new Date(bfMs);
		
		// -1 stands for a different year or month, and it matches no case in the switch.
		int daySpace=-1;
		//是否同一年同一月份
		if((catchDate.getYear()==now.getYear()) && (catchDate.getMonth()==now.getMonth()) ){
			// Date.getDay gives the weekday from 0 (Sunday) to 6 (Saturday), so 0 here means the
			// same weekday in the same month.
			daySpace=now.getDay()-catchDate.getDay();
		}
		
		String dayStr="";
		switch(daySpace){
			case 0:dayStr="今天";break;
		}
		
		//今天时拼接 dateFormat2，否则使用 dateFormat
		if(dayStr.equals("今天") && Common.dateFormat1(millisecond).equals(Common.getTime1()))
			dayStr+=Common.dateFormat2(millisecond);
		else
			dayStr=Common.dateFormat(millisecond);
		
		return dayStr;
	}
}

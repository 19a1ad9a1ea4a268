package appUtil;

import static org.junit.Assert.assertEquals;

import com.bravavio.mile.AppTestRunner;
import com.bravavio.mile.Common;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Calendar;
import java.util.Date;

/**
 * The time texts shown for the backend's millisecond strings: Common.dateFormat* and
 * DateUtil.getMinutes ("今天HH:mm" for today, the full date for any other day).
 */
@RunWith(AppTestRunner.class)
public class DateUtilTest {

    @Test
    public void knownDay() {
        // 1500033600000 ms = 2017-07-14 12:00 UTC, 20:00 in Beijing time, a Friday in either.
        String ms = "1500033600000";
        assertEquals("2017-07-14 20:00", Common.dateFormat(ms));
        assertEquals("2017-07-14", Common.dateFormat1(ms));
        assertEquals("20:00", Common.dateFormat2(ms));
        assertEquals("07-14 20:00", Common.dateFormat3(ms));
        assertEquals("2017-07-14 20:00", DateUtil.getMinutes(ms));
        assertEquals("周五", DateUtil.getWeekDay(new Date(Long.parseLong(ms))));
    }

    @Test
    public void todayAndAWeekAgo() {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 9);
        today.set(Calendar.MINUTE, 5);
        today.set(Calendar.SECOND, 0);
        assertEquals(String.format("%04d-%02d-%02d", today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1,
                today.get(Calendar.DAY_OF_MONTH)), Common.getTime1());
        assertEquals("今天09:05", DateUtil.getMinutes(String.valueOf(today.getTimeInMillis())));

        // The same weekday a week earlier is not today.
        Calendar weekAgo = (Calendar) today.clone();
        weekAgo.add(Calendar.DAY_OF_MONTH, -7);
        assertEquals(String.format("%04d-%02d-%02d 09:05", weekAgo.get(Calendar.YEAR), weekAgo.get(Calendar.MONTH) + 1,
                weekAgo.get(Calendar.DAY_OF_MONTH)), DateUtil.getMinutes(String.valueOf(weekAgo.getTimeInMillis())));
    }
}

package cat.house.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Converts between millisecond time stamps and "yyyy-MM-dd HH:mm:ss" texts.
 */
public class StampToDateUtil {

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * "1520211600000" to e.g. "2018-03-05 09:00:00".
     */
    public static String stampToDate(String s) {
        return new SimpleDateFormat(PATTERN).format(new Date(Long.parseLong(s)));
    }

    /**
     * e.g. "2018-3-5 9:0:0" (unpadded fields are accepted) to its time stamp in ms, as text.
     */
    public static String dateToStamp(String s) throws ParseException {
        return String.valueOf(new SimpleDateFormat(PATTERN).parse(s).getTime());
    }

    /**
     * Day of week of a stampToDate text: 1 = Monday … 7 = Sunday.
     */
    public static int dayForWeek(String time) throws Exception {
        Calendar c = Calendar.getInstance();
        c.setTime(new SimpleDateFormat(PATTERN).parse(time));
        int day = c.get(Calendar.DAY_OF_WEEK);
        return day == Calendar.SUNDAY ? 7 : day - 1;
    }
}

package Calendar;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Locale;

/**
 * DateAD is a day of the calendar: day of month, month (0 = January) and year.
 * It is Serializable because each Reservation written to reservations.dat holds two.
 */
public class DateAD implements Serializable {

    private short dayOfMonth;
    private short month;
    private short year;

    /**
     * @param aDayOfMonth day of the month, from 1
     * @param aMonth month with January as 0, as FileSort.getMonth returns it
     * @param aYear the year
     */
    public DateAD(short aDayOfMonth, short aMonth, short aYear) {
        dayOfMonth = aDayOfMonth;
        month = aMonth;
        year = aYear;
    }

    /**
     * today's date
     */
    public DateAD() {
        this(LocalDate.now());
    }

    private DateAD(LocalDate aDate) {
        this((short)aDate.getDayOfMonth(), (short)(aDate.getMonthValue() - 1), (short)aDate.getYear());
    }

    public short getDayOfMonth() {
        return dayOfMonth;
    }

    public short getMonth() {
        return month;
    }

    public short getYear() {
        return year;
    }

    /**
     * @return above 0 when this date is later than anotherDate, 0 on the same day, below 0 when earlier
     */
    public int compareTo(DateAD anotherDate) {
        if (year != anotherDate.year) {
            return year - anotherDate.year;
        }
        if (month != anotherDate.month) {
            return month - anotherDate.month;
        }
        return dayOfMonth - anotherDate.dayOfMonth;
    }

    public boolean lessThan(DateAD anotherDate) {
        return compareTo(anotherDate) < 0;
    }

    @Override
    public boolean equals(Object anObject) {
        return anObject instanceof DateAD && compareTo((DateAD)anObject) == 0;
    }

    /**
     * @return the next day, across month and year ends and leap days
     */
    public DateAD getTomorrow() {
        return new DateAD(toLocalDate().plusDays(1));
    }

    @Override
    public DateAD clone() {
        return new DateAD(dayOfMonth, month, year);
    }

    /**
     * @return the date as FileSort reads it back, e.g. "Thursday 24 May, 2012"
     */
    @Override
    public String toString() {
        LocalDate date = toLocalDate();
        return date.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH) + " " + dayOfMonth + " "
                + date.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH) + ", " + year;
    }

    private LocalDate toLocalDate() {
        return LocalDate.of(year, month + 1, dayOfMonth);
    }
}

/*
 * Checks DateAD with JUnit: getTomorrow across month, year and leap-day ends, agreement of
 * lessThan, compareTo and equals, and the exact toString text.
 */
package Calendar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

public class DateADTest {

    /**
     * Narrows int to short so tests need no casts; month is zero-based, so date(31, 0, 2030) is 31
     * January.
     */
    static DateAD date(int day, int month, int year) {
        return new DateAD((short)day, (short)month, (short)year);
    }

    @Test
    void tomorrowCrossesMonthYearAndLeapDay() {
        assertEquals(date(1, 1, 2030), date(31, 0, 2030).getTomorrow());
        assertEquals(date(1, 0, 2031), date(31, 11, 2030).getTomorrow());
        // 2030 is not a leap year, so 28 February goes to 1 March; 2028 is, so the next two lines
        // pass through 29 February.
        assertEquals(date(1, 2, 2030), date(28, 1, 2030).getTomorrow());
        assertEquals(date(29, 1, 2028), date(28, 1, 2028).getTomorrow());
        assertEquals(date(1, 2, 2028), date(29, 1, 2028).getTomorrow());
    }

    @Test
    void lessThanCompareToAndEqualsAgree() {
        DateAD early = date(30, 11, 2029);
        DateAD late = date(1, 0, 2030);
        assertTrue(early.lessThan(late));
        assertFalse(late.lessThan(early));
        assertTrue(early.compareTo(late) < 0);
        assertTrue(late.compareTo(early) > 0);
        // Same year, so month decides: 5 is below 6 and gives a negative result, though day 2 is
        // above day 1.
        assertTrue(date(2, 5, 2030).compareTo(date(1, 6, 2030)) < 0);
        assertNotEquals(early, late);
        assertEquals(0, late.compareTo(date(1, 0, 2030)));
        assertFalse(late.lessThan(date(1, 0, 2030)));
        assertEquals(late, date(1, 0, 2030));
    }

    @Test
    void toStringIsWhatFileSortReads() {
        // Month 4 is May.
        assertEquals("Thursday 24 May, 2012", date(24, 4, 2012).toString());
    }
}

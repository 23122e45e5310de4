/*
 * Checks that Reservation orders by name, then arrival, then departure, and that a departure
 * before the arrival becomes the day after arrival.
 */
package DorteNix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Calendar.DateAD;
import org.junit.jupiter.api.Test;

public class ReservationTest {

    /**
     * Arrival and departure are day numbers in January 2030.
     */
    static Reservation res(String name, int arrival, int departure) {
        return new Reservation(name, new DateAD((short)arrival, (short)0, (short)2030),
                new DateAD((short)departure, (short)0, (short)2030));
    }

    @Test
    void ordersByNameThenArrivalThenDeparture() {
        assertTrue(res("Al", 9, 10).compareTo(res("Bo", 1, 2)) < 0);
        // Same name, and arrival 2 is later than 1, so the departures 3 and 9 are never compared.
        assertTrue(res("Bo", 2, 3).compareTo(res("Bo", 1, 9)) > 0);
        assertTrue(res("Bo", 1, 3).compareTo(res("Bo", 1, 9)) < 0);
        assertEquals(0, res("Bo", 1, 3).compareTo(res("Bo", 1, 3)));
    }

    @Test
    void departureBeforeArrivalBecomesDayAfterArrival() {
        assertEquals(new DateAD((short)6, (short)0, (short)2030), res("Al", 5, 2).getDepartureDate());
    }
}

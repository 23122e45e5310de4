/*
 * Checks that Sorts.quickSort orders in place a shuffled array of twelve Reservations and one of
 * three.
 */
package DorteNix;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

public class SortsTest {

    @Test
    void quickSortOrdersRangesForPartitionAndInsertionSort() {
        Comparable[] sorted = new Reservation[12];
        for (int i = 0; i < sorted.length; i++) {
            // Element i arrives on day i + 1 and all leave on day 20, so this array is already
            // ascending.
            sorted[i] = ReservationTest.res("Al", i + 1, 20);
        }
        Comparable[] many = {sorted[7], sorted[2], sorted[11], sorted[0], sorted[5], sorted[9],
                sorted[1], sorted[10], sorted[3], sorted[8], sorted[6], sorted[4]};
        Sorts.quickSort(many);
        assertArrayEquals(sorted, many);

        Comparable[] few = {sorted[2], sorted[0], sorted[1]};
        Sorts.quickSort(few);
        assertArrayEquals(new Comparable[] {sorted[0], sorted[1], sorted[2]}, few);
    }
}

/*
 * Runs FileSort.main as a whole program, with System.in and System.out swapped for byte buffers,
 * and compares the printed text with expected blocks of a name line, Arrive and Depart lines and a
 * blank line. Each test starts with no reservations.dat, so stored reservations come only from
 * earlier runs in the same test. The cases cover sorting with repeats dropped, the written
 * sort_db.txt, merging with stored data, -clean, prompting for a file name and an unknown option.
 */
package DorteNix;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Runs FileSort.main as a user does, in the working directory (target/, see pom.xml).
public class FileSortTest {

    /**
     * Sorted order is AL, BO_SHORT, BO_LONG, BO_LATE: name first, then arrival, and BO_SHORT and
     * BO_LONG differ only in departure.
     */
    static final String AL = "Al\nArrive: Thursday 3 January, 2030\nDepart: Friday 4 January, 2030\n\n";
    static final String BO_SHORT = "Bo\nArrive: Tuesday 1 January, 2030\nDepart: Thursday 3 January, 2030\n\n";
    static final String BO_LONG = "Bo\nArrive: Tuesday 1 January, 2030\nDepart: Wednesday 9 January, 2030\n\n";
    static final String BO_LATE = "Bo\nArrive: Wednesday 2 January, 2030\nDepart: Saturday 5 January, 2030\n\n";
    /**
     * PAST departs long before any run and AHEAD long after, so -clean should drop the first and
     * keep the second.
     */
    static final String PAST = "Cy\nArrive: Monday 1 January, 2001\nDepart: Tuesday 2 January, 2001\n\n";
    static final String AHEAD = "Cy\nArrive: Thursday 1 January, 2099\nDepart: Friday 2 January, 2099\n\n";

    @BeforeEach
    void forgetEarlierRuns() {
        new File("reservations.dat").delete();
    }

    static String run(String typed, String... args) {
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(typed.getBytes()));
        System.setOut(new PrintStream(printed, true));
        try {
            FileSort.main(args);
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        // Removing carriage returns lets expected text use only \n where the line separator is
        // \r\n.
        return printed.toString().replace("\r", "");
    }

    static String file(String name, String content) throws Exception {
        Files.writeString(Path.of(name), content);
        return name;
    }

    @Test
    void sortsDropsRepeatsAndWritesReadableDb() throws Exception {
        String sorted = AL + BO_SHORT + BO_LONG + BO_LATE;
        // The input holds AL twice, the expected output once.
        assertEquals(sorted, run("", file("sort.txt", BO_LATE + AL + BO_LONG + BO_SHORT + AL)));
        String db = Files.readString(Path.of("sort_db.txt")).replace("\r", "");
        assertEquals(sorted, db);

        // With the stored data gone, sorting sort_db.txt again must print the same text, so the
        // written file is itself valid input.
        new File("reservations.dat").delete();
        assertEquals(sorted, run("", "sort_db.txt"));
    }

    @Test
    void mergesWithStoredReservations() throws Exception {
        run("", file("first.txt", BO_LATE + AL));
        // BO_LATE in the output comes only from the first run's stored data; AL appears once
        // though both runs gave it.
        assertEquals(AL + BO_SHORT + BO_LATE, run("", file("second.txt", BO_SHORT + AL)));

        // reservations.dat is now text that is not a stored reservation list; the run is expected
        // to leave it unchanged.
        file("reservations.dat", "not a database");
        run("", "second.txt");
        assertEquals("not a database", Files.readString(Path.of("reservations.dat")));
    }

    @Test
    void cleanDropsPastDeparturesAndKeepsToday() throws Exception {
        // Same shape as DateAD.toString, e.g. "Thursday 24 May, 2012".
        String today = LocalDate.now().format(DateTimeFormatter.ofPattern("EEEE d MMMM, yyyy", Locale.ENGLISH));
        String leavingToday = "Zed\nArrive: " + today + "\nDepart: " + today + "\n\n";
        run("", file("stored.txt", PAST));
        // A departure of today is kept; AHEAD comes first because Cy sorts before Zed.
        assertEquals(AHEAD + leavingToday, run("", "-clean", file("clean.txt", leavingToday + AHEAD + PAST)));
    }

    @Test
    void asksForFileNameUntilItExists() throws Exception {
        file("asked.txt", BO_LONG + AL);
        // The retry prompt ends without a newline, so the sorted blocks follow it directly.
        assertEquals("Please enter the name of a file to sort\n"
                + "That is not a valid filename; please try again: " + AL + BO_LONG,
                run("missing.txt\nasked.txt\n"));
    }

    @Test
    void unknownOptionWarnsAndStillSorts() throws Exception {
        // The warning is printed and the file is still sorted.
        assertEquals("Not a valid option. Use -clean to remove old reservations\n" + AL + BO_LATE,
                run("", "-x", file("option.txt", BO_LATE + AL)));
    }

    @Test
    void monthNamesKeepTheirCommaInAnyCase() {
        // Trailing comma and any letter case are accepted, and the month comes back zero-based:
        // "may," gives 4.
        assertEquals(4, FileSort.getMonth("may,"));
        assertEquals(11, FileSort.getMonth("DECEMBER,"));
    }
}

package DorteNix;

import Calendar.DateAD;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.util.Scanner;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * FileSort takes a text file argument giving reservations as four sets of lines:
 * <name>, <arrival date>, <departure date>, <blank line>. It eliminates any 
 * reservations which are listed twice. It compares the 'new' list of reservations
 * to a binary file called reservations.dat, containing a list of reservations 
 * from past input files. It eliminates any past duplicate entries and adds the
 * past list to the list from the new input file.
 * If it is invoked with the command line option '-clean', it removes old 
 * reservations (past checkout, i.e. departure date).
 * If no input file is given on the command line, the user is asked for one.
 * The program then writes out two files. It writes the final sorted list to a
 * text file named like the input file, with '_db.txt' in place of '.txt'. The new
 * database is also written, in binary format, to a file called reservations.dat
 * to be used for sorting the next file. This file should not be tampered with
 * by the user.
 */
public class FileSort {
    /**
     * Each reservation takes four lines, the blank separator included, so the reservation count is
     * the line count divided by four.
     */
    public static final int LINES_PER_RES = 4;
    /**
     * Each name keeps its trailing comma because the month token on a date line is read with the
     * comma that comes before the year. A month written without the comma matches nothing, and
     * getMonth then returns 0.
     */
    public static final String[] MONTHNAMES = {"January,", "February,", "March,", 
                "April,", "May,", "June,", "July,", "August,", "September,", 
                "October,", "November,", "December,"};
     
    /**
     * The input file is read twice: once to count lines and once to build reservations. The stored
     * database is merged in before sorting, and both output files are rewritten on every run that
     * could read it.
     */
    public static void main (String[] args) {
        boolean cleanTheDatabase = false;
        String inputFileName = null;
               
        //read input from the command line, and assign variable cleanTheDatabase
        if (args.length < 1) {
            inputFileName = getInputFile();
            inputFileName = checkInput(inputFileName);
        }
        else {     
            // Only the first argument that does not start with "-" is used as the file name. Any
            // later ones are ignored.
            for (String arg: args) {
                //arg value for command line option is '-clean'
                if (arg.startsWith("-")) {
                    // An option other than -clean only prints a warning. The run continues without
                    // cleaning.
                    if (arg.equals("-clean")) { cleanTheDatabase = true; }
                    else if (! arg.equals("-clean")) {
                        System.out.println("Not a valid option. Use -clean to remove old reservations");
                    }
                    // An option given alone leaves no file name, so the user is prompted for one.
                    if (args.length < 2) {
                        inputFileName = getInputFile();
                        inputFileName = checkInput(inputFileName);
                    } 
                }
                //arg value is the input file name
                else if (inputFileName == null) {
                    inputFileName = arg; 
                    inputFileName = checkInput(inputFileName);
                }
            }
        }   
       
        //count the number of reservations and instantiate an array
        try {
            // This first pass only sizes the array. The reservations are read in a second pass.
            Scanner file = new Scanner(new File(inputFileName));
            int i = 0;
            while (file.hasNextLine()) {
                //count the total number of lines
                file.nextLine();
                i++;
            }
            //calculate the number of reservations by dividing by 4; the last
            //blank line may be missing
            int numberOfReservations = ((i + 1)/LINES_PER_RES);
            Comparable[] myReservations = new Reservation[numberOfReservations];
            
            //read in old database, store in an array
            try {
                // The returned array keeps the input's slots first, filled by the loop below, with
                // the stored entries after them. If reading fails, the error is logged and the
                // run stops, so that reservations.dat is not overwritten.
                myReservations = readBinaryFile(myReservations);
            } catch (IOException ex) {
                Logger.getLogger(FileSort.class.getName()).log(Level.SEVERE, null, ex);
                file.close();
                return;
            } catch (ClassNotFoundException ex) {
                Logger.getLogger(FileSort.class.getName()).log(Level.SEVERE, null, ex);
                file.close();
                return;
            }
            
            file.close();
            // A Scanner cannot rewind, so the file is reopened for the second pass.
            file = new Scanner(new File(inputFileName));
                       
            /* fill in myReservations with reservations from the file */
            for (int j = 0; j < numberOfReservations; j++) {
                //read in three string fields name, date1, and date2
                String name = file.nextLine();
                String date1 = file.nextLine();
                String date2 = file.nextLine(); 
                    //date1 is arrival, date2 is departure
                if (file.hasNextLine()) { file.nextLine(); } //throw away blank line

                //parse the dates
                Scanner date1Parser = new Scanner(date1);
                Scanner date2Parser = new Scanner(date2);
                
                //skip the first two words of each date line
                date1Parser.next();
                date2Parser.next();
                date1Parser.next();
                date2Parser.next(); 
                
                //read in dates 1 & 2 as three strings, 24 May 2012 in ea.
                short date1Day = (short)date1Parser.nextInt();
                String date1Month = date1Parser.next();
                short date1Year = (short)date1Parser.nextInt();
                short date2Day = (short)date2Parser.nextInt();
                String date2Month = date2Parser.next();
                short date2Year = (short)date2Parser.nextInt();

                //convert the month given by the name to a short where the
                //first month is 0 (January)
                short date1MonthAsShort = getMonth(date1Month);
                short date2MonthAsShort = getMonth(date2Month);
                
                //create a new date
                DateAD arrivalAD = new DateAD(date1Day, date1MonthAsShort, date1Year);
                DateAD departureAD = new DateAD(date2Day, date2MonthAsShort, date2Year);
               
                //assign the new DateAD to the Reservation
                Reservation aReservation = new Reservation(name, arrivalAD, departureAD);
                myReservations[j] = aReservation;                       
            }
            
            file.close();

            //remove entries duplicates; this list of reservations should be 
            //unique with the exception of different combinations
            myReservations = removeDuplicates(myReservations);
            
            if (cleanTheDatabase) {
                // startDay comes from DateAD's no-argument constructor and is the cutoff for
                // cleaning.
                DateAD startDay = new DateAD();
                
                //remove past checkout dates (departure dates) from the list
                for (int y = 0; y < myReservations.length; y++) {
                    Reservation anotherRes = (Reservation) myReservations[y];
                    DateAD aDay = anotherRes.getDepartureDate();
                    // A departure is removed only if it falls strictly before startDay, first
                    // within the same year and then in any earlier year. A departure on startDay
                    // itself is kept.
                    if ((aDay.getYear() == startDay.getYear()) &&
                        ((aDay.getMonth() < startDay.getMonth()) ||
                         ((aDay.getMonth() == startDay.getMonth()) &&
                          (aDay.getDayOfMonth() < startDay.getDayOfMonth())))) {
                       myReservations[y] = null;                
                    }
                    if (aDay.getYear() < startDay.getYear()) {
                        myReservations[y] = null;
                    }
                }
            }
            
            //remove those elements which have been removed because they 
            //represent past departures
            myReservations = removeUnwantedElements(myReservations); 

            //before outputting to binary file, sort new list
            try { 
                // Sorts.quickSort logs its own index errors, so this catch only sees any that
                // escape.
                Sorts.quickSort(myReservations); 
            } catch (ArrayIndexOutOfBoundsException ex) {
                Logger.getLogger(FileSort.class.getName()).log(Level.SEVERE, null, ex);
            }          
            
            //always write the database to a file of binary objects in case
            //the -clean option was *not* chosen
            try {
                // reservations.dat is overwritten with the full merged, cleaned and sorted list.
                // The next run combines its input with this list.
                ObjectOutputStream out = new ObjectOutputStream(
                        new FileOutputStream("reservations.dat"));
                out.writeObject(myReservations);
                out.close();
                
                //also write a text file, using the filename but with _db before .txt
                Scanner nameParser = new Scanner(inputFileName);
                nameParser.useDelimiter("\\.txt$");
                inputFileName = nameParser.next();
                inputFileName += "_db.txt"; 
                PrintWriter fileOutput = new PrintWriter(new FileOutputStream(inputFileName));
                    
                for (Comparable res : myReservations) {
                    // toString already ends in CRLF, so the extra CRLF leaves a blank line. Each
                    // entry therefore takes four lines, like the input.
                    fileOutput.append(res.toString() + "\r\n");
                    System.out.println(res.toString()); // prints res to console
                }
                fileOutput.close(); //close the text file
                
            } catch (IOException ex) {
                Logger.getLogger(FileSort.class.getName()).log(Level.SEVERE, null, ex);
            }
            
            
        } catch (FileNotFoundException ex) {
              Logger.getLogger(FileSort.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * 
     * @param aMonth String representation of a month
     * @return short integer value of the month given, with January as 0
     */
    public static short getMonth(String aMonth) {
        // The comparison ignores case, but the comma must still be present. A caller cannot tell a
        // missing match from January.
        for (short i = 0; i < MONTHNAMES.length; i++) {
            if (aMonth.equalsIgnoreCase(MONTHNAMES[i])) {
                return i;
            }
        }
                
        return 0;
    }
    /**
     * 
     * @return the name of an existing file, as entered by the user
     */
    public static String getInputFile() {
        String inputFileName = null;
        System.out.println("Please enter the name of a file to sort");
        // exists() also accepts a directory, which makes the later Scanner on it throw
        // FileNotFoundException.
        Scanner in = new Scanner(System.in);
        inputFileName = in.nextLine();
        File f = new File(inputFileName);
        
        while (! f.exists()) {
            System.out.print("That is not a valid filename; please try again: ");
            inputFileName = in.nextLine();
            f = new File(inputFileName);
        }
        
        return inputFileName;
    } 
    
    /**
     * checkInput asks the user for another name until the file exists, and asks
     * again if the file has too few lines to hold a reservation
     * @param fileName the name of a file passed as one of the arguments in the 
     *                 command line
     * @return a file path and name
     */
    public static String checkInput(String fileName) {
        
        File f = new File(fileName);
        Scanner in = new Scanner(System.in);
        
        // This loops until the name exists. The line-count check below checks a new name again.
        while (! f.exists()) {
            System.out.print("That is not a valid filename; please try again: ");
            fileName = in.nextLine();
            f = new File(fileName);
        }
        //now verify that the file contains at least one reservation by counting
        //lines; strict checking for correctness will have bigger problems so this
        //is a very loose metric
        try {
            Scanner file = new Scanner(f); 
            int i = 0;
            while (file.hasNextLine()) {
                //count the total number of lines
                file.nextLine();
                i++;
            }
            file.close();
            // The last blank line may be missing. The replacement name is checked the same way.
            if (i < LINES_PER_RES - 1) {
                System.out.print("That file doesn't contain a reservation; please try again: ");
                fileName = checkInput(in.nextLine());
            }
        } catch (FileNotFoundException ex) {
            Logger.getLogger(FileSort.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        return fileName;
    }
    
    /**
     * readBinaryFile reads in a file from the current directory called 
     * "reservations.dat", and combines it with the array passed in to the method
     * @param myReservations an array of Reservation Objects already formed from
     *          the input file (which was not in binary form)
     * @return an array of reservations containing all reservations in the array passed
     *         to the method, plus all elements of the binary file
     */
    public static Comparable[] readBinaryFile(Comparable[] myReservations) throws IOException, ClassNotFoundException {
        File f = new File("reservations.dat");
        if (! f.exists()) { 
            return myReservations;
        }
        
        else {
            Comparable[] storedReservations;
            try (FileInputStream fin = new FileInputStream(f);
                 ObjectInputStream in = new ObjectInputStream(fin)) {
                // The file must hold a Reservation[] as written by main. Anything else throws
                // ClassCastException, which is not declared or caught.
                storedReservations = (Reservation[])in.readObject();
            }
            // For example, 3 input slots and 5 stored entries give length 8, with the stored
            // entries at indices 3 to 7.
            Comparable[] allReservations = new Reservation[myReservations.length+storedReservations.length]; 
                    
            //copy the reservations from the file to the current array
            System.arraycopy(myReservations, 0, allReservations, 0, myReservations.length);
            System.arraycopy(storedReservations, 0, allReservations, myReservations.length, storedReservations.length);
            
            return allReservations; 
        }
    }
    /**
     * removeUnwantedElements removes from the current list elements set to null
     * @param res the input list of Reservations, possibly containing nulls
     * @return a new array holding the non-null elements in their order
     */
    public static Comparable[] removeUnwantedElements(Comparable[] res) {
        //count the nulls            
        int i = 0;
        for (Comparable one: res) {
            if (one == null) { i++; }
        }
        
        //create a new array and fill it with the list of good elements
        Comparable[] newArray = new Reservation[ res.length-i ];
        int k = 0;
        for (Comparable one: res) {
            if (one != null) {
                newArray[k] = one;
                k++;
            }
        }
        return newArray;
    }
    
    /**
     * removeDuplicates checks for duplicate elements and removes those elements
     * @param myReservations a Comparable array of Comparables possibly 
     *          containing duplicate elements */
    public static Comparable[] removeDuplicates(Comparable[] myReservations) {
        // Equal entries are found with a linear scan of the kept entries, so the total cost grows
        // with the square of the length.
        Comparable temp[] = new Comparable[myReservations.length]; 
        int count = 0;
        for (int j = 0; j < myReservations.length; j++)
            if (isUnique((Reservation)myReservations[j], temp)) {
                temp[count++] = myReservations[j]; 
            }
        Comparable unique[] = new Reservation[count];
        System.arraycopy(temp, 0, unique, 0, count);
        
        return unique;
    }
    /**
      * isUnique tests for whether a Reservation already exists in an array of Objects 
      * @param r a Reservation to check for
      * @param array an array of Objects
      * @return true if r is unique, false otherwise 
      */
    private static boolean isUnique(Reservation r, Comparable[] array) {
           // The unused tail of the array is null and is skipped. Matching uses
           // Reservation.equals, which compares with compareTo.
           for (int j = 0; j < array.length; j++) {
               if (array[j] != null && r.equals(array[j])) { 
                    return false; 
                }
           }
       return true;
    }
}
